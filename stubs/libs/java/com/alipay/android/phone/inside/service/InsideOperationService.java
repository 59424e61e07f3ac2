// Stand-in for the Alipay inside SDK's entry point, which no registry serves: only the members
// this app's code calls. Nobody is signed in to Alipay here: an action of a request that carries
// no Alipay user id and token answers "7000" (not authorised) where its codes have one; every
// other action answers "4000" (the Alipay wallet is not installed), read through the model's own
// operation. So nothing is authorised, no card is received, no code is generated. Only a test's
// own call to setResultStatus may make it answer otherwise.
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.HashMap;
import java.util.Map;

public class InsideOperationService {
    public static final String STATUS_NOT_INSTALLED = "4000";
    public static final String STATUS_UNAUTHORIZED = "7000";

    private static final InsideOperationService INSTANCE = new InsideOperationService();

    private final Map<String, String[]> answers = new HashMap<>();

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    /** For tests: the status and result text the given action answers with from now on. */
    public synchronized void setResultStatus(String actionName, String resultStatus, String result) {
        answers.put(actionName, new String[] {resultStatus, result});
    }

    /** For tests: every action answers "not installed" again. */
    public synchronized void reset() {
        answers.clear();
    }

    @SuppressWarnings("unchecked")
    public <T extends ResultCode> OperationResult<T> startAction(Context context, BaseModel<T> model)
            throws RunInMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException("startAction must not run on the main thread");
        }
        IBizOperation<T> operation = model.getOperaion();
        String actionName = operation.getAction().getActionName();
        String[] answer;
        synchronized (this) {
            answer = answers.get(actionName);
        }
        String status = answer == null ? STATUS_NOT_INSTALLED : answer[0];
        if (answer == null && model instanceof BaseOpenAuthModel && !((BaseOpenAuthModel<T>) model).isOpenAuthLogin()
                && operation.parseResultCode(STATUS_UNAUTHORIZED, "") != null) {
            status = STATUS_UNAUTHORIZED;
        }
        OperationResult<T> result = new OperationResult<>(operation.parseResultCode(status, ""), actionName);
        if (answer != null) {
            result.setResult(answer[1]);
        }
        return result;
    }

    public static class RunInMainThreadException extends Exception {
        public RunInMainThreadException(String message) {
            super(message);
        }
    }
}
