package app.rx;

import androidx.lifecycle.ViewModel;

import io.reactivex.ObservableTransformer;

/**
 * ViewModel base of the dynamic views: requests run on the IO scheduler and deliver on the main
 * thread (see SchedulerTransformer).
 */
public class BaseViewModel extends ViewModel {

    public <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new SchedulerTransformer().createTransformer();
    }
}
