/*
 * Binds five views of InformationDetailLocalActivity into its fields by resource id and clears
 * them again on unbind. The constructor looks each view up once from a source view, and unbind
 * drops the references so the views can be released with the activity.
 */
package com.torratix.message.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.message.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class InformationDetailLocalActivity_ViewBinding implements Unbinder {
    private InformationDetailLocalActivity target;

    @UiThread
    public InformationDetailLocalActivity_ViewBinding(InformationDetailLocalActivity target) {
        // Uses the window's decor view as the source, so the ids are searched across the whole
        // activity layout, including the header.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationDetailLocalActivity_ViewBinding(InformationDetailLocalActivity target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted field name appears in that error message so the failing field can be
        // traced.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'",
                IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'",
                TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'",
                TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationDetailLocalActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of silently setting already-null fields
            // again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so any later unbind takes the
        // exception path above.
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvContent = null;
    }
}
