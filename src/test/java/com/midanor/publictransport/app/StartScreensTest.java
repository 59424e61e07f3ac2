package com.midanor.publictransport.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import testsupport.App;
import testsupport.AppTest;

/**
 * Starts the app from its launcher against the stub server and, for each screen it reaches,
 * saves a PNG under target/screens (system property screens.dir) and prints its visible text:
 * the splash with the agreement and its confirmation, then the main screen on each of its tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreensTest extends AppTest {

    @Test
    public void tourOfTheStart() {
        Activity splash = App.launch();
        App.screen(splash, "01-splash-agreement");
        App.clickText(splash, "同意");
        App.screen(splash, "02-splash-agreement-again");
        App.clickText(splash, "同意并继续");

        Activity next = App.next(20000);
        App.idleFor(1000); // (its pictures load off the main thread)
        App.screen(next, "03-after-splash");
        if (StartTest.GUIDE.equals(next.getClass().getName())) {
            App.clickId(next, "dstv_experience");
        }
        Activity main = StartTest.MAIN.equals(next.getClass().getName()) ? next : App.followTo(StartTest.MAIN, 20000);
        App.idleFor(500);
        App.screen(main, "04-main-ride");
        String[] tabs = {"rb_transfer", "rb_carbon", "rb_more", "rb_ride"};
        String[] names = {"05-main-transfer", "06-main-carbon", "07-main-more", "08-main-ride-again"};
        for (int i = 0; i < tabs.length; i++) {
            App.clickId(main, tabs[i]);
            App.idleFor(300);
            App.screen(main, names[i]);
        }
        assertEquals(StartTest.MAIN, App.current().getClass().getName());
    }
}
