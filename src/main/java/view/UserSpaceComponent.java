/*
 * Shows a region of a user coordinate plane in which y grows upward, with zoom device pixels per
 * user unit and (links, oben) as the top-left corner. Every change of zoom or position, and every
 * resize, goes through setZoomLinksOben. That method derives the visible width and height from the
 * component size, sends one AreaChangeEvent to all listeners and repaints. Painting fills the area
 * white and hands it to the drawer chain; tooltips go to a ToolTipper with the pointer converted
 * to user units.
 */
package view;

import basic.AreaChangeEvent;
import basic.AreaChangeListener;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Diese Klasse stellt einen Arbeitsbereich in User-Koordinaten dar.
 *
 */
public class UserSpaceComponent extends JComponent implements Zoomable,Drawable,ComponentListener {
//******************************************************************************
//******************************************************************************
  /**
   * Ecke links oben des sichtbaren Bereiches in User-Koordinaten
   */
  protected double links;
  /**
   * Ecke links oben des sichtbaren Bereiches in User-Koordinaten
   */
  protected double oben;
  /**
   * Breite und Höhe des sichtbaren Bereiches in User-Koordinaten
   */
  protected double breite,höhe;
  /**
   * Aktueller Zoomfaktor
   */
  protected double zoom;
  /**
   * referenz auf einen Zeichner
   */
  protected AbstractDrawer drawer;
  /**
   * referenz auf einen Tooltipper
   */
  protected ToolTipper tooltipper;

  public static final Color WEISS=new Color(255,255,255,255);

  /**
   * Konstruktor
   */
  public UserSpaceComponent(AbstractDrawer drawer){
    super();
    setDrawer(drawer);
    // The size is still zero here, so breite and höhe start at zero; this listener recomputes them
    // once the component is shown or resized.
    addComponentListener(this);
    // Initial zoom CM, about 28.35 device pixels per user unit.
    setZoomLinksOben(CM,0,0);
  }
  public UserSpaceComponent() { this(null); }

//******************************************************************************
// Interface ComponentListener
//******************************************************************************
  public void componentResized(ComponentEvent ce) {
    // Keeps the zoom and the top-left corner, so a resize shows more or less of the plane instead
    // of rescaling it.
    setZoomLinksOben(zoom,links,oben);
  }
  public void componentShown(ComponentEvent ce) { componentResized(ce); }
  public void componentMoved(ComponentEvent ce) {}
  public void componentHidden(ComponentEvent ce) {}

//******************************************************************************
// Tooltips
//******************************************************************************
  public void setToolTipper(ToolTipper tt) {
    tooltipper=tt;
    // Non-null text registers the component with Swing's tooltip manager, which then calls
    // getToolTipText(MouseEvent); null unregisters it, so the tooltipper is consulted only while
    // one is set.
    setToolTipText(tooltipper==null?null:"");
  }
  @Override
  public String getToolTipText(MouseEvent me) {
    return tooltipper.getSensitiveText(me,getUserX(me.getX()),getUserY(me.getY()));
  }
//******************************************************************************
// Koordinatentransformation
//******************************************************************************
  public double getUserX(double x) { return links+x/zoom; }
  public double getUserY(double y) { return oben-y/zoom; }
  public Point2D.Double getUserCoord(Point2D.Double dp) {
    return new Point2D.Double(getUserX(dp.x),getUserY(dp.y));
  }
  /**
   * Inverse of getUserX and getUserY: with the same settings, user point (5, 1) maps back to pixel
   * (30, 40).
   */
  public double getDevX(double x) { return (x-links)*zoom; }
  public double getDevY(double y) { return (oben-y)*zoom; }
  public Point2D.Double getDevCoord(Point2D.Double dp) {
    return new Point2D.Double(getDevX(dp.x),getDevY(dp.y));
  }
//******************************************************************************
// Listener- Behandlung
//******************************************************************************
  public void addAreaChangeListener(AreaChangeListener acl) {
    listenerList.add(AreaChangeListener.class,acl);
  }
  public void removeAreaChangeListener(AreaChangeListener acl) {
    listenerList.remove(AreaChangeListener.class,acl);
  }
  public void fireAreaChangeEvent() {
    AreaChangeEvent ce=new AreaChangeEvent(this,links,oben,breite,höhe,zoom);
    Object[] l=listenerList.getListenerList();
    // Class and listener are stored in pairs; walking backwards notifies the most recently added
    // listener first, and all listeners share one event.
    for (int i=l.length-2;i>=0;i-=2) {
      if (l[i]==AreaChangeListener.class)
          ((AreaChangeListener)l[i+1]).areaChanged(ce);
    }
  }
//******************************************************************************
// Implementierung des Zoomable- Interfaces
//******************************************************************************
  public double getZoom() { return zoom; }
  public double getUserX() { return links; }
  public double getUserY() { return oben; }
  public double getUserWidth() { return breite; }
  public double getUserHeight() { return höhe; }
  public double getDevWidth() { return getWidth(); }
  public double getDevHeight() { return getHeight(); }
  public Rectangle2D.Double getUserRect() {
    return new Rectangle2D.Double(links,oben,breite,höhe);
  }
  public Rectangle2D.Double getUserRect(Rectangle2D.Double result) {
    if (result==null) result=getUserRect();
    else result.setFrame(links,oben,breite,höhe);
    return result;
  }
  public void setZoom(double zoom) {
    setZoomLinksOben(zoom,links,oben);
  }
  public void setLinksOben(Point2D.Double lo) {
    setZoomLinksOben(zoom,lo.getX(),lo.getY());
  }
  /**
   * Zooms so that user rectangle r fills the view along its tighter side; the signs of width and
   * height tell which corner r.x, r.y is, and that corner stays a corner of the new view. A view
   * of 10 by 5 at zoom 10 with r at (2, 1), size 4 by 1, gives factor 2.5, zoom 25 and top-left
   * (2, 3).
   */
  public void zoomIn(Rectangle2D.Double r) {
    double zf;
    if (Math.abs(r.height/r.width)<höhe/breite) zf=Math.abs(breite/r.width);
    else zf=Math.abs(höhe/r.height);
    double x=r.x; if (r.width<0) x-=breite/zf;
    double y=r.y; if (r.height>0) y+=höhe/zf;
    setZoomLinksOben(zoom*zf,x,y);
  }
  /**
   * Shrinks the current view into r, so zf is below 1 when r is smaller than the view. A view of
   * 10 by 5 at zoom 10, top-left (0, 5), with r at (2, 1), size 5 by 2, gives zf 0.4, zoom 4 and
   * top-left (-5, 10); the old top-left then lands at pixel (20, 20), where r's top-left was.
   */
  public void zoomOut(Rectangle2D.Double r) {
    double zf;
    if (Math.abs(r.height/r.width)<höhe/breite) zf=Math.abs(r.height/höhe);
    else zf=Math.abs(r.width/breite);
    double x=r.x; if (r.width<0) x-=zf*breite;
    x=links-(x-links)/zf;
    double y=r.y; if (r.height>0) y+=zf*höhe;
    y=oben-(y-oben)/zf;
    setZoomLinksOben(zoom*zf,x,y);
  }
  public void setZoomLinksOben(double zoom,Point2D.Double LinksOben) {
    setZoomLinksOben(zoom,LinksOben.getX(),LinksOben.getY());
  }
  /**
   * 400 pixels at zoom 40 span 10 user units; the event is sent before repaint, so cached drawers
   * are already dirty and resized when painting happens.
   */
  public void setZoomLinksOben(double zoom,double links,double oben) {
    this.zoom=zoom;
    this.links=links;
    this.oben=oben;
    breite=getWidth()/this.zoom;
    höhe=getHeight()/this.zoom;
    fireAreaChangeEvent();
    repaint();
  }
//******************************************************************************
// Implementierung des Drawable- Interfaces
//******************************************************************************
  /**
   * Setzt das AbstractDrawer- Objekt
   */
  public void setDrawer(AbstractDrawer ad) {
    drawer=ad;
  }

  /**
   * Gibt das AbstractDrawer- Objekt zurück, das die Zeichnerobjekte für diese
   * UserSpaceComponent-Klasse enthält.
   */
  public AbstractDrawer getDrawer() {
    return drawer;
  }

//******************************************************************************
// Implementierung der JComponent- Methoden
//******************************************************************************
  public void paint(Graphics g) {
    // Without a drawer nothing is painted, not even the white background.
    if (drawer==null) return;
    Graphics2D g2=(Graphics2D)g;
    g2.setPaint(WEISS);
    g2.fillRect(0,0,getWidth(),getHeight());
    drawer.draw(g2);
    }
//******************************************************************************
}
