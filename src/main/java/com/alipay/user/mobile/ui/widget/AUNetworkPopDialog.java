/*
 * Shows a fixed network notice dialog whose close icon and confirm button both cancel it, while
 * touches outside are ignored. onCreate inflates the layout and wires the buttons, and show()
 * installs that view and narrows the window to the screen width minus a margin.
 */
package com.alipay.user.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.alipay.user.mobile.security.ui.R;

public class AUNetworkPopDialog extends Dialog {
    private View          rootView;
    private LayoutInflater mInflater;
    private Context       mContext;

    public AUNetworkPopDialog(Context context) {
        super(context, R.style.alipay_dialog_with_no_title_style);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Reads the full default display width in pixels for show() to narrow.
     */
    private static int getScreenWidth(Context cxt) {
        WindowManager wm = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int windowWidth = wm.getDefaultDisplay().getWidth();
        return windowWidth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = mInflater.inflate(R.layout.alipay_dialog_network, null);
        //关闭
        ImageView closeBtn = (ImageView) rootView.findViewById(R.id.closeIcon);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AUNetworkPopDialog.this.cancel();
            }
        });
        Button okBtn = (Button) rootView.findViewById(R.id.comfirmSetting);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	AUNetworkPopDialog.this.cancel();
            }
        });
        
        // Only the two buttons or the back key can close it.
        this.setCanceledOnTouchOutside(false);
    }

    public void show() {
        super.show();
        // super.show() has already run onCreate on first show, so rootView is set here.
        this.setContentView(rootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int windowWidth = getScreenWidth(mContext);
        // Only the width changes; for example, a 1080 px screen with a 180 px margin yields 900
        // px, while the height stays as the window attributes had it.
        params.width = windowWidth
                - mContext.getResources().getDimensionPixelSize(R.dimen.alipay_dp_60);
        getWindow().setAttributes(params);
    }  
}
