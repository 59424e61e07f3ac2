package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The withdrawals in a period: result, message and the list of them as item.
 */
public class CarbonWithdrawDetailInfo extends CommonResult {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One withdrawal: the money (yuan) and when it was made.
     */
    public static class ItemBean {
        private double money;
        private String createTime;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
