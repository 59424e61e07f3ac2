/*
 * Compound view that inflates layout_setting_tip into itself and uses ButterKnife to fill
 * ivSetting. Each constructor chains to the three-argument one, so inflation and binding happen
 * once per instance.
 */
package com.torratix.mine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.mine.R;
import com.torratix.mine.R2;

public class SettingTip extends RelativeLayout {

  @BindView(R2.id.setting_iv)
  public ImageView ivSetting;

  public SettingTip(Context context) {
    this(context,null);
  }

  public SettingTip(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public SettingTip(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout(context);
  }

  public final void inflateLayout(Context context){
    // Passing this as the parent attaches the layout to this RelativeLayout, and the returned root
    // is this view.
    View root = View.inflate(context, R.layout.layout_setting_tip,this);
    ButterKnife.bind(this,root);
  }


}
