package app.bean;

/**
 * Marks whether the yard with this id shows its code (EventBus event).
 */
public class ToggleItem {
    public final String title;
    public final boolean selected;

    public ToggleItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
