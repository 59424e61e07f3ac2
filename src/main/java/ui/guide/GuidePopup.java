/*
 * Shows a full-screen, focusable popup of guide images. The stored LHGJ_SWITCH flag, read once at
 * construction, picks between two flows. In the one-step guide, tapping the first image dismisses
 * the popup. In the two-step guide, that tap swaps to the second image, and tapping the second
 * image dismisses. onDismiss stores true under home_smart_bus_tip when this popup is used as its
 * own dismiss listener.
 */
package ui.guide;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.torratix.ride_ui.R;

import app.util2.PrefsUtils;

public class GuidePopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    public ImageView firstGuideImage;
    public ImageView secondGuideImage;
    public boolean useNewGuide = false;

    public GuidePopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_pop_guide_main, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        //设置键盘弹出的模式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Read only here, so changing the preference later does not affect a popup that is already
        // built. It also selects which drawable the first image loads.
        useNewGuide = PrefsUtils.getBoolean("LHGJ_SWITCH", false);

        firstGuideImage = getContentView().findViewById(R.id.iv_guide_1);
        secondGuideImage = getContentView().findViewById(R.id.iv_guide_2);
        if (useNewGuide) {
            Glide.with(getContentView().getContext()).load(R.drawable.mainpage_guide_11).into(firstGuideImage);
        } else {
            Glide.with(getContentView().getContext()).load(R.drawable.mainpage_guide_1).into(firstGuideImage);
        }
        firstGuideImage.setOnClickListener(this);
        secondGuideImage.setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        PrefsUtils.putBoolean("home_smart_bus_tip", true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_guide_1) {
            if (useNewGuide) {
                firstGuideImage.setVisibility(View.GONE);
                secondGuideImage.setVisibility(View.VISIBLE);
            } else {
                dismiss();
            }
        } else if (id == R.id.iv_guide_2) {
            dismiss();
        }
    }

    /**
     * On API 24+ limits the popup height to the screen area below the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Example: on a display 2000 px tall with the anchor's visible bottom at 300, the height
        // becomes 1700. Below API 24 the MATCH_PARENT height from the constructor is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
