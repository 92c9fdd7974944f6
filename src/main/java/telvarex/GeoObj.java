/*
 * Base of all geometric objects: a position (xVal, yVal) that is NaN until set. Either the
 * position is derived from two LinDim variables and recomputed by updateParam, or it is fixed from
 * doubles. getParam exposes x as index 0 and y as index 1, which the default format shows with one
 * decimal.
 */
package telvarex;

import basic.AbstractDependent;

import java.awt.geom.Point2D;

public abstract class GeoObj extends AbstractDependent {

protected double xVal = Double.NaN;
protected double yVal = Double.NaN;
private LinDim x, y;

public GeoObj(LinDim x, LinDim y) {
		this.x=x;
		this.y=y;
		addVariablesFrom(this.x);
		addVariablesFrom(this.y);
		becomeKnownByVariables(true);
		updateParam();
}


public GeoObj(double x, double y) {
		setXY(x,y);
}

/**
 * Leaves x and y null; the subclasses shown here supply their own updateParam.
 */
GeoObj() {}


public double getX() {return xVal;}
public double getY() {return yVal;}
public Point2D.Double getXY() {
		return new Point2D.Double(xVal,yVal);
}
public void setXY(Point2D.Double p) {
		setXY(p.getX(),p.getY());
}
public void setXY(GeoObj go) {
		setXY(go.getX(), go.getY());
}
public void setXY(double x, double y) {
		xVal=x; yVal=y;
}

protected void updateParam() {
		setXY(x.getDoubleValue(),y.getDoubleValue());
}


public double getParam(int index) {
	switch(index) {
		case 0: return xVal;
		case 1: return yVal;
	}
	// Indexes other than 0 and 1 give NaN here; subclasses add more.
	return Double.NaN;
}


public String toString() {
		return getClass().getName()+"[pos=("+xVal+","+yVal+")";
}

public String getDefaultFormat() {return format;}

private static final String format="(%0 0.0%|%1 0.0%)";

}
