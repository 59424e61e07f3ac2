/*
 * Shows the bound state of a third-party account selected by thirdType and lets the user unlink
 * it. initView fills the title and two hint texts for type 1 or 2, and a tap on the loading view
 * opens a confirmation dialog. The dialog's negative button asks the LogoutPresenter to unbind.
 * When the presenter calls onUnbindSuccess, the stored uid preference for that type is emptied and
 * RESULT_OK is returned to the caller.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.LoadingView;

import app.common.ViewClickListener;

import app.analytics.RouteNavigator;

import account2.ShareContract;
import account2.LogoutPresenter;

import ui.common.ConfirmDialog;

import app.util2.PrefsUtils;
import app.util2.ToastUtils;
import app.util2.AppUtils;

@Route(path = "/user/unauth")
public class UnAuthActivity extends BaseMvpActivity<LogoutPresenter> implements View.OnClickListener, ShareContract.ShareView {
    /**
     * Only 1 and 2 are acted on; any other value leaves the title text as it is, fills both hints
     * with an empty name and makes the dialog's negative button do nothing.
     */
    @Autowired(name = "thirdType")
    public int thirdType;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.ifv_back)
    public IconFontView mIFvBack;
    @BindView(R2.id.tv_hint1)
    public TextView tvAuthHint;
    @BindView(R2.id.tv_hint2)
    public TextView tvUnauthHint;
    @BindView(R2.id.lv_unauth)
    public LoadingView lvUnauth;

    /**
     * 跳解绑dialog
     */
    public final void showUnauthDialog() {
        // The request is sent from the negative button, and the positive handler is empty. Type 1
        // calls unbindAlipay and type 2 calls unbindWechat.
        new ConfirmDialog(this, -1, null, this.getString(R.string.dialog_unauth_tip), new ViewClickListener() {
            @Override
            public void onNegativeClick(View v) {
                if (thirdType == 1) {
                    mPresenter.unbindAlipay();
                } else if (thirdType == 2) {
                    mPresenter.unbindWechat();
                }
            }

            @Override
            public void onPositiveClick(View v) {

            }
        }).show();
    }

    @Override
    public void initView() {
        // The checks below read thirdType only after this call; if it is still 0, neither branch
        // runs.
        RouteNavigator.injectTarget(this);
        String name = "";
        if (thirdType == 1) {
            name = "支付宝";
            mTvHeaderTitle.setText(AppUtils.getString(R.string.alipay));
        } else if (thirdType == 2) {
            name = "微信";
            mTvHeaderTitle.setText(AppUtils.getString(R.string.wechat));
        }
        // Each hint resource is used as a format string with the name as its first argument;
        // String.format ignores the argument if the text has no placeholder.
        tvAuthHint.setText(String.format(this.getResources().getString(com.torratix.dtcommon.R.string.hint_auth), name));
        tvUnauthHint.setText(String.format(this.getResources().getString(com.torratix.dtcommon.R.string.hint_unauth), name));
    }

    @Override
    public void initOnClick() {
        mIFvBack.setOnClickListener(this);
        lvUnauth.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back icon and the unbind view get this listener, as registered in initOnClick.
        if (v.getId() == R.id.ifv_back) {
            finish();
        }else if (v.getId() == R.id.lv_unauth) {
            showUnauthDialog();
        }
    }

    @Override
    public LogoutPresenter initPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_ali_pay_un_auth;
    }

    @Override
    public void onUnbindSuccess() {
        ToastUtils.showToast(this, getString(R.string.success_unauth_tip));
        if (thirdType == 1) {
            // The preference is overwritten with an empty string rather than removed, and only the
            // key matching thirdType is touched.
            PrefsUtils.putString("user_alipayuid", "");
        } else if (thirdType == 2) {
            PrefsUtils.putString("user_wechatuid", "");
        }
        // RESULT_OK with an empty Intent reports success to a caller that started this screen for
        // a result, and finish then closes the screen so the caller receives it.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

}
