/*
 * Perpendicular bisector of two points. It starts at their midpoint, with direction (py-qy,
 * qx-px), the segment p→q turned a quarter turn. For example, p=(0|0) and q=(2|0) give start (1|0)
 * and direction (0|2).
 */
package telvarex;

public class Mittelsenkrechte extends Gerade {
	private Punkt pp;
	private Punkt pq;

	public Mittelsenkrechte(Punkt p, Punkt q) {
		pp = p;
		pq = q;
		addVariablesFrom(pp);
		addVariablesFrom(pq);
		becomeKnownByVariables(true);
		updateParam();
	}

	protected void updateParam() {
		final double px = pp.xVal, py = pp.yVal,
				qx = pq.xVal, qy = pq.yVal;
		xVal = (px + qx) / 2.0;
		yVal = (py + qy) / 2.0;
		setDir(py - qy, qx - px);
	}
}
