/*
 * Shows one bound refund account and lets the user remove it. initView injects the route extras
 * and fills the header, the tip and the account text. It hides the logo when no URL was given, and
 * otherwise loads the URL with Glide as a circle. Pressing remove asks the presenter to unbind; on
 * success the screen closes with RESULT_OK, while on failure it stays open.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.buscode.R;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.user.R2;

import app.analytics.RouteNavigator;

import account2.RefundUnbindContract;
import account2.RefundUnbindPresenter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

@Route(path = "/user/refund_account_remove")
public class RefundAccountRemoveActivity extends BaseMvpActivity<RefundUnbindPresenter> implements RefundUnbindContract.RefundUnbindView {

    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.tip)
    public TextView mTip;
    @BindView(R2.id.account)
    public TextView mAccount;
    @BindView(R2.id.logo)
    public ImageView mLogoView;
    /**
     * The three route extras stay unset until RouteNavigator.injectTarget runs in initView.
     */
    @Autowired(name = "refund_account")
    public String account;
    @Autowired(name = "refund_account_type")
    public int accountType;
    @Autowired(name = "refund_account_logo")
    public String logoUrl;

    /**
     * Account type codes: 2 selects the WeChat name in the tip, and any other value, including 1
     * or a missing extra (0), selects Alipay.
     */
    public static final int TYPE_WEIXIN = 2;
    public static final int TYPE_ALIPAY = 1;


    @Override
    public RefundUnbindPresenter initPresenter() {

        return new RefundUnbindPresenter(this);
    }

    @Override
    public int initLayout() {

        // Layout, strings and ids use the fully qualified user-module R, while the imported R is
        // used only for the placeholder drawable.
        return com.torratix.user.R.layout.activity_refund_account_remove;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(getResources().getString(com.torratix.user.R.string.refund_account_remove_title));
        //提示信息
        mTip.setText(String.format(getResources().getString(com.torratix.user.R.string.refund_account_remove_tip),
                accountType == TYPE_WEIXIN ? getResources().getString(com.torratix.user.R.string.weixin) : getResources().getString(com.torratix.user.R.string.alipay)));
        //账号
        mLogoView.setVisibility(TextUtils.isEmpty(logoUrl) ? View.GONE : View.VISIBLE);
        // A null or empty account is shown as blank text.
        mAccount.setText(TextUtils.isEmpty(account) ? "" : account);

        //获取图片
        loadLogo();
    }

    public final void loadLogo() {
        // When no URL is present, no load starts and the logo stays GONE, as initView set it.
        if (TextUtils.isEmpty(logoUrl)) {
            return;
        }
        // Crops to the centre, then clips to a circle; the placeholder shows while the image is
        // loading.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.pay_bus_code_logo_bg);
        Glide.with(this).load(logoUrl).apply(options).into(mLogoView);
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @OnClick({R2.id.ifv_back, R2.id.remove_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.torratix.user.R.id.ifv_back) {
            finish();
        } else if (id == com.torratix.user.R.id.remove_btn) {
            // The presenter is called with no arguments, so any account details it needs must come
            // from its own state.
            mPresenter.unbindRefundAccount();
        }
    }

    @Override
    public void onUnbindSuccess() {
        // RESULT_OK lets the caller know that the account was removed before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUnbindFailed() {

    }
}
