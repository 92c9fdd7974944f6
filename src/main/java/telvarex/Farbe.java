/*
 * An AWT color built from three float components, each required to be in 0..1.
 */
package telvarex;

import java.awt.Color;

public class Farbe extends Color {

public Farbe(LinDimFix r, LinDimFix g, LinDimFix b) {
		super(r.getFloatValue(),g.getFloatValue(),b.getFloatValue());
}

public Farbe(float r, float g, float b) {super(r,g,b);}



}
