/*
 * Builds a list of common problems and an unread-feedback flag for the view. loadProblems fetches
 * from UserApi, caches the answer and maps it to sections. loadLocalProblems maps the cached copy
 * the same way. Both turn each item into a numbered section and prepend one header section when
 * any item exists. checkUnread asks ApiService for unread counts and reduces them to one boolean,
 * falling back to false on any error.
 */
package account2;

import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;
import com.torratix.dtcommon.bean.BusCommonProblemInfo;
import com.torratix.dtcommon.bean.HelpAndFeedbackSection;
import com.torratix.dtcommon.bean.UnReadFeedbackInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HelpPresenter extends HelpContract.Presenter {

    public HelpContract.View2 view;

    public HelpPresenter(HelpContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadProblems() {
        // Runs on io. The cache write in doOnNext and the mapping also stay on io, before
        // observeOn moves results to the main thread.
        ApiClient.getInstance().create(UserApi.class).getBusCommonProblems()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<BusCommonProblemInfo>() {
                    @Override
                    public void accept(@NonNull BusCommonProblemInfo busCommonProblemInfo) throws Exception {
                        if (getView() != null) {
                            LocalDataStore.getInstance().saveBusCommonProblem(busCommonProblemInfo);
                        }
                    }
                })
                .map(new Function<BusCommonProblemInfo, List<HelpAndFeedbackSection>>() {
                    @Override
                    public List<HelpAndFeedbackSection> apply(BusCommonProblemInfo busCommonProblemInfo) throws Exception {
                        ArrayList<HelpAndFeedbackSection> sectionList = new ArrayList<>();
                        List<BusCommonProblemInfo.ItemsBean> items = busCommonProblemInfo.getItems();
                        // Numbers start at 1. Items a, b and c become sections 1, 2 and 3; the
                        // header is then inserted at index 0, giving four sections with the header
                        // first.
                        for (int i = 0; i < items.size(); i++) {
                            BusCommonProblemInfo.ItemsBean itemsBean = items.get(i);
                            sectionList.add(new HelpAndFeedbackSection(i + 1, itemsBean));
                        }
                        // The header is added only when at least one item exists, so an empty
                        // answer yields an empty list, which is still passed to showProblems.
                        if (!sectionList.isEmpty()) {
                            sectionList.add(0, new HelpAndFeedbackSection(true, "常见问题"));
                        }
                        return sectionList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<List<HelpAndFeedbackSection>>() {
                    // This empty onSubscribe replaces the base observer's version; errors still go
                    // to ApiErrorObserver's onError.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<HelpAndFeedbackSection> dataList) {
                        if (getView() != null) {
                            Logger2.logDebug("HelpAndFeedbackPresenter", "使用服务器数据");
                            view.showProblems(dataList);
                        }
                    }
                });
    }

    @Override
    public void loadLocalProblems() {
        // Reads the cache that loadProblems writes and applies the same section mapping.
        LocalDataStore.getInstance().observeBusCommonProblem()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<BusCommonProblemInfo, List<HelpAndFeedbackSection>>() {
                    @Override
                    public List<HelpAndFeedbackSection> apply(BusCommonProblemInfo busCommonProblemInfo) throws Exception {
                        ArrayList<HelpAndFeedbackSection> sectionList = new ArrayList<>();
                        List<BusCommonProblemInfo.ItemsBean> items = busCommonProblemInfo.getItems();
                        // A null item list from the cache is treated as empty and produces an
                        // empty section list.
                        if (items != null) {
                            for (int i = 0; i < items.size(); i++) {
                                BusCommonProblemInfo.ItemsBean itemsBean = items.get(i);
                                sectionList.add(new HelpAndFeedbackSection(i + 1, itemsBean));
                            }
                        }
                        if (!sectionList.isEmpty()) {
                            sectionList.add(0, new HelpAndFeedbackSection(true, "常见问题"));
                        }
                        return sectionList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<List<HelpAndFeedbackSection>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<HelpAndFeedbackSection> dataList) {
                        if (getView() != null) {
                            Logger2.logDebug("HelpAndFeedbackPresenter", "使用本地数据");
                            view.showProblems(dataList);
                        }
                    }
                });
    }

    @Override
    public void checkUnread() {
        ApiClient.getInstance().create(ApiService.class).getUnreadFeedback()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<UnReadFeedbackInfo, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull UnReadFeedbackInfo unReadFeedbackInfo) throws Exception {
                        boolean hasUnread = false;
                        // The response counts only when it is non-null, its result code is 0 and
                        // it has items; otherwise the flag stays false.
                        boolean hasItems = unReadFeedbackInfo != null && unReadFeedbackInfo.getResult() == 0 && unReadFeedbackInfo.getItems() != null;
                        if (hasItems) {
                            for (UnReadFeedbackInfo.ItemsBean item : unReadFeedbackInfo.getItems()) {
                                // Any one item of type "feedback" with a positive unread count
                                // makes the flag true, and later items cannot reset it. For
                                // example, two feedback items with counts 0 and 2 give true.
                                if (item != null && "feedback".equals(item.getType()) && item.getUnreadNum() > 0) {
                                    hasUnread = true;
                                }
                            }
                        }
                        return hasUnread;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean hasUnread) {
                        if (getView() != null) {
                            view.showHasUnread(hasUnread);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            view.showHasUnread(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
