/*
 * Finds the icon, title and RecyclerView of a PoiCategoryView under a root view and writes them
 * into its fields; unbind sets them back to null. An id that is absent, or that holds a view of
 * another type, makes the constructor throw.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.ui.iconfont.IconFontView;


public class PoiCategoryView_ViewBinding implements Unbinder {

    public PoiCategoryView target;

    @UiThread
    public PoiCategoryView_ViewBinding(PoiCategoryView target) {
        // The view is its own root, so these ids must be in the layout it inflated into itself.
        this(target, target);
    }

    @UiThread
    public PoiCategoryView_ViewBinding(PoiCategoryView target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", IconFontView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiCategoryView target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvCategory = null;
        target.recyclerView = null;
    }
}
