/*
 * Loads feedback either as a page from the server or as the cached copy in LocalDataStore, and
 * reports progress, errors and data to the view on the main thread. A server page is cached only
 * when it is a first page, so the copy read by loadFeedbackInfo stands for page one. That is why
 * that path passes loadMore as false. Both paths call showLoading on subscribe, then
 * onLoadingFinished before showFeedbackInfo.
 */
package account2;

import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.SimpleErrorObserver;
import app.util2.RxLifecycleUtils;
import com.torratix.dtcommon.bean.FeedbackInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FeedbackPresenter2 extends FeedbackContract2.Presenter {

    public FeedbackContract2.View2 view;

    public FeedbackPresenter2(FeedbackContract2.View2 view) {
        this.view = view;
    }

    @Override
    public void loadFeedbackList(int page,int pageSize,boolean loadMore) {
        ApiClient.getInstance().create(ApiService.class).getFeedbackList(page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<FeedbackInfo>() {
                    @Override
                    public void accept(@NonNull FeedbackInfo feedbackInfo) throws Exception {
                        // Only non-loadMore pages overwrite the cache, so appending a later page
                        // leaves the stored first page in place.
                        if (getView() != null && !loadMore) {
                            LocalDataStore.getInstance().saveFeedback(feedbackInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<FeedbackInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer's error handling runs first. showLoadError then
                        // receives loadMore, so the view knows whether the first page or an
                        // appended page failed.
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoadError(loadMore);
                        }
                    }

                    @Override
                    public void onNext(@NonNull FeedbackInfo info) {
                        if (getView() != null) {
                            // On every successful page, onLoadingFinished is called before
                            // showFeedbackInfo.
                            view.onLoadingFinished(loadMore);
                            view.showFeedbackInfo(info, loadMore);
                        }
                    }
                });
    }

    @Override
    public void loadFeedbackInfo() {

        // Reads the cached first page. Both the error and data callbacks pass false because only
        // non-loadMore pages are ever saved.
        LocalDataStore.getInstance().observeFeedback()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<FeedbackInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoadError(false);
                        }
                    }

                    @Override
                    public void onNext(@NonNull FeedbackInfo info) {
                        if (getView() != null) {
                            view.onLoadingFinished(false);
                            view.showFeedbackInfo(info, false);
                        }
                    }

                    // Overridden with an empty body and no super call, so completion of the local
                    // stream triggers nothing.
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
