/*
 * Hosts an H5 page in a WebView and links it to native features through two channels. initView
 * sets up the progress bar, the JavaScript interfaces and the clients, then loads zpUrl with user
 * and time parameters added. Prompts starting with "WVJB_MSG:" are parsed off the main thread by
 * handleBridgeMessage. Each is dispatched by handlerName to a native action on the UI thread and
 * answered as JSON through the prompt result. Separately, RecordJsBridge lets the page check and
 * request the microphone permission and start or stop a recording, whose file is returned
 * Base64-encoded through callJs.
 */
package com.torratix.ride_ui.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.rx.BaseErrorObserver;
import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ride_ui.ui.view.ProgressWebView;
import com.torratix.ride_ui.ui.view.WebViewProgressBar;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission3.PermissionState;

import app.util2.PrefsUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

/**
 * 外置的 H5 的浮动 web 效果
 */

public class FloatingViewWebActivity extends BaseMvpActivity<MvpPresenter> {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it to
     * recognise the microphone request.
     */
    public static final int REQUEST_RECORD_AUDIO = 101;

    @BindView(R2.id.mTvHeaderRight)
    public TextView mTvHeaderRight;
    @BindView(R2.id.mTvHeaderTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.mIfvBack)
    public IconFontView mIfvBack;
    @BindView(R2.id.floating_web)
    public ProgressWebView floatingWeb;
    /**
     * Progress bar created in code and added as a child of floatingWeb; it is shown while a page
     * loads and hidden 200 ms after progress reaches 100.
     */
    public WebViewProgressBar web_view_progress;
    /**
     * Created in initWebViewProgress and used only to delay hideProgressRunnable, which onDestroy
     * removes again.
     */
    public Handler handler; // 创建处理器
    /**
     * Read from the intent with default 0 and passed unchanged to launchMiniProgram.
     */
    public int miniprogramType;
    // 插值界面传递的 miniprogramType
    public String zpUrl; // H5 的地址
    /**
     * Filled from CityLocation's default coordinates rather than a live position fix, and pushed
     * to the page after every finished load.
     */
    public double navigationLatitude;
    public double navigationLongitude;

    /**
     * Filled from the "src" intent extra by the generated ARouter injector; dest and transferInfo
     * are filled the same way from "dest" and "transfer_info".
     */
    @Autowired
    public LatLonPoint src;
    @Autowired
    public LatLonPoint dest;
    @Autowired(name = "transfer_info")
    public RouteSearch.FromAndTo transferInfo;
    public ArrayList<TransferMultipleItem> mTransferItems = new ArrayList<>();

    /**
     * Set by toOtherAppPage from the bridge data; only "1" and "2" lead to a navigation in
     * openWalkNavigation.
     */
    public String type; // 直接跳转的 type
    /**
     * These values persist across messages. A coordinate that is absent or null in a later message
     * keeps its previous value, while a non-numeric one becomes 0.
     */
    public double startLat, startLon, endLat, endLon; //直接跳转的起点公交站点的经纬度， 终点公交站点的经纬度
    /**
     * Bus line fields are filled by toBuslineDetail, read by openBuslineDetail, and kept until the
     * next detail message.
     */
    public String routeId;
    public String oppositeId;
    public long routeNo;
    public int direction;
    public String routeName;
    /**
     * Non-null only while a recording is active; startRecorder ignores calls while it is set, and
     * releaseRecorder clears it.
     */
    public MediaRecorder recorder;
    /**
     * Path of the latest recording. Releasing the recorder does not clear it, so sendRecordFile
     * can still read the file afterwards.
     */
    public String audioPath;

    /**
     * Posted with a 200 ms delay when progress hits 100, and removed in onDestroy.
     */
    public Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            web_view_progress.setVisibility(View.GONE);
        }
    };

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.layout_floating_web;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void notchCompact() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        mTvHeaderTitle.setText("杭州公交出行智能体");

        mIfvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });

        //zp页面提供的web容器
        initWebViewProgress();

        // zpUrl must be present, since Uri.parse below needs a non-null string.
        Intent intent = getIntent();
        miniprogramType = intent.getIntExtra("miniprogramType", 0); // 插值界面传递的 miniprogramType
        zpUrl = intent.getStringExtra("zpUrl"); // H5 的地址

        // 传入当前城市的经纬度
        navigationLatitude = CityLocation.getInstance().getDefaultLatitude();
        navigationLongitude = CityLocation.getInstance().getDefaultLongitude();

        // 设置 WebViewClient 和 WebChromeClient
        customWebViewClient();


        String timestamp = String.valueOf(System.currentTimeMillis());

        //添加参数到URL
        String userId = String.valueOf(PrefsUtils.getInt("user_id", 0));
        // Appends userId (the stored "user_id", 0 when absent), a fixed sourceType and the current
        // millisecond timestamp to any query zpUrl already has. For example, "/agent?x=1" with
        // user 42 becomes "/agent?x=1&userId=42&sourceType=GJAPPAndroid&t=<millis>".
        Uri.Builder builder = Uri.parse(zpUrl).buildUpon();
        builder.appendQueryParameter("userId", userId);
        builder.appendQueryParameter("sourceType", "GJAPPAndroid");
        builder.appendQueryParameter("t", timestamp);
        String url = builder.build().toString();
        // Loaded only after customWebViewClient has installed the clients, so onPageFinished also
        // fires for this first page.
        floatingWeb.loadUrl(url);
        Logger2.logDebug("dev---url", url);
    }


    /**
     * Must run before loadUrl. It creates the bar and handler that the chrome client uses, and it
     * registers the JavaScript interfaces, which a page only sees if they were added before it
     * loads.
     */
    public final void initWebViewProgress() {
        web_view_progress = new WebViewProgressBar(this);
        web_view_progress.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        web_view_progress.setVisibility(View.GONE);
        floatingWeb.addView(web_view_progress);
        handler = new Handler(); // 初始化处理器

        WebSettings settings = floatingWeb.getSettings();
        // The page reaches MessageJsBridge as window.AndroidBridge and RecordJsBridge as
        // window.messageHandlers.
        floatingWeb.addJavascriptInterface(new MessageJsBridge(), "AndroidBridge");
        floatingWeb.addJavascriptInterface(new RecordJsBridge(), "messageHandlers");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);
        // No cache is used and the existing cache is cleared, so each launch fetches the page
        // afresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        floatingWeb.clearCache(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(floatingWeb, true);
        WebView.setWebContentsDebuggingEnabled(true);
    }

    /**
     * Installs PageWebViewClient for load events, plus a WebChromeClient that logs console
     * messages, intercepts bridge prompts and drives the progress bar.
     */
    public final void customWebViewClient() {
        floatingWeb.setWebViewClient(new PageWebViewClient());
        floatingWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger2.logError("dev-----------webviewjs", "JS错误: " + consoleMessage.message() +
                        " 行号: " + consoleMessage.lineNumber() +
                        " 源文件: " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // A JS prompt() whose text starts with "WVJB_MSG:" carries a bridge message.
                // Returning true makes the WebView wait until handleBridgeMessage confirms the
                // result, which becomes prompt()'s return value; any other prompt gets the default
                // handling.
                if (message != null && message.startsWith("WVJB_MSG:")) {
                    // 提取JSBridge消息内容
                    String content = message.substring("WVJB_MSG:".length());
                    handleBridgeMessage(content, result);
                    return true; // 告知WebView已处理该消息
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // At 100 the bar is filled and hidden 200 ms later; below 100 it is made visible again
            // if it was hidden.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //设置加载图片的自定义加载效果
                //当前加载的进度
                if (newProgress == 100) {
                    //获得进度条的对象，并设置进度数值 ： WebViewProgressBar 为自定义加载条控件
                    web_view_progress.setProgerss(newProgress);
                    //延迟时间代码块，延迟200毫秒在执行代码块
                    handler.postDelayed(hideProgressRunnable, 200);
                } else {
                    //进度条隐藏时，设置为显示
                    if (web_view_progress.getVisibility() == View.GONE) {
                        web_view_progress.setVisibility(View.VISIBLE);
                    }
                }

                //一开始加载10的百分比显示
                if (newProgress < 10) {
                    // Values below 10 are raised to 10 so the bar shows from the start; for
                    // example, 3 is drawn as 10, and the raised value is also what reaches super.
                    newProgress = 10;
                }
                // At 100 this sets the bar a second time with the same value.
                web_view_progress.setProgerss(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    // 把当前经纬度传给 H5
    public final void sendLocationToPage() {
        // The doubles are concatenated as JavaScript number literals, so 1.5 and 2.5 give
        // "javascript:sendCurrentLocation(1.5,2.5)". The page has to define a global
        // sendCurrentLocation.
        String script = "javascript:sendCurrentLocation(" + navigationLatitude + "," + navigationLongitude + ")";
        // Posted to the WebView's thread, because evaluateJavascript must be called on the UI
        // thread.
        floatingWeb.post(() -> evaluateScript(script));
    }

    private void evaluateScript(String script) {
        // The script's return value is ignored.
        floatingWeb.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }


    /**
     * Handles page load events; apart from logging, only onPageFinished acts, by sending the
     * location.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.logDebug("dev------url333", url);
            // Runs on every finished load, including later navigations inside the WebView, so each
            // page receives the coordinates.
            sendLocationToPage();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.logDebug("dev------url222", url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.logDebug("dev------url111", url);

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Load errors are only logged; nothing is shown to the user or reported to the page.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Logger2.logDebug("dev-----error1", error.getDescription().toString());
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger2.logDebug("dev-----error2", error.toString());
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Logger2.logDebug("dev-----error3", errorResponse.getStatusCode() + "");
        }
    }


    // 工具方法：生成并回调响应
    public static void sendResponse(boolean success, Object data, JsPromptResult result) {
        // Builds {"status":"success"} or {"status":"error"} and adds a String as "message" or a
        // JSONObject as "data"; any other data is dropped. For example, (true, "App.toBusCode")
        // gives {"status":"success","message":"App.toBusCode"}.
        try {
            JSONObject response = new JSONObject();
            response.put("status", success ? "success" : "error");

            if (data instanceof String) {
                response.put("message", data);
            } else if (data instanceof JSONObject) {
                response.put("data", data);
            }

            // confirm releases the waiting JS prompt(), which returns this string.
            result.confirm(response.toString());
        } catch (Exception e) {
            // The fixed fallback still releases the prompt if building the JSON fails.
            result.confirm("{\"status\":\"error\",\"message\":\"response error\"}");
        }
    }

    /**
     * 接口方法：处理接收到的消息 接收消息： 处理 JSBridge 消息
     */
    public final void handleBridgeMessage(String jsonString, JsPromptResult result) {
        // Parsing runs on a new thread. Every action is handed back to the UI thread, and
        // confirmResult posts the response there as well.
        new Thread(() -> {
            try {
                // 解析桥接消息
                JSONObject json = new JSONObject(jsonString);
                // A missing handlerName or malformed JSON throws JSONException, which is answered
                // as an error carrying the exception text. data is null when the message has no
                // "data" object.
                String handlerName = json.getString("handlerName");
                JSONObject data = json.optJSONObject("data");
                // 根据不同的 handlerName，执行不同的逻辑

                Logger2.logDebug("dev------message", jsonString);
                // The success response carries handlerName as its message and is queued right
                // after the action, so it does not wait for the action to finish. Unknown handler
                // names do nothing but are still answered as success.
                switch (handlerName) {
                    case "App.showToast": // 显示提示
                        runOnUiThread(() -> {
                            // The whole raw message, not only its data, is handed to the toast.
                            showToastMessage(jsonString);
                        });
                        break;
                    case "App.openWxProgram": // 打开微信小程序
                        runOnUiThread(() -> {
                            openWxProgram(data);
                        });
                        break;

                    case "App.toBusCode": // 跳转扫码乘车的界面
                        runOnUiThread(() -> {
                            toBusCode();
                        });
                        break;
                    case "App.toOtherAppPage": // 跳转应用内其他页面
                        runOnUiThread(() -> {
                            toOtherAppPage(data);
                        });
                        break;
                    case "App.toBuslineDetail": // 公交详情页面
                        runOnUiThread(() -> {
                            toBuslineDetail(data);
                        });
                        break;

                    // Acknowledgement the page sends after it has received sendCurrentLocation.
                    case "locationReceived": // jS 收到地址信息
                        runOnUiThread(() -> {
                            onLocationReceived();
                        });
                        break;
                    default:
                }


                // 调用方正常响应
                confirmResult(result, true, handlerName);
            } catch (JSONException e) {
                // 调用方返回失败
                confirmResult(result, false, e.toString());
            }
        }).start();
    }


    public static void onLocationReceived() {
        Logger2.logDebug("dev--------地址回调", "H5收到地址");

    }


    // 显示 H5 传来的提示
    public static void showToastMessage(String jsonString) {
        AppUtils.showToastMessage(jsonString);

    }

    // 打开微信小程序
    private void openWxProgram(JSONObject data) {
        // If the client is not installed, a toast is shown and no launch is attempted.
        if (!AppUtils.isWeChatInstalled(AppUtils.getAppContext())) {
            AppUtils.showToastMessage("未安装微信客户端");
            return;
        }

        try {
            // Both "wxid" and "wxPage" are required; miniprogramType from the intent is passed
            // along with them.
            String appId = data.getString("wxid"); // 小程序ID

            String path = data.getString("wxPage"); // 页面路径

            AppUtils.launchMiniProgram(appId,path,miniprogramType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void toOtherAppPage(JSONObject data) {
        try {
            // type is required; if it is missing, the JSONException is caught below and logged,
            // and no navigation happens.
            type = data.getString("type");
            // Each coordinate is read only when present and non-null; a non-numeric value becomes
            // 0.
            if (data.has("startLat") && !data.isNull("startLat")) {
                try {
                    startLat = data.getDouble("startLat");
                } catch (JSONException e) {
                    startLat = 0;
                }
            }
            if (data.has("startLon") && !data.isNull("startLon")) {
                try {
                    startLon = data.getDouble("startLon");
                } catch (JSONException e) {
                    startLon = 0;
                }
            }
            if (data.has("endLat") && !data.isNull("endLat")) {
                try {
                    endLat = data.getDouble("endLat");
                } catch (JSONException e) {
                    endLat = 0;
                }
            }
            if (data.has("endLon") && !data.isNull("endLon")) {
                try {
                    endLon = data.getDouble("endLon");
                } catch (JSONException e) {
                    endLon = 0;
                }
            }

            // Passes the field values, which can be left over from an earlier message when a key
            // was absent.
            openWalkNavigation(startLat, startLon, endLat, endLon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 根据 type 跳转对应页面
    public final void openWalkNavigation(double startLat, double startLon, double endLat, double endLon) {
        Logger2.logDebug("dev----经纬度", startLat + "," + startLon + "," + endLat + "," + endLon);

        // type is the field set from the message, and the parameters shadow the coordinate fields.
        // "1" opens the plain walk navigation, "2" the flagged variant, and anything else shows a
        // toast.
        switch (type) {
            case "1":
                RouteNavigator.openWalkNaviTransferPlain(
                        new LatLonPoint(startLat, startLon),
                        new LatLonPoint(endLat, endLon));
                break;
            case "2":
                RouteNavigator.openWalkNaviTransferFlagged(
                        new LatLonPoint(startLat, startLon),
                        new LatLonPoint(endLat, endLon));
                break;

            default:
                AppUtils.showToastMessage("无具体页面跳转");
                break;
        }


    }

    private void toBuslineDetail(JSONObject data) {
        try {
            // routeId and oppositeId are required, and a missing one throws. routeName, routeNo
            // and direction default to "", 0 and 0 when absent.
            routeId = data.getString("routeId"); // 公交线路 ID (必传)
            oppositeId = data.getString("oppositeId"); // 反向线路（返程）ID  (必传)
            routeName = data.optString("routeName");
            routeNo = data.optLong("routeNo");
            direction = data.optInt("direction");

            // 跳转到公交详情页面
            openBuslineDetail();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * Packs the fields from the last bus line message, plus a fixed action string, into a
     * BuslineDetailRouterInfo and hands it to RouteNavigator.
     */
    public final void openBuslineDetail() {
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
        info.setBuslineId(routeId);
        info.setBuslineOpId(oppositeId);
        info.setRouteNo(routeNo);
        info.setBuslineName(routeName);
        info.setDirection(direction);

        RouteNavigator.openBusLineDetail(info);
    }


    /**
     * Unboxes the Boolean for the filter in toBusCode; a null value would throw while unboxing.
     */
    public static boolean isGrantedValue(Boolean isGranted) throws Exception {
        return isGranted;
    }

    /**
     * 进入扫码页面
     */
    public final void toBusCode() {
        // Guests must log in first: requestIfGuest maps the login result to its granted flag,
        // while other users pass straight through as true. The filter drops false, so the bus code
        // page opens only for non-guests or for guests whose login was granted.
        Observable.just(UserManager.getInstance().isGuest())
                .flatMap(isGuest -> requestIfGuest(isGuest))
                .filter(isGranted -> isGrantedValue(isGranted))
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isGranted) {
                        if (isGranted) {
                            RouteNavigator.openCarYards();
                        }
                    }
                });

    }

    public static ObservableSource<Boolean> requestIfGuest(Boolean isGuest) throws Exception {
        if (isGuest) {
            return RouteNavigator.requestLogin().map(PermissionState::isGranted);
        } else {
            return Observable.just(true);
        }

    }

    // 在主线程回调 JS 响应
    public final void confirmResult(JsPromptResult result, boolean isRuning, Object data) {
        // Posts sendResponse to the UI thread, because handleBridgeMessage calls this from its
        // worker thread.
        runOnUiThread(() -> sendResponse(isRuning, data, result));
    }




    /**
     * Posts sendRecordFile to the UI thread. When stopRecorder calls it, the file is sent after
     * the current UI task, including its releaseRecorder, has finished.
     */
    @JavascriptInterface
    public void getRecordFileBase64() {
        runOnUiThread(() ->  sendRecordFile());
    }

    private void sendRecordFile() {
        // Without a recorded path the page gets an error string instead of data; both outcomes use
        // the same onRecordStopped callback.
        if (audioPath == null || audioPath.isEmpty()) {
            callJs("onRecordStopped", "录音文件不存在");
            return;
        }

        String base64String = encodeFileToBase64(audioPath);
        if (base64String != null) {
            // Base64.DEFAULT breaks lines every 76 characters, so the breaks are stripped to pass
            // one continuous Base64 string to the page.
            callJs("onRecordStopped", base64String.replace("\n", "").replace("\r", ""));
        } else {
            callJs("onRecordStopped", "文件转换失败");
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and encodes it. Returns null if the
     * file does not exist or reading fails.
     */
    public final String encodeFileToBase64(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }

            byte[] bytes = bos.toByteArray();
            String result = Base64.encodeToString(bytes, Base64.DEFAULT);
            fis.close();
            bos.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Strings are quoted as JSON string literals; anything else is inserted via String.valueOf.
     * For example, callJs("onPermissionChecked", true) runs
     * "javascript:onPermissionChecked(true)", while the message "x" gives onRecordStopped("x").
     * Callers must be on the UI thread, as evaluateJavascript requires.
     */
    public final void callJs(String callbackName, Object data) {
        String jsData = data instanceof String ? JSONObject.quote((String) data) : String.valueOf(data);
        String js = "javascript:" + callbackName + "(" + jsData + ")";
        floatingWeb.evaluateJavascript(js, null);
    }



    /**
     * Exposed as window.AndroidBridge; the page calls its methods directly, apart from the
     * prompt-based channel.
     */
    public class MessageJsBridge {
        // 供JavaScript调用的方法
        @android.webkit.JavascriptInterface
        public void showMessage(String message) {
            Toast.makeText(FloatingViewWebActivity.this, "JS说: " + message, Toast.LENGTH_SHORT).show();
        }

        // 供JavaScript调用的方法
        @android.webkit.JavascriptInterface
        public void sendCurrentLocation(String message) {
            Logger2.logDebug("dev------message11111", message);
        }
    }

    /**
     * Exposed as window.messageHandlers. JavaScript interface methods run on a WebView background
     * thread, so each public method only posts its work to the UI thread, where the recorder and
     * callJs are used.
     */
    public class RecordJsBridge {
        // 检查录音权限
        @JavascriptInterface
        public void checkRecordPermission() {
            runOnUiThread(this::reportPermissionState);
        }

        // 请求录音权限
        @JavascriptInterface
        public void requestRecordPermission() {
            runOnUiThread(this::requestAudioPermission);
        }

        // 开始录音
        @JavascriptInterface
        public void startRecording() {

            runOnUiThread(this::startRecorder);
        }


        // 停止录音
        @JavascriptInterface
        public void stopRecording() {
            runOnUiThread(this::stopRecorder);
        }

        // 检查权限状态并回调
        private void reportPermissionState() {
            // Reports the current grant as a boolean through onPermissionChecked without asking
            // the user.
            boolean isGranted = ContextCompat.checkSelfPermission(FloatingViewWebActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

            callJs("onPermissionChecked", isGranted);
        }

        // 申请录音权限
        private void requestAudioPermission() {
            // The answer arrives later in onRequestPermissionsResult, which reports it through
            // onPermissionResult.
            ActivityCompat.requestPermissions(FloatingViewWebActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }

        // 启动录音
        private void startRecorder() {
            // A start request while a recording is active is ignored and gets no callback.
            if (recorder == null) {
                recorder = new MediaRecorder();
                try {
                    // MediaRecorder needs this order: source, format, encoder, output file,
                    // prepare, start. Calling them out of order throws IllegalStateException,
                    // which the RuntimeException branch catches.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                    audioPath = generateAudioFilePath();
                    recorder.setOutputFile(audioPath);
                    recorder.prepare();
                    recorder.start();

                    callJs("onRecordStarted", true);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    callJs("onRecordError", "录音初始化失败: " + e.getMessage());
                    // Releasing on failure clears recorder, so a later start can try again.
                    releaseRecorder();
                }
            }
        }

        // 停止录音
        private void stopRecorder() {
            if (recorder != null) {
                try {
                    // stop throws if no valid data was recorded, for example right after start.
                    // The catch then reports onRecordError, and finally still releases the
                    // recorder.
                    recorder.stop();



                    getRecordFileBase64();
                } catch (Exception e) {
                    e.printStackTrace();
                    callJs("onRecordError", "停止录音失败: " + e.getMessage());
                } finally {
                    releaseRecorder();
                }
            }
        }

        // 生成录音文件路径
        public final String generateAudioFilePath() {
            // Files are named AUDIO_<yyyyMMdd_HHmmss>.mp4 and placed in the app-specific music
            // directory.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String fileName = "AUDIO_" + timeStamp + ".mp4";
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            return new File(storageDir, fileName).getAbsolutePath();
        }
    }

    // 释放录音资源
    public final void releaseRecorder() {
        // reset then release frees the native recorder, and nulling the field lets startRecorder
        // create a new one. A second call does nothing.
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending hide so it cannot touch the bar after destruction, and frees the
        // resources of an ongoing recording.
        handler.removeCallbacks(hideProgressRunnable);
        releaseRecorder();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_RECORD_AUDIO) { // 权限请求码
            // Only one permission is requested, so the first result decides; an empty array from a
            // cancelled request counts as denied.
            boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            // 回调H5权限状态
            callJs("onPermissionResult", isGranted);

        }
    }


}
