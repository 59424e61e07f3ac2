/*
 * Fetches one page of a message type on an IO thread, merges it through MessagePages into the rows
 * loaded so far, and gives the whole list state to the view on the main thread. For a first page,
 * meaning not a load-more, the page is also saved as the type's last seen list and its newest item
 * is checked by RedPointManager. Failures reach the view as showError with the load-more flag, so
 * it knows which kind of load failed.
 */
package app.message;

import com.torratix.dtcommon.bean.InformationInfo;

import app.analytics.RedPointManager;
import app.api2.ApiService;
import app.api2.LocalDataStore;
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
 * Loads the user's messages of one type ("3" activities, "5" dynamics) a page at a time; reading
 * the first page clears the type's red point.
 */
public class MessageCenterPresenter extends MvpPresenter<MessageContract.IView> {

    public MessageContract.IView view;
    /**
     * Keeps rows across calls, so one presenter serves one list; a call that is not a load-more
     * clears it.
     */
    private final MessagePages pages = new MessagePages();

    public MessageCenterPresenter(MessageContract.IView view) {
        this.view = view;
    }

    /**
     * pageNum and pageSize go to the server unchanged. loadMore decides whether the answer adds to
     * the rows kept or replaces them.
     */
    public void loadMessages(int pageNum, int pageSize, String type, final boolean loadMore) {
        ApiClient.getInstance().create(ApiService.class)
                .getUserMessages(type, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .map(info -> {
                    if (!loadMore) {
                        // Runs inside map on the IO scheduler, so the save and the red-point check
                        // finish before the view receives the list.
                        seen(info, type);
                    }
                    return pages.add(info, loadMore);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<RouteListState>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<RouteListState>() {
                    // Left empty, so the subscription is not kept; cancelling is left to the
                    // lifecycle binding.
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
                        super.onError(e);
                        if (getView() != null) {
                            view.showError(loadMore);
                        }
                    }
                });
    }

    /**
     * A first page read is kept as the type's last seen list, against which RedPointManager tells
     * newer messages; the type's red point is checked again against it.
     */
    private static void seen(InformationInfo info, String type) {
        LocalDataStore.getInstance().saveMessageByType(info, type);
        // latest is the page's first item, or null when the page has no item list or an empty one.
        // For example, an empty first page passes null to the check.
        InformationInfo.ItemsBean latest = info.getItems() == null || info.getItems().isEmpty() ? null : info.getItems().get(0);
        // Type "3" checks activity messages. Any other type, "5" included, checks notification
        // messages.
        if ("3".equals(type)) {
            RedPointManager.getInstance().checkActivityMessage(latest);
        } else {
            RedPointManager.getInstance().checkNotificationMessage(latest);
        }
    }
}
