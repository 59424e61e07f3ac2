/*
 * Fetches the notices through the repository on each loadData call and publishes the notice item,
 * or null, to one LiveData that the screen observes.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.bean.HomeNoticeInfo;

import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;
import home.nearby.HomeRepository;

/**
 * The city's notices for the ride tab; null when there are none or the call failed.
 */
public class NoticeViewModel extends BaseViewModel {

    private final HomeRepository repository = new HomeRepository();
    private final MutableLiveData<HomeNoticeInfo.ItemBean> noticeData = new MutableLiveData<>();

    public MutableLiveData<HomeNoticeInfo.ItemBean> getNoticeData() {
        return noticeData;
    }

    public void loadData() {
        repository.getHomeNotices().subscribe(new BaseErrorObserver<HomeNoticeInfo>() {
            @Override
            public void onNext(HomeNoticeInfo info) {
                // setValue must run on the main thread, so the repository's stream has to deliver
                // there; a null info is published as null.
                noticeData.setValue(info == null ? null : info.getItem());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                noticeData.setValue(null);
            }
        });
    }
}
