/*
 * Opens a KonstruktionFrame with an EditorPanel as its source and checks parsing, drawing, mouse
 * modes, view parameters, tooltips and printing. Drawing is tested by painting userspace into an
 * image and looking for dark pixels at device positions. dx and dy map user coordinates through
 * the current view, so they must be called after each view change. maus dispatches synthetic
 * events on the event thread, and ziehe builds press, drag and release from them.
 */
package browser;

import static browser.SwingHilfe.bild;
import static browser.SwingHilfe.edt;
import static browser.SwingHilfe.finde;
import static browser.SwingHilfe.gezeichnet;
import static browser.SwingHilfe.menue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

import telvarex.GeoObj;
import view.BasicDrawer;
import view.UserSpacePrinter;

/**
 * The construction window on an EditorPanel as its Source, as KonEdit and KonApplet join them.
 */
public class KonstruktionFrameTest {

  /**
   * STANDARD is the zoom the view starts with; expected zoom and pan are given in multiples of it.
   */
  private static final double EPS = 1e-9, STANDARD = 28.346456692913385;

  private EditorPanel editor;
  private KonstruktionFrame frame;

  /**
   * The empty second step returns only after events queued during the first, such as the first
   * parse and paint, have run.
   */
  private void oeffne(String text) throws Exception {
    edt(() -> {
      editor = new EditorPanel(null);
      editor.setText(text);
      frame = new KonstruktionFrame("Test", editor, true);
      frame.setVisible(true);
    });
    edt(() -> {});
  }

  @After
  public void schliessen() throws Exception {
    edt(() -> { if (frame != null) frame.dispose(); });
  }

  private double dx(double x) { return frame.userspace.getDevX(x); }
  private double dy(double y) { return frame.userspace.getDevY(y); }

  private void maus(int id, double x, double y, int modifiers) throws Exception {
    MouseEvent ev = new MouseEvent(frame.userspace, id, System.currentTimeMillis(), modifiers, (int)x, (int)y, 1, false, MouseEvent.BUTTON1);
    edt(() -> frame.userspace.dispatchEvent(ev));
  }

  /**
   * The release gets its own modifiers because Shift at release decides zooming out.
   */
  private void ziehe(double x1, double y1, double x2, double y2, int modifiers, int loslassen) throws Exception {
    maus(MouseEvent.MOUSE_PRESSED, x1, y1, modifiers);
    maus(MouseEvent.MOUSE_DRAGGED, x2, y2, modifiers);
    maus(MouseEvent.MOUSE_RELEASED, x2, y2, loslassen);
  }

  private GeoObj objekt(String name) {
    return (GeoObj)frame.getDeclared().getObject(name);
  }

  @Test
  public void parsenUndZeichnen() throws Exception {
    oeffne("P = Punkt(1,2);\nZeichner(P);");
    assertEquals("ok...", frame.statuszeile.getText());
    BufferedImage bild = bild(frame.userspace);
    // P is drawn at its device position, and nothing at (3,2).
    assertTrue(gezeichnet(bild, dx(1), dy(2)));
    assertFalse(gezeichnet(bild, dx(3), dy(2)));

    // The same Zeichner entered twice, parsed anew as Anzeigen does it.
    edt(() -> {
      editor.setText("P = Punkt(3,2);\nz = Zeichner(P);\nz;");
      // Parsing twice, with the Zeichner named and then repeated as "z;", must still end in
      // "ok...".
      frame.update();
      frame.update();
    });
    assertEquals("ok...", frame.statuszeile.getText());
    assertTrue(gezeichnet(bild(frame.userspace), dx(3), dy(2)));
  }

  @Test
  public void parseFehlerInDerStatuszeileUndCursorImEditor() throws Exception {
    // The status line gets the message plus "(line:column)", and the caret moves there: (1:5) is
    // offset 5. For "(2:-1)" after the last line, the caret goes to the text's end, offset 14.
    oeffne("P = Q;\nZeichner(P);");
    JTextArea text = finde(editor, JTextArea.class);
    assertEquals("Es gibt kein Objekt namens Q. (1:5)", frame.statuszeile.getText());
    assertEquals(5, text.getCaretPosition());
    edt(() -> {
      editor.setText("P = Punkt(1,2)");
      frame.update();
    });
    assertEquals("';' fehlt. (2:-1)", frame.statuszeile.getText());
    assertEquals(14, text.getCaretPosition());
  }

  @Test
  public void bewegenZiehtDenFreienPunktUndWasDaranHaengt() throws Exception {
    oeffne("A = VarPunkt(0,0);\nB = VarPunkt(2,0);\nM = Mittelpunkt(A,B);\nZeichner(M);");
    edt(menue(frame.getJMenuBar(), "Maus", "Bewegen")::doClick);
    // Dragging from A's pixel to (100,50) puts A at that pixel's user position. M recomputes to
    // the midpoint with B, and B stays at x=2; Bewegen leaves the view, so the pixel maps the same
    // afterwards.
    ziehe(dx(0), dy(0), 100, 50, 0, 0);
    double x = frame.userspace.getUserX(100), y = frame.userspace.getUserY(50);
    assertEquals(x, objekt("A").getX(), EPS);
    assertEquals(y, objekt("A").getY(), EPS);
    assertEquals((x + 2) / 2, objekt("M").getX(), EPS);
    assertEquals(y / 2, objekt("M").getY(), EPS);
    assertEquals(2, objekt("B").getX(), EPS);
    assertTrue(gezeichnet(bild(frame.userspace), dx((x + 2) / 2), dy(y / 2)));
  }

  @Test
  public void schwenkenVerschiebtDieAnsicht() throws Exception {
    oeffne("P = Punkt(1,2);\nZeichner(P);");
    edt(menue(frame.getJMenuBar(), "Maus", "Schwenken")::doClick);
    ziehe(100, 100, 150, 120, 0, 0);
    // The view starts with its corner at (-7,4). Dragging 50 px right and 20 px down shifts the
    // corner by −50/STANDARD in x and +20/STANDARD in y, because user y grows upward.
    assertEquals(-7 - 50 / STANDARD, frame.userspace.getUserX(), EPS);
    assertEquals(4 + 20 / STANDARD, frame.userspace.getUserY(), EPS);
    assertTrue(gezeichnet(bild(frame.userspace), dx(1), dy(2)));
  }

  @Test
  public void zoomenMitStrgRahmenHineinUndMitUmschaltHinaus() throws Exception {
    oeffne("P = Punkt(1,2);\nZeichner(P);");
    edt(menue(frame.getJMenuBar(), "Maus", "Zoomen")::doClick);
    // Without Ctrl the drag draws no frame, and the zoom stays STANDARD.
    ziehe(100, 50, 200, 100, 0, 0);
    assertEquals("ohne Strg kein Rahmen", STANDARD, frame.userspace.getZoom(), EPS);

    // The Ctrl frame from (200,40) to (300,90) is 100 × 50 px. The zoom grows by min(w/100, h/50),
    // so the whole frame fits the panel, and its top-left corner becomes the view's corner.
    double x = frame.userspace.getUserX(200), y = frame.userspace.getUserY(40);
    double w = frame.userspace.getWidth(), h = frame.userspace.getHeight();
    ziehe(200, 40, 300, 90, InputEvent.CTRL_DOWN_MASK, InputEvent.CTRL_DOWN_MASK);
    assertEquals(STANDARD * Math.min(w / 100, h / 50), frame.userspace.getZoom(), 1e-6);
    assertEquals(x, frame.userspace.getUserX(), EPS);
    assertEquals(y, frame.userspace.getUserY(), EPS);
    assertTrue(gezeichnet(bild(frame.userspace), dx(1), dy(2)));

    double zoom = frame.userspace.getZoom();
    // The same drag with Shift at release zooms out.
    ziehe(100, 50, 200, 100, InputEvent.CTRL_DOWN_MASK, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
    assertTrue(frame.userspace.getZoom() < zoom);
  }

  @Test
  public void anzeigeparameter() throws Exception {
    oeffne("P = Punkt(1,2);\nZeichner(P);");
    // P(1,2) lies 2 units right of and 1 unit below the corner (-1,3). At zoom 2·STANDARD this is
    // pixel (2·2·STANDARD, 1·2·STANDARD).
    edt(() -> frame.setZoomLinksOben(2, -1, 3));
    assertEquals(2 * STANDARD, frame.userspace.getZoom(), EPS);
    assertEquals(-1, frame.userspace.getUserX(), EPS);
    assertEquals(3, frame.userspace.getUserY(), EPS);
    assertTrue(gezeichnet(bild(frame.userspace), 2 * 2 * STANDARD, 1 * 2 * STANDARD));
  }

  @Test
  public void tooltipNenntDieObjekteUnterDerMaus() throws Exception {
    // The tooltip names what lies under the pointer: P at its point, and k at (2,2) on its
    // radius-1 circle. At (5,-2) there is nothing, so the tooltip is null.
    oeffne("P = VarPunkt(1,2);\nk = Kreis(P,1);");
    assertEquals("<html>P</html>", tooltip(dx(1), dy(2)));
    assertEquals("<html>k</html>", tooltip(dx(2), dy(2)));
    assertNull(tooltip(dx(5), dy(-2)));
  }

  private String tooltip(double x, double y) {
    return frame.userspace.getToolTipText(new MouseEvent(frame.userspace, MouseEvent.MOUSE_MOVED, 0, 0, (int)x, (int)y, 0, false));
  }

  @Test
  public void druckenZeichnetDieSeiteUndDieAnzeigeFolgtDanachDerAnsicht() throws Exception {
    oeffne("P = Punkt(1,-2);\nZeichner(P);");
    // What UserSpacePrinter.print(String, boolean) sets up once the print dialog is confirmed.
    UserSpacePrinter drucker = new UserSpacePrinter(frame.getDeclared()) {{
      // Drawing starts at the imageable origin of the page format.
      schieb = AffineTransform.getTranslateInstance(papier.getImageableX(), papier.getImageableY());
      drawer = new BasicDrawer(this, declared, false);
    }};
    BufferedImage seite = new BufferedImage(596, 842, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = seite.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 596, 842);
    // The construction fills one page only.
    assertEquals(Printable.PAGE_EXISTS, drucker.print(g, new PageFormat(), 0));
    assertEquals(Printable.NO_SUCH_PAGE, drucker.print(g, new PageFormat(), 1));
    g.dispose();
    double rand = 1.5 * STANDARD;
    // P(1,-2) is expected 1 and 2 STANDARD units right of and below a margin of 1.5 STANDARD on
    // each axis.
    assertTrue(gezeichnet(seite, rand + 1 * STANDARD, rand + 2 * STANDARD));

    // After printing, the screen view still follows a change of its corner.
    edt(() -> frame.userspace.setLinksOben(new Point2D.Double(-6, 4)));
    assertTrue(gezeichnet(bild(frame.userspace), dx(1), dy(-2)));
  }
}
