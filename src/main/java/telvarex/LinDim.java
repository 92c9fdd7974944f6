/*
 * Abstract length quantity; the public constructor hands its value to Groesse.
 */
package telvarex;

public abstract class LinDim extends Groesse {
	public LinDim(double val) {
		super(val);
	}

	LinDim() {
	}
}
