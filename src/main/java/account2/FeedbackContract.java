package account2;

import com.torratix.dtcommon.bean.FeedbackItemBean;

import java.util.Map;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * Feedback MVP contracts.
 */
public interface FeedbackContract {

    interface FeedbackView extends BaseView {
        /**
         * Display feedback
         *
         * @param feedbackItem feedbackItem
         * @param needRefresh  whether needs refresh
         */
        void showFeedbackItem(FeedbackItemBean feedbackItem, boolean needRefresh);

        /**
         * Callbacks for a failed load, the progress indicator, and a result with no feedback.
         */
        void onError();

        void setProgressVisible(boolean visible);

        void showEmptyFeedback();
    }


    /**
     * Extends the raw MvpPresenter, so it is not tied to FeedbackView by type.
     */
    abstract class FeedbackItemPresenter extends MvpPresenter {

        /**
         * Submiting feedback item.
         *
         * @param params params
         */
        public abstract void submitFeedbackItem(Map<String, String> params);

        /**
         * Load feedback item.
         *
         * @param feedbackItemId feedbackItemId
         */
        public abstract void loadFeedbackItems(int feedbackItemId);

        /**
         * Update feedback status.
         *
         * @param id feedback id
         * @param flag status flag
         */
        public abstract void updateFeedbackStatus(long id, int flag);

    }
}
