package com.torratix.buscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torratix.buscode.ui.PayBusCodeActivity;
import com.torratix.carbon.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.analytics.RouteNavigator;
import app.data.AppConfigManager;
import app.analytics.UserManager;
import stubserver.PayRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The ride code (the main screen's pay button, /busCode/pay): with no ride code opened the screen
 * offers to receive the card; once the user has opened it, the screen shows a QR code made from
 * the code the server issues, and renews it.
 */
public class RideCodeTest extends AppTest {

    /** Each test starts from the stub server's data: no ride code opened, no real name recorded. */
    @Before
    public void resetPayServer() {
        PayRoutes.reset();
        // The ride-code gateway and the real-name SDK read the server setting when they call:
        // point it at this sandbox's server, the one the app's ApiClient was built with.
        System.setProperty(BASE_URL_PROPERTY, server().baseUrl());
        // The app has fetched its global settings before the user gets here.
        App.fetchSettings();
        assertTrue(App.waitFor(() -> new AppConfigManager().queryLatestByMainType("busCodeDefaultMsg") != null, 10_000));
    }

    /** Lets the ride-code screen's calls in flight land while it is still open. */
    @After
    public void letCallsLand() {
        App.idleFor(1500);
    }

    @Test
    public void leadsToOpeningThenShowsAndRenewsTheIssuedCode() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());

        RouteNavigator.openBusCodePay();
        PayBusCodeActivity screen = (PayBusCodeActivity) App.followTo(PayBusCodeActivity.class.getName(), 10_000);
        assertNotNull(screen);
        // No ride code yet: the server answers "no card" and the screen shows the receive-card view.
        assertTrue(App.waitFor(() -> "10001".equals(PayRoutes.lastAnswer(userId))
                && screen.mContentLayout.getChildCount() == 1
                && screen.mContentLayout.getChildAt(0) == screen.collarCardView, 10_000));

        // The user opens the ride code (the receive-card web page), then comes back to the screen.
        App.openRideCode(userId);
        screen.mPresenter.checkTouristStatus();

        assertTrue(App.waitFor(() -> PayRoutes.lastCode(userId) != null && qrText(screen) != null, 10_000));
        String first = qrText(screen);
        assertEquals(PayRoutes.lastCode(userId), first);

        // The code is renewed after the refresh time the server gave (QR_AR_SEC).
        assertTrue(App.waitFor(() -> qrText(screen) != null && !first.equals(qrText(screen)), 15_000));
        assertNotEquals(first, qrText(screen));
        assertEquals(PayRoutes.lastCode(userId), qrText(screen));
    }

    @Test
    public void aCodeWhoseLoginWasLeftAsksAgainOnALaterReturn() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        RouteNavigator.openBusCodePay();
        PayBusCodeActivity screen = (PayBusCodeActivity) App.followTo(PayBusCodeActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> "10001".equals(PayRoutes.lastAnswer(userId)), 10_000));
        App.idleFor(1000);
        // Signed out, the user comes back to the screen: it asks for a login, and the user backs out.
        UserManager.getInstance().logout();
        App.leaveAndReturn();
        android.content.Intent login = App.loginAsked();
        assertNotNull(login);
        App.backOutOfLogin(login);
        // The login page closes and the screen comes back, without asking again at once.
        App.leaveAndReturn();
        assertNull(App.loginAsked());
        // Later the user signs in and opens the ride code elsewhere, then comes back: the code shows.
        SignedIn.signIn();
        App.openRideCode(userId);
        App.leaveAndReturn();
        assertTrue(App.waitFor(() -> qrText(screen) != null && qrText(screen).equals(PayRoutes.lastCode(userId)), 10_000));
    }

    /** The text of the QR code on screen; null when none can be read. */
    private static String qrText(PayBusCodeActivity screen) {
        return App.qrText(screen.qrCodeImage);
    }
}
