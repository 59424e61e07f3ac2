/*
 * A screen on BaseActivity that holds views for a title, card, balance and amount, plus a top-up
 * button and a back button. A single onClick(View) override receives clicks from any view it is
 * set on.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

public class TopUpActivity extends BaseActivity {

    private TextView titleView;

    private TextView cardView;

    private TextView balanceView;

    private TextView amountView;

    private Button topUpButton;

    private ImageView backButton;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{16896, 16897, 16898, 16899, 16900, 16901});
    }

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void onClick(View v);
}
