/*
 * Runnable that, when run, looks up the callback AdLoader holds for the handler's loader and
 * reports the fixed LOAD_AD_FAILED code to it.
 */
package app.baidu.feed;

import com.baidu.mobad.feeds.NativeErrorCode;

/**
 * 把广告加载失败通知给回调的任务类。
 */
public class FailureNotifier implements Runnable {
    private final AdLoader.ResultHandler handler;

    FailureNotifier(AdLoader.ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AdLoader.getCallback(handler.adLoader).onAdFailed(NativeErrorCode.LOAD_AD_FAILED);
    }
}
