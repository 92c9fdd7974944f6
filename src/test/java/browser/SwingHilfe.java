package browser;

import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Drives Swing as a user would: on the event thread, through menus, buttons and dialogs.
 */
class SwingHilfe {

  interface Schritt {
    void tun() throws Exception;
  }

  /** Runs the step on the event thread and hands on what it throws. */
  static void edt(Schritt schritt) throws Exception {
    try {
      // invokeAndWait throws an Error when called on the event thread, so callers must be on
      // another thread.
      SwingUtilities.invokeAndWait(() -> {
        try {
          schritt.tun();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      });
    } catch (InvocationTargetException e) {
      Throwable t = e.getCause();
      if (t instanceof RuntimeException && t.getCause() instanceof Exception) throw (Exception)t.getCause();
      if (t instanceof Error) throw (Error)t;
      throw (RuntimeException)t;
    }
  }

  /** The item with this text in the menu with the name menue. */
  static JMenuItem menue(JMenuBar bar, String menue, String punkt) {
    for (int i = 0; i < bar.getMenuCount(); i++) {
      JMenu m = bar.getMenu(i);
      if (m.getText().equals(menue))
        for (int j = 0; j < m.getItemCount(); j++)
          if (m.getItem(j) != null && m.getItem(j).getText().equals(punkt)) return m.getItem(j);
    }
    // fail always throws, so the return is never reached.
    fail("kein Menüpunkt " + menue + " → " + punkt);
    return null;
  }

  /** Clicks on the event thread without waiting, for an action that shows a modal dialog. */
  static FutureTask<Void> spaeter(AbstractButton knopf) {
    // A modal dialog blocks doClick until it is answered, so the caller must not wait. get later
    // reports what the click threw.
    FutureTask<Void> klick = new FutureTask<>(knopf::doClick, null);
    SwingUtilities.invokeLater(klick);
    return klick;
  }

  /** The first component of the given class in c, or null. */
  static <T> T finde(Component c, Class<T> klasse) {
    // Searches depth-first and returns the first match in component order.
    if (klasse.isInstance(c)) return klasse.cast(c);
    if (c instanceof Container)
      for (Component k : ((Container)c).getComponents()) {
        T t = finde(k, klasse);
        if (t != null) return t;
      }
    return null;
  }

  /**
   * The first button whose text equals text exactly, searched depth-first, or null.
   */
  static AbstractButton knopf(Component c, String text) {
    if (c instanceof AbstractButton && text.equals(((AbstractButton)c).getText())) return (AbstractButton)c;
    if (c instanceof Container)
      for (Component k : ((Container)c).getComponents()) {
        AbstractButton b = knopf(k, text);
        if (b != null) return b;
      }
    return null;
  }

  /** Waits for a shown window that holds a component of the class and returns that component. */
  static <T> T warteAuf(Class<T> klasse) throws Exception {
    // 100 tries 100 ms apart give about 10 s.
    for (int n = 0; n < 100; n++) {
      for (Window w : Window.getWindows())
        if (w.isShowing()) {
          T t = finde(w, klasse);
          if (t != null) return t;
        }
      Thread.sleep(100);
    }
    fail("kein Fenster mit " + klasse.getSimpleName());
    return null;
  }

  /** Presses the button with this text in a shown dialog, as the user answers it. */
  static void antworte(String text) throws Exception {
    for (int n = 0; n < 100; n++) {
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof javax.swing.JDialog) {
          AbstractButton b = knopf(w, text);
          if (b != null) {
            edt(b::doClick);
            return;
          }
        }
      Thread.sleep(100);
    }
    fail("kein Dialog mit " + text);
  }

  static BufferedImage bild(JComponent c) throws Exception {
    // The component must already be laid out, since a width or height of 0 makes BufferedImage
    // throw.
    BufferedImage bild = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    edt(() -> {
      Graphics2D g = bild.createGraphics();
      c.paint(g);
      g.dispose();
    });
    return bild;
  }

  /** Whether something dark is drawn within two pixels of (x, y). */
  static boolean gezeichnet(BufferedImage bild, double x, double y) {
    // Checks a 5×5 pixel square, clipped to the image.
    for (int i = (int)x - 2; i <= (int)x + 2; i++)
      for (int j = (int)y - 2; j <= (int)y + 2; j++)
        if (i >= 0 && j >= 0 && i < bild.getWidth() && j < bild.getHeight()) {
          Color c = new Color(bild.getRGB(i, j));
          // Below 450 of 765 counts as dark, so white never counts but pure red (255) does.
          if (c.getRed() + c.getGreen() + c.getBlue() < 450) return true;
        }
    return false;
  }
}
