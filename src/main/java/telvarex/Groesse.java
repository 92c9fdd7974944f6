/*
 * A scalar dependent quantity holding val, NaN by default. getParam returns the value as index 0
 * and, treating it as radians, the value in degrees as index 1. The default format shows index 0
 * with two decimals.
 */
package telvarex;

import basic.AbstractDependent;

public abstract class Groesse extends AbstractDependent {

protected double val = Double.NaN;
public Groesse(double wert) {
		val=wert;
}

Groesse() {}


public double getDoubleValue() {
		return val;
}

public float getFloatValue() {
		return (float)val;
}

public void setValue(double wert) {
		val=wert;
}

public double getParam(int index) {
	switch(index) {
		case 0: return val;
		case 1: return Math.toDegrees(val);
	}
	return Double.NaN;
}

public String toString() {
		return getClass().getName()+"[val="+val+"]";
}

public String getDefaultFormat() {return format;}
private static final String format="%0 0.00";

}
