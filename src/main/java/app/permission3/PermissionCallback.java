/*
 * Receives a permission request's code, its resulting status and the isCanceled flag.
 */
package app.permission3;

import com.torratix.dtcommon.rx.rxpage.PermissionStatus;

public interface PermissionCallback {
	void onPermissionResult(int requestCode, PermissionStatus status, boolean isCanceled);
}
