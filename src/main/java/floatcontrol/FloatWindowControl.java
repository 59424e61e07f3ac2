package floatcontrol;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;

/**
 * What the float window service offers the rest of the app.
 */
public interface FloatWindowControl {

    int getRouteState();

    void setRouterInfo(BuslineDetailRouterInfo info);

    void updateRouterInfo(BuslineDetailRouterInfo info);

    void hide();

    void show();
}
