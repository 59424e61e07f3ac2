/*
 * Base for turning an OkHttp Response into a T through parseResponse, with abstract success and
 * error callbacks and empty static hooks.
 */
package app.net.parser;

import okhttp3.Response;

public abstract class ResponseParser<T> {

    public abstract T parseResponse(Response response, int retryCount) throws Exception;

    public static boolean isSuccessful(Response response){
        return response.isSuccessful();
    }

    public abstract void onSuccess(T t);

    public abstract void onError();

    public static void onFinish() {
    }

    public static void onCancel() {
    }

    public static void onStart() {
    }
}
