/*
 * Presenter for the equity screen: it gathers app store package names, turns the installed ones
 * into MarketInfo entries, fetches equity details for an item from BusService, and opens a store
 * page for a package. Both loaders do their work on the io scheduler and deliver results on the
 * main thread to the view given at construction, which is the only state the class keeps.
 * loadMarkets reads a resource array and the device's market activities, merges them, then
 * resolves each name against the installed packages. openMarketDetail does not depend on either
 * loader.
 */
package app.buscard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.payment.api.BusService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.RxLifecycleUtils;

import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.payment.R;
import com.torratix.payment.bean.PayBusEquityDetails;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EquityPresenter extends PayEquityContract.PayEquityPresenter {
    /**
     * Set once in the constructor; every success and error callback below reports to this view.
     */
    public PayEquityContract.PayEquityView view;

    public EquityPresenter(PayEquityContract.PayEquityView view) {
        this.view = view;
    }

    @Override
    public void loadMarkets(final Context context) {
        // The list is built inside subscribe so the resource read and the package queries run on
        // the io thread chosen by subscribeOn; it emits a single list and never calls onComplete.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> observableEmitter) throws Exception {
                String[] commonMarkets = context.getResources().getStringArray(R.array.commonMarketArray);
                List<String> commonMarketList = new ArrayList<>(Arrays.asList(commonMarkets));
                List<String> otherMarketList = new ArrayList<>();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_MARKET);
                // Matches activities that declare the app-market category, so each store app on
                // the device contributes its package name; entries with an empty name are skipped.
                List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo info : infoList) {
                    String packageName = info.activityInfo.packageName;
                    if (!TextUtils.isEmpty(packageName)) {
                        otherMarketList.add(packageName);
                    }
                }
                // Market apps found on the device come first, then the remaining common markets.
                commonMarketList.removeAll(otherMarketList);
                // Example: common markets [A, B, C] and device markets [B, D] give [B, D, A, C],
                // so B is not added a second time from the common list.
                otherMarketList.addAll(commonMarketList);
                observableEmitter.onNext(otherMarketList);
            }
        })
                .filter(marketPackages -> marketPackages.size() > 0)
                .map(marketPackages -> findInstalledMarkets(context, marketPackages))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<MarketInfo>>() {
                    @Override
                    public void onNext(List<MarketInfo> marketInfos) {
                        view.showMarkets(marketInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure still calls the view, with an empty list.
                        List<MarketInfo> commonMarketArray = new ArrayList<>();
                        view.showMarkets(commonMarketArray);
                    }
                });
    }

    @Override
    public void loadEquityDetails(int itemId) {
        ApiClient.getInstance()
                .create(BusService.class)
                .getEquityDetails(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<PayBusEquityDetails>() {
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // The base observer's error handling runs before the view switches to its
                        // error display.
                        super.onError(throwable);
                        view.showEquityError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PayBusEquityDetails payBusEquityDetails) {
                        view.showEquityDetails(payBusEquityDetails);
                    }
                });
    }


    /**
     * Opens the store details page for targetPackage, inside the store app pkgName when one is
     * given; returns at once when targetPackage is empty. If starting the details intent throws,
     * it retries with a store search for the same name, and a second failure is only logged.
     */
    public void openMarketDetail(Context context, String targetPackage, String pkgName) {
        if (TextUtils.isEmpty(targetPackage)) {
            return;
        }
        Uri uri = Uri.parse("market://details?id=" + targetPackage);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(pkgName)) {
            intent.setPackage(pkgName);
        }
        // Needed when context is not an Activity, because starting an activity from such a context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent searchIntent = new Intent(Intent.ACTION_VIEW);
                searchIntent.setData(Uri.parse("market://search?q=" + targetPackage));
                if (!TextUtils.isEmpty(pkgName)) {
                    searchIntent.setPackage(pkgName);
                }
                context.startActivity(searchIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Keeps the order of markets: for each name it scans all installed packages, adds one
     * MarketInfo for the first match and stops scanning for that name. Names that are not
     * installed are dropped, and a name listed twice yields two entries. Cost is the number of
     * markets times the number of installed packages.
     */
    private static List<MarketInfo> findInstalledMarkets(Context context, List<String> markets) throws Exception {
        List<MarketInfo> resultList = new ArrayList<>();
        List<PackageInfo> pkgList = context.getPackageManager().getInstalledPackages(0);
        int pkgCount = pkgList.size();
        int marketCount = markets.size();
        for (int i = 0; i < marketCount; i++) {
            String targetPkg = markets.get(i);
            for (int j = 0; j < pkgCount; j++) {
                PackageInfo pkgInfo = pkgList.get(j);
                String pkgName = pkgInfo.packageName;
                if (!TextUtils.isEmpty(pkgName) && pkgName.equals(targetPkg)) {
                    MarketInfo info = new MarketInfo();
                    info.appName = pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    info.appIcon = pkgInfo.applicationInfo.loadIcon(context.getPackageManager());
                    info.pkgName = pkgInfo.packageName;
                    info.versionCode = pkgInfo.versionCode;
                    info.versionName = pkgInfo.versionName;
                    resultList.add(info);
                    break;
                }
            }
        }
        return resultList;
    }
}
