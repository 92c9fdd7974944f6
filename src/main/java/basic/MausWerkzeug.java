/*
 * Mouse tool that, depending on the mode chosen through its Swing actions, drags the nearest
 * geometric object, pans the view, or zooms to a dragged rectangle. Each event position is
 * converted from device to user coordinates through the CoordConv before use. A gesture starts in
 * mousePressed, which stores the event in nochEvent; mouseDragged and mouseReleased act only while
 * it is set, and mouseReleased clears it. It also builds tooltip text naming the objects near the
 * pointer.
 */
package basic;

import telvarex.Abstand;
import telvarex.GeoObj;
import telvarex.Punkt;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;

import view.Drawable;
import view.ToolTipper;
import view.Zoomable;
import view.Zoomer;

public class MausWerkzeug implements MouseListener, MouseMotionListener, ToolTipper {
	
	protected CoordConv coco;
	protected MausVersorger versorger;
	
	public static final int MODE_NONE = 0;
	public static final int MODE_MOVE = 1;
	public static final int MODE_WALK = 2;
	public static final int MODE_ZOOM = 3;

	public static final String MENU_NONE = "aus";
	public static final String MENU_WALK = "Schwenken";
	public static final String MENU_MOVE = "Bewegen";
	public static final String MENU_ZOOM = "Zoomen";
	
	/**
	 * One action per mode; triggering it from a menu or button calls setMode with the mode stored
	 * under the Modus key.
	 */
	protected AbstractAction[] mausActions = {
		new MausAction(MENU_NONE,MODE_NONE),
		new MausAction(MENU_WALK,MODE_WALK),
		new MausAction(MENU_MOVE,MODE_MOVE),
		new MausAction(MENU_ZOOM,MODE_ZOOM),
	};
	protected int mode = MODE_NONE;
	protected Declared declared;
	protected Drawable drawable;
	protected Zoomable zoomable;
	protected Zoomer zoomer;
	protected Variable variable; // Aktuelles Objekt bei der Bewegung
	
	/**
	 * Pointer position at press in user coordinates, used as the fixed anchor while panning.
	 */
	private final Point2D.Double mouseStart = new Point2D.Double();
	
	/**
	 * View top-left in user coordinates; it is recomputed on each drag step and passed to
	 * setLinksOben.
	 */
	private final Point2D.Double viewStart = new Point2D.Double();
	
	/**
	 * Latest event of the gesture in progress, or null when there is none; it gates drag and
	 * release handling and blocks a second press until release.
	 */
	private MouseEvent nochEvent = null;
	
	/**
	 * Registers itself on the component, so constructing an instance is enough to start receiving
	 * mouse events.
	 */
	public MausWerkzeug(JComponent jc, CoordConv coco, MausVersorger versorger) {
		this.coco = coco;
		this.versorger = versorger;
		jc.addMouseListener(this);
		jc.addMouseMotionListener(this);
	}
	
	/**
	 * Looks up an action by its display name, e.g. MENU_WALK; returns null if none matches.
	 */
	public AbstractAction getAction(String name) {
		for ( int i=0 ; i<mausActions.length ; i++ )
			if ( mausActions[i].getValue(Action.NAME).equals(name) ) return mausActions[i];
		return null;
	}
	
	public int getMode() {
		return mode;
	} //end of getMode
	
	/**
	 * First ends any gesture still running under the old mode, e.g. closing a pending zoom
	 * rectangle, before the references are dropped. It then fetches from the versorger only what
	 * the new mode uses and leaves the rest null.
	 */
	private void setMode(int mode) {
		mouseReleased(nochEvent);
		variable = null;
		drawable = null;
		declared = null;
		zoomable = null;
		zoomer = null;
		this.mode=mode;
		switch ( mode ) {
			case MODE_NONE:
				break;
			case MODE_MOVE:
				declared = versorger.getDeclared();
				drawable = versorger.getDrawable();
				break;
			case MODE_WALK:
				zoomable = versorger.getZoomable();
				break;
			case MODE_ZOOM:
				zoomable = versorger.getZoomable();
				zoomer = versorger.getZoomer();
				drawable = versorger.getDrawable();
		}
	} //end of setMode

	public void mouseClicked(MouseEvent ev) {
	} //end of mouseClicked
	 
	public void mouseEntered(MouseEvent ev) {
	} //end of mouseEntered
	 
	public void mouseExited(MouseEvent ev) {
	} //end of mouseExited
	
	public void mouseMoved(MouseEvent ev) {
	} //end of mouseMoved

	public void mousePressed(MouseEvent ev) {
		// Ignores further presses while a gesture is running, e.g. from a second button.
		if ( nochEvent != null ) return;
		double xu = coco.getUserX(ev.getX());
		double yu = coco.getUserY(ev.getY());
		nochEvent = ev;
		switch ( mode ) {
			case MODE_NONE:
				break;
			case MODE_MOVE:
				variable = null;
				// Scans the registered Variables from last to first for the one nearest the
				// pointer; only a strictly smaller distance replaces the choice, so on a tie the
				// later-registered one wins.
				Variable[] variablen = (Variable[])declared.getObjectsOfType(Variable.class);
				Punkt punkt = new Punkt(xu,yu);
				double diff = Double.MAX_VALUE;
				for ( int i=variablen.length-1 ; i>=0 ; i-- ) {
					Variable variable0 = variablen[i];
					GeoObj go;
					// Variables that are not GeoObj are skipped when the cast fails.
					try {
						go = (GeoObj)variable0;
					} catch (Exception ex) {
						continue;
					}
					double d = Abstand.miss(punkt,go);
					if ( d<diff ) {
						diff = d;
						variable = variable0;
					}
				}
				// With no candidate, nochEvent stays set, so drags still arrive but do nothing
				// until release.
				if ( variable==null ) return;
				// Moves the picked object to the pointer as soon as the button goes down.
				variable.takeParam(xu,yu,Variable.POS);
				drawable.repaint();
				break;
			case MODE_WALK:
				viewStart.setLocation(zoomable.getUserX(),zoomable.getUserY());
				mouseStart.setLocation(xu,yu);
				break;
			case MODE_ZOOM:
				// Zooming requires Ctrl at press; otherwise nochEvent is cleared, so the following
				// drag and release are ignored.
				if ( ev.isControlDown() ) {
					zoomer.startAt(xu,yu);
					drawable.repaint();
				} else nochEvent = null;
		}
	} //end of mousePressed
	 
	public void mouseDragged(MouseEvent ev) {
		if ( nochEvent == null ) return;
		double xu = coco.getUserX(ev.getX());
		double yu = coco.getUserY(ev.getY());
		nochEvent = ev;
		switch ( mode ) {
			case MODE_NONE:
				break;
			case MODE_MOVE:
				if ( variable==null ) return;
				variable.takeParam(xu,yu,Variable.POS);
				drawable.repaint();
				break;
			case MODE_WALK:
				// Shifts the view origin opposite to the pointer's offset from the anchor, so the
				// content follows the drag. Example: with anchor x=5, view x=0 and pointer at x=7,
				// the new view x is -2.
				viewStart.setLocation(viewStart.x-xu+mouseStart.x, viewStart.y-yu+mouseStart.y);
				zoomable.setLinksOben(viewStart);
				break;
			case MODE_ZOOM:
				zoomer.continueAt(xu,yu);
				drawable.repaint();
		}
	} //end of mouseDragged
	 
	public void mouseReleased(MouseEvent ev) {
		if ( nochEvent == null ) return;
		switch ( mode ) {
			case MODE_NONE:
				break;
			case MODE_MOVE:
				break;
			case MODE_WALK:
				break;
			case MODE_ZOOM:
				// A rectangle with zero width or height, e.g. from a click without dragging,
				// leaves the zoom unchanged; Shift held at release zooms out instead of in.
				Rectangle2D.Double frame = zoomer.endLine();
				if ( frame.width!=0 && frame.height!=0 ) {
					if ( ev.isShiftDown() ) zoomable.zoomOut(frame);
					else                    zoomable.zoomIn (frame);
				}
		}
		nochEvent = null;
	} //end of mouseReleased

	/**
	 * Treats x and y as user coordinates. Without a registry or zoomable it returns the plain
	 * coordinates, and with no GeoObj nearby it returns null.
	 */
	public String getSensitiveText(MouseEvent ev, double x, double y) {
		Declared declared = versorger.getDeclared();
		Zoomable zoomable = versorger.getZoomable();
		if ( declared==null || zoomable==null )
			return "x="+x+" y="+y;
		StringBuffer sb = new StringBuffer();
		double zoom = zoomable.getZoom();
		GeoObj[] geoObjs = (GeoObj[])declared.getObjectsOfType(GeoObj.class);
		Punkt p = new Punkt(x,y);
		boolean leer = true;
		for ( int i=0 ; i<geoObjs.length ; i++ ) {
			GeoObj geoObj = geoObjs[i];
			// The tolerance is 2 device units converted to user units, e.g. 2/4 = 0.5 at zoom 4,
			// so the hit radius stays the same on screen.
			if ( Abstand.miss(p,geoObj)<2/zoom ) {
				// Joins the names as HTML: the first follows the html tag and each later one
				// follows a p tag, so every name shows on its own line.
				if ( leer )
					sb.append("<html>");
				else
					sb.append("<p>");
				sb.append(declared.getName(geoObj));
				leer = false;
			}
		}
		if ( leer ) return null;
		sb.append("</html>");
		return sb.toString();
	}
	
	class MausAction extends AbstractAction {
		static final String MODE = "Modus";
		
		MausAction(String name, int mode) {
			super(name);
			// The mode is stored as an Integer in the action's value map and read back in
			// actionPerformed.
			putValue(MODE,new Integer(mode));
		}
		
		public void actionPerformed(ActionEvent ev) {
			setMode(((Integer)getValue(MODE)).intValue());
		} //end of actionPerformed
		
	} //end of class MausAction
	
} //end of class MausWerkzeug
