/*
 * Reads the whole response body into memory as one string, and OkHttp's string() also closes the
 * body.
 */
package app.net.parser;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringResponseParser extends ResponseParser {

    @Override
    public final Object parseResponse(Response response, int retryCount) throws IOException {
        return readString(response);
    }

    public static String readString(Response response) throws IOException {
        return response.body().string();
    }
}
