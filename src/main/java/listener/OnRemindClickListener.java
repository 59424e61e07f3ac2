package listener;

/**
 * Told which entry of a reminder wheel was tapped; -1 for a tap on the blank rows around the
 * entries.
 */
public interface OnRemindClickListener {
    void onRemindClick(int position);
}
