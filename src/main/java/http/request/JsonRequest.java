/*
 * Posts a JSON string as the request body, typed as UTF-8 JSON unless a different media type is
 * passed in.
 */
package http.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class JsonRequest extends BaseRequest {
    public String json;
    public MediaType mediaType;
    public static MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public JsonRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String json, MediaType mediaType, int retryCount) {
        super(url, tag, params, headers, retryCount);
        this.json = json;
        this.mediaType = mediaType;
        // Checking the parameter gives the same result as checking the field, since the field was
        // just assigned from it.
        if (mediaType == null) {
            this.mediaType = JSON_TYPE;
        }
    }

    @Override
    public RequestBody createBody() {
        // OkHttp encodes the string in the media type's charset, UTF-8 for the default type.
        return RequestBody.create(mediaType, json);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }
}
