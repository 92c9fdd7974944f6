package basic;

import java.util.ArrayList;

/**
 * Base for objects computed from Variables: varvec holds the variables it depends on, chlvec the
 * listeners told when it changes.
 */
public abstract class AbstractDependent implements ChangeEventCaster, ChangeListener {
    
    protected ArrayList varvec = new ArrayList(10);
    protected ArrayList chlvec = new ArrayList(10);
    
    public Variable[] getVariables() {
        return (Variable[])varvec.toArray(new Variable[varvec.size()]);
    }
    
    /**
     * Merges d's variables without duplicates; if d is itself a Variable it is added too, so the
     * chain reaches the source variables.
     */
    protected void addVariablesFrom(AbstractDependent d) {
        if (d == null) return;
        for ( int i=0 ; i<d.varvec.size() ; i++ ) {
            Object o = d.varvec.get(i);
            if ( !varvec.contains(o) ) varvec.add(o);
        }
        if ( d instanceof Variable )
            if ( !varvec.contains(d) ) varvec.add(d);
    }
    
    /**
     * With learn true, registers this object with every collected variable so their changes call
     * updateParam; false undoes it.
     */
    public void becomeKnownByVariables( boolean learn ) {
        //Die Dependent kennt Variablen und darueber hinaus meldet
        //sie sich bei diesen an, um ggfs eigene Aktualisierung
        //anzustossen.
        Variable var[] = getVariables();
        if ( learn ) {
            for ( int i=0 ; i<var.length ; i++ )
                var[i].addChangeListener(this);
        } else {
            for ( int i=0 ; i<var.length ; i++ )
                var[i].removeChangeListener(this);
        }
    }

	public ChangeListener[] getChangeListeners() {
		return (ChangeListener[])chlvec.toArray(new ChangeListener[0]);
	} //end of getChangeListeners

    /**
     * Adding the same listener twice is ignored, so each listener is called once per event.
     */
    public void addChangeListener(ChangeListener l) {
        if ( !chlvec.contains(l) ) chlvec.add(l);
	} //end of addChangeListener

	public void removeChangeListener(ChangeListener l) {
		while ( chlvec.remove(l) );
	} //end of removeChangeListener

	public void fireChangeEvent() {
		// Iterates over a copy, so listeners may unregister during the event.
		ChangeListener[] chl = getChangeListeners();
		ChangeEvent ev = new ChangeEvent(this);
		for (int i=0; i < chl.length; i++) chl[i].changeHappened(ev);
	} //end of fireChangeEvent

    public void changeHappened(ChangeEvent ev) {
        updateParam();
    }

    /**
     * Empty by default; subclasses recompute here.
     */
    protected void updateParam() {
        //Nach Aenderung von Variablen wird normalerweise der
        //Parameter neu berechnet
    }
    
    public abstract double getParam( int n );
    
    public abstract String getDefaultFormat();
    
    
}
