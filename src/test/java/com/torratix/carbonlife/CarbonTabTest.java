/*
 * Exercises the carbon tab's bridge web view in two settings. In the first, the tab sits inside a
 * launched MainActivity, and tabs are switched around a second sign-in to see the loaded URL
 * change its token. In the second, the fragment sits in a bare FragmentActivity host, a bridge
 * call is fed straight into the web view, and the test reads the reply it queues. Both tests call
 * SignedIn.signIn first, so a token is stored before the fragment loads its page.
 */
package com.torratix.carbonlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.torratix.carbon.SignedIn;
import com.torratix.carbonlife.ui.CarbonFragment;
import com.torratix.hybridengine.jsbridge.Message;
import com.torratix.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.analytics.AppConfig;
import app.tabs.TabFragments;
import app.util2.PrefsUtils;

import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The carbon tab: a web page in a bridge web view, whose calls into the app ("dd.native.call")
 * are answered back, as in the hybrid pages; after another user signs in, it loads with their token.
 */
public class CarbonTabTest extends AppTest {

    @Test
    public void afterAnotherUserSignsInTheTabsPageCarriesTheirToken() throws Exception {
        SignedIn.signIn();
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        // The agreement and guide flags are set first, and launchTo then waits for MainActivity
        // itself.
        MainActivity main = (MainActivity) App.launchTo(MainActivity.class.getName(), 20_000);
        App.clickText(main, "碳生活");
        // The same fragment instance is taken from the activity's fragment factory so it can be
        // checked again after the tab switch; its last URL must end with the stored token.
        CarbonFragment tab = (CarbonFragment) main.fragmentFactory.getFragment(TabFragments.TAB_CARBON);
        String first = PrefsUtils.getString("user_token", "");
        assertTrue(Shadows.shadowOf(tab.webView).getLastLoadedUrl().endsWith("&token=" + first));

        // another user signs in on this phone, then comes back to the tab
        App.clickText(main, "我的");
        // The second user signs in while another tab is showing, and returning to the carbon tab
        // must reload the page with the new token.
        SignedIn.signIn("13900139000");
        String second = PrefsUtils.getString("user_token", "");
        assertNotEquals(first, second);
        App.clickText(main, "碳生活");
        assertTrue(Shadows.shadowOf(tab.webView).getLastLoadedUrl().endsWith("&token=" + second));
    }

    @Test
    public void theTabsPageReachesTheApp() throws Exception {
        SignedIn.signIn();
        // A plain Robolectric host tests the fragment without MainActivity; commitNow followed by
        // idle lets the fragment create its web view and start loading.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarbonFragment tab = new CarbonFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        App.idle();
        assertNotNull(tab.webView);
        assertTrue(tab.webView.getLoadUrl().contains("token="));

        JSONObject data = new JSONObject().put("method", "biz.user.get").put("params", new JSONObject());
        // The message has the bridge's queued shape (handlerName, callbackId, and data as a JSON
        // string) and is passed inside a one-element JSON array.
        JSONObject call = new JSONObject().put("handlerName", "dd.native.call").put("callbackId", "c1")
                .put("data", data.toString());
        tab.webView.handleMessages("[" + call + "]");
        App.idle();
        JSONObject answer = null;
        // The reply is found by response id c1; if several match, the last one wins, and if none
        // match, answer stays null and the next check fails.
        for (Message m : tab.webView.getStartupMessage()) {
            if ("c1".equals(m.getResponseId())) {
                answer = new JSONObject(m.getResponseData());
            }
        }
        assertNotNull(answer);
        assertEquals(0, answer.getInt("code"));
        // A code of 0 and the stub's signed-in userId show that biz.user.get reached the app's
        // stored user.
        assertEquals(UserRoutes.signedIn().get("userId").getAsInt(), answer.getJSONObject("data").getInt("userId"));
    }
}
