package app.net.http;

import http.request.JsonRequest;
import http.request.RequestCall;

/**
 * A JSON POST to one address: set body, then build() (or send()) gives the call to enqueue.
 */
public class HttpRequest {

    public final String url;
    public String body;

    public HttpRequest(String url) {
        this.url = url;
    }

    public RequestCall build() {
        return new JsonRequest(url, null, null, null, body == null ? "" : body, JsonRequest.JSON_TYPE, 0).newCall();
    }

    public RequestCall send() {
        return build();
    }
}
