package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The on-screen keyboard for the ID number (the keys of R.xml.custom_keyboard).
 */
public class CKeyboardView extends KeyboardView {

    public Context hostContext;

    public CKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
    }

    public CKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
    }

    /** The context the keys act in. */
    public void setContext(Context context) {
        this.hostContext = context;
    }
}
