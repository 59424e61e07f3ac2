package com.midanor.publictransport.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

import testsupport.AppTest;

/**
 * The app hands ARouter its route tables at start (there is no dex to scan on this host), so the
 * routes of every table in the build resolve.
 */
public class RouteTablesTest extends AppTest {

    @Test
    public void routesOfTheTablesResolveInTheRunningApp() throws Exception {
        // DtApplication.onCreate has run: the app's routes resolve to their activities.
        Postcard main = ARouter.getInstance().build("/main/main");
        LogisticsCenter.completion(main);
        assertEquals("com.torratix.main.MainActivity", main.getDestination().getName());

        Postcard advert = ARouter.getInstance().build("/app/advert_path");
        LogisticsCenter.completion(advert);
        assertEquals("com.torratix.app.ui.AdvertActivity", advert.getDestination().getName());

        Postcard splash = ARouter.getInstance().build("/app/splash");
        LogisticsCenter.completion(splash);
        assertEquals("com.torratix.app.ui.SplashActivity", splash.getDestination().getName());

        // The interceptor service of arouter-api comes from its own tables.
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    }

    @Test
    public void everyTableInTheBuildIsRegistered() {
        int present = 0;
        for (String table : RouteTables.TABLES) {
            try {
                Class.forName(RouteTables.ROUTES + table);
                present++;
            } catch (ClassNotFoundException absent) {
                // a table not in this build
            }
        }
        assertTrue(present >= 4);
        assertEquals(present, RouteTables.register());
    }
}
