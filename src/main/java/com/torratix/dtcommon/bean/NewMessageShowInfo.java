/*
 * Holds, for each of four message groups (system, line, activity and user), a boolean dot flag, a
 * long time value and a title. All twelve fields are independent: setting a title or time does not
 * change the matching flag. Unset fields read as false, 0 or null.
 */
package com.torratix.dtcommon.bean;

public class NewMessageShowInfo {
    private boolean isShowSystemPoint;
    private boolean isShowLinePint;
    private boolean isShowActivityPoint;
    private boolean isShowUserPoint;
    /**
     * Times are plain longs with no unit fixed here. An unset time reads as 0, which the class
     * does not tell apart from a stored 0.
     */
    private long systemTime;
    /**
     * Titles are stored exactly as given, including null or empty, with no trimming.
     */
    private String systemTitle;
    private long lineTime;
    private String lineTitle;
    private long activityTime;
    private String activityTitle;
    private long userTime;
    private String userTitle;

    public long getActivityTime() {
        return activityTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public long getLineTime() {
        return lineTime;
    }

    public String getLineTitle() {
        return lineTitle;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public long getUserTime() {
        return userTime;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public boolean isShowActivityPoint() {
        return isShowActivityPoint;
    }

    public boolean isShowLinePint() {
        return isShowLinePint;
    }

    public boolean isShowSystemPoint() {
        return isShowSystemPoint;
    }

    public boolean isShowUserPoint() {
        return isShowUserPoint;
    }

    public void setActivityTime(long activityTime) {
        this.activityTime = activityTime;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setLineTime(long lineTime) {
        this.lineTime = lineTime;
    }

    public void setLineTitle(String lineTitle) {
        this.lineTitle = lineTitle;
    }

    /**
     * Flag setters drop the is prefix, for example setShowActivityPoint for isShowActivityPoint,
     * following JavaBean boolean naming.
     */
    public void setShowActivityPoint(boolean showActivityPoint) {
        isShowActivityPoint = showActivityPoint;
    }

    public void setShowLinePint(boolean showLinePint) {
        isShowLinePint = showLinePint;
    }

    public void setShowSystemPoint(boolean showSystemPoint) {
        isShowSystemPoint = showSystemPoint;
    }

    public void setShowUserPoint(boolean showUserPoint) {
        isShowUserPoint = showUserPoint;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public void setUserTime(long userTime) {
        this.userTime = userTime;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }
}
