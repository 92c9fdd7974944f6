/*
 * Supplies tooltip text for a mouse event and its user-space position.
 */
package view;

import java.awt.event.MouseEvent;

public interface ToolTipper {
  public String getSensitiveText(MouseEvent me,double xUser,double yUser);
}
