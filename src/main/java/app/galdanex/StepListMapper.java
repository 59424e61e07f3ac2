/*
 * An RxJava Function used as a map stage. It hands the step list, the two walk flags and both maps
 * to the presenter, then emits the same list object. Anything markHeadAndFooterBicycle produces
 * can therefore only be seen through changes to that list or to the maps.
 */
package app.galdanex;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Binds the captured state so a whole step list is passed to markHeadAndFooterBicycle and then
 * handed on.
 */
public final class StepListMapper implements Function {
    public final TransferLineDetailPresenter presenter;
    public final boolean queryStartWalk;
    public final boolean queryEndWalk;
    /**
     * These maps are held by reference, so changes made through them are seen by every other
     * holder of the same maps.
     */
    public final java.util.HashMap flagMap;
    public final java.util.HashMap visibleMap;

    public StepListMapper(TransferLineDetailPresenter presenter, boolean queryStartWalk, boolean queryEndWalk, java.util.HashMap flagMap, java.util.HashMap visibleMap) {
        this.presenter = presenter;
        this.queryStartWalk = queryStartWalk;
        this.queryEndWalk = queryEndWalk;
        this.flagMap = flagMap;
        this.visibleMap = visibleMap;
    }

    @Override
    public Object apply(Object steps) {
        presenter.markHeadAndFooterBicycle((List) steps, queryStartWalk, queryEndWalk, flagMap, visibleMap);
        return steps;
    }
}
