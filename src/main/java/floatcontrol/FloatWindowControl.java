package floatcontrol;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;

/**
 * What the running float window service offers to the rest of the app.
 */
public interface FloatWindowControl {

    int getRouteState();

    void setRouterInfo(BuslineDetailRouterInfo info);

    void updateRouterInfo(BuslineDetailRouterInfo info);

    void hide();

    void show();
}
