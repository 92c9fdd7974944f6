/*
 * Change notification that records a millisecond timestamp besides its source; the timestamp
 * defaults to the current system time when none is given.
 */
package basic;

import java.util.EventObject;

public class ChangeEvent extends EventObject {

    private long time;

    public ChangeEvent( Object source ) {
        this( source, System.currentTimeMillis() );
    }

    public ChangeEvent( Object source, long time) {
        super(source);
        this.time = time;
    }

    public long getTime() {
        return time;
    }

}
