/*
 * Overlay that inflates a three-image layout and, through showTip, shows at most one image placed
 * at a vertical offset. Each call hides all three first, then reveals the image chosen by type 1,
 * 2 or 3 with its top margin set from offset. Any other type leaves all three hidden.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;

import app.util2.AppUtils;

/**
 * 详情tip引导
 */
public class BuslineDetailTip extends LinearLayout {

    @BindView(R2.id.iv_tip_one)
    public ImageView mIvTipOne;

    @BindView(R2.id.iv_tip_two)
    public ImageView mIvTipTwo;

    @BindView(R2.id.iv_tip_three)
    public ImageView mIvTipThree;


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

    public final void initView(Context context) {
        ButterKnife.bind(this, inflate(context, R.layout.layout_line_tip, this));
    }

    public void showTip(int offset, int type) {
        mIvTipOne.setVisibility(GONE);
        mIvTipTwo.setVisibility(GONE);
        mIvTipThree.setVisibility(GONE);
        if (type == 1) {
            mIvTipOne.setVisibility(VISIBLE);
            // The cast requires the image's parent in the layout to be a LinearLayout; otherwise
            // it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) mIvTipOne.getLayoutParams();
            layoutParams.topMargin = offset;
            // Setting the params back requests a new layout, so the margin takes effect.
            mIvTipOne.setLayoutParams(layoutParams);
        } else if (type == 2) {
            mIvTipTwo.setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutTwoParams = (LayoutParams) mIvTipTwo.getLayoutParams();
            // Shifts the image up by 25 dp: if dpToPx gives 50 for 25 dp and offset is 300, the
            // top margin is 250. A small offset can make it negative.
            layoutTwoParams.topMargin = offset - AppUtils.dpToPx(25.0F);
            mIvTipTwo.setLayoutParams(layoutTwoParams);
        } else if (type == 3) {
            mIvTipThree.setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutThreeParams = (LayoutParams) mIvTipThree.getLayoutParams();
            layoutThreeParams.topMargin = offset + AppUtils.dpToPx(1.7f);
            mIvTipThree.setLayoutParams(layoutThreeParams);
        }
    }
}
