/*
 * Posts WebView browser events to the default EventBus, so subscribers elsewhere react to them:
 * progress becomes PositionHolder, titles become TagHolder, and file-chooser requests become
 * FileChooserCallbacks. Console messages are logged, and geolocation prompts are answered inline.
 */
package com.torratix.hybridengine.jsbridge;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.bean.FileChooserCallbacks;
import app.bean.PositionHolder;
import app.bean.TagHolder;

import org.greenrobot.eventbus.EventBus;

import app.util2.Logger2;

public class BridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger2.logDebug("BridgeWebChromeClient", "consoleMessage--->" + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Every origin is allowed geolocation for this request only; retain=false means the choice
        // is not remembered.
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Posted on every progress update, after the base call.
        EventBus.getDefault().post(new PositionHolder(newProgress));
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles are dropped, so subscribers never receive a TagHolder without text.
        if (title != null) {
            EventBus.getDefault().post(new TagHolder(title));
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        EventBus.getDefault().post(new FileChooserCallbacks().setUploadMessage(uploadMsg));
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        EventBus.getDefault().post(new FileChooserCallbacks().setUploadMessage(uploadMsg));
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        EventBus.getDefault().post(new FileChooserCallbacks().setUploadMessage(uploadMsg));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView the app owns filePathCallback, so a subscriber must
        // call onReceiveValue, with null to cancel.
        EventBus.getDefault().post(new FileChooserCallbacks().setUploadMessageArray(filePathCallback));
        return true;
    }

}
