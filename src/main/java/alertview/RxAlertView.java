/*
 * Wraps the alert sheets and an alert activity as RxJava Observables that emit the chosen index,
 * or -1, and then complete. Setters store the content. Each show method builds its UI only when
 * subscribed, passes the shared callback, and returns the single PublishSubject that the callback
 * feeds. Because that subject completes after its first value, one instance yields one result.
 */
package alertview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torratix.dtcommon.rx.rxalertview.RxAlertViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxAlertView {

    public ArrayList<String> items = new ArrayList<>();
    public String title;
    public String cancelText;
    public String confirmText;
    public String message;
    public String[] buttons;
    /**
     * Serves as the single seed item that starts each show chain; its value is not read.
     */
    public final static Object LOCK = new Object();

    /**
     * Shared by every show method. Posting to the main looper moves emission to a later loop turn,
     * after flatMap has subscribed to the subject when the chain runs on the main thread; a
     * PublishSubject does not replay values to late subscribers.
     */
    public AlertViewCallback callback = new AlertViewCallback() {
        @Override
        public void onSelect(final int which) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (subject == null) {
                        return;
                    }
                    subject.onNext(which);
                    // Completing right after the value ends the stream; a later onSelect, such as
                    // a second -1 from the plain sheet, is ignored, and new subscribers get only
                    // completion.
                    subject.onComplete();
                }
            });
        }
    };

    public final PublishSubject<Integer> subject = PublishSubject.create();

    /**
     * Copies the entries into the list this object owns, so later changes to the caller's list
     * don't reach the sheet.
     */
    public RxAlertView setItemList(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public RxAlertView setItems(String[] items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        return this;
    }

    public RxAlertView setButtons(String[] buttons) {
        this.buttons = buttons;
        return this;
    }

    public RxAlertView setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public RxAlertView setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public RxAlertView setTitle(String title) {
        this.title = title;
        return this;
    }

    public RxAlertView setMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * 展示列表 底部Sheet
     *
     * @return 为点击返回-1，点击返回0，1，2 ...
     */
    public Observable<Integer> showSheet(final Context context) {
        // just(LOCK) plus flatMap defers the dialog until subscription, so each subscription shows
        // a new dialog, and all of them feed the same subject.
        return Observable.just(LOCK).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Object o) throws Exception {
                new AlertViewDialog(context).setItemList(items).setTitle(title).setCancelText(cancelText).setCallback(callback).showListSheet();
                return subject;
            }
        });
    }

    /**
     * 展示一个Activity
     */
    public Observable<Integer> showActivity(final Context context) {
        return Observable.just(LOCK).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Object o) throws Exception {
                Intent intent = new Intent(context, RxAlertViewActivity.class);
                // Needed to start an activity from a context that may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("keyTitle", title);
                intent.putExtra("keyMessage", message);
                intent.putExtra("keyConfirm", confirmText);
                intent.putExtra("keyCancel", cancelText);
                intent.putExtra("keyButtons", buttons);
                intent.putExtra("keyType", 1);
                RxAlertViewActivity.start(context, intent, callback);
                return subject;
            }
        });
    }

    /**
     * 展示列表 底部Sheet(有标题)
     *
     * @return 为点击返回-1，点击返回0，1，2 ...
     */
    public Observable<Integer> showTitledSheet(final Context context) {
        return Observable.just(LOCK).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Object o) throws Exception {
                new AlertViewDialog(context).setItemList(items).setTitle(title).setCancelText(cancelText).setCallback(callback).showTitledListSheet();
                return subject;
            }
        });
    }

}
