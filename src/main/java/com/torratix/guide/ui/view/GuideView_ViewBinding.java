/*
 * Binds GuideView's pager, indicator and button under a given root and routes button clicks to
 * onViewClicked. The routing goes through ButterKnife's DebouncingOnClickListener, which filters
 * out rapid repeated clicks. unbind clears the three fields, detaches the click listener and may
 * run only once.
 */
package com.torratix.guide.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.torratix.guide.R;
import com.torratix.ui.indicator.IndicatorView;
import com.torratix.ui.textview.DtShapeTextView;


public class GuideView_ViewBinding implements Unbinder {
  public GuideView target;

  public View experienceView;

  @UiThread
  public GuideView_ViewBinding(GuideView target) {
    // The GuideView itself is the root, so the lookups search the children it inflated in init.
    this(target, target);
  }

  @UiThread
  public GuideView_ViewBinding(final GuideView target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", IndicatorView.class);
    View view;
    // The button is first looked up as a plain View, so the same object can be cast into the field
    // and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.dstv_experience, "field 'dstvExperience' and method 'onViewClicked'");
    target.dstvExperience = Utils.castView(view, R.id.dstv_experience, "field 'dstvExperience'", DtShapeTextView.class);
    // Kept so unbind can still reach the button and remove its listener after the target's fields
    // are nulled.
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.indicatorView = null;
    target.dstvExperience = null;

    // Removing the listener drops the click handler's reference to target.
    experienceView.setOnClickListener(null);
    experienceView = null;
  }
}
