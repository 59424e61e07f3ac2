package com.torratix.buslinedetail;

import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;

import org.robolectric.Shadows;

import testsupport.App;

/**
 * How the bus line tests start: the app from its launcher (agreement accepted, location and phone
 * permissions granted, the device's location service bound) through the first-run guide to the
 * main screen, from where each test opens its screen as the app's own taps do.
 */
public final class Start {

    private static final String MAIN = "com.torratix.main.MainActivity";
    private static final String GUIDE = "com.torratix.guide.ui.GuideActivity";

    private Start() {
    }

    public static Activity toMain() {
        Shadows.shadowOf(App.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        App.bindLocationService();
        App.acceptAgreement();
        App.launch();
        Activity next = App.next(20000);
        assertNotNull("the splash opened nothing", next);
        if (GUIDE.equals(next.getClass().getName())) {
            App.clickId(next, "dstv_experience");
        }
        return MAIN.equals(next.getClass().getName()) ? next : App.followTo(MAIN, 20000);
    }
}
