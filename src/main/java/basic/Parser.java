package basic;

import telvarex.DreDimFix;
import telvarex.LinDimFix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Reads a construction text statement by statement; each statement is either "name = object;" or
 * "object;" and is added to "declared". The reader works one character at a time, with "ch" as the
 * current character and "lin"/"col" as its position (line counted from 1, column from 0).
 */
public class Parser {
  protected BufferedReader input;
  protected Declared declared;
  protected String line;
  protected int col, lin;
  protected char ch;
  protected boolean stringMode;
  
  /**
   * Interpretiert die Textdatei "file" und trägt die Objekte unter den
   * Namen, mit denen sie definiert wurden, in "declared" ein.
   */
  public Parser(File file, Declared declared) throws FileNotFoundException, ParseException {
    this(new BufferedReader(new FileReader(file)), declared);
  }

  /**
   * Interpretiert den Text, der über "input" erhältlich ist, und trägt die
   * Objekte unter den Namen, mit denen sie definiert wurden, in "declared" ein.
   */
  public Parser(BufferedReader input, Declared declared) throws ParseException {
    // The input is closed in the finally block, so the reader is released even when parsing throws
    // a ParseException.
    this.input = input;
    this.declared = declared;
    try {
      parseInput();
    } finally {
      try {
        input.close();
      } catch (IOException e) {}
    }
  }
  
  /**
   * Interpretiert den Text des Input-Files
   */
  protected void parseInput() throws ParseException {
    stringMode = false;
    lin = 0;
    line = null;
    // False here means the input holds no character at all, not even a comment-free line.
    if (!nextChar()) throw new ParseException("Kein Konstruktionstext vorhanden!", lin, col);
    // skipSpaces returns '\0' only after nextChar has hit end of input, so this loop ends exactly
    // at end of text.
    while (skipSpaces() != '\0') {
      String name = "";
      Object object = null;
      // Only a name followed by '=' comes back as a String; anything else is already the finished
      // object, and "name" stays "" for it.
      Object o = parseObject(true);
      if (o instanceof String) {
        name = (String)o;
        if (name.startsWith("_"))
          throw new ParseException(name + " beginnt mit einem '_', was links von '=' verboten ist.", lin, col);
        else if (declared.objectExists(name))
          throw new ParseException(name + " ist schon definiert.", lin, col);
        // The right-hand side may not define a name itself, so "a = b = ..." is rejected.
        o = parseObject(false);
      }
      skipSpaces();
      // Every statement must end with ';', including the last one in the text.
      if (ch == ';') nextChar(); else throw new ParseException("';' fehlt.", lin, col);
      declared.addObject(name, o);
    }
    try {
      input.close();
    } catch (IOException e) {}
  }
  
  /**
   * Beginnt die Interpretation eines Objekts aus dem Text, wobei (nur) dann
   * der Parameter "definable" true sein muss, wenn hier ein Objekt definiert
   * werden darf.
   */
  protected Object parseObject(boolean definable) throws ParseException {
    // Beginn der Interpretation
    Object result = null;
    if (nameStart()) {
      String s = getName();
      if (ch == '=') {
        if (definable) {
          nextChar();
          result = s;
        } else
          throw new ParseException("Namensdefinition hier nicht erlaubt.", lin, col);
      } else if (ch == ':') {
        nextChar();
        result = new NamedParameter(s, parseObject(false));
      } else if (ch == '(') {
        // The argument classes are the runtime classes of the parsed objects. A constructor
        // parameter of primitive type such as double is never assignable from these, so only
        // reference-typed parameters can match.
        Object[] arg = getArguments('(', ')');
        int n = arg.length;
        Class[] parameterTypes = new Class[n];
        for (int i = 0; i < n; i++)
          parameterTypes[i] = arg[i].getClass();
        try {
          Class konClass = Class.forName("telvarex." + s);
          Constructor[] constructors = konClass.getConstructors();
          // The first public constructor of telvarex.<name> whose parameter count and types all
          // accept the arguments is used. If several constructors fit, getConstructors decides
          // which is found first.
          search:
          for (int j = 0; j < constructors.length; j++) {
            Class[] types = constructors[j].getParameterTypes();
            if (types.length == n) {
              int i = 0;
              while (i < n) {
                if (! types[i].isAssignableFrom(parameterTypes[i])) continue search;
                i++;
              }
              result = constructors[j].newInstance(arg);
              break search;
            }
          }
          // Every failure (unknown class, no matching constructor, constructor throwing) ends up
          // as the same ParseException below.
          if (result == null) throw new Exception();
        } catch (Exception e) {
          throw new ParseException("Das Objekt " + s + " konnte nicht erzeugt werden.", lin, col);
        }
      } else {
        result = declared.getObject(s);
        if (result == null)
          throw new ParseException("Es gibt kein Objekt namens " + s + ".", lin, col);
      }
    } else if (ch == '{') {
      result = getArguments('{', '}');
    } else if (ch == '"') {
      result = getString();
    } else {
      // A leading '<' selects DreDimFix instead of LinDimFix for the number.
      boolean dreiDimensional = (ch == '<');
      if (dreiDimensional) nextChar();
      StringBuffer s = new StringBuffer();
      double factor = 1.0;
      while (ch != ';' && ch != ',' && ch != ')' && ch != '}' && ch != '\0') {
        // '°' converts degrees to radians and ends the number, e.g. "90°" gives 90·π/180 ≈ 1.5708.
        if (ch == '°') {
          nextChar();
          factor = Math.PI / 180.0;
          break;
        }
        s.append(ch);
        nextChar();
      }
      String str = s.toString();
      try {
        // An empty text, e.g. from "()" or "{}", fails here, so a bracket list needs at least one
        // element.
        double param = factor * Double.parseDouble(str);
        if (dreiDimensional)
          result = new DreDimFix(param);
        else
          result = new LinDimFix(param);
      } catch (NumberFormatException e) {
        throw new ParseException("'" + str + "' ist keine gültige Zahl.", lin, col);
      }
    }
    return result;
  }
  
  /**
   * Liest eine Folge von Objekten in Klammern lopen und rclose ein
   * und gibt sie in einem Object[] zurück. Fehlt lopen, so wird ParseException
   * erzeugt.
   */
  protected Object[] getArguments(char lopen, char rclose) throws ParseException {
    ArrayList v = new ArrayList();
    // Each pass consumes either the opening bracket or a comma before reading the next element.
    if (skipSpaces() != lopen) throw new ParseException("'" + lopen + "' fehlt.", lin, col);
    while (ch != rclose) {
      nextChar();
      v.add(parseObject(false));
      if (ch != rclose && ch != ',') throw new ParseException("Komma fehlt.", lin, col);
    }
    nextChar();
    return v.toArray();
  }
  
  /**
   * Liest einen Namen ein.
   */
  protected String getName() throws ParseException {
    if (nameStart()) {
      StringBuffer s = new StringBuffer();
      do {
        s.append(ch);
        nextChar();
      } while (ch != '\0' && Character.isJavaIdentifierPart(ch));
      skipSpaces();
      return s.toString();
    } else
      throw new ParseException("Name beginnt mit unerlaubtem Zeichen.", lin, col);
  }
  
  /**
   * Liest einen String bis zum doublequote ein.
   */
  protected String getString() throws ParseException {
    nextChar();
    // stringMode makes '#' part of the string and turns reaching end of line into an error in
    // nextChar.
    stringMode = true;
    StringBuffer s = new StringBuffer();
    while (ch != '"') {
      s.append(ch);
      nextChar();
    }
    stringMode = false;
    nextChar();
    return s.toString();
  }

  /**
   * Es wird geprüft, ob das nächste Zeichen (nach Leerzeichen und
   * Tabulatoren) zu isJavaIdentifierStart gehört.
   */
  protected boolean nameStart() {
    return Character.isJavaIdentifierStart(skipSpaces());
  }
  
  /**
   * Pickt das nächste Zeichen von "line" und geht weiter bis zum Ende von "line".
   * Kommentare (alles hinter '#') werden nicht zurückgegeben.
   */
  protected boolean nextChar() throws ParseException { 
    // Advances first, so col is one past the character last returned. On a fresh line col is reset
    // to 0 and charAt(0) is checked in the same loop; empty lines and comment-only lines are
    // skipped that way.
    col++;
    do {
      if (line != null && col < line.length() && (line.charAt(col) != '#' || stringMode)) {
        ch = line.charAt(col);
        return true;
      } else {
        if (stringMode) throw new ParseException("Strings müssen vor dem Zeilenende mit '\"' beendet werden!", lin, col);
        try {
          line = input.readLine();
          lin++;
          col = 0;
          // A string cannot continue across lines, so the flag is cleared for each new line.
          stringMode = false;
        } catch (IOException e) {
          throw new ParseException(e.toString(), lin, col);
        }
      }
    } while (line != null);
    // At end of input ch becomes '\0', which every loop in this class treats as a stop.
    col = -1;
    ch = 0;
    return false;
  }
  
  /**
   * Überspringt Leerzeichen und Tabulatoren und gibt das aktuelle Zeichen zurück.
   */
  protected char skipSpaces() {
    while (ch == ' ' || ch == '\t') nextChar();
    return ch;
  }
  
}
