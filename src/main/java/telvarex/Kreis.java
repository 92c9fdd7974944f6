package telvarex;

import java.awt.geom.Point2D;

/**
 * A circle stored as its center (xVal, yVal) and a radius. It is built from a center and a LinDim
 * radius, from a center and a point on the circle, or from fixed doubles. Any radius that is not
 * positive is stored as NaN, so distances to such a circle in Abstand also come out NaN. getParam
 * adds the radius as index 2.
 */
public class Kreis extends Kurve {


private Punkt pos;
private LinDim rad;
private Punkt posp;

protected double radius = Double.NaN;

public Kreis(LinDim x, LinDim y, LinDim rad) {
		this(new Punkt(x,y),rad);
}

public Kreis(Punkt pos, LinDim rad) {
		this.pos=pos;
		this.rad=rad;
		addVariablesFrom(this.pos);
		addVariablesFrom(this.rad);
		becomeKnownByVariables(true);
		updateParam();
}

public Kreis(Punkt pos, Punkt posp) {
		this.pos=pos;
		this.posp=posp;
		addVariablesFrom(pos);
		addVariablesFrom(posp);
		becomeKnownByVariables(true);
		updateParam();
}

public Kreis(double x, double y, double rad) {
		super(x,y);
		setRadius(rad);
}

Kreis() {}


public double getRadius() {
		return radius;
}

public void setRadius(LinDim rad) {
		setRadius(rad.getDoubleValue());
}

public void setRadius(double rad) {
		// A radius of 0 or -1 becomes NaN.
		if(rad<=0) rad=Double.NaN;
		radius=rad;
}

protected void updateParam() {
		// With the double constructor pos is null, so the fixed center is kept.
		if(pos!=null) {xVal=pos.getX(); yVal=pos.getY();}
		if(rad!=null) setRadius(rad);
		else if(posp!=null) {
		 // The center (1,1) and a point (4,5) give radius 5; a point equal to the center gives
		 // NaN.
		 radius=Point2D.distance(xVal,yVal,posp.getX(),posp.getY());
		 if(radius<=0) radius=Double.NaN;
		}
}


public double getParam(int index) {
	return index==2 ? radius:super.getParam(index);
}

public String toString() {
		return super.toString()+",radius="+radius+"]";
}

public String getDefaultFormat() {return format;}

private static final String format="M=(%0 0.0%|%1 0.0%) r=%2 0.00%";

}
