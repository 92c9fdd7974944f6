/*
 * Supplies the mouse tool with the zoom target, repaint target, registry and zoom-rectangle helper
 * it needs for each mode.
 */
package basic;

import view.Drawable;
import view.Zoomable;
import view.Zoomer;

public interface MausVersorger {

    public Zoomable getZoomable();
	public Drawable getDrawable();
	public Declared getDeclared();
	public Zoomer getZoomer();

}
