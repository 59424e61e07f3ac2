package po;

import android.app.Application;

/**
 * Stand-in for the outside log-upload SDK that the app names po.c_2 (shipped obfuscated in its
 * build; no registry serves it): only the members the app calls. K(app) starts a builder that takes
 * plugins (l), a flag (I) and starts (A); r().E(log, callback, type) uploads a log. Nothing is sent
 * anywhere here, and the callback is not called.
 */
public class c_2 {

    /** Upload callback: a(message) on failure, onStart, onSuccess. */
    public interface b_2 {
        void a(String msg);

        void onStart();

        void onSuccess();
    }

    private static final c_2 INSTANCE = new c_2();

    public static c_2 K(Application application) {
        return INSTANCE;
    }

    public static c_2 r() {
        return INSTANCE;
    }

    public c_2 l(Object plugin) {
        return this;
    }

    public c_2 I(boolean enabled) {
        return this;
    }

    public void A() {
    }

    public void E(String log, b_2 callback, int type) {
    }
}
