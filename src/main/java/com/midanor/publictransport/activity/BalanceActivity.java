/*
 * Balance screen holding balance and recharge texts and a back image; it handles its own clicks
 * and runs the init steps BaseActivity asks for, each method being native.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

public class BalanceActivity extends BaseActivity {
    private TextView balanceText;
    private TextView rechargeText;
    private ImageView backImage;

    static {
        // Runs once when the class is first initialized, ahead of any instance.
        fixHelper.fixfunc(new int[]{788, 789, 790, 791, 792, 793});
    }

    public BalanceActivity() {
    }

    @Override
    public native void onClick(View v);

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void initToolbar();
}
