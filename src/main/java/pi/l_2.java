package pi;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

/**
 * RecyclerView events as Observables (rxbinding's RxRecyclerView, which is built against the old
 * support RecyclerView and so can't take an androidx one).
 */
public final class l_2 {

    private l_2() {
    }

    /**
     * The scroll state each time it changes: RecyclerView.SCROLL_STATE_IDLE, _DRAGGING or
     * _SETTLING.
     */
    public static Observable<Integer> c(RecyclerView view) {
        return Observable.create(emitter -> {
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(newState);
                    }
                }
            };
            view.addOnScrollListener(listener);
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.removeOnScrollListener(listener);
                }
            });
        });
    }
}
