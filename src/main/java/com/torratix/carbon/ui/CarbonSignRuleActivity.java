/*
 * Shows the sign-in rules as one block of fixed text under a header titled from the sign_rule
 * string. initView fills the header and the text view, initOnClick registers the activity as the
 * back icon's listener, and onClick closes the screen when that icon is tapped. The presenter is a
 * plain MvpPresenter with no loading work, and all content is set directly in initView.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ui.iconfont.IconFontView;

/**
 * desc   : 签到规则详情
 */

@Route(path = "/carbon/carbone_calendar_rule_path")
public class CarbonSignRuleActivity extends BaseMvpActivity<MvpPresenter> {

    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.tv_carbon_rule)
    public TextView mTvCardbonRule;
    @BindView(R.id.ll_root)
    public LinearLayout mRoot;

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_single_rule;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.sign_rule);
        // Lines alternate question and answer, separated by newlines, all in a single TextView
        // rather than a list.
        mTvCardbonRule.setText("1.什么是碳币？\n" +
                "碳币是对用户签到、乘车支付、分享应用等行为的奖励。\n" +
                "2.碳币有什么作用？\n" +
                "用户可在绿色商城内使用碳币兑换乘车券、实物商品、虚拟权益等。\n" +
                "3.如何获取碳币？\n" +
                "完成签到、新手任务、每日任务、限时任务可以获得相应的碳币奖励，以及参与不定期开展的运营活动有机会获得碳币。\n" +
                "4.在哪查看碳币使用记录？\n" +
                "5.碳币的有效期？\n" +
                "每年获得的碳币，有效期至当年年底，例如在2019年获得的碳币，将统一在2019年12月31日清零。\n" +
                "6.碳币能否转让？\n" +
                "目前暂不支持账户之间互相转让碳币。\n" +
                "*蓝途出行可根据运营情况对碳币规则进行更新调整，并有权在法律法规许可范围内对碳币规则进行解释。");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void initOnClick() {
        // Without this registration the onClick override never receives back-icon taps.
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }
}
