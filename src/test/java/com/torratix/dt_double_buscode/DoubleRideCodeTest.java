package com.torratix.dt_double_buscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torratix.carbon.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.data.AppConfigManager;
import stubserver.PayRoutes;
import stubserver.StartRoutes;
import stubserver.StubServer;
import testsupport.App;
import testsupport.AppTest;

/**
 * The double ride code (/doubleBusCode/code): the ride code page the app opens when the city's
 * setting "busQrCode" names the double code (busCodeType 3). Its first page is the app's own
 * ride code, drawn as a QR code from the code the server issues and renewed on a tap; with no
 * ride code opened, the page offers to receive the card, which leads to the receive-card page.
 */
public class DoubleRideCodeTest extends AppTest {

    @Before
    public void doubleCodeCity() throws Exception {
        PayRoutes.reset();
        // The operator sets this city's ride code to the double code.
        for (JsonElement e : StubServer.data("start.json").getAsJsonObject().getAsJsonArray("globalConfig")) {
            JsonObject setting = e.getAsJsonObject();
            if ("busQrCode".equals(setting.get("mainType").getAsString())) {
                JsonObject config = JsonParser.parseString(setting.get("config").getAsString()).getAsJsonObject();
                config.addProperty("busCodeType", 3);
                StartRoutes.setConfig("busQrCode", config.toString());
            }
        }
        // The ride-code gateway reads the server setting when it calls (see RideCodeTest).
        System.setProperty(BASE_URL_PROPERTY, server().baseUrl());
        // The app has fetched its global settings before the user gets here.
        App.fetchSettings();
        assertTrue(App.waitFor(() -> new AppConfigManager().queryLatestByMainType("busQrCode") != null
                && new AppConfigManager().queryLatestByMainType("busQrCode").getConfig().contains("\"busCodeType\":3"), 10_000));
    }

    @After
    public void letCallsLand() {
        App.idleFor(1500);
        StartRoutes.resetConfig();
    }

    @Test
    public void showsTheIssuedCodeAndRenewsItOnATap() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        App.openRideCode(userId);

        RouteNavigator.openBusCodePay();
        DoubleBusCodeActivity screen = (DoubleBusCodeActivity) App.followTo(DoubleBusCodeActivity.class.getName(), 10_000);
        // The screen asks for the code as it is made and again as it shows: let both answers land.
        assertTrue(App.waitFor(() -> qrText(screen) != null && PayRoutes.issuedCodes(userId).contains(qrText(screen)), 10_000));
        App.idleFor(1500);
        String first = qrText(screen);
        assertTrue(PayRoutes.issuedCodes(userId).contains(first));
        assertEquals(screen.qrCodeView, screen.mContentLayout.getChildAt(0));

        // A tap on the own code shows a new code the server issues.
        int issued = PayRoutes.issuedCodes(userId).size();
        App.click(screen.qrCodeImage);
        assertTrue(App.waitFor(() -> PayRoutes.issuedCodes(userId).size() > issued && qrText(screen) != null
                && PayRoutes.issuedCodes(userId).indexOf(qrText(screen)) >= issued, 10_000));
        assertNotEquals(first, qrText(screen));
    }

    @Test
    public void withNoRideCodeOpenedLeadsToReceivingTheCard() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        assertTrue(PayRoutes.authenticate(userId, "李四", "11010519491231002X"));
        // The user is in the app (its main screen) when opening the ride code. The ride code reads
        // the city's setting as it comes to the front, and the app rewrites its settings (all rows
        // dropped, then written again) when it comes to the front itself: open it from the running
        // app once those settings have landed.
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        App.launchTo("com.torratix.main.MainActivity", 20_000);
        App.idleFor(1500);

        RouteNavigator.openBusCodePay();
        DoubleBusCodeActivity screen = (DoubleBusCodeActivity) App.followTo(DoubleBusCodeActivity.class.getName(), 10_000);
        // No own ride code: the page turns to the Alipay code, which asks to be authorised first.
        assertTrue(App.waitFor(() -> "10001".equals(PayRoutes.lastAnswer(userId))
                && screen.mContentLayout.getChildCount() == 1
                && screen.mContentLayout.getChildAt(0) == screen.authorizeView, 10_000));
        App.idleFor(1500);

        // Back on the own code: the page offers to receive the card.
        App.clickId(screen, "iv_change_buscode");
        assertTrue(App.waitFor(() -> screen.mContentLayout.getChildCount() == 1
                && screen.mContentLayout.getChildAt(0) == screen.collarCardView, 10_000));
        // the equities' lines read on the code's card
        int card = ((android.graphics.drawable.GradientDrawable) screen.aboveBg.getDrawable()).getColor().getDefaultColor();
        android.widget.TextView line = screen.recyclerFun.getChildAt(0).findViewById(com.example.dt_double_buscode.R.id.tv_buscode_des);
        assertEquals("本月乘车满5次", line.getText().toString());
        assertTrue(App.onScreen(line));
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(line.getCurrentTextColor(), card) >= 2);

        // Receiving it opens the receive-card page of the city's setting.
        App.click(screen.collarCardButton);
        Intent[] started = new Intent[1];
        assertTrue(App.waitFor(() -> (started[0] = App.nextStartedIntent()) != null, 10_000));
        assertNotNull(started[0].getComponent());
        assertEquals("com.torratix.hybridengine.BridgeActivity", started[0].getComponent().getClassName());
        assertTrue(started[0].getStringExtra(RouteNavigator.KEY_BRIDGE_URL).endsWith(server().baseUrl() + "stub/pay/receive.html"));
    }

    @Test
    public void aCodeWhoseLoginWasLeftShowsOnALaterReturn() throws Exception {
        // A guest opens the double code: it asks for a login, and the guest backs out.
        RouteNavigator.openBusCodePay();
        DoubleBusCodeActivity screen = (DoubleBusCodeActivity) App.followTo(DoubleBusCodeActivity.class.getName(), 10_000);
        Intent[] login = new Intent[1];
        assertTrue(App.waitFor(() -> (login[0] = App.loginAsked()) != null, 10_000));
        App.backOutOfLogin(login[0]);
        // The login page closes and the code comes back.
        App.leaveAndReturn();
        // Later the user signs in and opens the ride code elsewhere, then comes back: the code shows.
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        App.openRideCode(userId);
        App.leaveAndReturn();
        assertTrue(App.waitFor(() -> qrText(screen) != null && PayRoutes.issuedCodes(userId).contains(qrText(screen)), 10_000));
    }

    /** The text of the QR code on screen; null when none can be read. */
    private static String qrText(DoubleBusCodeActivity screen) {
        return App.qrText(screen.qrCodeImage);
    }
}
