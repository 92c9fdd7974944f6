/*
 * Receiver notified through coordChanged when a coordinate source it listens to fires a
 * CoordEvent.
 */
package basic;

import java.util.EventListener;

public interface CoordListener extends EventListener {

    public void coordChanged( CoordEvent ev );
}
