package com.torratix.dt_car_yard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.inside.service.InsideOperationService;
import com.torratix.carbon.SignedIn;
import com.torratix.dt_car_yard.ui.yard.activity.CarYardsActivity;
import com.torratix.dtcommon.rx.rxpage.RxPageActivity;
import com.torratix.dt_car_yard.ui.yard.fragment.CarYardsFragment;
import com.torratix.dt_car_yard.ui.yard.provider.DtWidgetProvider;
import com.torratix.hybridengine.BridgeActivity;
import com.torratix.dt_car_yard.ui.yard.widget.alipay.ALiPayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import app.analytics.RouteNavigator;
import app.data.AppConfigManager;
import app.analytics.UserManager;
import app.util2.PrefsUtils;
import stubserver.PayRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The car yards (/car/yards): the server's yards, the first one that is a code of the app's own
 * (not a web page or a mini program) is shown with its interests; Alipay's code is authorised and
 * unbound.
 */
public class CarYardsTest extends AppTest {

    /** Each test starts from the stub server's data: no ride code opened, no real name recorded. */
    @Before
    public void resetPayServer() {
        PayRoutes.reset();
        InsideOperationService.getInstance().reset();
        // The ride-code gateway and the real-name SDK read the server setting when they call:
        // point it at this sandbox's server, the one the app's ApiClient was built with.
        System.setProperty(BASE_URL_PROPERTY, server().baseUrl());
        // The app has fetched its global settings before the user gets here.
        App.fetchSettings();
        assertTrue(App.waitFor(() -> new AppConfigManager().queryLatestByMainType("busCodeDefaultMsg") != null, 10_000));
    }

    /** Lets the yard widgets' calls in flight land while the screen is still open. */
    @After
    public void letCallsLand() {
        App.idleFor(1500);
    }

    @Test
    public void showsTheDefaultYardAndItsInterests() throws Exception {
        SignedIn.signIn();
        // The yards' codes need a user whose real name is authenticated.
        assertTrue(PayRoutes.authenticate(String.valueOf(UserManager.getInstance().getUserId()), "李四", "11010519491231002X"));
        // ... and the bus-code yard shows its code once the user has opened the ride code.
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        App.openRideCode(userId);
        RouteNavigator.openCarYards();
        CarYardsActivity screen = (CarYardsActivity) App.followTo(CarYardsActivity.class.getName(), 10_000);
        assertNotNull(screen);
        CarYardsFragment yards = screen.fragment;
        assertTrue(App.waitFor(() -> "乘车码".equals(yards.yardTitleView.getText().toString()), 10_000));
        assertEquals("10085", yards.currentYardId);
        assertTrue(App.waitFor(() -> yards.equitiesAdapter.getItems().size() == 2, 10_000));
        assertEquals("乘车记录", yards.equitiesAdapter.getItems().get(0).name);
        assertEquals("乘车券", yards.equitiesAdapter.getItems().get(1).name);
        // the payment chooser opens over the code on a ground of its own; the user picks the balance
        assertTrue(App.waitFor(() -> App.visibleText(screen).contains("请先选择默认扣款方式"), 10_000));
        App.clickText(screen, "请先选择默认扣款方式");
        com.torratix.dt_car_yard.ui.yard.widget.buscode.BusCodeFragment code = yards.busCodeFragment;
        assertTrue(code.popup.isShowing());
        assertEquals(android.graphics.PixelFormat.OPAQUE, code.paymentMethodView.getBackground().getOpacity());
        for (int i = 0; i < code.methodRecycler.getChildCount(); i++) {
            View row = code.methodRecycler.getChildAt(i);
            if ("账户余额".contentEquals(((TextView) row.findViewById(R.id.tv_channel_name)).getText())) {
                App.click(row);
            }
        }
        assertTrue(App.waitFor(() -> PayRoutes.channelOf(userId) == 1, 10_000));
        // a tap on an interest opens its page
        App.clickText(screen, "乘车记录");
        assertTrue(String.valueOf(App.followTo(BridgeActivity.class.getName(), 10_000).getIntent().getExtras())
                .contains("stub/yard/records.html"));
    }

    @Test
    public void aCodeAnswerLandingAfterTheCodeIsClosedIsDropped() throws Exception {
        CarYardsFragment yards = openYardsBeforeAnyCode();
        // the code asks again (as on each return to it) and is closed before the answer lands
        com.torratix.dt_car_yard.ui.yard.widget.buscode.BusCodeFragment code = yards.busCodeFragment;
        code.mPresenter.loadQrCode();
        yards.getChildFragmentManager().beginTransaction().remove(code).commitNow();
        App.idleFor(2000);
        assertTrue(code.isRemoving() || !code.isAdded());
    }

    @Test
    public void aCodeWhoseLoginWasLeftAsksAgainOnALaterReturn() throws Exception {
        CarYardsFragment yards = openYardsBeforeAnyCode();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        // Signed out, the user comes back to the code: it asks for a login, and the user backs out.
        UserManager.getInstance().logout();
        App.leaveAndReturn();
        android.content.Intent login = App.loginAsked();
        assertNotNull(login);
        App.backOutOfLogin(login);
        // The login page closes and the code comes back, without asking again at once.
        App.leaveAndReturn();
        assertNull(App.loginAsked());
        // Later the user signs in and opens the ride code elsewhere, then comes back: the code shows.
        SignedIn.signIn();
        App.openRideCode(userId);
        App.leaveAndReturn();
        assertTrue(App.waitFor(() -> "0".equals(PayRoutes.lastAnswer(userId)), 10_000));
    }

    @Test
    public void theHomeScreenShortcutOpensTheCarYards() {
        // the home screen places the widget the car yards asked to pin, and the user taps it
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(App.app()));
        int id = widgets.createWidget(DtWidgetProvider.class, com.torratix.dtcommon.R.layout.dt_widget_layout);
        widgets.getViewFor(id).findViewById(com.torratix.dtcommon.R.id.iv_shortcut).performClick();
        assertNotNull(App.followTo(CarYardsActivity.class.getName(), 10_000));
    }

    @Test
    public void aGuestWhoLeavesTheLoginIsTakenToTheMainScreen() {
        // A guest opens the car yards, which ask for a login first.
        RouteNavigator.openCarYards();
        App.followTo(CarYardsActivity.class.getName(), 10_000);
        RxPageActivity page = (RxPageActivity) App.followTo(RxPageActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> Shadows.shadowOf(page).peekNextStartedActivityForResult() != null, 10_000));
        // The user backs out of the login without logging in.
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_CANCELED, null);
        assertNotNull(App.followTo(com.torratix.main.MainActivity.class.getName(), 10_000));
    }

    @Test
    public void alipaysCodeIsAuthorisedThenUnbound() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        assertTrue(PayRoutes.authenticate(userId, "李四", "11010519491231002X"));
        // Alipay (a stand-in) answers as if the user agreed: an auth code the server knows, the
        // user's card and its code.
        PayRoutes.alipayIssues("AC1", "2088000000000001");
        InsideOperationService alipay = InsideOperationService.getInstance();
        alipay.setResultStatus("bus_auth", "9000", "{\"result\":\"auth_code=AC1\"}");
        alipay.setResultStatus("bus_card_list", "9000", "{\"cards\":[{\"cardType\":\"T0330100\"}]}");
        alipay.setResultStatus("bus_gen_code", "9000", "{\"cardCode\":\"4142\",\"cardConfig\":{\"QR_AR_SEC\":\"60\",\"QR_MR_SEC\":\"60\"}}");
        RouteNavigator.openCarYards();
        CarYardsActivity screen = (CarYardsActivity) App.followTo(CarYardsActivity.class.getName(), 10_000);
        CarYardsFragment yards = screen.fragment;
        assertTrue(App.waitFor(() -> "乘车码".equals(yards.yardTitleView.getText().toString()), 10_000));

        // The user changes to Alipay's code: nobody authorised yet, so it asks to authorise.
        App.click(yards.changeYardView);
        assertTrue(App.waitFor(() -> yards.yardPickerDialog.isShowing(), 10_000));
        androidx.recyclerview.widget.RecyclerView choices = yards.yardPickerDialog.findViewById(R.id.rv_car_yards);
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            if ("支付宝乘车码".contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                App.click(row.findViewById(R.id.tv_use));
            }
        }
        assertTrue(App.waitFor(() -> yards.aliPayFragment != null && yards.aliPayFragment.authorizeView != null
                && yards.aliPayFragment.authorizeView.getParent() != null, 10_000));
        ALiPayFragment code = yards.aliPayFragment;

        // Authorised: the code is shown, and nothing says the authorisation was undone.
        App.click(code.authorizeButton);
        assertTrue(App.waitFor(() -> code.contentLayout.getChildAt(0) == code.qrCodeView, 10_000));
        assertEquals("2088000000000001", PrefsUtils.getString("alipayUserId", ""));
        assertNotEquals("解除授权成功", ShadowToast.getTextOfLatestToast());

        // The user unbinds it from the more menu; Alipay (its own call) lets the account go.
        alipay.setResultStatus("bus_unauth", "9000", "");
        alipay.setResultStatus("account_logout", "9000", "");
        App.clickId(screen, "iv_more");
        assertTrue(App.waitFor(() -> code.actionPopup != null && code.actionPopup.isShowing(), 10_000));
        assertTrue(App.texts(code.actionPopup.getListView()).contains("解除授权"));
        android.widget.ListView menu = code.actionPopup.getListView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("解除授权".contentEquals(((TextView) menu.getChildAt(i)).getText())) {
                tap(menu.getChildAt(i));
            }
        }
        assertTrue(App.waitFor(() -> !code.actionPopup.isShowing(), 10_000));
        App.clickText(screen, "确定");
        assertTrue(App.waitFor(() -> "解除授权成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("", PrefsUtils.getString("alipayUserId", ""));
    }

    /** A signed-in user with an authenticated real name opens the car yards; no ride code opened yet. */
    private static CarYardsFragment openYardsBeforeAnyCode() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        assertTrue(PayRoutes.authenticate(userId, "李四", "11010519491231002X"));
        RouteNavigator.openCarYards();
        CarYardsFragment yards = ((CarYardsActivity) App.followTo(CarYardsActivity.class.getName(), 10_000)).fragment;
        // no ride code opened yet: the server answers "no card"
        assertTrue(App.waitFor(() -> yards.busCodeFragment != null && "10001".equals(PayRoutes.lastAnswer(userId)), 10_000));
        App.idleFor(1000);
        return yards;
    }

    /** A finger's tap on a view shown on screen (a list's row takes no click, its list the touch). */
    private static void tap(View view) {
        assertTrue(App.onScreen(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }
}
