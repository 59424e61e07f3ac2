/*
 * Callback for when the share board closes; it carries no data.
 */
package callback;

public interface ShareBoardCloseListener {
    void onShareBoardClose();
}
