package browser;

import basic.KonFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Ein Editor zum Erzeugen von Konstruktionsdateien.
 */
public class KonEdit extends JFrame implements ActionListener, DocumentListener {
  private static final String MENU_NEWF = "Neu";
  private static final String MENU_OPEN = "Öffnen";
  private static final String MENU_SAVE = "Speichern";
  private static final String MENU_SAAS = "Speichern unter";
  private static final String MENU_ENDE = "Beenden";
  private static final String MENU_SHOW = "Anzeigen";
  private static final String gehtNicht = "Die Konstruktion kann nicht geladen werden.\n";
  private static final String UNBENANNT = "unbenannt...";

  protected File file = null;
  protected JFileChooser chooser = new JFileChooser();
  protected EditorPanel editor;
  protected AnzeigeFenster konstrFrame;
  private boolean changed;

  public KonEdit(String titel) {
    super(titel);

    // für neues File-Dialog-Fenster
    chooser.setFileFilter(new KonFilter());

    changed = false;

    // Fenster schließen
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // Menu
    JMenuBar mbar = new JMenuBar();
    this.setJMenuBar(mbar);
    JMenu menu = new JMenu("Datei");
    menuItem(menu, MENU_NEWF, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
    menuItem(menu, MENU_OPEN, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
    menuItem(menu, MENU_SAVE, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
    menuItem(menu, MENU_SAAS, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
    menu.addSeparator();
    menuItem(menu, MENU_ENDE, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
    mbar.add(menu);
    menu = new JMenu("Konstruktion");
    menuItem(menu, MENU_SHOW, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    mbar.add(menu);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        shutDown();
      }
    });

    editor = new EditorPanel(this);
    this.getContentPane().add(editor);

    this.setSize(400, 300);
    this.setVisible(true);
    
    // The display frame reads its text from this editor, so it is created after the editor exists.
    konstrFrame = new KonstruktionFrame(titel, editor, true);
  }
  
  /**
   * erzeugt ein neues MenuItem für das JMenu und gibt es zurück
   */
  private JMenuItem menuItem(JMenu menu, String text, KeyStroke accelerator) {
    JMenuItem item = new JMenuItem(text);
    item.setAccelerator(accelerator);
    item.addActionListener(this);
    menu.add(item);
    return item;
  }
  
  public void actionPerformed(ActionEvent evt) {
    String act = evt.getActionCommand();
    if (act.equals(MENU_NEWF)) {
      neu();
    } else if (act.equals(MENU_OPEN)) {
      load(null);
    } else if (act.equals(MENU_SAVE)) {
      save();
    } else if (act.equals(MENU_SAAS)) {
      saveas();
    } else if (act.equals(MENU_ENDE)) {
      shutDown();
    } else if (act.equals(MENU_SHOW)) {
      konstrFrame.setTitle(file == null ? UNBENANNT : file.toString());
      konstrFrame.update();
      konstrFrame.show();
    }
  }

  /**
   * die Anwendung beenden
   */
  public void shutDown() {
    // Cancelling the save question keeps the application running.
    if (dontLoose() < 0) return;
    System.exit(0);
  }

  /**
   * Nachfragen, ob die Datei zuerst gespeichert werden soll, wenn sie verändert wurde.
   * Rückgabe-Wert: 1: ja; 0: nein; -1: abgebrochen
   */
  private int dontLoose() {
    if (! changed) return 0;
    Object[] options = { "Ja", "Nein", "Abbrechen" };
    int frage = JOptionPane.showOptionDialog(null, "Die Datei wurde verändert.\nWollen Sie sie abspeichern?", "Achtung!", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE, null, options, options[0]);
    switch (frage) {
      case JOptionPane.YES_OPTION:
        if (file == null) saveas(); else save();
        // A cancelled or failed save leaves the text changed and counts as cancelled.
        return changed ? -1 : 1;
      case JOptionPane.NO_OPTION:
        return 0;
      default:  // auch JOptionPane.CLOSED_OPTION
        return -1;
    }
  }

  /**
   * Leere Datei erzeugen, wenn Erlaubnis erteilt wird.
   */
  protected void neu() {
    if (dontLoose() < 0) return;
    file = null;
    editor.setText("");
    this.setTitle(UNBENANNT);
    stern(false);
  }
  
  /**
   * Datei einlesen:
   *  Wenn Datei nicht angegeben: öffne file-Dialog
   *  Verändern des Titels
   *  stern(false)
   */
  protected void load(File f) {
    if (dontLoose() < 0) return;
    if (f == null) {
      if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
      f = chooser.getSelectedFile();
    } else {
      // Given a file, the chooser opens in that file's directory for later dialogs.
      chooser.setCurrentDirectory(f);
    }
    BufferedReader input = null;
    try {
      input = new BufferedReader(new FileReader(f));
      StringBuffer bs = new StringBuffer(1000);
      int ch;
      while ((ch = input.read()) != -1) {   // '\r' wird übersprungen
        if (ch != '\r') bs.append((char)ch);
      }
      editor.setText(bs.toString());
      this.setTitle(f.toString());
      file = f;
      stern(false);
    } catch (Exception e) {
      // The text no longer belongs to the old file, so a later save asks for a name.
      file = null;
      this.setTitle(UNBENANNT);
      changed = false;
      editor.setText(gehtNicht + e.toString());
    } finally {
      try {
        if (input != null) input.close();
      } catch (IOException e) {}
    }
  }

  /**
   * Speichert den Text in "file"; ist noch keine Datei gesetzt, wird zuerst saveas() aufgerufen.
   */
  protected void save() {
    // Without a file, saveas() asks for one and saves itself; if the dialog is cancelled or
    // overwriting is refused, nothing is saved.
    if (file == null) {
      saveas();
      return;
    }
    BufferedWriter out = null;
    try {
      out = new BufferedWriter(new FileWriter(file));
      out.write(editor.getText());
      // changed is forced to true so that stern(false) does not return early and always resets the
      // title without the star.
      changed = true;
      stern(false);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, "Die Datei kann nicht gespeichert werden.\n" + e, "Achtung!", JOptionPane.ERROR_MESSAGE);
    } finally {
      try {
        if (out != null) out.close();
      } catch (IOException e) {}
    }
  }
  
  /**
   * Öffnet file-Dialog, um den Namen der der Datei zu ermitteln, bevor sie eventuell überschrieben
   * wird. (Es wird nur nachgefragt, wenn die dadurch ermittelte Datei bereits existiert.)
   * Verändern des Titels
   * stern(false)
   */
  protected void saveas() {
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      File f = chooser.getSelectedFile();
      if (f.exists()) {
        Object[] options = { "Ja", "Nein" };
        int frage = JOptionPane.showOptionDialog(null, "Es existiert bereits eine Datei mit dem Namen\n" + f + ".\n\nWollen Sie sie überschreiben?",
                    "Achtung!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
        if (frage != JOptionPane.YES_OPTION) return;
      }
      // save() sees a file already set here, so it does not call saveas() again.
      file = f;
      save();
    }
  }

  // DocumentListener-Methoden für das Dokument im EditorPanel
  public void changedUpdate(DocumentEvent e) { stern(true); }
  public void insertUpdate(DocumentEvent e) { stern(true); }
  public void removeUpdate(DocumentEvent e) { stern(true); }

  /**
   * Ist changed true, so setzt diese Funktion einen Stern hinter den Namen im Fenster-Titel.
   * Andernfalls ist gewährleistet, dass kein Stern im Titel enthalten ist.
   * Wenn "belegt" == changed, dann geschieht nichts.
   */
  private void stern(boolean belegt) {
    // The star is added only on the switch from unchanged to changed, so repeated edits do not
    // stack stars.
    if (changed == belegt) return;
    changed = belegt;
    if (changed) this.setTitle(this.getTitle() + "*");
    else if (file != null) this.setTitle(file.toString());
    else this.setTitle(UNBENANNT);
  }

  public static void main(String[] args) {
    KonEdit konedit = new KonEdit("Konstruktionstext");
    // An optional first argument is opened as a file at startup.
    if (args.length > 0) konedit.load(new File(args[0]));
  }

}
