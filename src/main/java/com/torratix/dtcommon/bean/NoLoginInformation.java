package com.torratix.dtcommon.bean;

/**
 * What the carbon pages show a user who is not signed in: the newest green-market surprise and
 * task ids, which decide the green market's red dot.
 */
public class NoLoginInformation extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private int greenMallSurpriseId;
        private int newestTaskId;

        public int getGreenMallSurpriseId() {
            return greenMallSurpriseId;
        }

        public void setGreenMallSurpriseId(int greenMallSurpriseId) {
            this.greenMallSurpriseId = greenMallSurpriseId;
        }

        public int getNewestTaskId() {
            return newestTaskId;
        }

        public void setNewestTaskId(int newestTaskId) {
            this.newestTaskId = newestTaskId;
        }
    }
}
