/*
 * Wraps AppCompatEditText with one TextWatcher, added at construction, that calls the current
 * listener after every change.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that tells one listener whenever its text changes.
 */
public class EditView extends AppCompatEditText {

    /** Told after each change of the text. */
    public interface TextChangedListener {
        void onChanged();
    }

    public TextChangedListener listener;

    public EditView(Context context) {
        // Passes null attributes to the two-argument constructor, so the watcher is added in one
        // place.
        this(context, null);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener, changes pass silently. Setting a new listener replaces the old
                // one, and programmatic setText calls also trigger it.
                if (listener != null) {
                    listener.onChanged();
                }
            }
        });
    }

    public void setOnTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }
}
