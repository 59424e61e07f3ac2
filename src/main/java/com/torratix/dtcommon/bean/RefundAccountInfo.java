/*
 * Wraps the refund-account response in one ItemBean holding a channel code with the account's
 * nickname and avatar.
 */
package com.torratix.dtcommon.bean;

/**
 * The refund account bound to the user: channel 1 Alipay, 2 WeChat.
 */
public class RefundAccountInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private int channelType;
        private String nickName;
        private String avatar;

        /**
         * Returns the raw code, which defaults to 0 when unset; nothing here limits it to the
         * listed codes.
         */
        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
