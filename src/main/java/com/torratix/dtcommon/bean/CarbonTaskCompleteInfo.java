package com.torratix.dtcommon.bean;

/**
 * A task the server counts as done but not yet confirmed: result, message and the task.
 */
public class CarbonTaskCompleteInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * The task's number and the coins it gives.
     */
    public static class ItemBean {
        private int id;
        private int carbonCoinCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCarbonCoinCount() {
            return carbonCoinCount;
        }

        public void setCarbonCoinCount(int carbonCoinCount) {
            this.carbonCoinCount = carbonCoinCount;
        }
    }
}
