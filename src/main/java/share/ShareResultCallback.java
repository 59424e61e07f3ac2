package share;

/**
 * Told once whether the share went through.
 */
public interface ShareResultCallback {
    void onShareResult(boolean result);
}
