package com.torratix.buslinedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.ui.view.MarqueeLayout;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.util2.PrefsUtils;
import stubserver.StubServer;
import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The bus line detail's own jobs beside the common ones: a line favourite kept by the server, the
 * first-time tip over the stop strip, a closed notice that stays closed, and the title tapped
 * quickly six times, which shows each bus's id in the real-time rows.
 */
public class LineDetailRestoredJobsTest extends AppTest {

    /** The stub data's user with no favourites yet. */
    private static final String MOBILE = "13900139000";

    @Test
    public void aLineFavouriteIsKeptByTheServer() throws Exception {
        BuslineDetailActivity line = BuslineDetailTest.openLine("101", true);
        signIn();
        TextView collection = line.findViewById(R.id.tv_collection);
        // The stub user for MOBILE has no favourites yet, so the label starts in its plain state.
        assertEquals("收藏", collection.getText().toString());

        App.click(collection);
        // The label change is polled for up to 10 s because it does not follow the tap at once;
        // afterwards the stub server's own record for MOBILE must hold exactly one entry, with
        // routeId 101.
        assertTrue(App.waitFor(() -> "已收藏".contentEquals(collection.getText()), 10000));
        JsonArray kept = UserRoutes.userByMobile(MOBILE).getAsJsonArray("favourites");
        assertEquals(1, kept.size());
        assertEquals("101", kept.get(0).getAsJsonObject().get("routeId").getAsString());

        // The line opened again shows the favourite the server keeps, and takes it off there.
        line.finish();
        // reopen waits only for the stops, so the favourite label is awaited separately.
        BuslineDetailActivity again = reopen("101");
        TextView collectionAgain = again.findViewById(R.id.tv_collection);
        assertTrue(App.waitFor(() -> "已收藏".contentEquals(collectionAgain.getText()), 10000));
        App.click(collectionAgain);
        assertTrue(App.waitFor(() -> "收藏".contentEquals(collectionAgain.getText()), 10000));
        // The second tap removes the favourite on the server too: the favourites array drops back
        // to 0 entries.
        assertEquals(0, UserRoutes.userByMobile(MOBILE).getAsJsonArray("favourites").size());
    }

    @Test
    public void theFirstTimeTipShowsOnceAndATapClosesIt() {
        BuslineDetailActivity line = BuslineDetailTest.openLine("101", false);
        // The tip is a PopupWindow kept in a private field, so the test polls until the field is
        // set and the window is showing; the preference flag the reopen relies on is already set
        // at that point.
        assertTrue(App.waitFor(() -> tip(line) != null && tip(line).isShowing(), 10000));
        assertTrue(PrefsUtils.getBoolean("is_showed_line_new_tip", false));
        PopupWindow tip = tip(line);
        assertTrue(tip.getContentView().findViewById(R.id.iv_tip_one).isShown());
        // A tap on the tip's content view dismisses the window.
        App.click(tip.getContentView());
        assertFalse(tip.isShowing());

        line.finish();
        BuslineDetailActivity again = reopen("101");
        // The reopened screen gets 500 ms of idle time, long enough for a tip to appear; the field
        // staying null shows the tip was never created.
        App.idleFor(500);
        assertNull(tip(again));
    }

    @Test
    public void sixQuickTapsOnTheTitleShowTheBusIds() {
        BuslineDetailActivity line = BuslineDetailTest.openLine("101", true);
        View rows = line.findViewById(R.id.fl_real_time);
        // Waits until the real-time rows carry stop text, then checks that no row holds ":101-"
        // yet; the shown text is the failure message.
        assertTrue(App.waitFor(() -> shownTexts(rows).contains("站"), 10000));
        assertFalse(shownTexts(rows), shownTexts(rows).contains(":101-"));

        View title = line.findViewById(R.id.tv_headerTitle);
        // Six clicks in a row with no idle between them, so they count as quick taps.
        for (int i = 0; i < 6; i++) {
            App.click(title);
        }
        assertTrue(shownTexts(rows), App.waitFor(() -> shownBusId(line, shownTexts(rows)), 10000));
    }

    @Test
    public void aClosedNoticeStaysClosed() {
        BuslineDetailActivity line = BuslineDetailTest.openLine("101", true);
        MarqueeLayout notice = line.findViewById(R.id.marqueeLayout);
        assertTrue(App.waitFor(notice::isShown, 10000));
        App.click(notice.findViewById(R.id.iv_close));
        assertFalse(notice.isShown());

        line.finish();
        BuslineDetailActivity again = reopen("101");
        MarqueeLayout noticeAgain = again.findViewById(R.id.marqueeLayout);
        // The notice arrives again, and the screen keeps it hidden.
        assertTrue(App.waitFor(() -> noticeAgain.notice != null, 10000));
        assertFalse(noticeAgain.isShown());
    }

    /** Whether a real-time row shows one of the line's buses by its id. */
    private static boolean shownBusId(BuslineDetailActivity line, String text) {
        // Walks every stop and every bus on it; one ":" directly followed by any bus id returns
        // true at once, while text with no such pair, or stops with no buses, end in false.
        for (StopsBean stop : BuslineDetailTest.stops(line)) {
            for (BusesBean bus : stop.getBuses()) {
                if (text.contains(":" + bus.getBusId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of the shown text views under root, wherever they lie on the screen. */
    private static String shownTexts(View root) {
        // Depth-first: a shown TextView adds its text and a newline, and a shown ViewGroup adds
        // its children in order; a hidden view adds nothing and stops the descent, since isShown
        // also requires every ancestor to be visible.
        StringBuilder out = new StringBuilder();
        if (root.isShown() && root instanceof TextView) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static BuslineDetailActivity reopen(String routeId) {
        // Idles first so the finished activity settles before the next one opens; App.next takes
        // the newly opened activity, which is returned only once its stops are loaded.
        App.idle();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId(routeId);
        info.setBuslineName("1路");
        RouteNavigator.openBusLineDetail(info);
        BuslineDetailActivity line = (BuslineDetailActivity) App.next(10000);
        assertTrue(App.waitFor(() -> BuslineDetailTest.stops(line) != null, 10000));
        return line;
    }

    private static PopupWindow tip(BuslineDetailActivity line) {
        try {
            // Returns null when the tip was never created; a missing field or an access failure
            // becomes an AssertionError, so the test fails instead of reading null.
            java.lang.reflect.Field f = BuslineDetailActivity.class.getDeclaredField("tipDialog");
            f.setAccessible(true);
            return (PopupWindow) f.get(line);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the user in with an SMS code, as the login screen does. */
    private static void signIn() throws Exception {
        post("user/account/sendLoginVerifyCode", "mobile=" + MOBILE);
        // The verification code comes from the stub's record for MOBILE, set by the first request;
        // the answer is parsed as PersonInfo and saved as the app's user, and the stub must then
        // report a signed-in user.
        String answer = post("user/account/loginByVerifyCode", "mobile=" + MOBILE + "&verifyCode=" + UserRoutes.smsCode(MOBILE));
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(answer, PersonInfo.class));
        assertNotNull(UserRoutes.signedIn());
    }

    private static String post(String path, String form) throws Exception {
        // The URL is built from StubServer.start().baseUrl() on each call, and the form is written
        // as UTF-8; getInputStream throws on an HTTP error status, so a refused request fails the
        // test instead of returning a body.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
