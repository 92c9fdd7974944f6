/*
 * Receiver of Declared registry changes, with one callback per added or removed entry.
 */
package basic;

import java.util.EventListener;

public interface DeclaredListener extends EventListener {

    public void objectAdded(DeclaredEvent ev);

    public void objectRemoved(DeclaredEvent ev);

}
