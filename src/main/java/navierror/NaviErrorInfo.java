/*
 * Maps a navigation route-calculation error code to a fixed message.
 */
package navierror;

/**
 * Turns a navigation route-calculation error code into text.
 */
public final class NaviErrorInfo {

    private NaviErrorInfo() {
    }

    public static String getErrorMessage(int errorCode) {
        // Only codes 2, 3, 4, 6, 10, 11, 13 and 19 have their own text; any other code, including
        // 0 and negative values, gets the default unknown-error text.
        switch (errorCode) {
            case 2:
                return "网络超时或网络失败";
            case 3:
                return "起点错误";
            case 4:
                return "协议解析错误";
            case 6:
                return "终点错误";
            case 10:
                return "起点没有找到道路";
            case 11:
                return "终点没有找到道路";
            case 13:
                return "用户key非法或过期";
            case 19:
                return "距离过长";
            default:
                return "未知错误";
        }
    }
}
