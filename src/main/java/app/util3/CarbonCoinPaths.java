/*
 * Holds the relative request paths for carbon-coin sign-in, sign-in records, sign-in reminders,
 * unread task rewards and the home icon list, as plain string constants.
 */
package app.util3;

public interface CarbonCoinPaths {

    //用户签到
    String SIGN_PATH = "carboncointask/sign";

    //获取签到数据
    String SIGN_RECORDS_PATH = "carboncointask/getLatestSignRecords";

    //用户打开签到提醒功能
    String SIGN_REMIND_PATH = "carboncointask/userOpenSignRemind";

    //检测碳币任务是否有未领取奖励
    String UNREAD_PATH = "app/getCarbonCoinTaskNewUnread";

    //获取用户首页图标列表
    String HOME_ICON_LIST_PATH = "myHomeIcon/getMyHomeIconList";

}
