/*
 * Draws the rectangle being dragged with a one-pixel stroke while a drag is active, then passes
 * the graphics on to nextDrawer. startAt fixes the start point, continueAt updates the signed
 * width and height from the current point, and endLine ends the drag and returns the rectangle.
 */
package view;

import basic.AreaChangeEventCaster;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

public class ZoomDrawer extends AbstractDrawer implements Zoomer {
	
	protected final BasicStroke STIFT = new BasicStroke(1);
	protected Paint paint = Color.red;

	private final Rectangle2D.Double RECT = new Rectangle2D.Double();
	private double x1;
	private double y1;
	private double breite;
	private double höhe;

	protected boolean active= false;

	public boolean isActive() {
		return active;
	}

	public ZoomDrawer(AreaChangeEventCaster sh) {
		super(sh);
	}

	public void draw(Graphics2D g2) {
		if(active) {
			g2.setStroke(STIFT);
			g2.setPaint(paint);
			// Width and height may be negative, so the left and top edges are chosen by sign.
			// Example: x1=2, breite=-3 gives left -1; with y up, a negative height keeps y1 as the
			// top.
			double xx = acec.getDevX(((breite > 0)? x1: x1 + breite));
			double yy = acec.getDevY(((höhe < 0)? y1: y1 + höhe));

			double vergr = acec.getZoom();
			RECT.setRect(xx, yy, Math.abs(breite*vergr), Math.abs(höhe*vergr));
			g2.draw(RECT);
		}
		if (nextDrawer != null) {
			nextDrawer.draw(g2);
		}
	}

	public void startAt(double x, double y) {	// beginnt Zoom-Rect
		active = true;
		x1 = x;	// x1,y1: Startpunkt in Benutzerkoordinaten
		breite = 0;
		y1 = y;
		höhe = 0;
	}

	public void continueAt(double new_bw, double new_hh) {
		breite = new_bw - x1;
		höhe = new_hh - y1;

	}

	/**
	 * The returned width and height keep their signs and are not normalized.
	 */
	public Rectangle2D.Double endLine() {
		active = false;
		return new Rectangle2D.Double(x1,y1,breite,höhe);
	}

	public void setPaint (Paint p) {
		// A null paint is ignored and the old one kept.
		if (p !=null) {
			paint= p;
		}
	}

}
