/*
 * Lets the user add or change the refund account by authorising WeChat or Alipay. A button click
 * first checks that the matching client app is installed, then asks the presenter to start that
 * authorisation. For WeChat, a guest must first complete the login request. The auth callbacks
 * build a request map from the stored mobile number, the routed security code, a channel code and
 * the token. They pass it to bindRefundAccount, and a positive bind result closes the screen with
 * RESULT_OK. Activity results and teardown are forwarded to the UMShareAPI SDK.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.RefundAccountBindInfo;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.analytics.RouteNavigator;

import account2.AccountBindContract;
import account2.AccountBindPresenter;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.permission3.PermissionState;

/**
 * @description 修改/添加退款账号
 */
@Route(path = "/user/refund_account")
public class RefundAccountActivity extends BaseMvpActivity<AccountBindPresenter> implements AccountBindContract.AccountBindView {

    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;

    /**
     * Injected from the "securitycode" route extra by RouteNavigator.injectTarget and sent as
     * verifyCode in both bind requests.
     */
    @Autowired(name = "securitycode")
    public String securityCode;

    @Override
    public AccountBindPresenter initPresenter() {
        return new AccountBindPresenter(this);
    }

    @Override
    public int initLayout() {

        return R.layout.activity_refund_account;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(getResources().getString(R.string.refund_account_title));
    }

    @OnClick({R2.id.ifv_back, R2.id.pev_weixin, R2.id.pev_alipay})
    public void onViewClicked(View view) {
        // Branches on id because the back, WeChat and Alipay views all share this one handler.
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.pev_weixin) {
            bindWeixin();
        } else if (id == R.id.pev_alipay) {
            bindAlipay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The SDK is released before super.onDestroy so that the activity is still intact during
        // release.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    public final void bindWeixin() {
        // Without WeChat installed, only a toast is shown and no login or binding is attempted.
        if (!AppUtils.isWeChatInstalled(this)) {
            AppUtils.showToastMessage("未安装微信客户端");
            return;
        }
        // isTourist is read once, when the chain is built, not when it is subscribed.
        Observable.just(mPresenter.isTourist())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isNotLogin) throws Exception {
                        // 游客状态下先检查授权结果
                        if (isNotLogin) {
                            // A guest must complete the login request first; its PermissionState
                            // is reduced to granted or not.
                            return RouteNavigator.requestLogin()
                                    .map(new Function<PermissionState, Boolean>() {
                                        @Override
                                        public Boolean apply(PermissionState permissionState) throws Exception {
                                            return permissionState.isGranted();
                                        }
                                    });
                        } else {
                            // A user who is already logged in goes straight on with true.
                            return Observable.just(true);
                        }
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean hasLocationPermission) throws Exception {
                        // False values stop here, so a guest who declines login never reaches the
                        // bind call below.
                        if (!hasLocationPermission) {
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new BaseErrorObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean granted) {
                        // Runs only for a true value: either a logged-in user or a guest whose
                        // login was granted.
                        mPresenter.bindWechatAccount(RefundAccountActivity.this);
                    }
                });
    }

    public final void bindAlipay() {
        if (!AppUtils.isAlipayInstalled(this)) {
            AppUtils.showToastMessage("未安装支付宝客户端");
            return;
        }
        // Alipay needs no guest check; only the installed-app test comes before the presenter
        // call.
        mPresenter.bindAlipayAccount();
    }


    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onAuthFailed() {
    }

    @Override
    public void onWechatAuth(String accessToken, String openID) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        // The mobile number comes from preferences key "user_mobile" and falls back to an empty
        // string if it was never stored.
        map.put("mobile", PrefsUtils.getString("user_mobile", ""));
        map.put("verifyCode", this.securityCode);
        // Channel 2 marks WeChat, matching TYPE_WEIXIN in RefundAccountRemoveActivity; this
        // request carries accessToken and openId.
        map.put("channelType", String.valueOf(2));
        map.put("accessToken", accessToken);
        map.put("openId", openID);
        mPresenter.bindRefundAccount(map);
    }

    @Override
    public void onAlipayAuthCode(String authCode) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("mobile", PrefsUtils.getString("user_mobile", ""));
        map.put("verifyCode", this.securityCode);
        // Channel 1 marks Alipay, matching TYPE_ALIPAY; this request sends the auth code under
        // "accessCode" rather than a token.
        map.put("channelType", String.valueOf(1));
        map.put("accessCode", authCode);
        mPresenter.bindRefundAccount(map);
    }

    @Override
    public void showRefundAccountInfo(RefundAccountBindInfo bindInfo) {
        // A null result or a false item leaves the screen open; only a true item reports RESULT_OK
        // and finishes.
        if (bindInfo == null || !bindInfo.getItem()) {
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }
}
