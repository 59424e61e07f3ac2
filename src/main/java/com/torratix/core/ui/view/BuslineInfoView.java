/*
 * Route header that inflates its own layout and fills it from a RoutesBean: origin and terminal,
 * first and last departure times, and fare. Time and fare rows are shown or hidden depending on
 * whether their text is empty. The two clickable controls, timetable and favourite, pass taps to
 * one listener. Callers set content through setRouteInfo, setFavourit and setTimeTable, in any
 * order after construction.
 */
package com.torratix.core.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.utils.AppUtils;

/**
 * TODO: header
 */

public class BuslineInfoView  extends ConstraintLayout {

    @BindView(R2.id.tv_busline_start)
    TextView mTvBuslineStart;
    @BindView(R2.id.tv_busline_end)
    TextView mTvBuslineEnd;
    @BindView(R2.id.tv_first)
    TextView mTvFirst;
    @BindView(R2.id.tv_firstTime)
    TextView mTvFirstTime;
    @BindView(R2.id.tv_last)
    TextView mTvLast;
    @BindView(R2.id.tv_lastTime)
    TextView mTvLastTime;
    @BindView(R2.id.tv_ticketPrice)
    TextView mTvTicketPrice;
    @BindView(R2.id.tv_bus_time)
    TextView mTvBusTime;
    @BindView(R2.id.tv_collection)
    TextView mTvCollection;

    /**
     * May be null, and each click branch checks for that.
     */
    private OnBuslineInfoClickListener listener;

    public BuslineInfoView(Context context) {
        this(context, null);
    }

    public BuslineInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        // Inflates with the application context rather than the constructor's context. It then
        // binds against this view, which View.inflate returns when given this as root.
        ButterKnife.bind(this, View.inflate(AppUtils.getAppContext(), R.layout.layout_buslineinfo_top, this));
    }

    public void setRouteInfo(RoutesBean routesBean){
        // A null bean or a null route leaves every view as it was.
        if(routesBean == null){
            return;
        }
        RouteBean routeBean = routesBean.getRoute();
        if(routeBean == null){
            return;
        }
        mTvBuslineStart.setText(routeBean.getOrigin());
        mTvBuslineEnd.setText(routeBean.getTerminal());

        String firstTime = AppUtils.formatTime(routeBean.getFirstBus());
        String lastTime = AppUtils.formatTime(routeBean.getLastBus());
        // When either time is empty, each label-and-value pair follows its own emptiness. Example:
        // first "06:00" and last "" show the first pair and hide the last.
        if (TextUtils.isEmpty(firstTime) || TextUtils.isEmpty(lastTime)) {
            mTvFirst.setVisibility(TextUtils.isEmpty(firstTime) ? GONE : VISIBLE);
            mTvLast.setVisibility(TextUtils.isEmpty(lastTime) ? GONE : VISIBLE);
            mTvFirstTime.setVisibility(TextUtils.isEmpty(firstTime) ? GONE : VISIBLE);
            mTvLastTime.setVisibility(TextUtils.isEmpty(lastTime) ? GONE : VISIBLE);
        } else {
            // If both times are "00:00", all four views are hidden; any other pair of non-empty
            // times shows all four.
            if ("00:00".equals(firstTime) && "00:00".equals(lastTime)) {
                mTvFirst.setVisibility(GONE);
                mTvFirstTime.setVisibility(GONE);
                mTvLast.setVisibility(GONE);
                mTvLastTime.setVisibility(GONE);
            } else {
                mTvFirst.setVisibility(VISIBLE);
                mTvFirstTime.setVisibility(VISIBLE);
                mTvLast.setVisibility(VISIBLE);
                mTvLastTime.setVisibility(VISIBLE);
            }
        }

        // The texts are set in every case, so hidden views still hold the latest values.
        mTvFirstTime.setText(firstTime);
        mTvLastTime.setText(lastTime);

        // An empty or null fare hides the view and blanks it. A fare such as "2" is shown as the
        // fixed label followed by 2.
        mTvTicketPrice.setVisibility(TextUtils.isEmpty(routeBean.getCarfare()) ? GONE : VISIBLE);
        mTvTicketPrice.setText(TextUtils.isEmpty(routeBean.getCarfare()) ? "" : "票价:" + routeBean.getCarfare());

    }

    @OnClick({R2.id.tv_bus_time, R2.id.tv_collection})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if(viewId == R.id.tv_bus_time){
            if(listener != null){
                listener.onTimeTableClick();
            }
        }else if(viewId == R.id.tv_collection){
            if(listener != null){
                listener.onCollectionClick();
            }
        }
    }

    public void setFavourit(boolean isFavourit){
        Drawable drawable = AppUtils.getAppContext().getResources().getDrawable(isFavourit ? R.drawable.collection_48 : R.drawable.uncollection_48);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // nothing shows. Here they are set to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the icon above the text.
        mTvCollection.setCompoundDrawables(null, drawable, null, null);
        mTvCollection.setText(AppUtils.getString(isFavourit ? R.string.favourited : R.string.favourit));
    }

    public void setTimeTable(boolean isTimeTable) {
        // Uses GONE, not INVISIBLE, so the hidden control takes no space.
        mTvBusTime.setVisibility(isTimeTable ? VISIBLE : GONE);
    }

    public interface OnBuslineInfoClickListener {
        void onTimeTableClick();
        void onCollectionClick();
    }

    public void setOnBuslineInfoClickListener(OnBuslineInfoClickListener listener){
        this.listener = listener;
    }
}
