/*
 * Two tests check the message screens against the server's messages. One signs in, opens the
 * message centre at index 0, and reads the list through its adapter's data and its visible text.
 * The other opens information type "1" and follows its first row to the detail screen. Both tests
 * poll with App.waitFor, because the lists fill after the screens open.
 */
package com.torratix.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.message.ui.InformationActivity;
import com.torratix.message.ui.InformationDetailLocalActivity;
import com.torratix.message.ui.MessageCenterActivity;

import org.junit.Test;

import java.util.List;

import app.analytics.RouteNavigator;
import app.bus.model.MessageItem;
import com.torratix.carbon.SignedIn;
import testsupport.App;
import testsupport.AppTest;

/**
 * The message centre lists a type's messages from the stub server (newest first, an ended
 * activity marked), and an information list opens a message's detail.
 */
public class MessageCenterTest extends AppTest {

    /**
     * Reads the adapter's backing data rather than the laid-out views. The unchecked cast holds
     * only while the list's adapter is a BaseQuickAdapter of MessageItem.
     */
    @SuppressWarnings("unchecked")
    private static List<MessageItem> rows(RecyclerView list) {
        return ((BaseQuickAdapter<MessageItem, ?>) list.getAdapter()).getData();
    }

    @Test
    public void activitiesAreListedNewestFirst() throws Exception {
        SignedIn.signIn();
        RouteNavigator.openMessageCenterWithIndex(0);
        MessageCenterActivity center = (MessageCenterActivity) App.followTo(MessageCenterActivity.class.getName(), 10_000);
        RecyclerView list = center.findViewById(R.id.recy);
        // Waits for both the row count and the first row's item, so the title read next never
        // meets a null item.
        assertTrue(App.waitFor(() -> rows(list).size() == 2 && rows(list).get(0).getItem() != null, 10_000));
        assertEquals("绿色出行送碳币", rows(list).get(0).getItem().getTitle());
        assertTrue(App.visibleText(center).contains("绿色出行送碳币"));
        // The second row is the ended activity, since the list is newest first.
        assertTrue(rows(list).get(1).getItem().isEnd());
        // the running activity opens its page on the app's server
        App.clickText(center, "绿色出行送碳币");
        Activity page = App.next(10_000);
        assertEquals("com.torratix.hybridengine.BridgeActivity", page.getClass().getName());
        // The expected URL is the test server's base URL with the page path appended, read from
        // the bridge_url extra of the launched intent.
        assertEquals(server().baseUrl() + "stub/message/green.html", page.getIntent().getStringExtra("bridge_url"));
    }

    @Test
    public void aSystemMessageOpensItsDetail() {
        RouteNavigator.openInformation("1");
        InformationActivity information = (InformationActivity) App.followTo(InformationActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> information.items.size() == 1, 10_000));
        assertEquals("系统消息", information.mTvHeaderTitle.getText().toString());
        // A RecyclerView has no child views until it is laid out, so without this step
        // findViewByPosition(0) would return nothing to click.
        App.layout(information, "recyclerView");
        App.click(information.mRecyclerView.getLayoutManager().findViewByPosition(0));
        InformationDetailLocalActivity detail = (InformationDetailLocalActivity)
                App.followTo(InformationDetailLocalActivity.class.getName(), 10_000);
        assertEquals("系统维护通知", detail.mTvTitle.getText().toString());
        assertEquals("本周六凌晨系统维护两小时。", detail.mTvContent.getText().toString());
    }
}
