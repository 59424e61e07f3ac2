package callback;

import android.app.Activity;
import android.app.Dialog;

/**
 * What a share carries and the app-side services the share screens need.
 */
public interface ShareContentProvider {
    String getImage();

    String getDescription();

    String getTitle();

    String getUrl();

    String getLink();

    String getCopyright();

    void trackEvent(String event);

    Dialog createDialog(Activity activity);

    int getShareGroupRes();
}
