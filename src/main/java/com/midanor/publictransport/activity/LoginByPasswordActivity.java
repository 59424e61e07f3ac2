/*
 * Login screen that takes a phone number in a PhoneEditText and a password in a plain EditText. It
 * also has a login button, three text views and a logo. The class watches text edits as a
 * TextWatcher and gets request start, result, error and finish through ActivityView. Apart from
 * the one accessor that hands out the phone field, every method is native.
 */
package com.midanor.publictransport.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.view.PhoneEditText;

public class LoginByPasswordActivity extends BaseActivity implements TextWatcher, ActivityView {

    private ImageView logoImageView;
    private PhoneEditText phoneEditText;
    private EditText passwordEditText;
    private TextView switchView;
    private TextView forgetView;
    private TextView registerView;
    private Button loginButton;

    /**
     * Private with no accessor, so only this class's own methods can set or read it.
     */
    private String phoneNumber;

    // binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{6811, 6812, 6813, 6814, 6815, 6816, 6817, 6818, 6819, 6820, 6821, 6822, 6823, 6824,
                6825, 6826, 6827, 6828, 6829});
    }

    // accessor used by the listener class
    static PhoneEditText access$4500(LoginByPasswordActivity activity) {
        // Gives the field as it stands; it is null until assigned, because object fields start as
        // null.
        return activity.phoneEditText;
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();


    @Override
    public native void initListeners();

    /**
     * Kept apart from initListeners, which is the override BaseActivity defines; this one is
     * private to the class.
     */
    private native void initInputListeners();



    private native void checkInput();

    @Override
    public native void onClick(View v);


    private native void doLogin();

    @Override
    public native void onRequestStart();

    @Override
    public native void onRequestFinish();

    @Override
    public native void onRequestResult(int type, String hint);

    @Override
    public native void onRequestError(int errorMsg);

    /**
     * TextWatcher runs these three in order on every edit: beforeTextChanged, onTextChanged, then
     * afterTextChanged.
     */
    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable s);



    /**
     * Runs each time the screen comes back to the foreground, not only after it is first created.
     */
    @Override
    protected native void onResume();

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

}
