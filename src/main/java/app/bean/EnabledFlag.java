package app.bean;

/**
 * Event the main screen posts whenever the ride tab becomes current (true) or stops being current
 * (false), for example when another tab is chosen or the screen pauses.
 */
public class EnabledFlag {
    private boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
