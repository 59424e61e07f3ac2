package com.midanor.socialshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.midanor.socialshare.ui.view.CustomShareBoard;
import com.torratix.dtcommon.bean.MoreBean;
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

    private static CustomShareBoard board() {
        List<View> stack = new ArrayList<>();
        stack.add(App.topDialog().getWindow().getDecorView());
        while (!stack.isEmpty()) {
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
        AppConfig.getInstance().markGuideShown();
        Activity main = App.launchTo("com.torratix.main.MainActivity", 20_000);
        App.clickText(main, "我的");
        // Its list's "分享给好友" entry, tapped (the tap the list hands to the tab).
        RecyclerView entries = main.findViewById(main.getResources().getIdentifier("recy_more", "id", main.getPackageName()));
        BaseQuickAdapter<MoreBean, ?> adapter = (BaseQuickAdapter<MoreBean, ?>) entries.getAdapter();
        int share = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("分享给好友".equals(adapter.getItem(i).getTitle())) {
                share = i;
            }
        }
        assertTrue("the mine tab lists the share entry", share >= 0);
        adapter.getOnItemClickListener().onItemClick(adapter, entries, share);
        App.idle();

        Activity host = App.next(5000);
        assertEquals(RxShareActivity.class, host.getClass());
        RecyclerView list = board().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(ShareEnum.WEIXIN, board().shareItems.get(0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();

        ShareDataProvider provider = new ShareDataProvider();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        assertEquals(provider.getUrl(), ((UMWeb) ShareAction.lastShare.getMedia()).toUrl());
        assertTrue(host.isFinishing());
    }

    @Test
    public void pickingWeChatSharesTheLinkAndReportsSuccess() {
        App.acceptAgreement();
        List<Boolean> results = new ArrayList<>();
        ShareDataProvider provider = new ShareDataProvider();
        new ShareBuilder().setEnabled(false).setCancelable(true).setDataProvider(provider)
                .build(App.app()).subscribe(results::add);

        Activity host = App.next(2000);
        assertEquals(RxShareActivity.class, host.getClass());
        CustomShareBoard board = board();
        RecyclerView list = board.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // WeChat, Moments, QQ, Weibo and the copied link (asked for), no scan code.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(ShareEnum.COPY, board.shareItems.get(4));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();

        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        UMWeb web = (UMWeb) ShareAction.lastShare.getMedia();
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
        RecyclerView list = board().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        App.idle();

        ClipboardManager clipboard = (ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(provider.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(host.isFinishing());
    }
}
