/*
 * A page for a single bus line: the header shows the line name taken from the "moreline" extra,
 * the back icon closes the page, and a BusViewNew is reloaded on a timer. initView injects the
 * extra, finds the bus view and starts an RxJava interval. Each tick sends message 1 to
 * refreshHandler, which calls busView.onPrepare on the main thread, and onResume also reloads
 * once. onDestroy disposes the timer, clears pending messages and sets the handler to null. The
 * tick callback copies the handler to a local and checks it for null, so a tick that races with
 * destroy does nothing.
 */
package com.torratix.ride_ui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.ui.view.bus.BusViewNew;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import app.analytics.RouteNavigator;

import app.core.AppManager;

import io.reactivex.functions.Consumer;

import app.util2.AppUtils;
import app.util2.Logger2;

/**
 * 更多线路页面
 */
@Route(path = "/home/moreline")
public class MoreLineActivity extends BaseMvpActivity<MvpPresenter> {
    
    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R.id.tv_headerRight)
    public TextView mTvHeaderRight;
    @Autowired(name = "moreline")
    public String lineName;
    
    public Disposable disposable;
    
    public BusViewNew busView;
    
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * onPrepare runs on the UI thread. Only what == 1 reloads, and only once busView has been
     * found.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (busView != null) {
                    busView.onPrepare();
                }
            }
        }
    };
    
    @Override
    public void statusBarColor(boolean darkTheme) {
        // Makes the page full screen under a transparent status bar, with dark status-bar content
        // chosen for a white background.
        super.statusBarColor(darkTheme);
        //状态栏透明全屏
        AppManager.getInstance().setFullScreen(this);
        //设置状态栏颜色
        AppManager.getInstance().setStatusBarDarkModeForColor(this, AppManager.getInstance().getResourceColor(this, R.color.white));
    }
    
    @Override
    public int initLayout() {
        return R.layout.activity_more_line;
    }
    
    @Override
    public void initOnClick() {
    
    }
    
    @Override
    public void initView() {
        // Injection must run before setText, because lineName stays null until the extra has been
        // copied in.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(lineName);
        mIfvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bus view is found by id here rather than bound, so it stays null until initView
        // runs, and the handler and onResume check for that.
        busView = findViewById(R.id.bus_view);
        startRefreshTimer();
    }
    
    public final void startRefreshTimer() {
        // The first tick fires at once, then one every getRefreshIntervalMillis() ms. The previous
        // disposable is not checked, so this relies on being called once, from initView.
        disposable = Flowable.interval(0, AppUtils.getRefreshIntervalMillis(),
                TimeUnit.MILLISECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Logger2.logDebug("1refresh+" + getClass().getSimpleName(), AppUtils.formatTimeOfDay(System.currentTimeMillis()));
                // The field is read once into a local, so a null set by onDestroy between the
                // check and the send cannot cause a crash.
                Handler handler = refreshHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }).subscribe();
    }
    
    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }
    
    @Override
    public boolean navigationTransparent() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    
    @Override
    public void onDestroy() {
        // The timer is disposed first. Pending messages are cleared before the handler
        // reference is dropped.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        // After this, any tick that is still in flight sees a null handler and sends nothing.
        refreshHandler = null;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads as soon as the page returns, without waiting for the next timer tick.
        if (busView != null) {
            busView.onPrepare();
        }
    }
}
