/*
 * Holds the parsed list answer for the ride-code equities under CommonResult's shared fields, in
 * the server's order.
 */
package com.torratix.payment.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * The ride-code equities (offers) the server lists under the code: one banner (adDispaly 1) and
 * the rest as a list.
 */
public class PayBusEquity extends CommonResult {
    /**
     * Null when the answer has no list. Nothing here picks out the banner, so callers must check
     * each item's adDispaly.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One equity summary with only getters and setters; unset strings read as null and unset ints
     * as 0.
     */
    public static class ItemBean {
        /**
         * An int, so an absent id reads as 0.
         */
        private int id;
        private String title;
        private String desc;
        private String image;
        /** 1 marks the item as new. */
        private int remDisplay;
        /** 1 shows the item as the banner. */
        private int adDispaly;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getRemDisplay() {
            return remDisplay;
        }

        public void setRemDisplay(int remDisplay) {
            this.remDisplay = remDisplay;
        }

        public int getAdDispaly() {
            return adDispaly;
        }

        public void setAdDispaly(int adDispaly) {
            this.adDispaly = adDispaly;
        }
    }
}
