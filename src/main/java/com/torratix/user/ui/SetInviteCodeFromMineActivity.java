/*
 * Binds an invite code entered from the user's own area, with the button label and description
 * driven by route extras. initView picks the label from the type extra and, depending on the jump
 * type, shows the description as plain text or with its jump phrase made clickable to open the
 * given URL. The button is enabled and restyled only while the trimmed code is exactly six
 * characters; tapping it sends the trimmed code to the presenter, which replies through
 * onInviteCodeBound and the dialog callbacks. Every exit that closes the screen sets RESULT_OK.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.UserBindCodeResultInfo;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import app.analytics.RouteNavigator;

import account2.InviteCodeContract;
import account2.InviteCodePresenter;

import io.reactivex.functions.Function;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;

@Route(path = "/user/setinviteother")
public class SetInviteCodeFromMineActivity extends BaseMvpActivity<InviteCodePresenter>
        implements InviteCodeContract.InviteCodeView {
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.et_invite_code)
    public EditText mEtInviteCode;
    @BindView(R2.id.tv_invite)
    public TextView mTvInvite;
    @BindView(R2.id.tv_invite_desc)
    public TextView mTvInviteDesc;
    @Autowired(name = "invite_code_type")
    public int inviteCodeType;
    @Autowired(name = "invite_code_desc")
    public String inviteCodeDesc;
    @Autowired(name = "invite_code_jumpType")
    public int inviteCodeJumpType;
    @Autowired(name = "invite_code_jumpDesc")
    public String inviteCodeJumpDesc;
    @Autowired(name = "invite_code_url")
    public String inviteCodeUrl;

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        watchCodeInput();
        // Type 3 gets a different button label; every other value, including an unset 0, gets the
        // default one.
        if(inviteCodeType == 3) {
            mTvInvite.setText("执意绑定");
        }else {
            mTvInvite.setText("绑定");
        }
        // Jump type 1 shows the description as plain text; type 2 does too when either string is
        // null or the jump phrase is not in the description, which keeps indexOf below from
        // returning -1. Any other jump type leaves the layout's text.
        if (inviteCodeJumpType == 1) {
            mTvInviteDesc.setText(inviteCodeDesc);
        } else if (inviteCodeJumpType == 2 && (inviteCodeDesc == null || inviteCodeJumpDesc == null
                || !inviteCodeDesc.contains(inviteCodeJumpDesc))) {
            mTvInviteDesc.setText(inviteCodeDesc);
        } else if (inviteCodeJumpType == 2) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(inviteCodeDesc);
            // The click opens the URL only when one was passed; with a null or empty URL the link
            // does nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(inviteCodeUrl)) {
                        RouteNavigator.openBridgeWithPullToRefresh(inviteCodeUrl, true);
                    }
                }
            };
            // This branch runs only when both strings are non-null and jumpDesc occurs in desc, so
            // indexOf finds it. For example, desc "abcLINKxyz" with jumpDesc
            // "LINK" spans 3 to 7.
            int startIndex = inviteCodeDesc.indexOf(inviteCodeJumpDesc);
            spannableStringBuilder.setSpan(clickableSpan, startIndex, startIndex + inviteCodeJumpDesc.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvInviteDesc.setText(spannableStringBuilder);
            //设置其他显示颜色
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), startIndex, startIndex + inviteCodeJumpDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan; the
            // final setText shows both the clickable and the color span.
            mTvInviteDesc.setMovementMethod(LinkMovementMethod.getInstance());
            mTvInviteDesc.setText(spannableStringBuilder);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set_invite_other;
    }

    @Override
    public InviteCodePresenter initPresenter() {
        return new InviteCodePresenter(this);
    }

    public final void watchCodeInput() {
        RxTextView.textChanges(mEtInviteCode)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        // The trimmed input must be exactly 6 characters, so "12345 " keeps the
                        // button off and " 654321" turns it on.
                        return charSequence.toString().trim().length() == 6;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean enabled) {
                        mTvInvite.setEnabled(enabled);
                        // Enabled state and background change together, so the button looks
                        // inactive whenever its taps are ignored.
                        mTvInvite.setBackgroundResource(enabled ? R.drawable.shape_invite_btn_bg : R.drawable.shape_invite_btn_bg_no);
                    }
                });
    }

    @Override
    public void onInviteCodeBound(UserBindCodeResultInfo userBindCodeResultInfo) {
        // A result of 0 is the only success; a null body or any other code shows the retry toast
        // and leaves the screen open.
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

    @Override
    public void initOnClick() {
        // Both views route to onClick below, with this activity as the listener, since the binding
        // attaches no click handlers for this screen.
        mIfvBack.setOnClickListener(this);
        mTvInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ifv_back) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.tv_invite) {
            AppUtils.trackEvent("InviteMeUserBind");
            // Trimmed like the length check, so surrounding spaces are never sent.
            mPresenter.bindInviteCode(mEtInviteCode.getText().toString().trim());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the application context's InputMethodManager; the null check skips the call if the
        // service is unavailable.
        InputMethodManager imm = (InputMethodManager) AppUtils.getAppContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtInviteCode.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) AppUtils.getAppContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEtInviteCode, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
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
