/*
 * Holds what every HTTP request needs, namely URL, tag, parameters, headers and a retry count, and
 * loads the URL, tag and headers into one OkHttp Request.Builder. Subclasses supply the body and
 * the HTTP method. toRequest runs createBody, then wrapBody, then buildRequest in that order, and
 * newCall hands this object to a RequestCall that does the sending.
 */
package http.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.net.parser.ResponseParser;

import support.Assertions;

public abstract class BaseRequest {
    /**
     * One builder per instance, reused by every build, so the URL, tag and headers set here carry
     * into each Request built later.
     */
    public Request.Builder requestBuilder;
    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;
    public Object tag;
    public int retryCount;

    public abstract RequestBody createBody();

    public abstract Request buildRequest(RequestBody requestBody);

    public BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int retryCount) {
        this.requestBuilder = new Request.Builder();
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.retryCount = retryCount;
        requestBuilder.url(url).tag(this.tag);
        this.applyHeaders();
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Sets the URL, tag and headers on the same builder again; the headers are replaced only when
     * the map has entries.
     */
    public final void reset() {
        requestBuilder.url(url).tag(tag);
        this.applyHeaders();
    }

    public final Request toRequest(ResponseParser callback) {
        RequestBody requestBody = createBody();
        RequestBody wrappedRequestBody = wrapBody(requestBody, callback);
        return buildRequest(wrappedRequestBody);
    }

    /**
     * The default passes the body through unchanged; upload subclasses override this to count the
     * bytes written.
     */
    public RequestBody wrapBody(RequestBody requestBody, ResponseParser callback) {
        return requestBody;
    }

    public final RequestCall newCall() {
        return new RequestCall(this);
    }

    public final void applyHeaders() {
        Headers.Builder builder = new Headers.Builder();
        // With a null or empty map, whatever headers the builder already holds are left as they
        // are.
        if (this.headers == null || this.headers.isEmpty()) {
            return;
        }

        for (String key : headers.keySet()) {
            builder.add(key, Assertions.emptyIfNull(headers.get(key)));
        }
        // headers() replaces every header already on the builder; map keys are distinct, so each
        // name is added once.
        requestBuilder.headers(builder.build());
    }
}
