/*
 * Holds a Baidu advert's image and link in ItemBean, reached through item. There are only getters
 * and setters with no checks, so item, image and url stay null until they are set.
 */
package com.torratix.baidu_ads.data;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * A Baidu advert as the server describes it (envelope result/message,
 * the advert in item).
 */
public class BaiDuAdInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * The image and url fields are independent; either one may be present without the other.
     */
    public static class ItemBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
