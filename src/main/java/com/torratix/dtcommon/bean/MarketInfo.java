package com.torratix.dtcommon.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app market offered for rating the app: its name, icon, package and version.
 */
public class MarketInfo {
    public String appName;
    public Drawable appIcon;
    public String pkgName;
    public int versionCode;
    public String versionName;
}
