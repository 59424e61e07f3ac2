package com.torratix.carbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.carbon.ui.CarbonCalendarActivity;
import com.torratix.carbon.ui.CarbonDetailActivity;
import com.torratix.carbon.ui.CarbonExchangeActivity;
import com.torratix.carbon.ui.CarbonRuleActivity;
import com.torratix.carbon.ui.CarbonTaskActivity;
import com.torratix.carbon.ui.CarbonWithdrawActivity;
import com.torratix.carbon.ui.CarbonWithdrawDetailActivity;
import com.torratix.carbon.ui.CarbonWithdrawSuccessActivity;
import com.torratix.buslinedetail.Start;
import com.torratix.hybridengine.BridgeActivity;
import com.torratix.carbon.ui.view.CarbonTaskView;
import com.torratix.dtcommon.bean.UserTaskNewInfo;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

import app.analytics.RouteNavigator;
import app.data.AppConfigManager;
import app.carbon.ui.CarbonCalendarAdapter;
import app.util2.PrefsUtils;
import stubserver.CarbonRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * Carbon coins against the stub server's accounts: tasks and their completion, the coin bill, the
 * sign-in calendar, and withdrawing (refused over the balance); tasks and withdrawing are opened
 * from the mine tab's grid.
 */
public class CarbonTest extends AppTest {

    private CarbonRoutes.Account account;

    @Before
    public void signIn() throws Exception {
        SignedIn.signIn();
        // The stub account's balance and state start fresh for each test.
        CarbonRoutes.ACCOUNTS.clear();
        account = CarbonRoutes.account();
    }

    private static UserTaskNewInfo task(CarbonTaskActivity activity, int taskNo) {
        ViewGroup content = activity.mTaskContentLayout;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof CarbonTaskView) {
                for (UserTaskNewInfo t : ((CarbonTaskView) child).tasks) {
                    if (t.getTaskNo() == taskNo) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /** The row of a task on the task screen, scrolled into view as a user scrolls to it. */
    private static View row(CarbonTaskActivity activity, int taskNo) {
        App.layout(activity, "ll_content");
        ViewGroup content = activity.mTaskContentLayout;
        for (int i = 0; i < content.getChildCount(); i++) {
            CarbonTaskView section = (CarbonTaskView) content.getChildAt(i);
            for (int j = 0; j < section.tasks.size(); j++) {
                if (section.tasks.get(j).getTaskNo() == taskNo) {
                    View row = section.mRecyclerView.getLayoutManager().findViewByPosition(j);
                    App.scrollTo(row);
                    return row;
                }
            }
        }
        throw new AssertionError("no row for task " + taskNo);
    }

    /** Starts the app on the mine tab, once its tip on the day's sign-in (10 coins) is closed. */
    private static Activity mineTab() {
        App.acceptAgreement();
        Activity main = com.torratix.user.UserJobsTest.mineTab();
        assertTrue(App.waitFor(() -> App.topDialog() != null, 10_000));
        App.clickId(main, "iv_close");
        return main;
    }

    /** Taps an entry of the mine tab's grid, once the server's grid is shown. */
    private static void tapGridEntry(Activity main, String title) {
        assertTrue(App.waitFor(() -> App.visibleText(main).contains(title), 10_000));
        App.clickText(main, title);
    }

    @Test
    public void aDoneTaskGivesItsCoinsOnce() {
        tapGridEntry(mineTab(), "碳币任务");
        CarbonTaskActivity activity = (CarbonTaskActivity) App.followTo(CarbonTaskActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> task(activity, 12) != null, 10_000));
        assertEquals("3010", activity.mTvCount.getText().toString());
        assertEquals("0", activity.mTvDoneCount.getText().toString());
        // the counts are named on screen
        assertTrue(App.visibleText(activity).contains("我的碳币\n已完成任务\n未完成任务"));

        App.click(row(activity, 12));
        // the task's page opens, the carbon page on the app's server
        Activity page = App.next(10_000);
        assertEquals("com.torratix.hybridengine.BridgeActivity", page.getClass().getName());
        assertEquals(server().baseUrl() + "stub/carbon/index.html", page.getIntent().getStringExtra("bridge_url"));
        assertTrue("task not counted", App.waitFor(() -> account.done.contains(12), 10_000));
        assertEquals(3015, account.coins);

        // The screen reloads once the server has the task done (a second reload from here would
        // race it): it shows the task done, and doing it again gives nothing.
        assertTrue(App.waitFor(() -> task(activity, 12) != null && task(activity, 12).isCompleted(), 10_000));
        assertEquals("3015", activity.mTvCount.getText().toString());
        App.click(row(activity, 12));
        App.idleFor(500);
        assertEquals(3015, account.coins);
    }

    @Test
    public void eachSignedInUserSeesTheirOwnCoins() throws Exception {
        account.coins = 1234;
        // another user signs in later, on another phone
        SignedIn.signInElsewhere("13900139000");
        CarbonRoutes.account().coins = 5678;
        RouteNavigator.openCarbonTask();
        CarbonTaskActivity activity = (CarbonTaskActivity) App.followTo(CarbonTaskActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> "1234".contentEquals(activity.mTvCount.getText()), 10_000));
    }

    @Test
    public void theBillTheSignInCalendarAndTheRulesAreShown() {
        // a row of an earlier month is not in this month's bill
        account.add("每日签到", 10, true);
        account.bill.get(0).addProperty("time", System.currentTimeMillis() - 40L * 86_400_000L);
        account.add("乘坐公交一次", 20, true);
        account.signs.add(LocalDate.now(ZoneId.of("Asia/Shanghai")));
        RouteNavigator.openCarbonDetail();
        CarbonDetailActivity detail = (CarbonDetailActivity) App.followTo(CarbonDetailActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> !detail.items.isEmpty(), 10_000));
        assertEquals("乘坐公交一次", detail.items.get(0).getDesc());
        assertEquals(20, detail.items.get(0).getCount());
        assertEquals(1, detail.items.size());
        assertTrue(App.visibleText(detail).contains("乘坐公交一次"));

        RouteNavigator.openCarbonCalendar();
        CarbonCalendarActivity calendar = (CarbonCalendarActivity) App.followTo(CarbonCalendarActivity.class.getName(), 10_000);
        CarbonCalendarAdapter adapter = calendar.mCarbonCalendar.adapter;
        assertTrue(App.waitFor(() -> adapter.signCalendars.size() == 1, 10_000));
        // The calendar's arrows turn the month; the header's help icon opens the bill.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy年MM月");
        java.util.Calendar next = java.util.Calendar.getInstance();
        String month = format.format(next.getTime());
        next.add(java.util.Calendar.MONTH, 1);
        App.click(calendar.mCarbonCalendar.findViewById(R.id.iv_right));
        assertEquals(format.format(next.getTime()), calendar.mCarbonCalendar.mTvDate.getText().toString());
        App.click(calendar.mCarbonCalendar.findViewById(R.id.iv_left));
        assertEquals(month, calendar.mCarbonCalendar.mTvDate.getText().toString());
        App.click(calendar.mIvRight);
        App.followTo(CarbonDetailActivity.class.getName(), 10_000);

        RouteNavigator.openCarbonRule();
        CarbonRuleActivity rules = (CarbonRuleActivity) App.followTo(CarbonRuleActivity.class.getName(), 10_000);
        assertEquals(7, rules.rules.size());
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() {
        Activity main = mineTab();
        account.coins = 3000;
        tapGridEntry(main, "碳币提现");
        CarbonWithdrawActivity activity = (CarbonWithdrawActivity) App.followTo(CarbonWithdrawActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> "3000".contentEquals(activity.mTvCoinNumber.getText()), 10_000));
        // No WeChat on the account yet: withdrawing asks to authorise it; the user declines for now.
        App.click(activity.mMoneyOne);
        App.click(activity.mTvWithDrawConfirm);
        Activity prompt = App.followTo(com.torratix.app.ui.WeChatAuthorizeDialog.class.getName(), 10_000);
        assertTrue(App.visibleText(prompt).contains("提现需先授权微信账号，是否授权？"));
        App.clickText(prompt, "取消");
        assertTrue(prompt.isFinishing());
        PrefsUtils.putString("user_wechatuid", "wx-union-1001");
        // The withdraw activity (its id) comes in a call of its own.
        assertTrue(App.waitFor(() -> activity.activityId != 0, 10_000));
        // ... and so does the check that the user's WeChat is verified
        assertTrue(App.waitFor(() -> activity.wechatBound, 10_000));

        // 10 yuan costs 10000 coins: more than the balance, so the button refuses.
        App.click(activity.mMoneyThree);
        assertEquals("碳币不足，无法提现", activity.mTvWithDrawConfirm.getText().toString());
        assertFalse(activity.mTvWithDrawConfirm.isClickable());

        // 2 yuan (2000 coins) goes through to the success screen and is taken off the balance.
        App.click(activity.mMoneyOne);
        assertTrue(activity.mTvWithDrawConfirm.isClickable());
        App.click(activity.mTvWithDrawConfirm);
        App.followTo(CarbonWithdrawSuccessActivity.class.getName(), 10_000);
        assertEquals(1000, account.coins);
        assertEquals(1, account.extractCount);

        // The withdrawal detail lists it.
        RouteNavigator.openCarbonWithdrawDetail();
        CarbonWithdrawDetailActivity detail = (CarbonWithdrawDetailActivity)
                App.followTo(CarbonWithdrawDetailActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> detail.detailItems.size() == 1, 10_000));
        assertEquals(2.0, detail.detailItems.get(0).getMoney(), 0.001);
    }

    /** The exchange screen, as written, shows its title and a back button (no list or exchange). */
    @Test
    public void theExchangeScreenShowsItsTitleAndGoesBack() {
        RouteNavigator.openCarbonExchange();
        CarbonExchangeActivity exchange = (CarbonExchangeActivity) App.followTo(CarbonExchangeActivity.class.getName(), 10_000);
        assertEquals("碳币兑换", exchange.mTvHeaderTitle.getText().toString());
        App.click(exchange.mIfvBack);
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void theBillsRulesLinkOpensTheRulesPage() {
        // The start stores the server's settings, among them the rules page.
        Start.toMain();
        assertTrue(App.waitFor(() -> new AppConfigManager().queryLatestByMainType("carbonRuleUrl") != null, 10_000));
        RouteNavigator.openCarbonDetail();
        CarbonDetailActivity detail = (CarbonDetailActivity) App.followTo(CarbonDetailActivity.class.getName(), 10_000);
        App.clickId(detail, "tv_headerRight");
        Activity page = App.followTo(BridgeActivity.class.getName(), 10_000);
        assertEquals(server().baseUrl() + "stub/carbon/rule.html", page.getIntent().getStringExtra("bridge_url"));
    }
}
