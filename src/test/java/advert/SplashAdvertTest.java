package advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torratix.app.R;
import com.torratix.app.ui.AdvertActivity;
import com.torratix.app.ui.BaiduAdvertActivity;
import com.torratix.app.ui.NewAdvertActivity;
import com.torratix.app.ui.SplashActivity;
import com.torratix.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.data.AppConfigManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StartRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * Advert job from the launcher: with the server's settings on (adverts shown), the splash shows
 * the advert the server names for today and tapping it opens the page the advert links to; an ad
 * network's advert opens the new advert screen, whose skip leaves for the main screen; a start
 * page that does not answer within 2 s leaves for the main screen.
 *
 * <p>The splash gives the start page 2 s (an Rx timeout) and the advert counts down in seconds
 * (an Rx interval), both on Rx's computation scheduler. Here that scheduler runs on the main
 * looper, so those seconds are Robolectric's clock: the test moves it on only where it says so
 * and waits for the server's answer without moving it.
 */
public class SplashAdvertTest extends AppTest {

    private static final long WAIT_MS = 10_000;

    @Before
    public void appTimeOnTheMainLooper() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
    }

    private ActivityController<SplashActivity> splash;

    @After
    public void realTimeAgain() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // Stopped, the splash lets the next start fetch the settings again.
        if (splash != null) {
            splash.pause().stop().destroy();
        }
    }

    @Test
    public void splashShowsTodaysAdvertAndItsClickOpensItsPage() {
        startSplash();

        // It asks for the start page and opens the advert the server names.
        Intent started = awaitStarted(App::nextStartedIntent);
        assertNotNull("the splash opens a screen once the start page answers", started);
        Activity shown = App.start(started);
        assertEquals(AdvertActivity.class, shown.getClass());
        AdvertActivity advert = (AdvertActivity) shown;

        TextView skip = advert.findViewById(R.id.tv_skip);
        assertEquals("跳过广告 3", skip.getText().toString());
        assertEquals(server().baseUrl() + "stub/advert/splash.html", advert.targetUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the advert counts down", "跳过广告 2", skip.getText().toString());

        ShadowActivity shadow = shadowOf(advert);
        while (shadow.getNextStartedActivityForResult() != null) {
            // Robolectric lists the splash's start of this screen here too: only the click counts
        }
        App.click(advert.findViewById(R.id.rl_root));

        // The router passes the interceptors on a worker thread before it starts the page.
        ShadowActivity.IntentForResult opened = awaitStarted(shadow::getNextStartedActivityForResult);
        assertNotNull("the advert's click opens its page", opened);
        assertEquals(server().baseUrl() + "stub/advert/splash.html", opened.intent.getStringExtra("bridge_url"));
        assertTrue("the click holds the countdown off the main screen", advert.clickHandled);
    }

    @Test
    public void baidusAdvertScreenGoesOnToTheMainScreenOnceTheUserGrantsItsPermissions() {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        RouteNavigator.openBaiduAdvert("", false, null);
        Activity screen = App.followTo(BaiduAdvertActivity.class.getName(), WAIT_MS);

        // It asks for the permissions it lacks, and the user grants them all.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("the screen asks for the permissions it lacks", asked);
        while (App.nextStartedIntent() != null) {
            // the system's permission request is listed as a started screen: only what follows counts
        }
        shadowOf(App.app()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);

        // The advert (none is served here) is followed by the main screen, not the settings page.
        Intent next = awaitStarted(App::nextStartedIntent);
        assertNotNull("the screen goes on", next);
        assertEquals(MainActivity.class.getName(), String.valueOf(next.getComponent() == null
                ? next.getAction() : next.getComponent().getClassName()));
    }

    @Test
    public void aStartPageSlowerThanTwoSecondsLeavesForTheMainScreen() throws Exception {
        // The server holds its answer to the start page until the test ends.
        CountDownLatch released = new CountDownLatch(1);
        server().route("/app/getStartPage", request -> {
            released.await(WAIT_MS, TimeUnit.MILLISECONDS);
            return "{\"result\":0,\"message\":\"\",\"item\":null}";
        });
        try {
            startSplash();
            // The call gives up after 1 s of real time and the splash after 2 s of its clock,
            // whichever comes first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Intent started = awaitStarted(App::nextStartedIntent);
            assertNotNull("the splash goes on without the start page", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            released.countDown();
            StartRoutes.register(server());
        }
    }

    @Test
    public void anAdNetworksStartPageOpensTheNewAdvertScreenWhoseSkipLeavesForTheMainScreen() {
        // Today's start page is an ad network's (image type 5); location is allowed.
        StartRoutes.setStartPage("imageType", "5");
        shadowOf(App.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            startSplash();
            Intent started = awaitStarted(App::nextStartedIntent);
            assertNotNull("the splash opens a screen once the start page answers", started);
            Activity shown = App.start(started);
            assertEquals(NewAdvertActivity.class, shown.getClass());

            App.click(((NewAdvertActivity) shown).skipView);
            Intent next = awaitStarted(App::nextStartedIntent);
            assertNotNull("skipping opens the main screen", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            StartRoutes.resetStartPage();
        }
    }

    @Test
    public void anAdNetworksStartPageWithoutLocationOpensTheMainScreenAndClosesTheSplash() {
        // Today's start page is an ad network's (image type 5); location is not allowed.
        StartRoutes.setStartPage("imageType", "5");
        try {
            startSplash();
            Intent started = awaitStarted(App::nextStartedIntent);
            assertNotNull("the splash opens a screen once the start page answers", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertTrue("the splash closes once it has opened the main screen", splash.get().isFinishing());
        } finally {
            StartRoutes.resetStartPage();
        }
    }

    /**
     * A start with adverts on: the launcher starts the splash; its onStart asks the server for
     * the app's settings, and they are stored before it resumes and decides what to open.
     */
    private void startSplash() {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        assertEquals(SplashActivity.class.getName(), App.launcherClassName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(App.app(), App.launcherClassName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splash = Robolectric.buildActivity(SplashActivity.class, launcher);
        splash.create().start();
        assertTrue("the server's settings are stored", App.waitFor(
                () -> new AppConfigManager().queryLatestByMainType("isShowAD") != null
                        && new AppConfigManager().queryLatestByMainType("adPercent") != null, WAIT_MS));
        splash.postCreate(null).resume().visible();
    }

    /**
     * Runs what the main thread has due, without moving its clock, until the app starts
     * something (the server's answer and the router's worker come in on other threads).
     */
    private static <T> T awaitStarted(Supplier<T> next) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            App.idle();
            T found = next.get();
            if (found != null || System.currentTimeMillis() >= end) {
                return found;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
