/*
 * Receiver of ChangeEvents, called when a caster it is registered with fires a change.
 */
package basic;

import java.util.EventListener;

public interface ChangeListener extends EventListener {

    public void changeHappened( ChangeEvent ev );

}
