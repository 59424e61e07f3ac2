/*
 * Booking entry screen that holds an icon, a title and an order button. All of its behaviour,
 * including the view lookup in findViews and the click handling in onClick, is native and works on
 * these three fields.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

public class OrderBusActivity extends BaseActivity {

    private ImageView iconView;
    private TextView titleView;
    private Button orderButton;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{297, 298, 299, 300, 301, 302, 303});
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void onClick(View v);

    private native void findViews();

    @Override
    public native void initViews();

}
