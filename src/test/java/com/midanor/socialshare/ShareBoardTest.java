/*
 * Exercises sharing through RxShareActivity and its CustomShareBoard. The first test reaches the
 * board from the main screen's mine tab; the other two build a ShareBuilder directly with a
 * ShareDataProvider. Each test finds the board with board() and clicks a target by its label. It
 * then checks what ShareAction.lastShare or the clipboard received, and that the host activity is
 * finishing.
 */
package com.midanor.socialshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.socialshare.ui.view.CustomShareBoard;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppConfig;
import app.common.ShareDataProvider;
import share.ShareBuilder;
import testsupport.App;
import testsupport.AppTest;

/**
 * Share job: the share board lists its targets; picking one shares the app's link there and the
 * caller learns the share went through.
 */
public class ShareBoardTest extends AppTest {

    /**
     * Searches the top dialog's view tree and returns the first CustomShareBoard met, or fails the
     * test with an AssertionError when the dialog holds none.
     */
    private static CustomShareBoard board() {
        List<View> stack = new ArrayList<>();
        stack.add(App.topDialog().getWindow().getDecorView());
        while (!stack.isEmpty()) {
            // Taking views from index 0 while children are appended at the end makes the walk
            // breadth-first, so the shallowest board wins.
            View v = stack.remove(0);
            if (v instanceof CustomShareBoard) {
                return (CustomShareBoard) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    stack.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no share board on screen");
    }

    @Test
    public void theMineTabSharesTheAppLinkToWeChat() {
        App.acceptAgreement();
        // Marking the guide as shown lets launchTo go from the splash to MainActivity without
        // stopping at the guide screen.
        AppConfig.getInstance().markGuideShown();
        Activity main = App.launchTo("com.torratix.main.MainActivity", 20_000);
        App.clickText(main, "我的");
        App.clickText(main, "分享给好友");

        Activity host = App.next(5000);
        // The share entry opens RxShareActivity, which hosts the board.
        assertEquals(RxShareActivity.class, host.getClass());
        // the board stands over the mine tab, which shows through around it
        assertTrue(host.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        // WeChat is the board's first target.
        assertEquals(ShareEnum.WEIXIN, board().shareItems.get(0));
        App.clickText(host, "微信");

        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        // the server's settings name no share page: the app's own page and picture on its server
        UMWeb web = (UMWeb) ShareAction.lastShare.getMedia();
        // The expected link and picture are built from the test server's base URL, since its
        // settings name no share page.
        assertEquals(server().baseUrl() + "h5/share.html", web.toUrl());
        assertEquals(server().baseUrl() + "h5/share.png", web.getThumbImage().toUrl());
        assertTrue(host.isFinishing());
    }

    @Test
    public void pickingWeChatSharesTheLinkAndReportsSuccess() {
        App.acceptAgreement();
        List<Boolean> results = new ArrayList<>();
        ShareDataProvider provider = new ShareDataProvider();
        // subscribe(results::add) collects every Boolean the share emits; after the WeChat pick
        // exactly one true is expected.
        new ShareBuilder().setEnabled(false).setCancelable(true).setDataProvider(provider)
                .build(App.app()).subscribe(results::add);

        Activity host = App.next(2000);
        assertEquals(RxShareActivity.class, host.getClass());
        CustomShareBoard board = board();
        // WeChat, Moments, QQ, Weibo and the copied link (asked for), no scan code.
        assertEquals(5, board.recyclerView.getAdapter().getItemCount());
        assertEquals(ShareEnum.COPY, board.shareItems.get(4));

        App.clickText(host, "微信");

        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        UMWeb web = (UMWeb) ShareAction.lastShare.getMedia();
        // The shared web page takes both its URL and its title from the provider.
        assertEquals(provider.getUrl(), web.toUrl());
        assertEquals(provider.getTitle(), web.getTitle());
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertTrue(host.isFinishing());
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboardAndClosesTheBoard() {
        App.acceptAgreement();
        ShareDataProvider provider = new ShareDataProvider();
        new ShareBuilder().setCancelable(true).setDataProvider(provider).build(App.app()).subscribe();

        Activity host = App.next(2000);
        // the last target lies past the screen's edge: the user swipes the board to it
        board().recyclerView.scrollToPosition(4);
        App.clickText(host, "复制链接");

        ClipboardManager clipboard = (ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold exactly the provider's URL.
        assertEquals(provider.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(host.isFinishing());
    }
}
