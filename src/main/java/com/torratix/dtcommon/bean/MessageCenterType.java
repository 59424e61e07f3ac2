package com.torratix.dtcommon.bean;

/**
 * Codes are strings, and the groups reuse the same values ("1" to "6", "0" to "4", "0" to "3"). A
 * code only has meaning inside its own group.
 */
public interface MessageCenterType {
    //系统消息
    String SYSTEM_MESSAGE = "1";
    //线路信息
    String LINE_MESSAGE = "2";
    //活动消息
    String ACTIVITY_MESSAGE = "3";
    //用户消息
    String USER_MESSAGE = "4";
    //通知消息
    String NOTIFICATION_MESSAGE = "5";
    //广告消息
    String AD_MESSAGE = "6";

    //交易卡
    String CARD_TRANS_CODE = "2";
    //自有卡
    String CARD_SELF_CODE = "1";
    //交易卡支付宝
    String CARD_ALIPAY = "0";
    //三方请求h5的二维码
    String CARD_H5_CODE = "3";
    //交易付微信
    String CARD_WX_CODE = "4";

    //广告消息跳转H5页面
    String AD_JUMP_TYPE_H5 = "0";
    //广告消息跳转小程序
    String AD_JUMP_TYPE_MICROAPP = "1";
    //广告消息跳转APP内页
    String AD_JUMP_TYPE_APP = "2";
    //广告消息跳转显示乘车码
    String AD_JUMP_TYPE_BUSCODE = "3";
}
