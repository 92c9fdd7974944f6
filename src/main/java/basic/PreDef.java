package basic;

/**
 * Schnittstelle von Programmteilen, die bereits Objekte unter bestimmten
 * Namen im Konstruktionsfenster einführen, ohne dazu auf einen separaten
 * Konstruktionstext angewiesen zu sein.
 */
public interface PreDef {
  /**
   * getName and getObject are called with indices from 0 to size()-1.
   */
  int     size();
  String  getName(int i);
  Object  getObject(int i);
}
