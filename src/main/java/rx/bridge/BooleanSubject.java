package rx.bridge;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import com.jakewharton.rxbinding2.InitialValueObservable;

/**
 * Emits its current value first, then only changes, so calling setValue(true) twice emits once.
 */
public class BooleanSubject extends InitialValueObservable<Boolean> {
    /**
     * Holds a single observer; a new subscription replaces it, and disposing one clears it.
     */
    public Observer<?super Boolean> observer;
    public boolean value;

    public BooleanSubject(boolean defValue) {
        value = defValue;
    }

    @Override
    public Boolean getInitialValue() {
        return value;
    }

    @Override
    public void subscribeListener(Observer<? super Boolean> observer) {
        this.observer = observer;
        observer.onSubscribe(Disposables.fromAction(() -> {
            if (this.observer == observer) {
                this.observer = null;
            }
        }));
    }

    public void setValue(boolean value) {
        if (this.value != value) {
            this.value = value;
            // Before any subscription the value is only kept; the first observer gets it first.
            if (observer != null) {
                observer.onNext(value);
            }
        }
    }
}
