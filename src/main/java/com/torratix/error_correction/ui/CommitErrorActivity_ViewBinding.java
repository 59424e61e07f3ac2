/*
 * Binds the back icon, title and five category rows of a CommitErrorActivity to its fields, and
 * nulls them on unbind. Each view is looked up by id under a root view and cast to its field type.
 * Binding has to finish before the activity sets listeners on these fields.
 */
package com.torratix.error_correction.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.error_correction.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class CommitErrorActivity_ViewBinding implements Unbinder {
  public CommitErrorActivity target;

  @UiThread
  public CommitErrorActivity_ViewBinding(CommitErrorActivity target) {
    // Uses the window decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitErrorActivity_ViewBinding(CommitErrorActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with an exception naming the field, so
    // every id listed must be present in the layout.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mRlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'mRlLine'", RelativeLayout.class);
    target.mRlMiss = Utils.findRequiredViewAsType(source, R.id.rl_miss, "field 'mRlMiss'", RelativeLayout.class);
    target.mRlGhost = Utils.findRequiredViewAsType(source, R.id.rl_ghost, "field 'mRlGhost'", RelativeLayout.class);
    target.mRlIncorrect = Utils.findRequiredViewAsType(source, R.id.rl_incorrect, "field 'mRlIncorrect'", RelativeLayout.class);
    target.mRlMetro = Utils.findRequiredViewAsType(source, R.id.rl_metro, "field 'mRlMetro'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitErrorActivity target = this.target;
    // Unbinding twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mRlLine = null;
    target.mRlMiss = null;
    target.mRlGhost = null;
    target.mRlIncorrect = null;
    target.mRlMetro = null;
  }
}
