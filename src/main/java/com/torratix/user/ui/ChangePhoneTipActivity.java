/*
 * Intro screen for changing the phone number. It shows the stored "user_mobile" value masked and
 * offers a button to proceed. The button calls RouteNavigator.requestChangePhone, keeps only a
 * granted result that carries a non-empty message, and returns that message to the caller with
 * RESULT_OK before closing. The plain MvpPresenter is used because this screen has no requests of
 * its own.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;
import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.user.R;

import app.analytics.RouteNavigator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.permission3.PermissionState;

import app.util2.PrefsUtils;
import app.util2.AppUtils;

@Route(path = "/user/change_phone_tip")
public class ChangePhoneTipActivity extends BaseMvpActivity<MvpPresenter> {
    @BindView(3916)
    public TextView mTvHeaderTitle;
    @BindView(4011)
    public View mViewDivider;
    @BindView(3939)
    public TextView mTvOldPhone;

    @Override
    public int initLayout() {
        return R.layout.activity_change_phone_tip;
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(AppUtils.getString(R.string.changePhone));
        // The header divider is hidden on this screen.
        mViewDivider.setVisibility(View.GONE);
        String phoneNumber = PrefsUtils.getString("user_mobile", "");
        // Only the masked form of the stored number is shown, and an empty stored value is passed
        // to maskPhoneNumber as is.
        mTvOldPhone.setText("您当前的手机号为 ".concat(AppUtils.maskPhoneNumber(phoneNumber)));
    }

    /**
     * Left empty because both clicks are wired by ChangePhoneTipActivity_ViewBinding through
     * onViewClicked.
     */
    @Override
    public void initOnClick() {

    }

    @OnClick({3311, 3894})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ifv_back) {
            finish();
        } else if (i == R.id.tv_change_phone) {
            RouteNavigator.requestChangePhone()
                    .filter(new Predicate<PermissionState>() {
                        @Override
                        public boolean test(PermissionState permissionState) throws Exception {
                            // A denied state, or a granted one with an empty message, is dropped
                            // and the screen stays open. A granted state with a message passes.
                            return permissionState.isGranted() && !TextUtils.isEmpty(permissionState.getMessage());
                        }
                    })
                    .map(new Function<PermissionState, String>() {
                        @Override
                        public String apply(PermissionState permissionState) throws Exception {
                            return permissionState.getMessage();
                        }
                    })
                    .subscribe(new BaseErrorObserver<String>() {
                        @Override
                        public void onNext(String message) {
                            Intent intent = new Intent();
                            // The message is forwarded under "intent_forresult_info", the same key
                            // the phone-change screen uses for its result.
                            intent.putExtra("intent_forresult_info", message);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }
}
