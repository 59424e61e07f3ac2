/*
 * Message centre screen with four category rows (user, activity, line, system), each a
 * NewMessageItemView that shows a red dot, a date and a description. The screen passes work to
 * NewMessagePresenter, which it builds with itself as the view. initView calls init once, and
 * every onResume calls loadMessageInfo, so the rows refresh each time the screen comes back to the
 * front, for example after a list or login screen closes. The contract callbacks
 * renderMessageInfo, showProgress and onLoginStateChanged are how results come back to the screen.
 * A tap on the activity, line or system row opens a list through RouteNavigator. The user row
 * first needs a stored token and a login check.
 */
package com.torratix.message.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.NewMessageShowInfo;
import app.analytics.RouteNavigator;
import app.util2.AppUtils;
import app.util2.PrefsUtils;
import com.torratix.message.R;
import com.torratix.message.R2;
import com.torratix.message.presenter.NewMessageContract;
import com.torratix.message.presenter.NewMessagePresenter;
import com.torratix.message.ui.view.NewMessageItemView;

/**
 * 新消息页面
 */
@Route(path = "/message/newmessage")
public class NewMessageActivity extends BaseMvpActivity implements NewMessageContract.View {

    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.nmiv_user)
    NewMessageItemView mNmivUser;
    @BindView(R2.id.nmiv_activity)
    NewMessageItemView mNmivActivity;
    @BindView(R2.id.nmiv_line)
    NewMessageItemView mNmivLine;
    @BindView(R2.id.nmiv_system)
    NewMessageItemView mNmivSystem;

    @Override
    public NewMessagePresenter initPresenter() {
        return new NewMessagePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_newmessage;
    }

    @Override
    public void initView() {
        // The title is set before presenter init, so the header is filled even if init fails or is
        // slow.
        mTvHeaderTitle.setText(R.string.message_center);
        ((NewMessagePresenter) mPresenter).init();
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void onResume() {
        // Reloading here rather than only in initView keeps red dots and titles current after the
        // user reads messages elsewhere.
        super.onResume();
        ((NewMessagePresenter) mPresenter).loadMessageInfo();
    }

    /**
     * The ids here must match those wired in the generated binding. Each category row passes its
     * own list type: activity is "3", line is "2", system is "1". The user row goes through
     * openUserMessage and only gets "4" after onLoginStateChanged(true).
     */
    @OnClick({R2.id.nmiv_user, R2.id.nmiv_activity, R2.id.nmiv_line, R2.id.nmiv_system, R2.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.nmiv_user) {
            openUserMessage();
        } else if (id == R.id.nmiv_activity) {
            jumpToMessageList("3");
        } else if (id == R.id.nmiv_line) {
            jumpToMessageList("2");
        } else if (id == R.id.nmiv_system) {
            jumpToMessageList("1");
        } else if (id == R.id.iv_back) {
            this.finish();
        }
    }

    /**
     * 判断是否已经登录
     */
    private void openUserMessage() {
        // An absent or empty stored token sends the user straight to login with no presenter call.
        // Any non-empty token still goes through checkLogin, so a stale token is checked before
        // opening the user list.
        String token = PrefsUtils.getString("user_token", "");
        if (TextUtils.isEmpty(token)) {
                RouteNavigator.openLogin();
        } else {
            ((NewMessagePresenter) mPresenter).checkLogin();
        }
    }

    /**
     * 跳转到消息列表页面
     */
    private void jumpToMessageList(String type) {
        RouteNavigator.openInformation(type);
    }

    @Override
    public void renderMessageInfo(NewMessageShowInfo info) {
        // A null info resets every row to no dot, an empty date and the no_message text instead of
        // throwing.
        boolean isInfoNotNull = info != null;
        mNmivUser.setRedPoint(isInfoNotNull && info.isShowUserPoint());
        mNmivActivity.setRedPoint(isInfoNotNull && info.isShowActivityPoint());
        mNmivLine.setRedPoint(isInfoNotNull && info.isShowLinePint());
        mNmivSystem.setRedPoint(isInfoNotNull && info.isShowSystemPoint());
        boolean isUserTileNotNull = isInfoNotNull && !TextUtils.isEmpty(info.getUserTitle());
        boolean isActivityTileNotNull = isInfoNotNull && !TextUtils.isEmpty(info.getActivityTitle());
        boolean isLineTileNotNull = isInfoNotNull && !TextUtils.isEmpty(info.getLineTitle());
        boolean isSystemTitleNotNull = isInfoNotNull && !TextUtils.isEmpty(info.getSystemTitle());
        // A time of 0 means no message, so the date is cleared rather than formatting 0. Any
        // non-zero value goes through formatSmartDate.
        mNmivUser.setDate(isInfoNotNull && info.getUserTime() != 0 ? AppUtils.formatSmartDate(info.getUserTime()) : "");
        mNmivActivity.setDate(isInfoNotNull && info.getActivityTime() != 0 ? AppUtils.formatSmartDate(info.getActivityTime()) : "");
        mNmivLine.setDate(isInfoNotNull && info.getLineTime() != 0 ? AppUtils.formatSmartDate(info.getLineTime()) : "");
        mNmivSystem.setDate(isInfoNotNull && info.getSystemTime() != 0 ? AppUtils.formatSmartDate(info.getSystemTime()) : "");
        // Both a null and an empty title fall back to the localised no_message string, so a row
        // never shows blank text.
        mNmivUser.setTvDescription(isUserTileNotNull ? info.getUserTitle() : getString(R.string.no_message));
        mNmivActivity.setTvDescription(isActivityTileNotNull ? info.getActivityTitle() : getString(R.string.no_message));
        mNmivLine.setTvDescription(isLineTileNotNull ? info.getLineTitle() : getString(R.string.no_message));
        mNmivSystem.setTvDescription(isSystemTitleNotNull ? info.getSystemTitle() : getString(R.string.no_message));
    }

    @Override
    public void showProgress(boolean showing) {
        if (showing) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            jumpToMessageList("4");
        } else {
            RouteNavigator.openLogin();
        }
    }
}
