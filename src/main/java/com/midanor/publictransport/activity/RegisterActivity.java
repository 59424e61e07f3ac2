/*
 * Holds the registration screen: phone, code, password and confirmation inputs, an agreement
 * CheckBox, code and register Buttons, and presenters for codes, passwords and registration. It
 * watches text edits and the check box through its own TextWatcher and OnCheckedChangeListener
 * methods. Network outcomes arrive through onRequestSuccess and onRequestFailure, keyed by
 * sequence number. A seconds counter, a java.util.Timer and a Handler are shared with package
 * classes through static accessors, one of which decrements the counter. Most methods are native.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.presenter.CodePresenter;
import com.midanor.publictransport.presenter.PasswordPresenter;
import com.midanor.publictransport.presenter.RegisterModel;
import com.midanor.publictransport.utils.CodeTimer;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity
  extends BaseActivity
  implements TextWatcher, CompoundButton.OnCheckedChangeListener, ActivityView
{
  private CheckBox agreeCheck;
  private EditText codeEdit;
  private Button codeButton;
  private EditText confirmEdit;
  private CodeTimer countDown;
  private EditText passwordEdit;
  private EditText phoneEdit;
  private Button registerButton;
  private TextView titleText;
  private TextView rightText;
  private ImageView backImage;
  private Timer timer;
  /**
   * Read by access$4500, set by access$5000 and decremented by access$6800. It holds 0 until
   * something sets it.
   */
  private int seconds;
  private CodePresenter codePresenter;
  private PasswordPresenter passwordPresenter;
  private RegisterModel registerModel;
  private LinearLayout phoneLayout;
  private LinearLayout codeLayout;
  private LinearLayout passwordLayout;
  private LinearLayout confirmLayout;
  private TextView agreementText;
  private TimerTask timerTask;
  private Handler handler;

  // Native method bodies are bound by the hot-fix helper.
  static
  {
    fixHelper.fixfunc(new int[]{16849, 16850, 16851, 16852, 16853, 16854, 16855, 16856, 16857, 16858, 16859, 16860,
            16861, 16862, 16863, 16864, 16865, 16866, 16867, 16868, 16869, 16870, 16871, 16872, 16873});
  }

  /**
   * Returns a copy of the int, so later changes to the field do not alter a value already
   * returned.
   */
  static int access$4500(RegisterActivity activity)
  {
    return activity.seconds;
  }

  static int access$5000(RegisterActivity activity, int seconds)
  {
    activity.seconds = seconds;
    return seconds;
  }

  /**
   * Only swaps the reference. A Timer replaced here keeps running unless it is cancelled
   * separately.
   */
  static Timer access$5800(RegisterActivity activity, Timer timer)
  {
    activity.timer = timer;
    return timer;
  }

  /**
   * Hand out the live Button and EditText objects, so anything changed through them shows on the
   * real widgets.
   */
  static Button access$6600(RegisterActivity activity)
  {
    return activity.codeButton;
  }

  static EditText access$6700(RegisterActivity activity)
  {
    return activity.phoneEdit;
  }

  /**
   * Post-decrement returns the count from before the step. With seconds at 3, three calls return
   * 3, 2 and 1 and leave the field at 0.
   */
  static int access$6800(RegisterActivity activity)
  {
    return activity.seconds--;
  }

  static Timer access$6900(RegisterActivity activity)
  {
    return activity.timer;
  }

  /**
   * Gives package classes the Handler that the activity stores, or null if none has been set.
   */
  static Handler access$7000(RegisterActivity activity)
  {
    return activity.handler;
  }
  
  private native void checkInput();
  
  private native void requestCode(String phone);
  
  private native void setupListeners();
  
  private native void setupViews();
  
  private native void startCountDown();
  
  private native void submit();
  
  private native void submitRegister(String phone);
  
  @Override
  public native int getLayoutId();
  
  @Override
  public native void onRequestSuccess(int seqNo);
  
  @Override
  public native void onRequestFailure(int seqNo, String message);
  
  @Override
  public native void afterTextChanged(Editable editable);
  
  @Override
  public native void initViews();
  
  @Override
  public native void beforeTextChanged(CharSequence text, int start, int count, int after);
  
  @Override
  public native void initListeners();
  
  @Override
  public native void initData();
  
  @Override
  public native void showLoading();
  
  @Override
  public native void hideLoading();
  
  @Override
  public native void finish();
  
  @Override
  public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
  
  @Override
  public native void onClick(View view);
  
  @Override
  protected native void onDestroy();
  
  @Override
  protected native void onPause();
  
  @Override
  protected native void onResume();
  
  @Override
  public native void onTextChanged(CharSequence text, int start, int before, int count);
}
