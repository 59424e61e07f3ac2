/*
 * Plain holder for a result code, a message and a nested ItemBean of integer amounts, counts and
 * ids, plus a text description and a float discount. It is neither Parcelable nor Serializable,
 * and neither class declares a constructor. Instances therefore start with every number at 0 and
 * every reference null, and change only through setters.
 */
package com.torratix.dtcommon.bean;

public class CarbonWithdrawInfo {

    private ItemBean item;
    private String message;
    private int result;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created on its own. It has the same simple name as
     * CarbonInformation.ItemBean but is a separate type with different fields, so the two cannot
     * be assigned to each other.
     */
    public static class ItemBean {

        private int activityMoney;
        private int carbonCoinCount;
        private String desc;
        /**
         * The only non-integer number in this bean; as a float it can hold fractions that the int
         * fields cannot.
         */
        private float discount;
        private int extractCount;
        private int money;
        private int userId;
        private int video;
        private int activityId;

        public int getActivityMoney() {
            return activityMoney;
        }

        public void setActivityMoney(int activityMoney) {
            this.activityMoney = activityMoney;
        }

        public int getCarbonCoinCount() {
            return carbonCoinCount;
        }

        public void setCarbonCoinCount(int carbonCoinCount) {
            this.carbonCoinCount = carbonCoinCount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public int getExtractCount() {
            return extractCount;
        }

        public void setExtractCount(int extractCount) {
            this.extractCount = extractCount;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
