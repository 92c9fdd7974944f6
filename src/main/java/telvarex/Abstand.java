/*
 * Computes the distance from a point to a point, a line or a circle as a dependent quantity,
 * recomputed in updateParam. The static miss overloads do the geometry and can be used on their
 * own.
 */
package telvarex;

import java.awt.geom.Point2D;

public class Abstand extends LinDim {

private Punkt pa=null;
private Punkt p=null;
private GeoObj go=null;
private Gerade g=null;
private Kreis k=null;
/**
 * The kind of second operand: 1 point, 2 line, 3 circle; any other GeoObj leaves -1, and
 * updateParam then leaves val untouched.
 */
private int sorte=-1;

public Abstand(Punkt pa, GeoObj go) {
		this.pa=pa;
		this.go=go;
		if(go instanceof Punkt) {p=(Punkt)go; sorte=1;}
		else if(go instanceof Gerade) {g=(Gerade)go; sorte=2;}
		else if(go instanceof Kreis) {k=(Kreis)go; sorte=3;}

		addVariablesFrom(pa);
		addVariablesFrom(go);
		becomeKnownByVariables(true);
		updateParam();
}

/**
 * The argument order does not matter; both constructors build the same object.
 */
public Abstand(GeoObj go, Punkt pa) {
  this(pa,go);
}

protected void updateParam() {
		switch(sorte) {
			case 1: 
				val=miss(pa,p);
				break;
			case 2:
				val=miss(pa,g);
				break;
			case 3:
				val=miss(pa,k);
				break;
		}
}



public static double miss(Punkt p1, Punkt p2) {
		return Point2D.distance(p1.getX(),p1.getY(),p2.getX(),p2.getY());
}
public static double miss(Punkt p1, Kreis k2) {
		// Point (0,0) and a circle with center (3,4) and radius 2 give |5-2| = 3; a point inside
		// the circle gives radius minus center distance.
		return Math.abs(Point2D.distance(p1.getX(),p1.getY(),k2.getX(),k2.getY())-k2.getRadius());
}
public static double miss(Punkt p1, Gerade g2) {
		double dx=p1.getX()-g2.getX();
		double dy=p1.getY()-g2.getY();
		double ex=g2.getXDir();
		double ey=g2.getYDir();

		// e is the offset projected on the direction, so the root is the perpendicular distance:
		// for a line through (0,0) with direction (1,0) and the point (3,4), 25-9 gives 16, result
		// 4. max(0, ...) keeps rounding from producing a negative under the root.
		double e=ex*dx+ey*dy;
		return Math.sqrt(Math.max(0,dx*dx+dy*dy-e*e/(ex*ex+ey*ey)));

}
public static double miss(Punkt p1, Object o2) {
		if(o2 instanceof Punkt) return miss(p1,(Punkt)o2);
		else if(o2 instanceof Kreis) return miss(p1,(Kreis)o2);
		else if(o2 instanceof Gerade) return miss(p1,(Gerade)o2);
		else return Double.NaN;
}

}
