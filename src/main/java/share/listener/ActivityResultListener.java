package share.listener;

/**
 * Told when the scan-code share view is closed.
 */
public interface ActivityResultListener {
    void onCloseClick();
}
