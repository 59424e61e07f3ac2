/*
 * Binds AboutActivity's view fields by looking up each resource id in a root view, and clears them
 * again in unbind. The one-argument constructor uses the window decor view as that root, so the
 * activity's layout must already be set. Each lookup throws if the view is missing or has the
 * wrong type, naming the field in the message.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.app.R;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.ui.view.PersonalEntryView;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    public AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mIvAboutLogo = Utils.findRequiredViewAsType(source, R.id.iv_about_logo, "field 'mIvAboutLogo'", ImageView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'mTvBuild'", TextView.class);
        target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mTvCopyRight'", TextView.class);
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'mTvRegister'", TextView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appName, "field 'mTvAppName'", TextView.class);
        target.mPevAboutUserAgree = Utils.findRequiredViewAsType(source, R.id.pev_about_user_agree, "field 'mPevAboutUserAgree'", PersonalEntryView.class);
        target.mPevAboutPrivacy = Utils.findRequiredViewAsType(source, R.id.pev_about_privacy, "field 'mPevAboutPrivacy'", PersonalEntryView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field, so the views can still be
        // nulled afterwards. A second call finds null and throws IllegalStateException.
        AboutActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once binding ends.
        target.mIfvBack = null;
        target.mTvHeaderRight = null;
        target.mIvAboutLogo = null;
        target.mTvHeaderTitle = null;
        target.mTvVersion = null;
        target.mTvBuild = null;
        target.mTvCopyRight = null;
        target.mTvRegister = null;
        target.mTvAppName = null;
        target.mPevAboutUserAgree = null;
        target.mPevAboutPrivacy = null;
    }
}
