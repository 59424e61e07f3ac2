/*
 * Fills the header view's five view fields from the layout by id and clears them on unbind.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, naming the field in
 * its message.
 */
package com.torratix.user.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.user.R;

import butterknife.internal.Utils;

public class FeedbackDetailHeaderView_ViewBinding implements Unbinder {
    public FeedbackDetailHeaderView target;

    @UiThread
    public FeedbackDetailHeaderView_ViewBinding(FeedbackDetailHeaderView target) {
        // The target itself serves as the root searched for the views.
        this(target, target);
    }

    @UiThread
    public FeedbackDetailHeaderView_ViewBinding(FeedbackDetailHeaderView target, View source) {
        this.target = target;

        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mLlImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'mLlImgs'", LinearLayout.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDetailHeaderView target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDate = null;
        target.mTvDes = null;
        target.mLlImgs = null;
        target.mIvUserIcon = null;
        target.mTvNickname = null;
    }
}
