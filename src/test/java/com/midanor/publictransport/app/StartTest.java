package com.midanor.publictransport.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;


import testsupport.App;
import testsupport.AppTest;

/**
 * The app starts as its users start it: the launcher (splash) asks once for the agreement, then
 * leads to the main screen with its four tabs.
 */
public class StartTest extends AppTest {

    static final String SPLASH = "com.torratix.app.ui.SplashActivity";
    static final String MAIN = "com.torratix.main.MainActivity";
    static final String GUIDE = "com.torratix.guide.ui.GuideActivity";

    /** From the splash on: the first start of a version shows the guide, whose button opens main. */
    static Activity followToMain() {
        Activity next = App.next(20000);
        assertNotNull("the splash opened nothing", next);
        if (GUIDE.equals(next.getClass().getName())) {
            App.clickId(next, "dstv_experience");
        }
        return MAIN.equals(next.getClass().getName()) ? next : App.followTo(MAIN, 20000);
    }

    @Test
    public void startsFromTheLauncherThroughTheAgreementToTheMainScreen() {
        Activity splash = App.launch();
        assertEquals(SPLASH, splash.getClass().getName());

        // First run: the agreement, then its second confirmation.
        Dialog first = App.topDialog();
        assertNotNull("agreement dialog on first start", first);
        assertTrue(App.texts(first.getWindow().getDecorView()).contains("同意"));
        App.clickText(splash, "同意");
        Dialog second = App.topDialog();
        assertNotNull("second agreement dialog", second);
        assertTrue(second != first);
        App.clickText(splash, "同意并继续");
        assertTrue(App.prefs().getBoolean("show_agreement", false));

        Activity main = followToMain();
        ViewPager pager = main.findViewById(main.getResources().getIdentifier("vp_container", "id", main.getPackageName()));
        assertEquals(4, pager.getAdapter().getCount());
        String text = App.visibleText(main);
        for (String tab : new String[]{"乘车", "换乘", "碳生活", "我的"}) {
            assertTrue("tab " + tab + " in: " + text, text.contains(tab));
        }
        assertFalse(main.isFinishing());
        // The analytics library starts with its id part and current push and share parts, so it
        // shows the user no error.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));
    }

    @Test
    public void theHomeAdvertShowsWholeAndItsCloseButtonClosesIt() {
        // today the operator runs an activity with a home picture
        server().route("/user/message/getHomeActivities", r -> "{\"result\":0,\"message\":\"\",\"items\":[{\"id\":1,"
                + "\"createTime\":1,\"homeImage\":\"" + server().baseUrl() + "stub/advert/splash.png\"}]}");
        try {
            App.acceptAgreement();
            App.launch();
            Activity main = followToMain();
            View close = main.findViewById(main.getResources().getIdentifier("ifv_close", "id", main.getPackageName()));
            assertTrue("the advert shows", App.waitFor(() -> close != null && App.onScreen(close), 10000));
            android.graphics.Rect shown = new android.graphics.Rect();
            close.getGlobalVisibleRect(shown);
            assertEquals("the whole close button is on the screen", close.getLayoutParams().height, shown.height());
            App.click(close);
            assertFalse(close.isShown());
        } finally {
            stubserver.CarbonRoutes.register(server());
        }
    }
}
