package request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import account.AccountManager;
import app.qrcode.gateway.GatewayConfig;
import app.qrcode.gateway.GatewayConstants;
import app.response2.ApiResponse;
import app.response2.CommonResultCode;
import app.response2.ResultCode;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a signed request body to the QR-code gateway and hands its answer
 * ({"code":..,"message":..,"result":..}) to the callback on the main thread. A failed call or an
 * unreadable answer gives the FAILURE code.
 */
final class GatewayCall {

    private static final MediaType JSON = MediaType.parse(GatewayConstants.JSON_CONTENT_TYPE);

    private static OkHttpClient client;

    private GatewayCall() {
    }

    /**
     * The gateway address: the app's server setting (system property api.base.url) when set,
     * else the production gateway.
     */
    static String gatewayUrl() {
        String base = System.getProperty("api.base.url");
        if (!TextUtils.isEmpty(base)) {
            return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + GatewayConstants.GATEWAY_PATH;
        }
        return GatewayConstants.BASE_URL + GatewayConstants.GATEWAY_PATH;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            int timeout = GatewayConfig.getInstance().getTimeout();
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeout > 0 ? timeout : 15, TimeUnit.SECONDS)
                    .readTimeout(timeout > 0 ? timeout : 15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    static void post(String body, final AccountManager.ResultCallback callback) {
        Request request = new Request.Builder().url(gatewayUrl()).post(RequestBody.create(JSON, body)).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new ApiResponse<>(CommonResultCode.FAILURE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                deliver(callback, parse(text));
            }
        });
    }

    static ApiResponse<ResultCode> parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            ResultCode code = new ResultCode(json.optString(ApiResponse.KEY_CODE),
                    json.optString(ApiResponse.KEY_MESSAGE));
            return new ApiResponse<>(code, json.optString(ApiResponse.KEY_RESULT));
        } catch (Exception e) {
            return new ApiResponse<ResultCode>(CommonResultCode.FAILURE);
        }
    }

    private static void deliver(final AccountManager.ResultCallback callback, final ApiResponse response) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(response);
            }
        });
    }
}
