/*
 * A compound entry view showing an icon, a title, an optional description line and a second marker
 * icon whose visibility callers toggle. Every constructor ends in applyAttributes, which reads the
 * XML attributes, inflates the layout and binds the views through ButterKnife, then applies text,
 * color, icon and icon size. The title and marker can be changed afterwards through the two
 * setters.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import app.util2.AppUtils;

public class MiddleEntryView extends ConstraintLayout {

    /**
     * Filled by ButterKnife.bind inside applyAttributes, so the fields are null until the
     * constructor has run that call.
     */
    @BindView(R2.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_des)
    TextView mTvDes;
    @BindView(R2.id.iv_surprised)
    ImageView mIvSurprised;

    public MiddleEntryView(Context context) {
        this(context, null);
    }

    public MiddleEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here, so attributes are applied exactly once per instance.
     */
    public MiddleEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MiddleEntryView);
        String title = ta.getString(R.styleable.MiddleEntryView_middle_entry_title);
        String des = ta.getString(R.styleable.MiddleEntryView_middle_entry_des);
        Drawable icon = ta.getDrawable(R.styleable.MiddleEntryView_middle_entry_icon);
        // Defaults to 26dp converted to pixels; the dimension is truncated to int, so for example
        // 26.7px becomes 26.
        int iconWidAndHei = (int) ta.getDimension(R.styleable.MiddleEntryView_middle_entry_icon_size, AppUtils.dp2px(26.0F));
        int titleColor = ta.getColor(R.styleable.MiddleEntryView_middle_entry_title_color, Color.parseColor("#333333"));
        // Inflation and binding must come before any bound view is touched below.
        View.inflate(context, R.layout.layout_middle_entry, this);
        ButterKnife.bind(this);

        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mTvTitle.setTextColor(titleColor);
        mTvDes.setText(TextUtils.isEmpty(des) ? "" : des);
        // An empty or missing description hides the line with GONE, so it takes no space.
        mTvDes.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);

        if (icon != null) {
            mIvIcon.setImageDrawable(icon);
        }

        // LayoutParams resolves to ConstraintLayout's nested type. The params from the layout are
        // reused so their constraints survive, and only the size is overwritten; new params are
        // created only when none were set.
        LayoutParams layoutParams = (LayoutParams) mIvIcon.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(iconWidAndHei, iconWidAndHei);
        }
        layoutParams.width = iconWidAndHei;
        layoutParams.height = iconWidAndHei;
        mIvIcon.setLayoutParams(layoutParams);

        // Recycled only after every value has been read; the TypedArray must not be used
        // afterwards.
        ta.recycle();
    }

    public void setTitle(String title){
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setSurprisedIcon(boolean showIcon){
        // INVISIBLE rather than GONE keeps the marker's space, so the surrounding layout does not
        // shift when it toggles.
        mIvSurprised.setVisibility(showIcon ? VISIBLE : INVISIBLE);
    }

}
