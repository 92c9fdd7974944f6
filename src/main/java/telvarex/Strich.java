/*
 * Wraps a java.awt.BasicStroke with butt caps and round joins, its width in points multiplied by
 * AreaChangeEventCaster.PT and an optional dash pattern. The constructors differ only in how the
 * width and the dash lengths arrive. getStroke hands out the prepared stroke, and toString reports
 * pts and teile.
 */
package telvarex;

import basic.AreaChangeEventCaster;

import java.awt.BasicStroke;

public class Strich {
	public static final Strich SIMPLE_STRICH = new Strich(1.0f);

	protected BasicStroke stroke;
	private float pts;
	private float[] teile = null;   // sonst: laenge=Anzahl der Teil-Striche ,wechselnd Zeichenlaenge mit Abstand, passend zu BasicStroke

	public Strich(LinDimFix pStrichbreite, Object[] stricheinteilung) {
		final int len = stricheinteilung.length;
		pts = pStrichbreite.getFloatValue();
		// A pattern is used only when the array is non-empty and every entry is a LinDimFix; a
		// single null or foreign entry falls back to a solid stroke.
		boolean allesStriche = len > 0;
		for (int i = 0; i < len; ++i) {
			if (stricheinteilung[i] == null || stricheinteilung[i] instanceof LinDimFix == false) {
				allesStriche = false;
			}
		}
		if (allesStriche == false) {
			stroke = strokeOfPtWidth(pts);
		} else {
			teile = new float[len];
			for (int i = 0; i < len; ++i) {
				teile[i] = ((LinDimFix) stricheinteilung[i]).getFloatValue();
			}
			// Only the width is scaled by PT; the dash lengths pass unscaled, with dash phase 0.
			stroke = new BasicStroke((float)AreaChangeEventCaster.PT * pts, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0.0f, teile, 0.0f);
		}
	}

	public Strich(LinDimFix pStrichbreite) {
		pts = pStrichbreite.getFloatValue();
		stroke = strokeOfPtWidth(pts);
	}

	public Strich(float pDicke, float[] stricheinteilung) {
		// A null or empty pattern gives a solid stroke, so teile is non-null only when it holds at
		// least one length.
		if (stricheinteilung == null || stricheinteilung.length == 0) {
			stroke = strokeOfPtWidth(pDicke);
		} else {
			teile = stricheinteilung;
			stroke = new BasicStroke((float)AreaChangeEventCaster.PT * pDicke, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0.0f, this.teile, 0.0f);
		}
	}

	public Strich(float pDicke) {
		pts = pDicke;
		stroke = strokeOfPtWidth(pts);
	}

	/** Strichbreite in pt, umgerechnet mit dem Faktor PT (= 72/72.27). */
	private BasicStroke strokeOfPtWidth(float pDicke) {
		return new BasicStroke((float)AreaChangeEventCaster.PT * pDicke, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
	}

	public BasicStroke getStroke() {
		return stroke;
	}



	public String toString() {
		StringBuffer sb = new StringBuffer(50);
		sb.append(getClass().getName() + "[width=");
		sb.append(pts);
		if (teile != null) {
			sb.append("pt,pattern={");
			for (int i = 0; i < teile.length; ++i) {
				sb.append(teile[i]);
				sb.append(" ");
			}
			// Replaces the space after the last length with the closing brace, giving for example
			// "[width=1.0pt,pattern={3.0 2.0}]". teile is never empty here, so a space always
			// precedes.
			sb.setCharAt(sb.length() - 1, '}');
		} else sb.append("pt,outlined");
		sb.append("]");
		return sb.toString();
	}
}
