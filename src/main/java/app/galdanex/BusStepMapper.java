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
    public final TransferLineDetailPresenter helper;
    public final java.util.HashMap cache;
    public final java.util.concurrent.atomic.AtomicInteger counter;
    public final boolean flag;
    public final String routeName;
    public final String stopName;
    public final java.util.concurrent.atomic.AtomicInteger remaining;

    public BusStepMapper(TransferLineDetailPresenter helper,
                         java.util.HashMap cache,
                         java.util.concurrent.atomic.AtomicInteger counter,
                         boolean flag,
                         String routeName,
                         String stopName,
                         java.util.concurrent.atomic.AtomicInteger remaining) {
        this.helper = helper;
        this.cache = cache;
        this.counter = counter;
        this.flag = flag;
        this.routeName = routeName;
        this.stopName = stopName;
        this.remaining = remaining;
    }

    /**
     * Each element must be a BusStep, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object bs) {
        TransferDetailMultiBean item = helper.dealWalkAndBicycleItemData2((BusStep) bs, cache, counter, flag);
        helper.addBusItemData((BusStep) bs, routeName, stopName, remaining);
        return item;
    }
}
