/*
 * Turns a BaseRequest into an OkHttp Call and runs it, either blocking through executeSync or
 * queued through AppExecutors together with a response parser. Optional read, write and connect
 * timeouts are kept in fields; prepareCall uses the shared client when none is set and otherwise a
 * client derived from it with all three set. The latest Request and Call are kept, so they can be
 * read back or cancelled.
 */
package http.request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.net.parser.ResponseParser;

import network.AppExecutors;

/**
 * 请求调用
 */
public final class RequestCall {
    public BaseRequest baseRequest;
    public Call call;

    /**
     * A value of zero or less means unset; the setters return this, so they can be chained before
     * executeSync or enqueue.
     */
    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;
    public Request request;

    public RequestCall(BaseRequest request) {
        this.baseRequest = request;
    }

    public RequestCall setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public RequestCall setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public RequestCall setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public Call getCall() {
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    /**
     * Passes no callback, so upload bodies are not wrapped for progress; network failures surface
     * as IOException from OkHttp.
     */
    public Response executeSync() throws IOException {
        this.prepareCall(null);
        return call.execute();
    }

    public void enqueue(ResponseParser callback) {
        this.prepareCall(callback);
        // prepareCall runs first, so the call and request fields are already set when the executor
        // receives this object.
        AppExecutors.getInstance().execute(this, callback);
    }

    public final Call prepareCall(ResponseParser callback) {
        // A new Request and body are generated on each prepareCall, from the same builder the
        // BaseRequest holds.
        request = generateRequest(callback);
        if (readTimeout <= 0 && writeTimeout <= 0 && connectTimeout <= 0) {
            call = AppExecutors.getInstance().okHttpClient.newCall(request);

        } else {
            // Once any timeout is set, each unset one falls back to the shared client's own
            // timeout, and the unit below is milliseconds. For example, setReadTimeout(10000) alone
            // gives read 10000 ms and keeps the shared client's write and connect timeouts.
            readTimeout = readTimeout > 0 ? readTimeout : AppExecutors.getInstance().okHttpClient.readTimeoutMillis();
            writeTimeout = writeTimeout > 0 ? writeTimeout : AppExecutors.getInstance().okHttpClient.writeTimeoutMillis();
            connectTimeout = connectTimeout > 0 ? connectTimeout : AppExecutors.getInstance().okHttpClient.connectTimeoutMillis();
            OkHttpClient client;
            // newBuilder keeps the shared client's other settings and only the three timeouts
            // differ in the derived client.
            OkHttpClient.Builder builder = AppExecutors.getInstance().okHttpClient.newBuilder();
            client = builder
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
            call = client.newCall(request);
        }
        return call;
    }

    public final Request generateRequest(ResponseParser callback) {
        return baseRequest.toRequest(callback);
    }

    /**
     * Acts only on the call from the latest prepareCall; before any call it does nothing, and the
     * isCanceled check makes repeated cancels harmless.
     */
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
