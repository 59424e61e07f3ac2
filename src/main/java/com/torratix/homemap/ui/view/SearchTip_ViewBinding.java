/*
 * Binds the ImageView with id bike_iv in a SearchTip's hierarchy to its ivBike field and clears it
 * on unbind; the constructor throws if that view is absent or is not an ImageView.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;


public class SearchTip_ViewBinding implements Unbinder {

    public SearchTip target;

    @UiThread
    public SearchTip_ViewBinding(SearchTip target) {
        this(target, target);
    }

    @UiThread
    public SearchTip_ViewBinding(SearchTip target, View source) {
        this.target = target;

        target.ivBike = Utils.findRequiredViewAsType(source, R.id.bike_iv, "field 'ivBike'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTip target = this.target;
        // Unbinding twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBike = null;
    }
}
