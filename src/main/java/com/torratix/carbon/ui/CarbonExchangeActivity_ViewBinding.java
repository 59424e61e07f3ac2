/*
 * Connects the exchange activity's back icon and header title to their layout views and clears
 * them on unbind. A second unbind throws.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.carbon.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class CarbonExchangeActivity_ViewBinding implements Unbinder {
    public CarbonExchangeActivity target;

    @UiThread
    public CarbonExchangeActivity_ViewBinding(CarbonExchangeActivity target) {
        // Lookups start from the window's decor view, which must already hold the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarbonExchangeActivity_ViewBinding(CarbonExchangeActivity target, View source) {
        this.target = target;

        // Fails at once, naming the field, if the id is missing or the view is of another type.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarbonExchangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting both fields to null drops the activity's view references after unbind.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
    }
}
