package com.torratix.sdk.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torratix.sdk.floatview.service.FloatWindowService;
import com.torratix.sdk.floatview.view.FloatLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.util2.PrefsUtils;
import testsupport.App;
import testsupport.AppTest;

/**
 * Float view job: the floating window service shows its bus line view over the app; the home key
 * takes it away, and coming back to the app brings it back.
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
    public void homeKeyLeavesTheWindowWhenShownInBackground() {
        PrefsUtils.putBoolean2("floatview_show_background", true);
        Robolectric.buildService(FloatWindowService.class).create();
        App.idle();

        pressHome();

        assertEquals(1, floatViews().size());
    }
}
