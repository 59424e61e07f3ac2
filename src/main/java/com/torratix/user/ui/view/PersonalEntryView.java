/*
 * A settings-style row with a title, a right-hand description, an optional right icon and a left
 * IconFontView tinted from a colour resource. init reads all styled attributes first, then
 * inflates and binds the layout, applies the values and recycles the array last. The description
 * colour is kept as a resource id and passed through ColorResolver on every setRightDesColor call
 * and every applyTheme call, so the colour follows theme changes.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;

import theme.ColorUtils;

import theme.ColorResolver;
import theme.ThemeAware;

public class PersonalEntryView extends RelativeLayout implements ThemeAware {

    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R2.id.left_icon)
    public IconFontView mLeftIcon;
    @BindView(R2.id.tv_des)
    public TextView mTvDes;

    /**
     * Colour resource for the description; 0 means none and leaves the layout's colour in place.
     */
    @ColorRes
    public int rightDesColor;

    public PersonalEntryView(Context context) {
        this(context, null);
    }

    public PersonalEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A missing or empty title or description becomes empty text. When hidden, the right icon is
     * INVISIBLE rather than GONE, so it keeps its space. The drawable is set only when one was
     * given.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalEntryView);
        String title = typedArray.getString(R.styleable.PersonalEntryView_personal_entry_title);
        String des = typedArray.getString(R.styleable.PersonalEntryView_personal_entry_des);
        Drawable drawable = typedArray.getDrawable(R.styleable.PersonalEntryView_personal_entry_icon);
        boolean isShowIcon = typedArray.getBoolean(R.styleable.PersonalEntryView_personal_entry_icon_show, false);
        // This is 0 when the attribute is absent. The left icon is shown and tinted only for a
        // non-zero id; otherwise its layout visibility stands.
        int leftIconColor = typedArray.getResourceId(R.styleable.PersonalEntryView_personal_entry_left_icon_color, 0);

        View.inflate(context, R.layout.layout_personal_entry, this);
        ButterKnife.bind(this);

        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mTvDes.setText(TextUtils.isEmpty(des) ? "" : des);
        mIvIcon.setVisibility(isShowIcon ? VISIBLE : INVISIBLE);
        if (drawable != null) {
            mIvIcon.setImageDrawable(drawable);
        }
        if (leftIconColor != 0) {
            mLeftIcon.setVisibility(VISIBLE);
            mLeftIcon.setIconFontColorResId(leftIconColor);
        }

        typedArray.recycle();
    }

    public ImageView getIconView() {
        return mIvIcon;
    }

    /**
     * INVISIBLE keeps the icon's space, matching the behaviour in init.
     */
    public void setIsShowIcon(boolean isShowIcon) {
        mIvIcon.setVisibility(isShowIcon ? VISIBLE : INVISIBLE);
    }

    public void setIsShowRightDes(boolean isShow) {
        mTvDes.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setRightDes(String des) {
        mTvDes.setText(TextUtils.isEmpty(des) ? "" : des);
    }

    public void setTitle(String title) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setRightDesColor(@ColorRes int color) {
        this.rightDesColor = color;
        updateRightDesColor();
    }

    /**
     * The resolved id replaces the stored one, so each later call resolves from the previous
     * result; a result of 0 sets no colour.
     */
    public final void updateRightDesColor() {
        rightDesColor = ColorResolver.resolveColor(rightDesColor);
        if (rightDesColor != 0) {
            mTvDes.setTextColor(ColorUtils.getColor(getContext(), rightDesColor));
        }
    }

    @Override
    public void applyTheme() {
        // Reapplies the description colour through the same resolution path.
        updateRightDesColor();
    }
}
