package app.bean;

import com.torratix.dtcommon.bean.AppIcon;

/**
 * Event carrying the launcher icon to switch to (an empty AppIcon restores the default).
 */
public class AppIconHolder {
    private final AppIcon appIcon;

    public AppIconHolder(AppIcon appIcon) {
        this.appIcon = appIcon;
    }

    public AppIcon getIcon() {
        return appIcon;
    }
}
