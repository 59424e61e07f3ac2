package app.bean;

/**
 * Event carrying a text, such as the city name the mine page shows in debug builds.
 */
public class CheckableText {
    private String text;

    public CheckableText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
