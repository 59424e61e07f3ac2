package app.bean;

/**
 * The answer of a timed reminder picker (RemindPickerTimer), posted on the event bus: loading is
 * false for cancel. On OK, limit is the reminder type, index the chosen "stops ahead" index, token
 * the stop's id, count the repeat code (0 once, 1 daily, 3 Monday to Friday) and header the time
 * as "HH:mm:00".
 */
public class ListState {
    private boolean loading;
    private int limit;
    private int index;
    private String token;
    private int count;
    private String header;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
