package com.torratix.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * Transfer planning from the app's route to its plans, the chosen plan's steps, and walking
 * navigation, against the stub server's planner over the stub lines and stops.
 */
public class TransferPlanTest extends AppTest {

    /** Beside 城站火车站 (S1) and beside 文一路口 (S6): line 1 runs S1 to S6 without a change. */
    private static final LatLonPoint NEAR_CITY_STATION = new LatLonPoint(30.2440, 120.1795);
    private static final LatLonPoint NEAR_WENYI_ROAD = new LatLonPoint(30.2846, 120.1624);

    private static List<BusPath> plans(TransferActivity activity) {
        List<BusPath> plans = new ArrayList<>();
        for (TransferMultipleItem item : activity.transferItems) {
            if (item.getItemType() == 1) {
                plans.add(item.getBusPath());
            }
        }
        return plans;
    }

    /** Every text in a view tree, shown or not (the screens here are not laid out on a display). */
    private static String allText(android.view.View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static TransferActivity openPlans() {
        // The stub lines are Hangzhou's; plans are searched only in the user's current city.
        CityLocation.getInstance().setCurrentCity("杭州", false);
        RouteNavigator.openAllTransWithInfo("城站火车站|&|文一路口",
                new RouteSearch.FromAndTo(NEAR_CITY_STATION, NEAR_WENYI_ROAD));
        TransferActivity activity = (TransferActivity) App.followTo(TransferActivity.class.getName(), 10_000);
        assertTrue("no plans shown", App.waitFor(() -> !plans(activity).isEmpty(), 15_000));
        return activity;
    }

    @Test
    public void plansComeQuickestFirstFromTheStubLines() {
        TransferActivity activity = openPlans();
        List<BusPath> plans = plans(activity);
        BusPath best = plans.get(0);
        assertEquals("1路(城站火车站--文一路口)", best.getSteps().get(0).getBusLines().get(0).getBusLineName());
        assertEquals("城站火车站", best.getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName());
        for (int i = 1; i < plans.size(); i++) {
            assertTrue(plans.get(i - 1).getDuration() <= plans.get(i).getDuration());
        }
        assertTrue(allText(activity.getWindow().getDecorView()).contains("城站火车站"));
    }

    @Test
    public void theChosenPreferenceRanksThePlans() {
        TransferActivity activity = openPlans();
        activity.findViewById(com.torratix.transferdetail.R.id.rl_choose_mode).performClick();
        ListView modes = activity.modePopup.getContentView().findViewById(com.torratix.transferdetail.R.id.lv_mode);
        int leastWalking = 3;
        assertEquals("少步行", activity.modeList.get(leastWalking).getMode());
        modes.performItemClick(null, leastWalking, leastWalking);
        assertEquals(3, activity.modeType);
        assertTrue(App.waitFor(() -> plans(activity).size() > 1, 15_000));
        List<BusPath> plans = plans(activity);
        for (int i = 1; i < plans.size(); i++) {
            assertTrue(plans.get(i - 1).getWalkDistance() <= plans.get(i).getWalkDistance());
        }
    }

    @Test
    public void aPlanOpensItsStepsThenWalkingNavigation() {
        TransferActivity plansScreen = openPlans();
        plansScreen.onItemClick(null, null, 0);
        TransferLineDetailActivity detail = (TransferLineDetailActivity)
                App.followTo(TransferLineDetailActivity.class.getName(), 10_000);
        assertTrue("no steps", App.waitFor(() -> detail.detailItems.size() >= 3, 15_000));
        List<Integer> kinds = new ArrayList<>();
        for (TransferDetailMultiBean step : detail.detailItems) {
            kinds.add(step.getItemType());
        }
        assertEquals(TransferDetailMultiBean.TYPE_START, (int) kinds.get(0));
        assertTrue(kinds.contains(TransferDetailMultiBean.TYPE_BUS));
        assertEquals(TransferDetailMultiBean.TYPE_END, (int) kinds.get(kinds.size() - 1));

        // The plan on the map: its start and end points are placed.
        detail.findViewById(com.torratix.transferdetail.R.id.ifv_right).performClick();
        TransLineActivity map = (TransLineActivity) App.followTo(TransLineActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> map.startLatLng != null && map.endLatLng != null, 10_000));

        RouteNavigator.openWalkNaviTransferPlain(NEAR_CITY_STATION, NEAR_WENYI_ROAD);
        Activity navi = App.followTo(WalkOrRideNaviActivity.class.getName(), 10_000);
        assertTrue("navigation did not start", App.waitFor(() -> {
            try {
                return AMapNavi.getInstance(navi).isNavigating();
            } catch (Exception e) {
                return false;
            }
        }, 10_000));
        assertTrue(allText(navi.getWindow().getDecorView()).contains("步行导航"));
        assertNotNull(((WalkOrRideNaviActivity) navi).navi.getNaviPath());
        assertFalse(((WalkOrRideNaviActivity) navi).rideMode);
    }
}
