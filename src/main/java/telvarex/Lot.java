/*
 * Perpendicular to a line through a point: it starts at the point, and its direction is the line's
 * direction turned a quarter turn, so (1|0) becomes (0|1).
 */
package telvarex;

public class Lot extends Gerade
{
	private Punkt pos;
	private Gerade ger;

	public Lot(Gerade g, Punkt p) {
		pos = p;
		ger = g;
		addVariablesFrom(pos);
		addVariablesFrom(ger);
		becomeKnownByVariables(true);
		updateParam();
	}

	protected void updateParam() {
		xVal = pos.xVal;
		yVal = pos.yVal;
		setDir(-ger.yDir, ger.xDir);
	}
}
