package telvarex;

public class Punkt extends GeoObj
{
	private GeoObj go;
	/**
	 * Shared origin point, used as the default start of a Vektor.
	 */
	public static final Punkt PUNKT00 = new Punkt(0.,0.);
	
	public Punkt(LinDim x, LinDim y) {
		super(x, y);
	}

	/**
	 * Point that copies the coordinates of another object and follows its changes.
	 */
	public Punkt(GeoObj go) {
		this.go = go;
		addVariablesFrom(go);
		becomeKnownByVariables(true);
		updateParam();
	}
	public Punkt(double x, double y) {
		super(x, y);
	}

	Punkt() {
	}

	@Override
	protected void updateParam() {
		if (go == null)
			super.updateParam();
		else
			setXY(go.xVal, go.yVal);
	}

	@Override
	public String toString() {
		// Closes the bracket left open by the superclass; Vektor takes it off again, appends its own
		// part and closes itself.
		return super.toString() + "]";
	}
}
