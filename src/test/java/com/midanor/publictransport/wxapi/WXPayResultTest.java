/*
 * Checks that WXPayEntryActivity turns a WeChat PayResp into exactly one ActiveFlag event and then
 * finishes. PayPage records each flag it receives on the default EventBus. payResult registers it,
 * starts the activity, delivers a response with the given error code and returns the one recorded
 * flag. The @After step unregisters the page so the next test starts with no subscriber.
 */
package com.midanor.publictransport.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.bean.ActiveFlag;
import testsupport.App;
import testsupport.AppTest;

/**
 * WeChat pay result job: WeChat hands its pay result to WXPayEntryActivity, which tells the pay
 * page (an ActiveFlag on the event bus: active = paid) and closes.
 */
public class WXPayResultTest extends AppTest {

    public static class PayPage {
        final List<Boolean> results = new ArrayList<>();

        @Subscribe
        public void onEvent(ActiveFlag flag) {
            results.add(flag.isActive());
        }
    }

    private final PayPage page = new PayPage();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(page);
    }

    private boolean payResult(int errCode) {
        // Each test calls payResult once, so the page is registered once; EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(page);
        WXPayEntryActivity activity = App.start(WXPayEntryActivity.class, null);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        // Runs pending main-thread work so the activity's follow-up, including finishing, happens
        // before the checks.
        App.idle();
        assertTrue(activity.isFinishing());
        // Exactly one event: a second post for the same response would fail here.
        assertEquals(1, page.results.size());
        return page.results.get(0);
    }

    @Test
    public void paidResultTellsThePayPagePaid() {
        App.acceptAgreement();
        // errCode 0 is WeChat's success code, and -2 below is the user cancelling.
        assertTrue(payResult(0));
    }

    @Test
    public void cancelledPaymentTellsThePayPageUnpaid() {
        App.acceptAgreement();
        assertEquals(false, payResult(-2));
    }
}
