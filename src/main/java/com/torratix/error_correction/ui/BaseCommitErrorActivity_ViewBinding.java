/*
 * Binds the header, content frame, contact field and text-and-picture editor of a
 * BaseCommitErrorActivity to its fields, and clears them again on unbind. Each view is looked up
 * by id under a root view and cast to the field's type. Binding must happen before subclasses
 * touch these fields, and unbind must come after their last use.
 */
package com.torratix.error_correction.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.TextAndPictureEditorView;
import com.torratix.error_correction.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class BaseCommitErrorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null here marks the bindings as already
   * released.
   */
  public BaseCommitErrorActivity target;

  @UiThread
  public BaseCommitErrorActivity_ViewBinding(BaseCommitErrorActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCommitErrorActivity_ViewBinding(BaseCommitErrorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent under
    // source or the view is not of the given class, so layouts used with this activity must
    // contain every id below.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mTextAndPictureEditorView = Utils.findRequiredViewAsType(source, R.id.textAndPictureEditorView, "field 'mTextAndPictureEditorView'", TextAndPictureEditorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommitErrorActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderRight = null;
    target.mTvHeaderTitle = null;
    target.mFlContent = null;
    target.mEtContact = null;
    target.mTextAndPictureEditorView = null;
  }
}
