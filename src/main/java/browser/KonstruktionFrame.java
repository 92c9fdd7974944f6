/*
 * Shows a construction window: text from a Source is parsed into a Declared set, which a chain of
 * drawers paints into a zoomable user-space component. setSource stores the source and calls
 * update. update clears the set, parses again, shows either "ok..." or the parse error in the
 * status line, moves the source cursor to the error and repaints. Menus offer printing (only when
 * allrights is true), the mouse modes of a MausWerkzeug, and a dialog for the visible region and
 * zoom.
 */
package browser;

import basic.AreaChangeEventCaster;
import basic.Declared;
import basic.MausVersorger;
import basic.MausWerkzeug;
import basic.ParseException;
import basic.Parser;

import telvarex._globals;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import view.BasicDrawer;
import view.CoordDrawer;
import view.Drawable;
import view.UserSpaceComponent;
import view.UserSpacePrinter;
import view.ZoomDrawer;
import view.Zoomable;
import view.Zoomer;

public class KonstruktionFrame extends JFrame
			implements ActionListener, MausVersorger, AnzeigeFenster
{

public static final String MENU_PRNT="Drucken";
public static final String MENU_ZOKO="Anzeigeparameter";


protected UserSpaceComponent userspace;
protected boolean allrights;
/**
 * Stays null until setSource gets a non-null source; update does nothing while it is null.
 */
protected Source source=null;

/**
 * Holds the objects the parser declares; update empties it before every parse.
 */
protected Declared declared;
protected BasicDrawer basicDrawer;
protected ZoomDrawer zoomDrawer;

protected MausWerkzeug mauswerkzeug;

protected JLabel statuszeile;


public KonstruktionFrame(String titel, Source source, boolean allrights)
{
		super(titel);
		this.allrights=allrights;
		declared=new Declared(20,_globals.getInstance());
		userspace=new UserSpaceComponent();
		getContentPane().add(userspace);
		statuszeile=new JLabel();
		getContentPane().add(statuszeile,BorderLayout.SOUTH);
		// Provides the actions behind the "Maus" menu items and also serves as the tool-tip source
		// for the user space.
		mauswerkzeug=new MausWerkzeug(userspace,userspace,this);

		// The user space paints through basicDrawer, to which zoomDrawer and then coordDrawer are
		// appended as the following drawers.
		basicDrawer=new BasicDrawer(userspace,declared,false);

		zoomDrawer=new ZoomDrawer(userspace);
		basicDrawer.appendNextDrawer(zoomDrawer);
		CoordDrawer coordDrawer=new CoordDrawer(userspace);
		zoomDrawer.appendNextDrawer(coordDrawer);
		userspace.setDrawer(basicDrawer);
		userspace.setToolTipper(mauswerkzeug);

		JMenuBar leiste = new JMenuBar();
		setJMenuBar(leiste);

		// The print entry exists only with full rights, so without it Drucken can never reach
		// actionPerformed.
		if(allrights) {
			JMenu menu = new JMenu("Konstruktion");
			menuItem(menu,MENU_PRNT,KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK));
			leiste.add(menu);
		}

		JMenu menu3 = new JMenu("Maus");
		ButtonGroup group=new ButtonGroup();
		// The item names must match names known to mauswerkzeug.getAction; the shared group keeps
		// exactly one mode selected.
		rbMenuItem(menu3,"Schwenken",KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),group,mauswerkzeug);
		rbMenuItem(menu3,"Bewegen",KeyStroke.getKeyStroke(KeyEvent.VK_F2,0),group,mauswerkzeug);
		rbMenuItem(menu3,"Zoomen",KeyStroke.getKeyStroke(KeyEvent.VK_F3,0),group,mauswerkzeug);
		leiste.add(menu3);

		JMenu menu2 = new JMenu("Ansicht");

		menuItem(menu2,MENU_ZOKO,KeyStroke.getKeyStroke(KeyEvent.VK_Z,KeyEvent.CTRL_MASK));
		leiste.add(menu2);

		setSize(400,300);

		// Factor 1 is the standard scale, and the view starts with user point (-7, 4) at the upper
		// left; this is set before setSource triggers the first repaint.
		setZoomLinksOben(1,-7,4);
		setSource(source);

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
}


/**
 * No action command is set, so the item reports its text; actionPerformed relies on that by
 * comparing against the MENU_ constants.
 */
private JMenuItem menuItem(JMenu menu, String name, KeyStroke accel)
{
		JMenuItem result=new JMenuItem(name);
		result.setAccelerator(accel);
		result.addActionListener(this);
		menu.add(result);
		return result;
}

private JRadioButtonMenuItem rbMenuItem(JMenu menu, String name,
			KeyStroke accel, ButtonGroup group, MausWerkzeug mw)
{
		JRadioButtonMenuItem result=new JRadioButtonMenuItem(name);
		if(group!=null) group.add(result);
		result.setAction(mw.getAction(name));
		// The accelerator is set after setAction because setAction copies the action's own
		// properties, which could include one; setting it afterwards makes the given key win.
		result.setAccelerator(accel);
		result.addActionListener(this);
		menu.add(result);
		return result;
}




public void actionPerformed(ActionEvent e)
{
		// Handles only the plain menu items and tells them apart by command string.
		if(e.getActionCommand().equals(MENU_ZOKO))
		{
				JTextField xtf=new JTextField(Double.toString(userspace.getUserX()));
				JTextField ytf=new JTextField(Double.toString(userspace.getUserY()));
				// The zoom is kept in device units per user unit; dividing by CM makes the dialog
				// show 1 for the standard scale.
				JTextField wtf=new JTextField(Double.toString(userspace.getZoom()/AreaChangeEventCaster.CM));
				// Preselecting the text lets typing replace the old value outright.
				xtf.selectAll();
				ytf.selectAll();
				wtf.selectAll();

				JPanel p=new JPanel(new GridLayout(3,2));
				p.add(new JLabel("linke x-Koordinate"));
				p.add(xtf);
				p.add(new JLabel("obere y-Koordinate"));
				p.add(ytf);
				p.add(new JLabel("Zoom-Faktor (Standard=1) "));
				p.add(wtf);

				Object[] options = {"Anwenden","Abbrechen"};
				// Option index 0 ("Anwenden") maps to YES_OPTION; Abbrechen or closing the dialog
				// leaves the view unchanged.
				if(JOptionPane.showOptionDialog(this,p,MENU_ZOKO,JOptionPane.YES_NO_OPTION,
						JOptionPane.PLAIN_MESSAGE,null,options,options[0])==JOptionPane.YES_OPTION)
				{
						double x,y,w;
						// Unparsable input falls back to x=0, y=0 and factor 1, so typing "abc" as
						// the zoom restores the standard scale.
						try {x=Double.parseDouble(xtf.getText());} catch(Exception xe) {x=0;}
						try {y=Double.parseDouble(ytf.getText());} catch(Exception ye) {y=0;}
						try {w=Double.parseDouble(wtf.getText());} catch(Exception we) {w=1;}
						// Multiplying by CM undoes the division used for display; entering 2 gives
						// 2*CM device units per user unit.
						userspace.setZoomLinksOben(w*AreaChangeEventCaster.CM,x,y);
				}
		} else if(e.getActionCommand().equals(MENU_PRNT)) {
				print();
		}
}


/**
 * Takes the zoom as a factor of the standard scale, the same unit the dialog uses, and converts it
 * with CM.
 */
public void setZoomLinksOben(double zoom, double x, double y)
{
  userspace.setZoomLinksOben(zoom*AreaChangeEventCaster.CM,x,y);
}



protected void print() {
		// The printer gets the visible region (left, width, top, height) and the current zoom, so
		// the printout matches the window; the frame title is passed as the job title.
		UserSpacePrinter uprinter=new UserSpacePrinter(declared);
		uprinter.setLinks(userspace.getUserX());
		uprinter.setWidth(userspace.getUserWidth());
		uprinter.setOben(userspace.getUserY());
		uprinter.setHeight(userspace.getUserHeight());
		uprinter.setZoom(userspace.getZoom());
		uprinter.print(getTitle(),true);
}

public Declared getDeclared() {
		return declared;
}
public Drawable getDrawable() {
  return userspace;
}
public Zoomable getZoomable() {
  return userspace;
}
/**
 * Unlike the other getters, this one returns the zoom drawer in the chain, not the user space.
 */
public Zoomer getZoomer() {
  return zoomDrawer;
}



public boolean setSource(Source source) {
		// A null source is ignored: the previous source stays and false is returned.
		if(source==null) return false;
		this.source=source;
		update();
		return true;
}



public void update() {
		if(source==null) return;

		requestFocus();

		// Emptying first keeps objects from the previous text from surviving a reparse.
		declared.removeAll();

		try {
   	 	// The Parser fills declared in its constructor; the instance itself is not kept.
   	 	new Parser(source.getSourceText(),declared);
   	 	statuszeile.setText("ok...");
		} catch(ParseException e) {
				// The error text and position go to the status line, and the editor cursor is
				// moved to the reported line and column; the repaint below runs in both cases.
				statuszeile.setText(e.getMessage()+" "+e.getPos());
				source.putCursor(e.getZeile(),e.getSpalte());
		}
		userspace.repaint();
}


}
