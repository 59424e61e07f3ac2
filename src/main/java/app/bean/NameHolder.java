package app.bean;

/**
 * Event: a link of another scheme (an app's) the page tried to open.
 */
public class NameHolder {
    private final String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
