/*
 * Declares the feedback presenter and view contract. The loadMore flag passed through both
 * separates a first page from an appended page.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;
import com.torratix.dtcommon.bean.FeedbackInfo;

public interface FeedbackContract2 {

    abstract class Presenter extends MvpPresenter {
        public abstract void loadFeedbackList(int page,int pageSize,boolean loadMore);
        public abstract void loadFeedbackInfo();
    }

    interface View2 extends BaseView {
        void onLoadingFinished(boolean loadMore);
        void showLoading();
        void showLoadError(boolean loadMore);
        void showFeedbackInfo(FeedbackInfo feedbackInfo, boolean loadMore);
    }
}
