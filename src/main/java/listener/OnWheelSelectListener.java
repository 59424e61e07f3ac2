package listener;

/**
 * Told which entry a wheel (WheelRecyclerView) settled on: its index and its text ("" past the
 * end).
 */
public interface OnWheelSelectListener {
    void onSelect(int selectIndex, String item);
}
