/*
 * Holds a user's sign-in data as Gson deserializes it: a sign days count, coin amounts for
 * signing, for the next day and for invited users, a reminder switch, a watch-video count, a sign
 * flag, a sign time and a per-day coin table. Each field has a getter and setter, and sign is also
 * public, so it can be read or written directly.
 */
package com.torratix.mine.bean;

import com.google.gson.annotations.SerializedName;

public class UserSignInfo {

    /**
     * Unannotated fields take their JSON key from the field name under the Gson naming policy in
     * use; a missing key leaves an int at 0 and a boolean false.
     */
    private int nowSignDays;
    private int nextDayCarbonCoinCount;
    private int inviteUserCarbonCoinCount;
    private boolean userOpenSignRemind;
    private int signCarbonCoinCount;
    private int watchVideo;
    /**
     * Public as well as exposed through isSign and setSign; both paths read and write the same
     * field.
     */
    public boolean sign;
    /**
     * Stored as a long with no unit conversion anywhere in this class.
     */
    private long signTime;
    /**
     * Stays null when the JSON has no dayCountMap entry, so callers must null-check getDayCountMap
     * before reading day counts.
     */
    private DayCountMapBean dayCountMap;

    public int getNowSignDays() {
        return nowSignDays;
    }

    public void setNowSignDays(int nowSignDays) {
        this.nowSignDays = nowSignDays;
    }

    public int getNextDayCarbonCoinCount() {
        return nextDayCarbonCoinCount;
    }

    public void setNextDayCarbonCoinCount(int nextDayCarbonCoinCount) {
        this.nextDayCarbonCoinCount = nextDayCarbonCoinCount;
    }

    public int getInviteUserCarbonCoinCount() {
        return inviteUserCarbonCoinCount;
    }

    public void setInviteUserCarbonCoinCount(int inviteUserCarbonCoinCount) {
        this.inviteUserCarbonCoinCount = inviteUserCarbonCoinCount;
    }

    public boolean isUserOpenSignRemind() {
        return userOpenSignRemind;
    }

    public void setUserOpenSignRemind(boolean userOpenSignRemind) {
        this.userOpenSignRemind = userOpenSignRemind;
    }

    public int getSignCarbonCoinCount() {
        return signCarbonCoinCount;
    }

    public void setSignCarbonCoinCount(int signCarbonCoinCount) {
        this.signCarbonCoinCount = signCarbonCoinCount;
    }

    public int getWatchVideo() {
        return watchVideo;
    }

    public void setWatchVideo(int watchVideo) {
        this.watchVideo = watchVideo;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public DayCountMapBean getDayCountMap() {
        return dayCountMap;
    }

    public void setDayCountMap(DayCountMapBean dayCountMap) {
        this.dayCountMap = dayCountMap;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    /**
     * Maps a JSON object keyed "1" to "7" onto seven int fields, because digit keys are not legal
     * Java names. For example, {"1":5,"3":20} sets dayCount1 to 5 and dayCount3 to 20, and the
     * other five stay 0.
     */
    public static class DayCountMapBean {
        @SerializedName("1")
        private int dayCount1;
        @SerializedName("2")
        private int dayCount2;
        @SerializedName("3")
        private int dayCount3;
        @SerializedName("4")
        private int dayCount4;
        @SerializedName("5")
        private int dayCount5;
        @SerializedName("6")
        private int dayCount6;
        @SerializedName("7")
        private int dayCount7;

        public int getDayCount1() {
            return dayCount1;
        }

        public void setDayCount1(int dayCount1) {
            this.dayCount1 = dayCount1;
        }

        public int getDayCount2() {
            return dayCount2;
        }

        public void setDayCount2(int dayCount2) {
            this.dayCount2 = dayCount2;
        }

        public int getDayCount3() {
            return dayCount3;
        }

        public void setDayCount3(int dayCount3) {
            this.dayCount3 = dayCount3;
        }

        public int getDayCount4() {
            return dayCount4;
        }

        public void setDayCount4(int dayCount4) {
            this.dayCount4 = dayCount4;
        }

        public int getDayCount5() {
            return dayCount5;
        }

        public void setDayCount5(int dayCount5) {
            this.dayCount5 = dayCount5;
        }

        public int getDayCount6() {
            return dayCount6;
        }

        public void setDayCount6(int dayCount6) {
            this.dayCount6 = dayCount6;
        }

        public int getDayCount7() {
            return dayCount7;
        }

        public void setDayCount7(int dayCount7) {
            this.dayCount7 = dayCount7;
        }
    }
}
