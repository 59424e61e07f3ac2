package app.bean;

/**
 * Hides the equities of the yard with this id (EventBus event).
 */
public class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
