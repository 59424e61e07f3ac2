/*
 * Mutable static strings, most of them file names ending in .txt for stored keys, card status, a
 * server key and code data; none is final, so any code can reassign them.
 */
package cn.dallelin.app;

/**
 * 文件常量
 */

public class FileConstant {
    public static String appKey = "appKey.txt";
    public static String appPriKey = "appPriKey.txt";
    public static String exChangePubKeySM2 = "exChangePub.txt";
    public static String exChangePriKeySM2 = "exChangePri.txt";

    public static String codePubKey = "codePub.txt";
    public static String codePirKey = "codePir.txt";

    public static String uToken = "";

    public static String cardStatus = "cardStatus.txt";

    public static String serverPubkey = "serverPub.txt";

    public static String codeData = "codeData.txt";

}
