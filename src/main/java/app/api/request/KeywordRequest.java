/*
 * ApiRequest subtype that carries a public keyword field beside the shared signing fields.
 */
package app.api.request;

public final class KeywordRequest extends ApiRequest {

    public String keyword;

    private void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private String getKeyword() {
        return keyword;
    }
}
