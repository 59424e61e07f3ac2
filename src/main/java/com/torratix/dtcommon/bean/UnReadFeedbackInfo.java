/*
 * Wraps the inherited result and message with a list of ItemsBean, each an int type code and its
 * unread count. The list is null until set and may be empty.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Counts of unread feedback replies per type.
 */
public class UnReadFeedbackInfo extends CommonResult {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * Nothing here keeps type codes unique across entries.
         */
        private int type;
        private int unreadNum;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }
    }
}
