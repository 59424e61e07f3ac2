/*
 * A RelativeLayout that inflates a tip layout and shows itself as the view of a short Toast that
 * fills the screen. Every constructor calls initView, which inflates into this view with the
 * application context and then binds mIv, mTvTip and mRlContainer. Once bound, callers set the
 * text with setTvtip and the icon with setIvResId, optionally switch to the text-only look with
 * setShowType, and then call show.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util2.AppUtils;

public class ToastTipView extends RelativeLayout {
    /**
     * Values accepted by setShowType, restricted at compile time through the ShowType annotation
     * below.
     */
    public static final int TYPE_SIMPLE = 0;
    public static final int TYPE_ICON = 1;

    @BindView(2942)
    public ImageView mIv;
    @BindView(3259)
    public TextView mTvTip;
    @BindView(3107)
    public RelativeLayout mRlContainer;

    @IntDef({TYPE_SIMPLE, TYPE_ICON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    public ToastTipView(Context context) {
        super(context);
        initView();
    }

    /**
     * Final, so no subclass can override it while a superclass constructor is still running; it
     * must run before any setter, because each setter dereferences a bound field.
     */
    public final void initView() {
        View.inflate(AppUtils.getAppContext(), R.layout.layout_remind_tip, this);
        ButterKnife.bind(this);
    }

    public void show() {
        // Each call builds a new Toast around this same view instance, with no offset from the
        // full-screen FILL gravity.
        Toast toast = new Toast(AppUtils.getAppContext());
        toast.setView(this);
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void setTvtip(String tip) {
        // A null or empty tip is shown as an empty string.
        mTvTip.setText(TextUtils.isEmpty(tip) ? "" : tip);
    }

    /**
     * 设置 ImageView 图标
     */
    public void setIvResId(@DrawableRes int id) {
        mIv.setImageResource(id);
    }

    public void setShowType(@ShowType int showType) {
        // Only TYPE_SIMPLE changes anything: the icon is hidden, the container becomes
        // wrap-content wide and 40dp high, and the text wraps with 16dp side and 10dp vertical
        // margins, centred. TYPE_ICON leaves the inflated layout as it is.
        if (showType == TYPE_SIMPLE) {
            mIv.setVisibility(View.GONE);

            LayoutParams rlContainerLp = (LayoutParams) mRlContainer.getLayoutParams();
            if (rlContainerLp == null) {
                rlContainerLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        AppUtils.dpToPx(40));
            } else {
                rlContainerLp.height = AppUtils.dpToPx(40);
                rlContainerLp.width = LayoutParams.WRAP_CONTENT;
            }

            LayoutParams tvTipLp = (LayoutParams) mTvTip.getLayoutParams();
            if (tvTipLp == null) {
                tvTipLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            } else {
                tvTipLp.height = LayoutParams.WRAP_CONTENT;
                tvTipLp.width = LayoutParams.WRAP_CONTENT;
                // Margins and centring are applied only when the text view already has layout
                // params; freshly created params keep none.
                tvTipLp.setMargins(AppUtils.dpToPx(16), AppUtils.dpToPx(10),
                        AppUtils.dpToPx(16), AppUtils.dpToPx(10));
                tvTipLp.addRule(CENTER_IN_PARENT, TRUE);
            }

            // Reassigning the params triggers a new layout pass with the changed sizes.
            mRlContainer.setLayoutParams(rlContainerLp);
            mTvTip.setLayoutParams(tvTipLp);
        }
    }

    public ToastTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToastTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
