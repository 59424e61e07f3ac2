/*
 * Fetches the unread-message summary, folds it into one NewMessageShowInfo with a red point, time
 * and title for each known message type, and gives it to the view. It also asks the server whether
 * the stored sign-in is still valid and reports yes or no to the view. Both calls do their network
 * work on the io scheduler, deliver results on the main thread and are bound to the view's
 * lifecycle. init is meant to run before loadMessageInfo.
 */
package com.torratix.message.presenter;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CheckTokenValidInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.NewMessageShowInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.MvpPresenter;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the newest unread message of each type (1 system, 2 line, 3 activity, 4 the user's own)
 * for the red points, and checks the sign-in before the user's own messages open.
 */
public class NewMessagePresenter extends MvpPresenter<NewMessageContract.View> {

    public NewMessageContract.View view;

    public NewMessagePresenter(NewMessageContract.View view) {
        this.view = view;
    }

    /** Shows the page empty until the first load answers. */
    public void init() {
        view.renderMessageInfo(null);
    }

    public void loadMessageInfo() {
        ApiClient.getInstance().create(ApiService.class).getUnreadMessages()
                .subscribeOn(Schedulers.io())
                .map(NewMessagePresenter::toShowInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<NewMessageShowInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<NewMessageShowInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull NewMessageShowInfo info) {
                        // The result is dropped when getView() returns null; the render itself
                        // still goes through the view field.
                        if (getView() != null) {
                            view.renderMessageInfo(info);
                        }
                    }
                });
    }

    /**
     * Static and reads only its argument. It starts from a fresh object, so a type missing from
     * the answer keeps whatever the constructor leaves, and a null items list returns that object
     * as is. Items with no latest message or no type code are skipped, codes other than "1" to "4"
     * are ignored, and a repeated code overwrites the earlier time and title. Example: items with
     * code "2" titled A and code "7" set only the line point, with A's time and title.
     */
    static NewMessageShowInfo toShowInfo(UnReadMessageInfo unread) {
        NewMessageShowInfo info = new NewMessageShowInfo();
        if (unread.getItems() == null) {
            return info;
        }
        for (UnReadMessageInfo.ItemsBean item : unread.getItems()) {
            InformationInfo.ItemsBean latest = item.getLatestMessage();
            if (latest == null || item.getTypeCode() == null) {
                continue;
            }
            switch (item.getTypeCode()) {
                case "1":
                    info.setShowSystemPoint(true);
                    info.setSystemTime(latest.getCreateTime());
                    info.setSystemTitle(latest.getTitle());
                    break;
                case "2":
                    info.setShowLinePint(true);
                    info.setLineTime(latest.getCreateTime());
                    info.setLineTitle(latest.getTitle());
                    break;
                case "3":
                    info.setShowActivityPoint(true);
                    info.setActivityTime(latest.getCreateTime());
                    info.setActivityTitle(latest.getTitle());
                    break;
                case "4":
                    info.setShowUserPoint(true);
                    info.setUserTime(latest.getCreateTime());
                    info.setUserTitle(latest.getTitle());
                    break;
                default:
                    break;
            }
        }
        return info;
    }

    /** Asks whether the stored sign-in still holds; the view opens the list or the login. */
    public void checkLogin() {
        // Sends an empty parameter map; progress shows from subscription until a result or an
        // error arrives.
        ApiClient.getInstance().create(ApiService.class).checkTokenValid(new ArrayMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CheckTokenValidInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CheckTokenValidInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        view.showProgress(true);
                    }

                    @Override
                    public void onNext(@NonNull CheckTokenValidInfo info) {
                        view.showProgress(false);
                        // Counts as signed in only when the answer has an item and that item
                        // reports valid; a missing item counts as signed out.
                        view.onLoginStateChanged(info.getItem() != null && info.getItem().isValid());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer's error handling runs first, then any failure is
                        // reported to the view as signed out.
                        super.onError(e);
                        view.showProgress(false);
                        view.onLoginStateChanged(false);
                    }
                });
    }
}
