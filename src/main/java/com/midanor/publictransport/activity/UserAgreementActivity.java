/*
 * A BaseActivity screen holding a back icon, a logo image and three text views. All its methods
 * are native and are registered through fixHelper.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity{

    private ImageView backIcon;
    private ImageView logoImage;
    private TextView userAgreementTitle;
    private TextView userAgreementContent;
    private TextView agreeTxt;

    static {
        // the native methods of this class are bound through fixHelper
        fixHelper.fixfunc(new int[]{473, 474, 475, 476, 477, 478});
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();

    @Override
    public native void initListeners();

    /**
     * Overrides an onClick(View) from a supertype. The argument is the view the click came from.
     */
    @Override
    public native void onClick(View view);
}
