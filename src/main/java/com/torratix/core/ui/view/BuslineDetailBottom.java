/*
 * Bottom action bar that inflates its own layout, binds five controls and sends each tap to one
 * listener method, chosen by the tapped view's id. It also exposes the remind control's selected
 * state, screen position and measured width, so callers can place other views relative to it.
 */
package com.torratix.core.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.core.R;
import com.torratix.core.R2;

public class BuslineDetailBottom extends ConstraintLayout {

    @BindView(R2.id.tv_transfer)
    TextView mTvTransfer;
    @BindView(R2.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R2.id.iv_bus_pay)
    ImageView mIvBusPay;
    @BindView(R2.id.tv_remind)
    TextView mTvRemind;
    @BindView(R2.id.tv_commit_error)
    TextView mTvCommitError;

    /**
     * Receives every tap. While it is null, taps are dropped silently.
     */
    private OnBuslineDetailBottomClickListener listener;

    public BuslineDetailBottom(Context context) {
        this(context, null);
    }

    public BuslineDetailBottom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineDetailBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // View.inflate with this as root attaches the layout and returns this view, so binding
        // searches this view's own children.
        ButterKnife.bind(this,View.inflate(context,R.layout.layout_buslinedetail_bottom,this));
    }

    @OnClick({R2.id.tv_transfer, R2.id.tv_refresh, R2.id.iv_bus_pay, R2.id.tv_remind, R2.id.tv_commit_error})
    public void onViewClicked(View view) {
        if(listener == null){
            return;
        }
        // Ids are compared against R values. An id other than the five bound ones matches no
        // branch and gets no callback.
        int viewId = view.getId();
        if(viewId == R.id.tv_transfer){
            listener.onTransferClick();
        }else if(viewId == R.id.tv_refresh){
            listener.onRefreshClick();
        }else if(viewId == R.id.iv_bus_pay){
            listener.onBusPayClick();
        }else if(viewId == R.id.tv_remind){
            listener.onRemindClick();
        }else if(viewId == R.id.tv_commit_error){
            listener.onCommitErrorClick();
        }
    }

    public void setTvRemindSelect(boolean isSelect) {
        // Selected state lets the remind control's drawable or text color reflect whether a
        // reminder is on.
        mTvRemind.setSelected(isSelect);
    }

    public int[] getTvRemindLocation() {
        // getLocationOnScreen puts x at index 0 and y at index 1, in screen pixels.
        int[] location = new int[2];
        mTvRemind.getLocationOnScreen(location);
        return location;
    }

    public int getTvRemindWidth() {
        // The measured width stays 0 until a measure pass has run.
        return mTvRemind.getMeasuredWidth();
    }

    public interface OnBuslineDetailBottomClickListener {
        void onTransferClick();
        void onRefreshClick();
        void onBusPayClick();
        void onRemindClick();
        void onCommitErrorClick();
    }

    public void setOnBuslineDetailBottomClickListener(OnBuslineDetailBottomClickListener listener){
        this.listener = listener;
    }
}
