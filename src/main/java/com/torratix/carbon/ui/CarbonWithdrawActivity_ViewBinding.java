/*
 * Binds the activity's annotated view fields by id and clears them again. The constructors look up
 * each view in the source and assign it to the matching field on the target. unbind nulls those
 * fields and may run only once per binding.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.carbon.R;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

/**
 * 【碳钱包-提现】界面
 */
public class CarbonWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    public CarbonWithdrawActivity target;

    @UiThread
    public CarbonWithdrawActivity_ViewBinding(CarbonWithdrawActivity target) {
        // Without an explicit source, views are searched from the activity window's decor view, so
        // the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarbonWithdrawActivity_ViewBinding(CarbonWithdrawActivity target, View source) {
        this.target = target;

        // Each lookup fetches the view by id and casts it to the given type. The quoted field name
        // only labels the exception thrown when the view is missing or has another type.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvCoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoinNumber'", TextView.class);
        target.mTvTotalCarbon = Utils.findRequiredViewAsType(source, R.id.tv_total_carbon, "field 'mTvTotalCarbon'", TextView.class);
        target.mTvCarbonDetail = Utils.findRequiredViewAsType(source, R.id.tv_carbon_detail, "field 'mTvCarbonDetail'", TextView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mTvMoneyOne = Utils.findRequiredViewAsType(source, R.id.tv_money_one, "field 'mTvMoneyOne'", TextView.class);
        target.mTvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'mTvMoneyTwo'", TextView.class);
        target.mTvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_money_three, "field 'mTvMoneyThree'", TextView.class);
        target.mTvMoneyNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_money_number_one, "field 'mTvMoneyNumberOne'", TextView.class);
        target.mTvMoneyNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_money_number_two, "field 'mTvMoneyNumberTwo'", TextView.class);
        target.mTvMoneyNumberThree = Utils.findRequiredViewAsType(source, R.id.tv_money_number_three, "field 'mTvMoneyNumberThree'", TextView.class);
        target.mTvWithDrawRule = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_rule, "field 'mTvWithDrawRule'", TextView.class);
        target.mTvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'mTvRuleTitle'", TextView.class);
        target.mTvWithDrawConfirm = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm, "field 'mTvWithDrawConfirm'", TextView.class);
        target.mMoneyOne = Utils.findRequiredViewAsType(source, R.id.ll_money_one, "field 'mMoneyOne'", LinearLayout.class);
        target.mMoneyTwo = Utils.findRequiredViewAsType(source, R.id.ll_money_two, "field 'mMoneyTwo'", LinearLayout.class);
        target.mMoneyThree = Utils.findRequiredViewAsType(source, R.id.ll_money_three, "field 'mMoneyThree'", LinearLayout.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeated call throws IllegalStateException instead of running again.
        CarbonWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be collected; the activity's view fields
        // stay null until a new binding is made.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mTvCoinNumber = null;
        target.mTvTotalCarbon = null;
        target.mTvCarbonDetail = null;
        target.mTvDiscount = null;
        target.mTvMoneyOne = null;
        target.mTvMoneyTwo = null;
        target.mTvMoneyThree = null;
        target.mTvMoneyNumberOne = null;
        target.mTvMoneyNumberTwo = null;
        target.mTvMoneyNumberThree = null;
        target.mTvWithDrawRule = null;
        target.mTvRuleTitle = null;
        target.mTvWithDrawConfirm = null;
        target.mMoneyOne = null;
        target.mMoneyTwo = null;
        target.mMoneyThree = null;
        target.mStateView = null;
    }
}
