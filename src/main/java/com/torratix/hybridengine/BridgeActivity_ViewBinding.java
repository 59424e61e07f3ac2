/*
 * Binds the views of BridgeActivity's layout to its fields and clears them again. The two-argument
 * constructor looks up each view by resource id under the given root and casts it to the field's
 * type. If a view is missing or has the wrong type, it throws with a message that names the field.
 * The one-argument form uses the activity window's decor view as that root. unbind forgets the
 * activity and then nulls every field it set, so a second call throws IllegalStateException.
 */
package com.torratix.hybridengine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BridgeActivity_ViewBinding implements Unbinder {
    private BridgeActivity target;

    @UiThread
    public BridgeActivity_ViewBinding(BridgeActivity target) {
        // The decor view is the window's top-level view, so every id in the activity's content can
        // be found under it; the content must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BridgeActivity_ViewBinding(BridgeActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mIfvBackOther = Utils.findRequiredViewAsType(source, R.id.ifv_back_other, "field 'mIfvBackOther'", IconFontView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mIfvClose = Utils.findRequiredViewAsType(source, R.id.ifv_close, "field 'mIfvClose'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        // mHeader is bound as a plain View with no cast, so a view of any type with this id is
        // accepted.
        target.mHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'mHeader'");
        target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTvUrl'", TextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
        target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'flWebView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BridgeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind stop at the check above
        // instead of touching the activity again.
        this.target = null;

        target.mIfvBack = null;
        target.mIfvBackOther = null;
        target.mIvRight = null;
        target.mIfvClose = null;
        target.mTvHeaderTitle = null;
        target.mTvHeaderRight = null;
        target.mHeader = null;
        target.mTvUrl = null;
        target.mPb = null;
        target.mPtrFrame = null;
        target.mStateView = null;
        target.flWebView = null;
    }
}
