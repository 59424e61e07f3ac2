/*
 * Defines the task screen's contract. The presenter loads tasks and completion info, submits and
 * shares tasks, and opens the custom bus. The view shows tasks, share success and completion info,
 * and can be told to refresh.
 */
package app.advert;

import com.torratix.dtcommon.bean.CarbonTaskCompleteInfo;
import com.torratix.dtcommon.bean.UserCarbonCoinTaskInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface CarbonTaskContract {

    abstract class Presenter extends MvpPresenter {

        public abstract void loadTasks();

        public abstract void loadCompleteInfo();

        public abstract void openCustomBus();

        public abstract void submitTask(int code);

        public abstract void shareCarbon();
    }

    interface View2 extends BaseView {

        void showTasks(UserCarbonCoinTaskInfo info);

        void showShareSuccess();

        void showTaskComplete(CarbonTaskCompleteInfo info);

        void refresh();
    }
}
