/*
 * Contract for the feedback upload screen: the presenter sends form fields alone or with image
 * paths, and the view shows loading and learns of success.
 */
package app.route;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import java.util.ArrayList;
import java.util.Map;

public interface UploadContract {

    interface UploadView extends BaseView {

        void onUploadSuccess();

        void showLoading(boolean visible);

    }

    abstract class UploadPresenter extends MvpPresenter {

        public abstract void submit(Map<String, String> params);

        public abstract void submitWithImages(Map<String, String> params, ArrayList<String> images);

    }

}
