/*
 * Carries a flat list of entries, each an id, a title and a url, beside the inherited result and
 * message; the classes only store and return these fields.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Common problems listed on the help page; each opens its page.
 */
public class BusCommonProblemInfo extends CommonResult {
    /**
     * Null until set and never replaced by an empty list here, so loops over it need a null check.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * A primitive int, so an id that was never set reads as 0.
         */
        private int id;
        private String title;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
