package com.torratix.sdk.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torratix.buslinedetail.Start;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.sdk.floatview.service.FloatWindowService;
import com.torratix.sdk.floatview.view.FloatLayout;
import com.torratix.user.ui.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.analytics.RouteNavigator;
import app.util2.PrefsUtils;
import testsupport.App;
import testsupport.AppTest;

/**
 * Float view job: the floating window service shows its bus line view over the app; leaving a
 * line's screen starts it with that line's next buses, a tap opens that line with no window over
 * it, and the settings switch hides it; the home key takes it away, and coming back to the app
 * brings it back.
 */
public class FloatWindowTest extends AppTest {

    private static List<FloatLayout> floatViews() {
        WindowManager wm = (WindowManager) App.app().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm);
        List<FloatLayout> found = new ArrayList<>();
        for (View v : shadow.getViews()) {
            if (v instanceof FloatLayout) {
                found.add((FloatLayout) v);
            }
        }
        return found;
    }

    private static void pressHome() {
        App.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        App.idle();
    }

    @Test
    public void homeKeyHidesTheFloatWindowAndReturningShowsIt() {
        App.acceptAgreement();
        Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        App.idle();
        FloatViewManager.getInstance().setMessage("1路 还有2站");

        List<FloatLayout> shown = floatViews();
        assertEquals(1, shown.size());
        TextView info = shown.get(0).findViewById(R.id.tv_bus_info);
        assertEquals("1路 还有2站", info.getText().toString());

        pressHome();
        assertTrue("home key removes the float view", floatViews().isEmpty());

        // Back in the app: any ordinary screen coming to the front puts the view back.
        FloatViewManager.getInstance().reattach();
        assertEquals(1, floatViews().size());
    }

    @Test
    public void leavingALineShowsItsNextBusesAndTheSettingHidesThem() {
        Start.toMain();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId("101");
        info.setBuslineName("1路");
        RouteNavigator.openBusLineDetail(info);
        App.clickId(App.followTo(BuslineDetailActivity.class.getName(), 10_000), "ifv_back");
        // Android starts the service the screen asked for
        Intent started = Shadows.shadowOf(App.app()).getAllStartedServices().stream()
                .filter(i -> FloatWindowService.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().orElseThrow(AssertionError::new);
        Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
        // the window this service shows (the earlier tests' windows stay in the shadow's list)
        FloatLayout window = floatViews().get(floatViews().size() - 1);
        TextView busInfo = window.findViewById(R.id.tv_bus_info);
        assertTrue(App.waitFor(() -> busInfo.getText().toString().startsWith("1路 "), 10_000));
        // the moving bus beside the text plays
        android.widget.ImageView bus = window.findViewById(R.id.iv_gif);
        assertTrue("the bus picture shows", App.waitFor(() -> bus.getDrawable() != null, 5_000));
        // a tap on the window opens that line again
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        BuslineDetailActivity line = (BuslineDetailActivity) App.next(10_000);
        assertTrue(App.waitFor(() -> App.visibleText(line).contains("1路"), 10_000));
        // the window does not stand over the line it tracks, once the line's route has come
        assertTrue(App.waitFor(() -> !floatViews().contains(window), 10_000));

        RouteNavigator.openSystemSetting();
        SystemSettingActivity settings = (SystemSettingActivity) App.followTo(SystemSettingActivity.class.getName(), 10_000);
        assertTrue(floatViews().contains(window));
        App.click(settings.mSVShow.mSwitch);
        assertTrue(!floatViews().contains(window));
    }

    @Test
    public void homeKeyLeavesTheWindowWhenShownInBackground() {
        PrefsUtils.putBoolean("floatview_show_background", true);
        Robolectric.buildService(FloatWindowService.class).create();
        App.idle();

        pressHome();

        assertEquals(1, floatViews().size());
    }
}
