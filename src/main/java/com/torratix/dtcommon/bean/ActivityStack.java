package com.torratix.dtcommon.bean;

/**
 * The activity lists BaseApplication keeps; only APP_ACTIVITY (every BaseMvpActivity) is tracked.
 */
public enum ActivityStack {
    APP_ACTIVITY
}
