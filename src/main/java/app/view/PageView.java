package app.view;

/**
 * Push and navigation hooks the push handlers call: each one opens a page or reads or writes a
 * stored value.
 */
public interface PageView {
    void saveDeviceToken(String deviceToken);

    void openCustomBus();

    void openCarYardsPage();

    void openRouteLineTransfer();

    String getResourcePackageName();

    boolean isNotLoggedIn();

    void openMainWithIndex(int index);

    void openUrl(String url);

    void openNotificationDialog(String message);

    void handleUserDrop(String userDropJson);

    void openMessageCenter(int index);

    void openBusLine(String lineId, String lineName);

    void openMain();

    int getRemindType();

    void openHelpAndFeedback();
}
