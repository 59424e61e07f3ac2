/*
 * Binds the four views CarbonSignRuleActivity uses, including its root layout, into its public
 * fields and sets them back to null on unbind.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.carbon.R;
import com.torratix.ui.iconfont.IconFontView;

public class CarbonSignRuleActivity_ViewBinding implements Unbinder {
  public CarbonSignRuleActivity target;

  @UiThread
  public CarbonSignRuleActivity_ViewBinding(CarbonSignRuleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarbonSignRuleActivity_ViewBinding(CarbonSignRuleActivity target, View source) {
    this.target = target;

    // Each required lookup fails if its id is absent from the layout or the view is of another
    // class.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvCardbonRule = Utils.findRequiredViewAsType(source, R.id.tv_carbon_rule, "field 'mTvCardbonRule'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonSignRuleActivity target = this.target;
    // Guards against a repeated unbind: target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mTvCardbonRule = null;
    target.mRoot = null;
  }
}
