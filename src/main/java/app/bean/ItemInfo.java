package app.bean;

/**
 * Event: a WeChat mini program the page asks to open: its original id (title), the path in it
 * (description) and its kind (count: release, test or preview).
 */
public class ItemInfo {
    private final String title;
    private final String description;
    private final int count;

    public ItemInfo(String title, String description, int count) {
        this.title = title;
        this.description = description;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }
}
