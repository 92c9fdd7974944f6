package basic;

/**
 * Schnittstelle zum Zugriff auf Attribute von Objekten, die von Variablen
 * des Konstruktionstextes parametrisiert werden können.
 */
public interface Variable extends ChangeEventCaster {
  // die vier möglichen Arten von Parametrisierung
  public static final int    ILL  = 0,
                             POS  = 1,
                             DIR  = 2,
                             POL  = 3;
  /**
   * übergibt dem Objekt den Parameter param gemäß seiner Art
   */
  void takeParam(double value, double param, int art);
  
  /**
   * Gibt die ChangeListener des Objekts zurück
   */
  ChangeListener[] getChangeListeners();
}
