/*
 * Tip overlay that inflates its own layout around one image and lets the caller push that image
 * down to a fixed gap below a given vertical position.
 */
package com.torratix.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.dtcommon.utils.AppUtils;

/**
 * TODO: 提示框
 */

public class BuslineDetailTip extends RelativeLayout {

    @BindView(R2.id.iv_tip)
    ImageView mIvTip;

    public BuslineDetailTip(Context context) {
        this(context, null);
    }

    public BuslineDetailTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineDetailTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(this,View.inflate(context,R.layout.layout_line_tip,this));
    }

    public void setStopTipBottom(int bottom){
        // The image's parent must give it RelativeLayout params, or this cast fails.
        LayoutParams params = (LayoutParams) mIvTip.getLayoutParams();
        // Example: bottom 200 at a density of 3 gives a top margin of 200 + 90 = 290.
        params.topMargin = bottom + AppUtils.dp2px(30.0F);
        mIvTip.setLayoutParams(params);
    }
}
