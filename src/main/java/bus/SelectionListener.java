/*
 * Callback that receives the position of the chosen filter option.
 */
package bus;

/**
 * 全部筛选条件回调
 */
public interface SelectionListener {
    void onSelected(int position);
}
