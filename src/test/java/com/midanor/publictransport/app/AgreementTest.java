/*
 * Launches the splash with App.launch and answers its agreement dialogs by clicking their visible
 * texts; the "show_agreement" preference is true once accepted and stays false on every decline
 * path. Accepting before launch means the splash opens no dialog. The link tests take the next
 * started screen within 10 s and check its class, and for the agreement link also its bridge_url
 * extra.
 */
package com.midanor.publictransport.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;

import java.util.List;

import testsupport.App;
import testsupport.AppTest;

/**
 * The first-run agreement on the launcher (splash): declining closes the app, declining its
 * confirmation goes back to it, its user agreement link opens that page on the app's server, its
 * basic-service link opens the basic service, and once accepted it is not asked again.
 */
public class AgreementTest extends AppTest {

    @Test
    public void agreementOnceAcceptedIsNotShownAgain() {
        // Stores the acceptance before the splash starts, so the splash finds it already given.
        App.acceptAgreement();
        Activity splash = App.launch();
        assertNull("no agreement dialog once accepted", App.topDialog());
        // Resuming the splash again does not ask either.
        App.idleFor(200);
        assertNull(App.topDialog());
        // The stored flag is what marks the agreement as accepted.
        assertTrue(App.prefs().getBoolean("show_agreement", false));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        Activity splash = App.launch();
        App.clickText(splash, "不同意");
        // Declining finishes the splash and leaves the flag false, so the next launch asks again.
        assertTrue(splash.isFinishing());
        assertFalse(App.prefs().getBoolean("show_agreement", false));
    }

    @Test
    public void decliningTheSecondConfirmationReturnsToTheAgreement() {
        Activity splash = App.launch();
        // The first click brings up the confirmation; declining that leaves exactly one dialog,
        // the agreement with its accept text.
        App.clickText(splash, "同意");
        App.clickText(splash, "暂不同意");
        List<Dialog> showing = App.dialogs();
        assertEquals(1, showing.size());
        assertTrue(App.texts(showing.get(0).getWindow().getDecorView()).contains("同意"));
        assertFalse(splash.isFinishing());
        assertFalse(App.prefs().getBoolean("show_agreement", false));
    }

    @Test
    public void theAgreementsLinkOpensTheUserAgreementOnTheAppsServer() {
        Activity splash = App.launch();
        App.clickLink(splash, "《用户服务协议》");
        Activity page = App.next(10000);
        assertNotNull("the agreement's page opened", page);
        assertEquals("com.torratix.hybridengine.BridgeActivity", page.getClass().getName());
        // The page's address is the stub server's base URL followed by h5/agreement.html.
        assertEquals(server().baseUrl() + "h5/agreement.html", page.getIntent().getStringExtra("bridge_url"));
    }

    @Test
    public void theConfirmationsBasicServiceLinkOpensTheBasicService() {
        Activity splash = App.launch();
        App.clickText(splash, "同意");
        // Taking only the basic service opens that screen but still leaves the agreement
        // unaccepted.
        App.clickText(splash, "仅使用基础服务");
        Activity basic = App.next(10000);
        assertNotNull("the basic service screen opened", basic);
        assertEquals("com.torratix.ride_ui.ui.basic.BasicServiceActivity", basic.getClass().getName());
        assertFalse(App.prefs().getBoolean("show_agreement", false));
    }
}
