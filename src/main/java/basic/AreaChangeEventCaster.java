/*
 * Describes an area with a user-space frame and a zoom factor that also converts coordinates as a
 * CoordConv and notifies AreaChangeListeners when it changes.
 */
package basic;

import java.awt.geom.Rectangle2D;

public interface AreaChangeEventCaster extends CoordConv {
    
    /**
     * Unit lengths in points of 1/72 inch: an inch is 72, a printer's point 72/72.27, and a
     * centimetre 72/2.54, about 28.35.
     */
    public static final double IN = 72;
    public static final double PT = IN / 72.27;
    public static final double CM = IN / 2.54;
    public static final double MM = IN / 25.4;

    public void addAreaChangeListener(AreaChangeListener l);
    public void removeAreaChangeListener(AreaChangeListener l);
    public void fireAreaChangeEvent();

    public double getUserX();
    public double getUserY();
    public double getUserWidth();
    public double getUserHeight();
    public double getZoom();

    public double getDevWidth();
    public double getDevHeight();
    
    public Rectangle2D.Double getUserRect();
    public Rectangle2D.Double getUserRect(Rectangle2D.Double rect);
    
}
