/*
 * Runs KonApplet in a JFrame with an AppletStub that answers getParameter from the map, and checks
 * how parameters choose the text, the view and whether the editor is shown. starte stores the
 * title, which fenster uses to pick this run's KonstruktionFrame out of all windows. schliessen
 * runs after each test and is also called mid-test to restart with other parameters. All Swing
 * work goes through edt on the event thread.
 */
package browser;

import static browser.SwingHilfe.edt;
import static browser.SwingHilfe.finde;
import static browser.SwingHilfe.knopf;
import static browser.SwingHilfe.menue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The applet with the test's own AppletStub, in a JFrame as the applet host puts it.
 */
@SuppressWarnings("removal")
public class KonAppletTest {

  /**
   * The folder is both code base and document base, so a relative "konstruktionsURL" such as
   * "k.txt" resolves into it.
   */
  @Rule
  public TemporaryFolder ordner = new TemporaryFolder();

  /**
   * Kept across restarts within a test, so a test removes keys it no longer wants.
   */
  private final Map<String, String> parameter = new HashMap<>();
  private KonApplet applet;
  private JFrame host;

  /**
   * The stub is set before init and start because the applet reads its parameters through it.
   */
  private void starte(String titel) throws Exception {
    parameter.put("titel", titel);
    URL basis = ordner.getRoot().toURI().toURL();
    edt(() -> {
      applet = new KonApplet();
      applet.setStub(new AppletStub() {
        public boolean isActive() { return true; }
        public URL getDocumentBase() { return basis; }
        public URL getCodeBase() { return basis; }
        public String getParameter(String name) { return parameter.get(name); }
        public AppletContext getAppletContext() { return null; }
        public void appletResize(int width, int height) {}
      });
      host = new JFrame();
      host.getContentPane().add(applet);
      applet.init();
      applet.start();
      host.setSize(500, 400);
      host.setVisible(true);
    });
  }

  @After
  public void schliessen() throws Exception {
    edt(() -> {
      applet.stop();
      host.dispose();
    });
  }

  /**
   * Window.getWindows can still list frames of an earlier start, so the match on the title set by
   * starte picks out this run's frame; each start uses its own title.
   */
  private KonstruktionFrame fenster() {
    for (Window w : Window.getWindows())
      if (w instanceof KonstruktionFrame && parameter.get("titel").equals(((KonstruktionFrame)w).getTitle()))
        return (KonstruktionFrame)w;
    return null;
  }

  /**
   * Null when the content pane holds no EditorPanel, as with "editierbar" = "nein".
   */
  private EditorPanel editor() {
    return finde(applet.getContentPane(), EditorPanel.class);
  }

  @Test
  public void konstruktionAlsTextOderAusDerDatei() throws Exception {
    // ";;;" in the parameter becomes a line break in the editor.
    parameter.put("konstruktion", "P = Punkt(1,2);;;Zeichner(P);");
    starte("A1 Text");
    assertEquals("P = Punkt(1,2);\nZeichner(P);", editor().getText());
    assertNotNull(fenster().getDeclared().getObject("P"));
    schliessen();

    // The file's CRLF endings reach the editor as '\n', and the final line break is kept.
    Files.write(new File(ordner.getRoot(), "k.txt").toPath(), "Q = Punkt(0,0);\r\nZeichner(Q);\r\n".getBytes("UTF-8"));
    parameter.remove("konstruktion");
    parameter.put("konstruktionsURL", "k.txt");
    parameter.put("zoom", "2");
    parameter.put("links", "-1");
    parameter.put("oben", "3");
    starte("A1 Datei");
    assertEquals("Q = Punkt(0,0);\nZeichner(Q);\n", editor().getText());
    KonstruktionFrame frame = fenster();
    assertNotNull(frame.getDeclared().getObject("Q"));
    // "zoom" 2 doubles the standard zoom, and "links"/"oben" set the user coordinates of the
    // view's top-left corner.
    assertEquals(2 * 28.346456692913385, frame.userspace.getZoom(), 1e-9);
    assertEquals(-1, frame.userspace.getUserX(), 1e-9);
    assertEquals(3, frame.userspace.getUserY(), 1e-9);
  }

  @Test
  public void anzeigenUndReset() throws Exception {
    parameter.put("konstruktion", "P = Punkt(1,2);;;Zeichner(P);");
    starte("A2");
    // Anzeigen parses the edited text rather than the parameter, and Reset puts back the text from
    // the parameter.
    edt(() -> editor().setText("R = Punkt(3,3);"));
    edt(knopf(applet, "Anzeigen")::doClick);
    assertTrue(fenster().isShowing());
    assertNotNull(fenster().getDeclared().getObject("R"));
    edt(knopf(applet, "Reset")::doClick);
    assertEquals("P = Punkt(1,2);\nZeichner(P);", editor().getText());
  }

  @Test
  public void nurAnzeigeUndFreigeben() throws Exception {
    parameter.put("konstruktion", "P = Punkt(1,2);;;Zeichner(P);");
    // Only the view shows at first. "freigeben" moves the menu bar from the applet to the frame,
    // adds the editor and shows the status line.
    parameter.put("editierbar", "nein");
    starte("A3");
    KonstruktionFrame frame = fenster();
    assertTrue(frame.userspace.isShowing());
    assertNull(editor());
    edt(menue(applet.getJMenuBar(), "Ansicht", "freigeben")::doClick);
    assertTrue(frame.isShowing());
    assertTrue(frame.userspace.isShowing());
    assertTrue(frame.statuszeile.isShowing());
    assertEquals("ok...", frame.statuszeile.getText());
    assertNotNull(frame.getJMenuBar());
    assertNull(applet.getJMenuBar());
    assertNotNull(editor());
  }
}
