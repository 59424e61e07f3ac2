package com.torratix.dtcommon.bean;

/**
 * A user's carbon coins: result, message and the item with the current balance.
 */
public class UserCarbonCoinInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * The balance now and the coins gained in all.
     */
    public static class ItemBean {
        private int userCarbonCoinCountCur;
        private int userCarbonCoinCountTotal;

        public int getUserCarbonCoinCountCur() {
            return userCarbonCoinCountCur;
        }

        public void setUserCarbonCoinCountCur(int userCarbonCoinCountCur) {
            this.userCarbonCoinCountCur = userCarbonCoinCountCur;
        }

        public int getUserCarbonCoinCountTotal() {
            return userCarbonCoinCountTotal;
        }

        public void setUserCarbonCoinCountTotal(int userCarbonCoinCountTotal) {
            this.userCarbonCoinCountTotal = userCarbonCoinCountTotal;
        }
    }
}
