/*
 * Final angle quantity; set(double) is empty and does not change the value.
 */
package telvarex;

public final class DreDimFix extends DreDim {

public DreDimFix(double wert) {super(wert);}

public void set(double wert) {}

}
