/*
 * Base for objects that draw onto a Graphics2D with pen settings taken from a loose list of hints.
 * useHints takes the colour and the Strich from a NamedParameter if one is present, otherwise from
 * the first hint of the matching type. stroke stays null until useHints runs.
 */
package view;

import basic.AreaChangeEventCaster;
import basic.NamedParameter;

import telvarex.Strich;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public abstract class AbstractZeichner {
  // Farbe für die Striche
  protected Color stiftfarbe;
  protected Strich strich=Strich.SIMPLE_STRICH;
  protected BasicStroke stroke=null;
  protected AreaChangeEventCaster acec;
  protected Object[] hints;

  /**
   * Accepts either an Object[] or a single object; anything else, null included, is wrapped in a
   * one-element array, so hints is never null.
   */
  protected AbstractZeichner(Object hints) {
    try { this.hints=(Object[])hints; }
    catch (ClassCastException e) { this.hints=null; }
    if (this.hints==null) {
      this.hints=new Object[1];
      this.hints[0]=hints;
    };
  }
  public void setAreaChangeEventCaster(AreaChangeEventCaster acec) {
    this.acec=acec;
  }
  public void useHints() {
    Object o;
    o=getParameterNamed("Stiftfarbe");
    if (o instanceof Color) stiftfarbe=(Color)o;
    else {
      int i;
      if ((i=getIndexOfType(Color.class,0))>-1)
        stiftfarbe=(Color)hints[i];
    }
    o=getParameterNamed("Stift");
    if (o instanceof Strich) strich=(Strich)o;
    else {
      int i;
      if ((i=getIndexOfType(Strich.class,0))>-1)
        strich=(Strich)hints[i];
    }
    stroke=strich.getStroke();
    if (stiftfarbe==null) stiftfarbe=Color.black;
  }
  /**
   * Returns the first index at or after offset whose hint is an instance of c or a subclass,
   * skipping nulls; returns -1 if there is none.
   */
  protected int getIndexOfType(Class c,int offset) {
    for (int i=offset;i<hints.length;i++) {
      if (hints[i]==null) continue;
      if (c.isAssignableFrom(hints[i].getClass())) return i;
    }
    return -1;
  }
  /**
   * Searches from the end, so the last NamedParameter with this name wins.
   */
  protected Object getParameterNamed(String name) {
    for (int i=hints.length-1;i>=0;i--)
      if (hints[i] instanceof NamedParameter) {
        NamedParameter np=(NamedParameter)hints[i];
        if (np.getName().equals(name)) return np.getObject();
      }
    return null;
  }

  public abstract void draw(Graphics2D g);
}
