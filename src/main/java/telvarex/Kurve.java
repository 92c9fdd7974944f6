/*
 * Shared abstract base of lines and circles; adds only constructors to GeoObj.
 */
package telvarex;

public abstract class Kurve extends GeoObj {

public Kurve(LinDim x, LinDim y) {
		super(x,y);
}

public Kurve(double x, double y) {
		super(x,y);
}

Kurve() {}

}
