/*
 * Keeps the ride tab header's state in two LiveData fields, which the load methods fill from
 * HomeRepository. loadUnreadMessage posts the unread flag and loadWeather posts the weather, each
 * subscribing afresh on every call. Views observe the getters and call the load methods to
 * refresh.
 */
package headermodel;

import androidx.lifecycle.MutableLiveData;

import com.torratix.ride.ride_service.bean.SimpleWeatherInfo;

import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;
import home.nearby.HomeRepository;

/**
 * The ride tab header's data: whether the message centre has unread messages, and the weather.
 */
public class HeaderViewModel extends BaseViewModel {

    private final HomeRepository repository = new HomeRepository();
    private final MutableLiveData<Boolean> hasUnreadLiveData = new MutableLiveData<>();
    private final MutableLiveData<SimpleWeatherInfo> weatherLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getHasUnreadLiveData() {
        return hasUnreadLiveData;
    }

    public MutableLiveData<SimpleWeatherInfo> getWeatherLiveData() {
        return weatherLiveData;
    }

    public void loadUnreadMessage() {
        // setValue works only on the main thread, so this relies on the repository's Observable
        // emitting there. On error onNext never runs, and the old value stays.
        repository.hasUnreadMessage().subscribe(new BaseErrorObserver<Boolean>() {
            @Override
            public void onNext(Boolean hasUnread) {
                hasUnreadLiveData.setValue(hasUnread);
            }
        });
    }

    /**
     * Calling this twice runs two requests; whichever emits last sets the value observers see.
     */
    public void loadWeather() {
        repository.getSimpleWeather().subscribe(new BaseErrorObserver<SimpleWeatherInfo>() {
            @Override
            public void onNext(SimpleWeatherInfo weather) {
                weatherLiveData.setValue(weather);
            }
        });
    }
}
