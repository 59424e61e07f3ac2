/*
 * Receives WeChat callbacks: each intent, at creation or delivered later, goes to the WeChat API
 * handler, and onResp turns the response into an ActiveFlag posted on EventCenter before the
 * activity closes. The API object is built in onCreate with the configured app id, and onNewIntent
 * reuses it.
 */
package com.midanor.publictransit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.AppConfig;
import app.bean.ActiveFlag;
import bus.EventCenter;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWeixinAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ActiveFlag flag = new ActiveFlag();
        // Only errCode 0 counts as success; any other code, for a response of any type, posts an
        // inactive flag.
        if (baseResp.errCode != 0) {
            flag.setActive(false);
        } else {
            flag.setActive(true);
        }
        EventCenter.getDefault().post(flag);

        finish();
    }
}
