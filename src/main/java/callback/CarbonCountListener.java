package callback;

/**
 * Told whether the chosen target (WeChat) returns without a share callback, so that coming back
 * counts as a share.
 */
public interface CarbonCountListener {
    void setCarbonCountConfirmed(boolean isCount);
}
