/*
 * Named registry that keeps objects in insertion order as two parallel lists, names and things,
 * where index i of one belongs to index i of the other. An optional PreDef seeds the front of both
 * lists; no method here removes those entries, and size does not count them. Adding and removing
 * work at the tail and notify registered DeclaredListeners with an ADDED or REMOVED event, so
 * views can track what is registered.
 */
package basic;

import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.swing.event.EventListenerList;

/**
 * Die Registratur sammelt Objekte, die per Definition etwas bedeutsameres sind
 * als nur ein Klumpen Bytes
 */

public class Declared {

    /**
     * Parallel to things: both lists must be changed together so their indexes stay aligned.
     */
    protected ArrayList names;
    protected ArrayList things;

    protected EventListenerList listenerList = new EventListenerList();

    /**
     * Number of predefined entries at the front; removeLast stops at this boundary and size
     * subtracts it.
     */
    protected int predef;

    /**
     * vec_size is the expected number of user entries, and capacity grows by the predefined count,
     * e.g. 10 with a 3-entry PreDef gives 13. Predefined entries are copied in without firing any
     * event.
     */
    public Declared(int vec_size, PreDef preDef) {
        predef = preDef==null? 0 : preDef.size();
        vec_size += predef;
        names = new ArrayList(vec_size);
        things = new ArrayList(vec_size);
        for ( int i=0 ; i<predef ; i++ ) {
            names.add(preDef.getName(i));
            things.add(preDef.getObject(i));
        }
    }

    /**
     * Appends at the tail and fires ADDED only after both lists hold the entry, so listeners can
     * already look it up.
     */
    public void addObject( String name, Object object ) {
        names.add( name );
        things.add( object );
        fireDeclaredEvent(DeclaredEvent.ADDED,name,object);
    }

    /**
     * Also false when the name is bound to a null object.
     */
    public boolean objectExists( String name ){
        return getObject(name)!=null;
    }

    public boolean objectExists( Object obj ){
        return things.contains(obj);
    }

    public Object getObject( String name ) {
        if ( name==null ) return null;
        // Linear search returning the first match, so when a name was added twice the older entry
        // wins.
        for ( int i=0 ; i<names.size() ; i++ )
            if ( name.equals(names.get(i)) ) return things.get(i);
        return null;
    }

    /**
     * The index includes predefined entries, so with a PreDef, 0 is the first predefined object.
     */
    public Object getObject( int nr ) {
        return things.get(nr);
    }

    /**
     * The result array has component type t itself, so callers can cast it to e.g. Variable[], as
     * MausWerkzeug does.
     */
    public Object[] getObjectsOfType( Class t ) {
        ArrayList temp = new ArrayList(things.size());
        for ( int j=0 ; j<things.size() ; j++ ) {
            Object obj = things.get(j);
            if ( t.isInstance(obj) ) temp.add(obj);
        }
        return temp.toArray((Object[])Array.newInstance(t,temp.size()));
    }


    public String getName( int nr ) {
        return (String)names.get(nr);
    }

    public String getName( Object item ) {
        int i = things.indexOf(item);
        if ( i == -1 ) return null;
        return (String)names.get(i);
    }

    /**
     * Removes only from the tail and returns null once only predefined entries remain, e.g. with
     * predef=2 and two entries, n=1 is below 2. REMOVED is fired after both lists have been
     * shortened.
     */
    public Object removeLast() {
        int n = things.size()-1;
        if ( n<predef ) return null;
        String name = (String)names.remove(n);
        Object obj = things.remove(n);
        fireDeclaredEvent(DeclaredEvent.REMOVED,name,obj);
        return obj;
    }

    /**
     * length counts user entries only; entries go tail-first, with one REMOVED event each.
     */
    public void removeToSize( int length ) {
        while ( things.size()-predef > length )
            removeLast();
    }

    public void removeAll() {
        removeToSize(0);
    }

    public int size() {
        return things.size() - predef;
    }

    public void addDeclaredListener(DeclaredListener l) {
        listenerList.add(DeclaredListener.class,l);
    } //end of addDeclaredListener

    public void removeDeclaredListener(DeclaredListener l) {
        listenerList.remove(DeclaredListener.class,l);
    } //end of removeDeclaredListener

    private void fireDeclaredEvent(int mode, String name, Object object) {
        DeclaredEvent dev = new DeclaredEvent(this,mode,name,object);
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores alternating class/listener pairs, so the loop steps by two from
        // the last pair backwards and notifies the most recently added listener first.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==DeclaredListener.class) {
                DeclaredListener handler = (DeclaredListener)listeners[i+1];
                switch (mode) {
                    case DeclaredEvent.ADDED:
                        handler.objectAdded(dev);
                        break;
                    case DeclaredEvent.REMOVED:
                        handler.objectRemoved(dev);
                        break;
                }
            }
        }
    } //end of fireDeclaredEvent

	} //end of class Declared
