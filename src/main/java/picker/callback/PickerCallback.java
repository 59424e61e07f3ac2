/*
 * Declares a one-method callback, onDismiss, that takes no arguments and returns nothing.
 */
package picker.callback;

public interface PickerCallback {
    void onDismiss();
}
