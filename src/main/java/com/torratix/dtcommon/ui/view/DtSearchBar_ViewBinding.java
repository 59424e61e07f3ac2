/*
 * Connects the search bar's views to its fields by looking up each required ID under a source
 * view, then wires the clear icon to onViewClicked through a debouncing click listener. It holds
 * the target and the clear view until unbind, which clears the fields and the listener and refuses
 * a second call.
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

public class DtSearchBar_ViewBinding implements Unbinder {
  public DtSearchBar target;

  public View clearView;

  @UiThread
  public DtSearchBar_ViewBinding(DtSearchBar target) {
    // Passing the target as the source means lookups run over the search bar's own children.
    this(target, target);
  }

  @UiThread
  public DtSearchBar_ViewBinding(final DtSearchBar target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The "required" lookups fail when the layout lacks the ID, so a layout without iv_clear
    // cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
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
    DtSearchBar target = this.target;
    // The target is nulled first, so a repeated unbind fails fast instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.ifvSearch = null;

    // Without this the clear view would keep the listener, which captures the target, alive after
    // unbind.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
