/*
 * Signed angle in radians, either at vertex pp from pa to pb or from line ga to line gb.
 * updateParam stores it in val through one of the static miss methods. Both clamp the dot product
 * to [-1, 1] before acos and take the sign from the cross product.
 */
package telvarex;

public class Winkel extends DreDim {
	private Punkt pa;
	private Punkt pb;
	private Punkt pp;
	private Gerade ga;
	private Gerade gb;

	public Winkel(Punkt pa, Punkt pp, Punkt pb) {
		this.pa = pa;  this.pb = pb;  this.pp = pp;
		addVariablesFrom(pa);
		addVariablesFrom(pp);
		addVariablesFrom(pb);
		becomeKnownByVariables(true);
		updateParam();
	}
	public Winkel(Gerade ga, Gerade gb) {
		this.ga = ga;  this.gb = gb;
		addVariablesFrom(ga);
		addVariablesFrom(gb);
		becomeKnownByVariables(true);
		updateParam();
	}

	@Override
	protected void updateParam() {
		// pa is null exactly when the two-line constructor was used.
		if (pa != null)
			val = miss(pa,pp,pb);
		else
			val = miss(ga,gb);
	}
	public static double miss(Gerade ga, Gerade gb) {
			// The dot product is the cosine only when both directions have length one.
			final double a = ga.xDir, b = ga.yDir, c = gb.xDir, d = gb.yDir;
			final double abs = Math.acos(Math.max(-1., Math.min(1., a * c + b * d)));
			// The result is positive when gb turns counter-clockwise from ga; for example, (1|0)
			// to (0|1) gives +π/2.
			return (a * d - c * b >= 0.)?abs:-abs;
	}
	public static double miss(Punkt anfang, Punkt o, Punkt end) {
		final double a1 = anfang.xVal - o.xVal;
		final double b1 = anfang.yVal - o.yVal;
		// A leg of zero length (a point equal to the vertex) gives 0/0 and thus a NaN angle.
		final double laenge1 = Math.sqrt(a1 * a1 + b1 * b1);
		final double a = a1 / laenge1;
		final double b = b1 / laenge1;
		
		final double c1 = end.xVal - o.xVal;
		final double d1 = end.yVal - o.yVal;
		final double laenge2 = Math.sqrt(c1 * c1 + d1 * d1);
		final double c = c1 / laenge2;
		final double d = d1 / laenge2;

		final double abs = Math.acos(Math.max(-1., Math.min(1., a * c + b * d)));
		return (a * d - c * b >= 0.)?abs:-abs;
	}



}
