/*
 * Contract for a float view that can be refreshed and holds a location string.
 */
package app.floatview;

public interface FloatViewListener {

    void refresh();

    String getLocation();

    void setLocation(String location);
}
