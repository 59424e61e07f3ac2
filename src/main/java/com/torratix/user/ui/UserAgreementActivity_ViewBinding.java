/*
 * Binds three views from the user agreement screen into fields of UserAgreementActivity, and
 * clears them later. The one-argument constructor uses the activity's window decor view as the
 * root and passes it to the two-argument constructor, which looks up each view by id and expected
 * type. unbind works only once: it drops the target, so a second call throws.
 */
package com.torratix.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.user.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity userAgreementActivity) {
        this(userAgreementActivity, userAgreementActivity.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity userAgreementActivity, View view) {
        this.target = userAgreementActivity;
        // Utils.findRequiredViewAsType throws if the id is absent under the root or the view has a
        // different type, so a layout change fails here at bind time.
        userAgreementActivity.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        userAgreementActivity.mTvHeaderTitle = Utils.findRequiredViewAsType(view, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        userAgreementActivity.mTvAgressment = Utils.findRequiredViewAsType(view, R.id.tv_agressment, "field 'mTvAgressment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementActivity userAgreementActivity = this.target;
        if (userAgreementActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind reaches the null check above
        // instead of silently running again.
        this.target = null;
        userAgreementActivity.mIvBack = null;
        userAgreementActivity.mTvHeaderTitle = null;
        userAgreementActivity.mTvAgressment = null;
    }
}
