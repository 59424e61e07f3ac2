/*
 * Follows the message centre's paging flow but has no red points. Each page of an information type
 * is fetched on an IO thread, merged into the rows MessagePages keeps while still off the main
 * thread, and shown on the main thread. A failure tells the view which kind of load failed.
 * updateFeedbackStatus sends a reply's new state and ignores the answer.
 */
package app.message;

import com.torratix.dtcommon.bean.CommonResult;

import app.api2.ApiService;
import app.bus.model.RouteListState;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.MvpPresenter;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads an information list of one type a page at a time, and marks a feedback reply read.
 */
public class NoticePresenter extends MvpPresenter<NoticeContract.NoticeView2> {

    public NoticeContract.NoticeView2 view;
    /**
     * Holds rows across pages; a call with isLoadMore false starts the list again.
     */
    private final MessagePages pages = new MessagePages();

    public NoticePresenter(NoticeContract.NoticeView2 view) {
        this.view = view;
    }

    /**
     * page and pageSize go to the server unchanged. For example, page 2 with isLoadMore true adds
     * that page's rows after those of page 1.
     */
    public void loadNotices(int page, int pageSize, String informationType, final boolean isLoadMore) {
        ApiClient.getInstance().create(ApiService.class)
                .getUserMessages(informationType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .map(info -> pages.add(info, isLoadMore))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<RouteListState>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<RouteListState>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull RouteListState state) {
                        if (getView() != null) {
                            view.showList(state);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError runs first, so ApiErrorObserver's own handling still
                        // happens before the view is told.
                        super.onError(e);
                        if (getView() != null) {
                            view.showError(isLoadMore);
                        }
                    }
                });
    }

    /**
     * Sets a feedback reply's state (0 = read).
     */
    public void updateFeedbackStatus(long id, int status) {
        // The answer is not used: onNext does nothing and errors reach only ApiErrorObserver's
        // handling, so the view never learns whether the state was set.
        ApiClient.getInstance().create(ApiService.class)
                .updateFeedbackStatus(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CommonResult result) {
                    }
                });
    }
}
