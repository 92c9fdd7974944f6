package telvarex;

public final class DreDimFix extends DreDim {

public DreDimFix(double ppi) {super(ppi);}

/**
 * Does nothing, so a fixed angle keeps its value.
 */
public void set(double ppi) {}

}
