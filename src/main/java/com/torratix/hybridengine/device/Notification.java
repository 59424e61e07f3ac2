/*
 * Shows native dialogs for the web page and makes the device vibrate. actionSheet and confirm read
 * the title, button labels and other text from params, build an RxAlertView and subscribe to the
 * index it emits. When the user picks a button, they reply with that index through the callback
 * stored in the shared field. vibrate replies at once, with code 0 after starting the vibration or
 * -1 if the request cannot be handled. Parse errors in the two dialog methods are only logged, so
 * the page gets no reply for them.
 */
package com.torratix.hybridengine.device;

import android.content.Context;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.rx.BaseErrorObserver;

import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.utils.ResultCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alertview.RxAlertView;

import app.util2.AppUtils;

public class Notification {
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    private ProgressBar mProgressBar;
    private EditText mEditText;
    private int btnContinue = 0;
    private int btnStop = 1;

    private CallBackFunction mCallBackFunction;

    public Notification(BridgeWebView webView, Context context) {
        this.mBridgeWebView = webView;
        this.mContext = context;
    }

    /**
     * actionSheet显示模式
     */
    public void actionSheet(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            // Every key read here is required; a missing title, cancelButton or otherButtons
            // throws, and the sheet is never shown.
            String title = json.getString("title");
            String cancelButton = json.getString("cancelButton");
            JSONArray otherdButtonArray = json.getJSONArray("otherButtons");
            String[] otherButtons = new String[otherdButtonArray.length()];
            for (int i = 0; i < otherdButtonArray.length(); i++) {
                otherButtons[i] = otherdButtonArray.getString(i);
            }
            RxAlertView alertView = new RxAlertView();
            // The sheet is shown with the application context rather than the page's activity, and
            // the subscription below is made on the main thread.
            alertView.setItems(otherButtons)//
                    .setTitle(title)//
                    .setCancelText(cancelButton)//
                    .showSheet(AppUtils.getAppContext())//
                    .filter(new Predicate<Integer>() {// 索引为-1时不做任何回调
                        @Override
                        public boolean test(Integer buttonIndex) throws Exception {
                            return buttonIndex != -1;
                        }
                    })//
                    .subscribeOn(AndroidSchedulers.mainThread())//
                    .subscribe(new BaseErrorObserver<Integer>() {
                        @Override
                        public void onNext(Integer buttonIndex) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("buttonIndex", buttonIndex);
                                String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", json);
                                // mCallBackFunction is read when the user taps, so if another
                                // Notification call has replaced it in the meantime, the index
                                // goes to that newer callback.
                                mCallBackFunction.onCallBack(callbackJs);
                            } catch (JSONException e) {
                                // If the index cannot be put into JSON, the tap is only logged and
                                // the page gets no reply.
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * confirm显示模式相当于dialog
     */
    public void confirm(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            String message = json.getString("message");
            String title = json.getString("title");
            JSONArray jsonArray = json.getJSONArray("buttonLabels");
            String[] buttons = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                buttons[i] = jsonArray.getString(i);
            }
            RxAlertView alertView = new RxAlertView();
            // Unlike actionSheet, no index is filtered out here: every value the dialog emits
            // reaches the page as buttonIndex, through the callback stored at the time of the tap.
            alertView.setTitle(title)//
                    .setMessage(message)//
                    .setButtons(buttons)//
                    .showActivity(AppUtils.getAppContext())
                    .subscribeOn(AndroidSchedulers.mainThread())//
                    .subscribe(new BaseErrorObserver<Integer>() {
                        @Override
                        public void onNext(Integer buttonIndex) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("buttonIndex", buttonIndex);
                                String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", json);
                                mCallBackFunction.onCallBack(callbackJs);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动手机
     */
    public void vibrate(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            // Duration is in milliseconds, e.g. {"params":{"duration":500}} vibrates for half a
            // second and replies with code 0; a missing or non-numeric duration throws and replies
            // with code -1 and "取消".
            long duration = json.getLong("duration");
            // The vibrator is taken from the application context; if the service lookup returns
            // null, the call below throws and the same -1 reply is sent.
            Vibrator vibrator = (Vibrator) AppUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(duration);// 毫秒
            String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", null);
            mCallBackFunction.onCallBack(callbackJs);
        } catch (Exception e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(-1, "取消", null);
            mCallBackFunction.onCallBack(callbackJs);
        }
    }
}
