package app.bean;

/**
 * Event: screens that receive it close themselves. The global dialog's carries the choice made.
 */
public class ExpandedFlag {
    private boolean expanded;

    public ExpandedFlag() {
    }

    /** The global dialog posts its choice: true for the login button, false for cancel. */
    public ExpandedFlag(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
