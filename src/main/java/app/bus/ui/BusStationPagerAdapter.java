/*
 * Renders one station's routes as ViewPager pages: page 0 shows the forward BusBean, or the
 * reverse one when forward is absent, and page 1 shows reverse. instantiateItem inflates a card
 * and fills in the route name, terminal, mark icon or coloured dot, collect icon, and text for the
 * next and following buses. When TalkBack is on, it also builds one spoken description from those
 * texts. isFarAway, getArrivalMillis and buildArrivalHint choose which arrival wording applies.
 * Card and collect clicks go to listeners set through the setters and are read only when a click
 * happens.
 */
package app.bus.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.ride_ui.R;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BusMarkBean;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ui.iconfont.IconFontView;

import java.util.Date;
import java.util.List;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.BusMarkCache;

/**
 * 附近班次适配器
 */
public class BusStationPagerAdapter extends PagerAdapter {

    /**
     * Every page and the page count derive from this single station object.
     */
    public final HomeBusStationSimpleInfo stationInfo;

    public interface CollectListener {
        /**
         * 收藏点击
         */
        void onCollectClick(View textView, boolean isCollect, BusBean busBean, int index);
    }

    public BaseDynamicView.OnItemActionListener<BusBean> clickListener;
    public CollectListener collectListener;

    public BusStationPagerAdapter(HomeBusStationSimpleInfo stationInfo) {
        this.stationInfo = stationInfo;
    }

    @Override
    public int getCount() {
        // Count is 2 with both directions, 1 with either one alone, and 0 with neither, so the
        // pager shows nothing.
        int result = 0;
        if (stationInfo.forward != null && stationInfo.reverse != null) {
            result = 2;
        } else if (stationInfo.forward != null || stationInfo.reverse != null) {
            result = 1;
        }
        return result;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is the inflated view itself, as returned by instantiateItem.
        return view == o;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BusBean model;

        // Inflated without a parent; the view is attached to the container only after it is fully
        // filled.
        View view = View.inflate(container.getContext(), R.layout.item_nearby_busline_style3, null);

        IconFontView busCollect = view.findViewById(R.id.iv_favourit);
        ImageView busGif = view.findViewById(R.id.iv_gif);
        ImageView nextDot = view.findViewById(R.id.iv_dot);
        ImageView nextPanda = view.findViewById(R.id.iv_panda);

        TextView nextBusTime = view.findViewById(R.id.tv_businfo);
        TextView nextBus = view.findViewById(R.id.tv_nextbus);

        TextView tv_busline = view.findViewById(R.id.tv_busline);
        TextView tv_nextStation = view.findViewById(R.id.tv_nextStation);

        TextView tvKnock = view.findViewById(R.id.tv_knock);
        LinearLayout llKnock = view.findViewById(R.id.ll_knock);

        // When forward is null, page 0 falls back to reverse. Position 1 exists only when both
        // directions are set.
        if (position == 0) {
            model = stationInfo.forward != null ? stationInfo.forward : stationInfo.reverse;
        } else {
            model = stationInfo.reverse;
        }

        String returnDirection;
        String goingDirection;

        String nextBusTxt = "";

        if (model != null) {

            // Two lookups: route number to promotion code, then code to mark bean. A hit shows the
            // mark image in place of the dot.
            String busCode = BusMarkCache.promotionByRouteNo.get(String.valueOf(model.getRouteNo()));

            if (!TextUtils.isEmpty(busCode)) {
                BusMarkBean busMarkBean = BusMarkCache.marksByPromotion.get(busCode);
                nextPanda.setVisibility(View.VISIBLE);
                nextDot.setVisibility(View.GONE);

                Glide.with(AppUtils.getAppContext()).load(busMarkBean.getIconL()).
                        apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).
                        apply(RequestOptions.skipMemoryCacheOf(false)).
                        into(nextPanda);

            } else {
                nextPanda.setVisibility(View.GONE);
                nextDot.setVisibility(View.VISIBLE);

                // Type 0 gets the blue dot and type 1 the red one. Any other type keeps the
                // layout's default image.
                if (model.getType() == 0) {
                    nextDot.setImageResource(R.drawable.home_blue_round);
                } else if (model.getType() == 1) {
                    nextDot.setImageResource(R.drawable.home_red_round);
                }
            }

            // The knock row appears only for routes tagged stop-on-demand with "1".
            if (model.getRouteTags() != null && model.getRouteTags().getStopOnDemand().equals("1")) {
                llKnock.setVisibility(View.VISIBLE);
            } else {
                llKnock.setVisibility(View.GONE);
            }

            // The lambda captures this page's model and position. The listener itself is read only
            // when clicked.
            busCollect.setOnClickListener(v -> dispatchCollect(model, position, v));
            if (model.isCollect()) {
                busCollect.setText(AppUtils.getAppContext().getResources().getString(R.string.iconfont_collect));
                busCollect.setIconFontColorResId(R.color.CFF9600);
            } else {
                busCollect.setText(AppUtils.getAppContext().getResources().getString(R.string.iconfont_uncollect));
                busCollect.setIconFontColorResId(R.color.C666666);
            }

            List<BusBean.NextBusBean> nextBusBeanList = model.getNextBusList();
            BusBean.NextBusBean nextBusBean = model.getNextBus();
            // The first bus comes from getNextBus. The second is index 1 of the list, and only if
            // the list has at least two entries.
            BusBean.NextBusBean secondBusBean = nextBusBeanList != null && nextBusBeanList.size() > 1 ? nextBusBeanList.get(1) : null;

            boolean hasNextBus = nextBusBean != null;
            boolean showAfterBus = secondBusBean != null;
            boolean isFarAway = isFarAway(nextBusBean);
            boolean isClockTime = AppUtils.isAbsoluteTimeEnabled();
            // returnDirection starts as the short hint (arrived, or arriving soon). It becomes the
            // spoken text and is overwritten by the fuller wording below.
            returnDirection = buildArrivalHint(model.getType() == 0, nextBusBean);
            // Wording used when no bus is coming. It prefers the route's own no-bus description
            // over the string resource.
            goingDirection = !TextUtils.isEmpty(model.getNoBusDesc()) ? model.getNoBusDesc() : AppUtils.getString(R.string.noBus);

            // No next bus: grey, 16sp, normal weight. The no-bus text is also what TalkBack reads.
            if (!hasNextBus) {
                nextBusTime.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.c666666));
                nextBusTime.setTextSize(Dimension.SP, 16);
                nextBusTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                nextBusTime.setText(goingDirection);
                returnDirection = goingDirection;
            } else {
                // Zero means no time is known. For example, 300 target seconds gives now + 300000
                // ms.
                long nextTargetTime = getArrivalMillis(nextBusBean);
                nextBusTime.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C008EFF));
                nextBusTime.setTextSize(Dimension.SP, 18);
                nextBusTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Type 0 routes show stop counts. Only a far-away bus gets time wording; a near
                // one shows just the hint (arrived or arriving soon).
                if (model.getType() == 0) {
                    String targetStopCount = String.valueOf(nextBusBean.getTargetStopCount());
                    if (isFarAway) {
                        // With no time known, only the stop count is shown and spoken.
                        if (nextTargetTime == 0) {
                            nextBusTime.setText(targetStopCount + "站");
                            returnDirection = "距此还剩" + targetStopCount + "站";
                        } else {
                            // The user's absolute-time setting chooses a clock time from
                            // nextTargetTime or a relative duration from the target seconds.
                            if (isClockTime) {
                                String nextArrivalTime = AppUtils.formatTimeHourMinuteDate(new Date(nextTargetTime));
                                nextBusTime.setText(styleBusText("约" + nextArrivalTime + AppUtils.getString(R.string.spacing) + "·" + AppUtils.getString(R.string.spacing) + targetStopCount + "站"));
                            } else {
                                String nextArrivalTime = AppUtils.formatDuration(nextBusBean.getTargetSeconds());
                                nextBusTime.setText("约" + nextArrivalTime + "钟" + AppUtils.getString(R.string.spacing) + "·" + AppUtils.getString(R.string.spacing) + targetStopCount + "站");
                            }

                            if (isClockTime) {
                                String nextArrivalTime = AppUtils.formatTimeHourMinuteDate(new Date(nextTargetTime));
                                // String.valueOf turns the styled text into a plain string, which
                                // is all the content description takes.
                                returnDirection = String.valueOf(styleBusText("约" + nextArrivalTime + AppUtils.getString(R.string.spacing) + "到达，距此还剩" + AppUtils.getString(R.string.spacing) + targetStopCount + "站"));
                            } else {
                                String nextArrivalTime = AppUtils.formatDuration(nextBusBean.getTargetSeconds());
                                returnDirection = "约" + nextArrivalTime + "分钟" + AppUtils.getString(R.string.spacing) + "到达，距此还剩" + AppUtils.getString(R.string.spacing) + targetStopCount + "站";
                            }
                        }
                    } else {
                        nextBusTime.setText(returnDirection);
                    }
                } else {
                    // For other route types, the server's bus description wins. Otherwise the text
                    // is blank when no time is known, or shows the time.
                    String busDesc = nextBusBean.getBusDesc();
                    if (!TextUtils.isEmpty(busDesc)) {
                        nextBusTime.setText(busDesc);
                    } else if (nextTargetTime == 0) {
                        nextBusTime.setText("");
                    } else {
                        if (isClockTime) {
                            String nextArrivalTime = AppUtils.formatTimeHourMinuteDate(new Date(nextTargetTime));
                            nextBusTime.setText(styleBusText("约" + nextArrivalTime + AppUtils.getString(R.string.spacing)));
                        } else {
                            String nextArrivalTime = AppUtils.formatDuration(nextBusBean.getTargetSeconds());
                            nextBusTime.setText("约" + nextArrivalTime + "钟" + AppUtils.getString(R.string.spacing));
                        }

                        if (isClockTime) {
                            String nextArrivalTime = AppUtils.formatTimeHourMinuteDate(new Date(nextTargetTime));
                            returnDirection = String.valueOf(styleBusText("约" + nextArrivalTime + AppUtils.getString(R.string.spacing) + "到达"));
                        } else {
                            String nextArrivalTime = AppUtils.formatDuration(nextBusBean.getTargetSeconds());
                            returnDirection = "约" + nextArrivalTime + "分钟" + AppUtils.getString(R.string.spacing) + "到达";
                        }
                    }
                }
            }

            // The second bus's short hint, used when that bus is not far away.
            String nextDesc = buildArrivalHint(model.getType() == 0, secondBusBean);
            if (!showAfterBus) {
                // This text is set even though the row is hidden below whenever there is no second
                // bus.
                nextBus.setText(goingDirection);
            } else {
                // Follows the same branching as the first bus, with the following-bus prefix and
                // nextBusTxt as its spoken form.
                long secondBusTime = getArrivalMillis(secondBusBean);
                if (model.getType() == 0) {
                    String secondTargetStopCount = String.valueOf(secondBusBean.getTargetStopCount());

                    if (isFarAway(secondBusBean)) {
                        if (secondBusTime == 0) {
                            nextBus.setText("下辆" + secondTargetStopCount + "站");
                            nextBusTxt = "下辆还剩" + secondBusBean.getTargetStopCount() + "站";
                        } else {
                            if (isClockTime) {
                                String nextArrivalTime = String.valueOf(styleBusText(AppUtils.formatTimeHourMinuteDate(new Date(secondBusTime))));
                                nextBus.setText("下辆约" + nextArrivalTime + AppUtils.getString(R.string.spacing) + "·" + AppUtils.getString(R.string.spacing) + secondTargetStopCount + "站");
                            } else {
                                String nextArrivalTime = AppUtils.formatDuration(secondBusBean.getTargetSeconds());
                                nextBus.setText("下辆约" + nextArrivalTime + "钟" + AppUtils.getString(R.string.spacing) + "·" + AppUtils.getString(R.string.spacing) + secondTargetStopCount + "站");
                            }

                            if (isClockTime) {
                                String nextArrivalTime = String.valueOf(styleBusText(AppUtils.formatTimeHourMinuteDate(new Date(secondBusTime))));
                                nextBusTxt = "下辆约" + nextArrivalTime + AppUtils.getString(R.string.spacing) + "到达，距此还剩" + AppUtils.getString(R.string.spacing) + secondBusBean.getTargetStopCount() + "站";
                            } else {
                                String nextArrivalTime = AppUtils.formatDuration(secondBusBean.getTargetSeconds());
                                nextBusTxt = "下辆约" + nextArrivalTime + "钟" + AppUtils.getString(R.string.spacing) + "到达,距此还剩" + AppUtils.getString(R.string.spacing) + secondBusBean.getTargetStopCount() + "站";
                            }
                        }
                    } else {
                        nextBusTxt = nextDesc;
                        nextBus.setText(nextDesc);
                    }
                } else {
                    // For non-type-0 routes, the second bus's description is both shown and spoken
                    // when present.
                    nextBusTxt = secondBusBean.getBusDesc();
                    if (!TextUtils.isEmpty(nextBusTxt)) {
                        nextBus.setText(nextBusTxt);
                    } else if (secondBusTime == 0) {
                        nextBusTxt = "";
                        nextBus.setText("");
                    } else {
                        if (isClockTime) {
                            String nextArrivalTime = "下辆约" + styleBusText(AppUtils.formatTimeHourMinuteDate(new Date(secondBusTime))) + AppUtils.getString(R.string.spacing);
                            nextBus.setText(nextArrivalTime);
                        } else {
                            String nextArrivalTime = "下辆约" + AppUtils.formatDuration(secondBusBean.getTargetSeconds()) + "钟" + AppUtils.getString(R.string.spacing);
                            nextBus.setText(nextArrivalTime);
                        }

                        if (isClockTime) {
                            nextBusTxt = "下辆约" + styleBusText(AppUtils.formatTimeHourMinuteDate(new Date(secondBusTime))) + AppUtils.getString(R.string.spacing) + "到达";
                        } else {
                            nextBusTxt = "下辆约" + AppUtils.formatDuration(secondBusBean.getTargetSeconds()) + "钟" + AppUtils.getString(R.string.spacing) + "到达";
                        }
                    }
                }
            }

            // Full-width brackets in the route name are turned into ASCII ones.
            tv_busline.setText(normalizeBrackets(model.getRouteName()));

            if (model.getType() == 0) {
                // Type 0 also hides the second row when that bus has zero stops left.
                nextBus.setVisibility(showAfterBus && secondBusBean.getTargetStopCount() != 0 ? View.VISIBLE : View.GONE);
            } else {
                nextBus.setVisibility(showAfterBus ? View.VISIBLE : View.GONE);
            }

            // The animated gif shows only when a next bus exists; it is loaded from a drawable on
            // every page creation.
            busGif.setVisibility(hasNextBus ? View.VISIBLE : View.GONE);
            // The terminal text is left blank when the route has no terminal.
            tv_nextStation.setText(!TextUtils.isEmpty(model.getTerminal()) ? "开往 " + model.getTerminal() : "");

            view.setOnClickListener(v -> dispatchClick(model, position, v));
            Glide.with(AppUtils.getAppContext()).asGif().load(R.drawable.floatview).into(busGif);
        } else {
            // With no model, the card keeps its layout defaults and the spoken text is empty.
            returnDirection = "";
        }

        // PagerAdapter needs the page added to the container before it is returned.
        container.addView(view);

        // The card is read as one TalkBack element: route, terminal with spaces stripped, and
        // first bus, plus the second bus when its row is visible. The child text views are made
        // unfocusable so they are not read again.
        if (AppUtils.isTalkBackEnabled()) {
            if (nextBus.getVisibility() == View.VISIBLE) {
                AccessibilityUtils.setContentDescription(view, "按钮," +
                        tv_busline.getText().toString() + "," + tv_nextStation.getText().toString().replaceAll(" +", "") + "," + returnDirection + "," + nextBusTxt);
            } else {
                AccessibilityUtils.setContentDescription(view, "按钮," +
                        tv_busline.getText().toString() + "," + tv_nextStation.getText().toString().replaceAll(" +", "") + "," + returnDirection);
            }
            // The collect button's spoken label follows the current collected state. With no model
            // it says collect.
            if (model != null && model.isCollect()) {
                AccessibilityUtils.setContentDescription(busCollect, "按钮，取消收藏");
            } else {
                AccessibilityUtils.setContentDescription(busCollect, "按钮，收藏");
            }
            AccessibilityUtils.setFocusable(tv_nextStation, false);
            AccessibilityUtils.setFocusable(tv_busline, false);
            AccessibilityUtils.setFocusable(nextBusTime, false);
            AccessibilityUtils.setFocusable(nextBus, false);
        }

        return view;
    }

    /**
     * The first character gets style11 and the rest style4. The input must have at least one
     * character for the first span.
     */
    public static SpannableString styleBusText(String input) {
        SpannableString spannableString = new SpannableString(input);
        spannableString.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.style11), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.style4), 1, input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Forward example: 0 stops gives the arrived text, and 1 stop at distance 250 gives the
     * arriving-soon text. Anything else, including a null bus, gives "". For other directions, the
     * result is the bus description or "".
     */
    public final String buildArrivalHint(boolean isForward, BusBean.NextBusBean bus) {
        boolean hasBus = bus != null;
        if (isForward) {
            if (hasBus && bus.getTargetStopCount() == 0) {
                return "已到站";
            } else if (hasBus && bus.getTargetStopCount() == 1 && bus.getTargetDistance() < 300) {
                return "即将到站";
            } else {
                return "";
            }
        } else {
            if (hasBus && !TextUtils.isEmpty(bus.getBusDesc())) {
                return bus.getBusDesc();
            } else {
                return "";
            }
        }
    }

    /**
     * Examples: 2 stops is true, 1 stop at 300 is true, 1 stop at 299 is false, 0 stops or null is
     * false. It is the exact complement of buildArrivalHint's arriving-soon and arrived cases for
     * a non-null bus.
     */
    public final boolean isFarAway(BusBean.NextBusBean nextBusBean) {
        return nextBusBean != null
                && (nextBusBean.getTargetStopCount() > 1
                || (nextBusBean.getTargetStopCount() == 1 && nextBusBean.getTargetDistance() >= 300));
    }

    /**
     * The relative seconds become an absolute epoch time in milliseconds: 90 seconds gives now +
     * 90000. Null or zero seconds returns 0, which callers treat as no time.
     */
    public final long getArrivalMillis(BusBean.NextBusBean nextBusBean) {
        return nextBusBean != null && nextBusBean.getTargetSeconds() != 0
                ? nextBusBean.getTargetSeconds() * 1000L + System.currentTimeMillis()
                : 0;
    }

    /**
     * Null or empty gives "". Otherwise only the full-width round brackets are replaced.
     */
    public final String normalizeBrackets(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replace("（", "(").replace("）", ")");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setClickListener(BaseDynamicView.OnItemActionListener<BusBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Passes the bean's collected state as it is at click time. Nothing happens when no listener
     * is set.
     */
    private void dispatchCollect(BusBean busBean, int index, View collectView) {
        if (collectListener != null) {
            collectListener.onCollectClick(collectView, busBean.isCollect(), busBean, index);
        }
    }

    /**
     * Forwards a card click with the page's bean and position. Nothing happens when no listener is
     * set.
     */
    private void dispatchClick(BusBean busBean, int index, View collectView) {
        if (clickListener != null) {
            clickListener.onItemAction(collectView, busBean, index);
        }
    }
}
