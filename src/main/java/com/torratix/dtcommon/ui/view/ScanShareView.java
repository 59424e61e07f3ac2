package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.event.ScanShareEvent;
import app.util2.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class ScanShareView extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor; the XML constructors leave it false.
     */
    private boolean groupShare;

    public ScanShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ScanShareView(Context context, boolean groupShare) {
        super(context);
        // Assigned before initView, because initView reads it to pick the image.
        this.groupShare = groupShare;
        initView();
    }

    public ScanShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(AppUtils.getAppContext(), R.layout.layout_custom_scan_share, this);
        View ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ImageView ivScan = rootView.findViewById(R.id.iv_scan);
        // True selects share_group; false, which includes every XML-inflated instance, selects
        // cloud_share_group.
        ivScan.setImageResource(groupShare ? R.drawable.share_group : R.drawable.cloud_share_group);
        TextView tvCopyRight = rootView.findViewById(R.id.tv_copyright);
        tvCopyRight.setText(R.string.app_copyright);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is handled; clicks on other views do nothing.
        if (id == R.id.iv_close) {
            ScanShareEvent scanShareEvent = new ScanShareEvent();
            scanShareEvent.setShow(false);
            EventBus.getDefault().post(scanShareEvent);
        }
    }
}
