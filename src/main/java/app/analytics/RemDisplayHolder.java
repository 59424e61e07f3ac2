/*
 * Holds one RemDisplayInfo in a shared instance for other code to set and read. Both accessors
 * synchronize on the instance, so a reader sees the latest value a writer stored.
 */
package app.analytics;

import com.torratix.dtcommon.bean.RemDisplayInfo;

public class RemDisplayHolder {
    public RemDisplayInfo displayInfo;

    public static class RemDisplayHolderInstance {

        public static final RemDisplayHolder INSTANCE = new RemDisplayHolder();

        public static RemDisplayHolder getInstance() {
            return INSTANCE;
        }
    }

    public static RemDisplayHolder getInstance(){
        return RemDisplayHolderInstance.getInstance();
    }

    /**
     * Null is accepted and clears the held value.
     */
    public synchronized void setDisplayInfo(RemDisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    public synchronized RemDisplayInfo getDisplayInfo() {
        return displayInfo;
    }
}
