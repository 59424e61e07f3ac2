/*
 * Builds a POST body from string parameters and optional file parts. Without parts it sends a
 * URL-encoded form; with parts it sends multipart/form-data holding every parameter as a text part
 * first and then each file under its key and filename. Each file's content type is guessed from
 * its filename through the JDK's file-name map. A callback, if given, wraps the body in a
 * CountingRequestBody, as the file upload request does.
 */
package http.request;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import builder.FormBuilder;

import app.net.parser.ResponseParser;

import network.AppExecutors;

/**
 * 表单
 */
public final class FormRequest extends BaseRequest {
    public List<FormBuilder.FileInput> parts;

    public FormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<FormBuilder.FileInput> parts, int retryCount) {
        super(url, tag, params, headers, retryCount);
        this.parts = parts;
    }

    /**
     * The name is URL-encoded as UTF-8 before the lookup; for example, "my photo.jpg" becomes
     * "my+photo.jpg", whose extension still matches. UTF-8 is always supported, so the catch is
     * not reached in practice.
     */
    public static String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached when no extension matches, for example a name with no dot, so each part always
        // gets some media type.
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    @Override
    public RequestBody createBody() {
        // With no file parts a URL-encoded form is built, and it is still built with no fields
        // when params is null as well.
        if (parts == null || parts.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            this.addFormFields(builder);
            return builder.build();
        }

        // MultipartBody.FORM gives multipart/form-data; OkHttp's default type would be
        // multipart/mixed.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        this.addMultipartFields(multipartBuilder);
        // Files are added after every text parameter, so in the body each file always comes after
        // the plain fields.
        for (int i = 0; i < parts.size(); i++) {
            FormBuilder.FileInput file = parts.get(i);
            RequestBody body = RequestBody.create(MediaType.parse(guessMimeType(file.filename)), file.file);
            multipartBuilder.addFormDataPart(file.key, file.filename, body);
        }
        return multipartBuilder.build();
    }

    @Override
    public RequestBody wrapBody(RequestBody requestBody, ResponseParser callback) {
        if (callback == null) {
            return requestBody;
        }

        return new CountingRequestBody(requestBody, new CountingRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long progress, final long total) {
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

    public final void addFormFields(FormBody.Builder builder) {
        // Only a null map returns early; an empty map simply adds no fields.
        if (params == null) {
            return;
        }

        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
    }

    public final void addMultipartFields(MultipartBody.Builder builder) {
        if (params == null || params.isEmpty()) {
            return;
        }

        for (String key : params.keySet()) {
            // Passing a null media type leaves the part with no Content-Type header, so each
            // parameter is sent as plain form text encoded as UTF-8.
            builder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                    RequestBody.create(null, params.get(key))
            );
        }
    }
}
