package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The newest message of each message type, for the red dots.
 */
public class UnReadMessageInfo extends CommonResult {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** One message type ("5" notifications, ...) and its newest message. */
    public static class ItemsBean {
        private String typeCode;
        private InformationInfo.ItemsBean latestMessage;

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public InformationInfo.ItemsBean getLatestMessage() {
            return latestMessage;
        }

        public void setLatestMessage(InformationInfo.ItemsBean latestMessage) {
            this.latestMessage = latestMessage;
        }
    }
}
