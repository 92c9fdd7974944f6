/*
 * Drives KonEdit through its menus and answers the dialogs they open as a user would. menuePunkt
 * clicks on the event thread without waiting, presses the given buttons in order from the test
 * thread, then waits for the click to end. The title carries a trailing '*' while the text differs
 * from what was loaded or saved. schliessen disposes the construction frame and the editor after
 * each test.
 */
package browser;

import static browser.SwingHilfe.antworte;
import static browser.SwingHilfe.edt;
import static browser.SwingHilfe.finde;
import static browser.SwingHilfe.menue;
import static browser.SwingHilfe.spaeter;
import static browser.SwingHilfe.warteAuf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor as the user runs it: through its menus, its dialogs answered as a user would.
 */
public class KonEditTest {

  @Rule
  public TemporaryFolder ordner = new TemporaryFolder();

  /**
   * Can stay null when the window search in oeffnenAlsArgumentUndUnlesbareDatei finds nothing;
   * schliessen then does nothing.
   */
  private KonEdit edit;

  private void starte() throws Exception {
    edt(() -> edit = new KonEdit("Konstruktionstext"));
  }

  @After
  public void schliessen() throws Exception {
    edt(() -> {
      if (edit == null) return;
      edit.konstrFrame.dispose();
      edit.dispose();
    });
  }

  /**
   * Setting the inner JTextArea's text marks the document as changed, so the title gains '*'.
   */
  private void tippe(String text) throws Exception {
    JTextArea area = finde(edit.editor, JTextArea.class);
    edt(() -> area.setText(text));
  }

  private File datei(String name, String text) throws Exception {
    File f = new File(ordner.getRoot(), name);
    Files.write(f.toPath(), text.getBytes(Charset.defaultCharset()));
    return f;
  }

  private String inhalt(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), Charset.defaultCharset());
  }

  /**
   * A modal dialog would block an invokeAndWait, so the click is queued with spaeter. klick.get
   * allows 10 seconds and rethrows anything the action threw.
   */
  private void menuePunkt(String menue, String punkt, String... antworten) throws Exception {
    FutureTask<Void> klick = spaeter(menue(edit.getJMenuBar(), menue, punkt));
    for (String antwort : antworten) antworte(antwort);
    klick.get(10, TimeUnit.SECONDS);
  }

  /**
   * Changed text makes "Neu" ask about saving; "Nein" discards, empties the editor and resets the
   * title to "unbenannt...".
   */
  @Test
  public void neuFragtBeiGeaendertemTextUndLeert() throws Exception {
    starte();
    tippe("P = Punkt(1,2);");
    assertEquals("Konstruktionstext*", edit.getTitle());
    menuePunkt("Datei", "Neu", "Nein");
    assertEquals("", edit.editor.getText());
    assertEquals("unbenannt...", edit.getTitle());
  }

  @Test
  public void oeffnenAlsArgumentUndUnlesbareDatei() throws Exception {
    File f = datei("dreieck.txt", "P = Punkt(1,2);\r\nZeichner(P);\r\n");
    // A path argument opens a window titled with that path, and CRLF reaches the editor as '\n'.
    edt(() -> KonEdit.main(new String[] { f.getPath() }));
    for (Window w : Window.getWindows())
      if (w instanceof KonEdit && w.isShowing() && f.toString().equals(((KonEdit)w).getTitle())) edit = (KonEdit)w;
    assertNotNull("kein Editor mit dem Dateinamen als Titel", edit);
    assertEquals("P = Punkt(1,2);\nZeichner(P);\n", edit.editor.getText());

    // A missing file puts a message into the editor instead of throwing. The next Speichern opens
    // the chooser, and after cancelling, f is unchanged.
    edt(() -> edit.load(new File(ordner.getRoot(), "fehlt.txt")));
    assertTrue(edit.editor.getText().startsWith("Die Konstruktion kann nicht geladen werden.\n"));
    FutureTask<Void> klick = spaeter(menue(edit.getJMenuBar(), "Datei", "Speichern"));
    edt(warteAuf(JFileChooser.class)::cancelSelection);
    klick.get(10, TimeUnit.SECONDS);
    assertEquals("P = Punkt(1,2);\r\nZeichner(P);\r\n", inhalt(f));

    // The filter accepts ".txt" and names without an extension, and rejects ".png".
    JFileChooser waehler = edit.chooser;
    assertTrue(waehler.getFileFilter().accept(new File("k.txt")));
    assertTrue(waehler.getFileFilter().accept(new File("konstruktion")));
    assertFalse(waehler.getFileFilter().accept(new File("bild.png")));
  }

  /**
   * Saving to the loaded file writes the text exactly as typed and removes the '*'.
   */
  @Test
  public void speichernSchreibtDenTextUndLoeschtDenStern() throws Exception {
    File f = datei("k.txt", "alt");
    starte();
    edt(() -> edit.load(f));
    tippe("Q = Punkt(0,0);");
    assertEquals(f + "*", edit.getTitle());
    menuePunkt("Datei", "Speichern");
    assertEquals("Q = Punkt(0,0);", inhalt(f));
    assertEquals(f.toString(), edit.getTitle());
  }

  /**
   * Choosing an existing file asks before overwriting. "Nein" writes nothing, sets no file and
   * keeps the '*'.
   */
  @Test
  public void neinZumUeberschreibenSchreibtNichts() throws Exception {
    File f = datei("k.txt", "alt");
    starte();
    tippe("neu");
    FutureTask<Void> klick = spaeter(menue(edit.getJMenuBar(), "Datei", "Speichern"));
    JFileChooser waehler = warteAuf(JFileChooser.class);
    edt(() -> {
      waehler.setSelectedFile(f);
      waehler.approveSelection();
    });
    antworte("Nein");
    klick.get(10, TimeUnit.SECONDS);
    assertEquals("alt", inhalt(f));
    assertNull(edit.file);
    assertEquals("Konstruktionstext*", edit.getTitle());
  }

  /**
   * "Abbrechen" keeps the window and text. Then "Ja" saves into a missing directory; the save
   * fails, so the window stays open and the '*' remains.
   */
  @Test
  public void beendenBleibtOffenBeiAbbrechenUndFehlgeschlagenemSpeichern() throws Exception {
    starte();
    tippe("P = Punkt(1,2);");
    menuePunkt("Datei", "Beenden", "Abbrechen");
    assertTrue(edit.isShowing());
    assertEquals("P = Punkt(1,2);", edit.editor.getText());

    FutureTask<Void> klick = spaeter(menue(edit.getJMenuBar(), "Datei", "Beenden"));
    antworte("Ja");
    JFileChooser waehler = warteAuf(JFileChooser.class);
    edt(() -> {
      waehler.setSelectedFile(new File(ordner.getRoot(), "fehlt/k.txt"));
      waehler.approveSelection();
    });
    // The message that the text was not saved.
    antworte("OK");
    klick.get(10, TimeUnit.SECONDS);
    assertTrue(edit.isShowing());
    assertEquals("Konstruktionstext*", edit.getTitle());
  }

  /**
   * Anzeigen parses into konstrFrame, which takes the editor's "unbenannt..." title and reports
   * "ok...".
   */
  @Test
  public void anzeigenOeffnetDasKonstruktionsfenster() throws Exception {
    starte();
    tippe("P = Punkt(1,2);\nZeichner(P);");
    menuePunkt("Konstruktion", "Anzeigen");
    KonstruktionFrame frame = (KonstruktionFrame)edit.konstrFrame;
    assertTrue(frame.isShowing());
    assertEquals("unbenannt...", frame.getTitle());
    assertEquals("ok...", frame.statuszeile.getText());
    assertNotNull(frame.getDeclared().getObject("P"));
  }
}
