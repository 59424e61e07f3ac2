/*
 * Holds user-facing permission hints as format strings, each taking the app name for %s. The phone
 * tip uses %1$s in every spot, so one argument fills all of them. DOWNLOAD_URL_FORMAT builds a
 * download page address from a single argument.
 */
package app.permission2;

public interface PermissionTips {
    //定位权限
    String LOCATION_PERMISSION_TIP = "在【设置】-【应用】-【%s】-" +
            "【权限】中开启位置信息权限，以正常使用首页附近站点，线路详情，路线换乘等功能。";

    //存储和摄像头权限
    String STORAGE_CAMERA_PERMISSION_TIP = "在【设置】-【应用】-【%s】-" +
            "【权限】中开启存储空间权限和相机权限，以正常使用照相功能。";
    //更新
    String STORAGE_UPDATE_TIP="在【设置】-【应用】-【%s】-" +
            "【权限】中开启存储空间权限，以正常使用应用更新功能。";


    //分享
    String STORAGE_SHARE_TIP = "在【设置】-【应用】-【%s】-" +
            "【权限】中开启存储空间权限，以正常使用应用分享功能。";

    //电话权限
    String PHONE_PERMISSION_TIP = "%1$s使用电话权限确定本机号码和设备ID，以保证账号登录的安全性。%1$s不会主动拨打其他号码或终止通话。\n请在【设置】-【应用】-【%1$s】-【权限】中开启电话权限，以正常使用%1$s。";

    //下载页地址
    String DOWNLOAD_URL_FORMAT = "https://m.citytransit.example/download/%s/index.html";

}
