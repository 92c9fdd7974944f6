/*
 * Draws a text label at the position of a GeoObj. The text is built from a format whose %code
 * pattern% sections become FormParam values taken from another dependent object, with the plain
 * text between them kept literally. useHints reads the background color, the dx/dy offsets and the
 * format from the hint parameters. draw joins the pieces again each time and draws them, with an
 * optional filled box behind the text.
 */
package telvarex;

import basic.AbstractDependent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

import view.AbstractZeichner;
import view.FormParam;

public class Anzeige extends AbstractZeichner {

protected GeoObj wo;
protected Color hintergrund;
protected float dx, dy;

protected FormParam[] tokens;
protected String format;
private StringBuffer buf = new StringBuffer(100);

public Anzeige(AbstractDependent kt, GeoObj wo, Object ptextz) {
		super(ptextz);
		useHints();

		this.wo=wo;

		// Without a format hint, the dependent's default format is used.
		if(format==null ) format=kt.getDefaultFormat();
		// The tokenizer returns every % as its own token, so subtracting the % count gives the
		// number of pieces: "(%0 0.0%|%1 0.0%)" has 9 tokens and 4 percent signs, giving 5.
		int pc=0; for(int i=format.length()-1; i>=0; i--) {
				if(format.charAt(i)=='%') pc++;
		}

		StringTokenizer st=new StringTokenizer(format,"%",true);
		tokens=new FormParam[st.countTokens()-pc];

		boolean nextIsOperator=false;
		String rest="";
		int typePos=0;
		String s;
		while(st.hasMoreTokens()) {
				s=st.nextToken();
				// Each % switches between literal text and a parameter spec; "%%" switches twice
				// with nothing in between.
				if(s.charAt(0)=='%') nextIsOperator=!nextIsOperator;
				else {
						if(nextIsOperator) {
								// Leading digits form the parameter code and one following space
								// is skipped; "5 0.00" gives code 5 and "0.00" as the rest passed
								// to FormParam.
								int code=0, j=0;
								while(j<s.length()) {
										char c=s.charAt(j);
										if(c<'0' || c>'9') {
												if(c==' ') j++;
												break;
										}
										code=code*10+c-'0';
										j++;
								}
								rest=s.substring(j);
								tokens[typePos++]=new FormParam(kt,code,rest);
						} else tokens[typePos++]=new FormParam(s);
				}
		}
}


public Anzeige(AbstractDependent kt, GeoObj wo) {
		this(kt,wo,null);
}



/**
 * Here nothing is parsed; the whole format, or an empty string, becomes a single literal piece.
 */
public Anzeige(GeoObj wo, Object ptextz) {
		super(ptextz);
		useHints();

		this.wo=wo;

		tokens=new FormParam[1];
		tokens[0]=new FormParam(format==null ? "" : format);
}

public void useHints() {
	super.useHints();

	// The offsets are reset on each call, so a hint that is gone no longer shifts the text.
	dx=dy=0;
	Object o;
	if((o=getParameterNamed("Hintergrund")) instanceof Color) hintergrund=(Color)o;
	if((o=getParameterNamed("dx")) instanceof LinDimFix) dx=((LinDimFix)o).getFloatValue();
	if((o=getParameterNamed("dy")) instanceof LinDimFix) dy=((LinDimFix)o).getFloatValue();
	if((o=getParameterNamed("Format")) instanceof String) {
			format=(String)o;
	} else {
			int i;
			// With no parameter named Format, the first String among the hints is used.
			if((i=getIndexOfType(String.class,0))>-1) {
			 format=(String)hints[i];
			}
	}
}



public void draw(Graphics2D g)
{
		// The text is rebuilt on every draw, so it always shows current parameter values.
		buf.setLength(0);
		int l=tokens.length;
		for(int i=0; i<l; i++) {
				tokens[i].appendFormedParam(buf);
		}

		float x=(float)acec.getDevX(wo.getX())+dx;
		// Java2D device y grows downward, so subtracting dy moves the text up for positive dy.
		float y=(float)acec.getDevY(wo.getY())-dy;
    String s=buf.toString();
    if(hintergrund!=null) {

    		g.setColor(hintergrund);
    		Rectangle2D hr=g.getFontMetrics().getStringBounds(s,g);
    		// The box is placed relative to the baseline and extends 3 pixels to the left of the
    		// text and 2 to the right (x-3, width+5).
    		hr.setFrame(hr.getX()+x-3,hr.getY()+y,hr.getWidth()+5,hr.getHeight());
    		g.fill(hr);
    }
    g.setColor(stiftfarbe);
    g.drawString(s,x,y);
}

}
