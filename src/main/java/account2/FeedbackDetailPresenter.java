/*
 * Loads one feedback item, posts a reply and then reloads that item, and updates a feedback's
 * status, each through ApiService on the io scheduler with results delivered on the Android main
 * thread. Every chain is bound to the lifecycle of the view field given to the constructor.
 * Observers that touch the view check getView() from the base presenter first, then reach the
 * field through viewOf. A reply takes two requests in sequence, so the screen shows the item as
 * the server returns it after the reply.
 */
package account2;

import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.FeedbackByIdInfo;
import com.torratix.dtcommon.bean.FeedbackItemBean;

import java.util.Map;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.util2.RxLifecycleUtils;

public class FeedbackDetailPresenter extends FeedbackContract.FeedbackItemPresenter {

    /**
     * Held for viewOf and the lifecycle binding. It is separate from whatever getView() returns,
     * and the observers test only getView() before using this field.
     */
    public FeedbackContract.FeedbackView view;

    public FeedbackDetailPresenter(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    @Override
    public void loadFeedbackItems(int feedbackId) {
        // The response is reduced to its item by getItem, so the observer only sees the
        // FeedbackItemBean. Under RxJava 2 a null from getItem makes map throw, which ends in
        // onError.
        ApiClient.getInstance().create(ApiService.class).getFeedbackById(feedbackId)
                .subscribeOn(Schedulers.io())
                .map(new Function<FeedbackByIdInfo, FeedbackItemBean>() {
                    @Override
                    public FeedbackItemBean apply(@NonNull FeedbackByIdInfo feedbackByIdInfo) throws Exception {
                        return feedbackByIdInfo.getItem();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<FeedbackItemBean>() {
                    @Override
                    public void onNext(@NonNull FeedbackItemBean feedbackItemBean) {
                        // showEmptyFeedback runs before showFeedbackItem. The second argument is
                        // false here, while submitFeedbackItem passes true.
                        if (getView() != null) {
                            viewOf(FeedbackDetailPresenter.this).showEmptyFeedback();
                            viewOf(FeedbackDetailPresenter.this).showFeedbackItem(feedbackItemBean, false);
                        }
                    }

                    // Left empty, so the Disposable is not kept and this presenter has no handle
                    // to cancel the request itself.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            viewOf(FeedbackDetailPresenter.this).onError();
                        }
                    }
                });

    }

    @Override
    public void submitFeedbackItem(final Map<String, String> map) {
        // map must hold a "feedbackId" entry as a decimal integer string, and it is read only
        // after the reply request emits. For example "42" refetches item 42. A missing key or
        // "abc" makes Integer.valueOf throw NumberFormatException inside flatMap, which RxJava
        // routes to onError.
        ApiClient.getInstance().create(ApiService.class).addFeedbackReply(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<FeedbackByIdInfo>>() {
                    @Override
                    public ObservableSource<FeedbackByIdInfo> apply(@NonNull CommonResult commonResult) throws Exception {

                        return ApiClient.getInstance()
                                .create(ApiService.class)
                                .getFeedbackById(Integer.valueOf(map.get("feedbackId")));

                    }
                })
                .map(new Function<FeedbackByIdInfo, FeedbackItemBean>() {
                    @Override
                    public FeedbackItemBean apply(FeedbackByIdInfo feedbackByIdInfo) throws Exception {
                        return feedbackByIdInfo.getItem();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<FeedbackItemBean>() {
                    @Override
                    public void onNext(@NonNull FeedbackItemBean feedbackItemBean) {
                        if (getView() != null) {
                            // The indicator turned on in onSubscribe is cleared here on an emitted
                            // item, or in onError on failure.
                            viewOf(FeedbackDetailPresenter.this).setProgressVisible(false);
                            viewOf(FeedbackDetailPresenter.this).showFeedbackItem(feedbackItemBean, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            viewOf(FeedbackDetailPresenter.this).setProgressVisible(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Called when subscribe runs, before the request completes, so the
                        // indicator shows as soon as the submit starts.
                        if (getView() != null) {
                            viewOf(FeedbackDetailPresenter.this).setProgressVisible(true);
                        }
                    }
                });
    }

    @Override
    public void updateFeedbackStatus(final long id, final int flag) {
        // Sends the id and flag and ignores the response body. No view method is called, and
        // failures are left to ApiErrorObserver's own onError.
        ApiClient.getInstance().create(ApiService.class)
                .updateFeedbackStatus(id, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(@NonNull CommonResult result) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * Static accessor used by the anonymous observers to reach the view field of the given
     * presenter.
     */
    public static FeedbackContract.FeedbackView viewOf(FeedbackDetailPresenter presenter) {
        return presenter.view;
    }
}
