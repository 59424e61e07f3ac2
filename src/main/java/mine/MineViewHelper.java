/*
 * Holds static helpers that take a MineView and sign data; every body is empty, so each call does
 * nothing.
 */
package mine;

import com.torratix.mine.bean.UserSignInfo;

public final class MineViewHelper {

    public static void showSignEnd(MineContract.MineView view) {
    }

    public static void showSignData(MineContract.MineView view, UserSignInfo item) {
    }

    public static void showSignLoading(MineContract.MineView view) {
    }
}
