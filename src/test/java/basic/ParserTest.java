/*
 * Checks the construction-language parser by reading text into a fresh Declared that holds the
 * predefined global names, then testing the computed geometry, how it follows a moved free point,
 * and the message and position of each parse error. parse builds a new Declared on every call, so
 * tests share no state. assertPunkt and wert read results by casting to GeoObj and Groesse.
 * assertFehler requires the parse to throw and compares both the message and the position text.
 */
package basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

import telvarex.DreDimFix;
import telvarex.GeoObj;
import telvarex.Gerade;
import telvarex.Groesse;
import telvarex.Kreis;
import telvarex.LinDimFix;
import telvarex.Vektor;
import telvarex._globals;

/**
 * The construction language, parsed into a Declared with the predefined names as
 * KonstruktionFrame does.
 */
public class ParserTest {

  /**
   * Tolerance for results of closed formulas; results that pass through a computed intersection
   * are checked with the looser 1e-6.
   */
  private static final double EPS = 1e-9;

  /**
   * The Parser is built only for its effect: its constructor fills declared from the whole text,
   * or throws the ParseException that assertFehler catches.
   */
  private static Declared parse(String text) {
    Declared declared = new Declared(20, _globals.getInstance());
    new Parser(new BufferedReader(new StringReader(text)), declared);
    return declared;
  }

  private static void assertPunkt(double x, double y, Object o) {
    assertEquals("x", x, ((GeoObj)o).getX(), EPS);
    assertEquals("y", y, ((GeoObj)o).getY(), EPS);
  }

  private static double wert(Object o) {
    return ((Groesse)o).getDoubleValue();
  }

  /**
   * fail sits inside the try, but it throws AssertionError, which the ParseException handler does
   * not catch, so a text that parses fails the test.
   */
  private static void assertFehler(String text, String meldung, String pos) {
    try {
      parse(text);
      fail("keine ParseException für: " + text);
    } catch (ParseException e) {
      assertEquals(meldung, e.getMessage());
      assertEquals(pos, e.getPos());
    }
  }

  @Test
  public void konstruktionWirdBerechnetUndFolgtDemFreienPunkt() {
    // Trace: the bisectors x=2 and y=2 meet at M(2,2), so |MA| = √8. The line from C(0,4) through
    // (2,1) is y = 4 − 1.5x, which meets g at x = 8/3. Schnitt(g,k) gives A and Schnitt(k,g) gives
    // B, so argument order picks the point. Radius-4 circles about A and B meet at (2,√12). w =
    // π/2, Abstand = 4, and s = (4,0)+(1,2) = (5,2).
    Declared d = parse(
        "A = VarPunkt(0,0);\n"
      + "B = VarPunkt(4,0);\n"
      + "C = VarPunkt(0,4);\n"
      + "M = Schnitt(Mittelsenkrechte(A,B), Mittelsenkrechte(A,C));\n"
      + "k = Kreis(M,A);\n"
      + "g = Gerade(A,B);\n"
      + "S = Schnitt(g, Gerade(C, Punkt(2,1)));\n"
      + "GK = Schnitt(g,k);\n"
      + "KG = Schnitt(k,g);\n"
      + "KK = Schnitt(Kreis(A,B), Kreis(B,A));\n"
      + "l = Lot(g,C);\n"
      + "p = Parallele(g,C);\n"
      + "q = Parallele(g,2);\n"
      + "w = Winkel(B,A,C);\n"
      + "a = Abstand(C,g);\n"
      + "u = Vektor(A,B);\n"
      + "s = Vektor({u, Vektor(1,2)});\n");
    assertPunkt(2, 2, d.getObject("M"));
    assertEquals(Math.sqrt(8), ((Kreis)d.getObject("k")).getRadius(), EPS);
    assertPunkt(8.0/3, 0, d.getObject("S"));
    assertPunkt(0, 0, d.getObject("GK"));
    assertPunkt(4, 0, d.getObject("KG"));
    assertPunkt(2, Math.sqrt(12), d.getObject("KK"));
    Gerade l = (Gerade)d.getObject("l");
    assertPunkt(0, 4, l);
    assertEquals(0, l.getXDir(), EPS);
    assertEquals(1, Math.abs(l.getYDir()), EPS);
    Gerade p = (Gerade)d.getObject("p");
    assertPunkt(0, 4, p);
    assertEquals(0, p.getYDir(), EPS);
    assertPunkt(0, 2, d.getObject("q"));
    assertEquals(Math.PI/2, wert(d.getObject("w")), EPS);
    assertEquals(4, wert(d.getObject("a")), EPS);
    Vektor s = (Vektor)d.getObject("s");
    assertPunkt(5, 2, s);
    assertEquals(5, s.getXDir(), EPS);
    assertEquals(2, s.getYDir(), EPS);

    ((Variable)d.getObject("B")).takeParam(6, 0, 1);
    assertPunkt(3, 2, d.getObject("M"));
    assertEquals(Math.sqrt(13), ((Kreis)d.getObject("k")).getRadius(), EPS);
    assertPunkt(6, 0, d.getObject("KG"));
    assertEquals(6, ((Vektor)d.getObject("u")).getXDir(), EPS);
  }

  @Test
  public void punktAufBleibtAufSeinemTraeger() {
    // Q projects (3,1) onto the line x=0, giving (0,1). R sits on the radius-2 circle at 90°,
    // giving (0,2). Later moves are projected onto the carrier: (5,2) becomes (0,2) and (3,0)
    // becomes (2,0). When A moves to (1,0), R keeps its place relative to the centre and goes to
    // (3,0).
    Declared d = parse(
        "A = VarPunkt(0,0);\n"
      + "C = VarPunkt(0,4);\n"
      + "Q = PunktAuf(Gerade(A,C), 3, 1);\n"
      + "R = PunktAuf(Kreis(A,2), <90°);\n");
    assertPunkt(0, 1, d.getObject("Q"));
    assertPunkt(0, 2, d.getObject("R"));
    ((Variable)d.getObject("Q")).takeParam(5, 2, 1);
    ((Variable)d.getObject("R")).takeParam(3, 0, 1);
    assertPunkt(0, 2, d.getObject("Q"));
    assertPunkt(2, 0, d.getObject("R"));
    ((Variable)d.getObject("A")).takeParam(1, 0, 1);
    assertPunkt(3, 0, d.getObject("R"));
  }

  @Test
  public void abstandUndWinkelEinesPunktsAufDerGeraden() {
    // g runs through (0,0) and (3,2), so S = (1, 2/3) lies on g and both distance and angle are 0.
    // The line from S to A points against g, so |v| = π.
    Declared d = parse(
        "A = VarPunkt(0,0);\n"
      + "B = VarPunkt(3,2);\n"
      + "g = Gerade(A,B);\n"
      + "S = Schnitt(g, Gerade(Punkt(1,3), Punkt(1,-1)));\n"
      + "a = Abstand(S,g);\n"
      + "w = Winkel(S,A,B);\n"
      + "v = Winkel(g, Gerade(S,A));\n");
    assertEquals(0, wert(d.getObject("a")), 1e-6);
    assertEquals(0, wert(d.getObject("w")), 1e-6);
    assertEquals(Math.PI, Math.abs(wert(d.getObject("v"))), 1e-6);
  }

  /**
   * The timeout turns a parse that never finishes into a failure instead of a hang.
   */
  @Test(timeout = 10000)
  public void fehlerMitZeileUndSpalte() {
    assertFehler("", "Kein Konstruktionstext vorhanden!", "(1:-1)");
    assertFehler("P = Punkt(1,2)\nQ = Punkt(1,1);", "';' fehlt.", "(2:0)");
    assertFehler("P = Punkt(1,2)", "';' fehlt.", "(2:-1)");
    assertFehler("P = Punkt(1,2);\nP", "';' fehlt.", "(3:-1)");
    assertFehler("P = Q;", "Es gibt kein Objekt namens Q.", "(1:5)");
    assertFehler("P = Punkt(1,2);\nP = Punkt(0,0);", "P ist schon definiert.", "(2:3)");
    assertFehler("_x = Punkt(1,2);", "_x beginnt mit einem '_', was links von '=' verboten ist.", "(1:4)");
    assertFehler("# Farbanteile über 1\nFarbe(2,0,0);", "Das Objekt Farbe konnte nicht erzeugt werden.", "(2:12)");
    // Two numbers without a comma are read as one token and rejected as a number.
    assertFehler("P = Punkt(1 2);", "'1 2' ist keine gültige Zahl.", "(1:13)");
    assertFehler("P = Punkt(1,2;", "Komma fehlt.", "(1:13)");
    assertFehler("s = \"ab;", "Strings müssen vor dem Zeilenende mit '\"' beendet werden!", "(1:8)");
  }

  @Test
  public void benannteParameterStringsListenWinkelUndKommentare() {
    // '#' starts a comment only outside a string: s keeps "a#b".
    Declared d = parse(
        "# Kommentarzeile\n"
      + "P = Punkt(1,2);  # Kommentar hinter der Anweisung\n"
      + "Zeichner(P, {Stift: _dick, Stiftfarbe: _rot});\n"
      + "s = \"a#b\";\n"
      + "l = {P, 3};\n"
      + "w = 30°;\n"
      + "r = <45°;\n");
    // Six objects: P, the unnamed Zeichner, s, l, w and r; the comments add none.
    assertEquals(6, d.size());
    assertPunkt(1, 2, d.getObject("P"));
    // The unnamed Zeichner can only be reached by index, and it is the second object after the
    // globals.
    String zeichner = d.getObject(_globals.getInstance().size() + 1).toString();
    assertTrue(zeichner, zeichner.contains("width=2.0pt") && zeichner.contains("[r=255,g=0,b=0]"));
    assertEquals("a#b", d.getObject("s"));
    Object[] l = (Object[])d.getObject("l");
    assertEquals(2, l.length);
    assertEquals(d.getObject("P"), l[0]);
    // "30°" yields a LinDimFix and "<45°" a DreDimFix, both in radians: π/6 and π/4.
    assertEquals(Math.PI/6, ((LinDimFix)d.getObject("w")).getDoubleValue(), EPS);
    assertEquals(Math.PI/4, ((DreDimFix)d.getObject("r")).getDoubleValue(), EPS);
  }
}
