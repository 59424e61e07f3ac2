/*
 * Fills the real-time group's view fields from its inflated layout and nulls them again on
 * unbind(). Unlike the block bindings, it attaches no click listeners, because the group wires its
 * own listeners in initView(). The binding is one-shot: the constructor looks up each of the
 * twelve views once, and unbind() may run only once.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class BuslineRealTimeGroup_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value means the binding is already
     * cleared.
     */
    public BuslineRealTimeGroup target;

    @UiThread
    public BuslineRealTimeGroup_ViewBinding(BuslineRealTimeGroup target) {
        // Uses the group as its own lookup root, which works because the group's layout is
        // inflated into itself first.
        this(target, target);
    }

    @UiThread
    public BuslineRealTimeGroup_ViewBinding(BuslineRealTimeGroup target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type, naming the field in the
        // message, so a layout change surfaces at bind time.
        target.mCollection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'mCollection'", LinearLayout.class);
        target.mIfvCollection = Utils.findRequiredViewAsType(source, R.id.ifv_collection, "field 'mIfvCollection'", IconFontView.class);
        target.mIfvCollectionTwo = Utils.findRequiredViewAsType(source, R.id.ifv_collection_two, "field 'mIfvCollectionTwo'", IconFontView.class);
        target.mGroupView = Utils.findRequiredViewAsType(source, R.id.group_view, "field 'mGroupView'", ConstraintLayout.class);
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'mTvCollection'", TextView.class);
        target.mRealTime = Utils.findRequiredViewAsType(source, R.id.real_time_layout, "field 'mRealTime'", FrameLayout.class);
        // This is bound as a plain View with no cast, because the group uses it only for its
        // position and width.
        target.mGroupBottomView = Utils.findRequiredView(source, R.id.group_bottom_view, "field 'mGroupBottomView'");
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", TextView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.title_right_more, "field 'mTvMore'", TextView.class);
        target.mLiMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLiMore'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuslineRealTimeGroup target = this.target;
        // A second call throws rather than clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these clears, the group's null checks on mGroupBottomView, mTitle, mTitleLeft and
        // mTitleRight make its getters and setters skip that work, but other methods still use
        // fields such as mCollection and mLiMore directly.
        target.mCollection = null;
        target.mIfvCollection = null;
        target.mIfvCollectionTwo = null;
        target.mGroupView = null;
        target.mTvCollection = null;
        target.mRealTime = null;
        target.mGroupBottomView = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mTitleLeft = null;
        target.mTvMore = null;
        target.mLiMore = null;
    }
}
