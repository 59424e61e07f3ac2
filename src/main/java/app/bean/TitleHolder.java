package app.bean;

/**
 * Event carrying a title; the favourites list posts the ids to delete in it, comma-joined.
 */
public class TitleHolder {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
