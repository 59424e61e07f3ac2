/*
 * Supplies the RPC layer's InsideConfig from process-wide singletons: the launcher application as
 * context, the app info product ID as app id and the mobile gateway URL from settings. It asks for
 * no gzip, no cookie reset and no RpcParams.
 */
package com.alipay.android.phone.inside.commonservice.sdk;

import android.content.Context;

import com.alipay.android.phone.inside.common.info.AppInfo;
import com.alipay.android.phone.inside.common.setting.InsideSetting;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.inside.rpc.InsideConfig;
import com.alipay.mobile.common.rpc.HttpManager;
import com.alipay.mobile.common.rpc.RpcParams;
import com.alipay.mobile.common.rpc.Transport;

public class DefaultConfigForSdk implements InsideConfig {

    @Override
    public Context getApplicationContext() {
        return LauncherApplication.getInstance();
    }

    @Override
    public String getAppid() {
        return AppInfo.getInstance().getProductID();
    }

    @Override
    public RpcParams getRpcParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return InsideSetting.getMobilegwUrl();
    }

    @Override
    public boolean isGzip() {
        return false;
    }

    @Override
    public boolean isResetCookie() {
        return false;
    }

    @Override
    public Transport getTransport() {
        // Goes through getApplicationContext, so the transport and this config share one context.
        return HttpManager.getInstance(getApplicationContext());
    }

}
