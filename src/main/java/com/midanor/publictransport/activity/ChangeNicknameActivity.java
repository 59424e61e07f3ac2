/*
 * Activity with a text field, a character count view, a clear icon and a save button, working with
 * a NewPhonePresenter and answering the ActivityView contract. Its behaviour sits in native
 * methods, so only its fields and the callbacks it signs up for are visible. As a TextWatcher it
 * gets each edit in the fixed order beforeTextChanged, onTextChanged, afterTextChanged. As an
 * OnEditorActionListener it gets the keyboard's action key.
 */
package com.midanor.publictransport.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.presenter.NewPhonePresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.contract.ActivityView;

public class ChangeNicknameActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, ActivityView {
    private TextView titleView;
    private EditText nicknameEdit;
    private TextView countView;
    private ImageView clearIcon;
    private Button saveButton;
    private LinearLayout clearLayout;
    /**
     * Upper bound on input length, held as a plain int, so it reads zero until something assigns
     * it.
     */
    private int maxLength;
    private String nickname;
    private NewPhonePresenter presenter;

    // Binds the native method bodies of this class.
    static {
        // A static initializer runs once, when the class is first initialized, so it finishes
        // before the constructor or any instance method can run.
        fixHelper.fixfunc(new int[]{13509, 13510, 13511, 13512, 13513, 13514, 13515, 13516, 13517, 13518, 13519, 13520,
                13521, 13522, 13523, 13524, 13525, 13526});
    }

    public ChangeNicknameActivity() {
    }

    private native void g();

    private native void h();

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
    public native void onClick(View v);

    /**
     * Returning true tells the framework the action key was consumed; false lets the default
     * handling for that action run.
     */
    @Override
    public native boolean onEditorAction(TextView v, int actionId, KeyEvent event);

    @Override
    public native void onPause();

    @Override
    protected native void onResume();

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
