/*
 * Turns runtime permission requests for camera, location, phone state and storage into Observables
 * of PermissionState. Each requestX emits the lock object once and drops it when
 * RxCheckPermissionActivity.sRequesting is set. Otherwise it returns a PublishSubject kept in
 * subjects under the request code, and either reports an existing grant straight away or starts
 * RxCheckPermissionActivity with callback. Every result goes through callback and postResult to
 * the ApiClient handler, and deliverResult turns it into a PermissionState for the subject stored
 * under that code.
 */
package app.permission3;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxCheckPermissionActivity;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import app.net.ApiClient;

import permissions.dispatcher.PermissionUtils;

import app.util2.AppUtils;
import app.util2.Logger2;

public class RxPermissions {
	public static final String TAG = "RxPageFragment";

	//
	// start 相机
	//
	public static Observable<PermissionState> requestCamera() {
		// While another check is running, the filter drops the only item, so the returned
		// Observable completes without emitting any PermissionState.
		return Observable.just(lock)
				.filter(RxPermissions::checkCameraGate)
				.flatMap(RxPermissions::requestCameraInternal);
	}

	/**
	 * Returns true only when no permission request is in progress; the log line records which
	 * state was seen.
	 */
	public static boolean checkCameraGate(Object obj) throws Exception {
		if(RxCheckPermissionActivity.sRequesting) {
			Logger2.logDebug("RxCheckPermission", "正在检查权限");
		} else {
			Logger2.logDebug("RxCheckPermission", "权限检查空闲");
		}
		return !RxCheckPermissionActivity.sRequesting;
	}

	public static ObservableSource<PermissionState> requestCameraInternal(Object obj) throws Exception {
		// Reuses the subject already stored for this code, so overlapping camera requests share
		// one stream; a fresh one is created only after an earlier one completed and was removed.
		PublishSubject<PermissionState> subject = getSubject(RxCheckPermissionActivity.REQUEST_CAMERA);
		if (subject == null) {
			subject = PublishSubject.create();
			putSubject(RxCheckPermissionActivity.REQUEST_CAMERA, subject);
		}

		String[] requestPermission = new String[]{Manifest.permission.CAMERA};
		if (hasPermissions(requestPermission)) {
			// When the permission is already granted, this reports HAVE_PERMISSION with isCanceled
			// true, which makes deliverResult emit once and then complete and remove the subject.
			callback.onPermissionResult(RxCheckPermissionActivity.REQUEST_CAMERA, PermissionStatus.HAVE_PERMISSION, true);
		} else {
			Intent intent = new Intent(AppUtils.getAppContext(), RxCheckPermissionActivity.class);
			// The intent is built on the application context rather than an activity, and Android
			// requires FLAG_ACTIVITY_NEW_TASK for starting an activity from a non-activity
			// context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The request code travels with the intent, so the result passed to callback can be
			// matched to this code's subject.
			intent.putExtra("keyRequestCode", RxCheckPermissionActivity.REQUEST_CAMERA);
			intent.putExtra("keyRequestPermission", requestPermission);
			RxCheckPermissionActivity.start(intent, callback);
		}
		return subject;
	}
	//
	// end 相机
	//


	//
	// start 位置
	//
	public static Observable<PermissionState> requestLocation() {
		return Observable.just(lock)
				.filter(RxPermissions::checkLocationGate)
				.flatMap(RxPermissions::requestLocationInternal);
	}

	public static boolean checkLocationGate(Object obj) throws Exception {
		if(RxCheckPermissionActivity.sRequesting) {
			Logger2.logDebug("RxCheckPermission", "正在检查权限");
		} else {
			Logger2.logDebug("RxCheckPermission", "权限检查空闲");
		}
		return !RxCheckPermissionActivity.sRequesting;
	}

	public static ObservableSource<PermissionState> requestLocationInternal(Object obj) throws Exception {
		// Location keeps its own subject under REQUEST_LOCATION, so a camera result never reaches
		// a location subscriber.
		PublishSubject<PermissionState> subject = getSubject(RxCheckPermissionActivity.REQUEST_LOCATION);
		if (subject == null) {
			subject = PublishSubject.create();
			putSubject(RxCheckPermissionActivity.REQUEST_LOCATION, subject);
		}

		String[] requestPermission = new String[]{
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION};
		// Both coarse and fine must be granted for the system request to be skipped.
		if (hasLocationPermission()) {
			callback.onPermissionResult(RxCheckPermissionActivity.REQUEST_LOCATION, PermissionStatus.HAVE_PERMISSION, true);
		} else {
			Intent intent = new Intent(AppUtils.getAppContext(), RxCheckPermissionActivity.class);
			intent.putExtra("keyRequestCode", RxCheckPermissionActivity.REQUEST_LOCATION);
			intent.putExtra("keyRequestPermission", requestPermission);
			// On a fresh Intent, addFlags has the same effect as setFlags in the other request
			// methods.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			RxCheckPermissionActivity.start(intent, callback);
		}
		return subject;
	}

	// 是否已有位置权限，小米设备逐个检查
	public static boolean hasLocationPermission() {
		String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
		// equalsIgnoreCase matches the manufacturer regardless of letter case; each check compares
		// against PERMISSION_GRANTED, so one denial gives false.
		if("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
			int coarseResult = ContextCompat.checkSelfPermission(AppUtils.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
			int fineResult = ContextCompat.checkSelfPermission(AppUtils.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
			return coarseResult == PackageManager.PERMISSION_GRANTED && fineResult == PackageManager.PERMISSION_GRANTED;
		}
		return hasPermissions(permissions);
	}
	//
	// end 位置
	//


	//
	// start 电话
	//
	public static boolean hasPhonePermission() {
		String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
		return hasPermissions(permissions);
	}

	public static Observable<PermissionState> requestPhone() {
		return Observable.just(lock)
				.filter(RxPermissions::checkPhoneGate)
				.flatMap(RxPermissions::requestPhoneInternal);
	}

	public static boolean checkPhoneGate(Object obj) throws Exception {
		if(RxCheckPermissionActivity.sRequesting) {
			Logger2.logDebug("RxCheckPermission", "正在检查权限");
		} else {
			Logger2.logDebug("RxCheckPermission", "权限检查空闲");
		}
		return !RxCheckPermissionActivity.sRequesting;
	}

	public static ObservableSource<PermissionState> requestPhoneInternal(Object obj) throws Exception {
		PublishSubject<PermissionState> subject = getSubject(RxCheckPermissionActivity.REQUEST_PHONE_STATE);
		if (subject == null) {
			subject = PublishSubject.create();
			putSubject(RxCheckPermissionActivity.REQUEST_PHONE_STATE, subject);
		}

		String[] requestPermission = new String[]{Manifest.permission.READ_PHONE_STATE};
		if (hasPermissions(requestPermission)) {
			callback.onPermissionResult(RxCheckPermissionActivity.REQUEST_PHONE_STATE, PermissionStatus.HAVE_PERMISSION, true);
		} else {
			Intent intent = new Intent(AppUtils.getAppContext(), RxCheckPermissionActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("keyRequestCode", RxCheckPermissionActivity.REQUEST_PHONE_STATE);
			intent.putExtra("keyRequestPermission", requestPermission);
			RxCheckPermissionActivity.start(intent, callback);
		}
		return subject;
	}
	//
	// end 电话
	//


	//
	// start 存储
	//
	public static Observable<PermissionState> requestStorage() {
		return Observable.just(lock)
				.filter(RxPermissions::checkStorageGate)
				.flatMap(RxPermissions::requestStorageInternal);
	}

	public static boolean checkStorageGate(Object obj) throws Exception {
		if(RxCheckPermissionActivity.sRequesting) {
			Logger2.logDebug("RxCheckPermission", "正在检查权限");
		} else {
			Logger2.logDebug("RxCheckPermission", "权限检查空闲");
		}
		return !RxCheckPermissionActivity.sRequesting;
	}

	public static ObservableSource<PermissionState> requestStorageInternal(Object obj) throws Exception {
		PublishSubject<PermissionState> subject = getSubject(RxCheckPermissionActivity.REQUEST_STORAGE);
		if (subject == null) {
			subject = PublishSubject.create();
			putSubject(RxCheckPermissionActivity.REQUEST_STORAGE, subject);
		}

		String[] requestPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (hasPermissions(requestPermission)) {
			callback.onPermissionResult(RxCheckPermissionActivity.REQUEST_STORAGE, PermissionStatus.HAVE_PERMISSION, true);
		} else {
			Intent intent = new Intent(AppUtils.getAppContext(), RxCheckPermissionActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("keyRequestCode", RxCheckPermissionActivity.REQUEST_STORAGE);
			intent.putExtra("keyRequestPermission", requestPermission);
			RxCheckPermissionActivity.start(intent, callback);
		}
		return subject;
	}
	//
	// end 存储
	//


	//
	// start 存储（请求码 127）
	//
	public static Observable<PermissionState> requestStorageWithCode() {
		return Observable.just(lock)
				.filter(RxPermissions::checkStorageWithCodeGate)
				.flatMap(RxPermissions::requestStorageWithCodeInternal);
	}

	public static boolean checkStorageWithCodeGate(Object obj) throws Exception {
		if(RxCheckPermissionActivity.sRequesting) {
			Logger2.logDebug("RxCheckPermission", "正在检查权限");
		} else {
			Logger2.logDebug("RxCheckPermission", "权限检查空闲");
		}
		return !RxCheckPermissionActivity.sRequesting;
	}

	public static ObservableSource<PermissionState> requestStorageWithCodeInternal(Object obj) throws Exception {
		// Asks for the same permission as requestStorage but under REQUEST_FILE_READ, so its
		// subscribers get a separate subject and are not completed by a result under the storage
		// code.
		PublishSubject<PermissionState> subject = getSubject(RxCheckPermissionActivity.REQUEST_FILE_READ);
		if (subject == null) {
			subject = PublishSubject.create();
			putSubject(RxCheckPermissionActivity.REQUEST_FILE_READ, subject);
		}

		String[] requestPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (hasPermissions(requestPermission)) {
			callback.onPermissionResult(RxCheckPermissionActivity.REQUEST_FILE_READ, PermissionStatus.HAVE_PERMISSION, true);
		} else {
			Intent intent = new Intent(AppUtils.getAppContext(), RxCheckPermissionActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("keyRequestCode", RxCheckPermissionActivity.REQUEST_FILE_READ);
			intent.putExtra("keyRequestPermission", requestPermission);
			RxCheckPermissionActivity.start(intent, callback);
		}
		return subject;
	}
	//
	// end 存储（请求码 127）
	//


	public static final Object lock = new Object();

	/**
	 * Shared by every request path, whether the result is reported inline or by
	 * RxCheckPermissionActivity.
	 */
	public static final PermissionCallback callback =  (requestCode, status, isCanceled) -> {
		RxPermissions.postResult(requestCode, status, isCanceled);
	};

	/**
	 * Maps each request code to its pending subject; an entry stays until a result with isCanceled
	 * true removes it.
	 */
	public static final ArrayMap<Integer, PublishSubject<PermissionState>> subjects = new ArrayMap<>();

	public static void postResult(int requestCode, PermissionStatus status, boolean isCanceled) {
		// Posting to the ApiClient handler instead of emitting inline matters for the
		// already-granted path. There the callback fires before requestXInternal returns its
		// subject, and a PublishSubject only delivers to observers that have already subscribed,
		// which flatMap does once the subject is returned.
		ApiClient.getInstance().getHandler().post(() -> deliverResult(requestCode, status, isCanceled));
	}

	public static void deliverResult(int requestCode, PermissionStatus status, boolean isCanceled) {
		PublishSubject<PermissionState> subject = subjects.get(requestCode);
		if (subject != null) {
			PermissionState state = new PermissionState();
			// granted is true only for HAVE_PERMISSION, and every other status counts as not
			// granted; the message is the status serialised to JSON by Gson.
			state.setGranted(status == PermissionStatus.HAVE_PERMISSION);
			state.setMessage(new Gson().toJson(status));
			subject.onNext(state);
			// A result with isCanceled false leaves the subject open for further results. A result
			// with isCanceled true completes it and clears the entry, so the next request starts
			// with a new subject.
			if (isCanceled) {
				subject.onComplete();
				subjects.remove(requestCode);
			}
		} else {
			// No subject for this code means the result arrived after completion or was never
			// requested; it is logged and dropped.
			Logger2.logWarn(TAG, "沒找打缓存的PublishSubject");
		}
	}

	// 是否已有权限
	public static boolean hasPermissions(String[] permissions) {
		// Checks all listed permissions against the application context and is true only when
		// every one is held.
		return PermissionUtils.hasSelfPermissions(AppUtils.getAppContext(), permissions);
	}

	public static void putSubject(int requestCode, @NonNull PublishSubject<PermissionState> subject) {
		subjects.put(requestCode, subject);
	}

	public static PublishSubject<PermissionState> getSubject(int requestCode) {
		return subjects.get(requestCode);
	}

}
