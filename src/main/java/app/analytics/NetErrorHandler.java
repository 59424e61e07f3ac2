/*
 * Collects error strings in a shared list and reports failed requests through ErrorReporter and
 * Logger2 in one of two modes. onError skips IflyException, UnknownHostException and
 * SocketTimeoutException, passes any other throwable to handleError, and then always empties the
 * list. In MODE_NETWORK the collected list is serialized to JSON with Gson and attached to the
 * report, so addError calls must happen before onError for their messages to be included.
 */
package app.analytics;

import com.example.ifly.service.IflyException;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import app.util2.AppUtils;
import app.util2.ErrorReporter;
import app.util2.Logger2;
import io.reactivex.annotations.NonNull;

public class NetErrorHandler {
    public int errorMode = MODE_ON_ERROR;
    public static final int MODE_ON_ERROR = 1;
    public static final int MODE_NETWORK = 2;

    public static NetErrorHandler getInstance(){
        return NetErrorHandlerHolder.getInstance();
    }

    public static class NetErrorHandlerHolder {
        public static final NetErrorHandler INSTANCE = new NetErrorHandler();

        public static NetErrorHandler getInstance() {
            return INSTANCE;
        }
    }


    public ArrayList<String> errorList = new ArrayList<>();

    public void clearErrors(){
        errorList.clear();
    }

    public ArrayList<String> getErrors(){
        return errorList;
    }

    public void addError(String errorMsg){
        errorList.add(errorMsg);
    }

    public String getErrorListJson(){
        return new Gson().toJson(errorList);
    }

    public void onError(Throwable throwable, int mode){
        if (!(throwable instanceof IflyException)
                && !(throwable instanceof UnknownHostException)
                && !(throwable instanceof SocketTimeoutException)){
            handleError(throwable, mode);
        }
        // getInstance is static, so this clears the singleton's list whether or not the throwable
        // was reported, and collected errors never carry over to the next call.
        NetErrorHandler.this.getInstance().clearErrors();
    }

    public final void handleError(@NonNull Throwable e, int mode) {
        // Any mode other than the two constants reports nothing.
        switch (mode){
            default:
                break;
            // This mode reports the full stack trace text, not the collected error list.
            case MODE_ON_ERROR:
                String errorStack = ErrorReporter.getStackTraceString(e);
                ErrorReporter.reportToUmeng(AppUtils.getAppContext(), "BaseConsumer--onError:" + errorStack);
                Logger2.logWarn("BaseConsumer'Throwable", e != null && e.getMessage() != null ? e.getMessage() : "");
                ErrorReporter.reportHttpError(e);
                break;
            // This mode sends the collected list as JSON instead of the stack trace, so the list
            // must still be filled when this runs; it is the last case, so no break is needed.
            case MODE_NETWORK:
                Logger2.logWarn("BaseObserver'Throwable", e != null && e.getMessage() != null ? e.getMessage() : "");
                //统计网络栈相关错误
                ErrorReporter.reportToUmeng(AppUtils.getAppContext(), "BaseConsumer--network:" + getErrorListJson());

                ErrorReporter.reportHttpError(e);
        }
    }
}
