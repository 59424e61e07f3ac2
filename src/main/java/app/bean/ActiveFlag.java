package app.bean;

/**
 * Event carrying the outcome of a WeChat payment: active means paid.
 */
public class ActiveFlag {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
