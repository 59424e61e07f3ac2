/*
 * Binds the update screen's views into AppUpdateActivity's fields and routes clicks on the update
 * button and the close icon to its onViewClicked. unbind undoes both. Every lookup uses Butter
 * Knife's required-view helpers, so a layout missing one of these ids fails during binding instead
 * of leaving a null field.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.app.R;
import com.torratix.app.ui.view.UpdateProgressView;
import com.torratix.ui.textview.DtShapeTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so that a second call can be detected.
     */
    public AppUpdateActivity target;

    /**
     * These two views are kept so unbind can remove their click listeners after the target's
     * fields are cleared.
     */
    public View updateView;
    public View closeView;

    @UiThread
    public AppUpdateActivity_ViewBinding(AppUpdateActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppUpdateActivity_ViewBinding(final AppUpdateActivity target, View source) {
        this.target = target;

        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // Looked up once as a plain View and then cast, because the same view also gets the click
        // listener below.
        View view = Utils.findRequiredView(source, R.id.dstv_update, "field 'mDstvUpdate' and method 'onViewClicked'");
        target.mDstvUpdate = Utils.castView(view, R.id.dstv_update, "field 'mDstvUpdate'", DtShapeTextView.class);
        updateView = view;
        // The debouncing listener ignores rapid repeat clicks before passing one on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUpv = Utils.findRequiredViewAsType(source, R.id.upv, "field 'mUpv'", UpdateProgressView.class);
        target.mTvImport = Utils.findRequiredViewAsType(source, R.id.tv_import, "field 'mTvImport'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view2, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDownloadingTip = Utils.findRequiredViewAsType(source, R.id.tv_downloading_tip, "field 'mTvDownloadingTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppUpdateActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mDstvUpdate = null;
        target.mUpv = null;
        target.mTvImport = null;
        target.mTvContent = null;
        target.mIvClose = null;
        target.mTvDownloadingTip = null;

        // The listeners are removed so these views no longer hold the activity through the
        // anonymous listener classes.
        updateView.setOnClickListener(null);
        updateView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
