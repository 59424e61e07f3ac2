/*
 * Shows one feedback item, passed as a route extra, with its replies in a list that has a header
 * view and an empty footer. On open, the local data is bound at once, a status 1 item is marked
 * with status 2, and the item is reloaded by id. Pull-to-refresh reloads it again. The ask dialog
 * sends follow-up text as SelectableItem events over EventBus, which this screen listens to only
 * between onStart and onStop. Selected text is submitted as a reply. Presenter results return
 * through showFeedbackItem, and the empty and error callbacks end the refresh.
 */
package com.torratix.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.FeedbackAskDialog;
import com.torratix.user.ui.view.FeedbackDetailHeaderView;

import app.bean.SelectableItem;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.feedback.FeedbackReplyAdapter;

import app.analytics.RouteNavigator;

import account2.FeedbackContract;
import account2.FeedbackDetailPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.AppUtils;

@Route(path = "/user/feedbackdetail")
public class SuggestDetailActivity extends BaseMvpActivity<FeedbackDetailPresenter>
        implements FeedbackContract.FeedbackView, PtrHandler {

    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;
    @BindView(R2.id.rl_ask_tip)
    public RelativeLayout mRlAskTip;
    @BindView(R2.id.recy_view)
    public RecyclerView mRecyReply;

    /**
     * When feedbackItem is null, nothing is bound, loaded, refreshed or submitted.
     */
    @Autowired(name = "feedbackinfo")
    public FeedbackItemBean feedbackItem;

    public FeedbackReplyAdapter replyAdapter;
    public FeedbackDetailHeaderView headerView;
    public FeedbackAskDialog askDialog;

    /**
     * The adapter was built on this exact list, so bindDetail changes it in place; assigning a new
     * list would disconnect the adapter.
     */
    public List<FeedbackItemBean.ReplysBean> replys = new ArrayList<>();

    /**
     * Holds the last text seen from the ask dialog, which is handed back to the dialog as
     * oldReply; it is cleared after a reply result.
     */
    public String replyText = "";

    @Override
    public FeedbackDetailPresenter initPresenter() {
        return new FeedbackDetailPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_suggest_detail;
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mRlAskTip.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(getResources().getString(R.string.suggest_detail));
        replyAdapter = new FeedbackReplyAdapter(replys);
        mRecyReply.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        headerView = new FeedbackDetailHeaderView(this);
        // The header shows the item itself, and the footer is an empty view below the replies.
        replyAdapter.addHeaderView(headerView);
        replyAdapter.addFooterView(new ViewEmpty(AppUtils.getAppContext()));
        mRecyReply.setAdapter(replyAdapter);

        // Local data is shown first, then the status update and the server reload below.
        bindDetail(feedbackItem);
        updateStatus(feedbackItem);

        if (null != feedbackItem) {
            mPresenter.loadFeedbackItems(feedbackItem.getId());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.ifv_back) {
            finish();
        } else if (viewId == R.id.rl_ask_tip) {
            showAskDialog();
        }
    }


    /**
     * With no thread mode given, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(SelectableItem selectableItem) {
        // The text is stored even when the item is not selected, so the next dialog opens with it;
        // only a selected item is submitted.
        replyText = selectableItem.getName();
        if (selectableItem.isSelected()) {
            submitReply(selectableItem.getName());
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (null != feedbackItem) {
            mPresenter.loadFeedbackItems(feedbackItem.getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keep each registration paired;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    public final void stopRefresh() {
        // The empty and error callbacks call this even when no pull is active; the check makes
        // those calls do nothing.
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    // Marks a replied feedback (status 1) as read (status 2)
    public final void updateStatus(FeedbackItemBean bean) {
        if (bean == null) {
            return;
        } else {
            // For example, status 1 sends an update to 2, while status 0 or 2 sends nothing.
            if (1 == bean.getStatus()) {
                mPresenter.updateFeedbackStatus(bean.getId(), 2);
            }
        }
    }

    public final void showAskDialog() {
        askDialog = new FeedbackAskDialog();
        Bundle bundle = new Bundle();
        // The dialog opens prefilled with the last stored text, or an empty string.
        bundle.putString("oldReply", TextUtils.isEmpty(replyText) ? "" : replyText);
        askDialog.setArguments(bundle);
        askDialog.show(getSupportFragmentManager(), "ask");
    }

    public final void submitReply(String reply) {
        if (feedbackItem == null) {
            return;
        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            // An id of 42 is sent as "42", with the reply text beside it.
            params.put("feedbackId", String.valueOf(feedbackItem.getId()));
            params.put("reply", reply);
            mPresenter.submitFeedbackItem(params);
        }
    }

    public final void bindDetail(FeedbackItemBean itemBean) {
        if (itemBean == null) {
            return;
        } else {
            // The ask tip is hidden when the injected item's reply status is 0 and shown
            // otherwise.
            mRlAskTip.setVisibility(0 == feedbackItem.getReplyStatus() ? View.GONE : View.VISIBLE);
            headerView.setData(itemBean);
            // When the replies are null, the list keeps what it already shows.
            if (itemBean.getReplys() != null) {
                replys.clear();
                replys.addAll(itemBean.getReplys());
                replyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showFeedbackItem(FeedbackItemBean itemBean, boolean isReply) {
        // A reply result clears the stored text; any other result keeps it.
        replyText = isReply ? "" : replyText;
        bindDetail(itemBean);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Maps the presenter's progress flag onto the base class dialog.
        if (visible) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showEmptyFeedback() {
        // An empty result only ends the refresh, and the list keeps its previous content.
        stopRefresh();
    }

    @Override
    public void onError() {
        stopRefresh();
    }
}
