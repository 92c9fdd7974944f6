/*
 * Draws ticks with numeric labels along the bottom and left edges, about 100 pixels apart at round
 * user values. areaChanged works out the spacing, the first tick positions and the label values
 * from the visible area, and draw only replays them. draw therefore relies on an area event having
 * arrived first. It replaces draw as a whole, so no image cache is used.
 */
package view;

import basic.AreaChangeEvent;
import basic.AreaChangeEventCaster;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.math.BigDecimal;

public class CoordDrawer extends AbstractDrawer {
  BasicStroke stroke;
  private Font waagFont;
  private Font senkFont;
  private double x1;
  private double y1;
  private double dXY;
  private BigDecimal[] xWerte;
  private BigDecimal[] yWerte;
  private Line2D.Double line=new Line2D.Double();

  public CoordDrawer(AreaChangeEventCaster acec) {
    super(acec);
    stroke=new BasicStroke();
    waagFont=new Font("Arial",Font.PLAIN,10);
    senkFont=waagFont.deriveFont(
      AffineTransform.getRotateInstance(-Math.PI/2)
    );
  }
  public void draw(Graphics2D g) {
      g.setStroke(stroke);
      double dHeight=acec.getDevHeight();
      double y2=dHeight-7;
      float labelY=(float)(dHeight-1);
      g.setFont(waagFont);
      double xd=x1;
      for (int i=0;i<xWerte.length;i++,xd+=dXY) {
        line.setLine(xd,dHeight,xd,y2);
        g.setColor(Color.blue);
        g.draw(line);
        g.setColor(Color.gray);
        g.drawString(xWerte[i].toString(),(float)(xd+2),labelY);
      }
      g.setFont(senkFont);
      double yd=y1;
      for (int i=0;i<yWerte.length;i++,yd-=dXY) {
        line.setLine(0,yd,7,yd);
        g.setColor(Color.blue);
        g.draw(line);
        g.setColor(Color.gray);
        g.drawString(yWerte[i].toString(),8,(float)(yd-2));
      }
    if (nextDrawer!=null) nextDrawer.draw(g);
  }
  public void areaChanged(AreaChangeEvent ae) {
    dirty=true;
// Abstand der Teilstriche: etwa 100 Pixel, gerundet auf 1, 2 oder 5 mal eine Zehnerpotenz
    double devWidth=100;
    // At zoom 28.35, xDiff is 3.53: mantissa 3.53 gives f=2 with exponent 0, so ticks fall every 2
    // user units, dXY=56.7 px; an exponent of -1 would give a step of 0.2.
    double xDiff=devWidth/ae.zoom;
    double m=mant10(xDiff);
    long f=1;
    if (m>=2) f=2;
    if (m>=5) f=5;
    BigDecimal big=BigDecimal.valueOf(f).movePointRight(exp10(xDiff));
    xDiff=big.doubleValue();
    dXY=xDiff*ae.zoom;
    int xAnz=1+(int)(ae.w/xDiff);
    // Taking floor plus one puts the first tick strictly inside the left edge: left edge 0 with
    // step 2 gives the first tick at 2.
    long xBeg=1+(long)Math.floor(ae.x/xDiff);
    // BigDecimal keeps labels such as 0.6 exact while the step is added again and again.
    BigDecimal bd=BigDecimal.valueOf(xBeg).multiply(big);
    x1=ae.area.getDevX(bd.doubleValue());
    xWerte=new BigDecimal[xAnz];
    for (int i=0;i<xAnz;i++) {
      xWerte[i]=bd;
      bd=bd.add(big);
    }
    // Lower edge of the visible area; the y ticks start just above it and step upward, which is
    // why draw subtracts dXY in device space.
    double h=ae.y-ae.h;
    int yAnz=1+(int)(ae.h/xDiff);
    long yBeg=1+(long)Math.floor(h/xDiff);
    bd=BigDecimal.valueOf(yBeg).multiply(big);
    y1=ae.area.getDevY(bd.doubleValue());
    yWerte=new BigDecimal[yAnz];
    for (int i=0;i<yAnz;i++) {
      yWerte[i]=bd;
      bd=bd.add(big);
    }
}
private static double mant10(double d) {
  return d/Math.pow(10,exp10(d));
}
private static int exp10(double d) {
  return (int)Math.floor((Math.log(Math.abs(d))/Math.log(10)));
}
}
