/*
 * Payment screen with a title, an amount label and two payment-method rows, each row paired with
 * its own check image. It can act as a global-layout listener, and its methods, onGlobalLayout
 * among them, are native bodies that use these fields.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

public class PayActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private TextView titleText;
    private TextView amountText;
    /**
     * Each method row has a matching check ImageView, kept as parallel fields.
     */
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private ImageView alipayCheck;
    private ImageView wechatCheck;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{15555, 15556, 15557, 15558, 15559, 15560, 15561, 15562});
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

    @Override
    public native void onGlobalLayout();

}
