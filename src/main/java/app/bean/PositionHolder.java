/*
 * A one-value event: the progress is fixed in the constructor and can only be read afterwards.
 */
package app.bean;

/**
 * Event: the page's load progress (0-100).
 */
public class PositionHolder {
    private final int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
