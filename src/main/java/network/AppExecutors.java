/*
 * Runs prepared OkHttp calls on one shared client. Each answer is checked, parsed on OkHttp's
 * callback thread and then posted to the main thread as the parser's onSuccess or onError.
 * Platform supplies the main-thread executor, and Pool supplies a separate background executor.
 * Every failure path, whether a network error, a cancelled call, an unsuccessful response or an
 * exception during parsing, ends in onError. Only a parse that completes leads to onSuccess.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.net.http.HttpRequest;
import app.net.parser.ResponseParser;
import http.request.RequestCall;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The shared OkHttp client of the plain HTTP requests (http.request, the real-name SDK): runs a
 * prepared RequestCall, parses its answer off the main thread and hands the result to the
 * parser's onSuccess/onError on the main thread.
 */
public class AppExecutors {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static AppExecutors instance;

    public final OkHttpClient okHttpClient;
    public final Platform platform = new Platform();
    public final Pool pool = new Pool();

    public AppExecutors(OkHttpClient client) {
        // A null client is replaced by a default one with 15-second connect and read timeouts.
        this.okHttpClient = client == null
                ? new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
                : client;
    }

    /**
     * Synchronized so that two threads calling at the same time still get a single instance.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors(null);
        }
        return instance;
    }

    /** A JSON POST to url; set its body, then build() (or send()) and enqueue. */
    public HttpRequest createRequest(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest newRequest(String url) {
        // Same as createRequest.
        return createRequest(url);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(RequestCall requestCall, final ResponseParser callback) {
        // The retry count is read before the call is sent and passed to the parser with the
        // response.
        final int retryCount = requestCall.getBaseRequest().getRetryCount();
        // enqueue returns at once; both callbacks run on OkHttp's threads, not the main thread.
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A cancelled call, or a response the parser does not count as successful,
                    // goes to onError without being parsed.
                    if (call.isCanceled() || !ResponseParser.isSuccessful(response)) {
                        fail(callback);
                        return;
                    }
                    // Parsing happens here, off the main thread; with no callback nothing is
                    // parsed and nothing is delivered.
                    final Object result = callback == null ? null : callback.parseResponse(response, retryCount);
                    platform.callbackExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception thrown while parsing turns into onError, so onSuccess is never
                    // called with a half-parsed result.
                    fail(callback);
                } finally {
                    // The finally block closes the body on every path, including the early return,
                    // after parsing has read it.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Posts onError to the main thread; a null callback makes it do nothing.
     */
    private void fail(final ResponseParser callback) {
        platform.callbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /** Where results are delivered: the main thread. */
    public static class Platform {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Executor executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // Each command is posted to the main looper, so it runs later on the main thread
                // and never inline on the caller's thread.
                handler.post(command);
            }
        };

        public Executor callbackExecutor() {
            return executor;
        }
    }

    /** Background threads for reading and writing files. */
    public static class Pool {
        /**
         * A cached pool starts threads on demand and reuses idle ones.
         */
        private final ExecutorService io = Executors.newCachedThreadPool();

        public Executor io() {
            return io;
        }
    }
}
