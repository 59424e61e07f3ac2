package com.torratix.hybridengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.torratix.carbon.SignedIn;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.Message;

import org.json.JSONObject;
import org.junit.Test;

import app.analytics.RouteNavigator;
import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * A web page's calls into the app through the JS bridge ("dd.native.call"), sent as the page's
 * bridge script sends them (WebView runs no script here), reach the app's code and are answered
 * back to the page.
 */
public class BridgeTest extends AppTest {

    private static BridgeWebView webView(BridgeActivity activity) {
        ViewGroup frame = activity.flWebView;
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child instanceof BridgeWebView) {
                return (BridgeWebView) child;
            }
        }
        throw new AssertionError("no bridge web view");
    }

    /** Sends one call as the page would and returns the app's answer to it. */
    private static JSONObject call(BridgeWebView webView, String id, String method, String params) throws Exception {
        JSONObject data = new JSONObject().put("method", method).put("params", new JSONObject(params));
        JSONObject message = new JSONObject().put("handlerName", "dd.native.call").put("callbackId", id)
                .put("data", data.toString());
        webView.handleMessages("[" + message + "]");
        App.idle();
        for (Message m : webView.getStartupMessage()) {
            if (id.equals(m.getResponseId())) {
                return new JSONObject(m.getResponseData());
            }
        }
        throw new AssertionError("no answer to " + method);
    }

    @Test
    public void thePagesCallsReachTheAppAndAreAnswered() throws Exception {
        SignedIn.signIn();
        RouteNavigator.openBridgeWithPullToRefresh("https://m.transit.example/carbon/life.html", false);
        BridgeActivity activity = (BridgeActivity) App.followTo(BridgeActivity.class.getName(), 10_000);
        BridgeWebView webView = webView(activity);

        JSONObject user = call(webView, "cb1", "biz.user.get", "{}");
        assertEquals(0, user.getInt("code"));
        assertEquals(UserRoutes.signedIn().get("userId").getAsInt(), user.getJSONObject("data").getInt("userId"));

        JSONObject location = call(webView, "cb2", "biz.map.getLocation", "{}");
        assertEquals(0, location.getInt("code"));
        assertNotNull(location.getJSONObject("data").get("cityCode"));

        JSONObject system = call(webView, "cb3", "device.base.getSystemInfo", "{}");
        assertEquals(0, system.getInt("code"));

        JSONObject unknown = call(webView, "cb4", "device.base.noSuchApi", "{}");
        assertEquals(1, unknown.getInt("code"));

        call(webView, "cb5", "biz.navigation.setTitle", "{\"title\":\"低碳生活\"}");
        assertEquals("低碳生活", activity.mTvHeaderTitle.getText().toString());

        // Pay: the order is signed by the server and paid through Alipay's SDK, which pays nothing
        // here; the page is sent on to its result page with the cancelled status.
        JSONObject pay = call(webView, "cb6", "biz.alipay.pay",
                "{\"orderStr\":\"{\\\"amount\\\":\\\"2.00\\\"}\",\"redirectUrl\":\"https://m.transit.example/pay/result.html?from=app\",\"orderId\":\"O-1\",\"isCancelDo\":true}");
        assertEquals(0, pay.getInt("code"));
        assertTrue(App.waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("payStatus=6001"), 10_000));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://m.transit.example/pay/result.html?from=app&orderId=O-1"));

        call(webView, "cb7", "biz.navigation.close", "{}");
        assertTrue(activity.isFinishing());
    }
}
