/*
 * Declares the account screen's presenter and view pair. The presenter submits feedback, with or
 * without image paths, and the view shows a loading state and is told when a submission is done.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import java.util.List;

public interface AccountContract {

    abstract class AccountPresenter extends MvpPresenter<AccountView> {

        public abstract void submitFeedback(String content, String typeStr);
        
        /**
         * Same as submitFeedback, but also takes a list of image paths.
         */
        public abstract void submitFeedbackWithImages(String content,String typeStr, List<String> imagePaths);

    }


    interface AccountView extends BaseView {

        void showLoading(boolean show);

        void onFeedbackSubmitted();
    }

}
