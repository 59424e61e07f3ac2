package app.bean;

/**
 * Event: the user's answer to the WeChat authorisation prompt (visible = agreed).
 */
public class VisibilityHolder {
    private final boolean visible;

    public VisibilityHolder(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
