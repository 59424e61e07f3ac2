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

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.analytics.AppConfig;
import app.data.AppConfigManager;
import testsupport.App;
import testsupport.AppTest;

/**
 * Advert job: at start the splash shows the advert the server names for today, and tapping it
 * opens the page the advert links to.
 */
public class SplashAdvertTest extends AppTest {

    @Test
    public void splashShowsTodaysAdvertAndItsClickOpensItsPage() {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        // A returning user: an earlier session stored the server's settings (adverts on).
        new AppConfigManager().fetchConfig();
        App.waitFor(() -> new AppConfigManager().queryLatestByMainType("isShowAD") != null, 3000);
        for (Intent i = App.nextStartedIntent(); i != null; i = App.nextStartedIntent()) System.out.println("DBG stale " + i);
        Activity advert = App.launchTo(AdvertActivity.class.getName(), 5000);
        App.idle();

        TextView skip = advert.findViewById(R.id.tv_skip);
        assertTrue(skip.getText().toString().startsWith("跳过广告"));
        assertEquals("http://127.0.0.1/stub/advert/splash.html", ((AdvertActivity) advert).targetUrl);

        ShadowActivity shadow = shadowOf(advert);
        while (shadow.getNextStartedActivityForResult() != null) {
            // drop the splash's own start of this screen
        }
        advert.findViewById(R.id.rl_root).performClick();

        // The router passes the interceptors on a worker thread before it starts the page.
        App.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 3000);
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertNotNull("the advert's click opens its page", opened);
        assertEquals("http://127.0.0.1/stub/advert/splash.html", opened.intent.getStringExtra("bridge_url"));
    }
}
