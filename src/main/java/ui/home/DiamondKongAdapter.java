/*
 * Binds each grid cell to a title, an icon and an optional label badge, and turns a tap into a
 * navigation chosen by the item's jump type. convert attaches the click listener that calls
 * handleJump. handleJump logs the tap, then does one of these: opens a bridge page carrying the
 * stored user token, opens a URI scheme, launches a mini program, opens a route, or runs
 * openYueshiMall. openYueshiMall asks a guest to log in first, fetches a page address and opens it
 * on the main thread.
 */
package ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.YueshiMallInfo;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.mine.R;
import com.torratix.mine.bean.HomeListBean;

import io.reactivex.Observable;

import java.util.List;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import app.util2.ImageLoader;
import app.util2.PrefsUtils;
import app.util2.AppUtils;

import app.rx.ApiErrorObserver;
import io.reactivex.disposables.Disposable;
import app.net.ApiClient;
import app.api2.ApiService;
import app.permission3.PermissionState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 钻石金刚位
 */
public class DiamondKongAdapter extends BaseQuickAdapter<HomeListBean.ItemBean,
        BaseHolder> {

    /**
     * The list is one pager page's slice of entries, as DiamondPagerAdapter.createAdapter passes
     * it.
     */
    public DiamondKongAdapter(List<HomeListBean.ItemBean> data) {
        super(R.layout.item_mine_diamondkong, data);
    }

    @Override
    public void convert(BaseHolder helper, HomeListBean.ItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView icon = helper.getView(R.id.iv_icon);
        // A null or empty image becomes an empty string, so the loader never receives null.
        String url = "";
        if (!TextUtils.isEmpty(item.getImage())) {
            url = item.getImage();
        }
        ImageLoader.loadImageSkipCache(mContext, icon, url, false);
        ImageView ivRedDes = helper.getView(R.id.iv_icon_other);
        // The badge is set INVISIBLE rather than GONE, so it keeps its space and every cell keeps
        // the same layout.
        if (!TextUtils.isEmpty(item.getLabelIcon())) {
            ivRedDes.setVisibility(View.VISIBLE);
            Glide.with(AppUtils.getAppContext()).load(item.getLabelIcon()).into(ivRedDes);
        } else {
            ivRedDes.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setOnClickListener(v -> {
            handleJump(item);
        });
    }

    public final void handleJump(HomeListBean.ItemBean item) {
        // The tap is logged under the title, or under an empty name, before any navigation. A jump
        // type other than 1, 2, 3, 8, 10 or 11 does nothing beyond this log.
        AppUtils.trackEventWithClass(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "", "MoreVCCollection");
        switch (item.getJumpType()) {
            case 1:
                if (!TextUtils.isEmpty(item.getUrl())) {
                    // Addresses containing integralPage get "&token=" appended as is. Any other
                    // address gets "?" when it has no query and "&" when it has one, so "a/b"
                    // becomes "a/b?token=t" and "a/b?c=1" becomes "a/b?c=1&token=t".
                    if (item.getUrl().contains("integralPage")) {
                        //跳转积分商城
                        RouteNavigator.openBridgeWithPullToRefresh(item.getUrl() + "&token=" + PrefsUtils.getString("user_token", ""), true);
                    } else {
                        RouteNavigator.openBridgeWithPullToRefresh(item.getUrl() + (item.getUrl().contains("?") ? "&" : "?") + "token=" + PrefsUtils.getString("user_token", ""), true);
                    }
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(item.getScheme())) {
                    AppUtils.openUri(mContext, item.getScheme());
                }
                break;
            case 3:
                AppUtils.launchMiniProgram(item.getWechatOriginalId(),
                        item.getWechatHomePageUrl(), item.getMiniprogramType());
                break;
            case 8:
                RouteNavigator.openCarbonTask();
                break;
            case 10:
                openYueshiMall();
                break;
            case 11:
                RouteNavigator.openCarbonWithdraw();
                break;
        }
    }

    public void openYueshiMall() {
        // A guest goes through the login request and continues only if it comes back granted. A
        // logged-in user goes straight on. A refused login ends the chain before any request is
        // made.
        Observable.just(UserManager.getInstance().isGuest())
                .flatMap(flag -> {
                    if (flag) {
                        return RouteNavigator.requestLogin()
                                .map(PermissionState::isGranted);
                    }
                    return Observable.just(true);
                })
                .filter(isGranted -> isGranted)
                .observeOn(Schedulers.io())
                .flatMap(believe -> ApiClient.getInstance().create(ApiService.class).loginYueshi("").observeOn(Schedulers.io()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<YueshiMallInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(YueshiMallInfo model) {
                        // Nothing opens when the response or its item address is null or empty.
                        if (model != null && !TextUtils.isEmpty(model.getItem())) {
                            RouteNavigator.openBridgeWithPullToRefresh(model.getItem(), true);
                        }
                    }
                });
    }
}
