/*
 * Holds seven integer reward amounts for a sign-in prompt: the total, the per-day amount, today's
 * actual amount, the consecutive-sign-in bonus, the video and invite rewards, and tomorrow's
 * amount. It has no logic: each getter returns the value last set, and every amount is 0 until its
 * setter runs.
 */
package com.torratix.dtcommon.bean;

/***
 *  签到提示信息
 */
public class SignTipInfo {

    /**
     * 累计奖励
     */
    private int accumulatedReward;

    /**
     * 每天奖励
     */
    private int carbonPreDay;

    /**
     * 今日实际获得
     */
    private int carbonRewDay;

    /**
     * 连续签到奖励
     */
    private int carbonCount;

    /**
     * 看视频奖励
     */
    private int watchVideo;

    /**
     * 邀请好友奖励碳币个数
     */
    private int inviteUserCarbonCoinCount;

    /**
     * 明日签到可领取碳币
     */
    private int nextDayCarbon;

    public int getAccumulatedReward() {
        return accumulatedReward;
    }

    public void setAccumulatedReward(int accumulatedReward) {
        this.accumulatedReward = accumulatedReward;
    }

    public int getCarbonPreDay() {
        return carbonPreDay;
    }

    public void setCarbonPreDay(int carbonPreDay) {
        this.carbonPreDay = carbonPreDay;
    }

    /**
     * Stored separately from carbonPreDay; nothing here derives one value from the other.
     */
    public int getCarbonRewDay() {
        return carbonRewDay;
    }

    public void setCarbonRewDay(int carbonRewDay) {
        this.carbonRewDay = carbonRewDay;
    }

    public int getCarbonCount() {
        return carbonCount;
    }

    public void setCarbonCount(int carbonCount) {
        this.carbonCount = carbonCount;
    }

    public int getWatchVideo() {
        return watchVideo;
    }

    public void setWatchVideo(int watchVideo) {
        this.watchVideo = watchVideo;
    }

    public int getInviteUserCarbonCoinCount() {
        return inviteUserCarbonCoinCount;
    }

    public void setInviteUserCarbonCoinCount(int inviteUserCarbonCoinCount) {
        this.inviteUserCarbonCoinCount = inviteUserCarbonCoinCount;
    }

    public int getNextDayCarbon() {
        return nextDayCarbon;
    }

    public void setNextDayCarbon(int nextDayCarbon) {
        this.nextDayCarbon = nextDayCarbon;
    }
}
