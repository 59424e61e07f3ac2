package app.bean;

/**
 * Event: a page finished loading; keyword is its URL.
 */
public class KeywordHolder {
    private final String keyword;

    public KeywordHolder(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
