/*
 * Binds the search bar's edit field, clear button and search icon into its fields, and sends
 * clear-button clicks to its onViewClicked method. unbind reverses both steps.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DtMapSearchBar_ViewBinding implements Unbinder {
  public DtMapSearchBar target;

  /**
   * Held only so unbind can remove the clear button's click listener.
   */
  public View ivClearView;

  @UiThread
  public DtMapSearchBar_ViewBinding(DtMapSearchBar target) {
    this(target, target);
  }

  @UiThread
  public DtMapSearchBar_ViewBinding(final DtMapSearchBar target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear button is both a field and a click source, so one lookup serves the cast and the
    // listener. A missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ifvSearch = Utils.findRequiredViewAsType(source, R.id.ifv_search, "field 'ifvSearch'", IconFontView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DtMapSearchBar target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.ifvSearch = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
