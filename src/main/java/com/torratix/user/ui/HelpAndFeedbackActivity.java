/*
 * Shows a help screen with a list of help sections, a feedback-type header, an empty footer view,
 * a row that opens the feedback page, and a dot that marks unread feedback. The presenter fills
 * the list through showProblems and reports unread state through showHasUnread. The unread flag is
 * stored in PrefsUtils under "feedback", so the dot shows the last known value before a new check
 * answers. Tapping a non-header item that has a URL opens it through RouteNavigator.
 */
package com.torratix.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.BusCommonProblemInfo;
import com.torratix.dtcommon.bean.HelpAndFeedbackSection;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.FeedbackTypeView;

import java.util.ArrayList;
import java.util.List;

import app.feedback.HelpAndFeedbackAdapter;

import app.analytics.RouteNavigator;

import account2.HelpContract;
import account2.HelpPresenter;

import ui.common.SpaceItemDecoration;

import app.util2.AppUtils;
import app.util2.PrefsUtils;

@Route(path = "/user/help_and_feedback_path")
public class HelpAndFeedbackActivity extends BaseMvpActivity<HelpPresenter>
        implements HelpContract.View2, BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.tv_headerRight)
    public TextView mTvHeaderRight;
    @BindView(R2.id.recy_help)
    public RecyclerView mRecyHelp;
    @BindView(R2.id.rl_feedback)
    public RelativeLayout mRlFeedback;
    @BindView(R2.id.view_point)
    public View mViewPoint;

    /**
     * Created in initView; initOnClick registers item clicks on it, so initView must have run
     * first.
     */
    public HelpAndFeedbackAdapter adapter;
    /**
     * Backing data for the adapter; showProblems replaces its contents in place and onItemClick
     * indexes into it.
     */
    public List<HelpAndFeedbackSection> helpSections = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_helpandfeedback;
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mTvHeaderRight.setOnClickListener(this);
        mRlFeedback.setOnClickListener(this);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.help_and_feedback);

        mRecyHelp.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new HelpAndFeedbackAdapter(helpSections);
        adapter.addHeaderView(new FeedbackTypeView(AppUtils.getAppContext()));
        adapter.addFooterView(new ViewEmpty(AppUtils.getAppContext()));

        mRecyHelp.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(16.0F)));
        mRecyHelp.setAdapter(adapter);

        // Both loads may call showProblems, and each non-null list replaces the previous one, so
        // the last list delivered stays shown.
        mPresenter.loadLocalProblems();
        mPresenter.loadProblems();

        // Shows the stored flag right away; checkUnread in onStart refreshes it.
        mViewPoint.setVisibility(PrefsUtils.getBoolean("feedback", false) ? View.VISIBLE : View.GONE);//有新消息则显示圆点
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; only the back and feedback ids get extra
        // handling here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ifv_back) {
            finish();
        } else if (i == R.id.rl_feedback) {//意见反馈
            RouteNavigator.openFeedback();
        }
    }

    @Override
    public HelpPresenter initPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    public void showProblems(List<HelpAndFeedbackSection> problems) {
        // A null list leaves the current sections and the display unchanged.
        if (problems == null) {
            return;
        }
        helpSections.clear();
        helpSections.addAll(problems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the loaded sections; for example, position 5 with 5 sections
        // returns.
        if (position >= helpSections.size()) {
            return;
        }
        SectionEntity section = helpSections.get(position);
        if (section == null) {
            return;
        }

        // A null item, a header row or an empty URL each ends the click without any navigation.
        BusCommonProblemInfo.ItemsBean itemsBean = (BusCommonProblemInfo.ItemsBean) section.t;
        if (itemsBean == null) {
            return;
        }

        if (section.isHeader) {
            return;
        }

        if (TextUtils.isEmpty(itemsBean.getUrl())) {
            return;
        }

        RouteNavigator.openBridgeWithCarbonToken(itemsBean.getUrl());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks again for unread feedback every time the screen becomes visible, for example
        // after returning from the feedback page.
        mPresenter.checkUnread();
    }

    @Override
    public void showHasUnread(boolean hasUnread) {

        // Saves the flag first and then reads it back, so the dot and the stored value agree:
        // hasUnread true shows the dot and false hides it.
        PrefsUtils.putBoolean("feedback", hasUnread);
        mViewPoint.setVisibility(PrefsUtils.getBoolean("feedback", false) ? View.VISIBLE : View.GONE);//有新消息则显示圆点
    }
}
