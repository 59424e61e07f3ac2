/*
 * Starts a Baidu native ad request and sends the outcome back on the main thread. load builds a
 * BaiduNative with a new ResultHandler bound to the main looper. The SDK's success or failure
 * callback then posts ResultDeliveryTask or FailureNotifier to that handler, so the work runs on
 * the main thread. The static getCallback reads the private callback through an AdLoader
 * reference, such as the handler's adLoader field.
 */
package app.baidu.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.List;

/**
 * Loads Baidu native ads for one placement and hands the result to its callback on the main
 * thread (through ResultDeliveryTask or FailureNotifier).
 */
public class AdLoader {

    public interface AdLoaderCallback {
        void onAdLoaded(List<NativeResponse> result);

        void onAdFailed(NativeErrorCode errorCode);
    }

    /**
     * Posts the outcome of a request to the main thread.
     */
    public static class ResultHandler extends Handler implements BaiduNative.BaiduNativeNetworkListener {
        final AdLoader adLoader;

        ResultHandler(AdLoader adLoader) {
            // Binding to the main looper makes every posted task run on the main thread, whichever
            // thread the SDK calls back on.
            super(Looper.getMainLooper());
            this.adLoader = adLoader;
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            post(new ResultDeliveryTask(this, list));
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            post(new FailureNotifier(this));
        }
    }

    private final Context context;
    private final String placementId;
    private final AdLoaderCallback callback;

    public AdLoader(Context context, String placementId, AdLoaderCallback callback) {
        this.context = context;
        this.placementId = placementId;
        this.callback = callback;
    }

    static AdLoaderCallback getCallback(AdLoader adLoader) {
        return adLoader.callback;
    }

    public void load(AdRequest request) {
        // Each call creates a fresh request object and handler, so separate loads share no state.
        // The ad count comes from the request, which AdRequest.Builder sets to 1 unless told
        // otherwise.
        new BaiduNative(context, placementId, new ResultHandler(this)).makeRequest(request.adCount);
    }
}
