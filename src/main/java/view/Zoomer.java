/*
 * Drag callbacks: start a point, update it, then finish with endLine's rectangle.
 */
package view;

import java.awt.geom.Rectangle2D;

public interface Zoomer {
	public void startAt(double a, double b);
	public void continueAt(double c, double d);
	public Rectangle2D.Double endLine();

}
