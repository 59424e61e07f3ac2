/*
 * An EditText whose length limit comes from android:maxLength, read through the MaxLengthEditView
 * styleable with a default of 10, and is enforced by its own LengthFilter. Input that would exceed
 * the limit is dropped whole rather than trimmed to fit.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.midanor.publictransport.R;

public class MaxLengthEditText extends EditText {
    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, context);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, context);
    }

    private void initAttrs(AttributeSet attrs, Context context) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.MaxLengthEditView);
        int maxLength = a.getInt(R.styleable
                .MaxLengthEditView_android_maxLength, 10);
        // Replaces any filters already set, including the one TextView itself builds from the same
        // attribute.
        setFilters(new InputFilter[]{new LengthFilter(maxLength, context)});
        a.recycle();
    }

    class LengthFilter implements InputFilter {

        private int maxLength;
        MaxLengthEditText editText;
        private Context context;

        public LengthFilter(int maxLength, Context context) {
            this.maxLength = maxLength;
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The resulting text is counted: input that would make it longer than maxLength
            // is refused. Returning "" still lets deletions through.
            if (dest.length() - (dend - dstart) + (end - start) > maxLength) {
                return "";
            }
            return source;
        }
    }
}
