package telvarex;

import basic.ChangeEvent;
import basic.Variable;

/**Ein Punkt, der auf dem übergebenen Objekt liegt.
 * Kommt etwas Unsinniges als Ausgangs-Koordinate, wird ein sinnvoller Ort auf dem Trägerobjekt gewählt.
 */
public class PunktAuf extends Punkt implements Variable {
	private Kreis k = null;
	private Gerade g = null;
	
	public PunktAuf(Gerade g, LinDimFix x, LinDimFix y) {
		this.g = g;
		addVariablesFrom(g);
		becomeKnownByVariables(true);
		setXYOnObj(x.getDoubleValue(), y.getDoubleValue());
	}
	
	public PunktAuf(Kreis k, LinDimFix x, LinDimFix y) {
		this.k = k;
		addVariablesFrom(k);
		becomeKnownByVariables(true);
		setXYOnObj(x.getDoubleValue(), y.getDoubleValue());
	}
	
	/**
	 * The circle centre plus (cos, sin) of the value gives a direction only; setXYOnObj projects
	 * it onto the circle, so any radius works.
	 */
	public PunktAuf(Kreis k, DreDimFix winkelgrad) {
		this.k = k;
		final double winkelRad = winkelgrad.getDoubleValue();
		addVariablesFrom(k);
		becomeKnownByVariables(true);
		setXYOnObj(k.getX() + Math.cos(winkelRad),
			k.getY() + Math.sin(winkelRad));

	}
	
	
	/**x und y werden als Punkt "auf" dem Kreis oder der Geraden interpretiert und diese Punktkoordinate gesetzt.
	 * Ein Punkt (x y) wird ergo auf den Punkt (xn, yn) auf dem Kreis abgebildet, der auf der Strecke von (xm, ym):=
	 *  Mittelpunkt zu (x y) liegt und um den Radius vom Mittelpunkt entfernt ist. Sollte der Mittelpunkt und der Punkt (x y)
	 *   zusammen fallen, so wird als Hilfslinie eine Horizontale durch den Mittelpunkt benutzt. 
	 * Für g: es wird der Lotfußpunkt von (x y) auf g gesetzt.
	 */
	protected void setXYOnObj(double x, double y) {
		double xph = x, yph = y;
		if (k != null) {
			final double kx = k.getX(), ky = k.getY();
			xph -= kx;
			yph -= ky;
			// Centre and point coincide: a shift of 1 in x picks the horizontal through the
			// centre, so there is no division by zero.
			if (xph == 0.0 && yph == 0.0) 
				xph += 1.0;
			// Scales the offset to radius length, e.g. offset (3,4) with radius 10 gives mu 2 and
			// offset (6,8).
			final double mu = k.getRadius() / Math.sqrt(xph * xph + yph * yph);
			x = kx + xph * mu;
			y = ky + yph * mu;
		} else if (g != null) {
			final double gx = g.getXDir(), gy = g.getYDir();
			// mu is the signed cross product of the direction and (x,y) minus the base point, over
			// the squared length; adding (mu*gy, -mu*gx) removes the normal part and gives the
			// foot of the perpendicular.
			final double mu = -(gx * (g.getY() - y) - gy * (g.getX() - x)) / (gx*gx + gy*gy);
			xph = mu * gy;
			yph= mu * gx;
			x += xph;
			y -= yph;
		}
		setXY(x, y);
	}

	@Override
	public void changeHappened(ChangeEvent e) {
		// After the carrier moves, the old coordinates are projected onto it again.
		setXYOnObj(getX(), getY());
	}

	@Override
	public void takeParam(double val0, double val1, int verwendung) {
		// Only use POS sets the coordinates; all other uses are ignored.
		if (verwendung != POS)
			return;
		setXYOnObj(val0, val1);
		fireChangeEvent();
	}
}
