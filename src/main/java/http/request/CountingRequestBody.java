/*
 * Wraps another request body so that, while OkHttp writes it, each chunk passing through is
 * counted and the running total and the full length go to a progress listener. Content type,
 * length and bytes all come from the wrapped body; only the sink placed between it and the network
 * is new.
 */
package http.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件上传监听
 */
public final class CountingRequestBody extends RequestBody {
    public RequestBody requestBody;
    public ProgressListener progressListener;
    public CountingSink countingSink;

    public CountingRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    public final class CountingSink extends ForwardingSink {
        /**
         * Running total for one writeTo pass; each new CountingSink starts again at zero.
         */
        public long bytesWritten = 0L;

        public CountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counted only after the forwarded write returns, so a failing write reports nothing.
            // For example, chunks of 8192 and then 1000 bytes on a 9192-byte body report 8192/9192
            // and then 9192/9192.
            bytesWritten = bytesWritten + byteCount;
            progressListener.onProgress(bytesWritten, contentLength());
        }
    }

    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 is OkHttp's value for an unknown length, which is what the listener then receives as
        // the total.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh sink on each call, so a repeated write counts from zero again.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // Okio.buffer holds bytes back, and without this flush the tail might not pass through the
        // counting sink before writeTo returns.
        bufferedSink.flush();
    }

    public interface ProgressListener {
        /**
         * 监听文件上传，回调函数
         *
         * @param bytesWritten    已经上传大小
         * @param contentLength   文件总大小
         */
        void onProgress(long bytesWritten, long contentLength);
    }
}
