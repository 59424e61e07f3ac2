package com.torratix.dt_car_yard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torratix.carbon.SignedIn;
import com.torratix.dt_car_yard.ui.yard.activity.CarYardsActivity;
import com.torratix.dt_car_yard.ui.yard.fragment.CarYardsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import app.analytics.RouteNavigator;
import app.data.AppConfigManager;
import com.torratix.dtcommon.app.BaseApplication;
import app.analytics.UserManager;
import stubserver.PayRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The car yards (/car/yards): the server's yards, the first one that is a code of the app's own
 * (not a web page or a mini program) is shown with its interests.
 */
public class CarYardsTest extends AppTest {

    /** Each test starts from the stub server's data: no ride code opened, no real name recorded. */
    @Before
    public void resetPayServer() {
        PayRoutes.reset();
        // The ride-code gateway and the real-name SDK read the server setting when they call:
        // point it at this sandbox's server, the one the app's ApiClient was built with.
        System.setProperty(BASE_URL_PROPERTY, server().baseUrl());
        // The app has fetched its global settings (as every screen does) before the user gets here.
        new AppConfigManager().fetchConfig();
        // (the database session opens off the main thread)
        assertTrue(App.waitFor(() -> BaseApplication.getInstance().getDaoSession() != null
                && new AppConfigManager().queryLatestByMainType("busCodeDefaultMsg") != null, 10_000));
    }

    /** Lets the yard widgets' calls in flight land while the screen is still open. */
    @After
    public void letCallsLand() {
        App.idleFor(1500);
    }

    @Test
    public void showsTheDefaultYardAndItsInterests() throws Exception {
        SignedIn.signIn();
        // The yards' codes need a user whose real name is authenticated.
        assertTrue(PayRoutes.authenticate(String.valueOf(UserManager.getInstance().getUserId()), "李四", "11010519491231002X"));
        // ... and the bus-code yard shows its code once the user has opened the ride code.
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        HttpURLConnection open = (HttpURLConnection) new URL(server().baseUrl() + "qrcode/openCard?userId=" + userId).openConnection();
        assertEquals(200, open.getResponseCode());
        RouteNavigator.openCarYards();
        CarYardsActivity screen = (CarYardsActivity) App.followTo(CarYardsActivity.class.getName(), 10_000);
        assertNotNull(screen);
        CarYardsFragment yards = screen.fragment;
        assertTrue(App.waitFor(() -> "乘车码".equals(yards.yardTitleView.getText().toString()), 10_000));
        assertEquals("10085", yards.currentYardId);
        assertTrue(App.waitFor(() -> yards.equitiesAdapter.getItems().size() == 2, 10_000));
        assertEquals("乘车记录", yards.equitiesAdapter.getItems().get(0).name);
        assertEquals("乘车券", yards.equitiesAdapter.getItems().get(1).name);
    }
}
