/*
 * Callback interface receiving an AreaChangeEvent when an observed area's frame or zoom changes.
 */
package basic;

import java.util.EventListener;

public interface AreaChangeListener extends EventListener {
    public void areaChanged(AreaChangeEvent ev);
}
