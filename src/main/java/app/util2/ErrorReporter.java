/*
 * Builds error reports and sends them to Umeng through MobclickAgent.reportError. reportToUmeng
 * appends a JSON block of device state from buildDeviceInfo to each message. reportHttpError,
 * reportThrowable and the global RxJava handler set by installRxErrorHandler all pass it a stack
 * trace from getStackTraceString. reportHttpError drops the listed network, parsing and argument
 * errors and reports only retrofit HttpException instances, tagged with their status code.
 */
package app.util2;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import app.analytics.CityLocation;

import com.torratix.dtcommon.net.retrofit.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorReporter {


    /**
     * Returns a JSON object whose keys keep insertion order (LinkedHashMap): lat, lng, netType,
     * networkAvailable, time. Every value is serialised as a string, e.g.
     * {"lat":"0.0","lng":"0.0",...} when no coordinates are known.
     */
    public static String buildDeviceInfo() {

        Map<String, String> map = new LinkedHashMap<>();

        double latitude = 0;
        double longitude = 0;

        // Coordinates stay 0 unless CityLocation reports that it has them, so a report with lat
        // and lng of 0.0 means no location was available.
        if (CityLocation.getInstance().hasCoordinates()) {
            latitude = CityLocation.getInstance().getDefaultLatitude();
            longitude = CityLocation.getInstance().getDefaultLongitude();
        }

        // 经纬度
        map.put("lat", "" + latitude);
        map.put("lng", "" + longitude);

        // 网络类型
        map.put("netType", AppUtils.getNetworkType());

        // 网络是否可用
        map.put("networkAvailable", "" + AppUtils.isNetworkConnected());

        // 时间
        String createDate = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        map.put("time", createDate);

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Returns the printed trace of exception, or an empty string for null or when writing fails.
     * After the exception's own trace it prints each cause in the getCause chain again, one after
     * another, into the same writer.
     */
    public static String getStackTraceString(Throwable exception) {

        String stackTrace = "";

        if (exception == null) {
            return stackTrace;
        }

        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);

            exception.printStackTrace(pw);
            Throwable cause = exception.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }

            stackTrace = sw.toString();

            pw.close();
            sw.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return stackTrace;
    }


    public static final int HTTP_BAD_GATEWAY = 502;
    public static final int HTTP_GATEWAY_TIMEOUT = 504;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_TIMEOUT = 408;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;

    /**
     * Reports an HttpException with its status code and stack trace. Every other throwable,
     * including the listed connection, SSL, DNS and parse failures, produces no report. Example: a
     * 502 response sends "BaseObserver--onError,http code = :502" followed directly by the trace
     * text.
     */
    public static void reportHttpError(@NonNull Throwable throwable) {

        String stackTraceString = ErrorReporter.getStackTraceString(throwable);
        if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof JsonSyntaxException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof JsonParseException
                || throwable instanceof SSLHandshakeException
                || throwable instanceof UnknownHostException
                || throwable instanceof IllegalArgumentException) {
            // 这些异常不上报
        } else if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            reportToUmeng(AppUtils.getAppContext(), "BaseObserver--onError,http code = :" + code + stackTraceString);
        }
    }

    /**
     * Returns without reporting when there is no context or the text is null or empty. Otherwise
     * it appends a newline and the device-info JSON, then hands the combined text to
     * MobclickAgent.reportError.
     */
    public static void reportToUmeng(Context context, String errorInfo) {

        if (context == null || TextUtils.isEmpty(errorInfo)) {
            return;
        }

        AppUtils.isNetworkConnected();
        errorInfo = errorInfo + "\n" + ErrorReporter.buildDeviceInfo();
        MobclickAgent.reportError(context, errorInfo);
    }

    /**
     * Sets the global RxJava error handler only when none is set yet and the plugins are not
     * locked down. A second call therefore keeps the first handler, and the call also avoids the
     * exception that setErrorHandler throws under lockdown.
     */
    public static void installRxErrorHandler() {
        if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {

                @Override
                public void accept(Throwable throwable) throws Exception {

                    String stackTraceString = ErrorReporter.getStackTraceString(throwable);
                    String errorMessage = "Undeliverable exception received, not sure what to do ----" + stackTraceString;
                    // Every throwable that reaches the handler is reported first, before it is
                    // unwrapped or classified.
                    reportToUmeng(AppUtils.getAppContext(), "RxJavaPlugins.setErrorHandler:" + stackTraceString);

                    if (throwable instanceof UndeliverableException) {
                        // 取出被包装的原始异常
                        throwable = throwable.getCause();
                    }

                    if (throwable instanceof InterruptedException) {
                        // 线程被中断，不做处理
                        return;
                    }

                    // ApiException, NullPointerException, IllegalArgumentException and
                    // IllegalStateException are passed to the current thread's uncaught-exception
                    // handler. An InterruptedException and any other throwable end here after
                    // being reported, and so does an unwrapped null cause.
                    if (throwable instanceof ApiException || throwable instanceof NullPointerException || throwable instanceof IllegalArgumentException) {
                        // 交给线程的未捕获异常处理器
                        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                        return;
                    }

                    if (throwable instanceof IllegalStateException) {
                        // 交给线程的未捕获异常处理器
                        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                        return;
                    }
                }
            });
        }
    }

    /**
     * Sends only the stack trace, with device info added by reportToUmeng. Returns without
     * reporting when either argument is null.
     */
    public static void reportThrowable(Context context, Throwable throwable) {

        if (context == null || throwable == null) {
            return;
        }

        String stackTraceString = ErrorReporter.getStackTraceString(throwable);
        reportToUmeng(context, stackTraceString);
    }

}
