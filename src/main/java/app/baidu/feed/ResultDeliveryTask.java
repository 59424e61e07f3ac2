package app.baidu.feed;

import java.util.List;

/**
 * 把广告加载结果交给回调的任务类。
 */
public class ResultDeliveryTask implements Runnable {
    private final AdLoader.ResultHandler handler;
    private final List ads;


    ResultDeliveryTask(AdLoader.ResultHandler handler, List result) {
        this.ads = result;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The callback is looked up when the task runs, not when it is built. The list is passed
        // on as received, including empty or null.
        AdLoader.getCallback(handler.adLoader).onAdLoaded(ads);
    }
}
