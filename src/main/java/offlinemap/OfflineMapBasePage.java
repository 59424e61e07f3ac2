/*
 * Base for pages shown inside an OfflineMapActivity. Subclasses build their layout, bind views,
 * initialise and refresh. The base holds the activity reference, converts dp to pixels and calls
 * back into the activity's showScr. setMapActivity must run before showScreen, or mapActivity is
 * still null there.
 */
package offlinemap;

import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapBasePage {
    public OfflineMapActivity mapActivity = null;

    public final void setMapActivity(OfflineMapActivity mapact) {
        mapActivity = mapact;
    }

    public final int dpToPx(float dpValue) {
        if (null != mapActivity) {
            // The scale is densityDpi / 160, and adding 0.5 rounds to the nearest pixel. For
            // example, at 480 dpi the scale is 3.0, so 10 dp gives 30 px.
            final float scale = mapActivity.getResources().getDisplayMetrics().densityDpi / 160f;
            return (int) (dpValue * scale + 0.5f);
        } else {
            // Without an activity the dp value is returned unscaled and truncated.
            return (int) dpValue;
        }
    }

    public final void showScreen() {
        mapActivity.showScr();
    }

    public abstract RelativeLayout createLayout();

    public abstract void bindView(View view);

    public abstract void init();

    public abstract void refresh();

    public boolean isEnabled() {
        return true;
    }

}
