package app.galdanex;

import java.util.List;

import nk.o_2;

/**
 * Binds the captured state so a whole step list is passed to markBicycleItemsOf.
 */
public final class StepListMapper implements o_2 {
    public final TransferLineDetailPresenter helper;
    public final boolean dates;
    public final boolean flag;
    public final java.util.HashMap request;
    public final java.util.HashMap cache;

    public StepListMapper(TransferLineDetailPresenter helper, boolean dates, boolean flag, java.util.HashMap request, java.util.HashMap cache) {
        this.helper = helper;
        this.dates = dates;
        this.flag = flag;
        this.request = request;
        this.cache = cache;
    }

    /**
     * The input must be a List, or the cast throws.
     */
    @Override
    public Object apply(Object l) {
        return TransferLineDetailPresenter.markBicycleItemsOf(helper, dates, flag, request, cache, (List) l);
    }
}
