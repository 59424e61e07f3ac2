/*
 * Binds the three views CarbonRuleActivity reads into its public fields and sets them back to null
 * on unbind.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.carbon.R;
import com.torratix.ui.iconfont.IconFontView;

public class CarbonRuleActivity_ViewBinding implements Unbinder {
  public CarbonRuleActivity target;

  @UiThread
  public CarbonRuleActivity_ViewBinding(CarbonRuleActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarbonRuleActivity_ViewBinding(CarbonRuleActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyRule = Utils.findRequiredViewAsType(source, R.id.recy_rule, "field 'mRecyRule'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonRuleActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mRecyRule = null;
  }
}
