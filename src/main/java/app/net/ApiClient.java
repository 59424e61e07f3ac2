package app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.retrofit.GsonConverterFactory;
import app.util2.PrefsUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's network client: one Retrofit over one OkHttp client, with the app's Gson converter
 * (which checks the result envelope) and the RxJava 2 call adapter. Services are made with
 * create/createService/service. Every call carries the signed-in user's token (header "token"). The server's base URL is the system property api.base.url where it
 * is set (the tests point it at stubs/server), else DEFAULT_BASE_URL.
 */
public class ApiClient {

    /** System property that points the app at another server. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    public static final String DEFAULT_BASE_URL = "https://api.transit.example/";

    /** Per-call timeouts in milliseconds, given as headers such as "CONNECT_TIMEOUT:1000". */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    private static volatile ApiClient instance;

    private final Retrofit retrofit;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new TimeoutInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static ApiClient instance() {
        return getInstance();
    }

    /** The base URL in force: the system property where set, else the default; ends with a slash. */
    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public <T> T service(Class<T> service) {
        return create(service);
    }

    /** A handler on the main thread. */
    public Handler getHandler() {
        return handler;
    }

    /** Adds the signed-in user's token, where there is one, as the header "token". */
    static final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = PrefsUtils.getString("user_token", "");
            if (TextUtils.isEmpty(token) || request.header("token") != null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header("token", token).build());
        }
    }

    /** Applies the timeout headers of a call to that call alone, and takes them off the request. */
    static final class TimeoutInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            Integer connect = millis(request.header(CONNECT_TIMEOUT));
            Integer read = millis(request.header(READ_TIMEOUT));
            Integer write = millis(request.header(WRITE_TIMEOUT));
            if (connect != null) {
                chain = chain.withConnectTimeout(connect, TimeUnit.MILLISECONDS);
                builder.removeHeader(CONNECT_TIMEOUT);
            }
            if (read != null) {
                chain = chain.withReadTimeout(read, TimeUnit.MILLISECONDS);
                builder.removeHeader(READ_TIMEOUT);
            }
            if (write != null) {
                chain = chain.withWriteTimeout(write, TimeUnit.MILLISECONDS);
                builder.removeHeader(WRITE_TIMEOUT);
            }
            return chain.proceed(builder.build());
        }

        private static Integer millis(String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            try {
                return Integer.valueOf(value.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
