/*
 * Binds the picker layout into this scroll view and drives two wheels. Choosing a station rebuilds
 * the reminder wheel with how many stops ahead to remind, capped at five. setStopData fills both
 * wheels and setType picks on-board or get-off mode and sets the title. OK or cancel posts a
 * PageState on the default EventBus. If accessibility is on at construction, wheel clicks move
 * focus from the station wheel to the reminder wheel and then to OK.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;
import com.torratix.buslinedetail.ui.view.remind.WheelRecyclerView;
import com.torratix.dtcommon.bean.SimpleStopBean;

import app.bean.PageState;

import org.greenrobot.eventbus.EventBus;

import listener.OnRemindClickListener;
import listener.OnWheelSelectListener;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 提醒的站点选择器
 */
public class RemindPicker extends NestedScrollView {

    @BindView(R2.id.nsv)
    public NestedScrollView mNSV;
    @BindView(R2.id.recy_station)
    public WheelRecyclerView mRecyStation;
    @BindView(R2.id.recy)
    public WheelRecyclerView mRecy;
    @BindView(R2.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R2.id.tv_ok)
    public TextView mTvOk;
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;

    /**
     * Labels on the reminder wheel, rebuilt in place by setNoticeOptions; the selected index is
     * sent as the page on OK.
     */
    public ArrayList<String> noticeItems = new ArrayList<>();   //提醒的站数
    /**
     * OK reads this list at the station wheel's selected index, so its order must match the
     * station wheel's items.
     */
    public ArrayList<SimpleStopBean> stops = new ArrayList<>();   //站点名字
    public static final int TYPE_GET_ON = 1;    //上车提醒
    public static final int TYPE_GET_OFF = 2;    //下车提醒
    public
    @TypeDef
    int type = TYPE_GET_ON;

    @IntDef({TYPE_GET_ON, TYPE_GET_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {
    }

    /**
     * Any value other than the two constants leaves type and the title untouched. A call after
     * construction replaces the title description that initView set.
     */
    public void setType(@TypeDef int type) {
        switch (type) {
            case TYPE_GET_ON:
                this.type = TYPE_GET_ON;
                mTvTitle.setText(AppUtils.getString(R.string.set_geton_tip));
                AccessibilityUtils.setContentDescription(mTvTitle, AppUtils.getString(R.string.set_geton_tip));
                break;
            case TYPE_GET_OFF:
                this.type = TYPE_GET_OFF;
                mTvTitle.setText(AppUtils.getString(R.string.set_get_off_tip));
                AccessibilityUtils.setContentDescription(mTvTitle, AppUtils.getString(R.string.set_get_off_tip));
                break;
        }
    }

    public RemindPicker(Context context) {
        super(context);
        initView();
    }

    public RemindPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Attaches the inflated layout to this view before binding, so every bound field is set by
        // the time any constructor returns.
        ButterKnife.bind(this, LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.layout_remind_picker, this));
        // Selecting station index n offers reminders from zero up to n stops ahead, so the third
        // station in the list (index 2) offers at most two.
        mRecyStation.setSelectListener(new OnWheelSelectListener() {
            @Override
            public void onSelect(int selectIndex, String item) {
                Logger2.logDebug("RemindPicker", "selectIndex-->" + selectIndex);
                setNoticeOptions(selectIndex);
            }
        });
        // Checked only once, when the view is constructed; turning accessibility on later installs
        // none of these listeners or descriptions.
        if (AppUtils.isAccessibilityEnabled()) {
            mRecyStation.setRemindClickListener(new OnRemindClickListener() {
                @Override
                public void onRemindClick(int position) {
                    // -1 means no item was hit.
                    if (position == -1) {
                        return;
                    }
                    if (position < mRecyStation.getSelectIndex()) {
                        mRecyStation.smoothScrollToPosition(position);
                    } else {
                        mRecyStation.setSelectLocation(position);
                    }
                    // After a station is chosen, the reminder wheel's item view at index 2 is made
                    // focusable and then focused.
                    AccessibilityUtils.setFocusable(mRecy.getItemViewAt(2), true);
                    AccessibilityUtils.focus(mRecy.getItemViewAt(2));
                }
            });
            mRecy.setRemindClickListener(new OnRemindClickListener() {
                @Override
                public void onRemindClick(int position) {
                    if (position == -1) {
                        return;
                    }
                    if (position < mRecy.getSelectIndex()) {
                        mRecy.smoothScrollToPosition(position);
                    } else {
                        mRecy.setSelectLocation(position);
                    }
                    AccessibilityUtils.focus(mTvOk);
                }
            });
            AccessibilityUtils.focus(mTvCancel);
            AccessibilityUtils.setContentDescription(mTvCancel, "按钮，取消");
            AccessibilityUtils.setContentDescription(mTvOk, "按钮，确定");
            AccessibilityUtils.setContentDescription(mTvTitle, "设置下车提醒");
            AccessibilityUtils.setContentDescription(mRecyStation, "按钮，下车站点设置");
            AccessibilityUtils.setContentDescription(mRecy, "按钮，提醒站点设置");
        }
    }

    /**
     * Example: stopCount 3 gives four labels, "即将到站" then "提前 1 站" to "提前 3 站". stopCount 8 is
     * capped to 5 and gives six labels. A negative count gives an empty list.
     */
    public final void setNoticeOptions(int stopCount) {
        noticeItems.clear();
        stopCount = (stopCount > 5) ? 5 : stopCount;
        for (int i = 0; i <= stopCount; i++) {
            String item = "提前 " + i + " 站";
            if (i == 0) {
                item = "即将到站";
            }
            noticeItems.add(item);
        }
        mRecy.setData(noticeItems);
    }

    /**
     * The reminder wheel is first built from stopCount and is rebuilt when the user selects a
     * station.
     */
    public void setStopData(int stopCount, List<SimpleStopBean> stop) {
        setNoticeOptions(stopCount);
        // Clearing and refilling keeps the same list instance and its order in step with the
        // station labels below.
        stops.clear();
        stops.addAll(stop);
        ArrayList<String> options = new ArrayList<>();
        for (SimpleStopBean stopBean : stop) {
            options.add(stopBean.getStopName());
        }
        mRecyStation.setData(options);
    }

    /**
     * Cancel posts a disabled state with nothing else set. OK needs setStopData to have run with a
     * non-empty list, because the station index is looked up in stops. Example: get-off mode,
     * reminder index 2, station index 4 posts enabled, page size 2, page 2 and the fifth stop's id
     * as the label.
     */
    @OnClick({R2.id.tv_cancel, R2.id.tv_ok})
    public void onViewClicked(View view) {
        PageState pageState = new PageState();
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            pageState.setEnabled(false);
        } else if (id == R.id.tv_ok) {
            pageState.setEnabled(true);
            pageState.setPageSize(type);
            pageState.setPage(mRecy.getSelectIndex());
            pageState.setLabel(stops.get(mRecyStation.getSelectIndex()).getStopId());
        }
        EventBus.getDefault().post(pageState);
    }
}
