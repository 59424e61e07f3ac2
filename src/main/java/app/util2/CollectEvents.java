/*
 * Holds the event name string used when an item is favourited or unfavourited.
 */
package app.util2;

public interface CollectEvents {

    /**
     * 收藏/取消收藏
     */
    String COLLECT_STATE_CHANGE = "collect_state_change";

}
