/*
 * Activity with phone and code fields, a send-code button, a countdown view and a submit button,
 * using CodePresenter and NewPhonePresenter and answering the ActivityView contract. The countdown
 * lives in countdownSeconds and is driven by a java.util.Timer and TimerTask, with a Handler for
 * reaching the UI thread. The package-level static accessors let other classes in this package
 * read, set and decrement that count and reach the button, phone field, timer and handler.
 * Lifecycle hooks, including finish and onDestroy, are overridden as well.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.presenter.CodePresenter;
import com.midanor.publictransport.presenter.NewPhonePresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.contract.ActivityView;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneActivity extends BaseActivity implements TextWatcher, ActivityView {
    private TextView titleView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button sendCodeButton;
    private ImageView clearIcon;
    private Button submitButton;
    private TextView countdownView;
    private LinearLayout layoutContainer;
    /**
     * Seconds left in the countdown; as an int field it starts at zero until assigned.
     */
    private int countdownSeconds;
    /**
     * The timer and its task are kept apart because a TimerTask can be scheduled only once; a
     * restart needs a fresh task, or Timer throws IllegalStateException.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private Handler uiHandler;
    private CodePresenter smsHelper;
    private NewPhonePresenter presenter;
    private int phoneState;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{360, 361, 362, 363, 364, 365, 366, 367, 368, 369, 370, 371, 372, 373, 374, 375, 376,
                377, 378, 379, 380, 381, 382, 383, 384, 385});
    }

    /**
     * Reads the private countdown value for classes in this package.
     */
    static int access$4500(ChangePhoneActivity activity) {
        return activity.countdownSeconds;
    }

    /**
     * Stores the given seconds and returns the same value, so a caller can assign and use it in
     * one expression; passing 60 sets the field to 60 and yields 60.
     */
    static int access$5000(ChangePhoneActivity activity, int seconds) {
        activity.countdownSeconds = seconds;
        return seconds;
    }

    /**
     * Replaces the held timer reference and returns the new one; passing null only drops the
     * reference and does not cancel the old Timer.
     */
    static Timer access$5800(ChangePhoneActivity activity, Timer timer) {
        activity.countdownTimer = timer;
        return timer;
    }

    private native void a(String phone);

    static Button access$6600(ChangePhoneActivity activity) {
        return activity.sendCodeButton;
    }

    private native void b(String code);

    static EditText access$6700(ChangePhoneActivity activity) {
        return activity.phoneEdit;
    }

    /**
     * Post-decrement: returns the value before subtracting one, so with 1 second left it returns 1
     * and leaves the field at 0.
     */
    static int access$6800(ChangePhoneActivity activity) {
        return activity.countdownSeconds--;
    }

    static Timer access$6900(ChangePhoneActivity activity) {
        return activity.countdownTimer;
    }

    static Handler access$7000(ChangePhoneActivity activity) {
        return activity.uiHandler;
    }

    private native void g();

    private native void h();

    private native void i();

    private native void j();

    private native void o();

    private native void p();

    @Override
    public native int a();

    @Override
    public native void a(int resId);

    @Override
    public native void a(int code, String message);

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void b();

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void e();

    @Override
    public native void f();

    @Override
    public native void finish();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
