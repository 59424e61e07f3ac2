/*
 * Maps the message type codes "1" to "5" to the titles of their lists.
 */
package news.category;

/**
 * The title of a message list by its type code.
 */
public final class NewsCategoryUtil {

    private NewsCategoryUtil() {
    }

    public static String getCategoryName(String type) {
        // Null is checked first because a switch on a null String throws NullPointerException.
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
                return "系统消息";
            case "2":
                return "线路公告";
            case "3":
                return "活动消息";
            case "4":
                return "我的消息";
            case "5":
                return "动态消息";
            // Any unknown code gives an empty title.
            default:
                return "";
        }
    }
}
