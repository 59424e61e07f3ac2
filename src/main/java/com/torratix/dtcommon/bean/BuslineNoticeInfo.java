/*
 * Holds a notice tree beside the inherited result and message: ItemBean carries id, announceId,
 * title and content, and its notices field lists further ItemBean values of the same type.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class BuslineNoticeInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * The nesting is recursive, so code walking notices must stop at null or empty lists; nothing
     * here limits the depth or stops a list from holding its own parent.
     */
    public static class ItemBean {
        /**
         * Both ints default to 0 when never set.
         */
        private int id;
        private int announceId;
        private String title;
        private String content;
        private List<ItemBean> notices;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAnnounceId() {
            return announceId;
        }

        public void setAnnounceId(int announceId) {
            this.announceId = announceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ItemBean> getNotices() {
            return notices;
        }

        public void setNotices(List<ItemBean> notices) {
            this.notices = notices;
        }
    }
}
