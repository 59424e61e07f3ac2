/*
 * Binds the five views of CollectionView by looking up each id under a root view and storing the
 * result in the matching public field, and clears those fields again on unbind. Every lookup is
 * required, so a missing or wrongly typed view fails binding at once, named by the field text
 * passed in. The one-argument constructor uses the target view itself as the root. unbind may run
 * only once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.torratix.ride_ui.ui.view.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;

public class CollectionView_ViewBinding implements Unbinder {
    public CollectionView target;

    @UiThread
    public CollectionView_ViewBinding(CollectionView target) {
        this(target, target);
    }

    @UiThread
    public CollectionView_ViewBinding(CollectionView target, View source) {
        this.target = target;

        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_collect, "field 'tvNumber'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.collectLayout = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'collectLayout'", LinearLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumber = null;
        target.recyclerView = null;
        target.collectLayout = null;
        target.ivArrow = null;
        target.tvHint = null;
    }
}
