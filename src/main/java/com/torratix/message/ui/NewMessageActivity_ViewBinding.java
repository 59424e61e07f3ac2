/*
 * Butter Knife binding for NewMessageActivity. It looks up the header title and the four message
 * rows by id, stores them in the activity's @BindView fields, and sends clicks on those rows and
 * the back icon to onViewClicked. It keeps each clicked view in a field so that unbind can later
 * detach the listeners and clear the activity's fields.
 */
package com.torratix.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.message.R;
import com.torratix.message.ui.view.NewMessageItemView;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  private View userView;

  private View activityView;

  private View lineView;

  private View systemView;

  private View backView;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // The window's decor view is the root for every id lookup, so the views must already be in the
    // content layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view. Its value is copied into a field before the
    // next lookup replaces it.
    View view;
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // missing, so a layout change fails here at bind time.
    view = Utils.findRequiredView(source, R.id.nmiv_user, "field 'mNmivUser' and method 'onViewClicked'");
    target.mNmivUser = Utils.castView(view, R.id.nmiv_user, "field 'mNmivUser'", NewMessageItemView.class);
    // Kept only so that unbind can remove this listener.
    userView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot, for example, open
    // two list screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nmiv_activity, "field 'mNmivActivity' and method 'onViewClicked'");
    target.mNmivActivity = Utils.castView(view, R.id.nmiv_activity, "field 'mNmivActivity'", NewMessageItemView.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nmiv_line, "field 'mNmivLine' and method 'onViewClicked'");
    target.mNmivLine = Utils.castView(view, R.id.nmiv_line, "field 'mNmivLine'", NewMessageItemView.class);
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nmiv_system, "field 'mNmivSystem' and method 'onViewClicked'");
    target.mNmivSystem = Utils.castView(view, R.id.nmiv_system, "field 'mNmivSystem'", NewMessageItemView.class);
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has a listener but no activity field, so only its view is stored here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderTitle = null;
    target.mNmivUser = null;
    target.mNmivActivity = null;
    target.mNmivLine = null;
    target.mNmivSystem = null;

    // Clearing the listeners drops the anonymous listeners' hold on the activity, which they
    // capture through target.
    userView.setOnClickListener(null);
    userView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
