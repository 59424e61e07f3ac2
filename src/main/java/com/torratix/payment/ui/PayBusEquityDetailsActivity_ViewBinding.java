/*
 * Binds the activity's five view fields from a root view and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required, so a
 * missing id or wrong view type makes construction fail. retryView and webView are not set here;
 * the activity assigns them itself.
 */
package com.torratix.payment.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.payment.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class PayBusEquityDetailsActivity_ViewBinding implements Unbinder {
    public PayBusEquityDetailsActivity target;

    @UiThread
    public PayBusEquityDetailsActivity_ViewBinding(PayBusEquityDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBusEquityDetailsActivity_ViewBinding(PayBusEquityDetailsActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
        target.mBusEquityOk = Utils.findRequiredViewAsType(source, R.id.bus_equity_ok, "field 'mBusEquityOk'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBusEquityDetailsActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mStateView = null;
        target.mBusEquityOk = null;
        target.mInfo = null;
    }
}
