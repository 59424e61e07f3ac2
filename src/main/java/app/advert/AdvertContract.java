/*
 * Contract between an advert view, which receives one loaded item or an error, and an abstract
 * presenter that loads the advert and reports its exposure and clicks.
 */
package app.advert;

import android.app.Activity;
import android.view.View;

import com.torratix.dtcommon.bean.TransFragmentItem;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface AdvertContract {

    interface AdvertView extends BaseView {
        void onAdLoaded(TransFragmentItem item);

        void onAdError();
    }

    abstract class AdvertPresenter extends MvpPresenter {
        public abstract void loadAd(Activity activity);

        public abstract void reportExposure(View view);

        public abstract void reportClick(View view);
    }

}
