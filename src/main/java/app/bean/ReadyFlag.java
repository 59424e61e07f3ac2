package app.bean;

/**
 * Event: whether the page can load (network up, no load error).
 */
public class ReadyFlag {
    private final boolean ready;

    public ReadyFlag(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
