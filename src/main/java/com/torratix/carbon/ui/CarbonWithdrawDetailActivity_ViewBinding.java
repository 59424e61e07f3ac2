/*
 * Binds the five views of the withdraw detail screen to the public fields of a
 * CarbonWithdrawDetailActivity, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given. Each
 * lookup fails if its id is absent or the view found is not of the named class. unbind may be
 * called only once, and afterwards the activity's view fields are null.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.carbon.R;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.internal.Utils;

public class CarbonWithdrawDetailActivity_ViewBinding implements Unbinder {
  public CarbonWithdrawDetailActivity target;

  @UiThread
  public CarbonWithdrawDetailActivity_ViewBinding(CarbonWithdrawDetailActivity target) {
    // The decor view is the search root, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarbonWithdrawDetailActivity_ViewBinding(CarbonWithdrawDetailActivity target, View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mRecyDetail = Utils.findRequiredViewAsType(source, R.id.recy_detail, "field 'mRecyDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonWithdrawDetailActivity target = this.target;
    // target is cleared on the first call, so a second call throws and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mStateView = null;
    target.mPtrFrame = null;
    target.mRecyDetail = null;
  }
}
