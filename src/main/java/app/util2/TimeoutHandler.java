/*
 * Handles an expired session: showTimeoutDialog logs the user out, then opens a global dialog with
 * the timeout text and the continue prompt. One shared instance lives in a nested holder class and
 * is created when that holder is first loaded.
 */
package app.util2;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import com.torratix.dtcommon.R;

/**
 * 处理超时
 */

public class TimeoutHandler {

    public void showTimeoutDialog() {
        // 退出登录
        UserManager.getInstance().logout();
        RouteNavigator.openGlobalDialog(AppUtils.getString(R.string.information_out_time), AppUtils.getString(R.string.continue_operating_tip));
    }

    public static TimeoutHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final TimeoutHandler INSTANCE = new TimeoutHandler();

        public static TimeoutHandler getInstance() {
            return INSTANCE;
        }
    }
}
