package telvarex;

/**
 * Fixed length: its value is given once in the constructor.
 */
public final class LinDimFix extends LinDim {

	public LinDimFix(double val) {
		super(val);
	}

	/** Fester Wert: wird nicht geaendert. */
	public void set(double val) {
	}
}
