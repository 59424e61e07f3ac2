package com.midanor.publictransport.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * The about page (/app/about): the app's name and version, and its version check, which asks the
 * server: on the newest version it says so and opens no update prompt.
 */
public class AboutTest extends AppTest {

    @Test
    public void showsTheAppAndChecksForANewVersion() {
        App.acceptAgreement();
        RouteNavigator.openAbout();
        Activity about = App.next(10000);
        assertNotNull(about);
        assertEquals("com.torratix.app.ui.AboutActivity", about.getClass().getName());
        String text = App.visibleText(about);
        assertTrue(text, text.contains("关于我们"));
        assertTrue(text, text.contains("3.5.13"));

        App.clickText(about, "检查更新");
        assertTrue(App.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull("an update prompt opened", App.next(500));
    }
}
