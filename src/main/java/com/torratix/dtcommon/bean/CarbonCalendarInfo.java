package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * A month of daily sign-ins: result, message and the item holding the days signed.
 */
public class CarbonCalendarInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * The days signed in the month asked for.
     */
    public static class ItemBean {
        private List<SignCalendarsBean> signCalendars;

        public List<SignCalendarsBean> getSignCalendars() {
            return signCalendars;
        }

        public void setSignCalendars(List<SignCalendarsBean> signCalendars) {
            this.signCalendars = signCalendars;
        }

        /**
         * One sign-in: its time (ms), the coins it gave, and the extra reward for a run of days.
         */
        public static class SignCalendarsBean {
            private long signDate;
            private int reward;
            private int accumulatedReward;

            public long getSignDate() {
                return signDate;
            }

            public void setSignDate(long signDate) {
                this.signDate = signDate;
            }

            public int getReward() {
                return reward;
            }

            public void setReward(int reward) {
                this.reward = reward;
            }

            public int getAccumulatedReward() {
                return accumulatedReward;
            }

            public void setAccumulatedReward(int accumulatedReward) {
                this.accumulatedReward = accumulatedReward;
            }
        }
    }
}
