package advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torratix.app.R;
import com.torratix.app.ui.AdvertActivity;
import com.torratix.dtcommon.bean.StartPageInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.api2.ApiService;
import app.net.ApiClient;
import testsupport.App;
import testsupport.AppTest;

/**
 * Advert job, from the advert route on: the ad screen shows the start-page advert the server names
 * for today (as the splash hands it over) and tapping it opens the page the advert links to.
 */
public class AdvertRouteTest extends AppTest {

    @Test
    public void advertScreenShowsTheServersAdvertAndItsClickOpensItsPage() {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        StartPageInfo startPage = ApiClient.getInstance().createService(ApiService.class).getStartPage().blockingFirst();
        assertNotNull("the server names an advert for today", startPage.getItem());

        RouteNavigator.openAdvert("", startPage.getItem(), false, null);
        Intent[] found = new Intent[1];
        App.waitFor(() -> (found[0] = App.nextStartedIntent()) != null, 3000);
        Activity advert = App.start(found[0]);
        assertEquals(AdvertActivity.class, advert.getClass());

        TextView skip = advert.findViewById(R.id.tv_skip);
        assertTrue(skip.getText().toString().startsWith("跳过广告"));
        ShadowActivity shadow = shadowOf(advert);
        while (shadow.getNextStartedActivityForResult() != null) {
            // nothing but the click may count
        }
        App.click(advert.findViewById(R.id.rl_root));

        // The router passes the interceptors on a worker thread before it starts the page.
        App.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 3000);
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertNotNull("the advert's click opens its page", opened);
        assertEquals(server().baseUrl() + "stub/advert/splash.html", opened.intent.getStringExtra("bridge_url"));
    }
}
