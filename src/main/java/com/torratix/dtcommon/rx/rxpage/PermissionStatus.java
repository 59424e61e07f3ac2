package com.torratix.dtcommon.rx.rxpage;

/**
 * The answer of a permission request (RxCheckPermissionActivity): granted, denied, the user
 * cancelled the explanation, or the user was sent to the system settings. It travels as JSON in a
 * PermissionState message.
 */
public enum PermissionStatus {
    HAVE_PERMISSION,
    NO_PERMISSION,
    CANCEL_PERMISSION,
    GO_SETTING
}
