/*
 * Shows a home-screen notice banner as a marquee, hidden until a non-null notice arrives from the
 * view model and hidden again when a null one arrives. The view model is fetched lazily and asked
 * to load data on prepare, and again on attach after the observer is registered. Each emitted
 * notice is stored, pushed into the marquee, and has its first title announced for accessibility.
 * A click on a marquee item looks up the matching entry in the stored notice and routes by its
 * type and jump type. When the entry needs login and the user is a guest, a login request runs
 * first.
 */
package com.torratix.ride_ui.ui.view.notice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import viewmodel.NoticeViewModel;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.torratix.dtcommon.bean.HomeNoticeInfo.ItemBean;
import com.torratix.dtcommon.ui.view.MarqueeHomeLayout;
import com.torratix.dtcommon.ui.view.MarqueeView;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import app.permission3.PermissionState;

import app.util2.AppUtils;
import app.util2.AccessibilityUtils;

public class NoticeView extends BaseDynamicView implements MarqueeView.OnItemClickListener {

    /**
     * Assigned by NoticeView_ViewBinding, which is why the field is not private; it is null before
     * binding and after unbind.
     */
    @BindView(R2.id.marqueeLayout)
    MarqueeHomeLayout mMarqueeLayout;
    /**
     * Cached by getVM so every caller shares one view model instance.
     */
    private NoticeViewModel viewModel;
    /**
     * Last non-null notice received; onItemClick reads its item list, and a later null emission
     * hides the view without clearing this field.
     */
    private ItemBean notice;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepare() {
        getVM().loadData();
    }

    /**
     * Asks the base class for the view model only on first use.
     */
    private NoticeViewModel getVM() {
        if (viewModel == null) {
            viewModel = getViewModel(NoticeViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onViewAttached() {
        // Observation is bound to owner; every emission, including null, goes through
        // showNotice.
        getVM().getNoticeData().observe(owner, info -> {
            onNoticeChanged(info);
        });
        // The observer is registered first, so the data produced by this second load is observed
        // by this view.
        getVM().loadData();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Starts hidden; showNotice makes it visible only once a non-null notice arrives.
        setVisibility(GONE);
        mMarqueeLayout.setOnMarqueeClickListener(this);
        mMarqueeLayout.setOnViewRemoveListener(new MarqueeView.OnViewRemoveListener() {
            // isAccessibilityFocused needs API 21, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onViewRemove(View view, String content) {
                boolean focused = isAccessibilityFocused();
                boolean selected = isSelected();
                // Announces the removed item's text only while this view holds accessibility
                // focus, using the same fixed prefix as showNotice.
                if (focused) {
                    AccessibilityUtils.announce(NoticeView.this, "按钮，公告，"+content);
                }
            }
        });
    }

    private void showNotice(ItemBean noticeInfo) {

        if (noticeInfo != null) {
            this.notice = noticeInfo;
            // Only the first title is announced, and only for a non-empty list, so an empty notice
            // is still shown but not announced.
            if (noticeInfo.getNotices() != null && noticeInfo.getNotices().size() > 0) {
                AccessibilityUtils.announce(this, "按钮，公告，"+noticeInfo.getNotices().get(0).getTitle());
            }
            mMarqueeLayout.setHomeNotice(noticeInfo);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_notice;
    }

    @Override
    public void onItemClick(int pos, View view) {
        if (notice != null) {
            List<ItemBean> noticeInfoList = notice.getNotices();
            // pos is checked only against the list size; a position equal to or beyond it is
            // ignored.
            if (noticeInfoList != null && pos < noticeInfoList.size()) {
                ItemBean info = noticeInfoList.get(pos);
                if (info != null) {
                    String type = info.getType();
                    // An item with a missing type does nothing on click.
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    switch (type) {
                        // Types 4 and 5 both open the message center with index 1; any type other
                        // than 4, 5 and 6 reaches default and does nothing.
                        case "4":
                        case "5":
                            RouteNavigator.openMessageCenterWithIndex(1);
                            break;
                        case "6":
                            if (info.isNeedLogin()) {
                                // loadNoticesIfLoggedIn turns the guest flag into a login request
                                // whose result is the permission grant, or into true for a
                                // non-guest; filter then drops false, so jump runs only for a
                                // signed-in user or after a granted login.
                                Observable.just(UserManager.getInstance().isGuest())
                                        .flatMap(NoticeView::loadNoticesIfLoggedIn)
                                        .filter(NoticeView::isLoggedIn)
                                        .subscribe(new BaseErrorObserver<Boolean>() {
                                            @Override
                                            public void onNext(@io.reactivex.annotations.NonNull Boolean isLogin) {
                                                if (isLogin) {
                                                    jump(info);
                                                }
                                            }
                                        });
                            } else {
                                jump(info);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Routes by jump type: 0 opens the item's url, 1 launches a mini program from the item's ids,
     * 2 opens the item's scheme, and 3 branches on the card jump type; any other jump type does
     * nothing.
     */
    private void jump(ItemBean info) {
        String type = info.getJumpType();
        String link = info.getUrl();
        switch (type) {
            case "0":
                RouteNavigator.openBridgeWithPullToRefresh(link, true);
                break;
            case "1":
                AppUtils.launchMiniProgram(info.getWechatOriginalId(), info.getWechatHomePageUrl(), info.getMiniprogramType());
                break;
            case "2":
                RouteNavigator.openBridgeWithPullToRefresh(info.getScheme(), true);
                break;
            case "3":
                if (info.getCardJumpType().equals("3")) {
                    RouteNavigator.openBridgeWithPullToRefresh(info.getCardAddress(), true);
                }else if(info.getCardJumpType().equals("4")){
                    AppUtils.launchMiniProgram(info.getWechatOriginalId(), info.getWechatHomePageUrl(), info.getMiniprogramType());
                }
                else{
                    // Any card jump type other than 3 or 4 is parsed as an integer and passed on
                    // with the item's id, so "7" opens with code 7.
                    RouteNavigator.openCarYardsWithHomeJump(Integer.parseInt(info.getCardJumpType()),info.getPrileZaId(),true);
                }
                break;
        }
    }

    private void onNoticeChanged(ItemBean noticeInfo) {
        showNotice(noticeInfo);
    }

    /**
     * Emits true at once for a non-guest; for a guest, emits whether the login request ended with
     * the permission granted.
     */
    private static ObservableSource<Boolean> loadNoticesIfLoggedIn(boolean isGuest) throws Exception {
        if (isGuest)
            return RouteNavigator.requestLogin().map(PermissionState::isGranted);
        return Observable.just(true);
    }

    /**
     * Used as the filter predicate, so only true values reach the subscriber.
     */
    private static boolean isLoggedIn(Boolean isLogin) throws Exception {
        return isLogin;
    }
}
