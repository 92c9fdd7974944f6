/*
 * Area caster whose zoom and top-left corner can be set directly, together, or by zooming into or
 * out of a rectangle.
 */
package view;

import basic.AreaChangeEventCaster;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public interface Zoomable extends AreaChangeEventCaster{
	public void setZoom(double z);
	public void setLinksOben(Point2D.Double a);
	public void setZoomLinksOben(double z, Point2D.Double a);
	public void zoomIn(Rectangle2D.Double X);
	public void zoomOut(Rectangle2D.Double X);

}
