/*
 * Fills the five view fields of AuthInfoActivity from a layout and clears them again, following
 * ButterKnife's Unbinder contract. The constructors look each id up in a source view, and unbind
 * nulls the same five fields. unbind works once; a second call throws.
 */
package com.torratix.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.mine.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class AuthInfoActivity_ViewBinding implements Unbinder {
    public AuthInfoActivity activity;

    @UiThread
    public AuthInfoActivity_ViewBinding(AuthInfoActivity activity) {
        // Binds against the window's decor view, so every id below must already be in the content
        // view or the lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AuthInfoActivity_ViewBinding(AuthInfoActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is not the given class; the quoted field name goes into that message.
        activity.mIfvBack =
                Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        activity.mTvHeaderTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        activity.ivUserIcon =
                Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'ivUserIcon'", ImageView.class);
        activity.tvRealName =
                Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealName'", TextView.class);
        activity.tvIdCard =
                Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdCard'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AuthInfoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind is caught by the null
        // check above.
        this.activity = null;

        activity.mIfvBack = null;
        activity.mTvHeaderTitle = null;
        activity.ivUserIcon = null;
        activity.tvRealName = null;
        activity.tvIdCard = null;
    }
}
