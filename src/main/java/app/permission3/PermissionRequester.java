/*
 * Asks for camera, location, phone-state or storage permission on behalf of a
 * RxCheckPermissionActivity and routes the outcome to its granted or denied methods. Each request
 * method calls the granted method at once when every listed permission is already held; otherwise
 * it asks the system with a fixed request code. handlePermissionResult must then be given that
 * same code and the grant results so the matching callback runs.
 */
package app.permission3;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.torratix.dtcommon.rx.rxpage.RxCheckPermissionActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * @description 为 RxCheckPermissionActivity 发起权限请求并分发请求结果。
 */
public final class PermissionRequester {

	public static final String[] CAMERA_PERMISSIONS = {
			Manifest.permission.CAMERA
	};

	public static final String[] LOCATION_PERMISSIONS = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	public static final String[] PHONE_PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE
	};

	public static final String[] STORAGE_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	/**
	 * These request codes go out with the system request and come back into
	 * handlePermissionResult, so each must stay distinct and match its switch case.
	 */
	public static final int REQUEST_CAMERA = 0;
	public static final int REQUEST_LOCATION = 1;
	public static final int REQUEST_PHONE = 2;
	public static final int REQUEST_STORAGE = 3;

	public static void requestCameraPermission(RxCheckPermissionActivity activity) {
		String[] permissions = CAMERA_PERMISSIONS;

		if(PermissionUtils.hasSelfPermissions(activity, permissions)) {
			activity.onCameraGranted();
		} else {
			ActivityCompat.requestPermissions(activity, permissions, REQUEST_CAMERA);
		}
	}

	public static void requestLocationPermission(RxCheckPermissionActivity activity) {
		String[] permissions = LOCATION_PERMISSIONS;

		// Both coarse and fine location must be held; holding only one still triggers a system
		// request for both.
		if(PermissionUtils.hasSelfPermissions(activity, permissions)) {
			activity.onLocationGranted();
		} else {
			ActivityCompat.requestPermissions(activity, permissions, REQUEST_LOCATION);
		}
	}

	public static void requestPhonePermission(RxCheckPermissionActivity activity) {
		String[] permissions = PHONE_PERMISSIONS;

		if(PermissionUtils.hasSelfPermissions(activity, permissions)) {
			activity.onPhoneStateGranted();
		} else {
			ActivityCompat.requestPermissions(activity, permissions, REQUEST_PHONE);
		}
	}

	public static void requestStoragePermission(RxCheckPermissionActivity activity) {
		String[] permissions = STORAGE_PERMISSIONS;

		if(PermissionUtils.hasSelfPermissions(activity, permissions)) {
			activity.onStorageGranted();
		} else {
			ActivityCompat.requestPermissions(activity, permissions, REQUEST_STORAGE);
		}
	}

	public static void handlePermissionResult(RxCheckPermissionActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CAMERA:
				// verifyPermissions passes only when every grant result is granted, so for
				// location a single refused entry calls onLocationDenied.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.onCameraGranted();
				} else {
					activity.onCameraDenied();
				}
				break;
			case REQUEST_LOCATION:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.onLocationGranted();
				} else {
					activity.onLocationDenied();
				}
				break;
			case REQUEST_PHONE:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.onPhoneStateGranted();
				} else {
					activity.onPhoneStateDenied();
				}
				break;
			case REQUEST_STORAGE:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.onStorageGranted();
				} else {
					activity.onStorageDenied();
				}
				break;
			// An unknown request code is ignored and no callback runs.
			default:
				break;
		}
	}

}
