/*
 * Base for the host app's event handler, with an empty default for each event. CampaignFragment
 * forwards ad, banner, withdraw, page, task-data and share events to these methods, and a subclass
 * overrides only the ones it handles. campaignFinish is called on a back press when the web view
 * cannot go back and the fragment was opened without a url.
 */
package com.bx.adsdk;

/**
 * No method is abstract, so a subclass with no overrides is valid and ignores every event.
 */
public abstract class CampaignCallback {

    /*****************************************************************************************************
     ****************************************        广告事件          ************************************
     *****************************************************************************************************/

    /**
     * 是否展示广告
     */
    public void showAd(String response) {
    }

    /**
     * 是否展示Banner
     */
    public void showBanner(String pageId, String response) {
    }

    /**
     * 是否隐藏Banner
     */
    public void hideBanner(String pageId, String response) {
    }

    /**
     * 媒体提现事件
     */
    public void mediaWithdraw(String response) {
    }


    /*****************************************************************************************************
     *****************************************        操作事件          ***********************************
     *****************************************************************************************************/

    /**
     * 打开Page
     */
    public void openPage(String pageId, String response) {
    }

    /**
     * 获取跳转数据
     */
    public void getActivityData(String pageId, String response) {
    }

    /**
     * 更新跳转数据
     */
    public void updataActivityData(String pageId, String response) {
    }

    /**
     * 小说分享事件
     */
    public void clickShare(String response) {
    }

    /**
     * 用来关闭CampaignFragment
     */
    public void campaignFinish() {
    }

}
