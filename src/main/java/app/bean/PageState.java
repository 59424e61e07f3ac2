package app.bean;

/**
 * The answer of a reminder picker (RemindPicker), posted on the event bus: enabled is false for
 * cancel. On OK, pageSize is the reminder type (1 boarding, 2 alighting), page the chosen "stops
 * ahead" index and label the chosen stop's id.
 */
public class PageState {
    private boolean enabled;
    private int pageSize;
    private int page;
    private String label;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
