/*
 * Activity with an icon, a title and five tappable option rows. It keeps its launch extras in a
 * Bundle and an error type as text, and taps reach it through onClick.
 */
package com.midanor.publictransport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

public class CommitErrorActivity extends BaseActivity {
    private ImageView iconView;
    private TextView titleView;
    private RelativeLayout firstOptionLayout;
    private RelativeLayout secondOptionLayout;
    private RelativeLayout thirdOptionLayout;
    private RelativeLayout fourthOptionLayout;
    private RelativeLayout fifthOptionLayout;
    private Bundle extras;
    /**
     * Held as a String here, unlike the int errorType field of CommitErrorBaseActivity.
     */
    private String errorType;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{15575, 15576, 15577, 15578, 15579, 15580});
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
