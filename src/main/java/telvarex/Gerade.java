/*
 * A line stored as a point (xVal, yVal) and a unit direction (xDir, yDir). It can be built from a
 * point and a vector, from two points, or from a point and an angle relative to another line.
 * updateParam chooses the case by which input field is non-null, checking dir, then pos2, then
 * wink. The double constructor fixes the values without dependencies.
 */
package telvarex;

public class Gerade extends Kurve {

private Punkt pos, pos2;
private Vektor dir;
private Gerade ger;
private DreDim wink;

protected double xDir = Double.NaN;
protected double yDir = Double.NaN;

public Gerade(LinDim x, LinDim y, LinDim dx, LinDim dy) {
		this(new Punkt(x,y),new Vektor(dx,dy));
}

public Gerade(Punkt pos, Vektor dir) {
		this.pos=pos;
		this.dir=dir;
		addVariablesFrom(this.pos);
		addVariablesFrom(this.dir);
		becomeKnownByVariables(true);
		updateParam();
}

public Gerade(Punkt pos, Punkt pos2) {
		this.pos=pos;
		this.pos2=pos2;
		addVariablesFrom(pos);
		addVariablesFrom(pos2);
		becomeKnownByVariables(true);
		updateParam();

}


public Gerade(Punkt pos, DreDim winkel, Gerade ger) {
		this.pos=pos;
		this.wink=winkel;
		this.ger=ger;
		addVariablesFrom(this.pos);
		addVariablesFrom(this.wink);
		addVariablesFrom(this.ger);
		becomeKnownByVariables(true);
		updateParam();

}

public Gerade(Punkt pos, DreDim winkel, Punkt sym) {
		// The reference line runs from pos through sym, and the new line is rotated against it by
		// winkel.
		this(pos,winkel,new Gerade(pos,sym));
}


public Gerade(double x, double y, double dx, double dy) {
		super(x,y);
		setDir(dx,dy);
}

Gerade() {}


public double getXDir() {return xDir;}
public double getYDir() {return yDir;}
public Vektor getDir() {return new Vektor(xDir,yDir);}
public void setDir(Vektor v) {setDir(v.getXDir(),v.getYDir());}
public void setDir(double dx, double dy) {
		// A zero vector marks the direction as undefined (NaN); otherwise it is scaled to length
		// 1, so (3,4) becomes (0.6,0.8).
		if(dx==0&&dy==0) dx=dy=Double.NaN;
		else {
				double l=Math.sqrt(dx*dx+dy*dy);
				dx/=l;
				dy/=l;
		}
		xDir=dx; yDir=dy;
}

protected void updateParam() {	
		xVal=pos.xVal;
		yVal=pos.yVal;
		if(dir!=null) {
				setDir(dir);
		} else if(pos2!=null) {
				double dx=pos2.xVal-xVal;
				double dy=pos2.yVal-yVal;
				if(dx==0&&dy==0) dx=dy=Double.NaN;
				setDir(dx,dy);
		} else if(wink!=null) {
				double winkel=wink.getDoubleValue();
				// Rotates the reference direction counterclockwise by the angle in radians:
				// direction (1,0) with angle pi/2 becomes (0,1).
				double sin=Math.sin(winkel), cos=Math.cos(winkel);
				double egx=ger.xDir; double egy=ger.yDir;
				setDir(egx*cos-egy*sin, egx*sin+egy*cos);
		}
}


public double getParam(int index) {
	switch(index) {
		case 2: return xDir;
		case 3: return yDir;
		// Index 4 is the direction angle from atan2 in radians, range -pi to pi; index 5 is that
		// angle in degrees, which the default format shows.
		case 4: return Math.atan2(yDir,xDir);
		case 5: return Math.toDegrees(Math.atan2(yDir,xDir));
		 default: return super.getParam(index);
	}
}

public String toString() {
		return super.toString()+",dir=("+xDir+","+yDir+")]";
}

public String getDefaultFormat() {return format;}

private static final String format="(%0 0.0%|%1 0.0%)  \u03c6=%5 0.00%°";

}
