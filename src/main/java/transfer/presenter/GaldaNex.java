/*
 * Presents a transfer screen's list of common positions and travel history, read from a local
 * store or the server, plus one ad loaded from an ad manager. The two builders write shared lists:
 * one rebuilds the common section, the other the history section, and each then rebuilds allItems
 * as common rows followed by history rows. The section not being rebuilt keeps its previous
 * contents. Each reactive chain runs the builder inside map on the io scheduler, switches to the
 * main thread and passes allItems to the view only while getView() is non-null. The ad path runs
 * separately: bindActivity stores the ad, createAdvertItem turns it into a JSON-bearing item, the
 * header methods register views with it, and detachView reports it shown and drops it.
 */
package transfer.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;

import advert.AdManager;

import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.example.ifly.service.IflyException;
import com.torratix.transfer.R;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Extends TransferContract.GaldaNex, which supplies getView(), isTourist() and the base detachView
 * used here.
 */
public class GaldaNex extends TransferContract.GaldaNex {

    /**
     * Calls go through this field, while getView() from the base class serves as the check that
     * the view is still attached.
     */
    public TransferContract.TransferView view;
    /**
     * History section: one type 3 row per accepted history entry, preceded by a type 2
     * clear-history header when there is at least one row.
     */
    public ArrayList<TransferHistoryMultipleItem> historyItems = new ArrayList<>();
    /**
     * Common section, in order: title (type 1), home (type 6), company (type 7), any custom
     * entries (type 5) and an ad slot (type 4).
     */
    public ArrayList<TransferHistoryMultipleItem> commonItems = new ArrayList<>();
    /**
     * Always common rows followed by history rows. The same list instance is handed to the view on
     * every emission, so each later build changes the list the view already holds.
     */
    public ArrayList<TransferHistoryMultipleItem> allItems = new ArrayList<>();
    /**
     * Set on the io thread by prepareAdvert when an ad loads, and set to null in detachView; the
     * click and header methods do nothing while it is null.
     */
    public AdvertItemInfo mAdvertItemInfo;

    public GaldaNex(TransferContract.TransferView view) {
        this.view = view;
    }

    @Override
    public void loadCommonPositions() {

        // Rebuilds the common section from the locally stored common positions, with no spinner
        // shown.
        LocalDataStore.getInstance().observeCommonPosition().subscribeOn(Schedulers.io())
                .map(commonPositionInfo -> {
                    buildCommonPositionList(commonPositionInfo);
                    return allItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems) {
                        // Skips the update when the view has detached before delivery.
                        if (getView() != null) {
                            view.showTransferHistory(transferHistoryMultipleItems);
                        }
                    }
                });
    }

    @Override
    public void onHistoryHeaderClick(View headerView) {
        // The header view is needed for its Context as well as for registration, so both must be
        // present.
        if (mAdvertItemInfo != null && headerView != null) {
            AdManager.getInstance().registerAdView(headerView.getContext(),headerView,mAdvertItemInfo);
        }
    }
    @Override
    public void onCommonHeaderClick(View view){
        // Unlike the history header, only the ad info is checked; the passed view goes to
        // registerAdClickView as is.
        if (mAdvertItemInfo != null){
            AdManager.getInstance().registerAdClickView(view, mAdvertItemInfo);
        }
    }

    @Override
    public void onAddCommonPosition() {
        // Re-reads the locally stored history and rebuilds only the history section; the common
        // rows kept from the last common build stay at the front.
        LocalDataStore.getInstance().observeHistory().subscribeOn(Schedulers.io())
                .map(historyInfo -> {
                    buildHistoryList(historyInfo);
                    return allItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems) {
                        if (getView() != null) {
                            view.showTransferHistory(transferHistoryMultipleItems);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Leaves error handling entirely to ApiErrorObserver; the view is not
                        // touched.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onHistoryCleared(int type) {
        // The local delete of that history type is issued before history is observed again, so the
        // rebuilt list is read after the deletion.
        LocalDataStore.getInstance().deleteHistory(type);
        LocalDataStore.getInstance().observeHistory().subscribeOn(Schedulers.io())
                .map(historyInfo -> {
                    buildHistoryList(historyInfo);
                    return allItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The spinner turned on in onSubscribe is turned off on both the error and
                        // the success path, so it never stays spinning after a result.
                        super.onError(e);
                        if (getView() != null) {
                            view.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        if (getView() != null) {
                            view.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems) {
                        if (getView() != null) {
                            view.setRefreshing(false);
                            view.showTransferHistory(transferHistoryMultipleItems);
                        }
                    }
                });
    }

    @Override
    public void onRefreshPositions() {
        // Uses a plain Observer, so errors skip the shared error handling. A null location and an
        // error both fall back to startLocating.
        LocalDataStore.getInstance().observeLocation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new Observer<LocationInfo>() {

                    // Shows the spinner at subscription; onNext and onError each turn it off.
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        if (getView() != null) {
                            view.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull LocationInfo locationInfo) {
                        if (getView() != null) {
                            view.setRefreshing(false);
                            // A cached location is shown directly; a missing one makes the view
                            // locate the device itself.
                            if (locationInfo != null) {
                                view.showLocation(locationInfo);
                            } else {
                                view.startLocating();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        if (getView() != null) {
                            view.setRefreshing(false);
                            view.startLocating();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void loadHistory() {
        // Fetches common positions from the server, caches them, then rebuilds the common section.
        ApiClient.getInstance().create(UserApi.class).getCommLocation().subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                        // The response is cached only while a view is attached; if the view is
                        // gone, nothing is saved.
                        if (getView() != null) {
                            LocalDataStore.getInstance().saveCommonPosition(commonPositionInfo);
                        }
                    }
                })
                .map(commonPositionInfo -> {
                    buildCommonPositionList(commonPositionInfo);
                    return allItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems) {
                        if (getView() != null) {
                            view.showTransferHistory(transferHistoryMultipleItems);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onHistoryItemSelected(HistoryInfo.ItemsBean itemsBean) {
        // The local history entry is removed before the tourist check, so tourists get only the
        // local removal and no server call.
        LocalDataStore.getInstance().deleteHistoryItem(itemsBean);
        if (isTourist()) {
            return;
        }
        // Copies the entry's fields into string form data; String.valueOf turns a null content or
        // boxed coordinate into the text "null".
        ArrayMap<String, String> parameters = new ArrayMap<>();
        parameters.put("type", String.valueOf(itemsBean.getType()));
        parameters.put("content", String.valueOf(itemsBean.getContent()));
        parameters.put("departureLatitude", String.valueOf(itemsBean.getDepartureLatitude()));
        parameters.put("departureLongitude", String.valueOf(itemsBean.getDepartureLongitude()));
        parameters.put("destinationLatitude", String.valueOf(itemsBean.getDestinationLatitude()));
        parameters.put("destinationLongitude", String.valueOf(itemsBean.getDestinationLongitude()));
        // Bound until the fragment's DESTROY event rather than the general lifecycle binding, and
        // the response is ignored.
        ApiClient.getInstance().create(ApiService.class).addHistory(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new ApiErrorObserver<AddHistoryInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AddHistoryInfo addHistoryInfo) {

                    }
                });
    }


    @Override
    public void onHistoryItemDeleted(HistoryInfo.ItemsBean itemsBean) {
        // The local entry is updated first, then history is read back and shown with the spinner
        // on while loading.
        LocalDataStore.getInstance().updateHistoryItem(itemsBean);
        LocalDataStore.getInstance().observeHistory().subscribeOn(Schedulers.io())
                .map(historyInfo -> {
                    buildHistoryList(historyInfo);
                    return allItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems) {
                        if (getView() != null) {
                            view.setRefreshing(false);
                            view.showTransferHistory(transferHistoryMultipleItems);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onCommonPositionRemoved(int id) {
        // Deletes the common position on the server, then refetches the full list so the cache and
        // the screen match the server.
        ApiClient.getInstance().create(UserApi.class).deleteCommLocation(id).subscribeOn(Schedulers.io())
                .flatMap(commonResult -> {
                    // Result 0 means success and chains into the refetch; any other code becomes
                    // an ApiException with the server's code and message, which ends in onError
                    // and turns the spinner off.
                    if (commonResult.getResult() == 0) {
                        return ApiClient.getInstance().create(UserApi.class).getCommLocation();
                    }
                    return Observable.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                }).doOnNext(new Consumer<CommonPositionInfo>() {
            @Override
            public void accept(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                if (getView() != null) {
                    LocalDataStore.getInstance().saveCommonPosition(commonPositionInfo);
                }
            }
        })
                .map(commonPositionInfo -> {
                    buildCommonPositionList(commonPositionInfo);
                    return allItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        if (getView() != null) {
                            view.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems) {
                        if (getView() != null) {
                            view.setRefreshing(false);
                            view.showTransferHistory(transferHistoryMultipleItems);
                        }
                    }
                });
    }

    @Override
    public void onCommonPositionSelected(CommonPositionInfo.ItemsBean itemBean) {
        // Sends the position's type, name and coordinates; name is passed without String.valueOf,
        // so a null name is put into the map as null.
        ArrayMap<String, String> parameters = new ArrayMap<>();
        parameters.put("type", String.valueOf(itemBean.getType()));
        parameters.put("name", itemBean.getName());
        parameters.put("lat", String.valueOf(itemBean.getLat()));
        parameters.put("lng", String.valueOf(itemBean.getLng()));
        // A fixed value sent with every add request.
        parameters.put("carbonCoinTaskVer", "02");
        ApiClient.getInstance().create(UserApi.class).addCommLocation(parameters).subscribeOn(Schedulers.io())
                .flatMap(commonResult -> {
                    // Same success rule as removal: only result 0 leads to refetching and caching
                    // the list.
                    if (commonResult.getResult() == 0) {
                        return ApiClient.getInstance().create(UserApi.class).getCommLocation();
                    }
                    return Observable.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                }).doOnNext(new Consumer<CommonPositionInfo>() {
            @Override
            public void accept(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                if (getView() != null) {
                    LocalDataStore.getInstance().saveCommonPosition(commonPositionInfo);
                }
            }
        })
                .map(commonPositionInfo -> {
                    buildCommonPositionList(commonPositionInfo);
                    return allItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems) {
                        if (getView() != null) {
                            view.showTransferHistory(transferHistoryMultipleItems);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // The current ad is reported as shown before it is cleared, so it is reported once per
        // attached ad.
        super.detachView();
        if (mAdvertItemInfo != null) {
            AdManager.getInstance().onAdShown(mAdvertItemInfo);
        }
        mAdvertItemInfo = null;
    }

    @Override
    public void bindActivity(Activity activity) {

        // prepareAdvert runs in map on the io thread, so mAdvertItemInfo is written off the main
        // thread before the item reaches the view.
        AdManager.getInstance().loadTransferAd(activity).subscribeOn(Schedulers.io())
                .map(this::prepareAdvert).compose(RxLifecycleUtils.bindToLifecycle(view)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<TransFragmentItem>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof IflyException) {
                    IflyException iflyException = (IflyException) e;
                    // Only an IflyException with code 0 hides the loading indicator; every other
                    // error leaves it as it is.
                    if (iflyException.getCode() == 0) {
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onNext(TransFragmentItem transFragmentItem) {
                // Not guarded by getView(), unlike the list callbacks.
                view.showTransFragment(transFragmentItem);
            }
        });

    }

    /**
     * Stores the loaded ad before building its item, so createAdvertItem and the click handlers
     * see the same ad.
     */
    private TransFragmentItem prepareAdvert(AdvertItemInfo advertDatas) throws Exception {
        mAdvertItemInfo = advertDatas;
        return createAdvertItem();
    }

    /**
     * Rebuilds the history section from a HistoryInfo and then rebuilds allItems. Examples:
     * "Home|&|Office" splits into two parts and is kept; "Home|&|" splits into one part, because
     * split drops trailing empty strings, and is skipped; "|&|Office" gives an empty first part
     * and is skipped.
     */
    public final void buildHistoryList(@NonNull HistoryInfo infoBean) {
        historyItems.clear();
        // Handles a null argument or a null or empty item list despite the annotation: the section
        // stays empty and the header is not added.
        if (infoBean != null && infoBean.getItems() != null && !infoBean.getItems().isEmpty()) {
            for (int i = 0; i < infoBean.getItems().size(); i++) {
                HistoryInfo.ItemsBean itemInfo = infoBean.getItems().get(i);
                if (null == itemInfo)
                    continue;
                // Only history entries of type 3 become rows; all other types are dropped.
                if (itemInfo.getType() != 3)
                    continue;
                if (itemInfo.getContent() == null)
                    continue;
                // 内容需包含以 |&| 分隔的两段非空文本
                if (!itemInfo.getContent().contains("|&|"))
                    continue;
                // The pipes are escaped because split takes a regex, in which a bare | means
                // alternation.
                String[] lines = itemInfo.getContent().split("\\|&\\|");

                if (lines.length <= 1 || TextUtils.isEmpty(lines[0]) || TextUtils.isEmpty(lines[1])) {
                    continue;
                }

                TransFragmentItem historyItem = new TransFragmentItem();
                historyItem.setId(itemInfo.getId());
                historyItem.setContent(itemInfo.getContent());
                historyItem.setDepartureLatitude(itemInfo.getDepartureLatitude());
                historyItem.setDepartureLongitude(itemInfo.getDepartureLongitude());
                historyItem.setDestinationLatitude(itemInfo.getDestinationLatitude());
                historyItem.setDestinationLongitude(itemInfo.getDestinationLongitude());

                historyItems.add(new TransferHistoryMultipleItem(3, historyItem));
            }
        }
        // Sets the flags before the header is inserted, so index 0 is the first real row. With
        // three rows the dividers are false, true, true and only the third is the bottom; a single
        // row has no divider and is also the bottom.
        for (int i = 0; i < historyItems.size(); i++) {
            TransferHistoryMultipleItem item = historyItems.get(i);
            item.getTransfragmentItem().setShowDivider(i != 0);
            item.getTransfragmentItem().setBottom(i == historyItems.size() - 1);
        }
        if (!historyItems.isEmpty()) {
            // Index 0 puts the clear-history header above the rows; it is skipped when no row
            // qualified.
            historyItems.add(0, new TransferHistoryMultipleItem(2, AppUtils.getString(R.string.history_clear)));
        }
        // Common rows always come first, so a history-only rebuild keeps the latest common section
        // at the top.
        allItems.clear();
        allItems.addAll(commonItems);
        allItems.addAll(historyItems);
    }

    /**
     * Returns an empty item when no ad is loaded; otherwise the ad's text, image and source mark
     * are serialized to JSON and stored as the item's content.
     */
    public final TransFragmentItem createAdvertItem() {
        TransFragmentItem transFragmentItem = new TransFragmentItem();
        if (mAdvertItemInfo == null) {
            return transFragmentItem;
        }
        IflyAdInfoBean infoBean = new IflyAdInfoBean();
        infoBean.setText(mAdvertItemInfo.getText());
        infoBean.setImage(mAdvertItemInfo.getImage());
        infoBean.setAdSourceMark(mAdvertItemInfo.getAdSourceMark());
        // Ad type "1" and the item's GDT flag are set only when the ad reports the GDT flag;
        // otherwise the ad type is left unset.
        if (mAdvertItemInfo.isGdtBoolean()) {
            infoBean.setAdType("1");

            transFragmentItem.setGDTBoolean(true);
        }
        Gson gson = new Gson();
        String data = gson.toJson(infoBean, IflyAdInfoBean.class);
        transFragmentItem.setShowDivider(true);
        transFragmentItem.setContent(data);
        return transFragmentItem;
    }

    public final void buildCommonPositionList(@NonNull CommonPositionInfo cpi) {
        // A null item list is treated as empty, so the section still gets the title, the home and
        // company placeholders and the ad slot.
        ArrayList<CommonPositionInfo.ItemsBean> common = (ArrayList<CommonPositionInfo.ItemsBean>) (cpi.getItems() != null ? cpi.getItems(): new ArrayList<>());

        // Only the common section is cleared; historyItems keeps its last build and is appended
        // again below.
        commonItems.clear();
        //标题-常用地址
        TransferHistoryMultipleItem itemCommonTitle =new TransferHistoryMultipleItem(1, AppUtils.getString(R.string.history_title));
        commonItems.add(itemCommonTitle);
        // 无常用地址
        TransFragmentItem nullItemHome = new TransFragmentItem();
        nullItemHome.setShowDivider(false);
        nullItemHome.setShowEmptyView(false);
        TransFragmentItem nullItemCompany = new TransFragmentItem();
        nullItemCompany.setShowDivider(true);
        nullItemCompany.setShowEmptyView(false);
        // Home and company rows are always added, even with no data, and are filled in place by
        // any type 1 and type 2 entries later in the loop. If several entries share one of these
        // types, the last one wins.
        TransferHistoryMultipleItem itemNullHome = new TransferHistoryMultipleItem(6, nullItemHome);
        TransferHistoryMultipleItem itemNullCompany = new TransferHistoryMultipleItem(7, nullItemCompany);

        commonItems.add(itemNullHome);
        commonItems.add(itemNullCompany);
        // Type 3 entries become type 5 rows after the two placeholders, in list order; entries of
        // any other type are ignored.
        for (CommonPositionInfo.ItemsBean commonPosition : common) {
            if (commonPosition.getType() == 3) {
                TransFragmentItem commonItem = new TransFragmentItem();
                commonItem.setShowDivider(true);
                commonItem.setShowEmptyView(false);
                commonItem.setContent(commonPosition.getName());
                commonItem.setId(commonPosition.getId());
                commonItem.setDestinationLatitude(commonPosition.getLat());
                commonItem.setDestinationLongitude(commonPosition.getLng());
                TransferHistoryMultipleItem item = new TransferHistoryMultipleItem(5, commonItem);
                commonItems.add(item);
            } else if (commonPosition.getType() == 1) {
                nullItemHome.setContent(commonPosition.getName());
                nullItemHome.setId(commonPosition.getId());
                nullItemHome.setDestinationLatitude(commonPosition.getLat());
                nullItemHome.setDestinationLongitude(commonPosition.getLng());
            } else if (commonPosition.getType() == 2) {
                nullItemCompany.setContent(commonPosition.getName());
                nullItemCompany.setId(commonPosition.getId());
                nullItemCompany.setDestinationLatitude(commonPosition.getLat());
                nullItemCompany.setDestinationLongitude(commonPosition.getLng());
            }
        }
        // The ad slot is an empty item; the ad's content reaches the view separately through
        // showTransFragment in bindActivity.
        TransFragmentItem adItem = new TransFragmentItem();

        commonItems.add(new TransferHistoryMultipleItem(4, adItem));
        // Rebuilt the same way as in buildHistoryList, common rows first, so either builder leaves
        // allItems complete.
        allItems.clear();
        allItems.addAll(commonItems);
        allItems.addAll(historyItems);
    }
}
