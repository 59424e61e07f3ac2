/*
 * Loads one transfer advert through AdManager and turns it into a TransFragmentItem whose content
 * is the advert's text, image and source mark as JSON. The item is handed to the view on the main
 * thread. The loaded AdvertItemInfo is kept in advertItem, which reportExposure and reportClick
 * need; until a load has gone through prepareItem, both of them do nothing.
 */
package app.advert;

import android.app.Activity;
import android.view.View;

import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.example.ifly.service.IflyException;
import com.google.gson.Gson;

import advert.AdManager;

import app.rx.BaseErrorObserver;

import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvertPresenterImpl extends AdvertContract.AdvertPresenter {

    public AdvertContract.AdvertView view;
    public AdvertItemInfo advertItem;

    public AdvertPresenterImpl(AdvertContract.AdvertView view) {
        this.view = view;
    }


    @Override
    public void loadAd(Activity activity) {
        // The chain is bound to the view's lifecycle before observeOn. Only an IflyException with
        // code 0 reaches onAdError; any other error ends here without a view callback.
        AdManager.getInstance()
                .loadTransferAd(activity)
                // 在 io 线程订阅
                .subscribeOn(Schedulers.io())
                .map(this::prepareItem)
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                // 后续回调到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<TransFragmentItem>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof IflyException) {
                            if (((IflyException) e).getCode() == 0) {
                                view.onAdError();
                            }
                        }
                    }

                    @Override
                    public void onNext(TransFragmentItem transFragmentItem) {
                        view.onAdLoaded(transFragmentItem);
                    }
                });
    }

    private TransFragmentItem prepareItem(AdvertItemInfo itemInfo) throws Exception {
        // Runs before the switch to the main thread; storing the item here is what lets the report
        // methods work later.
        this.advertItem = itemInfo;
        return buildTransItem();
    }

    @Override
    public void reportExposure(View view) {
        if (advertItem != null && view != null) {
            AdManager.getInstance().registerAdView(view.getContext(), view, advertItem);
        }
    }

    @Override
    public void reportClick(View view) {
        if (advertItem != null) {
            AdManager.getInstance().registerAdClickView(view, advertItem);
        }
    }

    /**
     * With no loaded advert this returns a blank item with no content. Otherwise it sets adType
     * and the GDT flag only when isGdtBoolean is true, turns on the divider and serialises the
     * bean with Gson.
     */
    public final TransFragmentItem buildTransItem() {
        TransFragmentItem fragmentItemModel = new TransFragmentItem();
        if (advertItem == null) {
            return fragmentItemModel;
        }

        IflyAdInfoBean model = new IflyAdInfoBean();
        model.setText(advertItem.getText());
        model.setImage(advertItem.getImage());
        model.setAdSourceMark(advertItem.getAdSourceMark());
        if (advertItem.isGdtBoolean()) {
            model.setAdType("1");
            fragmentItemModel.setGDTBoolean(true);
        }
        String content = new Gson().toJson(model, IflyAdInfoBean.class);
        fragmentItemModel.setShowDivider(true);
        fragmentItemModel.setContent(content);

        return fragmentItemModel;
    }
}
