/*
 * Shows the header of a bus line detail screen: route name, origin and terminal, a promotion mark,
 * an on-demand stop badge and a three-column grid of operating times, all filled by bindRoute from
 * a RoutesBean. The layout is inflated and its children bound in init, so the bound fields are
 * usable once a constructor returns. Clicks go to one BuslineInfoClickListener set by the host,
 * and the transfer entry passes at most one click per more than three seconds. setBusRouteName and
 * setDirection feed the web URL built when the station timetable entry is clicked, so they must be
 * set before that click.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;
import com.torratix.dtcommon.bean.BusLineInfo;
import com.torratix.dtcommon.bean.BusMarkBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import busline2.TimetableAdapter;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.BusMarkCache;

public class BuslineInfoView extends ConstraintLayout {
    @BindView(R2.id.route_name)
    public TextView mTvRouteName;
    @BindView(R2.id.tv_busline_start)
    public TextView mTvBuslineStart;
    @BindView(R2.id.rel_bus)
    public TextView mTvRelBus;
    @BindView(R2.id.tv_busline_end)
    public TextView mTvBuslineEnd;
    @BindView(R2.id.tv_first)
    public TextView mTvFirst;
    @BindView(R2.id.tv_firstTime)
    public TextView mTvFirstTime;
    @BindView(R2.id.tv_last)
    public TextView mTvLast;
    @BindView(R2.id.tv_lastTime)
    public TextView mTvLastTime;
    @BindView(R2.id.tv_ticketPrice)
    public TextView mTvTicketPrice;
    @BindView(R2.id.ll_bus_time)
    public LinearLayout mLLBusTime;
    @BindView(R2.id.tv_bus_time)
    public TextView mTvBusTime;
    @BindView(R2.id.ll_bus_time_other)
    public LinearLayout mLLBusTimeOther;
    @BindView(R2.id.ll_knock)
    public LinearLayout mLLKnock;//线路是否为敲车停靠
    @BindView(R2.id.tv_bus_time_other)
    public TextView mTvBusTimeOther;
    @BindView(R2.id.transfer)
    public TextView mTransfer;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecycler;
    @BindView(R2.id.iv_directionltr)
    public ImageView mIvDirectionltr;
    @BindView(R2.id.ifv_transfer)
    public ImageView mIfvTransfer;
    @BindView(R2.id.iv_panda)
    public ImageView mIvPanda;
    @BindView(R2.id.tv_panda)
    public TextView mTvPanda;

    public TextView mTvCollection;

    public BuslineInfoClickListener listener;
    public int timeTable;//是否显示站点发车时刻
    public String busRouteName;//线路名称
    public String[] routeNames;
    public int direction;
    public TimetableAdapter adapter;
    /**
     * Reused across bindRoute calls: it is cleared at the start of each call, and the same
     * instance is handed to the adapter, so the field and the adapter share one list.
     */
    public List<BusLineInfo> lines = new ArrayList<>();
    /**
     * Time of the last accepted transfer click in whole seconds, not milliseconds; it starts at 0,
     * so the first click passes.
     */
    public long lastClickTime;

    /**
     * 公交线路详情url+路名+&direction=方向
     */
    public String routeUrlPrefix = "https://transit.example/hbs/route-list.html?routeName=";


    public BuslineInfoView(Context context) {
        this(context, null);
    }

    public BuslineInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once for each instance, whichever
     * constructor creates the view.
     */
    public BuslineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Passing this as root attaches the inflated layout directly under this view;
        // ButterKnife.bind must run before any bound field is used.
        View view = View.inflate(context, R.layout.layout_buslineinfo_top, this);
        ButterKnife.bind(this, view);
        routeNames = getResources().getStringArray(R.array.BusRouteName);
        // The station timetable entry starts hidden.
        mLLBusTimeOther.setVisibility(GONE);
    }

    /**
     * Empties lines first, so a null bean or route returns with the list already empty. Each call
     * replaces the similar-lines click handler, and the time grid is rebuilt from the main first
     * and last times followed by any split operation periods.
     */
    @RequiresApi(api = 16)
    public void bindRoute(RoutesBean routesBean) {
        //清除lines
        lines.clear();
        if (routesBean == null) return;
        RouteBean route = routesBean.getRoute();
        if (route == null) return;
        mTvRelBus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onRelBusClick();
                }
            }
        });
        mTvRouteName.setText(TextUtils.isEmpty(route.getRouteName()) ? "" : route.getRouteName());
        mTvBuslineStart.setText(route.getOrigin());
        mTvBuslineEnd.setText(route.getTerminal());
        // The numeric route number becomes a string key for the promotion lookup; a non-empty id
        // means the route has a mark, and its description and large icon are shown.
        String id = BusMarkCache.getPromotionByRouteNo(String.valueOf(route.getRouteNo()));
        if (!TextUtils.isEmpty(id)) {
            BusMarkBean bean = BusMarkCache.getBusMark(id);
            mIvPanda.setVisibility(VISIBLE);
            mTvPanda.setVisibility(VISIBLE);
            mTvPanda.setText(bean.getDesc());
            // Glide loads the icon with automatic disk caching, and memory caching stays on.
            Glide.with(getContext()).load(bean.getIconL())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.skipMemoryCacheOf(false))
                    .into(mIvPanda);
        } else {
            mIvPanda.setVisibility(GONE);
            mTvPanda.setVisibility(GONE);
        }
        String firstTime = AppUtils.formatTimeHourMinute(route.getFirstBus());
        String lastTime = AppUtils.formatTimeHourMinute(route.getLastBus());
        // The on-demand stop badge shows only when route tags exist and their stop-on-demand value
        // is exactly "1"; any other value hides it.
        if (route.getRouteTags() != null && route.getRouteTags().getStopOnDemand().equals("1")) {
            mLLKnock.setVisibility(VISIBLE);
        } else {
            mLLKnock.setVisibility(GONE);
        }
        // The main range is added only when both first and last times format to non-empty text;
        // lines is empty at this point, so index 0 simply puts it first.
        if (!TextUtils.isEmpty(firstTime) && !TextUtils.isEmpty(lastTime)) {
            BusLineInfo lineInfo = new BusLineInfo(firstTime, lastTime);
            lines.add(0, lineInfo);
        }
        if (!TextUtils.isEmpty(route.getSplitOperationTime())) {
            Type type = new TypeToken<List<BusLineInfo>>() {
            }.getType();
            // The split operation time is a JSON array of BusLineInfo items, appended after the
            // main range; for example, a main range plus two split periods gives three entries.
            List<BusLineInfo> busLineInfos = new Gson().fromJson(route.getSplitOperationTime(), type);
            lines.addAll(busLineInfos);
        }
        if (lines.size() > 0) {
            mRecycler.setVisibility(VISIBLE);
            // Whenever at least one real range exists, a fixed "00:00"-"00:00" entry is appended,
            // so the example above ends with four items in the three-column grid.
            lines.add(new BusLineInfo("00:00", "00:00"));
            // The adapter is created, with the carfare, only on the first bind that has times;
            // later binds pass the refreshed list through setLines.
            if (adapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                adapter = new TimetableAdapter(lines, route.getCarfare());
                mRecycler.setLayoutManager(gridLayoutManager);
                mRecycler.setAdapter(adapter);
            } else {
                adapter.setLines(lines);
            }
        } else {
            mRecycler.setVisibility(GONE);
        }
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessibilityFocusable(mTvRouteName, true);
            // For screen readers, the route name reads as one phrase made of name, origin and
            // terminal. The endpoint texts and the arrow and transfer icons are made non-focusable
            // so they are not read a second time.
            AccessibilityUtils.setContentDescription(mTvRouteName, !TextUtils.isEmpty(route.getRouteName()) ? route.getRouteName() + "," + route.getOrigin() + ",到," + route.getTerminal() + "方向" : "");
            AccessibilityUtils.setContentDescription(mTvRelBus, "按钮，相似线路");
            AccessibilityUtils.setContentDescription(mTransfer, "按钮，换向");
            AccessibilityUtils.setContentDescription(mLLBusTime, "按钮,发车时刻表");
            AccessibilityUtils.setContentDescription(mLLBusTimeOther, "按钮,站点发车时刻表");
            AccessibilityUtils.setAccessibilityFocusable(mTvBuslineStart, false);
            AccessibilityUtils.setAccessibilityFocusable(mIvDirectionltr, false);
            AccessibilityUtils.setAccessibilityFocusable(mTvBuslineEnd, false);
            AccessibilityUtils.setAccessibilityFocusable(mIfvTransfer, false);
        }
    }

    /**
     * Turns screen-reader focus on or off for the five interactive header views together.
     */
    public void setFocusState(boolean state) {
        AccessibilityUtils.setAccessibilityFocusable(mTvRouteName, state);
        AccessibilityUtils.setAccessibilityFocusable(mTvRelBus, state);
        AccessibilityUtils.setAccessibilityFocusable(mTransfer, state);
        AccessibilityUtils.setAccessibilityFocusable(mLLBusTime, state);
        AccessibilityUtils.setAccessibilityFocusable(mLLBusTimeOther, state);
        if (adapter != null) {
            adapter.setAccessibilityEnabled(false);
        }
    }

    public void setTimeTable(int timeTable) {
        this.timeTable = timeTable;
        // Any non-zero value shows the departure timetable entry, and 0 hides it.
        mLLBusTime.setVisibility(timeTable == 0 ? GONE : VISIBLE);
    }

    /**
     * A route matches when busRouteName equals an entry of routeNames plus the suffix "路"; for
     * example, entry "12" matches "12路". On a match, the visible entry's label switches to the
     * station timetable text, and the first match ends the search.
     */
    public void setTimeTable(boolean status) {
        mLLBusTime.setVisibility(status ? VISIBLE : GONE);
        if (mLLBusTime.getVisibility() == VISIBLE && !TextUtils.isEmpty(busRouteName) && routeNames != null) {
            for (int i = 0; i < routeNames.length; i++) {
                if (busRouteName.equals(routeNames[i] + "路")) {
                    mTvBusTime.setText("站点发车时刻表");
                    break;
                }
            }
        }
    }

    @OnClick({R2.id.ll_bus_time, R2.id.transfer, R2.id.ifv_transfer, R2.id.ll_bus_time_other})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_bus_time) {
            if (null != listener) {
                listener.onBusTimeClick();
            }
        } else if (id == R.id.transfer || id == R.id.ifv_transfer) {
            // Times are whole seconds: with lastClickTime at 100, clicks at 101 to 103 are
            // rejected with a toast and a click at 104 is accepted. Rejected clicks leave
            // lastClickTime unchanged, so the wait counts from the last accepted click.
            long nowTime = System.currentTimeMillis() / 1000;
            if (nowTime > lastClickTime + 3) {
                lastClickTime = nowTime;
                if (null != listener) {
                    listener.onTransferClick();
                }
            } else {
                AppUtils.showToastMessage("亲,您操作太频繁啦");
            }
        } else if (id == R.id.ll_bus_time_other) {
            // Uses the same matching as setTimeTable(boolean). The URL is the prefix, then the
            // matched entry without the suffix, then "&direction=" and direction; for example,
            // entry "12" with direction 1 gives prefix + "12&direction=1". With no match, an empty
            // name or no listener, nothing happens.
            if (null != listener && !TextUtils.isEmpty(busRouteName) && routeNames != null) {
                for (int i = 0; i < routeNames.length; i++) {
                    if (busRouteName.equals(routeNames[i] + "路")) {
                        listener.onRouteWebOpen(routeUrlPrefix + routeNames[i] + "&direction=" + direction);
                        break;
                    }
                }
            }
        }
    }

    public void setOnBuslineInfoClickListener(BuslineInfoClickListener listener) {
        this.listener = listener;
    }

    public void setBusRouteName(String busRouteName) {
        this.busRouteName = busRouteName;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setRelBusVisible(boolean visible) {
        mTvRelBus.setVisibility(visible ? VISIBLE : GONE);
    }

    public void onCollectionClicked() {
        if (null != listener) {
            listener.onCollectionClick();
        }
    }

    public void setFavourit(boolean isFavourit) {
        Drawable drawable = AppUtils.getAppContext().getResources().getDrawable(isFavourit ? R.drawable.collection_48 : R.drawable.uncollection_48);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // here; with no bounds set, the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon sits above the text.
        mTvCollection.setCompoundDrawables(null, drawable, null, null);
        mTvCollection.setText(AppUtils.getString(isFavourit ? R.string.favourited : R.string.favourit));
    }

    /**
     * Callbacks for the header's clickable parts. Every call site checks for a null listener, so
     * without a listener the click is dropped.
     */
    public interface BuslineInfoClickListener {
        void onBusTimeClick();

        void onRelBusClick();

        void onTransferClick();

        void onRouteWebOpen(String route);

        void onCollectionClick();
    }
}
