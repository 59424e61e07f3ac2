/*
 * Supplies ad banner pages to a ViewPager. Each page inflates an image view, loads the ad's home
 * image over a default background, and handles taps. A tap opens either an H5 page through the
 * bridge route or a WeChat mini program. Arriving at an H5 page logs a click event and notifies
 * the optional AdvertClickCallback.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.main.R;

import java.util.ArrayList;

import app.analytics.RouteNavigator;
import app.util2.AppUtils;
import app.util2.ImageLoader;

public class AdvertPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<InformationInfo.ItemsBean> items;
    public AdvertClickCallback listener;

    public void setListener(AdvertClickCallback listener) {
        this.listener = listener;
    }

    public AdvertPagerAdapter(Context context, ArrayList<InformationInfo.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The item is captured as final so the tap handler acts on the ad for this position.
        final InformationInfo.ItemsBean item = items.get(position);
        View view = View.inflate(context, R.layout.item_advertisement_view, null);
        ImageView imageView = view.findViewById(R.id.iv);
        ImageLoader.loadImage(context, imageView, item.getHomeImage(), R.drawable.advertisement_default_bg);
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) {
                    return;
                }
                // Any jump type other than 1 is treated as H5; only type 1 launches the mini
                // program, using its original id, page path and program type.
                if (item.getJumpType() != 1) {
                    //h5
                    RouteNavigator.openBridge(item.getH5(), new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Tracking and the callback run only when navigation arrives, not on
                            // every tap.
                            AppUtils.trackEvent("AdvertHomeAdClick");
                            if (listener != null) {
                                listener.onJump();
                            }
                        }
                    });
                } else {//小程序
                    AppUtils.launchMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the inflated root views returned by instantiateItem, so removal and the
        // identity check work on the same object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface AdvertClickCallback {
        void onJump();
    }
}
