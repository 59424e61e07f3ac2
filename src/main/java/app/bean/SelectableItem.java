package app.bean;

/**
 * Event carrying a text and whether it was chosen: the reply dialog posts its text with selected
 * true on submit, false on dismiss.
 */
public class SelectableItem {
    private final String name;
    private final boolean selected;

    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
