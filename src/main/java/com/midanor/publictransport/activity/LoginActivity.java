/*
 * Login screen built around a PhoneEditText for the number and a PayPwdEditText for the entered
 * code. The PayPwdEditText reports a completed entry through onFinish. Text edits arrive through
 * the TextWatcher methods, touches through onTouch, and request progress through the ActivityView
 * callbacks. A resend countdown lives in countdownSeconds beside a Runnable and a Handler. The
 * static accessors let other classes read, set and decrement that counter, reach the code button,
 * Runnable and Handler, and call the private startCountdown.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.view.PayPwdEditText;
import com.midanor.publictransport.view.PhoneEditText;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnTouchListener, ActivityView,
        PayPwdEditText.OnTextFinishListener {

    private PhoneEditText phoneEditText;
    private PayPwdEditText pwdEditText;
    private TextView hintView;
    private ImageView clearImageView;
    private TextView agreementView;
    private TextView switchModeView;
    private Button getCodeButton;

    private LinearLayout phoneLayout;
    private RelativeLayout passwordLayout;

    private String verifyCode;

    /**
     * Seconds left on the countdown. From outside the class it is read by access$4500, overwritten
     * by access$5000 and post-decremented by access$6900.
     */
    private int countdownSeconds;

    /**
     * Together with handler, exposed to other classes by access$6600 and access$6700, so code
     * outside this class can post or remove the countdown task.
     */
    private Runnable countdownRunnable;
    private Handler handler;

    // binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83,
                84});
    }

    // accessors used by the listener classes
    static int access$4500(LoginActivity activity) {
        return activity.countdownSeconds;
    }

    /**
     * Stores the value and returns it, so a caller can assign and test in one expression; passing
     * 60 stores 60 and yields 60.
     */
    static int access$5000(LoginActivity activity, int seconds) {
        activity.countdownSeconds = seconds;
        return seconds;
    }

    static Button access$5800(LoginActivity activity) {
        return activity.getCodeButton;
    }

    static Runnable access$6600(LoginActivity activity) {
        return activity.countdownRunnable;
    }

    static Handler access$6700(LoginActivity activity) {
        return activity.handler;
    }

    /**
     * Lets another class call the private startCountdown.
     */
    static void access$6800(LoginActivity activity) {
        activity.startCountdown();
    }

    /**
     * Post-decrement: it returns the value before subtracting one, so with 5 stored it returns 5
     * and leaves 4. There is no lower bound, so from 0 it returns 0 and leaves -1.
     */
    static int access$6900(LoginActivity activity) {
        return activity.countdownSeconds--;
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();



    private native void sendCode();

    private native void login();


    @Override
    public native void onRequestFinish();


    private native void startCountdown();


    /**
     * Called through PayPwdEditText.OnTextFinishListener with the text entered in the code field.
     */
    @Override
    public native void onFinish(String input);

    @Override
    public native void onInputChanged(Editable s);

    /**
     * TextWatcher calls these in a fixed order on each edit of a watched field: beforeTextChanged,
     * then onTextChanged, then afterTextChanged.
     */
    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    private native void switchLoginMode();

    @Override
    public native void initListeners();



    @Override
    public native void onRequestStart();

    @Override
    public native void onRequestResult(int type, String hint);

    @Override
    public native void onRequestError(int errorMsg);


    @Override
    public native void initToolbar();

    /**
     * Returning true consumes the touch, so the touched view does not also handle it.
     */
    @Override
    public native boolean onTouch(View v, MotionEvent event);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

}
