/*
 * Drives the update prompt that main opens for a newer version. version() builds a VersionInfo
 * with one item holding fixed version, notes, importance and the mandatory flag. open() accepts
 * the agreement, routes through RouteNavigator.openAppUpdate, waits for the next activity and
 * asserts it is AppUpdateActivity. The tests then read the prompt's visible text and its close
 * button, looked up by resource name. That button is INVISIBLE for a mandatory update; for an
 * optional one it is VISIBLE and finishes the prompt when clicked.
 */
package com.midanor.publictransport.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.torratix.dtcommon.bean.VersionInfo;

import org.junit.Test;

import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * The update prompt the main screen opens (route /app/app_update_path) when the server knows a
 * newer version: it shows the version, its notes and what is important, and a mandatory update
 * has no close button.
 */
public class UpdatePromptTest extends AppTest {

    /**
     * These texts are exactly what the mandatory test searches the visible text for, so changing
     * one here means changing the assertions too.
     */
    private static VersionInfo version(boolean mustUpdate) {
        VersionInfo.ItemBean item = new VersionInfo.ItemBean();
        item.setVersion("3.6.0");
        item.setDescription("新增实时公交拥挤度");
        item.setImportant("重要更新");
        item.setMustUpdate(mustUpdate);
        VersionInfo info = new VersionInfo();
        info.setItem(item);
        return info;
    }

    private static Activity open(boolean mustUpdate) {
        App.acceptAgreement();
        RouteNavigator.openAppUpdate(version(mustUpdate));
        // App.next waits up to 10000 ms for a newly started activity; null means none opened in
        // time.
        Activity prompt = App.next(10000);
        assertNotNull("the update prompt opened", prompt);
        assertEquals("com.torratix.app.ui.AppUpdateActivity", prompt.getClass().getName());
        return prompt;
    }

    private static View close(Activity prompt) {
        // The id is resolved by name at run time through getIdentifier rather than through an R
        // class.
        return prompt.findViewById(prompt.getResources().getIdentifier("iv_close", "id", prompt.getPackageName()));
    }

    @Test
    public void aMandatoryUpdateShowsItsNotesAndCannotBeClosed() {
        Activity prompt = open(true);
        String text = App.visibleText(prompt);
        assertTrue(text, text.contains("3.6.0"));
        assertTrue(text, text.contains("新增实时公交拥挤度"));
        assertTrue(text, text.contains("重要更新"));
        // INVISIBLE, not GONE: the button is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, close(prompt).getVisibility());
    }

    @Test
    public void anOptionalUpdateCanBeClosed() {
        Activity prompt = open(false);
        assertEquals(View.VISIBLE, close(prompt).getVisibility());
        App.clickId(prompt, "iv_close");
        // Clicking close must finish the prompt, which leaves the user on the screen beneath.
        assertTrue(prompt.isFinishing());
    }
}
