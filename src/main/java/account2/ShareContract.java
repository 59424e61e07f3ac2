package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * Share page MVP contracts.
 */
public interface ShareContract {

    interface ShareView extends BaseView {
        /**
         * Show share success.
         */
        void showShareSuccess();

        void showShareMessage(String message);
    }
    /**
     * Extends the raw MvpPresenter, so it is not tied to ShareView by type.
     */
    abstract class SharePresenter extends MvpPresenter {

        public abstract void loadShareData();

        public abstract void refreshShareData();
    }
}
