/*
 * Password recovery screen split into three LinearLayout steps (phone, code, new password), each
 * with its own fields and buttons, and served by three presenters. A countdown counter, Timer and
 * TimerTask sit beside the get-code button. The Handler and TimerTask companion classes reach that
 * state through the package-level static accessors. Every method apart from the constructor and
 * those accessors is native and bound at class initialization. Text edits reach the activity
 * through its TextWatcher callbacks.
 */
package com.midanor.publictransport.activity;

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
import com.midanor.publictransport.b.CodePresenter;
import com.midanor.publictransport.b.NewPhonePresenter;
import com.midanor.publictransport.b.PasswordPresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.e.ActivityView;

import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends BaseActivity implements TextWatcher,ActivityView {
    private ImageView backImage;
    private TextView titleText;
    private TextView rightText;
    private LinearLayout phoneLayout;
    private EditText phoneEdit;
    private Button nextButton;
    private LinearLayout codeLayout;
    private EditText codeEdit;
    private Button getCodeButton;
    private LinearLayout passwordLayout;
    private EditText passwordEdit;
    private EditText confirmEdit;
    /**
     * countdownTask, countdownTimer and countdown form the countdown state; countdown is read and
     * changed through getCountdown, setCountdown and decrementCountdown.
     */
    private TimerTask countdownTask;
    private Timer countdownTimer;
    private int countdown;
    /**
     * Shared with companion classes through getHandler.
     */
    private Handler handler;
    private NewPhonePresenter phoneVerifyPresenter;
    private CodePresenter resetPresenter;
    private PasswordPresenter passwordPresenter;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{15595, 15596, 15597, 15598, 15599, 15600, 15601, 15602, 15603, 15604, 15605, 15606,
                15607, 15608, 15609, 15610, 15611, 15612, 15613, 15614, 15615, 15616, 15617});
    }

    public FindPasswordActivity() {
    }

    static int getCountdown(FindPasswordActivity activity) {
        return activity.countdown;
    }

    /**
     * Returns the value it stored, e.g. setCountdown(a, 60) yields 60.
     */
    static int setCountdown(FindPasswordActivity activity, int countdown) {
        activity.countdown = countdown;
        return countdown;
    }

    /**
     * Accepts null as well as a Timer; a cancelled java.util.Timer takes no new tasks, so a new
     * countdown needs a new Timer installed.
     */
    static Timer setCountdownTimer(FindPasswordActivity activity, Timer timer) {
        activity.countdownTimer = timer;
        return timer;
    }

    /**
     * Returns the button itself, so callers can change its text or enabled state directly.
     */
    static Button getCodeButton(FindPasswordActivity activity) {
        return activity.getCodeButton;
    }

    static EditText getPhoneEdit(FindPasswordActivity activity) {
        return activity.phoneEdit;
    }

    /**
     * Post-decrement: with countdown at 60 it returns 60 and leaves 59, so a test on the returned
     * value sees each number one step late.
     */
    static int decrementCountdown(FindPasswordActivity activity) {
        return activity.countdown--;
    }

    /**
     * Returns null until a Timer has been stored, since the field has no initializer.
     */
    static Timer getCountdownTimer(FindPasswordActivity activity) {
        return activity.countdownTimer;
    }

    static Handler getHandler(FindPasswordActivity activity) {
        return activity.handler;
    }

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void a(int state);

    @Override
    public native void a(int state, String msg);

    /**
     * For each edit, TextWatcher calls beforeTextChanged, onTextChanged, then afterTextChanged;
     * changing the Editable here fires all three again.
     */
    @Override
    public native void afterTextChanged(Editable s);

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

    private native void g();

    @Override
    public native void onClick(View v);

    private native void a(String phone);

    private native void b(String msg);

    private native void h();

    private native void i();

    private native void j();

    /**
     * A java.util.Timer thread keeps running until cancelled, regardless of the activity lifecycle
     * callbacks below.
     */
    @Override
    public native void finish();

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    protected native void onDestroy();

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
