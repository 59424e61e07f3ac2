package listener;

/**
 * Told when a tab strip (MainActivity's bottom bar, the bus line detail's header tabs) is about to
 * change and has changed tab. interceptTabChange returning true keeps the current tab.
 */
public interface OnTabChangeListener {
    boolean interceptTabChange(int index);

    void onTabChanged(int currentTab);
}
