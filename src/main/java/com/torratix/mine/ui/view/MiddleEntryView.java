/*
 * Builds a settings row from XML attributes. It shows an icon, a title, an optional description, a
 * surprise badge and a right-hand dot. The constructor reads the attributes, inflates and binds
 * the row, fills the texts, sizes the icon and then sets the icon image. The icon's resource id
 * passes through ColorResolver, and applyTheme repeats that step so the image follows theme
 * changes.
 */
package com.torratix.mine.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import theme.ColorResolver;
import theme.ThemeAware;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.mine.R;
import com.torratix.mine.R2;
import com.torratix.ui.point.DtPointView;

import theme.ColorUtils;

import app.util2.AppUtils;

public class MiddleEntryView extends ConstraintLayout implements ThemeAware {

    @BindView(R2.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.tv_des)
    public TextView mTvDes;
    @BindView(R2.id.iv_surprised)
    public ImageView mIvSurprised;

    @BindView(R2.id.view_right_point)
    public DtPointView mRightPoint;

    public int iconRes;

    public MiddleEntryView(Context context) {
        this(context, null);
    }

    public MiddleEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // Unset attributes fall back to defaults. The icon id becomes 0, the size becomes 26 dp
        // converted to pixels, and the title color becomes #333333.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MiddleEntryView);
        String title = ta.getString(R.styleable.MiddleEntryView_middle_entry_title);
        String des = ta.getString(R.styleable.MiddleEntryView_middle_entry_des);
        iconRes = ta.getResourceId(R.styleable.MiddleEntryView_middle_entry_icon, 0);
        int size = (int) ta.getDimension(R.styleable.MiddleEntryView_middle_entry_icon_size, AppUtils.dpToPx(26.0F));
        int color = ta.getColor(R.styleable.MiddleEntryView_middle_entry_title_color, Color.parseColor("#333333"));

        // The row layout is inflated with the application context, not this view's context, and
        // attached to this view.
        View.inflate(AppUtils.getAppContext(), R.layout.layout_middle_entry, this);

        ButterKnife.bind(this);

        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mTvTitle.setTextColor(color);
        mTvDes.setText(TextUtils.isEmpty(des) ? "" : des);
        // An empty or absent description hides its text view completely, so it takes no space.
        mTvDes.setVisibility(TextUtils.isEmpty(des) ? GONE : VISIBLE);

        LayoutParams params = (LayoutParams) mIvIcon.getLayoutParams();
        // Falls back to new square params when the icon has none; either way, width and height
        // both become the resolved size.
        if (params == null) {
            params = new LayoutParams(size, size);
        }
        params.width = size;
        params.height = size;
        mIvIcon.setLayoutParams(params);

        // Recycled only after every attribute value has been copied into locals or fields.
        ta.recycle();

        applyIcon();
    }

    private void applyIcon() {
        // The resolved id is stored back into iconRes, so each later applyTheme resolves starting
        // from the previous result.
        iconRes = ColorResolver.resolveResId(iconRes);
        // An id of 0 means no icon attribute was given, and the current image is left unchanged.
        if (iconRes != 0) {
            final Drawable drawable = ColorUtils.getDrawable(getContext(), iconRes);
            if (drawable != null) {
                mIvIcon.setImageDrawable(drawable);
            }
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setSurprisedIcon(boolean show) {
        // INVISIBLE keeps the badge's space, so the layout does not shift when it toggles.
        mIvSurprised.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setRightPointVisible(boolean show) {
        if (show) {
            mRightPoint.setVisibility(VISIBLE);
        } else {
            mRightPoint.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void applyTheme() {
        applyIcon();
    }
}
