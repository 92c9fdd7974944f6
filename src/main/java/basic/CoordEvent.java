package basic;

import java.util.EventObject;

/**
 * Notice that the coordinates of the source have changed.
 */
public class CoordEvent extends EventObject {

    /**
     * Holds only the source; the new coordinates are not part of the event.
     */
    public CoordEvent( Object source ) {
        super(source);
    }

}
