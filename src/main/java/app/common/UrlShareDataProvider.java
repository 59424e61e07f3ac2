/*
 * Config-based share provider whose getLink returns the url given at construction.
 */
package app.common;

public class UrlShareDataProvider extends ShareDataProvider {
    public String url;

    public UrlShareDataProvider(String url) {
        this.url = url;
    }

    @Override
    public String getLink() {
        return url;
    }
}
