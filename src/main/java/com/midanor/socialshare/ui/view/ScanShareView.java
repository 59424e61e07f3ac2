package com.midanor.socialshare.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.midanor.socialshare.R;

import share.listener.ActivityResultListener;

public class ScanShareView extends LinearLayout implements View.OnClickListener {


    public ImageView qrImage;
    public TextView copyrightText;
    public ActivityResultListener scanClickListener;

    public ScanShareView(Context context) {
        this(context, null);
    }

    public ScanShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view and keeps the image and text views that the setters below write to.
     */
    public final void initView(Context context) {
        View view = inflate(context, R.layout.layout_custom_scan_share, this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        qrImage = view.findViewById(R.id.iv_scan);
        copyrightText = view.findViewById(R.id.tv_copyright);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered, and a tap does nothing when no listener is set.
        if(v.getId()==R.id.iv_close){
            if(scanClickListener!=null){
                scanClickListener.onCloseClick();
            }
        }
    }

    /**
     * Takes a drawable resource id and applies it without checking it.
     */
    public void setIvScan(int id) {
        qrImage.setImageResource(id);
    }

    public void setCopyRight(String copyRight) {
        // Null or empty text is shown as an empty string.
        copyrightText.setText(TextUtils.isEmpty(copyRight)?"":copyRight);
    }

    public void setScanClickListener(ActivityResultListener scanClickListener) {
        this.scanClickListener = scanClickListener;
    }

}
