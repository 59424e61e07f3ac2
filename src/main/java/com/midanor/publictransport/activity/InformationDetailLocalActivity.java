/*
 * Screen that shows one information item in plain views: an image with name, address, time and
 * phone text, plus a string field. It has no WebView and no accessors for other classes, and every
 * overridden hook is native.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

public class InformationDetailLocalActivity extends BaseActivity {

    /**
     * Private with no accessor, so only this class's own methods read or set it.
     */
    private String infoText;

    private ImageView infoImageView;
    private TextView nameView;
    private TextView addressView;
    private TextView timeView;
    private TextView phoneView;

    // binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{8021, 8022, 8023, 8024, 8025, 8026});
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();

    @Override
    public native void initListeners();


    @Override
    public native void onClick(View v);
}
