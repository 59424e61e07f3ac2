/*
 * A simple detail screen for one information item, reached through the router. The routed extras
 * supply either the item itself, an id to fetch through PraisePresenter, or only a category type.
 * With the item, initView shows it at once. With only an id, it waits for the presenter to call
 * showItem. With neither, it sets just the header title from the category.
 */
package com.torratix.message.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.message.R;
import com.torratix.ui.iconfont.IconFontView;

import app.analytics.RouteNavigator;

import app.message.PraiseContract;
import app.message.PraisePresenter;

import news.category.NewsCategoryUtil;

import app.util2.AppUtils;

/**
 * 资讯详情s
 *
 */
@Route(path = "/message/informationdetaillocal")
public class InformationDetailLocalActivity extends BaseMvpActivity<PraisePresenter> implements
        PraiseContract
                .PraiseView {
    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @Autowired(name = "information_type")
    public String informationType;
    /**
     * initView treats 0 as no id given.
     */
    @Autowired(name = "id")
    public int infoId;
    @Autowired(name = "information_info")
    public InformationInfo.ItemsBean informationInfo;

    @Override
    public PraisePresenter initPresenter() {
        return new PraisePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_information_detail_simple;
    }

    @Override
    public void initView() {
        // Fills the three routed fields, so it has to come before the checks below.
        RouteNavigator.injectTarget(this);
        if (informationInfo != null) {
            mTvTitle.setText(informationInfo.getTitle());
            mTvTime.setText(AppUtils.formatDateTimeMinute(informationInfo.getCreateTime()));
            mTvContent.setText(informationInfo.getAbstractInfo());
        } else {
            if (infoId != 0) {
                mPresenter.loadBuslineItem(infoId);
            } else {
                mTvHeaderTitle.setText(NewsCategoryUtil.getCategoryName(informationType));
            }
        }
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and finishing comes after it.
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void showItem(InformationInfo.ItemsBean itemsBean) {
        // The fetched item replaces the field. A null reply leaves the texts unchanged.
        informationInfo = itemsBean;
        if (informationInfo != null) {
            mTvTitle.setText(informationInfo.getTitle());
            mTvTime.setText(AppUtils.formatDateTimeMinute(informationInfo.getCreateTime()));
            mTvContent.setText(informationInfo.getAbstractInfo());
        }
    }
}
