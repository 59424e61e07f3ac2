package com.torratix.hybridengine.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The bridge's URL scheme (ddjsscheme://) and the scripts it runs in the page.
 */
public class BridgeUtil {

    public static final String YY_OVERRIDE_SCHEMA = "ddjsscheme://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    public static final String EMPTY_STR = "";
    public static final String UNDERLINE_STR = "_";
    public static final String SPLIT_MARK = "/";
    public static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JAVASCRIPT_STR = "javascript:";

    /** The answer data of a return URL: ddjsscheme://return/{function}/{data}. */
    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, EMPTY_STR);
        }
        String returnPath = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] functionAndData = returnPath.split(SPLIT_MARK, 2);
        return functionAndData.length >= 2 ? functionAndData[1] : null;
    }

    /** The function name of a return URL. */
    public static String getFunctionFromReturnUrl(String url) {
        String returnPath = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] functionAndData = returnPath.split(SPLIT_MARK);
        return functionAndData.length >= 1 && functionAndData[0].length() > 0 ? functionAndData[0] : null;
    }

    /** The script that reads the page's queue and sends it back through the return scheme. */
    public static String parseFunctionName(String jsUrl) {
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    /** Runs a script from the app's assets in the page (the bridge's own script). */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String jsContent = assetFile2Str(view.getContext(), path);
        if (jsContent != null) {
            view.loadUrl(JAVASCRIPT_STR + jsContent);
        }
    }

    public static String assetFile2Str(Context context, String urlStr) {
        try (InputStream in = context.getAssets().open(urlStr);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.matches("^\\s*\\/\\/.*")) {
                    sb.append(line);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
