package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.guide.ui.GuideActivity;

import org.junit.Test;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * The first-run guide: its pages are the app's guide images, and the experience button marks it
 * shown, so the start does not show it again.
 */
public class GuideTest extends AppTest {

    @Test
    public void theExperienceButtonMarksTheGuideShown() {
        assertTrue(AppConfig.getInstance().shouldShowGuide());
        ARouter.getInstance().build(RouteNavigator.ROUTE_GUILD).navigation();
        GuideActivity guide = (GuideActivity) App.followTo(GuideActivity.class.getName(), 10_000);
        assertEquals(AppConfig.getInstance().getGuideImages().size(),
                guide.guideView.viewpager.getAdapter().getCount());
        assertEquals(AppConfig.getInstance().getGuideImages().size(), guide.guideView.indicatorView.count);

        App.click(guide.guideView.dstvExperience);
        assertFalse(AppConfig.getInstance().shouldShowGuide());
    }
}
