/*
 * Contract for sources that register CoordListeners and notify them with coordinate events.
 */
package basic;

public interface CoordEventCaster {

    public void addCoordListener( CoordListener l );

    public void removeCoordListener( CoordListener l );

    public void fireCoordEvent();

}
