package floatcontrol;

/**
 * Holds the float window control the service registers when created.
 */
public class FloatControlRegistry {

    private static final FloatControlRegistry instance = new FloatControlRegistry();

    public FloatWindowControl control;

    public static FloatControlRegistry getInstance() {
        return instance;
    }

    public void register(FloatWindowControl control) {
        this.control = control;
    }
}
