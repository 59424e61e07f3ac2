// Stand-in for the facade of the city card's QR-code SDK (cn.dallelin), which no registry serves:
// only the members this app's code calls. Its server is not to be had, so every request ends in
// onError with a Req saying so; no code is issued.
package cn.dallelin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.dallelin.bean.Req;
import cn.dallelin.bean.apprequest.InitParams;
import cn.dallelin.listener.applistener.OnInitListener;
import cn.dallelin.listener.applistener.OnQCodeStatusListener;
import cn.dallelin.listener.applistener.OnQrCodeDataListener;

public class OneCard {
    public static final String CODE_UNAVAILABLE = "-1";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OneCard(Context context) {
        this.context = context;
    }

    private Req unavailable() {
        return new Req(CODE_UNAVAILABLE, "service unavailable");
    }

    public void init(InitParams params, final OnInitListener listener) {
        handler.post(() -> listener.onError(unavailable()));
    }

    public void getQrCodeStatus(String userToken, final OnQCodeStatusListener listener) {
        handler.post(() -> listener.onError(unavailable()));
    }

    public void getQrCode(String userToken, final OnQrCodeDataListener listener) {
        handler.post(() -> listener.onError(unavailable()));
    }

    public void removeAllCache() {
    }

    /** Callbacks of the key exchange. */
    public interface ExchangeCallback {
        void onSuccess(Req req);

        void onError(Req req);

        /** Callbacks of the SDK's start. */
        interface InitCallback {
            void onInitSuccess(Req req);

            void onError(Req req);
        }
    }

    /** Callbacks of the card status query. */
    public interface CardStatusCallback {
        void onSuccess(Req req);

        void onError(Req req);
    }

    /** Callbacks of the code data download. */
    public interface AutoDataCallback {
        void onSuccess(Req req);

        void onError(Req req);
    }
}
