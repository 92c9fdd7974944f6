package browser;

/**
 * Schnittstelle für Fenster, in denen Konstruktionen aus einer 'Source'
 * angezeigt werden.
 */
public interface AnzeigeFenster {

  /** 
   * sets parameters of the window according to "source".
   */
  boolean setSource(Source source);
  
  /** Fenster wieder sichtbar machen */
  public void show();
  
  /** setzt Fenstertitel */
  public void setTitle(String title);

  /** aktualisiert das Konstruktionsfenster */
  public void update();
  
  /** Fenster löschen */
  public void dispose();
}
