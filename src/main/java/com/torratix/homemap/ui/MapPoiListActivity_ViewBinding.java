/*
 * Binds the back icon, header title and category container of a MapPoiListActivity by id, using
 * the window's decor view as root when no root is given. findRequiredViewAsType throws if a view
 * is missing or has another type. unbind nulls the three fields and the target.
 */
package com.torratix.homemap.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.ui.iconfont.IconFontView;


public class MapPoiListActivity_ViewBinding implements Unbinder {
    public MapPoiListActivity target;

    @UiThread
    public MapPoiListActivity_ViewBinding(MapPoiListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapPoiListActivity_ViewBinding(MapPoiListActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mCategoryLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapPoiListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes the next unbind call throw
        // IllegalStateException.
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mCategoryLayout = null;
    }
}
