/*
 * Collects a six-character invite code and submits it to the presenter, or lets the user skip. The
 * title takes its reward amount from the newest locally stored "inviteUser" config JSON, when
 * present. Next is enabled only while the trimmed input is exactly six characters; its click sends
 * the trimmed code, and the presenter reports back through onInviteCodeBound and the loading
 * dialog callbacks. Every path that closes the screen, bound, skipped or backed out, sets
 * RESULT_OK, so the caller cannot tell them apart by result code.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.InviteUseBean;
import com.torratix.dtcommon.bean.UserBindCodeResultInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import app.analytics.RouteNavigator;

import account2.InviteCodeContract;
import account2.InviteCodePresenter;

import app.data.AppConfigManager;

import io.reactivex.functions.Function;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;

@Route(path = "/user/setinvite")
public class SetInviteCodeActivity extends BaseMvpActivity<InviteCodePresenter>
        implements InviteCodeContract.InviteCodeView {

    @BindView(R2.id.view_divider)
    public DTDivider mViewDivider;
    @BindView(R2.id.mil_code)
    public MultiInputLayout mMilCode;
    @BindView(R2.id.lv_next)
    public LoadingView mLvNext;
    @BindView(R2.id.tv_headerTitle)
    public DtTextView mTvHeaderTitle;
    @BindView(R2.id.tv_skip)
    public TextView mTvSkip;
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        mViewDivider.setDividerColor(R.color.mineTitleBarDividerColor);
        watchCodeInput();
        AppConfigManager appConfigManager = new AppConfigManager();
        // Fetches the latest stored config of main type "inviteUser"; when it is missing or its
        // JSON is empty the title keeps its layout text.
        AppGlobalConfigEntity inviteUserConfigEntity = appConfigManager.queryLatestByMainType("inviteUser");
        if (inviteUserConfigEntity != null) {
            String inviteUserStr = inviteUserConfigEntity.getConfig();
            if (!TextUtils.isEmpty(inviteUserStr)) {
                // Gson maps the config JSON onto InviteUseBean, and the value from
                // getNewUserInviteCode is concatenated into the title as returned.
                InviteUseBean inviteUserBean = new Gson().fromJson(inviteUserStr, InviteUseBean.class);
                mTvTitle.setText("填写邀请码即可获得" + inviteUserBean.getNewUserInviteCode() + "碳币");
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set_invite_code;
    }

    @Override
    public InviteCodePresenter initPresenter() {
        return new InviteCodePresenter(this);
    }

    public final void watchCodeInput() {
        RxTextView.textChanges(mMilCode.getEditText())
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        // Trimmed length must be exactly 6: " 123456 " enables Next, while "12345"
                        // and "1234567" do not.
                        return charSequence.toString().trim().length() == 6;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean enabled) {
                        mLvNext.setEnabled(enabled);
                    }
                });
    }

    @Override
    public void onInviteCodeBound(UserBindCodeResultInfo userBindCodeResultInfo) {
        // A result of 0 is the only success; a null body or any other code shows the retry toast
        // and keeps the screen open for another attempt.
        if (userBindCodeResultInfo != null && userBindCodeResultInfo.getResult() == 0) {
            AppUtils.showToastMessage("绑定成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            AppUtils.showToastMessage("绑定失败请重试");
        }
    }

    @Override
    public void onInviteCodeFailed() {

    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Back and skip both log the skip event and close with RESULT_OK; Next logs the bind event and
     * submits the trimmed code, matching the length check in watchCodeInput.
     */
    @OnClick({R2.id.ifv_back, R2.id.lv_next, R2.id.tv_skip})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ifv_back) {
            AppUtils.trackEvent("InviteNewUserSkip");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.lv_next) {
            AppUtils.trackEvent("InviteNewUserBind");
            mPresenter.bindInviteCode(mMilCode.getEditTextContent().trim());
        } else if (id == R.id.tv_skip) {
            AppUtils.trackEvent("InviteNewUserSkip");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Reached through the listener set on the skip text in initOnClick; after the base class
     * handler runs, skip is handled the same way as in onViewClicked.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_skip) {
            AppUtils.trackEvent("InviteNewUserSkip");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void initOnClick() {
        mTvSkip.setOnClickListener(this);
    }

    /**
     * The keyboard is hidden when the screen leaves the foreground and shown again in onResume, so
     * the code field is ready for typing on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMilCode.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMilCode.showKeyboard();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On the back key's release the screen closes with RESULT_OK; the event is still passed on
        // to the base dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.dispatchKeyEvent(event);
    }
}
