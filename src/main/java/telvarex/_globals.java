package telvarex;

import basic.PreDef;

/**
 * Definition vordefinierter Objekte des Mathe-Taschenrechners.
 * Achtung: die statische Variable {@code anz} muss gesetzt sein,
 * bevor die Instanz erzeugt wird.
 */
public class _globals implements PreDef
{
  private static final Object[][] alle =
   {{"_rot",new Farbe(1.0f,0.0f,0.0f)},
    {"_grün",new Farbe(0.0f,1.0f,0.0f)},
    {"_blau",new Farbe(0.0f,0.0f,1.0f)},
    {"_cyan",new Farbe(0.0f,1.0f,1.0f)},
    {"_magenta",new Farbe(1.0f,0.0f,1.0f)},
    {"_gelb",new Farbe(1.0f,1.0f,0.0f)},
    {"_Rot",new Farbe(0.7f,0.0f,0.0f)},
    {"_Grün",new Farbe(0.0f,0.7f,0.0f)},
    {"_Blau",new Farbe(0.0f,0.0f,0.7f)},
    {"_Cyan",new Farbe(0.0f,0.7f,0.7f)},
    {"_Magenta",new Farbe(0.7f,0.0f,0.7f)},
    {"_Gelb",new Farbe(0.7f,0.7f,0.0f)},
    {"_weiß",new Farbe(1.0f,1.0f,1.0f)},
    {"_grau80",new Farbe(0.2f,0.2f,0.2f)},
    {"_grau60",new Farbe(0.4f,0.4f,0.4f)},
    {"_grau40",new Farbe(0.6f,0.6f,0.6f)},
    {"_grau20",new Farbe(0.8f,0.8f,0.8f)},
    
    // Dash a valid array containing lengths the dashed pattern is to follow.
    {"_s1",new Strich(1.0f,new float[]{5.0f,2.0f})},
    {"_s2",new Strich(1.0f,new float[]{2.0f,2.0f})},
    {"_s3",new Strich(1.0f,new float[]{7.0f,2.0f,3.0f,2.0f})},
    {"_s4",new Strich(1.0f,new float[]{5.0f,2.0f,3.0f})},
    {"_s5",new Strich(1.0f,new float[]{5.0f,5.0f,2.0f})},
    {"_dünn",new Strich(0.5f)},
    {"_dick",new Strich(2.0f)},
    {"_Punkt", "*"},
    {"_keine", "-"},
    {"_Pfeil", ">"},
    {"_0Vektor",Vektor.VEC00},
    {"_0Punkt",Punkt.PUNKT00}
   };
  
private static final int anz = alle.length ;
/**
 * Must follow anz: static initializers run in textual order and the constructor reads anz.
 */
private static _globals instance = new _globals() ;

/**
 * Prüft auf Eindeutigkeit der Namen.
 *
 */
private _globals() {
	// Fails the class initialization when two predefined names are equal, so the table cannot hold
	// duplicates.
	for(int i=0;i<anz;i++) 
		for(int j=i+1;j<anz;j++)
			if( ((String) alle[i][0]).equals(alle[j][0]) )
				throw new IllegalStateException("Vordefinierte Namen nicht eindeutig!");	
}

/**
 * Nur ein Zugang zum Objekt
 *
 * @return Instanz des Objekts
 */
public static _globals getInstance() { return instance ; }

/**
 * Anzahl aller {@code _Definitionen}.
 *
 * @return die Anzahl
 */
public int size()
{ return anz ; }

/**
 * Liefert die {@code _Definition}.
 *
 * @param index die Nummer
 * @return {@code String}, mit "{@code _}" beginnend  
 *  oder {@code null}  
 */
public String getName(int index)
{ return (index<anz) ? (String)alle[index][0] : null ; }

/**
 * Liefert die vordefinierte Objekte.
 * 
 * @param index die Nummer der Vordefinition
 * @return das Objekt, das dem Namen entspricht, oder null
 */
public Object getObject(int index)
{ return (index<anz) ? alle[index][1] : null ; }
}
