/*
 * Form for a name and an ID card number. The ID field suppresses the system soft keyboard and uses
 * a custom keyboard in the layout, while touching the name field hides that keyboard. The submit
 * button is enabled only while both fields hold text. Submitting shows the loading dialog,
 * encrypts the ID number with AES using the key from IdSafeSdk, and sends it with the name and the
 * host activity's token to IdSafeManager. The answer reaches SubmitCallback, which swaps in the
 * result screen.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.idcard.IdSafeManager;
import app.idcard.IdSafeSdk;
import app.realname.ui.CustomKeyboardController;
import app.codec.Base64Codec;

import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.view.CKeyboardView;
import com.torratix.realnameauthentication.ui.view.MultiInputLayout;

import io.reactivex.Observable;

import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.InitialValueObservable;
import io.reactivex.functions.BiFunction;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class IdCardFragment extends BaseFragment {

  public MultiInputLayout nameLayout;

  public MultiInputLayout idCardLayout;

  public CustomKeyboardController keyboardHelper;

  public Button submitButton;

  public static IdCardFragment newInstance() {
    IdCardFragment fragment = new IdCardFragment();
    return fragment;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.auth_layout_fragment_idcard;
  }

  @SuppressLint("CheckResult")
  @Override
  public final void initViews(View rootView) {
    nameLayout = rootView.findViewById(R.id.mil_name);
    idCardLayout = rootView.findViewById(R.id.mil_idcard);

    // The window never opens the soft keyboard by itself when the screen appears.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // 身份证输入框获取焦点时不弹出系统软键盘
    try {
      Class<EditText> cls = EditText.class;
      // Because the call goes through reflection, a failure to find or invoke the method is only
      // logged, and the ID field then keeps its default keyboard behaviour.
      Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
      method.setAccessible(true);
      method.invoke(idCardLayout.getEditText(), false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    CKeyboardView customKeyboardView = rootView.findViewById(R.id.customKeyboard);

    keyboardHelper = new CustomKeyboardController(getActivity(), customKeyboardView, idCardLayout.getEditText());
    idCardLayout.getEditText().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        hideSoftInput(nameLayout.getEditText()); // 名字的输入框里隐藏软键盘
        // Touching the ID field only ever makes the custom keyboard visible; it never hides it.
        if (!isKeyboardVisible()) {
          keyboardHelper.keyboardView.setVisibility(View.VISIBLE);
        }
        // Returning false lets the EditText handle the touch as usual, so it still gains focus and
        // places the cursor.
        return false;
      }
    });

    submitButton = rootView.findViewById(R.id.btn_auth);
    submitButton.setOnClickListener(this);

    nameLayout.getEditText().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        keyboardHelper.hide();
      }
    });
    // The keyboard is hidden on touch as well as on click; returning false lets the click still
    // happen.
    nameLayout.getEditText().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        keyboardHelper.hide();
        return false;
      }
    });


    // textChanges emits the current text on subscribe, so combineLatest produces a value at once,
    // and the button state is set before the first edit.
    InitialValueObservable<CharSequence> nameObservable = RxTextView.textChanges(nameLayout.getEditText());

    // 姓名和身份证号都不为空时才可提交
    Observable idCardObservable =
        Observable.combineLatest(RxTextView.textChanges(idCardLayout.getEditText()), nameObservable,
            new BiFunction<CharSequence, CharSequence, Object>() {
              @Override
              public Object apply(@NonNull CharSequence idCard, @NonNull CharSequence name) {
                // Example: an ID of "1" with an empty name gives false, and text in both fields
                // gives true.
                return !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(name);
              }
            });

    // setEnabled changes a view, so results are delivered on the main thread.
    idCardObservable.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object canSubmit) {
            submitButton.setEnabled((Boolean) canSubmit);
          }
        });
  }

  /**
   * 隐藏键盘
   */
  public final void hideKeyboard() {

    keyboardHelper.hide();

  }

  /**
   * Sends the same request as tapping the submit button in onClick.
   */
  public final void submit() {
    showLoading();
    // If encryption fails, aesEncrypt returns an empty string, and that empty string is sent as
    // the ID value.
    IdSafeManager.getInstance()
        .idCardAuth(nameLayout.getEditTextContent(),
            aesEncrypt(idCardLayout.getEditTextContent(), IdSafeSdk.getInstance().getAesKey()),
            activity.token, new SubmitCallback(this));
  }

  public final void hideSoftInput(View view) {
    InputMethodManager imm = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * 是否显示键盘
   */
  public final boolean isKeyboardVisible() {
    return keyboardHelper.keyboardView.getVisibility() == View.VISIBLE;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_auth) {
      showLoading();
      IdSafeManager.getInstance()
          .idCardAuth(nameLayout.getEditTextContent(),
              aesEncrypt(idCardLayout.getEditTextContent(), IdSafeSdk.getInstance().getAesKey()),
              activity.token, new SubmitCallback(this));
    }
  }

  /**
   * Encrypts the UTF-8 bytes of content with AES-CBC and PKCS5 padding, then Base64-encodes the
   * ciphertext. The key string's bytes serve as both key and IV, so they must be exactly 16 bytes,
   * which selects AES-128. Any failure, such as a wrong key length or a null argument, yields an
   * empty string. Example: an 18-character ID pads to 32 bytes of ciphertext.
   */
  public static String aesEncrypt(String content, String aesKey) {
    String result = "";
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      SecretKeySpec keySpec = new SecretKeySpec(aesKey.getBytes(), "AES");
      IvParameterSpec iv = new IvParameterSpec(aesKey.getBytes());//使用CBC模式，需要一个向量iv
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
      byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
      //此处使用BASE64做转码
      result = new String(Base64Codec.encode(encrypted));
    } catch (Exception e) {
      result = "";
    }
    return result;
  }
}
