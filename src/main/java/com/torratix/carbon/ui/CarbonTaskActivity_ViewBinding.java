/*
 * Wires the six view fields of CarbonTaskActivity to views looked up by id in a source view, and
 * unbind sets them back to null. The one-argument constructor uses the activity window's decor
 * view as the source. Each lookup is required, so a missing view or one of the wrong type throws
 * while binding.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.carbon.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class CarbonTaskActivity_ViewBinding implements Unbinder {
    public CarbonTaskActivity target;

    @UiThread
    public CarbonTaskActivity_ViewBinding(CarbonTaskActivity target) {
        // Looks up views in the whole window, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarbonTaskActivity_ViewBinding(CarbonTaskActivity target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the id is absent or of
        // another type.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_carbon_count, "field 'mTvCount'", TextView.class);
        target.mTvDoneCount = Utils.findRequiredViewAsType(source, R.id.tv_count_task_done, "field 'mTvDoneCount'", TextView.class);
        target.mTvUndoCount = Utils.findRequiredViewAsType(source, R.id.tv_count_task_undo, "field 'mTvUndoCount'", TextView.class);
        target.mTaskContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mTaskContentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarbonTaskActivity target = this.target;
        // A second call to unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this binding's references to the views after the page is
        // finished.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mTvCount = null;
        target.mTvDoneCount = null;
        target.mTvUndoCount = null;
        target.mTaskContentLayout = null;
    }
}
