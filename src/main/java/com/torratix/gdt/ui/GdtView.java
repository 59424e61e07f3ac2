/*
 * Shows one native express ad inside a container taken from an inflated layout. loadAd builds a
 * NativeExpressAD using the app id from AppManager and the position id that GdtConfig maps from
 * the given position, with this view registered as the listener. onADLoaded swaps the new ad view
 * into the container and renders it. onADClosed empties and hides the container, and the remaining
 * callbacks only log. destroyAd releases the current ad view; adLoaded records whether any load
 * has succeeded.
 */
package com.torratix.gdt.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.manager.AppManager;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.gdt.R;
import com.torratix.gdt.config.GdtConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtView extends LinearLayout implements NativeExpressAD.NativeExpressADListener {

    /**
     * One ad is requested per load, which is why onADLoaded uses only list.get(0).
     */
    public static final int AD_COUNT = 1;

    private NativeExpressAD nativeAd;
    private ViewGroup container;
    private NativeExpressADView adView;
    /**
     * Becomes true after the first successful load; nothing here sets it back to false, including
     * destroyAd.
     */
    private boolean adLoaded = false;

    public GdtView(Context context) {
        this(context, null);
    }

    public GdtView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GdtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this LinearLayout, so the lookup
        // below searches the view's own children.
        View view = View.inflate(context, R.layout.layout_gdt, this);
        container = (ViewGroup) view.findViewById(R.id.container);
    }

    public void loadAd(String position) {
        // Full width with automatic height lets the SDK size the ad to the container's width.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // The ad is built only when the context is a BaseMvpActivity; for any other context the
        // call does nothing and no listener callback follows.
        if (getContext() instanceof BaseMvpActivity) {
            BaseMvpActivity activity = (BaseMvpActivity) getContext();
            String appId = AppManager.getInstance().getGdtAppId();
            String posId = GdtConfig.getInstance().getPosId(position);
            nativeAd = new NativeExpressAD(activity, adSize, appId, posId, this);
            // Video ads are muted on autoplay; the policy is passed as the raw value 0.
            nativeAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            nativeAd.loadAD(AD_COUNT);
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Destroys the previous ad view before replacing it, so repeated loadAd calls do not keep
        // old views alive.
        if (adView != null) {
            adView.destroy();
        }
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
        adView = list.get(0);
        container.addView(adView);
        container.setVisibility(VISIBLE);
        // render is called after the view joins the container; the outcome arrives in
        // onRenderSuccess or onRenderFail, which only log.
        adView.render();
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        LogUtils.d("GdtView", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        LogUtils.d("GdtView", "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        LogUtils.d("GdtView", "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        LogUtils.d("GdtView", "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // The container is hidden only if it held a view; an already empty container keeps its
        // current visibility.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
        LogUtils.d("GdtView", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {
        LogUtils.d("GdtView", "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {
        LogUtils.d("GdtView", "onADCloseOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.d("GdtView", "onNoAD"
                + ", error code: " + adError.getErrorCode()
                + ", error msg: " + adError.getErrorMsg());
    }

    /**
     * Releases the ad and empties the container, but leaves the container's visibility and
     * adLoaded unchanged.
     */
    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

}
