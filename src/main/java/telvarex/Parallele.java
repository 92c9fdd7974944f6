/*
 * Line parallel to a given line, placed either through a point or shifted sideways by a distance;
 * updateParam copies the direction and derives the base from whichever input was given.
 */
package telvarex;

public class Parallele extends Gerade {
	private Punkt pos;
	private Gerade ger;
	private LinDim dist;

	public Parallele(Gerade g, Punkt p) {
		pos = p;
		ger = g;
		addVariablesFrom(pos);
		addVariablesFrom(ger);
		becomeKnownByVariables(true);
		updateParam();
	}

	public Parallele(Gerade g, LinDim d) {
		ger = g;
		dist = d;
		addVariablesFrom(dist);
		addVariablesFrom(ger);
		becomeKnownByVariables(true);
		updateParam();
	}

	protected void updateParam() {
		setDir(ger.getXDir(), ger.getYDir());
		// pos is null exactly when the distance constructor was used.
		if (pos != null) {
			xVal = pos.getX();
			yVal = pos.getY();
		} else {
			// The shift goes along d·(-yDir, xDir), so it equals d only for a unit direction; for
			// example, direction (1|0) and d=2 move the base up by 2.
			final double d = dist.getDoubleValue();
			xVal = ger.getX() - d * ger.getYDir();
			yVal = ger.getY() + d * ger.getXDir();
		}
	}
}
