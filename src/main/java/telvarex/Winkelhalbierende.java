/*
 * Angle bisector through a vertex, built either from two lines, whose Schnitt becomes the vertex
 * pp, or from three points with pp as vertex; updateParam sets the base to pp and the direction to
 * a sum of the two legs.
 */
package telvarex;

public class Winkelhalbierende extends Gerade {
	private Gerade	gg;
	private Gerade	gh;
	private Punkt pa, pp, pb;
	
	public Winkelhalbierende(Gerade gg, Gerade gh) {
		this.gg = gg;  this.gh = gh;
		pp = new Schnitt(this.gg, this.gh);
		addVariablesFrom(this.gg);
		addVariablesFrom(this.gh);
		becomeKnownByVariables(true);
		updateParam();
	}
	

	public Winkelhalbierende(Punkt pa, Punkt pp, Punkt pb) {
		this.pa = pa;  this.pp = pp;  this.pb = pb;
		addVariablesFrom(this.pa);
		addVariablesFrom(this.pp);
		addVariablesFrom(this.pb);
		becomeKnownByVariables(true);
		updateParam();
	}

	@Override
	protected  void updateParam() {
		xVal = pp.xVal;  yVal = pp.yVal;
		if (gg != null) {
			// The summed directions bisect only when both have equal length; for example, (1|0)
			// plus (0|1) gives (1|1).
			setDir(gg.xDir + gh.xDir, gg.yDir + gh.yDir);
		} else if (pa != null)
		{
			final double x = pa.xVal - xVal, y = pa.yVal - yVal;
			final double laenge = Math.sqrt(x * x + y * y);
			final double a = x / laenge, b = y / laenge;
			final double c1 = pb.xVal - xVal, d1 = pb.yVal - yVal;
			final double laenge2 = Math.sqrt(c1 * c1 + d1 * d1);
			final double  c = c1 / laenge2, d = d1 / laenge2;
			// Both legs are normalised first, so the sum points along the bisector whatever the
			// leg lengths; opposite legs sum to zero.
			setDir(a + c, b + d);
		}
	}
}
