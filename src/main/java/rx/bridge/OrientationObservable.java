package rx.bridge;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public class OrientationObservable extends BaseSubject<Float> {

    public OrientationSensor sensor;

    public OrientationObservable(OrientationSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void subscribeObserver(Observer<? super Float> observer) {
        // Replaces the sensor's observer, so only the latest subscriber gets updates. Disposing
        // clears it.
        observer.onSubscribe(Disposables.fromAction(() -> {
            if (sensor.observer == observer) {
                sensor.setObserver(null);
            }
        }));
        sensor.setObserver(observer);
    }
}
