/*
 * Feeds a ViewPager with one page per travel direction (forward and reverse) of the routes at a
 * stop. Each page shows the route name, its terminal, arrival estimates for the first two buses
 * and a favourite toggle. instantiateItem picks the direction for the page and fills its views,
 * calling updateArrivalText for each bus. updateArrivalText sets the text and also writes spoken
 * descriptions into the shared primaryDesc and secondaryDesc fields, which instantiateItem then
 * joins into the TalkBack label. setAllStops and setStopName must run before pages are built,
 * because their values are copied into each page's beans.
 */
package app.station;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.ui.iconfont.IconFontView;

import java.util.Date;
import java.util.List;

import app.api2.FavoriteManager;
import app.listener.ClickActionListener;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class StationLineAdapter2 extends PagerAdapter {
    /**
     * Created per adapter; both the icon refresh and the click toggle use it to check, add and
     * remove favourites keyed by route id plus stop name.
     */
    public FavoriteManager favouriteStore = new FavoriteManager();
    /**
     * Must be non-null: getCount and instantiateItem read its forward and reverse fields without a
     * null check.
     */
    public BusStationSimpleInfo stationInfo ;
    public String allStopId;
    public String stopName;
    public String allStopName;
    /**
     * Spoken text for the first bus, empty prefix in updateArrivalText; reset on every page build,
     * so it holds only the most recently built page or call.
     */
    public String primaryDesc="";
    /**
     * Spoken text for the second bus, written when updateArrivalText gets a non-empty prefix such
     * as "下辆 ".
     */
    public String secondaryDesc="";
    public final  boolean hideDivider;
    public StationLineAdapter2(BusStationSimpleInfo stationInfo, boolean hideDivider) {
        this.stationInfo = stationInfo;
        this.hideDivider = hideDivider;
    }

    /**
     * Gives the first character one text appearance and the rest another. The text must have at
     * least one character, or the span over 0..1 throws IndexOutOfBoundsException; the only caller
     * passes text starting with "约".
     */
    public static SpannableString buildStyledText(String text) {
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), R.style.style11), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), R.style.style4), 1, styledText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Values are stamped onto the RouteBean and BusBean of each page built afterwards; pages
     * already built keep the old values.
     */
    public void setAllStops(String allStopId, String allStopName) {
        this.allStopId = allStopId;
        this.allStopName = allStopName;
    }

    /**
     * 更新到达时间公用方法
     *
     * @param busesBean       到达时间信息
     * @param distanceDefault 默认的到达时间提示语
     * @param textView        到达时间控件
     */
    public final boolean updateArrivalText(BusesBean busesBean, SpannableString distanceDefault, TextView textView, String prefix) {

        // Each step below may overwrite this, so later cases win: time or stop text first, then
        // "will arrive" for one stop, then "arrived" for zero stops.
        SpannableString distance;
        boolean isArrived = true;
        boolean isAbsoluteTime = AppUtils.isAbsoluteTimeEnabled();
        // A null bus falls through to the default hint and makes the method return false. Any
        // non-null bus returns true, even one that is zero stops away.
        if (busesBean != null) {
            //开启绝对时间设置后，显示绝对时间
            long millis = System.currentTimeMillis() + busesBean.getTargetSeconds() * 1000;
            Date date = new Date(millis);
            // Zero seconds shows only the stop count, e.g. 3 stops gives "3站", with no time part.
            if (busesBean.getTargetSeconds() == 0) {
                distance = new SpannableString(busesBean.getTargetStopCount()+"站");
                // The prefix decides which shared field gets the spoken text: empty means first
                // bus (primaryDesc), anything else means second bus (secondaryDesc). The prefix
                // must be non-null.
                if (prefix.isEmpty()) {
                    primaryDesc = "距此还有"+busesBean.getTargetStopCount()+"站";
                } else {
                    secondaryDesc = prefix+"距此还有"+busesBean.getTargetStopCount()+"站";
                }
            } else {
                // With absolute time on, the styled variant is used. Example with 4 stops: "约" +
                // clock time + " · 4站", where only the leading "约" gets the first style.
                distance = isAbsoluteTime ? buildStyledText("约" + AppUtils.formatTimeHourMinuteDate(date) + " · " + busesBean.getTargetStopCount() + "站") : new SpannableString("约" + AppUtils.minutesFromSeconds(busesBean.getTargetSeconds()) + "分钟" + " · " + busesBean.getTargetStopCount() + "站");
                if (prefix.isEmpty()) {
                    primaryDesc = isAbsoluteTime ? "约" +AppUtils.formatTimeHourMinuteDate(date) + "到达" +","+"距此还有"+ busesBean.getTargetStopCount()+"站" : "约" + AppUtils.minutesFromSeconds(busesBean.getTargetSeconds()) + "分钟"+"到达"+","+ "距此还有"+ busesBean.getTargetStopCount()+"站";
                } else {
                    secondaryDesc = isAbsoluteTime ? prefix+"约" +AppUtils.formatTimeHourMinuteDate(date) + "到达" +","+"距此还有"+ busesBean.getTargetStopCount()+"站" : prefix+"约" + AppUtils.minutesFromSeconds(busesBean.getTargetSeconds()) + "分钟"+"到达"+","+ "距此还有"+ busesBean.getTargetStopCount()+"站";
                }
            }
            // Applies after the time text, so a bus one stop away and under 300 replaces the
            // estimate; at 300 or more the time text stays.
            if (busesBean.getTargetStopCount() == 1) {
                if (busesBean.getTargetDistance() < 300) {
                    // 小于300米时显示即将到站
                    distance = new SpannableString(AppUtils.getString(com.torratix.stationdetail.R.string.will_arrive));
                    if (prefix.isEmpty()) {
                        primaryDesc = new SpannableString(AppUtils.getString(com.torratix.stationdetail.R.string.will_arrive)).toString();
                    } else {
                        secondaryDesc = prefix+new SpannableString(AppUtils.getString(com.torratix.stationdetail.R.string.will_arrive)).toString();
                    }
                }
            } else if (busesBean.getTargetStopCount() == 0) {
                distance = new SpannableString(AppUtils.getString(com.torratix.stationdetail.R.string.arrived));
                if (prefix.isEmpty()) {
                    primaryDesc = new SpannableString(AppUtils.getString(com.torratix.stationdetail.R.string.will_arrive)).toString();
                } else {
                    secondaryDesc = prefix+new SpannableString(AppUtils.getString(com.torratix.stationdetail.R.string.will_arrive)).toString();
                }
            }

            if (prefix.isEmpty()) {

                // With an empty prefix and absolute time, the SpannableString is set directly and
                // keeps its styles. In every other case, string concatenation turns it into plain
                // text without spans.
                textView.setText(isAbsoluteTime ? distance  : prefix + distance);
            } else {
                // The second-bus line always gets plain text, e.g. "下辆 " followed by the estimate.
                textView.setText(prefix + distance);
            }
        } else {
            isArrived = false;
            // The default hint is shown after the prefix; for an empty hint and "下辆 " this shows
            // the prefix alone.
            textView.setText( prefix + distanceDefault);
            if (prefix.isEmpty()) {
                primaryDesc = prefix + distanceDefault;
            } else {
                secondaryDesc = prefix + distanceDefault;
            }
        }
        return isArrived;
    }


    /**
     * A null bean leaves the icon unchanged. Otherwise the glyph and colour follow the current
     * favourite state, so it can be called again after any toggle.
     */
    public final void updateCollectIcon(IconFontView ifvCollection, BusBean busBean) {
        if (busBean == null) {
            return;
        }
        if (favouriteStore.isFavorite(busBean.getRouteId(), busBean.getStopName())) {
            // 此路线已收藏
            ifvCollection.setText(AppUtils.getAppContext().getString(com.torratix.stationdetail.R.string.iconfont_collect));
            ifvCollection.setIconFontColorResId(com.torratix.stationdetail.R.color.CFF9600);

        } else {
            ifvCollection.setText(AppUtils.getAppContext().getString(com.torratix.stationdetail.R.string.iconfont_uncollect));
            ifvCollection.setIconFontColorResId(com.torratix.stationdetail.R.color.C666666);
        }
    }

    @Override
    public int getCount() {
        // One page per direction that exists; with only one direction, position 0 shows whichever
        // is present.
        if (stationInfo.forward != null && stationInfo.reverse != null) {
            return 2;
        } else if (stationInfo.forward == null && stationInfo.reverse == null) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own root view, matching the object returned from
        // instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and attached to the container explicitly at the end, as
        // PagerAdapter expects.
        View view = View.inflate(AppUtils.getAppContext(), com.torratix.stationdetail.R.layout.item_station_line, null);
        IconFontView ifvCollection = view.findViewById(com.torratix.stationdetail.R.id.ifv_collection);
        ImageView ivSignal = view.findViewById(com.torratix.stationdetail.R.id.iv_signal);
        TextView tvDistance = view.findViewById(com.torratix.stationdetail.R.id.tv_distance);
        TextView tvBusLine = view.findViewById(com.torratix.stationdetail.R.id.tv_busLine);
        ConstraintLayout clContainer = view.findViewById(com.torratix.stationdetail.R.id.cl_container);
        TextView tvNextDistance = view.findViewById(com.torratix.stationdetail.R.id.tv_next_distance);
        TextView tvStation = view.findViewById(com.torratix.stationdetail.R.id.tv_station);
        View line = view.findViewById(com.torratix.stationdetail.R.id.line);
        // INVISIBLE rather than GONE keeps the divider's space, so the layout is the same either
        // way.
        line.setVisibility(hideDivider?View.INVISIBLE:View.VISIBLE);
        // Position 0 prefers forward and falls back to reverse; position 1 only occurs when both
        // exist (getCount returns 2), so it is always reverse.
        final RoutesBean routesBean = position == 0 ? (stationInfo.forward != null ? stationInfo.forward : stationInfo.reverse)
                : stationInfo.reverse;

        if (routesBean != null && routesBean.getRoute() != null) {
            tvBusLine.setText(routesBean.getRoute().getRouteName());
            tvStation.setText("开往 " + routesBean.getRoute().getTerminal());
        }
        // The no-bus description, or empty, is both the first display and the fallback passed to
        // updateArrivalText for missing buses.
        SpannableString distanceDefaultHint = new SpannableString(routesBean == null || TextUtils.isEmpty(routesBean.getNoBusDesc()) ? "" : routesBean.getNoBusDesc());
        tvDistance.setText(distanceDefaultHint);
        // Resets both spoken fields so values from a previously built page do not leak into this
        // page's label.
        primaryDesc = distanceDefaultHint.toString();
        secondaryDesc = "";
        ivSignal.setVisibility(View.INVISIBLE);
        // The animated signal is loaded for every page but stays hidden unless the first bus
        // reports a result.
        Glide.with(AppUtils.getAppContext()).asGif().load(com.torratix.stationdetail.R.drawable.signal).into(ivSignal);
        if (routesBean != null && routesBean.getRoute() != null) {
            RouteBean routeBean = routesBean.getRoute();
            // Mutates the RouteBean held in stationInfo, so the view tag carries the stop ids set
            // through setAllStops.
            routeBean.setAllStopId(allStopId);
            routeBean.setAllStopName(allStopName);
            view.setTag(routeBean);
            List<BusesBean> buses = routesBean.getBuses();
            if (buses != null && buses.size() > 0) {
                // Only a null first element returns false here, because a non-null bus always
                // yields true.
                boolean isArrive = updateArrivalText(buses.get(0), distanceDefaultHint, tvDistance, "");
                ivSignal.setVisibility(isArrive ? View.VISIBLE : View.INVISIBLE);
                int textColor = isArrive ? AppUtils.getAppContext().getResources().getColor(com.torratix.stationdetail.R.color.appColorPrimary) : AppUtils.getAppContext().getResources().getColor(com.torratix.stationdetail.R.color.C666666);
                tvDistance.setTextColor(textColor);
                tvDistance.setTypeface(Typeface.defaultFromStyle(isArrive ? Typeface.BOLD : Typeface.NORMAL));
                // With a single bus, the second line repeats the no-bus hint after "下辆 ", or is
                // blank if there is no hint.
                if (buses.size() > 1) {
                    updateArrivalText(buses.get(1), distanceDefaultHint, tvNextDistance, "下辆 ");
                } else {
                    if (!TextUtils.isEmpty(distanceDefaultHint)) {
                        tvNextDistance.setText("下辆 " + distanceDefaultHint);
                    } else {
                        tvNextDistance.setText("");
                    }
                }
            } else {
                ivSignal.setVisibility(View.INVISIBLE);
                tvDistance.setTextColor(AppUtils.getAppContext().getResources().getColor(com.torratix.stationdetail.R.color.C666666));
                tvDistance.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // With no bus list, the route's own description is preferred and the generic
                // no-bus string is the fallback; the spoken text mirrors it.
                tvDistance.setText(TextUtils.isEmpty(routesBean.getNoBusDesc()) ? AppUtils.getString(com.torratix.stationdetail.R.string.noBus) : routesBean.getNoBusDesc());
                primaryDesc = TextUtils.isEmpty(routesBean.getNoBusDesc()) ? AppUtils.getString(com.torratix.stationdetail.R.string.noBus) : routesBean.getNoBusDesc();
                tvNextDistance.setText("");
            }
            final BusBean busBean = new BusBean();
            // Long.parseLong throws NumberFormatException if the route id is null or not a decimal
            // number, which aborts building the page.
            busBean.setRouteId(Long.parseLong(routesBean.getRoute().getRouteId()));
            busBean.setRouteName(routesBean.getRoute().getRouteName());
            busBean.setTerminal(routesBean.getRoute().getTerminal());
            // stopName is captured when the page is built, so setStopName must be called before
            // this; a later change does not affect existing pages.
            busBean.setStopName(stopName);
            busBean.setAllStopId(allStopId);
            busBean.setAllStopName(allStopName);
            busBean.setRouteNo(routesBean.getRoute().getRouteNo());
            busBean.setDirection(routesBean.getRoute().getDirection());
            busBean.setRoutNameTag(routesBean.getRoute().getRoutNameTag());
            busBean.setRouteNoNameTag(routesBean.getRoute().getRouteNoNameTag());
            updateCollectIcon(ifvCollection, busBean);
            ifvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Favourite state is checked again at click time rather than captured, so
                    // repeated taps toggle correctly.
                    if (favouriteStore.isFavorite(busBean.getRouteId(), busBean.getStopName())) {
                        favouriteStore.removeFavorite(busBean.getRouteId(), busBean.getStopName());
                        AppUtils.showToastMessage(AppUtils.getAppContext().getString(com.torratix.stationdetail.R.string.cancel_favourit));
                        if (AppUtils.isTalkBackEnabled()) {
                            AccessibilityUtils.setAccessibilityLabel(ifvCollection, "按钮，收藏");
                            ifvCollection.announceForAccessibility("按钮，收藏");
                        }
                    } else {
                        long result = favouriteStore.addFavorite(busBean);
                        // The success toast appears only when addFavorite does not return -1; the
                        // icon is refreshed either way.
                        if (result != -1) {
                            AppUtils.showToastMessage("收藏成功");
                        }
                        if (AppUtils.isTalkBackEnabled()) {
                            // After a change, the label names the next available action:
                            // unfavourite once added, favourite once removed.
                            AccessibilityUtils.setAccessibilityLabel(ifvCollection, "按钮，取消收藏");
                            ifvCollection.announceForAccessibility("按钮，取消收藏");
                        }
                    }
                    updateCollectIcon(ifvCollection, busBean);
                }
            });
            if (AppUtils.isTalkBackEnabled()) {
                // The child views are removed from accessibility focus so the container speaks one
                // combined label built from the fields filled above.
                AccessibilityUtils.setAccessibilityFocusable(ivSignal, false);
                AccessibilityUtils.setAccessibilityFocusable(tvDistance, false);
                AccessibilityUtils.setAccessibilityFocusable(tvNextDistance, false);
                AccessibilityUtils.setAccessibilityFocusable(tvStation, false);
                AccessibilityUtils.setAccessibilityFocusable(tvBusLine, false);
                // secondaryDesc is cleared earlier in this method, so it holds only this page's
                // "下辆" update.
                AccessibilityUtils.setAccessibilityLabel(clContainer, "按钮，" + routesBean.getRoute().getRouteName() + "，开往" + routesBean.getRoute().getTerminal() + "方向，" + primaryDesc + "," + secondaryDesc);
                if (favouriteStore.isFavorite(busBean.getRouteId(), busBean.getStopName())) {
                    AccessibilityUtils.setAccessibilityLabel(ifvCollection, "按钮，取消收藏");
                } else {
                    AccessibilityUtils.setAccessibilityLabel(ifvCollection, "按钮，收藏");
                }

            }

        }

        // Set on every page, including one whose route is missing, so the container click works
        // regardless of data.
        view.setOnClickListener(new ClickActionListener(0));
        container.addView(view);
        
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Reverses instantiateItem; the object is the page root view returned there.
        container.removeView((View) object);
    }


    /**
     * Must be called before pages are instantiated; it does not refresh pages already built.
     */
    public void setStopName(String stopName) {
        this.stopName = stopName;
    }
}
