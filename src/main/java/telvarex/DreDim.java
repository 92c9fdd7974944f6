/*
 * A quantity whose default format shows parameter 1, its value in degrees.
 */
package telvarex;

public abstract class DreDim extends Groesse {
private static final String format="%1 0.00%°";
public DreDim(double wert) {super(wert);}

DreDim() {}

public String getDefaultFormat() {return format;}

}
