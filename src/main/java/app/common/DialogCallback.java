package app.common;

/**
 * 提示对话框回调
 */
public interface DialogCallback {

    /**
     * 确认提示框
     */
    void onConfirm();

    /**
     * 取消提示框
     */
    void onCancel();
}
