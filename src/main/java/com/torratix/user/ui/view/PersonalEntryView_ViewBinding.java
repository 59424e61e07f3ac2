/*
 * Fills PersonalEntryView's four child-view fields from the source view by id, with type checks,
 * and clears them again in unbind. There are no click bindings, so unbind only nulls the fields. A
 * second unbind throws because target is already null.
 */
package com.torratix.user.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import butterknife.internal.Utils;

public class PersonalEntryView_ViewBinding implements Unbinder {
    public PersonalEntryView target;

    @UiThread
    public PersonalEntryView_ViewBinding(PersonalEntryView target) {
        // The view itself is the search root.
        this(target, target);
    }

    @UiThread
    public PersonalEntryView_ViewBinding(PersonalEntryView target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", IconFontView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalEntryView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mLeftIcon = null;
        target.mTvDes = null;
    }
}
