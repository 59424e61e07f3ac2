// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.ui.widget.keyboard;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.alipay.user.mobile.ui.widget.APEditText;

/**
 * An edit text for passwords. The SDK's own safe keyboard is not here: the system soft input
 * stands in for it.
 */
public class APSafeEditText extends APEditText {
    public APSafeEditText(Context context) {
        super(context);
    }

    public APSafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPasswordType() {
        int variation = getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void showSafeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

    public void closeSafeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
