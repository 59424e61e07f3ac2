/*
 * Plans bus transfers against the stub server's planner and checks what the plan screens show.
 * openPlans sets the current city and opens TransferActivity with a fixed route between two points
 * beside stub stops. It then waits until at least one plan row exists. plans() takes the BusPath
 * of each plan row from the activity's item list, which also holds other row kinds. The tests
 * check plan order by duration or walking distance, the mode popup, the steps screen, the map and
 * walking navigation. One test feeds a detail screen through CacheManager. The first test instead
 * starts the whole app from its launcher and uses the main screen's transfer tab.
 */
package com.torratix.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.transferdetail.bean.TransferDetailMultiBean;
import com.torratix.transferdetail.ui.TransferActivity;
import com.torratix.transferdetail.ui.TransLineActivity;
import com.torratix.transferdetail.ui.TransferLineDetailActivity;
import com.torratix.transferdetail.ui.WalkOrRideNaviActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppConfig;
import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.util2.CacheManager;
import testsupport.App;
import testsupport.AppTest;

/**
 * Transfer planning: the transfer tab asks for the end point; from the app's route to its plans,
 * the chosen plan's steps, and walking navigation, against the stub server's planner over the stub
 * lines and stops.
 */
public class TransferPlanTest extends AppTest {

    /** Beside 城站火车站 (S1) and beside 文一路口 (S6): line 1 runs S1 to S6 without a change. */
    private static final LatLonPoint NEAR_CITY_STATION = new LatLonPoint(30.2440, 120.1795);
    /**
     * The pair is used as start and end of every route the tests open.
     */
    private static final LatLonPoint NEAR_WENYI_ROAD = new LatLonPoint(30.2846, 120.1624);

    /**
     * Only items of type 1 carry a bus plan. Other types, such as the call-car card, are skipped,
     * and the list keeps the screen's plan order.
     */
    private static List<BusPath> plans(TransferActivity activity) {
        List<BusPath> plans = new ArrayList<>();
        for (TransferMultipleItem item : activity.transferItems) {
            if (item.getItemType() == 1) {
                plans.add(item.getBusPath());
            }
        }
        return plans;
    }

    private static TransferActivity openPlans() {
        // The default title joins the start and end names with "|&|".
        return openPlans("城站火车站|&|文一路口");
    }

    private static TransferActivity openPlans(String title) {
        // The stub lines are Hangzhou's; plans are searched only in the user's current city.
        CityLocation.getInstance().setCurrentCity("杭州", false);
        RouteNavigator.openAllTransWithInfo(title,
                new RouteSearch.FromAndTo(NEAR_CITY_STATION, NEAR_WENYI_ROAD));
        TransferActivity activity = (TransferActivity) App.followTo(TransferActivity.class.getName(), 10_000);
        // Waits up to 15 seconds, since the plans arrive from the planner after the screen opens.
        assertTrue("no plans shown", App.waitFor(() -> !plans(activity).isEmpty(), 15_000));
        return activity;
    }

    @Test
    public void theTransferTabAsksForTheEndPoint() {
        App.gpsAt(30.2764, 120.1603);
        // Accepting the agreement and marking the guide as shown lets the launch reach the main
        // screen directly.
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown(); // a returning user
        App.launch();
        Activity main = App.followTo("com.torratix.main.MainActivity", 20_000);
        App.clickId(main, "rb_transfer");
        // The start is the user's own position, which gpsAt set; the end is left for the user to
        // enter.
        assertTrue(App.visibleText(main).contains("我的位置"));
        App.clickText(main, "输入终点");
        App.followTo("com.torratix.selectposition.ui.SearchPositionActivity", 10_000);
    }

    @Test
    public void plansComeQuickestFirstFromTheStubLines() {
        TransferActivity activity = openPlans();
        List<BusPath> plans = plans(activity);
        BusPath best = plans.get(0);
        assertEquals("1路(城站火车站--文一路口)", best.getSteps().get(0).getBusLines().get(0).getBusLineName());
        assertEquals("城站火车站", best.getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName());
        // Checking each adjacent pair for a duration that does not decrease proves the whole list
        // is sorted. With only one plan, the loop checks nothing.
        for (int i = 1; i < plans.size(); i++) {
            assertTrue(plans.get(i - 1).getDuration() <= plans.get(i).getDuration());
        }
        String shown = App.visibleText(activity);
        assertTrue(shown, shown.contains("1路") && shown.contains("最佳") && shown.contains("步行"));
        // the best plan's row shows the server's next bus of its line at the boarding stop
        View bestRow = activity.mRecyTrans.getChildAt(0);
        // The row shows 暂无车辆 until the server's next-bus answer replaces it. On failure, the
        // message carries the row's texts.
        assertTrue(App.texts(bestRow).toString(), App.waitFor(() -> !App.texts(bestRow).contains("暂无车辆"), 10_000));
        // the server's call-car card, after the best plan, opens its page on the app's server
        activity.mRecyTrans.scrollToPosition(1); // the user scrolls down to it
        // Position 1 sits right after the best plan, where the card is, so scrolling there lays
        // the card out for the tap.
        App.clickText(activity, "去叫车");
        Activity page = App.next(10_000);
        assertEquals("com.torratix.hybridengine.BridgeActivity", page.getClass().getName());
        // The card's page address is resolved against the stub server's base URL.
        assertEquals(server().baseUrl() + "stub/transfer/callcar.html", page.getIntent().getStringExtra("bridge_url"));
    }

    @Test
    public void theChosenPreferenceRanksThePlans() {
        TransferActivity activity = openPlans();
        App.clickId(activity, "rl_choose_mode");
        ListView modes = activity.modePopup.getContentView().findViewById(com.torratix.transferdetail.R.id.lv_mode);
        // Position 3 in the popup's list is 少步行, and the same number is the mode type the screen
        // must store.
        int leastWalking = 3;
        // setSelection scrolls the list so the row gets laid out. The loop below then finds it
        // among the laid-out children by its text.
        modes.setSelection(leastWalking); // the user scrolls the list to it
        App.texts(modes);
        View row = null;
        for (int i = 0; i < modes.getChildCount(); i++) {
            if (App.texts(modes.getChildAt(i)).contains("少步行")) {
                row = modes.getChildAt(i);
            }
        }
        assertNotNull("少步行 not shown", row);
        // Position and id are both 3, which is how an adapter view reports a user's tap on that
        // row.
        modes.performItemClick(row, leastWalking, leastWalking);
        assertEquals(3, activity.modeType);
        // More than one plan is awaited, so the ordering loop compares at least one pair.
        assertTrue(App.waitFor(() -> plans(activity).size() > 1, 15_000));
        List<BusPath> plans = plans(activity);
        for (int i = 1; i < plans.size(); i++) {
            // Under this mode the plans rank by walking distance, shortest first, with equal
            // distances allowed side by side.
            assertTrue(plans.get(i - 1).getWalkDistance() <= plans.get(i).getWalkDistance());
        }
    }

    @Test
    public void aPlansScreenOpenedWithoutItsTitleStaysOpenWhenAPlanIsTapped() {
        // A null title opens the plans screen the way a caller without a title does. Tapping a
        // plan must leave the screen open.
        TransferActivity plansScreen = openPlans(null);
        App.clickText(plansScreen, "最佳");
        App.idle();
        assertFalse(plansScreen.isFinishing());
    }

    @Test
    public void aPlanOpensItsStepsThenWalkingNavigation() {
        TransferActivity plansScreen = openPlans();
        App.clickText(plansScreen, "最佳");
        TransferLineDetailActivity detail = (TransferLineDetailActivity)
                App.followTo(TransferLineDetailActivity.class.getName(), 10_000);
        // Expects at least three steps: a start, one or more bus legs, and an end.
        assertTrue("no steps", App.waitFor(() -> detail.detailItems.size() >= 3, 15_000));
        List<Integer> kinds = new ArrayList<>();
        for (TransferDetailMultiBean step : detail.detailItems) {
            kinds.add(step.getItemType());
        }
        // The first kind must be the start and the last the end, with at least one bus leg
        // somewhere between them.
        assertEquals(TransferDetailMultiBean.TYPE_START, (int) kinds.get(0));
        assertTrue(kinds.contains(TransferDetailMultiBean.TYPE_BUS));
        assertEquals(TransferDetailMultiBean.TYPE_END, (int) kinds.get(kinds.size() - 1));

        // The plan on the map: its start and end points are placed.
        App.clickId(detail, "ifv_right");
        // ifv_right opens the plan on the map screen. Its start and end coordinates stay null
        // until the plan is placed.
        TransLineActivity map = (TransLineActivity) App.followTo(TransLineActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> map.startLatLng != null && map.endLatLng != null, 10_000));

        // The walking-navigation action is tapped on the steps screen, not on the map.
        App.clickText(detail, "步行导航");
        Activity navi = App.followTo(WalkOrRideNaviActivity.class.getName(), 10_000);
        // Any exception from the navigation instance counts as not navigating yet. waitFor then
        // keeps polling until its 10 seconds run out, instead of failing at once.
        assertTrue("navigation did not start", App.waitFor(() -> {
            try {
                return AMapNavi.getInstance(navi).isNavigating();
            } catch (Exception e) {
                return false;
            }
        }, 10_000));
        assertTrue(App.visibleText(navi).contains("步行导航"));
        assertNotNull(((WalkOrRideNaviActivity) navi).navi.getNaviPath());
        // A false rideMode confirms walking navigation rather than riding.
        assertFalse(((WalkOrRideNaviActivity) navi).rideMode);
    }

    @Test
    public void aSubwayPlansDetailShowsItsSteps() {
        TransferActivity plansScreen = openPlans();
        // What the web page's subway planner hands over: one plan, shown in subway mode.
        ArrayList<TransferMultipleItem> plan = new ArrayList<>();
        // The loop copies only the first plan row and then stops, so the detail screen is given
        // exactly one plan.
        for (TransferMultipleItem item : plansScreen.transferItems) {
            if (item.getItemType() == 1) {
                plan.add(item);
                break;
            }
        }
        // All three cache entries are written before the screen opens, with the keys exactly as
        // given, including their different case.
        CacheManager.getInstance().put("transfer_data", plan);
        CacheManager.getInstance().put("START", "城站火车站(地铁站)");
        CacheManager.getInstance().put("end", "文一路口(地铁站)");
        // The true flag selects the subway mode named in the comment above.
        RouteNavigator.openTransferLineDetail(true);
        TransferLineDetailActivity detail = (TransferLineDetailActivity)
                App.followTo(TransferLineDetailActivity.class.getName(), 10_000);
        assertTrue("no steps", App.waitFor(() -> detail.detailItems.size() >= 3, 15_000));
        // In this mode the steps still begin with a start and end with an end.
        assertEquals(TransferDetailMultiBean.TYPE_START, detail.detailItems.get(0).getItemType());
        assertEquals(TransferDetailMultiBean.TYPE_END,
                detail.detailItems.get(detail.detailItems.size() - 1).getItemType());
    }
}
