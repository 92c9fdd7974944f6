/*
 * Drawers form a singly linked chain: each draws its own content, then calls the next drawer with
 * the same Graphics2D. A drawer either draws straight onto the target, or, when built with an
 * image, renders into an off-screen ARGB image. That image is redrawn only while dirty and is
 * otherwise just copied. Area and change events only set dirty and resize the image, so the real
 * drawing waits until the next draw call.
 */
package view;

import basic.AreaChangeEvent;
import basic.AreaChangeEventCaster;
import basic.AreaChangeListener;
import basic.ChangeEvent;
import basic.ChangeListener;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public abstract class AbstractDrawer implements ChangeListener,AreaChangeListener {
  protected AbstractDrawer nextDrawer=null;
  public static final AlphaComposite CLEAR=AlphaComposite.getInstance(AlphaComposite.CLEAR);
  public static final AlphaComposite ZEIGE=AlphaComposite.getInstance(AlphaComposite.SRC_OVER);
  protected AreaChangeEventCaster acec;
  protected boolean mitBild;
  protected BufferedImage bild;
  protected boolean dirty=true;

  public AbstractDrawer(AreaChangeEventCaster acec,boolean mitBild) {
    this.acec=acec;
    if (acec!=null) acec.addAreaChangeListener(this);
    mitBild(mitBild?acec:null);
  }
  public AbstractDrawer(AreaChangeEventCaster acec) { this(acec,false); }
  public AbstractDrawer() { this(null); }
  /**
   * Inserts nd directly after this drawer, not at the end of the chain, and drops any chain nd had
   * before: A->B with C inserted gives A->C->B.
   */
  public void appendNextDrawer(AbstractDrawer nd) {
    if (nd==null) return;
    AbstractDrawer last=nextDrawer;
    nextDrawer=nd;
    nextDrawer.nextDrawer=last;
  }
  /**
   * Unlinks and returns the drawer right after this one; a next drawer must exist, and
   * removeAllNextDrawers checks for one before each call.
   */
  public AbstractDrawer removeNextDrawer() {
    AbstractDrawer result=nextDrawer;
    nextDrawer=nextDrawer.nextDrawer;
    result.nextDrawer=null;
    return result;
  }
  public void removeAllNextDrawers() {
    while (nextDrawer!=null) removeNextDrawer();
  }
  public void mitBild(AreaChangeEventCaster acec) {
    mitBild=acec!=null;
    // A new image is empty until it is drawn.
    dirty=true;
    if (mitBild) {
      neuesBild((int)acec.getDevWidth(),(int)acec.getDevHeight());
    } else {
      bild=null;
    }
  }
  /**
   * Builds a new image only when both sizes are nonzero and differ from the current image, so area
   * events of the same size keep the cached picture.
   */
  private boolean neuesBild(int w, int h) {
    if (
      mitBild&&w!=0&&h!=0
      &&(bild==null||w!=bild.getWidth()||h!=bild.getHeight())
    ) {
      bild=new BufferedImage(w,h,BufferedImage.TYPE_INT_ARGB_PRE);
      return true;
    }
    return false;
  }
  public void draw(Graphics2D g) {
    if (mitBild&&bild!=null) {
      if (dirty) {
        Graphics2D bg=bild.createGraphics();
        // Clearing with CLEAR leaves transparent pixels, so old content does not linger and
        // whatever was painted below shows through.
        bg.setComposite(CLEAR);
        bg.fillRect(0,0,bild.getWidth(),bild.getHeight());
        bg.setComposite(ZEIGE);
        bg.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        doDraw(bg);
        bg.dispose();
        dirty=false;
      }
      g.drawImage(bild,null,0,0);
    } else {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      doDraw(g);
    }
    if (nextDrawer!=null) nextDrawer.draw(g);
  }
  public void doDraw(Graphics2D g) {}
  public void areaChanged(AreaChangeEvent ace) {
    neuesBild((int)ace.getDevWidth(),(int)ace.getDevHeight());
    dirty=true;
  }
  public void changeHappened(ChangeEvent ce) {
    dirty=true;
  }
}
