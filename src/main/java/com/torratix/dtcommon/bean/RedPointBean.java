package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The red dots the server announces: for each type, when its content last changed.
 */
public class RedPointBean extends CommonResult {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /** One dot: its type (green market, ride, transfer, carbon, ...) and last change in ms. */
    public static class ItemBean {
        private int type;
        private long modifyTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }
    }
}
