package app.bean;

/**
 * Event: the page answered through the bridge's return URL.
 */
public class UrlHolder {
    private final String url;

    public UrlHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
