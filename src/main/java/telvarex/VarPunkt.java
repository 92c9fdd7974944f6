package telvarex;

import basic.Variable;

/**Punkt, dessen GeoKoordinaten mit den übergebenen Werten belegt wird und der auch implementiert 
 * {@link basic.Variable}, ideal für, in anderen GeoObj einsetzbar, freie Punkte wie beim Mauszeigen/-Klicken nutzbar.
 */
public class VarPunkt extends Punkt implements Variable {

	/**
	 * Free point that only changes through takeParam, e.g. when dragging with the mouse.
	 */
	public VarPunkt(LinDimFix x, LinDimFix y) {
		super( x.getDoubleValue(), y.getDoubleValue() );
	}

	@Override
	public void takeParam(double val0, double val1, int verwendung) {
		// Only use POS sets the position; it then notifies its dependents.
		if (verwendung != POS)
			return;
		setXY(val0, val1);
		fireChangeEvent();
	}
}
