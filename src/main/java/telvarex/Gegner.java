/*
 * A line with the same point as the given line and the opposite direction, recomputed whenever
 * that line changes.
 */
package telvarex;

public class Gegner extends Gerade {

private Gerade gg;

public Gegner(Gerade gg) {
		this.gg=gg;
		addVariablesFrom(this.gg);
		becomeKnownByVariables(true);
		updateParam();
}

protected void updateParam() {
		xVal=gg.xVal;
		yVal=gg.yVal;
		xDir=-gg.xDir;
		yDir=-gg.yDir;
}

}
