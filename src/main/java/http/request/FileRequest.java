/*
 * Posts a single file as the whole request body, typed with the given media type or with
 * application/octet-stream when none is given. When a callback is passed, the body is wrapped in a
 * CountingRequestBody whose progress events are posted to the platform callback executor.
 */
package http.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.net.parser.ResponseParser;

import network.AppExecutors;

/**
 * 文件上传Request
 */
public final class FileRequest extends BaseRequest {
    public MediaType mediaType;
    public File file;
    /**
     * Fallback type, parsed once and shared by all instances.
     */
    public static MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public FileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, File file, MediaType mediaType, int retryCount) {
        super(url, tag, params, headers, retryCount);
        this.file = file;
        this.mediaType = mediaType;
        if (this.mediaType == null) {
            this.mediaType = OCTET_STREAM;
        }

    }

    @Override
    public RequestBody createBody() {
        // OkHttp's file body reads the file only when the body is written, so the file must still
        // exist at send time.
        return RequestBody.create(mediaType, file);
    }

    @Override
    public RequestBody wrapBody(RequestBody requestBody, ResponseParser callback) {
        // Without a callback there is no wrapping; executeSync always takes this path because it
        // passes null.
        if (callback == null) {
            return requestBody;
        }

        return new CountingRequestBody(requestBody, new CountingRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long progress, final long total) {
                // Each progress event is handed to the callback executor instead of running on the
                // thread that writes the body.
                AppExecutors.getInstance().platform.callbackExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // progress is not forwarded to the callback
                    }
                });
            }
        });
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }
}
