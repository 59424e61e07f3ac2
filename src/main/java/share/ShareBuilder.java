package share;

import android.content.Context;
import android.content.Intent;

import com.midanor.socialshare.RxShareActivity;

import callback.ShareContentProvider;
import io.reactivex.Observable;

/**
 * Opens the share board (RxShareActivity) for a share provider and emits once whether the share
 * went through. Callers name it ShareBuilder, ShareRequestBuilder, ShareCheckBuilder and
 * ShareDialogBuilder, each with setters of their own wording; the board's options are whether a
 * share counts for carbon credits (the badge), and the copy-link and scan-code targets.
 * The board always lists the four platforms, so the per-platform, title, icon, dialog and toast
 * setters change nothing.
 */
public class ShareBuilder {

    private boolean carbonCount;
    private boolean showCopy;
    private boolean showScan;
    private ShareContentProvider provider;

    public ShareBuilder setEnabled(boolean carbonCount) {
        this.carbonCount = carbonCount;
        return this;
    }

    public ShareBuilder setShareEnabled(boolean carbonCount) {
        return setEnabled(carbonCount);
    }

    public ShareBuilder setShowCopy(boolean showCopy) {
        this.showCopy = showCopy;
        return this;
    }

    public ShareBuilder setCancelable(boolean showCopy) {
        return setShowCopy(showCopy);
    }

    public ShareBuilder setCheckReceived(boolean showCopy) {
        return setShowCopy(showCopy);
    }

    public ShareBuilder setAutoClose(boolean showScan) {
        this.showScan = showScan;
        return this;
    }

    public ShareBuilder setCheckValid(boolean showScan) {
        return setAutoClose(showScan);
    }

    public ShareBuilder setShowWechat(boolean show) {
        return this;
    }

    public ShareBuilder setShowQq(boolean show) {
        return this;
    }

    public ShareBuilder setShowWeibo(boolean show) {
        return this;
    }

    public ShareBuilder setShowDialog(boolean show) {
        return this;
    }

    public ShareBuilder setSilent(boolean silent) {
        return this;
    }

    public ShareBuilder setShowToast(boolean show) {
        return this;
    }

    public ShareBuilder setShowTitle(boolean show) {
        return this;
    }

    public ShareBuilder setShowIcon(boolean show) {
        return this;
    }

    public ShareBuilder setDataProvider(ShareContentProvider provider) {
        this.provider = provider;
        return this;
    }

    public ShareBuilder setShareData(ShareContentProvider provider) {
        return setDataProvider(provider);
    }

    public Observable<Boolean> share(Context context) {
        return Observable.create(emitter -> {
            Intent intent = new Intent(context, RxShareActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(RxShareActivity.KEY_ACTION, 1);
            intent.putExtra(RxShareActivity.KEY_SHOW_CARBON_COUNT, carbonCount);
            intent.putExtra(RxShareActivity.KEY_SHOW_COPY, showCopy);
            intent.putExtra(RxShareActivity.KEY_SHOW_SCAN, showScan);
            RxShareActivity.start(context, intent, result -> {
                emitter.onNext(result);
                emitter.onComplete();
            }, provider);
        });
    }

    public Observable<Boolean> start(Context context) {
        return share(context);
    }

    public Observable<Boolean> build(Context context) {
        return share(context);
    }

    public Observable<Boolean> check(Context context) {
        return share(context);
    }

    public Observable<Boolean> showForResult(Context context) {
        return share(context);
    }
}
