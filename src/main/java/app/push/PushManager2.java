/*
 * Sets up push registration and keeps the application context and a PageView in static fields that
 * other code reads. RingtonePlayer, for example, uses appContext for audio, so init must run first
 * for it to adjust volume. init configures the push agent's resource package, notification sound,
 * lights, vibration and handlers, then registers and passes a returned device token to the
 * PageView. initAccs configures the ACCS client separately.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.view.PageView;

import com.torratix.pushsdk.manager.CustomUmengMessageHandler;
import com.torratix.pushsdk.manager.PushClickHandler;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushManager2 {
    public static Context appContext;
    public static PageView pushHandler;

    /**
     * 为友盟初始化push，注册到友盟（注：UMengSetting初始化不在这里）
     */
    public static void init(Context context, PageView handler) {
        // The application context is stored rather than the caller's, so the static field does not
        // keep a shorter-lived context alive.
        appContext = context.getApplicationContext();
        pushHandler = handler;
        // The agent is created from the context as passed in.
        PushAgent pushAgent = PushAgent.getInstance(context);
        //使用配置中的资源包名
        if (pushHandler != null && !TextUtils.isEmpty(pushHandler.getResourcePackageName())) {
            pushAgent.setResourcePackageName(pushHandler.getResourcePackageName());
        }
        //通知的音效、闪灯和振动设置
        pushAgent.setNotificationPlaySound(0);
        pushAgent.setNotificationPlayLights(0);
        pushAgent.setNotificationPlayVibrate(0);
        //自定义消息处理和通知点击处理
        pushAgent.setMessageHandler(new CustomUmengMessageHandler());
        pushAgent.setNotificationClickHandler(new PushClickHandler());
        // On success the device token is shown through pushHandler, and only when one was given.
        // Failure has no effect here.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                String msg = "注册成功：deviceToken：--> " + deviceToken;
                if (pushHandler != null) {
                    pushHandler.saveDeviceToken(deviceToken);
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                String msg = "注册失败：--> code:" + errCode + ", desc:" + errDesc;
            }
        });
    }

    /**
     * 初始化 Accs
     */
    public static void initAccs(Context context, String appkey, String appSecret) {
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            // The ACCS key is the given app key with the "umeng:" prefix.
            builder.setAppKey("umeng:" + appkey);
            builder.setAppSecret(appSecret);
            // The same "default" tag is set on the client config and on TaobaoRegister, so the two
            // match.
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
