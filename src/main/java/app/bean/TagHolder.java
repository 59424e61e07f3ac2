package app.bean;

/**
 * Event: the page's title, for the screen's header.
 */
public class TagHolder {
    private final String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
