/*
 * Server answer, on top of CommonResult's envelope, whose item describes one reminder: its id,
 * preCount and type. The fields are plain data with no checks on their range.
 */
package com.torratix.dtcommon.bean;

public class AlertInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private int id;
        /**
         * preCount is stored exactly as the server sends it; nothing here validates it.
         */
        private int preCount;
        private int type;  // 1 boarding reminder, 2 alighting reminder

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPreCount() {
            return preCount;
        }

        public void setPreCount(int preCount) {
            this.preCount = preCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
