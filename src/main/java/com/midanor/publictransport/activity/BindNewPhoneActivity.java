/*
 * Screen for binding a new phone number: phone and code inputs, a send-code button, tip text and a
 * submit button, backed by a NewPhonePresenter and a CodePresenter. The activity is its own
 * TextWatcher for the inputs. A Timer, a TimerTask and an int countDown back a countdown managed
 * by startCountDown and stopCountDown. TimerTask.run runs off the main thread, while the Handler
 * subclass $1 handles messages on its looper, and views may only be touched from the main thread.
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
import com.midanor.publictransport.presenter.CodePresenter;
import com.midanor.publictransport.presenter.NewPhonePresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.view.ActivityView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定新手机号页面
 */
public class BindNewPhoneActivity extends BaseActivity implements TextWatcher, ActivityView {

    private TextView titleText;
    private ImageView backImage;

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button sendCodeButton;
    private TextView tipText;
    private LinearLayout inputLayout;
    private Button submitButton;

    private NewPhonePresenter presenter;
    private CodePresenter codePresenter;

    private String phone;
    private String code;

    /**
     * A cancelled Timer cannot be scheduled again, so each restarted countdown needs a fresh Timer
     * and TimerTask.
     */
    private Timer countDownTimer;
    private TimerTask countDownTask;
    private Handler handler;
    /**
     * Remaining count of the countdown.
     */
    private int countDown;
    static {
        fixHelper.fixfunc(new int[]{17112, 17113, 17114, 17115, 17116, 17117, 17118, 17119, 17120, 17121, 17122, 17123, 17124, 17125, 17126, 17127, 17128, 17129, 17130, 17131, 17132, 17133});
    }
    public BindNewPhoneActivity() {
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initListeners();

    @Override
    public native void initToolbar();

    @Override
    public native void initData();

    private native void checkPhone(String phone);

    private native void checkCode(String code);

    private native void startCountDown();

    private native void stopCountDown();

    @Override
    public native void showProgress(int msgId);

    @Override
    public native void showError(int msgId, String msg);

    @Override
    public native void loadData();

    @Override
    public native void onClick(View v);

    /**
     * Android calls the three watcher methods in this order for each edit: before, during, then
     * after the text changes.
     */
    @Override
    public native void beforeTextChanged(CharSequence charSequence, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence charSequence, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable editable);

    @Override
    public native void onSuccess();

    private native void submitNewPhone();

    @Override
    protected native void onResume();

    /**
     * Called when the screen leaves the foreground; a running Timer keeps ticking through it.
     */
    @Override
    protected native void onPause();

    @Override
    protected native void onDestroy();

    /**
     * Overriding finish means any close of this screen passes through here, including the default
     * back handling, which calls finish.
     */
    @Override
    public native void finish();
}
