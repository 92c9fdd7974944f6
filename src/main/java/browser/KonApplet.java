package browser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Applet für die Anzeige eines Konstruktionstextes.
 */
public class KonApplet extends JApplet implements ActionListener {
  private URL url;
  private AnzeigeFenster anzeigefenster = null;
  private static final String gehtNicht = "Die Konstruktion kann nicht geladen werden.\n";
  private JButton anzeigeButton, resetButton;
  private Container editableContentPane = getContentPane();
  private EditorPanel editor;
  
  public KonApplet() {
    JPanel hoch = new JPanel();
    anzeigeButton = new JButton("Anzeigen");
    anzeigeButton.addActionListener(this);
    anzeigeButton.setToolTipText("Anzeigefenster einblenden");
    anzeigeButton.setMnemonic(KeyEvent.VK_A);
    hoch.add(anzeigeButton);
    resetButton = new JButton("Reset");
    resetButton.addActionListener(this);
    resetButton.setToolTipText("ursprünglichen Text wieder herstellen");
    hoch.add(resetButton);
    editableContentPane.add(hoch, BorderLayout.NORTH);
    editor = new EditorPanel(null);
    editableContentPane.add(editor, BorderLayout.CENTER);
  }
  
  public void actionPerformed(ActionEvent evt) {
    Object quelle = evt.getSource();
    if (quelle == anzeigeButton) {
      // anzeigefenster is set only in init(), so the buttons rely on init having run.
      anzeigefenster.update();
      anzeigefenster.show();
    } else if (quelle == resetButton) {
      reset();
    }
  }

  public void init() {
    String s = this.getParameter("titel");
    if (s == null) s = "Konstruktionsfenster";
    // An inline "konstruktion" parameter takes precedence; then url stays null and reset() reads
    // the text from the parameter.
    if (this.getParameter("konstruktion") != null) url = null;
    else {
      try {
        url = new URL(this.getCodeBase(), this.getParameter("konstruktionsURL"));
      } catch (MalformedURLException e) {
        url = null;
        editor.setText(gehtNicht + e.toString());
      }
    }
    // The editor is filled before the frame is built, because KonstruktionFrame gets this editor
    // as its source.
    reset();
    final KonstruktionFrame kf = new KonstruktionFrame(s, editor, false);
    String zoom = getParameter("zoom");
    // A non-numeric zoom, links or oben parameter makes parseDouble throw here.
    double visibleDim = (zoom==null) ? 1.0 : Double.parseDouble(zoom);
    String links = getParameter("links");
    double x1 = (links==null) ? -7.0 : Double.parseDouble(links);
    String oben = getParameter("oben");
    double y1 = (oben==null) ? 4.0 : Double.parseDouble(oben);
    kf.setZoomLinksOben(visibleDim, x1, y1);
    anzeigefenster = kf;
    String set = this.getParameter("editierbar");
    // In view-only mode the frame's content pane and menu bar are shown inside the applet. The
    // added "freigeben" item hands the menu bar and content pane back to the frame, opens it, and
    // restores the editor pane.
    if (set != null && set.equals("nein")) {      // nur Anzeige; Menüpunkt "freigeben" stellt den Editor wieder her
      this.setContentPane(kf.getContentPane());
      final JMenuBar bar = kf.getJMenuBar();
      this.setJMenuBar(bar);
      bar.getMenu(bar.getMenuCount()-1).add(new AbstractAction("freigeben"){
      	  public void actionPerformed(ActionEvent e) {
      		  final JMenuBar bar = KonApplet.this.getJMenuBar();
      		  kf.setJMenuBar(bar);
      		  kf.setContentPane(KonApplet.this.getContentPane());
      		  kf.show();
      		  KonApplet.this.setJMenuBar(null);
      		  KonApplet.this.setContentPane(editableContentPane);
      		  KonApplet.this.invalidate();
      	  }
      });
    }
  }
  
  public void stop() {
    anzeigefenster.dispose();
  }

  // ersetzt alle Vorkommen von pattern in str durch replace
  private static String replace(String str, String pattern, String replace) { 
    if (str == null || str.length() < 1) return str;
    int s = -1;
    int plength = pattern.length();
    StringBuffer result = new StringBuffer(str);
    // Searching resumes just after the replaced position, so a pattern that has been replaced is
    // not found again. Example: "a;;b" with ";;"→"\n" gives "a\nb".
    while ((s = result.indexOf(pattern, s + 1)) >= 0) {
      result.replace(s, s + plength, replace);
    }
    return result.toString(); 
  }
  
  private void reset() {
    if (url == null) {      // direkt im Applet-Text enthaltener Konstruktionstext
      String s = this.getParameter("konstruktion");
      if (s != null) {
        // Single-line text uses ";;" as a line break. Example: "x;;;y" becomes "x\n;y" and then
        // "x;\ny".
        if (s.indexOf('\n') < 0) {  // Text ohne Zeilenumbrüche
          s = replace(s, ";;", "\n");
          s = replace(s, "\n;", ";\n");
        } else {                    // Text mit Zeilenumbrüchen
          // Text that already has line breaks keeps them; ";;;" and ";;" simply collapse to ";".
          s = replace(s, ";;;", ";");
          s = replace(s, ";;", ";");
        }
        editor.setText(s);
      }
    } else {  // Konstruktionstext in einer über die URL ansprechbaren Datei
      BufferedReader input = null;
      try {
        input = new BufferedReader(new InputStreamReader(url.openStream()));
        StringBuffer bs = new StringBuffer(1000);
        int ch;
        // Dropping '\r' leaves only '\n' line ends in the editor.
        while ((ch = input.read()) != -1) {  // '\r' wird übersprungen
          if (ch != '\r') bs.append((char)ch);
        }
        editor.setText(bs.toString());
      } catch (Exception e) {
        editor.setText(gehtNicht + e.toString());
      } finally {
        try {
          if (input != null) input.close();
        } catch (IOException e) {}
      }
    }
  }
  
  /**
   * getParameterInfo() - returns information about the parameters
   * handled by this applet.  A two dimensional array of strings is returned
   * Each Element of the array describes one parameter.  Each parameter
   * consists of 3 fields: the name of the parameter: the type of the
   * parameter, and a textual description of the parameter.
   */
  public String[][] getParameterInfo() {
    final String[][] pinfo = {
      {"konstruktionsURL", "String", "darzustellende Konstruktionsdatei"},
      {"konstruktion", "String", "darzustellender Konstruktionstext"},
      {"editierbar", "String", "nein=nur Anzeige der Zeichnung"},
      {"titel", "String", "Überschrift für das Darstellungsfenster"},
      {"zoom", "double", "Zoomfaktor der Zeichnung"},
      {"links", "double", "linker Rand der Zeichnung"},
      {"oben", "double", "oberer Rand der Zeichnung"},
    };
    return pinfo;
  }
  
}
