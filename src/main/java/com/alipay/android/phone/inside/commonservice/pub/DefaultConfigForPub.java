/*
 * Supplies RPC settings for the public build: the gateway URL from InsideSetting, and an app key
 * that overrides the parent's only when AppInfo enables it.
 */
package com.alipay.android.phone.inside.commonservice.pub;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.inside.common.info.AppInfo;
import com.alipay.android.phone.inside.common.setting.InsideSetting;
import com.alipay.mobile.framework.service.common.impl.MpaasDefaultConfig;

public class DefaultConfigForPub extends MpaasDefaultConfig {


    public String getUrl() {
        return InsideSetting.getMobilegwUrl();
    }

    @Override
    public String getAppKey() {
        String appKey = AppInfo.getInstance().getAppKey();
        // Falls back to the parent's key when useAppkey is off or the configured key is empty.
        if (AppInfo.getInstance().useAppkey() && !TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        return super.getAppKey();
    }

    public DefaultConfigForPub(Context context) {
        super(context);
    }
}
