package app.bean;

/**
 * Reloads the interests of the yard with this id (EventBus event).
 */
public class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
