/*
 * Shows one bus route at a stop as a RelativeLayout item: updateRoute fills its texts and
 * visibility from a StopRoutesBean, based on the first bus in its list. A tap on the root opens
 * the busline detail for the route. When updateRoute is called with hasHome equal to 2, a long
 * press opens a small popup above the block; tapping delete there hands a DeleteRouteEvent with
 * the route id to EventBus. The block size recorded in onSizeChanged is used to place that popup.
 */
package com.torratix.main.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.StopRoutesBean;
import com.torratix.dtcommon.event.DeleteRouteEvent;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.main.R;
import com.torratix.main.R2;

import org.greenrobot.eventbus.EventBus;

public class HomeRouteBlock extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The bean from the last updateRoute call. onClick reads it, and while it is null both click
     * paths do nothing.
     */
    private StopRoutesBean stopRoutes;
    /**
     * A new popup is created on each long press; onClick dismisses the latest one.
     */
    private PopupWindow    routePopup;
    /**
     * Measured size from onSizeChanged, zero before the first layout. It is used only to center
     * the delete popup.
     */
    private int height;
    private int width;

    /**
     * The fields are annotated with R2 ids; the generated binding class looks them up with the
     * matching R ids.
     */
    @BindView(R2.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R2.id.ll_top)
    RelativeLayout mLlTop;
    @BindView(R2.id.iv_routeFavourit)
    ImageView      mIvRouteFavourit;
    @BindView(R2.id.tv_busline)
    TextView       mTvBusline;
    @BindView(R2.id.tv_arriveTime)
    TextView       mTvArriveTime;
    @BindView(R2.id.tv_nextStation)
    TextView       mTvNextStation;
    @BindView(R2.id.tv_no)
    TextView       mTvNo;
    @BindView(R2.id.tv_arrive)
    TextView       mTvArrive;
    @BindView(R2.id.tv_stop)
    TextView       mTvStop;
    @BindView(R2.id.tv_station_count)
    TextView       mTvStationCount;
    @BindView(R2.id.tv_distance)
    TextView       mTvDistance;
    @BindView(R2.id.rl_count)
    RelativeLayout mRlCount;

    public HomeRouteBlock(Context context) {
        this(context, null);
    }

    public HomeRouteBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRouteBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding in the constructor means every view field is set before updateRoute can be
        // called.
        initView(context);
    }

    private void initView(Context context) {
        // inflate attaches the item layout to this block and returns it, and ButterKnife then
        // binds the fields from it.
        ButterKnife.bind(this, inflate(context, R.layout.item_home_busline_item, this));
        mRlRoot.setOnClickListener(this);
    }

    public void updateRoute(int hasHome, StopRoutesBean stopRoutes) {
        // The long-press listener is attached only for hasHome 2. A later call with another value
        // does not remove it.
        if (hasHome == 2)
            mRlRoot.setOnLongClickListener(this);
        // Stored before the null check, so a null bean also makes later clicks return early.
        this.stopRoutes = stopRoutes;
        // With a null bean, the texts and visibility from the previous call stay on screen.
        if (stopRoutes == null)
            return;

        RouteBean routeBean = stopRoutes.getRoute();
        boolean hasRoute = routeBean != null;

        // Only the first bus in the list is considered; a null first entry counts as no bus.
        boolean hasBus = stopRoutes.getBuses() != null
                && !stopRoutes.getBuses().isEmpty()
                && stopRoutes.getBuses().get(0) != null;

        // At most one of showArrive and showStop is true. Stop count 0 means arrived. Count 1 with
        // a distance of 250 shows the arrive text. Count 1 with a distance of 300, or count 3,
        // shows the stop count instead.
        boolean showArrive = hasBus && (stopRoutes.getBuses().get(0).getTargetStopCount() == 0 ||
                (stopRoutes.getBuses().get(0).getTargetStopCount() == 1 &&
                        stopRoutes.getBuses().get(0).getTargetDistance() < 300));

        boolean showStop = hasBus && (stopRoutes.getBuses().get(0).getTargetStopCount() > 1 ||
                (stopRoutes.getBuses().get(0).getTargetStopCount() == 1 &&
                        stopRoutes.getBuses().get(0).getTargetDistance() >= 300));

        // The first label is used at stop count 0 and the second in the near case (one stop and
        // under 300). Otherwise the text is empty.
        String arriveStr = hasBus && stopRoutes.getBuses().get(0).getTargetStopCount() == 0 ? "已到站" :
                hasBus && (stopRoutes.getBuses().get(0).getTargetStopCount() == 1 && stopRoutes.getBuses().get(0).getTargetDistance
                        () < 300) ? "即将到站" : "";
        // Prefixes the terminal name. An absent route or an empty terminal leaves the text empty.
        String nextStationStr = stopRoutes.getRoute() != null && !TextUtils.isEmpty(stopRoutes.getRoute().getTerminal())
                ? "开往 " + stopRoutes.getRoute().getTerminal() : "";
        // Zero seconds is treated as unknown: the text stays empty and the view is hidden below.
        String arriveTime = hasBus && stopRoutes.getBuses().get(0).getTargetSeconds()!=0
                ? AppUtils.formatSeconds(stopRoutes.getBuses().get(0).getTargetSeconds()) : "";
        // The raw stop count as text, for example "3". It is shown only together with the stop
        // views.
        String BusCount = hasBus ? String.valueOf(stopRoutes.getBuses().get(0).getTargetStopCount()) : "";
        String resultStr = stopRoutes.getRoute() != null && !TextUtils.isEmpty(stopRoutes.getRoute().getRouteName())
                ? stopRoutes.getRoute().getRouteName() : "";

        mTvArrive.setText(arriveStr);
        mTvNextStation.setText(nextStationStr);
        mTvArriveTime.setText(arriveTime);
        mTvStationCount.setText(BusCount);
        mTvBusline.setText(resultStr);

        // Uses the same condition as arriveTime, so a nonzero time is both filled in and visible.
        mTvArriveTime.setVisibility(hasBus && stopRoutes.getBuses().get(0).getTargetSeconds()!=0 ? VISIBLE : GONE);
        mTvArrive.setVisibility(showArrive ? VISIBLE : GONE);
        mTvStop.setVisibility(showStop ? VISIBLE : GONE);
        mTvStationCount.setVisibility(showStop ? VISIBLE : GONE);
        mTvDistance.setVisibility(showStop ? VISIBLE : GONE);
        // Visible only when no bus is known. Its text is the bean's own description, or the
        // default noBus string when that is empty.
        mTvNo.setVisibility(!hasBus ? VISIBLE : GONE);

        String noBusStr = !TextUtils.isEmpty(stopRoutes.getNoBusDesc()) ? stopRoutes.getNoBusDesc() : AppUtils.getString(R.string.noBus);
        mTvNo.setText(noBusStr);

        // Needs a non-null route that is marked as a favorite.
        mIvRouteFavourit.setVisibility(hasRoute && routeBean.isFavorite() ? VISIBLE : GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stores the measured size rather than w and h.
        height = getMeasuredHeight();
        width = getMeasuredWidth();
    }

    @Override
    public boolean onLongClick(View v) {
        View deleteDialog = View.inflate(AppUtils.getContext(), R.layout.layout_delete_route, null);
        TextView tvDelete = deleteDialog.findViewById(R.id.tv_delete);
        routePopup = new PopupWindow(deleteDialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //获得一个颜色为透明的背景
        ColorDrawable cd = new ColorDrawable(0x000000);
        routePopup.setBackgroundDrawable(cd);
        // The popup content has not been laid out yet, so it is measured unconstrained to get its
        // size for placing.
        deleteDialog.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        int deleteHeight = deleteDialog.getMeasuredHeight();
        int deleteWidth = deleteDialog.getMeasuredWidth();
        LogUtils.debug("HomeRouteBlock", "deleteHeight-->" + deleteHeight);

        // showAsDropDown anchors below the block, so the y offset lifts the popup by the block
        // height plus half its own height. Example: with a width of 600 and a popup width of 200,
        // x is 200. With a height of 200 and a popup height of 80, y is -240, so the popup
        // straddles the block's top edge.
        routePopup.showAsDropDown(this, (width - deleteWidth) / 2, -(height + (deleteHeight / 2)));

        // The delete tap goes to the same onClick and is told apart from the root tap by its id.
        tvDelete.setOnClickListener(this);

        // Returning true consumes the long press, so the root's click does not also fire.
        return true;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Both branches need the bean, so nothing happens without one, not even dismissing the
        // popup.
        if (stopRoutes == null)
            return;

        RouteBean routeBean = stopRoutes.getRoute();
        // The popup is dismissed first. The event is sent only when the route and its id are
        // present.
        if (viewId == R.id.tv_delete) {
            if (routePopup != null)
                routePopup.dismiss();

            if (routeBean == null)
                return;

            String routeId = routeBean.getRouteId();
            if (TextUtils.isEmpty(routeId))
                return;

            // The DeleteRouteEvent carrying the route id is handed to EventBus.a().d; this block
            // does not remove itself.
            EventBus.a().d(new DeleteRouteEvent(routeId));
        } else if (viewId == R.id.rl_root) {
            if (routeBean == null)
                return;

            BuslineDetailRouterInfo buslineDetailRouterInfo = new BuslineDetailRouterInfo();
            // A fixed action string is set, with the route's id and name as the busline shown in
            // the detail screen.
            buslineDetailRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
            buslineDetailRouterInfo.setBuslineId(routeBean.getRouteId());
            buslineDetailRouterInfo.setBuslineName(routeBean.getRouteName());
            NavigationManager.startBuslineDetail(buslineDetailRouterInfo);
        }
    }
}
