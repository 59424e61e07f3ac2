package com.torratix.advert.data;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * Answer of /v2/ad/getAdInfo: the advert the server names for a type (envelope result/message,
 * the advert in item).
 */
public class AdvertInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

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
