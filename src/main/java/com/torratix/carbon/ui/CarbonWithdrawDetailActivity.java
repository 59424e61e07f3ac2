/*
 * Shows the withdrawal history as a list, with pull-to-refresh on both the list frame and the
 * empty-state frame. initView builds the list, hands the shared detailItems list to the adapter
 * and requests the first load. showWithdrawDetail replaces that list's contents and switches
 * between the content and empty states. A pull waits one second and requests again, and
 * onRequestEnd or onRequestError stops whichever frame is refreshing.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CarbonWithdrawDetailInfo;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.carbon.ui.CarbonWithdrawAdapter;

import app.advert.CarbonWithdrawDetailContract;
import app.advert.CarbonWithdrawDetailPresenter;

import ui.common.SpaceItemDecoration;

import app.rx.BaseErrorObserver;

import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.RxLifecycleUtils;

/**
 * 碳积分+ 提现明细的界面
 */
@Route(path = "/carbon/carbon_withdraw_detail")
public class CarbonWithdrawDetailActivity extends BaseMvpActivity<CarbonWithdrawDetailPresenter> implements CarbonWithdrawDetailContract.View2 ,PtrHandler{

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;
    @BindView(R2.id.recy_detail)
    public RecyclerView mRecyDetail;
    @BindView(R2.id.stateView)
    public MultiStateView mStateView;

    /**
     * Pull frame inside the empty-state view. It is assigned in initView, so initOnClick and
     * stopRefreshing depend on initView having run.
     */
    public PtrClassicFrameLayout emptyFrame;
    /**
     * Backing list given to the adapter; showWithdrawDetail edits it in place and then notifies
     * the adapter.
     */
    public ArrayList<CarbonWithdrawDetailInfo.ItemBean> detailItems = new ArrayList<>();
    public CarbonWithdrawAdapter detailAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_withdraw_detail;
    }

    @Override
    public CarbonWithdrawDetailPresenter initPresenter() {
        return new CarbonWithdrawDetailPresenter(this);
    }

    @Override
    public void onRequestStart() {
        // Chooses the state from the current list, so an empty list shows the empty view while the
        // request runs.
        mStateView.setViewState(detailItems.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        // Both frames share this handler, so a pull on either one reaches onRefreshBegin.
        emptyFrame.setPtrHandler(this);
        mPtrFrame.setPtrHandler(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.carbon_withdraw_detail);
        // Takes the empty-state view from the state view by index and finds its pull frame.
        emptyFrame = mStateView.getView(2).findViewById(R.id.empty_frame);
        mRecyDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyDetail.setHasFixedSize(true);
        mRecyDetail.addItemDecoration(new SpaceItemDecoration(0, AppUtils.dpToPx(1.0F)));
        detailAdapter = new CarbonWithdrawAdapter(detailItems);
        mRecyDetail.setAdapter(detailAdapter);
        requestDetail();
    }

    @Override
    public void showWithdrawDetail(CarbonWithdrawDetailInfo itemBeans) {
        boolean isAvailable = itemBeans != null && itemBeans.getItem() != null;
        // Clearing first means a null, itemless or empty response leaves no stale rows; each of
        // those cases shows the empty state.
        detailItems.clear();
        if (isAvailable) {
            if (itemBeans.getItem().size()>0) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                detailItems.addAll(itemBeans.getItem());
            }else {
                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        // The notify runs in every case, including when the list was only cleared.
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back){
            finish();
        }
    }


    public final void requestDetail() {
        mPresenter.loadWithdrawDetail();
    }

    @Override
    public void onRequestError() {
        stopRefreshing();
    }

    @Override
    public void onRequestEnd() {
        stopRefreshing();
    }

    public final void stopRefreshing() {
        // Each frame is checked separately, because a pull may come from either one.
        if (mPtrFrame.isRefreshing()){
            mPtrFrame.refreshComplete();
        }
        if (emptyFrame.isRefreshing()){
            emptyFrame.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared carbontask_data cache entry, as the withdrawal screen also does on
        // destroy.
        CacheManager.getInstance().put("carbontask_data", null);
        super.onDestroy();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Waits one second before reloading, with the timer composed with this activity's
        // lifecycle. The frame keeps refreshing until onRequestEnd or onRequestError calls
        // stopRefreshing.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        requestDetail();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any progress dialog still showing when the screen comes back.
        dismissDialog();
    }
}
