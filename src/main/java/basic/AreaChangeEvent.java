/*
 * Carries a snapshot of an area's user-space frame (x, y, width, height) and its zoom factor from
 * an AreaChangeEventCaster to its listeners. All values are final primitives set in the
 * constructor, so a delivered event keeps describing the state at the moment it was created.
 */
package basic;

import java.awt.geom.Rectangle2D;
import java.util.EventObject;

public class AreaChangeEvent extends EventObject {
    
    public final AreaChangeEventCaster area;
    public final double x,y,w,h,zoom;
    
    public AreaChangeEvent(AreaChangeEventCaster object, double x, double y, double w, double h, double zoom) {
        super(object);
        this.area = object;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.zoom = zoom;
    }

    public AreaChangeEventCaster getArea() {
        return area;
    }
    
    public double getZoom() {
        return zoom;
    }
    
    public double getUserX() {
        return x;
    }

    public double getUserY() {
        return y;
    }

    public double getUserWidth() {
        return w;
    }

    public double getUserHeight() {
        return h;
    }
    
    public Rectangle2D.Double getUserRect() {
        return new Rectangle2D.Double(x,y,w,h);
    }
    
    /**
     * Fills the given rectangle to save an allocation and returns it; with null it falls back to a
     * newly created one.
     */
    public Rectangle2D.Double getUserRect(Rectangle2D.Double rect) {
        if ( rect == null ) return getUserRect();
        rect.setFrame(x,y,w,h);
        return rect;
    }
    
    
    /**
     * Device size is the user size scaled by zoom, e.g. w=10 at zoom 2.5 gives 25.
     */
    public double getDevWidth() {
        return w*zoom;
    }

    public double getDevHeight() {
        return h*zoom;
    }
    
    public String toString() {
        return super.toString() + "Frame=("+x+";"+y+";"+w+";"+h+")";
    }
    
}
