/*
 * Wraps a response whose nested item carries only an int id, which reads 0 when unset.
 */
package com.torratix.dtcommon.bean;

public class RemDisplayInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
