package com.torratix.carbonlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.torratix.carbon.SignedIn;
import com.torratix.carbonlife.ui.CarbonFragment;
import com.torratix.hybridengine.jsbridge.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The carbon tab: a web page in a bridge web view, whose calls into the app ("dd.native.call")
 * are answered back, as in the hybrid pages.
 */
public class CarbonTabTest extends AppTest {

    @Test
    public void theTabsPageReachesTheApp() throws Exception {
        SignedIn.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarbonFragment tab = new CarbonFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        App.idle();
        assertNotNull(tab.webView);
        assertTrue(tab.webView.getLoadUrl().contains("token="));

        JSONObject data = new JSONObject().put("method", "biz.user.get").put("params", new JSONObject());
        JSONObject call = new JSONObject().put("handlerName", "dd.native.call").put("callbackId", "c1")
                .put("data", data.toString());
        tab.webView.handleMessages("[" + call + "]");
        App.idle();
        JSONObject answer = null;
        for (Message m : tab.webView.getStartupMessage()) {
            if ("c1".equals(m.getResponseId())) {
                answer = new JSONObject(m.getResponseData());
            }
        }
        assertNotNull(answer);
        assertEquals(0, answer.getInt("code"));
        assertEquals(UserRoutes.signedIn().get("userId").getAsInt(), answer.getJSONObject("data").getInt("userId"));
    }
}
