package com.torratix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.inside.service.InsideOperationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.buscode.ui.PayBusCodeActivity;
import com.torratix.carbon.SignedIn;
import com.torratix.payment.ui.PayBusEquityDetailsActivity;
import com.torratix.payment.ui.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.analytics.RouteNavigator;
import app.data.AppConfigManager;
import app.analytics.UserManager;
import stubserver.PayRoutes;
import app.util2.PrefsUtils;
import testsupport.App;
import testsupport.AppTest;

/**
 * Alipay's ride code (/payment/payment) and the equity details (/payment/payBusEquityDetails).
 * Alipay is a stand-in: nobody is signed in to it and its wallet isn't there, so opening the
 * Alipay ride code ends in "not installed" and nothing is paid or authorised.
 */
public class PaymentTest extends AppTest {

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

    /** Lets the ride-code screen's calls in flight land while it is still open. */
    @After
    public void letCallsLand() {
        App.idleFor(1500);
    }

    @Test
    public void alipayRideCodeAsksToAuthoriseAndAlipayAnswersNotInstalled() throws Exception {
        SignedIn.signIn();
        RouteNavigator.openPayment();
        PaymentActivity screen = (PaymentActivity) App.followTo(PaymentActivity.class.getName(), 10_000);
        assertNotNull(screen);
        // No Alipay user: the card list answers "not authorised" and the authorise panel is shown.
        assertTrue(App.waitFor(() -> screen.mContentLayout.getChildCount() == 1
                && screen.mContentLayout.getChildAt(0) == screen.authorizeView, 10_000));

        App.click(screen.authorizeButton);
        // The server hands out the biz data, the Alipay stand-in answers "wallet not installed".
        assertTrue(App.waitFor(() -> "支付宝未安装".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("", PrefsUtils.getString("alipayUserId", ""));
        assertEquals("", PrefsUtils.getString("authToken", ""));
    }

    @Test
    public void alipayRideCodeWithoutACardAsksToReceiveOne() throws Exception {
        SignedIn.signIn();
        // Alipay (a stand-in) holds no ride card for the user.
        InsideOperationService.getInstance().setResultStatus("bus_card_list", "9000", "{\"cards\":[]}");
        RouteNavigator.openPayment();
        PaymentActivity screen = (PaymentActivity) App.followTo(PaymentActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> screen.mContentLayout.getChildCount() == 1
                && screen.mContentLayout.getChildAt(0) == screen.collarCardView, 10_000));
        assertTrue(App.waitFor(() -> App.visibleText(screen).contains("未领取乘车卡"), 10_000));
    }

    @Test
    public void alipayRideCodeIsAuthorisedThenUnbound() throws Exception {
        SignedIn.signIn();
        RouteNavigator.openPayment();
        PaymentActivity screen = (PaymentActivity) App.followTo(PaymentActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> screen.mContentLayout.getChildCount() == 1
                && screen.mContentLayout.getChildAt(0) == screen.authorizeView, 10_000));
        assertTrue(App.visibleText(screen).contains("未开通乘车码"));
        // Alipay (a stand-in) answers as if the user agreed: an auth code the server knows, a card, its code.
        PayRoutes.alipayIssues("AC1", "2088000000000001");
        InsideOperationService alipay = InsideOperationService.getInstance();
        alipay.setResultStatus("bus_auth", "9000", "{\"result\":\"auth_code=AC1\"}");
        alipay.setResultStatus("bus_card_list", "9000", "{\"cards\":[{\"cardType\":\"T0330100\"}]}");
        alipay.setResultStatus("bus_gen_code", "9000", "{\"cardCode\":\"4142\",\"cardConfig\":{\"QR_AR_SEC\":\"60\",\"QR_MR_SEC\":\"60\"}}");
        App.clickText(screen, "确定");
        assertTrue(App.waitFor(() -> screen.mContentLayout.getChildAt(0) == screen.qrCodeView, 10_000));
        assertEquals("2088000000000001", PrefsUtils.getString("alipayUserId", ""));

        // The user unbinds it from the more menu; Alipay lets the account go.
        alipay.setResultStatus("bus_unauth", "9000", "");
        alipay.setResultStatus("account_logout", "9000", "");
        App.click(screen.mMoreView);
        android.widget.ListView menu = screen.morePopup.getListView();
        assertTrue(App.texts(menu).contains("解除授权"));
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        App.clickText(screen, "确定");
        assertTrue(App.waitFor(() -> "解除授权成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(App.waitFor(() -> screen.mContentLayout.getChildAt(0) == screen.authorizeView, 10_000));
        assertEquals("", PrefsUtils.getString("alipayUserId", ""));
    }

    @Test
    public void aCodeAnswerWithoutACardCodeStillShowsTheCodeScreen() throws Exception {
        SignedIn.signIn();
        // The user authorised Alipay earlier; Alipay (a stand-in) holds the card but answers no code.
        PrefsUtils.putString("alipayUserId", "2088000000000001");
        PrefsUtils.putString("authToken", "AT1");
        InsideOperationService alipay = InsideOperationService.getInstance();
        alipay.setResultStatus("bus_card_list", "9000", "{\"cards\":[{\"cardType\":\"T0330100\"}]}");
        alipay.setResultStatus("bus_gen_code", "9000", "{\"cardCode\":\"\",\"cardConfig\":{\"QR_AR_SEC\":\"60\",\"QR_MR_SEC\":\"60\"}}");
        RouteNavigator.openPayment();
        PaymentActivity screen = (PaymentActivity) App.followTo(PaymentActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> screen.mContentLayout.getChildAt(0) == screen.qrCodeView
                && App.visibleText(screen).contains("二维码自动刷新，请勿截图"), 10_000));
    }

    @Test
    public void choosesThePaymentMethodOfTheRideCode() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        App.openRideCode(userId);

        RouteNavigator.openBusCodePay();
        PayBusCodeActivity screen = (PayBusCodeActivity) App.followTo(PayBusCodeActivity.class.getName(), 10_000);
        // The code is shown with the server's payment methods; none is chosen yet.
        assertTrue(App.waitFor(() -> screen.paymentChannelCode != null && !screen.items.isEmpty(), 10_000));
        assertEquals(3, screen.paymentChannelCode.getPaymentChannels().size());
        assertEquals("请先选择默认扣款方式", screen.items.get(0).getItemBean().getTitle());

        // Open the chooser and pick the account balance.
        App.clickText(screen, "请先选择默认扣款方式");
        BaseQuickAdapter methods = (BaseQuickAdapter) screen.methodRecycler.getAdapter();
        assertEquals(3, methods.getItemCount());
        assertTrue(App.texts(screen.methodRecycler).contains("账户余额"));
        for (int i = 0; i < screen.methodRecycler.getChildCount(); i++) {
            View row = screen.methodRecycler.getChildAt(i);
            if ("账户余额".contentEquals(((TextView) row.findViewById(com.torratix.buscode.R.id.tv_channel_name)).getText())) {
                App.click(row);
            }
        }
        assertTrue(App.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(1, PayRoutes.channelOf(userId));
        assertTrue(App.waitFor(() -> !screen.items.isEmpty()
                && "账户余额".equals(screen.items.get(0).getItemBean().getTitle()), 10_000));
    }

    @Test
    public void equityDetailsShowTheServersEquity() {
        RouteNavigator.openPayBusEquityDetails(3);
        PayBusEquityDetailsActivity screen = (PayBusEquityDetailsActivity) App.followTo(PayBusEquityDetailsActivity.class.getName(), 10_000);
        assertNotNull(screen);
        assertTrue(App.waitFor(() -> screen.data != null, 10_000));
        assertEquals("乘车码早高峰9折", screen.mTvHeaderTitle.getText().toString());
        // An equity whose app is not installed asks to install it.
        assertEquals("需要安装城市公交APP", screen.mBusEquityOk.getText().toString());
    }
}
