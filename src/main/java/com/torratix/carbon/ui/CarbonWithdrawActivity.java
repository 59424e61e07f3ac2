/*
 * Shows the carbon-coin withdrawal screen. It loads the withdrawal info through the presenter and
 * renders three cash tiers, each priced in coins by the discount. The confirm button is enabled
 * only when the chosen tier passes the count, coin and cash-limit checks. A confirm click goes
 * through submitWithdraw, which chooses a direct withdraw call, a WeChat verification call or the
 * WeChat authorize dialog. Presenter callbacks such as showOauthResult, showWithdrawSuccess and
 * showWithdrawSubmit continue the chain until the success page opens, and all steps share the
 * fields set by showWithdrawInfo and the tier clicks.
 */
package com.torratix.carbon.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CarbonWithdrawInfo;
import com.torratix.dtcommon.bean.CarbonWithdrawResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import app.advert.CarbonWithdrawContract;
import app.advert.CarbonWithdrawPresenter;
import app.analytics.RouteNavigator;
import app.bean.VisibilityHolder;
import app.permission3.PermissionState;
import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.PrefsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 碳积分提现页面
 */
@Route(path = "/carbon/carbon_withdraw")
public class CarbonWithdrawActivity extends BaseMvpActivity<CarbonWithdrawPresenter> implements CarbonWithdrawContract.View2 {

    public static final int REQUEST_CODE_PRIMARY = 101;
    public static final int REQUEST_CODE_SECONDARY = 102;

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.tv_coin)
    public TextView mTvCoinNumber;
    @BindView(R2.id.tv_total_carbon)
    public TextView mTvTotalCarbon;
    @BindView(R2.id.tv_carbon_detail)
    public TextView mTvCarbonDetail;
    @BindView(R2.id.tv_discount)
    public TextView mTvDiscount;
    @BindView(R2.id.tv_money_one)
    public TextView mTvMoneyOne;
    @BindView(R2.id.tv_money_two)
    public TextView mTvMoneyTwo;
    @BindView(R2.id.tv_money_three)
    public TextView mTvMoneyThree;
    @BindView(R2.id.tv_money_number_one)
    public TextView mTvMoneyNumberOne;
    @BindView(R2.id.tv_money_number_two)
    public TextView mTvMoneyNumberTwo;
    @BindView(R2.id.tv_money_number_three)
    public TextView mTvMoneyNumberThree;
    @BindView(R2.id.tv_withdraw_rule)
    public TextView mTvWithDrawRule;
    @BindView(R2.id.tv_rule_title)
    public TextView mTvRuleTitle;
    @BindView(R2.id.tv_withdraw_confirm)
    public TextView mTvWithDrawConfirm;
    @BindView(R2.id.ll_money_one)
    public LinearLayout mMoneyOne;
    @BindView(R2.id.ll_money_two)
    public LinearLayout mMoneyTwo;
    @BindView(R2.id.ll_money_three)
    public LinearLayout mMoneyThree;
    @BindView(R2.id.stateView)
    public MultiStateView mStateView;

    /**
     * 选择的金额 默认为2元
     */
    public int selectedMoney = 2;
    /**
     * 是否开启视频查看
     */
    public boolean videoEnabled = false;

    /**
     * Weak handle to this screen, set in initView and read by resolveActivity, which returns early
     * when it is unset or its referent has been cleared.
     */
    public WeakReference<Activity> selfRef = null;

    public long lastClickTime = 0;
    /**
     * 总碳币
     */
    public int totalCarbonCoin = 0;
    /**
     * 提现活动id
     */
    public int activityId;
    /**
     * 提现活动最大金额 单位元
     */
    public int activityMoney;
    /**
     * 提现活动已提现的次数
     */
    public int extractCount;
    /**
     * 提现折扣
     */
    public float discount;
    /**
     * 碳币消耗
     */
    public int carbonCoinCost;
    /**
     * 已累计提现金额
     */
    public int totalMoney;
    /**
     * 是否已通过微信校验
     */
    public boolean wechatBound = false;

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_withdraw;
    }

    @Override
    public CarbonWithdrawPresenter initPresenter() {
        return new CarbonWithdrawPresenter(this);
    }

    /**
     * Shows the progress dialog for each presenter request; onRequestEnd, onRequestError,
     * showWithdrawFailure and onResume dismiss it.
     */
    @Override
    public void onRequestStart() {
        showDialog();
    }

    @Override
    public void initOnClick() {
        // All six clickable views route to this activity's onClick, which dispatches on the view
        // id.
        mIfvBack.setOnClickListener(this);
        mTvCarbonDetail.setOnClickListener(this);
        mMoneyOne.setOnClickListener(this);
        mMoneyTwo.setOnClickListener(this);
        mMoneyThree.setOnClickListener(this);
        mTvWithDrawConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.carbon_withdraw);
        mTvCarbonDetail.setText(R.string.carbon_withdraw_detail);
        // Stored so resolveActivity can reach the screen without holding a strong reference to it.
        selfRef = new WeakReference<>(this);
        //默认选中2元 按钮
        mMoneyOne.setSelected(true);
        // Highlights the first tier's label to match selectedMoney's default of 2, using the same
        // colour onClick applies when that tier is tapped.
        mTvMoneyNumberOne.setTextColor(getResources().getColor(R.color.ff008eff));
        // The confirm button starts disabled, and only updateConfirmButton can enable it. That
        // method runs after valid info arrives or a tier is tapped, so without info the button
        // stays disabled.
        mTvWithDrawConfirm.setBackgroundResource(R.drawable.shape_confirm_bg_no);
        mTvWithDrawConfirm.setClickable(false);
        // Starts the presenter requests whose answers fill the fields read by updateConfirmButton
        // and submitWithdraw.
        loadData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showWithdrawInfo(CarbonWithdrawInfo infoBean) {
        // A null response, or one without an item, leaves every field and view unchanged, so the
        // confirm button stays disabled.
        boolean isAvailable = infoBean != null && infoBean.getItem() != null;
        if (isAvailable) {
            final CarbonWithdrawInfo.ItemBean itemBean = infoBean.getItem();
            discount = itemBean.getDiscount();
            activityId = itemBean.getActivityId();
            videoEnabled = itemBean.getVideo() != 0;
            totalCarbonCoin = itemBean.getCarbonCoinCount();
            activityMoney = itemBean.getActivityMoney();
            extractCount = itemBean.getExtractCount();
            // Coin price of the first tier is the discount times 2000, truncated to int; for
            // example, a discount of 8.5 gives 17000 coins.
            carbonCoinCost = (int) (itemBean.getDiscount() * 2000);
            mTvCoinNumber.setText(String.valueOf(itemBean.getCarbonCoinCount()));
            totalMoney = itemBean.getMoney();
            // Shows the cumulative amount with two decimals, so 3 is displayed as 3.00.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String moneyNumber = decimalFormat.format(itemBean.getMoney());
            mTvTotalCarbon.setText("已累计提现" + moneyNumber + "元");
            // The default-locale number format drops trailing zeros, so a discount of 8.0 shows as
            // 8 and 8.5 shows as 8.5.
            NumberFormat format = NumberFormat.getInstance();
            String discount = format.format(itemBean.getDiscount());
            mTvDiscount.setText("限时" + discount + "折");
            // At a discount of 10 or above the label is hidden; INVISIBLE keeps its layout space.
            mTvDiscount.setVisibility(itemBean.getDiscount() >= 10 ? View.INVISIBLE : View.VISIBLE);
            // Tier prices use the same multipliers as onClick (2000, 5000 and 10000 times the
            // discount), so a discount of 9 shows 18000, 45000 and 90000.
            mTvMoneyOne.setText(String.valueOf((int) (itemBean.getDiscount() * 2000)));
            mTvMoneyTwo.setText(String.valueOf((int) (itemBean.getDiscount() * 5000)));
            mTvMoneyThree.setText(String.valueOf((int) (itemBean.getDiscount() * 10000)));
            // The rule text and its title are shown or removed together, so an empty description
            // leaves no gap.
            if (!TextUtils.isEmpty(itemBean.getDesc())) {
                mTvWithDrawRule.setVisibility(View.VISIBLE);
                mTvRuleTitle.setVisibility(View.VISIBLE);
                mTvWithDrawRule.setText(String.valueOf(itemBean.getDesc()));
            } else {
                mTvWithDrawRule.setVisibility(View.GONE);
                mTvRuleTitle.setVisibility(View.GONE);
            }
            // Re-checks the enable rules now that the extraction count, cash limit, balance and
            // cost are known.
            updateConfirmButton();
        }
    }

    @Override
    public void showWithdrawFailure() {
        // On failure the state view switches to empty and the confirm button is hidden, keeping
        // its space.
        dismissDialog();
        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        mTvWithDrawConfirm.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWithdrawError(String errorMsg) {

    }

    @Override
    public void showWithdrawResult(CarbonWithdrawResult result) {
        // Caches the check outcome; submitWithdraw calls withdraw directly only while this flag is
        // true.
        if (result.isItem()) {
            wechatBound = true;
        } else {
            wechatBound = false;
        }
    }

    @Override
    public void showBindResult(PersonInfo personInfo, int redirect) {
        // A missing person or a missing item ends here without any feedback.
        if (personInfo == null) {
            return;
        }

        PersonInfo.ItemBean itemBean = personInfo.getItem();
        if (itemBean == null) {
            return;
        }

        final String openid = itemBean.getToken();
        final String accessToken = itemBean.getAccessToken();
        // An empty token starts a third-party login with the access token and redirect, mapped to
        // whether permission was granted. A non-empty token goes straight on as true.
        Observable.just(TextUtils.isEmpty(openid))
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isEmpty) throws Exception {
                        return isEmpty ? RouteNavigator.requestThirdLogin(accessToken, redirect)
                                .map(new Function<PermissionState, Boolean>() {
                                    @Override
                                    public Boolean apply(PermissionState data) throws Exception {
                                        return data.isGranted();
                                    }
                                }) : Observable.just(true);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    // Only true values pass, so a denied login emits nothing and shows no toast.
                    @Override
                    public boolean test(Boolean data) throws Exception {
                        return data;
                    }
                })
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean bound) {
                        // A bound value re-enters submitWithdraw, which checks the stored WeChat
                        // uid and the wechatBound flag again.
                        if (bound) {
                            AppUtils.showToastMessage("微信绑定成功");
                            submitWithdraw();
                        } else {
                            AppUtils.showToastMessage("微信绑定失败请重试");
                        }
                    }
                });
    }

    @Override
    public void showOauthResult(CarbonWithdrawResult result) {
        // A positive verification result goes straight to the withdraw call with the current
        // activity id and tier.
        if (result.isItem()) {
            mPresenter.withdraw(activityId, selectedMoney);
        }else {
            AppUtils.showToastMessage("请重试");
        }
    }

    @Override
    public void showWithdrawSubmit(CarbonWithdrawResult result) {
        // The success page receives the withdrawn amount and the new running total; for example,
        // totalMoney 3 plus selectedMoney 5 passes "8".
        if (result.isItem()) {
            RouteNavigator.openCarbonWithdrawSuccess(String.valueOf(selectedMoney), String.valueOf(totalMoney + selectedMoney));
            AppUtils.trackEvent("MoreVCWithdrawalSuccess");
        } else {
            AppUtils.showToastMessage("提现失败请重试");
        }
    }

    @Override
    public void showWithdrawSuccess(CarbonWithdrawResult result) {
        // A positive result continues to resolveActivity when video is enabled and otherwise to
        // requestWithdraw. A negative result shows the server's message.
        if (result.isItem()) {
            if (videoEnabled) {
                resolveActivity();
            } else {
                requestWithdraw();
            }
        }else {
            AppUtils.showToastMessage(result.getMessage());
        }
    }

    @Override
    public void showWithdrawRecord(CarbonWithdrawResult result) {

    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first; the view id then chooses the action.
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        } else if (v.getId() == R.id.tv_carbon_detail) {
            RouteNavigator.openCarbonWithdrawDetail();
            AppUtils.trackEvent("MoreVCWithdrawalDetail");
        } else if (v.getId() == R.id.ll_money_one) {
            // Each tier branch sets the amount and recomputes the coin cost with its own
            // multiplier. It then highlights only its own label and container and re-runs
            // updateConfirmButton, so the button reflects the new cost.
            selectedMoney = 2;
            carbonCoinCost = (int) (discount * 2000);
            mTvMoneyNumberOne.setTextColor(getResources().getColor(R.color.ff008eff));
            mTvMoneyNumberTwo.setTextColor(getResources().getColor(R.color.c333333));
            mTvMoneyNumberThree.setTextColor(getResources().getColor(R.color.c333333));
            mMoneyOne.setSelected(true);
            mMoneyTwo.setSelected(false);
            mMoneyThree.setSelected(false);
            updateConfirmButton();
        } else if (v.getId() == R.id.ll_money_two) {
            selectedMoney = 5;
            carbonCoinCost = (int) (discount * 5000);
            mTvMoneyNumberOne.setTextColor(getResources().getColor(R.color.c333333));
            mTvMoneyNumberTwo.setTextColor(getResources().getColor(R.color.ff008eff));
            mTvMoneyNumberThree.setTextColor(getResources().getColor(R.color.c333333));
            mMoneyOne.setSelected(false);
            mMoneyTwo.setSelected(true);
            mMoneyThree.setSelected(false);
            updateConfirmButton();
        } else if (v.getId() == R.id.ll_money_three) {
            selectedMoney = 10;
            carbonCoinCost = (int) (discount * 10000);
            mTvMoneyNumberOne.setTextColor(getResources().getColor(R.color.c333333));
            mTvMoneyNumberTwo.setTextColor(getResources().getColor(R.color.c333333));
            mTvMoneyNumberThree.setTextColor(getResources().getColor(R.color.ff008eff));
            mMoneyOne.setSelected(false);
            mMoneyTwo.setSelected(false);
            mMoneyThree.setSelected(true);
            updateConfirmButton();
        } else if (v.getId() == R.id.tv_withdraw_confirm) {
            // This branch is reachable only after updateConfirmButton has made the button
            // clickable.
            submitWithdraw();
        }
    }

    /**
     * Checks run in order, and the first failing one sets the disabled message: any prior
     * extraction, then a coin cost above the balance, then a tier above the activity's cash limit.
     * For example, with extractCount 0, a balance of 10000 and a cost of 16000, the second check
     * disables the button.
     */
    public final void updateConfirmButton() {
        if (extractCount >= 1) {
            showConfirmMessage("次数已用完，下次再来");
            return;
        }
        if (carbonCoinCost > totalCarbonCoin) {
            showConfirmMessage("碳币不足，无法提现");
            return;
        }
        if (selectedMoney > activityMoney) {
            showConfirmMessage("现金额度不足");
            return;
        }
        mTvWithDrawConfirm.setText(R.string.carbon_withdraw_now);
        mTvWithDrawConfirm.setBackgroundResource(R.drawable.shape_confirm_bg);
        mTvWithDrawConfirm.setClickable(true);
    }

    /**
     * Both presenter requests are sent together; their answers fill the fields that
     * updateConfirmButton and submitWithdraw read.
     */
    public void loadData() {
        mPresenter.loadWithdrawInfo();
        mPresenter.loadWithdrawResult();
    }

    /**
     * Shows the reason text and disables the button with the inactive background.
     */
    public final void showConfirmMessage(String string) {
        mTvWithDrawConfirm.setText(string);
        mTvWithDrawConfirm.setBackgroundResource(R.drawable.shape_confirm_bg_no);
        mTvWithDrawConfirm.setClickable(false);
    }

    public final void resolveActivity() {
        Activity activity = null;
        if (selfRef != null) {
            activity = selfRef.get();
        }
        if (activity == null) {
            return;
        }

    }

    /**
     * Reads the stored WeChat uid; an absent or empty value counts as not bound.
     */
    public final boolean isWechatBound() {
        String wechatUid = PrefsUtils.getString("user_wechatuid", "");
        return !TextUtils.isEmpty(wechatUid);
    }

    /**
     * The click is tracked before any branch. With a stored uid and wechatBound true, withdraw is
     * called directly; with a stored uid but no flag, the presenter verifies WeChat first; with no
     * stored uid, the authorize dialog opens instead.
     */
    public final void submitWithdraw() {
        AppUtils.trackEvent("MoreVCWithdrawalBtn");

        if (isWechatBound()) {
            if (wechatBound) {
                mPresenter.withdraw(activityId, selectedMoney);
            } else {
                mPresenter.verifyWechat(this);
            }
        } else {
            RouteNavigator.openWechatAuthorizeDialog();
        }
    }

    /**
     * Sends the current tier, its coin cost and the activity id, as last set by showWithdrawInfo
     * and onClick.
     */
    public final void requestWithdraw() {
        ArrayMap<String, Integer> params = new ArrayMap<>();
        params.put("money", selectedMoney);
        params.put("carbonCoinCount", carbonCoinCost);
        params.put("activityId", activityId);
        mPresenter.submitWithdraw(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestError() {
        dismissDialog();
    }

    @Override
    public void onRequestEnd() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event reaches a destroyed screen, and clears the shared
        // carbontask_data cache entry.
        EventBus.getDefault().unregister(this);
        CacheManager.getInstance().put("carbontask_data", null);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; only a visible event starts the presenter's WeChat binding
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibilityHolder event) {
        if (event.isVisible()) {
            requestUserInfo();
        }
    }

    @Override
    public void onResume() {
        // The guard is needed because onResume runs on every return to the screen, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
        // Dismisses any progress dialog left showing when the screen comes back.
        dismissDialog();
    }

    public final void requestUserInfo() {
        mPresenter.bindWechat(this);
    }
}
