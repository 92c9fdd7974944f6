package telvarex;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import view.AbstractZeichner;

/**
 * Erzeugte Objekte ohne freie Ankerpunkte, die direkt dargestellt
 * werden sollen.
 */
public class Zeichner  extends AbstractZeichner
{ 
  /** Einsatzmöglichkeiten */
  protected static final int T_P = 1, T_G = 2, T_K = 3, T_V = 4, T_L = 5 ; 

  /** Typ der Darstellung */
  protected final int typ;
  /** Darzustellendes Objekt */
  protected Punkt p;
  /** Darzustellendes Objekt */
  protected Gerade g;
  /** Darzustellendes Objekt */
  protected Kreis k;
  /** Darzustellendes Objekt */
  protected Vektor v;
  
  /** Darzustellende Objekte (Vektor, Strecke...) */
  protected GeoObj[] geoobjs;
  /** Anzahl */
  protected int anz;
  
  /** Besonderheiten des Zeichnens */
  private boolean spezial;
  
  /** Speicherhalter für den Rahmen des Kreises
   *  und die Marke des Punktes */
  private final Rectangle2D.Double rect = new Rectangle2D.Double() ;
  /** Speicherhalter für den Kreis */
  private final Ellipse2D.Double elli = new Ellipse2D.Double();
  /** Speicherhalter für Bögen */
  private final Arc2D.Double arc = new Arc2D.Double();
  /** Speicherhalter für Geraden */
  private final Line2D.Double linie = new Line2D.Double();
  
  /** Anhaltswerte zum Zeichnen */
  private final double ek5 = 1.5, dr3 = 3.0, se6 = 6.0 ;
  
  /** Ein- und Austrittspunkte der Kreisbögen an den Rändern */	
  private final double[] xEin = new double[4], yEin = new double[4],
                         xAus = new double[4], yAus = new double[4] ;

  /** Breite und Höhe des Papiers */
  private double breit, hoch,  
  /** Punktkoordinaten Start-Ende */ 
                 xa, ya, adx2, ady2, xb, yb, bdx2, bdy2,
  /** Richtungsanteile */
                 dx, dy,
  /**  Punktkoordinaten für Zwischenergebnisse*/
                 x1, y1, x2, y2 ;
  /** Position relativ zu den Rändern */
  private int  atypx, atypy, btypx, btypy ;
  	
/**
 * Initialisiert für einen einzelnen Punkt.
 *
 * @param p der Punkt, was auch Vektoren sein können 
 */
public Zeichner(Punkt p)
{ this(p,null) ;
}

/**
 * Initialisiert für einen einzelnen Punkt.
 *
 * @param p der Punkt, was auch Vektoren sein können 
 * @param kontext ein Objekt mit Beschriftungen, Parameter oder null
 */
public Zeichner(Punkt p,Object kontext)
{ super(kontext) ;
  if(p instanceof Vektor)
   { typ = T_V ;
     v = (Vektor) p ;
     // The base point is a separate object, overwritten before each draw from tip minus direction.
     this.p = new Punkt() ;
     anz = 2 ; 
     geoobjs = new GeoObj[anz] ;     
     geoobjs[0]=this.p ; geoobjs[1]=v ; 
   }
  else
   { typ = T_P ; 
     this.p = p ; 
   }
  useHints() ; 
}

/**
 * Initialisiert für eine Gerade.
 *
 * @param g die Gerade 
 */
public Zeichner(Gerade g)
{ this(g,null) ; }

/**
 * Initialisiert für eine Gerade.
 *
 * @param g die Gerade 
 * @param kontext ein Objekt mit Beschriftungen, Parameter oder null
 */
public Zeichner(Gerade g,Object kontext)
{ super(kontext) ;
  typ = T_G ;
  this.g = g ; 
  useHints() ;
}

/**
 * Initialisiert für einen Kreis.
 *
 * @param k der Kreis 
 */
public Zeichner(Kreis k)
{ this(k,null);  }

/**
 * Initialisiert für einen Kreis.
 *
 * @param k der Kreis 
 * @param kontext ein Objekt mit Beschriftungen, Parameter oder null
 */
public Zeichner(Kreis k,Object kontext)
{ super(kontext) ;
  typ = T_K ;
  this.k = k ; 
  useHints() ;
}

/**
 * Initialisiert für eine geometrische Objektmenge. 
 *  
 * @param objs übergebene Objektmenge, die nur 
 *      GeoObj's beinhalten darf
 * @param kontext ein Objekt mit Beschriftungen, Parameter oder null
 * @throws IllegalArgumentException bei falschen Eingaben
 */
public Zeichner(Object[] objs,Object kontext)
       throws IllegalArgumentException
{ super(kontext) ;
  typ = T_L ;
  anz = objs.length ;
  geoobjs = new GeoObj[anz] ; 
  // arraycopy throws ArrayStoreException for elements that are not GeoObj; that is reported as
  // IllegalArgumentException.
  try { System.arraycopy(objs,0,geoobjs,0,anz) ; }
  catch(Exception e)
   { throw new IllegalArgumentException
         ("Die Menge darf nur GeoObj's beinhalten.") ; }
  useHints() ;
}

/**
 * Initialisiert für eine geometrische Objektmenge. 
 *  
 * @param objs übergebene Objektmenge, die nur 
 *      GeoObj's beinhalten darf
 */
public Zeichner(Object[] objs)
{ this(objs,null) ; }

/**
 * Verarbeitet die Parameter.
 */
public void useHints()
{ super.useHints() ;
  // Vectors get an arrowhead by default; "Spitze" "-" turns it off, and for other types only ">"
  // turns it on. "Marke" "*" is read only when no "Spitze" is given.
  spezial = (typ == T_V) ; 
  Object hm ;
  if( (hm=getParameterNamed("Spitze")) instanceof String)
   { String s = (String) hm ;
     if(typ==T_V) spezial = !s.equals("-") ;
     else         spezial = (s.equals(">")) ;
   }
  else if( (hm=getParameterNamed("Marke")) instanceof String)
   { spezial = ((String) hm).equals("*") ; }
}

/**
 * Zeichnet das Objekt.
 * 
 * @param bild das Zeichenblatt
 */
public void draw(Graphics2D bild)
{ bild.setColor(stiftfarbe) ;
  bild.setStroke(stroke);
  switch(typ)
  { case T_P :
    { double bx = acec.getDevX(p.getX()), 
             by = acec.getDevY(p.getY()) ;
      // The point marker is drawn only when the point lies inside the device area.
      if(bx>=0.0 && by>=0.0
       && bx<=acec.getDevWidth()  
       && by<=acec.getDevHeight() ) 
      { rect.setRect(bx-ek5,by-ek5,dr3,dr3) ; // Marke
	    bild.draw(rect) ; 
      }
    } break ;

    case T_G : 
    { double bx = acec.getDevX(g.getX()), 
             by = acec.getDevY(g.getY()) ;
      dx = g.getXDir();
      // Device y grows downward, so the y direction is negated before computing slopes.
      dy = -g.getYDir() ;   // Vorzeichen abhängig von Zeichenfläche !

      double breit = acec.getDevWidth() ,hoch = acec.getDevHeight(),
             tana = dy/dx ;
      int anzf = 0 ; // Anzahl der Schnittpunkte mit den Rändern
      x1=x2=y1=y2=0.0 ; 
      
      // 1. Schnitt linker Rand (X = 0) möglich:
      double s = by - bx*tana ;
      if(s<=hoch && s>=0.0) { x1=0.0 ; y1=s ; anzf=1 ; }   

      // 2. Schnitt unterer Rand (Y = hoch) möglich (die Ecke links unten zählt schon bei 1.):
      s = bx + (hoch-by)/tana ;
      if(s>=0 && s<=breit && (anzf==0 || s>0))
       { if(anzf==1) { x2=s ; y2=hoch ; anzf=2 ; }
         else        { x1=s ; y1=hoch ; anzf=1 ; }
       }

      // 3. Schnitt rechter Rand (X = breit) möglich:
      if(anzf<2)
       { s = by + (breit-bx)*tana ;
         if(s<=hoch && s>=0.0)
          { if(anzf==1) { x2=breit ; y2=s ; anzf=2 ; }
            else        { x1=breit ; y1=s ; anzf=1 ; }
          }
       }

      // 4. Schnitt oberer Rand (Y = 0) möglich:
      if(anzf<2)
       { s = bx - by/tana ;
         if(s>=0 && s<=breit)
          { if(anzf==1) { x2=s ; y2=0.0 ; anzf=2 ; }
            else        { x1=s ; y1=0.0 ; anzf=1 ; }
          }
       }

      // Drawn only when two edge crossings were found, so a line missing the page draws nothing.
      if(anzf==2) 
       { linie.setLine(x1,y1,x2,y2) ;
         bild.draw(linie) ;
         if(spezial)
          { if( (x2-x1)*dx + (y2-y1)*dy > 0.0 )
             elli.setFrame(x1-dr3,y1-dr3,se6,se6) ;
            else
             elli.setFrame(x2-dr3,y2-dr3,se6,se6) ;
            bild.fill(elli) ;
          }   
       }
    } break ;

    case T_K : 
    { double ux = acec.getDevX(k.getX()), 
             uy = acec.getDevY(k.getY()),
             breit = acec.getDevWidth() ,
             hoch = acec.getDevHeight() ;
      double rad = k.getRadius()*acec.getZoom(), rad2 = rad*rad ;
      rect.setFrame(0,0,breit,hoch);
      double by = 2.0*rad ;
      dx = ux-rad ; dy = uy-rad ;
      arc.setFrame(dx,dy,by,by);
      // A circle lying fully inside the page is drawn as a closed ellipse; only otherwise are the
      // edge crossings computed.
      if(rect.contains(dx,dy,by,by)) 
       { elli.setFrame(dx,dy,by,by);
         bild.draw(elli) ;
       }
      else
       { // X = 0 Rand links:
         // Where the circle misses this edge, rad2 - ux*ux is negative, sqrt yields NaN and both
         // crossings are skipped as absent.
         double w = Math.sqrt(rad2 - ux*ux) ;
         double s = uy-w ;
         if(s<0 || s>hoch) s=Double.NaN ;
         // Multiplying by s carries a NaN into the x coordinate too, so a single isNaN test on x
         // marks the whole point as missing.
         xAus[0] = 0.0*s ; yAus[0] = s ;
         s = uy+w ;
         if(s<0 || s>hoch) s=Double.NaN ;
         xEin[0] = 0.0*s ; yEin[0] = s ;
         // Y = hoch Rand unten:
         w = hoch-uy ;
         w = Math.sqrt(rad2 - w*w) ;
         s = ux-w ;
         if(s<0 || s>breit) s=Double.NaN ;
         xAus[1] = s ; yAus[1] = hoch + 0.0*s ;
         s = ux+w ;
         if(s<0 || s>breit) s=Double.NaN ;
         xEin[1] = s ; yEin[1] = hoch + 0.0*s ;
         // X = breit Rand rechts:
         w = breit-ux ;
         w = Math.sqrt(rad2 - w*w) ;
         s = uy+w ;
         if(s<0 || s>hoch) s=Double.NaN ;
         xAus[2] = breit + 0.0*s ; yAus[2] = s ;
         s = uy-w ;
         if(s<0 || s>hoch) s=Double.NaN ;
         xEin[2] = breit + 0.0*s ; yEin[2] = s ;
         // Y = 0 Rand oben:
         w = Math.sqrt(rad2 - uy*uy) ;
         s = ux+w ;
         if(s<0 || s>breit) s=Double.NaN ;
         xAus[3] = s ; yAus[3] = 0.0 * s ;
         s = ux-w ;
         if(s<0 || s>breit) s=Double.NaN ;
         xEin[3] = s ; yEin[3] = 0.0 * s ;
         
         // Einzeichnen der Bögen:
         for(int i=0;i<4;i++)
          { if(Double.isNaN(xEin[i])) continue ;
            int j = i ; 
            // Walks forward cyclically to the next edge that has an exit point; for a circle that
            // leaves the page there is always at least one exit, so the loop terminates.
            do { j++ ; j %= 4 ; } while(Double.isNaN(xAus[j])) ;
            // Arc2D.setAngles takes points, not angles: the arc runs from the entry point at edge
            // i to the exit point at edge j, so only the visible pieces of the circle are drawn.
            arc.setAngles(xEin[i],yEin[i],xAus[j],yAus[j]) ;
            bild.draw(arc) ;
          }
       }
      if(spezial) 
       { rect.setRect(ux-ek5,uy-ek5,dr3,dr3) ;
         bild.draw(rect) ; 
       }
    } break ;
    
    // No break: after setting the base point to tip minus direction, the vector is drawn by the
    // T_L code as the two-point list {base, tip}.
    case T_V : p.setXY(v.getX()-v.getXDir(),
                       v.getY()-v.getYDir()) ;
    case T_L :
    { // Eventuell Pfeilspitze zeichnen
      // in einem Vektor erster Punkt der Basispunkt
      breit = acec.getDevWidth() ; 
      hoch  = acec.getDevHeight() ;
      GeoObj o = geoobjs[0] ;
      xb = acec.getDevX(o.getX()) ;
      yb = acec.getDevY(o.getY()) ;
      bdx2 = breit-xb ; bdy2 = hoch-yb ;
      btypx = (xb<0) ? -1 : ( (bdx2<0) ? +1 : 0) ;
      btypy = (yb<0) ? -1 : ( (bdy2<0) ? +1 : 0) ;
      for(int i=1;i<anz;i++)
       { o = geoobjs[i] ;
         // Odd indices start a new segment; even indices close it. For T_V index 0 is the base
         // point and index 1 the tip, so xb/yb from index 0 serve as the start before the first
         // swap.
         if(i%2==1)
         { // ungerad, muss der Anfangspunkt sein
           xa  = acec.getDevX(o.getX()) ; 
           ya  = acec.getDevY(o.getY()) ;
           adx2 = breit-xa ; ady2 = hoch-ya ;

           atypx = (xa<0) ? -1 : ( (adx2<0) ? +1 : 0) ;
           atypy = (ya<0) ? -1 : ( (ady2<0) ? +1 : 0) ;
         }
        else
         { xb = acec.getDevX(o.getX()) ;
           yb = acec.getDevY(o.getY()) ;
           bdx2 = breit-xb   ; bdy2 = hoch-yb ;
           btypx = (xb<0) ? -1 : ( (bdx2<0) ? +1 : 0) ;
           btypy = (yb<0) ? -1 : ( (bdy2<0) ? +1 : 0) ;
         }
        // Strecke liegt ganz jenseits eines Papierrandes
        if(atypx*btypx>0 || atypy*btypy>0) continue ;
        dx = xb-xa ; dy = yb-ya ;
        // Clips the start point to the page. If the x clip already lands on a y inside the page,
        // the y clip is skipped; otherwise the y clip overrides x1.
        anfang:
        { switch(atypx)
           { case -1 :
              x1 = 0.0 ; 
              y1 = ya - dy/dx*xa ;
              if(ya>=0 && ya<=hoch) break anfang ;
              break ;
             
             case 0 :
              x1 = xa ; break ;
              
             case 1 : 
              x1 = breit ;
              y1 = ya + dy/dx*adx2 ;
              if(ya>=0 && ya<=hoch) break anfang ;
              break ;
           }
          switch(atypy)
           { case -1 :
              y1 = 0.0 ; 
              x1 = xa - dx/dy*ya ;
              break ;
              
             case 0 :
              y1 = ya ; break ;
              
             case 1 :
              y1 = hoch ;
              x1 = xa + dx/dy*ady2 ;
              break ;
           }
        }
        ende:
        { switch(btypx)
           { case -1 :
              x2 = 0.0 ; 
              y2 = yb - dy/dx*xb ;
              if(yb>=0 && yb<=hoch) break ende ;
              break ;
             
             case 0 :
              x2 = xb ; break ;
              
             case 1 : 
              x2 = breit ;
              y2 = yb + dy/dx*bdx2 ;
              if(yb>=0 && yb<=hoch) break ende ;
              break ;
           }
          switch(btypy)
           { case -1 :
              y2 = 0.0 ; 
              x2 = xb - dx/dy*yb ;
              break ;
              
             case 0 :
              y2 = yb ; break ;
              
             case 1 :
              y2 = hoch ;
              x2 = xb + dx/dy*bdy2 ;
              break ;
           }
        }
        
        linie.setLine(x1,y1,x2,y2) ;
        bild.draw(linie) ;
       }
      if(spezial)  // Pfeilspitze zeichnen
       { // sβ = 0.34   cβ = 0.94
         // With an even count the last processed point is a start point, so the head goes at xa;
         // with an odd count it goes at the end point and the direction is reversed. The head is
         // drawn only if that point is on the page.
         if(anz%2==0)
         { if((atypx | atypy) !=  0) return ;
         }
        else
         { if((btypx | btypy) != 0) return ;
           dx *= -1.0 ; dy *= -1.0 ;
           xa = xb ; ya = yb ;
         }
        // Richtung auf die Länge der Schenkel gekürzt
        ady2 = Math.sqrt(dx*dx+dy*dy) ;
        // Limits the arms to 80% of the segment, at most 10 device units; e.g. a segment of length
        // 50 gives arms of 10, one of length 5 gives arms of 4.
        adx2 = Math.min(0.8*ady2,10.0)/ady2 ;
        ady2 = adx2*dy ;
        adx2 *= dx ;
        // beide Schenkel um β gegen die Richtung gedreht
        x1 = xa + 0.94*adx2 - 0.34*ady2 ;
        y1 = ya + 0.34*adx2 + 0.94*ady2 ;
        x2 = xa + 0.94*adx2 + 0.34*ady2 ;
        y2 = ya - 0.34*adx2 + 0.94*ady2 ;
        linie.setLine(x1,y1,xa,ya) ; 
        bild.draw(linie) ;
        linie.setLine(x2,y2,xa,ya) ; 
        bild.draw(linie) ;
       }
    } break ;
  }
  return ;
}

/**
 * Zeigt den inneren Zustand des Objekts.
 *
 * @return eine Darstellung des Objekts
 */
public String toString()
{ StringBuffer sb = new StringBuffer(50) ;
  sb.append(getClass().getName()) ;
  sb.append(" of ") ;
  // For T_V and T_L no object is appended.
  switch(typ)
   { case T_P : sb.append(p) ; break ;
     case T_G : sb.append(g) ; break ;	
     case T_K : sb.append(k) ; break ;	
   }
  sb.append(" with ") ; 
  sb.append(strich) ;
  sb.append(" in ") ;
  sb.append(stiftfarbe) ;
  return sb.toString() ;
}

} // Ende class Zeichner
