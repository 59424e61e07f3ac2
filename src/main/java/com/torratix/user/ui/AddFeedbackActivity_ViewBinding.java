/*
 * Binds the five view fields of an AddFeedbackActivity to views found by id, and sets them back to
 * null on unbind. The one-argument constructor searches the activity's whole window.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and its message names
 * the field. unbind works once; after that target is null.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.TextAndPictureEditorView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
  public AddFeedbackActivity target;

  @UiThread
  public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target) {
    // The decor view is the root of the window, so every view in the activity can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target, View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvFeedType = Utils.findRequiredViewAsType(source, R.id.tv_feedType, "field 'mTvFeedType'", TextView.class);
    target.mTextAndPictureEditorView = Utils.findRequiredViewAsType(source, R.id.textAndPictureEditorView, "field 'mTextAndPictureEditorView'", TextAndPictureEditorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFeedbackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderRight = null;
    target.mTvHeaderTitle = null;
    target.mTvFeedType = null;
    target.mTextAndPictureEditorView = null;
  }
}
