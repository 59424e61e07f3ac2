package mi;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

/**
 * Page selections of a ViewPager as an Observable, like rxbinding's RxViewPager.pageSelections,
 * whose support-library ViewPager this androidx build doesn't have. It emits the current item
 * on subscribe, then each newly selected page.
 */
public final class c_2 {

    private c_2() {
    }

    public static Observable<Integer> c(final ViewPager view) {
        return Observable.create(emitter -> {
            MainThreadDisposable.verifyMainThread();
            final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(position);
                    }
                }
            };
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.removeOnPageChangeListener(listener);
                }
            });
            view.addOnPageChangeListener(listener);
            emitter.onNext(view.getCurrentItem());
        });
    }
}
