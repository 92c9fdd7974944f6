/*
 * Swing panel that pairs an editable monospaced text area for construction text with a status bar
 * showing the caret's line and column. As a Source it hands out the current text as a reader and
 * can move the caret to a given line and column. The DocumentListener passed in is attached to the
 * document and hears every edit, including those from setText, while a caret listener keeps the
 * line and column labels current.
 */
package browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.StringReader;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Panel zum Editieren eines Konstruktionstextes
 */
public class EditorPanel extends JPanel implements Source {
  private JTextArea textarea = new JTextArea();
  private JLabel zeile, spalte;

  public EditorPanel(DocumentListener dlst) {
    super(new BorderLayout());

    // textarea
    textarea.setTabSize(2);
    // A fixed-width font keeps the column shown in the status bar equal to the character position
    // on screen.
    textarea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    textarea.setBackground(new Color(220,220,220));
    // zusätzliche Tastenbelegungen für Kopieren, Einfügen und Ausschneiden
    JTextComponent.loadKeymap(textarea.getKeymap(), new JTextComponent.KeyBinding[] {
      new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK), DefaultEditorKit.copyAction),
      new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK), DefaultEditorKit.pasteAction),
      new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK), DefaultEditorKit.cutAction)
      },
      textarea.getActions()
    );
    add(new JScrollPane(textarea), BorderLayout.CENTER);

    // Konsole
    JPanel konsole = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
    konsole.setBorder(new EtchedBorder());
    konsole.add(new JLabel("Zeile: "));
    // The starting values "1" and "0" match a caret at offset 0, because no caret event has fired
    // yet.
    zeile = new JLabel("1");
    konsole.add(zeile);
    konsole.add(new JLabel("    Spalte: "));
    spalte = new JLabel("0");
    konsole.add(spalte);
    add(konsole, BorderLayout.SOUTH);

    // Endmontage
    PlainDocument plain = new PlainDocument();
    // The listener is added before setDocument, so it also hears the remove and insert events that
    // setText fires.
    plain.addDocumentListener(dlst); 
    textarea.setDocument(plain);
    final Caret caret = textarea.getCaret();
    caret.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        int pos = caret.getDot();
        Element root = plain.getDefaultRootElement();
        int lin = root.getElementIndex(pos),
            col = pos - root.getElement(lin).getStartOffset();
        zeile.setText(Integer.toString(lin + 1));
        spalte.setText(Integer.toString(col));
      }
    });
  }
  
  /**
   * JTextArea.setText(String)
   */
  public void setText(String text) {
    textarea.setText(text);
  }
  
  /**
   * JTextArea.getText()
   */
  public String getText() {
    return textarea.getText();
  }
  
  /**
	* Returns a BufferedReader over the text in the JTextArea of this EditorPanel
   */
  public BufferedReader getSourceText() {
    // Each call wraps a new snapshot of the text, so every parse starts at its beginning; the
    // receiver closes it, as Parser does.
    return new BufferedReader(new StringReader(textarea.getText()));
  }

  /**
   * sets cursor position to zeile/spalte
   */
  public void putCursor(int zeile, int spalte) {
    // zeile counts from 1 and spalte from 0, the same as the status line. A line past the last one
    // (the parser's end of text) puts the cursor at the end of the text.
    Element root = textarea.getDocument().getDefaultRootElement();
    Element elem = root.getElement(zeile - 1);
    textarea.getCaret().setDot(elem == null ? textarea.getDocument().getLength() : elem.getStartOffset() + spalte);
    // Focus moves to the text area so the caret is visible and typing resumes at the reported
    // position.
    textarea.requestFocus();
  }
  
}
