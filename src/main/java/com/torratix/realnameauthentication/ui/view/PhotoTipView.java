/*
 * Shows a numbered photo tip. It inflates its layout into itself, then fills the index and
 * description text views from the tip_index and tip_desc attributes.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torratix.realnameauthentication.ui.R;

public class PhotoTipView extends LinearLayout {

    public PhotoTipView(Context context) {
        this(context, null);
    }

    public PhotoTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.auth_layout_view_photo_tip, this);
        // With no attributes, as from the one-argument constructor, both strings come back null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoTipView);
        String index = typedArray.getString(R.styleable.PhotoTipView_tip_index);
        String desc = typedArray.getString(R.styleable.PhotoTipView_tip_desc);
        TextView indexView = findViewById(R.id.tv_index);
        TextView descView = findViewById(R.id.tv_desc);
        indexView.setText(index);
        descView.setText(desc);
        // Recycled only after both strings are read, since a TypedArray must not be used after
        // recycling.
        typedArray.recycle();
    }
}
