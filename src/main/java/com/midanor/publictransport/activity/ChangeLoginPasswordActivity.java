/*
 * Password change screen with three EditText inputs, a PayPwdEditText and two buttons, plus an int
 * counter with a Runnable and Handler beside it. It implements TextWatcher and the PayPwdEditText
 * finish listener, so edits and completed entry call back into this instance. Static accessors let
 * same-package classes set, read and decrement the counter and reach the inputs, the next button,
 * the Runnable, the Handler and the private j().
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.view.PayPwdEditText;

public class ChangeLoginPasswordActivity extends BaseActivity implements TextWatcher, ActivityView, PayPwdEditText.OnTextFinishListener {
    // Registers the bodies of this class's native methods
    static {
        fixHelper.fixfunc(new int[]{15938, 15939, 15940, 15941, 15942, 15943, 15944, 15945, 15946, 15947, 15948, 15949,
                15950, 15951, 15952, 15953, 15954, 15955, 15956, 15957, 15958, 15959, 15960, 15961, 15962, 15963});
    }

    private TextView hintView;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView titleView;
    private ImageView backIcon;
    private RelativeLayout rootLayout;
    private Button nextButton;
    private Button submitButton;
    private String phoneNumber;
    private int countdownSeconds;
    private Runnable countdownTask;
    private Handler uiHandler;
    private PayPwdEditText payPwdInput;

    public ChangeLoginPasswordActivity() {
    }

    /**
     * Assigns value to countdownSeconds and returns that same value, so access$4500(a, 60) sets
     * the counter to 60 and evaluates to 60.
     */
    static int access$4500(ChangeLoginPasswordActivity activity, int value) {
        activity.countdownSeconds = value;
        return value;
    }

    static EditText access$5000(ChangeLoginPasswordActivity activity) {
        return activity.oldPasswordInput;
    }

    static PayPwdEditText access$5800(ChangeLoginPasswordActivity activity) {
        return activity.payPwdInput;
    }

    static int access$6600(ChangeLoginPasswordActivity activity) {
        return activity.countdownSeconds;
    }

    static Button access$6700(ChangeLoginPasswordActivity activity) {
        return activity.nextButton;
    }

    /**
     * Returns the activity's own Runnable and, via access$6900, its own Handler, so removing that
     * task from that handler cancels the very object the activity posts.
     */
    static Runnable access$6800(ChangeLoginPasswordActivity activity) {
        return activity.countdownTask;
    }

    static Handler access$6900(ChangeLoginPasswordActivity activity) {
        return activity.uiHandler;
    }

    static void access$7000(ChangeLoginPasswordActivity activity) {
        activity.j();
    }

    /**
     * Post-decrement: returns the counter as it was, then lowers it by one. With countdownSeconds
     * at 5 the call returns 5 and leaves 4, so a test on the result sees one more than the field
     * now holds.
     */
    static int access$7100(ChangeLoginPasswordActivity activity) {
        return activity.countdownSeconds--;
    }

    private native void b(String password);

    @Override
    public native void onClick(View view);

    private native void h();

    @Override
    public native void f();

    private native void j();

    @Override
    public native void e();

    @Override
    public native void c();

    @Override
    public native int a();

    @Override
    public native void a(int requestCode, String responseString);

    @Override
    protected native void onResume();

    @Override
    public native void a(int requestCode);

    /**
     * For each edit the platform calls beforeTextChanged, then onTextChanged, then
     * afterTextChanged. Changing the Editable inside afterTextChanged triggers the watchers again,
     * so such a change needs a guard against repeating.
     */
    @Override
    public native void onTextChanged(CharSequence charSequence, int start, int before, int count);

    private native void o();

    @Override
    public native void b();

    @Override
    public native void d();

    @Override
    public native void a(Editable s);

    @Override
    protected native void onDestroy();

    @Override
    public native void afterTextChanged(Editable editable);

    private native void c(String phoneNum);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void a(String str);

    @Override
    protected native void onPause();

    private native void p();

    private native void g();

    private native void i();
}
