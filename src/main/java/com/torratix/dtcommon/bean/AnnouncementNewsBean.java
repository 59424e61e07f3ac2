/*
 * Holds announcement news as a three-level tree: the result and message inherited from
 * CommonResult, an ItemBean, and inside it a list of NewsBean entries, each with an id, a title
 * and a url. No method does more than read or write one field, so nothing checks or copies the
 * values.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class AnnouncementNewsBean extends CommonResult {
    /**
     * Null until set; callers must check it before reading news.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * May be null or empty; no default list is made here.
         */
        private List<NewsBean> news;

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public static class NewsBean {
            /**
             * A primitive, so an entry whose id was never set reads as 0.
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
}
