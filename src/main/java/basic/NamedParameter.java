package basic;

/**
 * Object of a construction text given under a name, as in "Stift: _dick".
 */
public class NamedParameter {

    private final String name;
    private final Object object;

    /**
     * Name and object are kept as given; neither is checked for null.
     */
    public NamedParameter(String name, Object object) {
        this.name = name;
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }

}
