/*
 * Takes each call the page sends, parses its method and params, and either handles it in the
 * switch or loads a module class for it by reflection. Most fixed methods post an event on the
 * default EventBus for the screen to act on. setRight, share and alipay.auth pass the call's
 * CallBackFunction inside their event, so whoever receives the event sends the answer. The other
 * fixed methods answer at once through answer, which wraps ResultCallBack. Module instances are
 * cached in modules for this JsManager's lifetime, so a module keeps its state between calls.
 */
package com.torratix.hybridengine.utils;

import android.content.Context;

import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.hybridengine.event.Alipayauth;
import com.torratix.hybridengine.event.H5BackEvent;
import com.torratix.hybridengine.event.H5CloseEvent;
import com.torratix.hybridengine.event.H5SetLeftEvent;
import com.torratix.hybridengine.event.H5SetRightEvent;
import com.torratix.hybridengine.event.H5ShareEvent;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.analytics.UserManager;
import app.bean.AlipayOrderEvent;
import app.bean.AppInfo2;
import app.bean.ItemInfo;
import app.bean.TagHolder;
import app.util2.Logger2;
import app.util2.PrefsUtils;

/**
 * Carries out the page's calls to "dd.native.call". A call is {"method": "...", "params": {...}}:
 * <ul>
 * <li>the header and the screen (biz.navigation.setTitle, setLeft, setRight, goBack, close), the
 * share board (biz.util.share), the signed-in user (biz.user.get), Alipay sign-in and payment
 * (biz.alipay.auth, biz.alipay.pay) and WeChat payment and mini programs (biz.wechat.pay,
 * biz.wechat.launchMiniProgram) are handled here, mostly by telling the screen through an event;
 * <li>any other "group.module.api" goes to the method api(String, CallBackFunction) of the module
 * class com.torratix.hybridengine.group.Module (device.base, device.audio, device.launcher,
 * device.notification, device.screen, biz.map, biz.controller), one instance per page.
 * </ul>
 * Every call is answered through ResultCallBack's {"code", "msg", "data"}; an unknown or malformed
 * call gets code 1.
 */
public class JsManager {

    /**
     * Prefix for module class names; for example "device.audio" maps to
     * com.torratix.hybridengine.device.Audio.
     */
    private static final String PACKAGE = "com.torratix.hybridengine.";

    private final Context mContext;
    private final BridgeWebView mWebView;
    /**
     * Keyed by the full class name. Filled on first use of a module and never cleared here.
     */
    private final Map<String, Object> modules = new HashMap<>();

    public JsManager(Context context, BridgeWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /**
     * data must be a JSON object with a string "method". The optional "params" object is read only
     * by the fixed methods in the switch.
     */
    public void dispatchTask(String data, CallBackFunction function) {
        String method;
        JSONObject params;
        try {
            JSONObject json = new JSONObject(data);
            method = json.getString("method");
            params = json.optJSONObject("params");
        } catch (JSONException | NullPointerException e) {
            answer(function, 1, "参数错误", null);
            return;
        }
        // If params is missing or not an object, an empty one stands in. The optString calls below
        // then give "", and the opt calls with defaults give those defaults.
        if (params == null) {
            params = new JSONObject();
        }
        Logger2.logDebug("JsManager", "dispatchTask method=" + method);
        switch (method) {
            case "biz.navigation.setTitle":
                EventBus.getDefault().post(new TagHolder(params.optString("title")));
                answer(function, 0, "成功", null);
                break;
            case "biz.navigation.setLeft":
                EventBus.getDefault().post(new H5SetLeftEvent(params.optString("method")));
                answer(function, 0, "成功", null);
                break;
            case "biz.navigation.setRight":
                // With control set, the click is answered to the page through this call's function.
                H5SetRightEvent rightEvent = new H5SetRightEvent();
                rightEvent.setText(params.optString("text"));
                rightEvent.setIconUrl(params.optString("iconUrl"));
                // show defaults to true and control to false, so a page that sends only text gets
                // a visible button that opens the help page.
                rightEvent.setShow(params.optBoolean("show", true));
                rightEvent.setControl(params.optBoolean("control", false));
                rightEvent.setCallBackFunction(function);
                EventBus.getDefault().post(rightEvent);
                // No answer here; the receiver of rightEvent answers through the function it
                // carries.
                break;
            case "biz.navigation.goBack":
                EventBus.getDefault().post(new H5BackEvent());
                answer(function, 0, "成功", null);
                break;
            case "biz.navigation.close":
                // The answer is sent before the close event is posted, so the reply goes out
                // before any subscriber handles the close.
                answer(function, 0, "成功", null);
                EventBus.getDefault().post(new H5CloseEvent());
                break;
            case "biz.util.share":
                // The share board answers through the function once the user has chosen.
                H5ShareBean shareBean = new H5ShareBean();
                shareBean.setTitleStr(params.optString("title"));
                shareBean.setContentStr(params.optString("content"));
                shareBean.setShareUrlStr(params.optString("url"));
                shareBean.setImageStr(params.optString("image"));
                shareBean.setText(params.optString("text"));
                shareBean.setType(params.optString("type"));
                H5ShareEvent shareEvent = new H5ShareEvent();
                shareEvent.setH5ShareBean(shareBean);
                shareEvent.setmCallBackFunction(function);
                EventBus.getDefault().post(shareEvent);
                // No answer here; the share board answers once the user has chosen.
                break;
            case "biz.user.get":
                getUser(function);
                break;
            case "biz.alipay.auth":
                Alipayauth auth = new Alipayauth();
                auth.setCallBackFunction(function);
                EventBus.getDefault().post(auth);
                // Like share, the Alipay sign-in answers later through the function in the event.
                break;
            case "biz.alipay.pay":
                EventBus.getDefault().post(new AlipayOrderEvent(params.optString("orderStr"),
                        params.optString("redirectUrl"), params.optString("orderId"),
                        params.optBoolean("isCancelDo", true)));
                answer(function, 0, "成功", null);
                break;
            case "biz.wechat.pay":
                EventBus.getDefault().post(new AppInfo2(params.optString("appId"), params.optString("partnerId"),
                        params.optString("prepayId"), params.optString("nonceStr"), params.optString("timeStamp"),
                        params.optString("package"), params.optString("sign"), params.optString("redirectUrl")));
                answer(function, 0, "成功", null);
                break;
            case "biz.wechat.launchMiniProgram":
                EventBus.getDefault().post(new ItemInfo(params.optString("userName"), params.optString("path"),
                        params.optInt("miniprogramType", 0)));
                answer(function, 0, "成功", null);
                break;
            default:
                // The module gets the whole call text, method included, not just params.
                invokeModule(method, data, function);
                break;
        }
    }

    /** The signed-in user, or code 1 when nobody is signed in. */
    private void getUser(CallBackFunction function) {
        // A guest counts as signed out, and the page gets code 1 with no data.
        if (UserManager.getInstance().isGuest()) {
            answer(function, 1, "未登录", null);
            return;
        }
        JSONObject user = new JSONObject();
        try {
            user.put("userId", UserManager.getInstance().getUserId());
            // Each stored value defaults to "", so a missing token or profile field reaches the
            // page as an empty string.
            user.put("token", PrefsUtils.getString("user_token", ""));
            user.put("mobile", PrefsUtils.getString("user_mobile", ""));
            user.put("nickName", PrefsUtils.getString("user_nickname", ""));
            user.put("avatar", PrefsUtils.getString("user_icon_path", ""));
            answer(function, 0, "成功", user);
        } catch (JSONException e) {
            answer(function, 1, "失败", null);
        }
    }

    /**
     * Maps "group.module.api" to a public method api(String, CallBackFunction) on class PACKAGE +
     * group + "." + Module. For example, "device.screen.x" calls x on
     * com.torratix.hybridengine.device.Screen. The called method is expected to answer through
     * function itself.
     */
    private void invokeModule(String method, String data, CallBackFunction function) {
        String[] parts = method.split("\\.");
        // Only exactly three dot-separated parts are accepted. "biz.map" and "a.b.c.d" both get
        // code 1.
        if (parts.length != 3) {
            answer(function, 1, "不支持的接口", null);
            return;
        }
        String className = PACKAGE + parts[0] + "." + parts[1].substring(0, 1).toUpperCase(Locale.ROOT)
                + parts[1].substring(1);
        try {
            Object module = modules.get(className);
            Class<?> type = Class.forName(className);
            // A module is built once with the (BridgeWebView, Context) constructor. It is cached
            // only if construction succeeds, so a failed constructor is tried again on the next
            // call.
            if (module == null) {
                module = type.getConstructor(BridgeWebView.class, Context.class).newInstance(mWebView, mContext);
                modules.put(className, module);
            }
            // getMethod finds only public methods whose parameters are exactly (String,
            // CallBackFunction); any other signature counts as unsupported.
            Method api = type.getMethod(parts[2], String.class, CallBackFunction.class);
            api.invoke(module, data, function);
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            answer(function, 1, "不支持的接口", null);
        } catch (InvocationTargetException e) {
            Logger2.logWarn("JsManager", method + " failed: " + e.getCause());
            answer(function, 1, "失败", null);
        }
    }

    /**
     * A null function means the call wants no answer. In that case nothing is built or sent.
     */
    private static void answer(CallBackFunction function, int code, String msg, JSONObject data) {
        if (function != null) {
            function.onCallBack(new ResultCallBack().onResultCallBack(code, msg, data));
        }
    }
}
