package com.torratix.hybridengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.socialshare.RxShareActivity;
import com.midanor.socialshare.ui.view.CustomShareBoard;
import com.torratix.carbon.SignedIn;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.Message;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.analytics.RouteNavigator;
import stubserver.CarbonRoutes;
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

    private static CustomShareBoard board() {
        List<View> stack = new ArrayList<>();
        stack.add(App.topDialog().getWindow().getDecorView());
        while (!stack.isEmpty()) {
            View v = stack.remove(0);
            if (v instanceof CustomShareBoard) {
                return (CustomShareBoard) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    stack.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no share board on screen");
    }

    /** Sends one call as the page would and returns the app's answer to it. */
    private static JSONObject call(BridgeWebView webView, String id, String method, String params) throws Exception {
        send(webView, id, method, params);
        JSONObject answer = answer(webView, id);
        if (answer == null) {
            throw new AssertionError("no answer to " + method);
        }
        return answer;
    }

    private static void send(BridgeWebView webView, String id, String method, String params) throws Exception {
        JSONObject data = new JSONObject().put("method", method).put("params", new JSONObject(params));
        JSONObject message = new JSONObject().put("handlerName", "dd.native.call").put("callbackId", id)
                .put("data", data.toString());
        webView.handleMessages("[" + message + "]");
        App.idle();
    }

    /** The app's answer to the page's call id so far, or null. */
    private static JSONObject answer(BridgeWebView webView, String id) {
        for (Message m : webView.getStartupMessage()) {
            if (id.equals(m.getResponseId())) {
                try {
                    return new JSONObject(m.getResponseData());
                } catch (org.json.JSONException e) {
                    throw new AssertionError("not JSON: " + m.getResponseData(), e);
                }
            }
        }
        return null;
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
        assertTrue(App.visibleText(activity).contains("低碳生活"));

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

    @Test
    public void aShareFromThePageIsAnsweredOnceShared() throws Exception {
        SignedIn.signIn();
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RouteNavigator.openBridgeWithPullToRefresh("https://m.transit.example/carbon/life.html", false);
        BridgeActivity activity = (BridgeActivity) App.followTo(BridgeActivity.class.getName(), 10_000);
        BridgeWebView webView = webView(activity);
        int coins = CarbonRoutes.account().coins;

        // A link: the share board opens; once shared to WeChat the page is answered and the server
        // counts the share for carbon coins.
        send(webView, "s1", "biz.util.share", "{\"title\":\"低碳出行\",\"url\":\"https://m.transit.example/carbon/share.html\",\"type\":\"2\"}");
        assertEquals(RxShareActivity.class, App.next(5_000).getClass());
        assertNull(answer(webView, "s1"));
        RecyclerView list = board().recyclerView;
        App.texts(list); // lays the board out as it shows
        App.click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(0, answer(webView, "s1").getInt("code"));
        assertEquals("https://m.transit.example/carbon/share.html", ((UMWeb) ShareAction.lastShare.getMedia()).toUrl());
        assertTrue(App.waitFor(() -> CarbonRoutes.account().coins == coins + 10, 10_000));

        // Plain text goes to WeChat directly, and is answered once shared too.
        send(webView, "s2", "biz.util.share", "{\"text\":\"坐公交，攒碳币\"}");
        assertEquals("坐公交，攒碳币", ShareAction.lastShare.getText());
        assertEquals(0, answer(webView, "s2").getInt("code"));
    }

    /**
     * What the page puts on screen: a right header button under its control answers the page when
     * tapped, a left one calls the page's own function, the page may hide the header, and a
     * confirm dialog answers with the index of the page's button label chosen.
     */
    @Test
    public void theHeaderAndDialogThePageSetsAnswerThePage() throws Exception {
        RouteNavigator.openBridgeWithPullToRefresh("https://m.transit.example/carbon/life.html", false);
        BridgeActivity activity = (BridgeActivity) App.followTo(BridgeActivity.class.getName(), 10_000);
        BridgeWebView webView = webView(activity);

        send(webView, "h1", "biz.navigation.setRight", "{\"text\":\"规则\",\"control\":true}");
        assertEquals(View.VISIBLE, activity.mTvHeaderRight.getVisibility());
        assertEquals("规则", activity.mTvHeaderRight.getText().toString());
        assertNull(answer(webView, "h1"));
        App.click(activity.mTvHeaderRight);
        assertEquals(0, answer(webView, "h1").getInt("code"));

        call(webView, "h2", "biz.navigation.setLeft", "{\"method\":\"onPageBack\"}");
        assertEquals(View.GONE, activity.mIfvBack.getVisibility());
        App.click(activity.mIfvBackOther);
        assertEquals("javascript:onPageBack()", shadowOf(webView).getLastLoadedUrl());

        JSONObject hide = new JSONObject().put("handlerName", "biz.navbar.setVisible")
                .put("data", new JSONObject().put("params", new JSONObject().put("value", false)).toString());
        webView.handleMessages("[" + hide + "]");
        App.idle();
        assertEquals(View.GONE, activity.mHeader.getVisibility());

        send(webView, "h3", "device.notification.confirm",
                "{\"title\":\"提示\",\"message\":\"确定兑换吗？\",\"buttonLabels\":[\"确定\",\"再想想\"]}");
        Activity dialog = App.next(5_000);
        assertNull(answer(webView, "h3"));
        App.clickText(dialog, "再想想");
        assertTrue(App.waitFor(() -> answer(webView, "h3") != null, 5_000));
        assertEquals(1, answer(webView, "h3").getJSONObject("data").getInt("buttonIndex"));
    }

    /**
     * The page's confirm dialog outlasts a configuration change (a language or dark-mode switch)
     * while it shows, and still answers the page.
     */
    @Test
    public void theConfirmDialogOutlastsAConfigurationChange() throws Exception {
        RouteNavigator.openBridgeWithPullToRefresh("https://m.transit.example/carbon/life.html", false);
        BridgeWebView webView = webView((BridgeActivity) App.followTo(BridgeActivity.class.getName(), 10_000));
        send(webView, "c1", "device.notification.confirm",
                "{\"title\":\"提示\",\"message\":\"确定兑换吗？\",\"buttonLabels\":[\"确定\",\"再想想\"]}");
        App.next(5_000);

        Activity dialog = App.recreate();
        assertEquals(1, App.dialogs().size());
        App.clickText(dialog, "确定");
        assertTrue(App.waitFor(() -> answer(webView, "c1") != null, 5_000));
        assertEquals(0, answer(webView, "c1").getJSONObject("data").getInt("buttonIndex"));
    }
}
