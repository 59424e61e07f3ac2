/*
 * Full-screen carbon-credit tip shown as a long toast. Every constructor inflates
 * layout_carbon_tip and binds its views through ButterKnife. Setters fill the count, description
 * and background, and show wraps this view in a new Toast.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;

import app.util2.AppUtils;

/**
 * 类描述：碳积分节能提醒
 */
public class CarbonTipView extends RelativeLayout {

    @BindView(R2.id.tv_carbon_count)
    public TextView mTvCarbonCount;
    @BindView(R2.id.tv_carbon_des)
    public TextView mTvCarbonDes;
    @BindView(R2.id.rl_root)
    public RelativeLayout mRlRoot;
    @BindView(R2.id.ll_bg)
    public LinearLayout mLlBg;


    public CarbonTipView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        // Inflates with the application context rather than the constructor's context, so the
        // layout is styled by the application context, not the caller's.
        inflate(AppUtils.getAppContext(), R.layout.layout_carbon_tip, this);
        // Binding must follow inflation, since it looks the views up among this view's children.
        ButterKnife.bind(this);
    }

    public void show() {
        // Gravity.FILL with zero offsets stretches the toast across the screen; text and
        // background are taken as set at the time of the call.
        Toast toast = new Toast(AppUtils.getAppContext());
        toast.setView(this);
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public CarbonTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarbonTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setBg(@DrawableRes int resId) {
        mLlBg.setBackgroundResource(resId);
    }

    public void setCarbonCount(String amount){
        // Null or empty input clears the text instead of passing null to setText.
        mTvCarbonCount.setText(TextUtils.isEmpty(amount)?"":amount);
    }

    public void setCarbonDes(String des){
        mTvCarbonDes.setText(TextUtils.isEmpty(des)?"":des);
    }
}
