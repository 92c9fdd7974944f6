/*
 * Contract for objects that keep ChangeListeners and notify them through fireChangeEvent.
 */
package basic;

public interface ChangeEventCaster {

    public void addChangeListener(ChangeListener l);

    public void removeChangeListener(ChangeListener l);

    public void fireChangeEvent();

}
