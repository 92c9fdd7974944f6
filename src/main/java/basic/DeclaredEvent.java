/*
 * Notification from Declared describing one entry that was added or removed, giving the mode
 * together with that entry's name and object.
 */
package basic;

import java.util.EventObject;

public class DeclaredEvent extends EventObject {

    /**
     * Modes matched by Declared's dispatch; any other value reaches no listener method.
     */
    public static final int ADDED = 1;
    public static final int REMOVED = 2;

    private final int mode;
    private final String name;
    private final Object who;

    public DeclaredEvent(Object source, int mode, String name, Object who) {
        super(source);
        this.mode = mode;
        this.name = name;
        this.who = who;
    }

    public int getMode() {
        return mode;
    } //end of getMode

    public String getName() {
        return name;
    }

    public Object getObject() {
        return who;
    }

} //end of class DeclaredEvent
