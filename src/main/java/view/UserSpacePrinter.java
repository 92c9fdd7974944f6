/*
 * Keeps a rectangular area in user coordinates (left x, top y, width, height, with y growing
 * upward) plus a zoom factor, maps points between that area and device points, and prints it as a
 * single page. Every setter changes the shared scene or zoom and then notifies the registered
 * AreaChangeListeners with a snapshot of the new values. print(String, boolean) must run before
 * the Printable callback, because it creates both the translation and the drawer that the callback
 * uses.
 */
package view;

import basic.AreaChangeEvent;
import basic.AreaChangeEventCaster;
import basic.AreaChangeListener;
import basic.Declared;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

public class UserSpacePrinter implements Printable, AreaChangeEventCaster{
	protected EventListenerList listenerList = new EventListenerList();

	private static final Paper a4 = new Paper();
	static {
		a4.setSize(595.275590551181, 841.8897637795275);
		a4.setImageableArea(42.519685039370074, 42.519685039370074, 510.23622047244095, 756.8503937007873);
	}
	/**
	 * Starts on the a4 paper; the page dialog in print may replace it.
	 */
	protected PageFormat papier = new PageFormat();
	/**
	 * Final and changed only in place, so every method reads the same rectangle; x is the left
	 * edge and y the top edge.
	 */
	protected final Rectangle2D.Double scene= new Rectangle2D.Double();
	protected AffineTransform schieb;
	protected double zoom;
	protected Declared declared;
	protected AbstractDrawer drawer;
	
	public UserSpacePrinter (Declared declared) {
		this.declared = declared;
		papier.setPaper(a4);
		zoom = CM;	// cm nach pt
		setScene(0,0,papier.getImageableWidth(),papier.getImageableHeight());
	}
	
	public void setScene(Rectangle2D.Double rep){
		scene.setFrame(rep);
		fireAreaChangeEvent();
	}
	
	public void setScene(double x, double y, double b, double h){
		scene.setFrame(x, y, b, h);
		fireAreaChangeEvent();
	}

	/**
	 * Moves the left edge and keeps the right edge fixed. Example: x=2, width=10, setLinks(5)
	 * gives width 7; a new left edge beyond the right edge gives width 0.
	 */
	public void setLinks(double w) {
		double a = w -scene.x;
		scene.x = w;
		scene.width -= a;
		if (scene.width < 0) {
			scene.width = 0;
		}
		fireAreaChangeEvent();
				
	}

	/**
	 * Moves the top edge with the bottom fixed; since y grows upward, raising the top by a adds a
	 * to the height.
	 */
	public void setOben(double n) {
		double a = n - scene.y;
		scene.y = n;
		scene.height +=a;
		if (scene.height < 0) {
			scene.height = 0;
		}
		fireAreaChangeEvent();
				
	}

	public void setRechts(double e) {
		scene.width = e - scene.x;
		if (scene.width < 0) {
			scene.width = 0;
		}
		fireAreaChangeEvent();
				
	}

	/**
	 * Height is top minus bottom, so a bottom above the top gives 0.
	 */
	public void setUnten(double s) {
		scene.height = scene.y - s;
		if (scene.height < 0) {
			scene.height = 0;
		}
		fireAreaChangeEvent();
				
	}

	public void setWidth(double w) {
		scene.width = (w > 0)? w: 0;
		fireAreaChangeEvent();
	}

	public void setHeight(double h) {
		scene.height = (h > 0)? h: 0;
		fireAreaChangeEvent();
	}
	
	public void setZoom (double z) {
		zoom = z;
		fireAreaChangeEvent();
	}
	
	/**
	 * The page dialog runs before the translation is built so that the translation uses the
	 * imageable origin of the chosen format; the drawer is created only after the print dialog is
	 * confirmed.
	 */
	public void print(String j, boolean dial) {
		PrinterJob job = PrinterJob.getPrinterJob();
		if (dial) {
			papier = job.pageDialog(papier);
		}
		
		schieb = AffineTransform.getTranslateInstance(papier.getImageableX(), papier.getImageableY());
		job.setPrintable(this,papier);
		job.setJobName(j);
		if (job.printDialog()) {
			drawer = new BasicDrawer(this, declared,false);	
			try {
				job.print();
			}
			catch (PrinterException e) {
				JOptionPane.showMessageDialog(null, e.toString(), j, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Only page 0 exists; any other index stops the job.
	 */
	public int print(Graphics g, PageFormat f, int p) throws PrinterException	{ 
		if (p != 0) {
			return Printable.NO_SUCH_PAGE;
		}
		
		else {
			Graphics2D g2 = (Graphics2D)g;
			g2.transform(schieb);
			// The clip is in device units, the scene size times the zoom.
			g2.setClip(0, 0, (int)getDevWidth(), (int)getDevHeight());
			drawer.draw(g2);
			return Printable.PAGE_EXISTS;
		}
	}
	
	/**
	 * Example with scene.x=2, scene.y=20, zoom=10: device (30, 30) maps to user (5, 17), and
	 * getDevX and getDevY map it back.
	 */
	public double getUserX(double device) {
		return scene.x + device/zoom;				
	}
	
	public double getUserY(double device) {
		return scene.y - device/zoom;
	}

	public Point2D.Double getUserCoord (Point2D.Double device) {
		return new Point2D.Double(
			getUserX(device.x),
			getUserY(device.y)
		);
	}
	
	public double getDevX(double user) {
		return (user - scene.x) *zoom;
	}
	
	/**
	 * The y axis is flipped, so a user y below the top edge gives a positive device y.
	 */
	public double getDevY(double user) {
		return (scene.y - user) *zoom;
	}
	
	public Point2D.Double getDevCoord (Point2D.Double user) {
		return new Point2D.Double(
			getDevX(user.x),
			getDevY(user.y)
		);
	}
	
	public void addAreaChangeListener(AreaChangeListener l) {
		listenerList.add(AreaChangeListener.class, l);
	}
	
	public void removeAreaChangeListener(AreaChangeListener l) {
		listenerList.remove(AreaChangeListener.class, l);
	}
	
	public void fireAreaChangeEvent() {
		AreaChangeEvent e = new AreaChangeEvent(this,scene.x, scene.y, scene.width, scene.height, zoom);
		
		Object[] listeners = listenerList.getListenerList();

		// The list holds class and listener pairs, so the loop steps by two from the last pair and
		// notifies listeners in reverse order of registration.
		for (int i = listeners.length - 2; i >= 0; i -=2) {
			if (listeners[i] == AreaChangeListener.class) {
				((AreaChangeListener)listeners[i+1]).areaChanged(e);
				}
		}
	}

	public double getDevWidth() {
		return scene.width * getZoom();
	}
	
	public double getDevHeight() {
		return scene.height * getZoom();
	}

	public double getUserWidth() {
		return scene.width;
	}
	public double getUserHeight() {
		return scene.height;
	}

	/**
	 * Returns a copy, so callers cannot change the scene without the setters and their events.
	 */
	public Rectangle2D.Double getUserRect() {
		return(Rectangle2D.Double)scene.clone();
	}
	
	/**
	 * Fills the caller's rectangle to avoid an allocation; null falls back to a new copy.
	 */
	public Rectangle2D.Double getUserRect(Rectangle2D.Double rect) {
		if (rect == null) {
			return getUserRect();
		}
		else {
			rect.setFrame(scene);
			return rect;
		}
	}
	public double getUserX() {// links von Scene
		return scene.x;
	}
	
	public double getUserY() {// oben von Scene
		return scene.y;
	}
	public double getZoom() {
		return zoom;
	}

	
}
