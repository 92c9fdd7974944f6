/*
 * Contract for components that hold an AbstractDrawer chain and repaint.
 */
package view;

public interface Drawable {
  public void setDrawer(AbstractDrawer ad);
  public AbstractDrawer getDrawer();
  public void repaint();
}
