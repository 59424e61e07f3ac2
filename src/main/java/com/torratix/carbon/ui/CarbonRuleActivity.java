/*
 * Shows the carbon coin rules as a scrolling list of question-and-answer rows with a footer below
 * them. initView sets the header title, gives the RecyclerView a vertical layout and an adapter
 * that shares the rules list, adds the footer and then calls loadRules. loadRules pairs fixed
 * title and answer strings into CarbonRuleInfo objects through an RxJava zip and appends each one
 * to the shared list on the main thread. Tapping the back icon closes the screen.
 */
package com.torratix.carbon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;
import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CarbonRuleInfo;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import app.carbon.ui.CarbonRuleAdapter;

import app.util2.AppUtils;

import io.reactivex.functions.BiFunction;

import io.reactivex.annotations.NonNull;

/**
 * desc   : 碳币规则详情
 */

@Route(path = "/carbon/carbone_rule_path")
public class CarbonRuleActivity extends BaseMvpActivity<MvpPresenter> {

    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R.id.recy_rule)
    public RecyclerView mRecyRule;
    /**
     * Backing list shared by reference with the adapter; loadRules adds to it, and each addition
     * is followed by a refresh so the new row is drawn.
     */
    public ArrayList<CarbonRuleInfo> rules = new ArrayList<>();
    public CarbonRuleAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_rule;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.carbon_rule);
        mRecyRule.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new CarbonRuleAdapter(rules);
        mRecyRule.setAdapter(adapter);
        // The list's parent is passed only so the footer gets matching layout params; false keeps
        // the inflater from attaching it, leaving it free to hand to the adapter.
        View footView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_carbon_rule_foot, (ViewGroup) mRecyRule.getParent(), false);
        adapter.addFooterView(footView);
        // Must come after the adapter is created, because each loaded rule calls
        // adapter.notifyDataSetChanged.
        loadRules();
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    public final void loadRules() {
        // Seven titles and seven answers, matched by index; zip stops at the shorter array, so an
        // answer added without a matching title would be dropped.
        String[] titles = new String[]{"什么是碳币？", "碳币有什么作用？", "如何获取碳币？",
                "碳币任务规则？", "在哪查看碳币使用记录？", "碳币有效期？",
                "碳币能否转让或直接兑换？"};
        String[] contents = new String[]{"碳币是在本应用内部循环流通的虚拟货币。",
                "用户可在绿色商城内使用碳币兑换其他等值商品、卡券、公益项目等。",
                "（1）通过完成碳币任务获取碳币：点击绿色商城的碳币任务按钮，查看碳币任务，达成任务要求后点击领取按钮即可获取碳币。\n（2）签到获取碳币，详情请在签到日历右上角点击查看签到规则。",
                "（1）一次性任务：完善头像、性别、生日信息，即可获得100碳币；首次设置登录密码可获得20碳币；首次设置常用地址可获得20碳币。\n（2）可重复任务：分享应用给好友获得20碳币，每日可完成1次，一个用户最多可以享受50次；购买悦程客车车票每消费1元可获得2碳币，乘车验票成功后即可获得碳币。",
                "点击绿色商城的碳币明细按钮可查看碳币获得及使用明细；点击绿色商城的兑换记录按钮可查看已用碳币兑换的商品。",
                "碳币暂无过期日期。",
                "目前暂不支持账户之间互相转让碳币。碳币无法兑换现金。"};
        // pair each title with its description in order
        Observable.zip(Observable.fromArray(titles), Observable.fromArray(contents),
                new BiFunction<String, String, CarbonRuleInfo>() {
                    // Builds one rule from the pair at the same index, for example the first title
                    // with the first answer.
                    @Override
                    public CarbonRuleInfo apply(@NonNull String title, @NonNull String description) throws Exception {
                        CarbonRuleInfo info = new CarbonRuleInfo();
                        info.setRuleTitle(title);
                        info.setRuleDes(description);
                        return info;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<CarbonRuleInfo>() {
                    // Runs on the main thread because of observeOn, so the list and adapter are
                    // only touched from the UI thread.
                    @Override
                    public void onNext(CarbonRuleInfo carbonRuleInfo) {
                        rules.add(carbonRuleInfo);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }
}
