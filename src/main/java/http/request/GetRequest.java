/*
 * Sends a GET to the base URL with the base headers and no body; createBody returns null and
 * buildRequest ignores its argument.
 */
package http.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class GetRequest extends BaseRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int retryCount) {
        super(url, tag, params, headers, retryCount);
    }

    @Override
    public RequestBody createBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return requestBuilder.get().build();
    }
}
