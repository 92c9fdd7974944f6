/*
 * Intersection point of two curves, each a line or a circle. The constructor sorts the pair into
 * line and circle fields and encodes the combination in wermitwas. updateParam then solves the
 * matching case and stores the result with setXY; when no intersection exists, the coordinates
 * come out NaN.
 */
package telvarex;

public class Schnitt extends Punkt {
	private Kurve c1;
	private Kurve c2;
	private Kreis k1;
	private Kreis k2;
	private Gerade g1;
	private Gerade g2;
	/**
	 * Bit 0 is set when c1 is a circle and bit 1 when c2 is, giving 0 for two lines, 1 for
	 * circle-line, 2 for line-circle and 3 for two circles.
	 */
	private int wermitwas = 0;
	
	public Schnitt(Kurve c1, Kurve c2) {
		this.c1 = c1;
		this.c2 = c2;
        if (c1 instanceof Gerade) {
        	g1 = (Gerade)c1;
        } else {
        	// Any curve that is not a Gerade is cast to Kreis.
        	k1 = (Kreis)c1;
        	wermitwas ^= 0x1;
        }
        if (c2 instanceof Gerade) {
        	g2 = (Gerade)c2;
        	if (wermitwas == 0x1)
        		g1 = g2;		// so am Ende: g1 ist die Gerade und k1 der Kreis
        } else {
        	k2 = (Kreis)c2;
        	wermitwas ^= 0x2;
        	// For line-circle, k2 is moved into k1 so that both mixed cases read only g1 and k1.
        	if (wermitwas == 0x2)
        		k1 = k2;
        }
		addVariablesFrom(c1);
		addVariablesFrom(c2);
		becomeKnownByVariables(true);
		updateParam();
	}

	/** Schnittpunkt je nach Kombination:
	 * Gerade-Gerade: eindeutig, wenn beide Richtungsvektoren nicht parallel sind, sonst NaN.
	 * Gerade-Kreis und Kreis-Kreis: einer der beiden Schnittpunkte (NaN, wenn keiner existiert).
	*/
	@Override
	protected void updateParam() {
		double schnx = 1.0, schny = 0.0; 
		double vz = 1.0;
		switch (wermitwas) {
		case 0:  // beide Geraden
		{
			final double r1xDir = g1.getXDir();
			final double r1yDir = g1.getYDir();
			final double w1x = g2.getXDir();
			final double w1y = g2.getYDir();
			final double w2x = g2.getX();
			final double w2y = g2.getY();
			// The cross product of the two directions is zero for parallel lines, which makes s
			// infinite, or NaN when the numerator is also zero.
			final double nenner =  r1xDir * w1y - r1yDir * w1x;
			// s is the parameter along g2. For example, g1 through (0|0) with direction (1|0) and
			// g2 through (1|-1) with direction (0|1) give nenner=1, s=1, and the point (1|0).
			final double s = (r1xDir * (g1.getY() - w2y) +
					r1yDir * (w2x - g1.getX()) )  / nenner;
			if (Math.abs(s) == Double.POSITIVE_INFINITY)
				schnx = schny = Double.NaN;
			else {
				schnx = w2x + s * w1x;
				schny = w2y + s * w1y;
			}
		}
		break;
		case 1:  // k-g: Geradenrichtung umgekehrt, weiter wie g-k
			// Falls through with the line direction reversed, which selects the other of the two
			// points.
			vz = -1.0;
		case 2:  // g-k
		{
			final double r1xDir = vz * g1.getXDir();
			final double r1yDir = vz * g1.getYDir();
			final double mx = k1.getX();
			final double my = k1.getY();
			final double dx = g1.getX() - mx;
			final double dy = g1.getY() - my;
			final double rr = k1.getRadius();
			final double r2 = rr * rr;
			final double nenner = r1xDir * r1xDir + r1yDir * r1yDir;
			// abst is the cross product of the direction with base minus centre; when the line
			// misses the circle, the square root turns negative and gives NaN.
			final double abst = r1yDir * dx - r1xDir * dy;
			final double wurzel = Math.sqrt(r2 * nenner - abst * abst);
			// For example, base (0|0), direction (1|0) and a unit circle at the origin give (-1|0)
			// for line-circle and (1|0) for circle-line.
			schnx = (r1yDir * abst - r1xDir * wurzel) / nenner + mx;
			schny = (-r1xDir * abst - r1yDir * wurzel) / nenner + my;
		}
		break;
		case 3:  // k-k
		{
		        // p is k1's radius squared minus k2's, and q is the squared centre distance;
		        // concentric circles make q zero. For example, unit circles at (0|0) (k1) and
		        // (1|0) (k2) give (0.5|√3/2).
		        final double	x1=k2.getX(),	y1=k2.getY(),
					x2=k1.getX(), y2=k1.getY(),
					dx=x1-x2,dy=y1-y2,
					rr=k2.getRadius(),
					r2=rr*rr,
					rr2=k1.getRadius(),
					p=rr2*rr2-r2,
					q=dx*dx+dy*dy,
					c=q-p,
					d=Math.sqrt(4.0*q*r2-c*c);
	 				schnx = 0.5* ((dx*p-dy*d)/q+dx)+x2;
					schny = 0.5* ((dy*p+dx*d)/q+dy) + y2;
        }
		break;
		}
		setXY(schnx, schny);
	}
}
