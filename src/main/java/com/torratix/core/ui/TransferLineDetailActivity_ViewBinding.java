/*
 * Fills the activity's six view fields with views found by id under a root view and sets them back
 * to null on unbind. Each instance serves one target, and unbind may run only once.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;
import com.torratix.core.ui.view.TransferViewPager;

public class TransferLineDetailActivity_ViewBinding implements Unbinder {
    private TransferLineDetailActivity target;

    @UiThread
    public TransferLineDetailActivity_ViewBinding(TransferLineDetailActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferLineDetailActivity_ViewBinding(TransferLineDetailActivity target, View source) {
        this.target = target;

        // Each field receives the view with the matching id, typed to the field's class; the
        // quoted field name labels the lookup.
        target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvHeaderRight = Utils.b(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mViewPager = Utils.b(source, R.id.viewPager, "field 'mViewPager'", TransferViewPager.class);
        target.mLlIndicator = Utils.b(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
        target.mLvTransfer = Utils.b(source, R.id.lv_transfer, "field 'mLvTransfer'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferLineDetailActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null before the fields are cleared, so any later call fails the check
        // above.
        this.target = null;

        target.mIvBack = null;
        target.mTvHeaderRight = null;
        target.mTvHeaderTitle = null;
        target.mViewPager = null;
        target.mLlIndicator = null;
        target.mLvTransfer = null;
    }
}
