/*
 * Looks up the back icon, header title and result list of a CheckMoreActivity and stores them in
 * its fields, then clears them on unbind. Each lookup is required, so a layout without one of
 * these ids, or with another view type under it, makes construction throw.
 */
package com.torratix.homesearch.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homesearch.R;
import com.torratix.ui.iconfont.IconFontView;


public class CheckMoreActivity_ViewBinding implements Unbinder {

    public CheckMoreActivity target;

    @UiThread
    public CheckMoreActivity_ViewBinding(CheckMoreActivity target) {
        // The window's decor view is the search root, so the activity's content layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckMoreActivity_ViewBinding(CheckMoreActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mRecyMore = Utils.findRequiredViewAsType(source, R.id.recy_more, "field 'mRecyMore'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckMoreActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mRecyMore = null;
    }
}
