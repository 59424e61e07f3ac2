/*
 * Contract for the start page: the presenter loads the advert skip flag and handles an item with
 * an Activity, and the view shows whether skipping is allowed.
 */
package presenter;

import android.app.Activity;

import com.torratix.dtcommon.bean.StartPageInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface StartPageContract {

    interface StartPageView extends BaseView {
        void showAdvertSkip(boolean skip);
    }

    abstract class StartPagePresenter extends MvpPresenter {
        public abstract void loadAdvert();
        public abstract void showItem(StartPageInfo.ItemBean item, Activity context);
    }
}
