/*
 * Base for password input boxes. Subclasses supply the EditText, the typed password and the
 * listener wiring, and this class reads the withKeyboard flag from XML and decides how to open or
 * close a keyboard for that EditText. callInputMethod focuses the field and then calls
 * showInputPannel. showInputPannel picks the secure keyboard for a password-type APSafeEditText
 * and the system soft input for any other view.
 */
package com.alipay.user.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alipay.user.mobile.security.ui.R;
import com.alipay.user.mobile.ui.widget.keyboard.APSafeEditText;

/**
 * 
 * 密码输入框
 * 
 */
public abstract class APBasePwdInputBox extends APLinearLayout{
    /**
     * True when the XML attribute is absent. It stays false if reading the attributes throws
     * before the assignment, or if the one-argument constructor is used.
     */
    public boolean isWithKeyboard;

    public APBasePwdInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = null;
        try{
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.alipay_sixCharInputBox);
            isWithKeyboard = typedArray.getBoolean(R.styleable.alipay_sixCharInputBox_alipay_withKeyboard, true);
        }catch (Exception e){

        }finally {
            if (typedArray != null) {
                // Recycling in finally returns the TypedArray to the framework even when reading
                // an attribute fails.
                typedArray.recycle();
            }
        }
    }

    public APBasePwdInputBox(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 获取 edittext
     */
    public abstract EditText getEditText();

    /**
     * 获取已输入的密码
     */
    public abstract String getInputedPwd(int index);

    /**
     * 设置 PWDInputListener 监听
     */
    public abstract void setPwdInputListener(PWDInputListener2 listener);

    /**
     * 激活键盘输入
     *
     */
    public void callInputMethod() {
        // getEditText must return an APEditText or null here, because the result is cast before
        // the null check.
        EditText editText = (APEditText) getEditText();
        if (editText != null) {
            editText.requestFocus();
            showInputPannel(editText);
        }
    }

    /**
     * 隐藏键盘，如果可以隐藏的话
     */
    public void hideInputMethod(){
        EditText editText = getEditText();
        // Only the secure keyboard of an APSafeEditText is closed; for any other EditText this
        // method does nothing.
        if(editText instanceof APSafeEditText){
            ((APSafeEditText) editText).closeSafeKeyboard();
        }
    }

    /**
     * 弹出键盘
     */
    public void showInputPannel(final View view) {
        if (view instanceof APSafeEditText && ((APSafeEditText) view).isPasswordType()) {
            ((APSafeEditText) view).showSafeKeyboard();
        }else {
            // Other views get the system soft keyboard, requested 500 ms later through the view's
            // message queue, so it runs after the caller has returned, for example after
            // callInputMethod's requestFocus.
            view.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                }
            }, 500);
        }
    }


    /**
     * Set through setPwdInputListener; it passes the current input length together with the
     * Editable that holds the input.
     */
    public interface PWDInputListener2 {
        void pwdInputed(int length, Editable editable);
    }

}
