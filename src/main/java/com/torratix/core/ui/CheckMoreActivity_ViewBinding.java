/*
 * Looks up the activity's back icon, header title and list views by id under a root view and
 * stores them in its fields. unbind clears those fields and the held activity, and a second unbind
 * throws IllegalStateException.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class CheckMoreActivity_ViewBinding implements Unbinder {
    private CheckMoreActivity target;

    @UiThread
    public CheckMoreActivity_ViewBinding(CheckMoreActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckMoreActivity_ViewBinding(CheckMoreActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the quoted
        // field in the message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mRecyMore = Utils.findRequiredViewAsType(source, R.id.recy_more, "field 'mRecyMore'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckMoreActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvBack = null;
        target.mTvHeaderTitle = null;
        target.mRecyMore = null;
    }
}
