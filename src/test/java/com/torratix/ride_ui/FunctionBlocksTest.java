/*
 * Opens the ride page through the router and reads the titles of its function blocks, in order,
 * from HomeFragment's displayList. The editor is reached by clicking "更多". It is the latest popup
 * window, and edits there change selectedItems and unselectedItems before "完成" applies them to the
 * page. Closing all screens and reopening the ride page shows whether the order was stored. The
 * other tests click a block and follow to the activity it starts. For web pages they compare the
 * bridge_url extra and the WebView's last loaded URL, to see where the user token is appended.
 */
package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.ride_ui.R;
import com.torratix.ride_ui.bean.BlockItem;
import com.torratix.ride_ui.ui.HomeFragment;
import com.torratix.hybridengine.BridgeActivity;
import com.torratix.mine.bean.HomeListBean;
import com.torratix.ride_ui.ui.RideAcitivty;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.home3.FunctionEditPopup;
import app.util2.PrefsUtils;
import ui.home.DiamondKongAdapter;
import testsupport.App;
import testsupport.AppTest;

/**
 * The home function blocks: "more" opens the editor, where a block is removed and another moved to
 * the front; the ride page shows the new order, and keeps it on the next start. A block opens its
 * screen or page.
 */
public class FunctionBlocksTest extends AppTest {

    /**
     * Keeps the order of the items, so comparing two title lists checks both the blocks and their
     * order.
     */
    private static List<String> titles(List<BlockItem> items) {
        List<String> titles = new ArrayList<>();
        for (BlockItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static HomeFragment openRidePage() {
        RouteNavigator.openRide();
        RideAcitivty ride = (RideAcitivty) App.followTo(RideAcitivty.class.getName(), 10_000);
        HomeFragment home = ride.homeFragment;
        // Waits for more than one block, which shows the list has been filled beyond a lone entry.
        assertTrue(App.waitFor(() -> home.homeFunView != null && home.homeFunView.displayList.size() > 1, 10_000));
        return home;
    }

    @Test
    public void editedBlocksAreShownInTheirNewOrderAndKept() {
        HomeFragment home = openRidePage();
        List<String> shown = titles(home.homeFunView.displayList);
        // The default page shows ten blocks, from "线路查询" to "更多".
        assertEquals(10, shown.size());
        assertEquals("线路查询", shown.get(0));
        assertEquals("更多", shown.get(9));

        // The block view is laid out first so that the text "更多" has a measured view to click.
        App.layout(home.getActivity(), "view_function");
        App.clickText(home.getActivity(), "更多");
        FunctionEditPopup editor = (FunctionEditPopup) Shadows.shadowOf(App.app()).getLatestPopupWindow();
        assertTrue(editor.isShowing());
        // The first click on btnComplete switches the editor into editing, after which its text
        // reads "完成"; the click at 693 ends editing and closes the popup.
        App.click(editor.btnComplete);
        assertEquals("完成", editor.btnComplete.getText().toString());

        // remove the first block
        RecyclerView selected = editor.getContentView().findViewById(R.id.rvSelect);
        // The iv_sub button on the first selected row moves "线路查询" out of selectedItems and into
        // unselectedItems.
        App.click(selected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sub));
        assertFalse(titles(editor.selectedItems).contains("线路查询"));
        assertTrue(titles(editor.unselectedItems).contains("线路查询"));
        // drag the second block to the front (what the drag helper reports)
        editor.onItemMove(1, 0);
        App.click(editor.btnComplete);
        assertFalse(editor.isShowing());

        shown = titles(home.homeFunView.displayList);
        assertEquals("我的收藏", shown.get(0));
        assertEquals("换乘", shown.get(1));
        assertFalse(shown.contains("线路查询"));
        // "更多" still ends the list after the edit.
        assertEquals("更多", shown.get(shown.size() - 1));

        // the next start shows the same blocks
        App.closeAll();
        HomeFragment again = openRidePage();
        assertEquals(shown, titles(again.homeFunView.displayList));
    }

    @Test
    public void theCarbonBlockOpensTheCarbonPageWithTheUsersToken() throws Exception {
        // Signing in before launch gives the carbon page a user token to load with.
        com.torratix.carbon.SignedIn.signIn();
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        Activity main = App.launchTo("com.torratix.main.MainActivity", 20_000);
        assertTrue(App.waitFor(() -> App.visibleText(main).contains("碳积分"), 10_000));
        App.clickText(main, "碳积分");
        BridgeActivity page = (BridgeActivity) App.followTo(BridgeActivity.class.getName(), 10_000);
        // The routed URL ends in an empty "token="; the user's token is added only when the page
        // loads (see 720).
        assertEquals(server().baseUrl() + "stub/carbon/index.html?token=", page.getIntent().getStringExtra("bridge_url"));
        // the page is on a host the settings list for the token: it loads with the user's
        WebView web = (WebView) page.flWebView.getChildAt(0);
        // The loaded URL ends in the token stored under "user_token".
        assertEquals(server().baseUrl() + "stub/carbon/index.html?token=" + PrefsUtils.getString("user_token", ""),
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theLineSearchFavouritesAndFeedbackBlocksOpenTheirPages() throws Exception {
        com.torratix.carbon.SignedIn.signIn();
        HomeFragment home = openRidePage();
        App.clickText(home.getActivity(), "反馈");
        App.followTo(com.torratix.user.ui.HelpAndFeedbackActivity.class.getName(), 10_000);
        // the same block in the blocks' editor ("更多") opens the same page as on the ride page
        App.layout(home.getActivity(), "view_function");
        App.clickText(home.getActivity(), "更多");
        FunctionEditPopup editor = (FunctionEditPopup) Shadows.shadowOf(App.app()).getLatestPopupWindow();
        RecyclerView selected = editor.getContentView().findViewById(R.id.rvSelect);
        // The row is found by the position of "我的收藏" in selectedItems, so the click does not
        // depend on where the editor lists it.
        App.click(selected.findViewHolderForAdapterPosition(titles(editor.selectedItems).indexOf("我的收藏")).itemView);
        App.followTo(com.torratix.user.ui.MyFavouriteActivity.class.getName(), 10_000);
        App.clickText(home.getActivity(), "我的收藏");
        App.followTo(com.torratix.user.ui.MyFavouriteActivity.class.getName(), 10_000);
        App.clickText(home.getActivity(), "线路查询");
        App.followTo(com.torratix.homesearch.ui.SearchActivity.class.getName(), 10_000);
    }

    @Test
    public void theRideCodeBlockAsksAGuestToLogInAndOpensTheCarYards() throws Exception {
        HomeFragment home = openRidePage();
        App.clickText(home.getActivity(), "乘车码");
        // As a guest, the ride-code block opens login; signing in and going back returns to the
        // ride page for the second tap.
        Activity login = App.followTo(com.torratix.user.ui.LoginActivity.class.getName(), 10_000);
        com.torratix.carbon.SignedIn.signIn();
        login.onBackPressed();
        App.idle();
        App.clickText(home.getActivity(), "乘车码");
        // Once signed in, the same block opens the car yards screen instead of login.
        assertNotNull(App.followTo(com.torratix.dt_car_yard.ui.yard.activity.CarYardsActivity.class.getName(), 10_000));
    }

    @Test
    public void anIconWhosePageUrlHasAQueryOpensItWithTheTokenAppended() {
        HomeListBean.ItemBean item = new HomeListBean.ItemBean();
        // Jump type 1 with a URL that already has a query: handleJump must append "&token=" rather
        // than starting a new query. The token is empty because this test does not sign in.
        item.setJumpType(1);
        item.setUrl(server().baseUrl() + "stub/mine/buscode.html?from=more");
        new DiamondKongAdapter(new ArrayList<>()).handleJump(item);
        BridgeActivity page = (BridgeActivity) App.followTo(BridgeActivity.class.getName(), 10_000);
        assertEquals(server().baseUrl() + "stub/mine/buscode.html?from=more&token=", page.getIntent().getStringExtra("bridge_url"));
    }
}
