package app.bean;

/**
 * Event: a WeChat payment the page asks for. The fields carry the payment request (appId in
 * appName, partnerId in iconUrl, prepayId in md5, nonceStr in versionName, timeStamp in
 * downloadUrl, package in packageName, sign in signature) and the page to return to in fileSize.
 */
public class AppInfo2 {
    private String appName;
    private String iconUrl;
    private String md5;
    private String versionName;
    private String downloadUrl;
    private String packageName;
    private String signature;
    private String fileSize;

    public AppInfo2(String appName, String iconUrl, String md5, String versionName, String downloadUrl,
                    String packageName, String signature, String fileSize) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.md5 = md5;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        this.signature = signature;
        this.fileSize = fileSize;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSignature() {
        return signature;
    }

    public String getFileSize() {
        return fileSize;
    }
}
