/*
 * Holds one task row for a list built with the BaseRecyclerViewAdapterHelper library. It
 * implements MultiItemEntity, whose getItemType returns the type field, so a multi-type adapter
 * picks the row layout from it. The other fields are plain values with accessors; numbers default
 * to 0, completed to false and strings to null when the source omits them.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One carbon-coin task: its number and title, the coins it gives, whether it is done, where it
 * leads (jumpType 1 a mini program, else the url) and, for a time-limited task (type 1), when it ends.
 */
public class UserTaskNewInfo implements MultiItemEntity {

    private int taskNo;
    private String title;
    private String icon;
    /**
     * An int count that is 0 when unset, so a task that gives nothing cannot be told apart from
     * one whose count was left out.
     */
    private int carbonCoinCount;
    private boolean completed;
    private String url;
    private int jumpType;
    private String wechatOriginalId;
    private String wechatHomePageUrl;
    private int miniprogramType;
    /**
     * A long with no unit fixed here. The class never compares it with the clock, so deciding
     * whether a task has ended is up to its reader.
     */
    private long endTime;
    /**
     * Has only a setter; its value is read through getItemType, so the adapter's row kind and this
     * field are one and the same.
     */
    private int type;

    public int getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(int taskNo) {
        this.taskNo = taskNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCarbonCoinCount() {
        return carbonCoinCount;
    }

    public void setCarbonCoinCount(int carbonCoinCount) {
        this.carbonCoinCount = carbonCoinCount;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getWechatOriginalId() {
        return wechatOriginalId;
    }

    public void setWechatOriginalId(String wechatOriginalId) {
        this.wechatOriginalId = wechatOriginalId;
    }

    public String getWechatHomePageUrl() {
        return wechatHomePageUrl;
    }

    public void setWechatHomePageUrl(String wechatHomePageUrl) {
        this.wechatHomePageUrl = wechatHomePageUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** The list row kind: 1 a time-limited task, 0 any other. */
    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
