/*
 * Pairs a view that shows submit progress and save success with a presenter that saves a nickname.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface NicknameContract {
    interface View2 extends BaseView {
        void setSubmitting(boolean submitting);

        void onSaveSuccess();
    }

    abstract class Presenter extends MvpPresenter {
        public abstract void saveNickname(String nickname);
    }
}
