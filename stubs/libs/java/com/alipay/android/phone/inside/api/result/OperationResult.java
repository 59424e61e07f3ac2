// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.result;

/** The outcome of an action: its code, the action's name and a result text (often JSON). */
public class OperationResult<T extends ResultCode> {
    private T code;
    private String actionName;
    private String result;

    public OperationResult(T code, String actionName) {
        this.code = code;
        this.actionName = actionName;
    }

    public T getCode() {
        return code;
    }

    public void setCode(T code) {
        this.code = code;
    }

    /** The code's value, or "" when there is no code. */
    public String getCodeValue() {
        return code == null ? "" : code.getValue();
    }

    public String getCodeMemo() {
        return code == null ? "" : code.getMemo();
    }

    public String getActionName() {
        return actionName;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
