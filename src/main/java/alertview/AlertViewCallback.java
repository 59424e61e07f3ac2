/*
 * Single-method listener through which the alert sheets report the chosen row index, or -1.
 */
package alertview;

public interface AlertViewCallback {

    void onSelect(int which);
}
