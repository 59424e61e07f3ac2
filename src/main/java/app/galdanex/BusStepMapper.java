package app.galdanex;

import com.amap.api.services.route.BusStep;
import com.torratix.transferdetail.bean.TransferDetailMultiBean;

import io.reactivex.functions.Function;

/**
 * Binds the captured state so each BusStep of a stream is turned into its walk item and adds its
 * bus item, as TransferLineDetailPresenter's step stage does. The map and counters are shared by
 * reference, so every step sees the others' updates.
 */
public final class BusStepMapper implements Function {
    public final TransferLineDetailPresenter presenter;
    public final java.util.HashMap flagMap;
    public final java.util.concurrent.atomic.AtomicInteger count;
    public final boolean isUpdateStart;
    public final String startName;
    public final String endName;
    public final java.util.concurrent.atomic.AtomicInteger validBusCount;

    public BusStepMapper(TransferLineDetailPresenter presenter,
                         java.util.HashMap flagMap,
                         java.util.concurrent.atomic.AtomicInteger count,
                         boolean isUpdateStart,
                         String startName,
                         String endName,
                         java.util.concurrent.atomic.AtomicInteger validBusCount) {
        this.presenter = presenter;
        this.flagMap = flagMap;
        this.count = count;
        this.isUpdateStart = isUpdateStart;
        this.startName = startName;
        this.endName = endName;
        this.validBusCount = validBusCount;
    }

    /**
     * Each element must be a BusStep, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object busStep) {
        TransferDetailMultiBean item = presenter.dealWalkAndBicycleItemData((BusStep) busStep, flagMap, count, isUpdateStart);
        presenter.addBusItemData((BusStep) busStep, startName, endName, validBusCount);
        return item;
    }
}
