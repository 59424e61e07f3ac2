package yard;

/**
 * The car-yard screen's own data: the tag image on its tab. The server gives no tag for the tab,
 * so the tag is hidden.
 */
public class CarYardsPresenter extends CarYardsContract.BasePresenter {

    @Override
    public void requestData() {
        if (getView() != null) {
            getView().showTagLabel("");
        }
    }
}
