package com.torratix.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torratix.carbon.SignedIn;
import com.torratix.dtcommon.ui.view.HeaderTabView;
import com.torratix.main.MainActivity;
import com.torratix.message.ui.MessageCenterActivity;
import com.torratix.ride_ui.ui.HomeFragment;

import org.junit.Test;

import app.analytics.AppConfig;
import app.tabs.TabFragments;
import testsupport.App;
import testsupport.AppTest;

/**
 * Unread messages put a red point on the ride page's message icon, the main screen's "more" tab,
 * the mine tab's message icon and their tab in the message centre; reading a tab's messages
 * clears its point, and the icon's and the more tab's once all are read.
 */
public class RedPointTest extends AppTest {

    @Test
    public void unreadMessagesShowRedPointsAndReadingClearsThem() throws Exception {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        SignedIn.signIn();
        MainActivity main = (MainActivity) App.launchTo(MainActivity.class.getName(), 15_000);
        HomeFragment home = (HomeFragment) main.fragmentFactory.getFragment(TabFragments.TAB_HOME);
        assertTrue(App.waitFor(() -> home.headerView != null
                && home.headerView.rightPoint.getVisibility() == View.VISIBLE, 15_000));
        // the "more" tab shows a point while anything is unread
        View moreTabPoint = main.mAlphaIndicator.tabs.get(4).pointView;
        assertEquals(View.VISIBLE, moreTabPoint.getVisibility());
        // and so does the message icon on the mine tab
        App.clickText(main, "我的");
        com.torratix.mine.ui.MoreFragment mine = (com.torratix.mine.ui.MoreFragment) main.fragmentFactory.getFragment(TabFragments.TAB_MORE);
        assertTrue(App.waitFor(() -> mine.mRightPoint.isShown(), 10_000));
        App.clickText(main, "乘车");

        App.click(home.headerView.ivRight);
        MessageCenterActivity center = (MessageCenterActivity) App.followTo(MessageCenterActivity.class.getName(), 10_000);
        HeaderTabView activities = center.findViewById(R.id.htv_left);
        HeaderTabView news = center.findViewById(R.id.htv_right);
        androidx.recyclerview.widget.RecyclerView list = center.findViewById(R.id.recy);
        // the activities tab opens first: once read, its point goes; the news tab's stays until opened
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() > 0
                && activities.mDtPointView.getVisibility() != View.VISIBLE, 10_000));
        assertEquals(View.VISIBLE, news.mDtPointView.getVisibility());
        // the unread activity is marked in the list, the ended one read before is not
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_red_point).getVisibility());
        App.click(news);
        assertTrue(App.waitFor(() -> news.mDtPointView.getVisibility() != View.VISIBLE, 10_000));
        App.click(center.findViewById(R.id.ifv_back));

        // back on the main screen, its tabs' points are loaded again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(App.waitFor(() -> moreTabPoint.getVisibility() == View.GONE, 10_000));

        // the user pulls the ride page down to refresh it
        home.onRefresh(home.mRefreshLayout);
        assertTrue(App.waitFor(() -> home.headerView.rightPoint.getVisibility() == View.GONE, 10_000));
    }
}
