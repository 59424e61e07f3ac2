package app.galdanex;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Binds the captured state so a whole step list is passed to markHeadAndFooterBicycle and then
 * handed on.
 */
public final class StepListMapper implements Function {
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
        helper.markHeadAndFooterBicycle((List) l, dates, flag, request, cache);
        return l;
    }
}
