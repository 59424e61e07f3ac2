/*
 * Installs itself as the process-wide default uncaught-exception handler, logging and reporting
 * each crash through ErrorReporter and then passing it on to the handler that was in place before.
 * install must be called on the singleton before any crash can be seen, and defaultHandler is
 * captured at that moment.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;//记录系统默认的异常处理器

    public CrashHandler() {
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first loaded, which happens on the
     * first call here.
     */
    public static CrashHandler getInstance() {
        return CrashHandler.SingletonHolder.INSTANCE;
    }

    /**
     * 初始化
     */
    public void install() {
        //获取系统默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //将该CrashHandler作为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String msg = ErrorReporter.getStackTraceString(throwable);
        Logger2.logWarn("CrashHandler-uncaughtException", "msg : " + msg);

        // 上报异常
        ErrorReporter.reportToUmeng(AppUtils.getAppContext(), "uncaughtException:" + msg);

        // 非主线程的空指针异常不交给系统处理
        if (throwable instanceof NullPointerException && thread != Looper.getMainLooper().getThread()) {
            // A NullPointerException off the main thread stops here, so the previous default handler never sees it.
            return;
        }

        //交给系统默认的异常处理器
        defaultHandler.uncaughtException(thread, throwable);
    }

    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final CrashHandler INSTANCE = new CrashHandler();
    }

}
