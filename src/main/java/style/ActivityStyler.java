package style;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Lets the screen under a share host show through: transparent status bar.
 */
public class ActivityStyler {

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
