/*
 * Wraps a single yes/no answer in item.valid next to the inherited result and message. The item is
 * null until set and valid is false until set, so check both.
 */
package com.torratix.dtcommon.bean;

public class UserInWhite extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private boolean valid;

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }
}
