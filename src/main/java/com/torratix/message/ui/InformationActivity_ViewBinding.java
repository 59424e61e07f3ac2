/*
 * Binds InformationActivity's back icon, header title, list and pull-to-refresh frame. When no
 * root is given, the search starts from the window's decor view. Every lookup is required and
 * checks the view's class, so dropping or retyping one of these ids in the layout fails when the
 * binding is built. unbind nulls the four fields and throws on a second call.
 */
package com.torratix.message.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.message.R;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.internal.Utils;

/**
 * InformationActivity_ViewBinding
 * packageName：com.torratix.message.ui
 */
public class InformationActivity_ViewBinding implements Unbinder {

  public InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // The decor view covers the whole window, so this works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mRecyclerView = null;
    target.mPtrFrame = null;
  }
}
