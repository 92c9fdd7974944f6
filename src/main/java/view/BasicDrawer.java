/*
 * Paints every AbstractZeichner held in a Declared and marks the picture dirty whenever that set
 * or any of its Variables changes. It listens to the Declared for added and removed objects, and
 * to each Variable as a ChangeListener whose events only set dirty. zeichner, with the count
 * zeichnerAnz, mirrors the Zeichner currently declared, and doDraw draws them in that order.
 */
package view;

import basic.AreaChangeEventCaster;
import basic.Declared;
import basic.DeclaredEvent;
import basic.DeclaredListener;
import basic.Variable;

import java.awt.Graphics2D;

public class BasicDrawer extends AbstractDrawer implements DeclaredListener {
  protected Declared declared=null;
  protected int zeichnerAnz=0;
  protected AbstractZeichner[] zeichner=new AbstractZeichner[zeichnerAnz];

  public BasicDrawer(AreaChangeEventCaster acec,Declared declared,boolean mitBild) {
    super(acec,mitBild);
    setDeclared(declared);
  }
  /**
   * Detaches from the old Declared and its Variables before attaching to the new one; with null
   * the count is reset to zero and nothing is drawn.
   */
  public synchronized void setDeclared(Declared declared) {
    zeichnerAnz=0;
    if (this.declared!=null) {
      Variable[] vars=(Variable[])this.declared.getObjectsOfType(Variable.class);
      for (int i=0;i<vars.length;i++) vars[i].removeChangeListener(this);
      this.declared.removeDeclaredListener(this);
    }
    this.declared=declared;
    if (this.declared!=null) {
      this.declared.addDeclaredListener(this);
      Variable[] vars=(Variable[])this.declared.getObjectsOfType(Variable.class);
      for (int i=0;i<vars.length;i++) vars[i].addChangeListener(this);
      zeichner=(AbstractZeichner[])this.declared.getObjectsOfType(AbstractZeichner.class);
      zeichnerAnz=zeichner.length;
      // Each Zeichner gets this drawer's area source so that it can convert user coordinates for
      // this view.
      for (int i=0;i<zeichnerAnz;i++) zeichner[i].setAreaChangeEventCaster(acec);
      dirty=true;
    }
  }
//******************************************************************************
// Interface DeclaredListener
//******************************************************************************
  public synchronized void objectAdded(DeclaredEvent de) {
    Object o=de.getObject();
    // An added Variable only gets a listener; it marks the picture dirty later, when it changes.
    if (o instanceof Variable) ((Variable)o).addChangeListener(this);
    if (o instanceof AbstractZeichner) {
      dirty=true;
      // A Zeichner that is already listed is not added a second time.
      for (int i=0;i<zeichnerAnz;i++) if (zeichner[i]==o) return;
      // Grows by ten slots at a time: a full array of 3 becomes 13 long.
      if (zeichnerAnz>=zeichner.length) {
        AbstractZeichner[] na=new AbstractZeichner[zeichnerAnz+10];
        System.arraycopy(zeichner,0,na,0,zeichnerAnz);
        zeichner=na;
      }
      AbstractZeichner z=(AbstractZeichner)o;
      zeichner[zeichnerAnz++]=z;
      z.setAreaChangeEventCaster(acec);
    }
  }
  public synchronized void objectRemoved(DeclaredEvent de) {
    Object o=de.getObject();
    if (o instanceof Variable) ((Variable)o).removeChangeListener(this);
    if (o instanceof AbstractZeichner) {
      dirty=true;
      // Scans backwards; only a matching entry lowers the count and is removed by shifting the tail
      // left.
      for (int i=zeichnerAnz;--i>=0;) if (zeichner[i]==o) {
        zeichnerAnz--;
        // Removing index 1 from [a,b,c] copies c to index 1 and nulls index 2.
        for (;i<zeichnerAnz;) zeichner[i]=zeichner[++i];
        zeichner[i]=null;
        return;
      }
    }
  }
  /**
   * Another drawer on the same Declared (the printer's) may have handed the Zeichner its own area
   * source, so each one gets this drawer's before it draws.
   */
  public void doDraw(Graphics2D g) {
    for (int i=0;i<zeichnerAnz;i++) {
      zeichner[i].setAreaChangeEventCaster(acec);
      zeichner[i].draw(g);
    }
  }
}
