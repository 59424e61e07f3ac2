package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * A page of coin records: result, message, total and items.
 */
public class CarbonDetailInfo extends CommonResult {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One record: what it was for, how many coins, whether they came in, and when (ms).
     */
    public static class ItemsBean {
        private String desc;
        private int count;
        private boolean income;
        private long time;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isIncome() {
            return income;
        }

        public void setIncome(boolean income) {
            this.income = income;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
