/*
 * Wraps the reward answer in item, whose flag and count are independent: a count above 0 with
 * addCarbonCoin false is not rejected, so read the count only when the flag is true. The item is
 * null until set.
 */
package com.torratix.dtcommon.bean;

/**
 * Answer to watching a reward video: whether carbon coins were added, and how many.
 */
public class UserViewVideoAddCarbon extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private boolean addCarbonCoin;
        private int carbonCoinCount;

        public boolean isAddCarbonCoin() {
            return addCarbonCoin;
        }

        public void setAddCarbonCoin(boolean addCarbonCoin) {
            this.addCarbonCoin = addCarbonCoin;
        }

        public int getCarbonCoinCount() {
            return carbonCoinCount;
        }

        public void setCarbonCoinCount(int carbonCoinCount) {
            this.carbonCoinCount = carbonCoinCount;
        }
    }
}
