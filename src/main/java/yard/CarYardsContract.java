package yard;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * The car-yard screen: its tab may show a tag image (its URL).
 */
public interface CarYardsContract {

    interface BusLineDetailView extends BaseView {
        void showTagLabel(String name);

        void onTagLabelError(String reason);
    }

    abstract class BasePresenter extends MvpPresenter<BusLineDetailView> {
        public abstract void requestData();
    }
}
