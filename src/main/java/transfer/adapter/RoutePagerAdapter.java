/*
 * Shows one page per transfer route in a ViewPager: each page is a fresh inflated view filled from
 * the route's BusPath with line names, travel time, cost and walking distance, plus a next-bus
 * line. Next-bus results go into nextBusInfoByLine through updateNextBus, and instantiateItem
 * reads that map using the id of the route's first bus line. After any data change,
 * notifyDataSetChanged and getItemPosition share pendingRefreshCount so that existing pages are
 * thrown away and built again.
 */
package transfer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.amap.api.services.route.BusPath;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.transferdetail.R;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.AppUtils;

/**
 * 路线ViewPager适配器
 */

public class RoutePagerAdapter extends PagerAdapter {

    /**
     * Number of upcoming getItemPosition calls that still answer POSITION_NONE; it is reset to
     * getCount() on each notifyDataSetChanged.
     */
    public int pendingRefreshCount = 0;
    public ArrayList<TransferMultipleItem> items;
    /**
     * Next-bus results keyed by a string; updateNextBus writes with String.valueOf(position), and
     * instantiateItem reads with a bus line id.
     */
    public HashMap<String, NextBusByRouteStopIdInfo> nextBusInfoByLine;

    public RoutePagerAdapter(ArrayList<TransferMultipleItem> items) {
        this.items = items;
        this.nextBusInfoByLine = new HashMap<>();
    }

    /**
     * 保存线路的最近一班车信息并刷新全部页面
     */
    public void updateNextBus(long position, NextBusByRouteStopIdInfo it) {
        // A result with no bus list at any level is dropped, so the map and the pages stay as they
        // were.
        if (it == null || it.getItem() == null || it.getItem().getNextBuses() == null || it.getItem().getNextBuses().getBuses() == null) {
            return;
        }
        // A second call with the same position replaces the earlier entry.
        nextBusInfoByLine.put(String.valueOf(position), it);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // While the counter is positive, ViewPager is told the page no longer exists, so it
        // destroys it and calls instantiateItem again; with 3 items, the next 3 calls after a
        // refresh answer POSITION_NONE, and after that the default applies.
        if (this.pendingRefreshCount > 0) {
            this.pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated from the application context with no parent; it is attached to the
        // container further down.
        View view = View.inflate(AppUtils.getAppContext(), R.layout.item_trans, null);

        TextView busLine = (TextView) view.findViewById(R.id.tv_busLine);// 公交名称,如：27路
        ConstraintLayout rootLayout = (ConstraintLayout) view.findViewById(R.id.root);// 数据容器
        TextView cost = (TextView) view.findViewById(R.id.tv_cost);
        TextView time = (TextView) view.findViewById(R.id.tv_time);
        TextView walk = (TextView) view.findViewById(R.id.tv_walk);// 步行距离
        TextView nearest = (TextView) view.findViewById(R.id.tv_nearest);// 最近一班
        TextView line = (TextView) view.findViewById(R.id.tv_line);// 公交名称,如：27路
        DtShapeTextView best = (DtShapeTextView) view.findViewById(R.id.dstv_best);// 最佳线路
        IconFontView ifvRoute = (IconFontView) view.findViewById(R.id.ifv_route);

        // Throws if position is outside items; a null entry still gets a page, but its route
        // fields keep their layout defaults.
        TransferMultipleItem transferMultipleItem = items.get(position);
        if (transferMultipleItem != null && transferMultipleItem.getBusPath() != null) {
            BusPath busPath = transferMultipleItem.getBusPath();
            busLine.setText(AppUtils.busPathLineNames(busPath));
            time.setText("约" + AppUtils.minutesFromSeconds(busPath.getDuration()) + "分钟");
            cost.setText(AppUtils.formatPrice(busPath.getCost()));
            walk.setText("步行" + AppUtils.roundToInt(busPath.getWalkDistance()) + "米");
            // The BusPath is stored on the root layout as its tag so code holding the view can get
            // the route back.
            rootLayout.setTag(busPath);
        }

        //最佳线路显示规则：只显示展示在最顶上的
        best.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        //不显示导航图标
        ifvRoute.setVisibility(View.GONE);

        //添加公交信息(最近一班)
        if (nextBusInfoByLine != null && nextBusInfoByLine.size() > 0 && transferMultipleItem != null) {
            // The lookup uses only the first step's first bus line. If that step or line is
            // missing, line and nearest keep whatever the layout defines.
            BusPath busPath = transferMultipleItem.getBusPath();
            if (busPath != null && busPath.getSteps() != null && busPath.getSteps().size() > 0 && busPath.getSteps().get(0) != null) {
                if (busPath.getSteps().get(0).getBusLines() != null && busPath.getSteps().get(0).getBusLines().size() > 0 && busPath.getSteps().get(0).getBusLines().get(0) != null) {
                    String id = busPath.getSteps().get(0).getBusLines().get(0).getBusLineId();
                    NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo = nextBusInfoByLine.get(id);
                    if (nextBusByRouteStopIdInfo != null && nextBusByRouteStopIdInfo.getItem() != null && nextBusByRouteStopIdInfo.getItem().getNextBuses() != null) {
                        NextBusesBean nextBusesBean = nextBusByRouteStopIdInfo.getItem().getNextBuses();
                        List<BusesBean> buses = nextBusesBean.getBuses();
                        if (buses != null && buses.size() != 0) {
                            line.setVisibility(View.VISIBLE);
                            nearest.setVisibility(View.VISIBLE);
                            line.setText(AppUtils.cleanBusLineName(busPath.getSteps().get(0).getBusLines().get(0).getBusLineName()));
                            // Shows the target distance of the first bus in the list, which the
                            // check above guarantees is non-empty.
                            nearest.setText("最近一班 " + AppUtils.formatDistance(nextBusByRouteStopIdInfo.getItem().getNextBuses().getBuses().get(0).getTargetDistance()));
                        } else {
                            line.setVisibility(View.VISIBLE);
                            nearest.setVisibility(View.INVISIBLE);
                            // An empty or null description from the server falls back to the
                            // shared noBus string.
                            String desc = nextBusesBean.getNoBusDesc();
                            if (TextUtils.isEmpty(desc)) {
                                desc = AppUtils.getString(R.string.noBus);
                            }
                            line.setVisibility(View.VISIBLE);
                            nearest.setVisibility(View.INVISIBLE);
                            line.setText(desc);
                        }

                    } else {
                        line.setVisibility(View.VISIBLE);
                        nearest.setVisibility(View.INVISIBLE);
                        line.setText(AppUtils.getString(R.string.noBus));
                    }
                }
            }
        } else {
            // An empty map or a null item makes every page show the noBus text, with the nearest
            // view hidden but still taking up space.
            line.setVisibility(View.VISIBLE);
            nearest.setVisibility(View.INVISIBLE);
            line.setText(AppUtils.getString(R.string.noBus));
        }

        // The returned view is also the key object, which is why isViewFromObject compares the two
        // by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Arms the counter before the base call, because the base call is what makes ViewPager
        // query getItemPosition.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    public void onPageUpdated() {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
