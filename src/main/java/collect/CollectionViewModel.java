package collect;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.bean.BusBean;

import java.util.List;

import app.rx.BaseViewModel;
import presenter2.CollectionPresenter;

/**
 * The ride tab's favourite lines: the stored list at once, then again with the next buses from
 * the server; and removing one.
 */
public class CollectionViewModel extends BaseViewModel {

    private final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<BusBean>> collectListLiveData = new MutableLiveData<>();
    private final CollectionPresenter presenter = new CollectionPresenter(this::showBusLines);

    public MutableLiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    public MutableLiveData<List<BusBean>> getCollectListLiveData() {
        return collectListLiveData;
    }

    public void loadCollections() {
        showBusLines(presenter.readCollectionCache());
        presenter.loadBusLines();
    }

    /**
     * Removes the favourite; -1 when it could not be removed.
     */
    public long deleteCollect(BusBean bean, int position) {
        return presenter.getArrivalTime(bean, position);
    }

    private void showBusLines(List<BusBean> lines) {
        countLiveData.setValue(lines == null ? 0 : lines.size());
        collectListLiveData.setValue(lines);
    }
}
