/*
 * Calls DtInterceptor.process directly and records whether it continued or interrupted each
 * postcard. Sign-in is faked through the user_id preference: 42 counts as signed in and 0 as a
 * guest. The results are read right after process returns, so the tests rely on the callback
 * coming before it returns.
 */
package com.torratix.dtcommon.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.torratix.dtcommon.app.BaseApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.util2.PrefsUtils;
import testsupport.AppTest;

/**
 * The route guard every navigation passes: pages for signed-in users stop for guests, and web
 * pages marked DTNeedLogin open without the marker once a user is signed in.
 */
@Config(application = BaseApplication.class)
public class DtInterceptorTest extends AppTest {

    /**
     * Whichever field stays null shows the branch the interceptor did not take.
     */
    static class Result implements InterceptorCallback {
        Postcard continued;
        Throwable interrupted;

        @Override
        public void onContinue(Postcard postcard) {
            continued = postcard;
        }

        @Override
        public void onInterrupt(Throwable exception) {
            interrupted = exception;
        }
    }

    private static Result run(Postcard postcard) {
        Result result = new Result();
        new DtInterceptor().process(postcard, result);
        return result;
    }

    @Test
    public void signedInUsersPassAndMarkedWebPagesLoseTheMarker() {
        PrefsUtils.putInt("user_id", 42);
        Postcard favourites = new Postcard("/user/favourit", "user");
        assertSame(favourites, run(favourites).continued);

        Postcard web = new Postcard("/hybridengine/bridge", "hybridengine")
                .withString("bridge_url", "https://h5.example/coin?city=3301DTNeedLogin&from=app");
        Result result = run(web);
        assertSame(web, result.continued);
        // Everything from the marker on is cut: city=3301DTNeedLogin&from=app becomes city=3301,
        // so the later from=app parameter is lost as well.
        assertEquals("https://h5.example/coin?city=3301", web.getExtras().getString("bridge_url"));
    }

    @Test
    public void guestsAreStoppedOnlyWhereAUserIsNeeded() {
        PrefsUtils.putInt("user_id", 0);
        Result favourites = run(new Postcard("/user/favourit", "user"));
        assertNull(favourites.continued);
        assertEquals(true, favourites.interrupted != null);

        // Without the marker, a web page opens for a guest and its URL is left as it was.
        Postcard plainWeb = new Postcard("/hybridengine/bridge", "hybridengine")
                .withString("bridge_url", "https://h5.example/news");
        assertSame(plainWeb, run(plainWeb).continued);
        assertEquals("https://h5.example/news", plainWeb.getExtras().getString("bridge_url"));

        // A bridge route with no bridge_url at all does not continue for a guest.
        Result noUrl = run(new Postcard("/hybridengine/bridge", "hybridengine"));
        assertNull(noUrl.continued);

        // A route the guard does not check passes for a guest.
        Postcard other = new Postcard("/transfer/transfer", "transfer");
        assertSame(other, run(other).continued);
    }
}
