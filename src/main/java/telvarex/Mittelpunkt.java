/*
 * Midpoint of two points, recomputed by averaging their coordinates; for example, (0|0) and (4|2)
 * give (2|1).
 */
package telvarex;

public class Mittelpunkt extends Punkt {
	private Punkt pp;
	private Punkt pq;

	public Mittelpunkt(Punkt p, Punkt q) {
		pp = p;
		pq = q;
		addVariablesFrom(pp);
		addVariablesFrom(pq);
		becomeKnownByVariables(true);
		updateParam();
	}

	protected void updateParam() {
		xVal = (pp.xVal + pq.xVal) / 2.0;
		yVal = (pp.yVal + pq.yVal) / 2.0;
	}
}
