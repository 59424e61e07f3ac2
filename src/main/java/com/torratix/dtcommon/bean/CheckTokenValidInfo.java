package com.torratix.dtcommon.bean;

/**
 * Whether the stored sign-in token still holds: result, message and the item.
 */
public class CheckTokenValidInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * The token's state.
     */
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
