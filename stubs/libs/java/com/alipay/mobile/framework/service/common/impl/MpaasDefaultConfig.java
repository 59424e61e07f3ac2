// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.framework.service.common.impl;

import android.content.Context;

import com.alipay.mobile.common.rpc.Config;

/** The default RPC settings of an mPaaS app; this host has no gateway or app key of its own. */
public class MpaasDefaultConfig implements Config {
    private final Context context;

    public MpaasDefaultConfig(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getAppKey() {
        return "";
    }
}
