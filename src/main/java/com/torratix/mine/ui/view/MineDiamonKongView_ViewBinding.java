/*
 * Assigns mViewPager of MineDiamonKongView by id, using the view itself as the lookup root by
 * default. unbind clears that field and throws if called a second time.
 */
package com.torratix.mine.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.mine.R;

public class MineDiamonKongView_ViewBinding implements Unbinder {
    public MineDiamonKongView target;

    @UiThread
    public MineDiamonKongView_ViewBinding(MineDiamonKongView target) {
        this(target, target);
    }

    @UiThread
    public MineDiamonKongView_ViewBinding(MineDiamonKongView target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", HeightWrapViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDiamonKongView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
