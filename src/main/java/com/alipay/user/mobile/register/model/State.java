/*
 * Holds one snapshot of registration progress as plain public fields: type, scene, token, page,
 * the last unified-register response or RPC error, extra bundle data, and an account. edit()
 * produces a separate copy to change, and isEmpty() reports whether nothing has been set. Changing
 * the account through the three-argument updateAccount also schedules a delayed save through
 * StateUtils.update().
 */
package com.alipay.user.mobile.register.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobileapp.biz.rpc.unifyregister.vo.pb.UnifyRegisterAllResPb;
import com.alipay.user.mobile.register.Account;

public class State {

    public static final String SWITCH_OLD = "2";

    public static final String SWITCH_NEW = "1";

    public static final String SWITCH_OFF = "0";

    public static final String SWITCH_ALL = "3";

    public static final String SWITCH_KEY = "reg_entry";

    /**
     * Static and mutable, so it is shared by every State; it starts at SWITCH_OFF until something
     * assigns it.
     */
    public static String REG_ENTRY_SWITCH = SWITCH_OFF;

    public volatile int type;
    public String scene;
    public String token;
    public String page;
    public UnifyRegisterAllResPb res;
    public Bundle bundle;

    public RpcException exception;

    private Account mAccount;

    /**
     * The bundle and the account are copied, so edits to the result don't reach this State, but
     * res is shared by reference and exception is not carried over. A null account becomes a new
     * empty Account, so the copy's getAccount() is never null.
     */
    public synchronized State edit() {
        State state = new State();
        state.type = this.type;
        state.res = this.res;
        state.scene = this.scene;
        state.token = this.token;
        state.page = this.page;
        state.mAccount = mAccount == null ? new Account() : new Account(mAccount);

        if (this.bundle != null) {
            state.bundle = new Bundle(this.bundle);
        }
        return state;
    }

    public boolean isEmpty() {
        // True only when every listed field is unset; exception is not checked, so a State that
        // holds only an error still counts as empty.
        return res == null && TextUtils.isEmpty(scene) && TextUtils.isEmpty(page) && type == 0 && TextUtils.isEmpty(token)
            && (bundle == null || bundle.isEmpty()) && (mAccount == null || mAccount.isEmpty());
    }

    public void updateAccount(String id, String phone, String name) {
        if (mAccount == null) {
            mAccount = new Account(id, phone, name);
        } else {
            mAccount.update(id, phone, name);
        }
        
        StateUtils.update();
    }
    
    public void updateAccount(Account account) {
        // Unlike the three-argument form, replacing the account this way does not schedule a save.
        mAccount = new Account(account);
    }

    public Account getAccount() {
        return mAccount;
    }

    @Override
    public String toString() {
        return super.toString() + " " + type + " " + scene + " " + page + " " + (res == null ? "" : res.resultStatus);
    }

}
