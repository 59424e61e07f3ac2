package app.bean;

import com.torratix.dtcommon.bean.RefreshType;

/**
 * Event carrying what changed for the signed-in user (login, logout, none), so pages refresh.
 */
public class RefreshTypeHolder {
    private final RefreshType refreshType;

    public RefreshTypeHolder(RefreshType refreshType) {
        this.refreshType = refreshType;
    }

    public RefreshType getRefreshType() {
        return refreshType;
    }
}
