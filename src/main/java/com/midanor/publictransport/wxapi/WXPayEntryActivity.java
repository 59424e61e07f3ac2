/*
 * Handles WeChat callbacks for payment only. Each pay-type response shows its error code in a
 * dialog, toasts on cancel or failure, closes the activity and posts an ActiveFlag on EventBus.
 * The API is created in onCreate with the configured app id and reused for intents delivered later
 * through onNewIntent.
 */
package com.midanor.publictransport.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torratix.hybridengine.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.AppConfig;
import app.bean.ActiveFlag;
import org.greenrobot.eventbus.EventBus;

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
        // A response of any other type returns here without posting a flag.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }

        // The dialog message is filled with the raw errCode, for example "-2" for a cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_tip);
        builder.setMessage(getString(R.string.pay_result_callback_msg, String.valueOf(baseResp.errCode)));
        builder.show();
        // 0 is success and -2 is the SDK's user-cancel code; every other code counts as failure.
        // finish only schedules the close, so the post below still runs in all three cases.
        switch (baseResp.errCode) {
            case 0:
                flag.setActive(true);
                finish();
                break;
            case -2:
                Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
                flag.setActive(false);
                finish();
                break;
            default:
                flag.setActive(false);
                Toast.makeText(this,"参数错误code=" + baseResp.errCode,Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
        EventBus.getDefault().post(flag);
    }
}
