/*
 * Binder for SettingTip that looks up setting_iv under a source view and stores it in ivSetting;
 * unbind clears that field and the target.
 */
package com.torratix.mine.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.mine.R;

public class SettingTip_ViewBinding implements Unbinder {
  public SettingTip target;

  @UiThread
  public SettingTip_ViewBinding(SettingTip target) {
    // SettingTip is itself a View, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public SettingTip_ViewBinding(SettingTip target, View source) {
    this.target = target;

    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.setting_iv, "field 'ivSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingTip target = this.target;
    if (target == null) {
      // A second unbind call reaches this because the first call nulled the target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivSetting = null;
  }
}
