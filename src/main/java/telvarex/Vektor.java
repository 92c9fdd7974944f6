/*
 * Vector kept as an end point (xVal/yVal) plus a direction (xDir/yDir), so its start is end minus
 * direction. The modus set by each constructor selects how updateParam derives both: from
 * component dimensions, from two points, as a chained sum, or as a scaled vector appended to
 * another. The numeric constructors set the values directly and leave modus at 0, so updateParam
 * changes nothing for them. getParam adds the direction, its angle and its length to the inherited
 * parameters.
 */
package telvarex;

public class Vektor extends Punkt {
	protected double	xDir = Double.NaN, yDir= Double.NaN;
	private Vektor[] vecs;
	private Vektor va;   private Vektor vb;
	private int nvecs;
	private LinDim alpha;
	private LinDim vx;
	private LinDim vy;
	private Punkt pa;
	private Punkt pb;
	private int modus;
	public static final Vektor VEC00 = new Vektor(0.,0.);
	/**
	 * %2 and %3 are the direction parameters of getParam, while %0 and %1 fall through to the
	 * inherited getParam.
	 */
	private static final String format = "dir=(%2 0.0%|%3 0.0%)  end=(%0 0.0%|%1 0.0%)"; 

	public Vektor(LinDim vx, LinDim vy) {
		// The vector starts at the origin, so its end point equals its direction.
		modus = 1;
		this.vx = vx;  this.vy = vy;
		addVariablesFrom(vx);
		addVariablesFrom(vy);
		becomeKnownByVariables(true);
		updateParam();
	}

	public Vektor(Punkt pb)	{
		// Starts at the shared origin point PUNKT00.
		this(Punkt.PUNKT00, pb);
	}
	public Vektor(Punkt pa, Punkt pb) {
		modus = 2;
		this.pa = pa;  this.pb = pb;
		addVariablesFrom(pa);
		addVariablesFrom(pb);
		becomeKnownByVariables(true);
		updateParam();
	}
	public Vektor(Object[] vecs) {
		modus = 3;
		// An empty array passes this loop, but updateParam then throws
		// ArrayIndexOutOfBoundsException when it reads vecs[0].
		nvecs = vecs.length;
		this.vecs = new Vektor[nvecs];
	 	for (int i = 0; i < nvecs; ++i) {
			final Object e = vecs[i];
			// One null or non-Vektor element rejects the whole array before any input is
			// registered.
			if (e == null || e instanceof Vektor == false)
				throw new IllegalArgumentException("Nicht alle Argumente sind Vektoren");
			this.vecs[i] =  (Vektor)e;
	 	}
		for (int i = 0; i < nvecs; ++i)
			addVariablesFrom(this.vecs[i]);
		becomeKnownByVariables(true);
		updateParam();
	}
	public Vektor(LinDim alpha, Vektor vb) {
		// Without va, mode 4 keeps vb's start point and scales only its direction.
		this(null, alpha, vb);		
	}
	public Vektor(Vektor va, LinDim alpha, Vektor vb) {
		modus = 4;
		this.va = va;  this.alpha = alpha;  this.vb = vb;
		addVariablesFrom(va);
		addVariablesFrom(alpha);
		addVariablesFrom(vb);
		becomeKnownByVariables(true);
		updateParam();
	}

	public Vektor(double x1, double y1, double x2, double y2) {
		super(x2, y2);
		// The start is (x1|y1) and the end is (x2|y2).
		xDir = x2 - x1;   yDir = y2 - y1;
	}
	public Vektor(double x0, double y0) {
		super(x0, y0);
		xDir = x0;  yDir = y0;
	}

	Vektor() {
	}



	protected void updateParam() {
		switch(modus) {
		case 1:
			xVal = xDir = vx.getDoubleValue();
			yVal = yDir = vy.getDoubleValue();
			break;
		case 2:
			xVal = pb.getX();  yVal = pb.getY();
			xDir = xVal - pa.getX();  yDir = yVal - pa.getY();
			break;
		case 3:
			{
				// Chains the vectors head to tail: the first keeps its start and the others add
				// only their directions. For example, v0 from (1|1) with direction (2|0) plus
				// direction (0|3) gives direction (2|3) ending at (3|4).
				Vektor v0 = vecs[0];
				double sx = 0.0, sy = 0.0; 
				for (int i = 1; i < nvecs; ++i) {
					Vektor vi = vecs[i];
					sx += vi.xDir;
					sy += vi.yDir;
				}
				xDir = v0.xDir + sx; yDir =  v0.yDir + sy;
				xVal = v0.xVal + sx; yVal =  v0.yVal + sy;
			}
			break;
		case 4:
			{
				final double faktor = alpha.getDoubleValue();
				final double vbx = faktor * vb.xDir, vby = faktor * vb.yDir;
				if (va == null) {
					// vb.xVal - vb.xDir is vb's start. For example, vb from (1|0) to (3|0) with
					// alpha 0.5 gives (1|0) to (2|0).
					xVal = vb.xVal - vb.xDir + vbx;
					yVal = vb.yVal - vb.yDir + vby;
					xDir = vbx;  yDir = vby;
				} else {
					// alpha·vb is appended at va's end, so the result starts where va starts.
					xVal = va.xVal + vbx;
					yVal = va.yVal + vby;
					xDir = va.xDir + vbx;
					yDir = va.yDir + vby;
				}
			}
			break;
		}
	}

	
	public double getXDir() {
  		return xDir;
 	}
 	public double getYDir() {
  		return yDir;
 	}
	public Vektor getDir() {
		return new Vektor(xDir, yDir);
	}	
	public void setDir(Vektor v) {
		setDir(v.getXDir(), v.getYDir());
	}
	/**Richtungsvektor auf uebergebene Werte setzen, nicht aber Startpunkt des Vektors! */
	public void setDir(double xDir, double yDir) {
		this.xDir = xDir;  this.yDir = yDir;
	}
	/**Vektorskalarprodukt. */
	public double sProd(Vektor v)
	{
		return sProd(this, v);
	}
	/**Vektorskalarprodukt. */
	public static double sProd(Vektor v0, Vektor v1)
	{
		// Uses directions only; end points play no part.
		return v0.xDir * v1.xDir + v0.yDir * v1.yDir;
	}
	/**Vektorbetrag zum Quadrat.  */
	public double lengthSq()
	{
		return sProd(this, this);
	}
	/**Vektorbetrag zum Quadrat.  */
	public static double lengthSq(Vektor v)
	{
		return sProd(v, v);
	}
	/**Vektorbetrag.  */
	public double length()
	{
		return Math.sqrt(sProd(this, this));
	}
	/**Vektorbetrag.  */
	public static double length(Vektor v)
	{
		return Math.sqrt(sProd(v, v));
	}
	

	@Override
	public double getParam(int no) {
		switch (no) {
		case 2: return xDir;
		case 3: return yDir;
		// Parameter 4 is the direction angle in radians in (-π, π], 5 is the same angle in
		// degrees, and 6 is the length.
		case 4: return Math.atan2(yDir, xDir);
		case 5: return Math.toDegrees(Math.atan2(yDir, xDir));
		case 6: return Math.sqrt(xDir * xDir + yDir * yDir);
		default: return super.getParam(no);
		}
	}

	@Override
	public String toString() {
		String s = super.toString();
		// Removes the closing bracket of the inherited text before appending the direction, ending
		// for example in ",dir=(2.0,3.0)]".
		return s.substring(0, s.length() - 1) + ",dir=(" + xDir + "," + yDir + ")]";
	}

	@Override
	public String getDefaultFormat() {
		return format;
	}
}
