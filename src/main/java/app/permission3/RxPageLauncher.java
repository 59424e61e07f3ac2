/*
 * Opens pages hosted by RxPageActivity and turns each page's activity result into an RxJava
 * Observable. Each open method pairs a fixed request code with an action code, keeps a
 * PublishSubject for that request code in the shared static pendingSubjects map, starts
 * RxPageActivity with both codes and any extras, and returns the subject. When a page finishes,
 * the shared resultListener passes the result through onActivityResult to dispatchResult.
 * dispatchResult posts to a handler, removes the subject, emits one PermissionState and completes.
 * The camera and photo methods first ask for a permission through RxPermissions and start the page
 * only when it is granted; otherwise failPending completes the subject with granted false.
 */
package app.permission3;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.net.ApiClient;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.Logger2;

import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPageActivity;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.functions.Function;

/**
 * Every field and method is static, so all callers in the process share one map of pending
 * subjects and one result listener.
 */
public class RxPageLauncher {

    /**
     * Tag for the warning dispatchResult logs when no subject is stored for a returned request
     * code.
     */
    public static final String TAG = "RxPageFragment";

    /**
     * Request codes serve as the pendingSubjects key and as the "keyRequestCode" extra.
     * dispatchResult matches the returned code against them, and 110 and 116 get their own message
     * rules there. The photo methods use the literal 1002 rather than one of these constants.
     */
    public static final int REQUEST_CODE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_106 = 106;
    public static final int REQUEST_CODE_107 = 107;
    public static final int REQUEST_CODE_108 = 108;
    public static final int REQUEST_CODE_109 = 109;
    public static final int REQUEST_CODE_110 = 110;
    public static final int REQUEST_CODE_111 = 111;
    public static final int REQUEST_CODE_112 = 112;
    public static final int REQUEST_CODE_113 = 113;
    public static final int REQUEST_CODE_114 = 114;
    public static final int REQUEST_CODE_115 = 115;
    public static final int REQUEST_CODE_116 = 116;
    public static final int REQUEST_CODE_117 = 117;
    /**
     * Action codes travel only in the "keyAction" extra and are never used as map keys here. One
     * request code can therefore carry several actions, as 1002 does with 11, 13 and 19.
     */
    public static final int ACTION_CODE_1 = 1;
    public static final int ACTION_CODE_2 = 2;
    public static final int ACTION_CODE_3 = 3;
    /**
     * Sent by openSetPassword. ACTION_THIRD_LOGIN_CODE on the next line is sent by openThirdLogin.
     */
    public static final int ACTION_SET_PASSWORD_CODE = 4;
    public static final int ACTION_THIRD_LOGIN_CODE = 5;
    public static final int ACTION_CODE_6 = 6;
    public static final int ACTION_CODE_7 = 7;
    public static final int ACTION_CODE_8 = 8;
    public static final int ACTION_CODE_9 = 9;
    public static final int ACTION_CODE_10 = 10;
    public static final int ACTION_CODE_11 = 11;
    /**
     * Sent only by openPhotoSelectWithAction, when crop is false.
     */
    public static final int ACTION_CODE_19 = 19;
    public static final int ACTION_CODE_12 = 12;
    public static final int ACTION_CODE_13 = 13;
    public static final int ACTION_CODE_14 = 14;
    public static final int ACTION_CODE_15 = 15;
    public static final int ACTION_CODE_16 = 16;
    public static final int ACTION_CODE_17 = 17;
    public static final int ACTION_CODE_18 = 18;
    public static final int ACTION_CODE_20 = 20;
    public static final int ACTION_CODE_22 = 22;

    /**
     * This map goes from request code to the subject awaiting that page's result. It holds one
     * entry per code, so calls that overlap on a code share a subject. An entry is removed when a
     * result for its code is dispatched, or when the permission its page needs is not granted.
     */
    public static ArrayMap<Integer, PublishSubject<PermissionState>> pendingSubjects = new ArrayMap<>();
    /**
     * Emitted once by Observable.just in each deferred open method, so that flatMap runs its
     * launch code at subscribe time. apply ignores the value.
     */
    public static final Object lock = new Object();
    /**
     * One callback instance is handed to every launch and holds no per-request state. The returned
     * request code alone selects the subject in dispatchResult.
     */
    public static ActivityResultCallback resultListener = new ActivityResultCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Forwards to the static onActivityResult, which passes the result straight to
            // dispatchResult.
            RxPageLauncher.onActivityResult(requestCode, resultCode, data);
        }
    };
    /**
     * dispatchResult uses this as the message for request code 116 while external storage is
     * mounted. This class only reads it, so it must hold the path before that result is
     * dispatched; otherwise the message is whatever value it last had, or null if it was never
     * set.
     */
    public static String recordPath;
    /**
     * Used the same way as recordPath, but for request code 110: it becomes the message of the
     * camera result.
     */
    public static String cameraPath;

    /**
     * Launches ACTION_CODE_20 under request code 117 with no extras. Because the launch sits
     * inside flatMap, nothing happens until subscription, and each new subscription starts the
     * page again.
     */
    public static Observable<PermissionState> openSetInvite() {
        // just followed by flatMap defers the work: apply runs once per subscriber. The returned
        // observable then mirrors the subject, emitting one PermissionState and completing when
        // dispatchResult handles code 117.
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        // An existing subject is reused, so a second call made before the first
                        // page returns shares it. Example: two calls for 117 start two pages. The
                        // first result removes the entry and completes the shared subject for both
                        // subscribers; the second result finds no entry and only logs a warning.
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_117);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_117, subject);
                        }
                        // The intent is built against the application context rather than an
                        // Activity. Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from
                        // such a context.
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_117);
                        intent.putExtra("keyAction", ACTION_CODE_20);
                        // dispatchResult looks up the subject by the request code it receives, so
                        // that code must be 117 for this subscriber to get the result.
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        // flatMap subscribes to the subject as soon as apply returns, which is
                        // before the page can finish, so the single PermissionState is not missed.
                        return subject;
                    }
                });
    }

    /**
     * This sends ACTION_SET_PASSWORD_CODE under request code 103, with the code carried in the
     * "keyCode" extra.
     */
    public static Observable<PermissionState> openSetPassword(String phone, String code) {
        // phone goes in "keyPhone". Because 103 takes the default branch in dispatchResult, the
        // result message is the page's "intent_forresult_info" string.
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_103);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_103, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_103);
                        intent.putExtra("keyAction", ACTION_SET_PASSWORD_CODE);
                        intent.putExtra("keyPhone", phone);
                        intent.putExtra("keyCode", code);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());

                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_6 under request code 105 with no extras. The result message, if the page
     * returns data, is its "intent_forresult_info" string.
     */
    public static Observable<PermissionState> openChangeNickname() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_105);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_105, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_105);
                        intent.putExtra("keyAction", ACTION_CODE_6);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_8 under 107. openChangePhoneTip uses 106, so these two pages keep
     * separate subjects and can be pending at the same time.
     */
    public static Observable<PermissionState> openChangePhone() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_107);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_107, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_107);
                        intent.putExtra("keyAction", ACTION_CODE_8);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_7 under 106 with no extras. The outcome arrives as granted, true only for
     * RESULT_OK, plus the page's string message.
     */
    public static Observable<PermissionState> openChangePhoneTip() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_106);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_106, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_106);
                        intent.putExtra("keyAction", ACTION_CODE_7);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());

                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_2 under 101, with phone in "keyPhone" and the boolean in "isLockPhone".
     * That key has no "key" prefix, so the page has to read that exact name.
     */
    public static Observable<PermissionState> openVerifyPhone(String phone, boolean isLockPhone) {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_101);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_101, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_101);
                        intent.putExtra("keyAction", ACTION_CODE_2);
                        intent.putExtra("keyPhone", phone);
                        intent.putExtra("isLockPhone", isLockPhone);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_14 under 111 with no extras. Any value the page returns comes back as the
     * plain message string.
     */
    public static Observable<PermissionState> openCitySelect() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_111);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_111, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_111);
                        intent.putExtra("keyAction", ACTION_CODE_14);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_3 under 102 with phone in "keyPhone". A null phone is still put, and
     * getStringExtra reads it back as null.
     */
    public static Observable<PermissionState> openForgetPassword(String phone) {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_102);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_102, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_102);
                        intent.putExtra("keyAction", ACTION_CODE_3);
                        intent.putExtra("keyPhone", phone);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_THIRD_LOGIN_CODE under 104. accessToken is put as a String in "keyAccessToken"
     * and third_type as an int in "keyThirdType", so the page must read the latter with
     * getIntExtra.
     */
    public static Observable<PermissionState> openThirdLogin(String accessToken, int third_type) {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_104);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_104, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_104);
                        intent.putExtra("keyAction", ACTION_THIRD_LOGIN_CODE);
                        intent.putExtra("keyAccessToken", accessToken);
                        intent.putExtra("keyThirdType", third_type);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_15 under 112, with informationType in "keyInformationType". The reply
     * uses the default string message branch of dispatchResult.
     */
    public static Observable<PermissionState> openInformationType(String informationType) {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_112);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_112, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_112);
                        intent.putExtra("keyAction", ACTION_CODE_15);
                        intent.putExtra("keyInformationType", informationType);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });

    }


    /**
     * Starts ACTION_CODE_1 under 100 with no extras. granted is true only when the page finishes
     * with RESULT_OK; a cancel or any other result code gives false.
     */
    public static Observable<PermissionState> openLogin() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_100);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_100, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_100);
                        intent.putExtra("keyAction", ACTION_CODE_1);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }


    /**
     * The subject is registered before the camera permission is asked. The page starts only when
     * the status is HAVE_PERMISSION. For any other status the entry is removed and a state with
     * granted false is emitted. On an error nothing is emitted and the entry stays under 110, so
     * the next call reuses that subject.
     */
    public static Observable<PermissionState> openCameraPermission() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_110);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_110, subject);
                        }
                        // This inner subscription is not linked to the returned observable.
                        // Disposing the caller's subscription therefore cancels neither the
                        // permission request nor the page launch that may follow it.
                        RxPermissions.requestCamera()
                                .map(new Function<PermissionState, PermissionStatus>() {
                                    @Override
                                    public PermissionStatus apply(PermissionState result) throws Exception {
                                        // The permission result carries its status as JSON in its
                                        // message, and Gson parses it into the PermissionStatus
                                        // enum. A null message makes fromJson return null, which
                                        // RxJava 2's map turns into an error, so onNext does not
                                        // run.
                                        Gson gson = new Gson();
                                        return gson.fromJson(result.getMessage(), PermissionStatus.class);
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseErrorObserver<PermissionStatus>() {

                                    @Override
                                    public void onNext(PermissionStatus result) {
                                        // Only HAVE_PERMISSION launches the page. Every other
                                        // status value goes to failPending, which removes the
                                        // entry and emits the denial.
                                        if (result == PermissionStatus.HAVE_PERMISSION) { //有权限
                                            Logger2.logDebug("PersonalInformationActivity", "有相机权限");
                                            Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("keyRequestCode", REQUEST_CODE_110);
                                            // dispatchResult ignores the data returned for 110. It
                                            // sets the message to cameraPath, and only while
                                            // external storage is mounted.
                                            intent.putExtra("keyAction", ACTION_CODE_12);
                                            RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                                        } else {
                                            failPending(REQUEST_CODE_110);
                                        }
                                    }

                                });
                        // The subject is returned before the permission answer arrives. The
                        // caller's observable stays open until a page result or failPending
                        // completes it.
                        return subject;
                    }
                });

    }

    /**
     * Unlike the other open methods, this one acts on the call itself rather than on subscription.
     * It registers the subject under 116 and starts ACTION_CODE_22 before returning, and a later
     * subscribe does not start the page again. It calls getPendingSubject and putPendingSubject
     * directly; the other methods reach the same map through findPendingSubject and
     * registerPendingSubject.
     */
    public static Observable<PermissionState> openPage116() {
        PublishSubject<PermissionState> subject = getPendingSubject(REQUEST_CODE_116);
        if (subject == null) {
            subject = PublishSubject.create();
            putPendingSubject(REQUEST_CODE_116, subject);
        }
        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyRequestCode", REQUEST_CODE_116);
        intent.putExtra("keyAction", ACTION_CODE_22);
        RxPageActivity.startWithCallback(intent, resultListener);
        // The caller must subscribe before the page finishes, because a PublishSubject does not
        // replay: a later subscriber sees nothing for this launch. The message is recordPath while
        // external storage is mounted.
        return subject;
    }

    /**
     * securityCode travels in the "keyCode" extra, and the result comes back under 113.
     */
    public static Observable<PermissionState> openRefundAccount(String securityCode) {
        // Starts ACTION_CODE_16 with no permission step. RESULT_OK gives granted true, and the
        // page's "intent_forresult_info" string becomes the message.
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_113);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_113, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_113);
                        intent.putExtra("keyAction", ACTION_CODE_16);
                        intent.putExtra("keyCode", securityCode);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }

    /**
     * refundAccount travels under "keyRefundAccount" and refundAccountLogo under "keyRefundAccountLogo". The
     * page reads them by those keys.
     */
    public static Observable<PermissionState> openRefundAccountRemove(int refundAccountType, String refundAccount, String refundAccountLogo) {
        // Starts ACTION_CODE_18 under 115. refundAccountType is put as an int in
        // "keyRefundAccountType", next to the two string extras.
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_115);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_115, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_115);
                        intent.putExtra("keyAction", ACTION_CODE_18);
                        intent.putExtra("keyRefundAccountType", refundAccountType);
                        intent.putExtra("keyRefundAccount", refundAccount);
                        intent.putExtra("keyRefundAccountLogo", refundAccountLogo);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());

                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_17 under 114 with no extras. Its code differs from openRefundAccount's
     * 113 and openRefundAccountRemove's 115, so all three can be pending together without sharing
     * a subject.
     */
    public static Observable<PermissionState> openRefundAccountVerification() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_114);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_114, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_114);
                        intent.putExtra("keyAction", ACTION_CODE_17);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());

                        return subject;
                    }
                });
    }


    /**
     * Starts ACTION_CODE_9 under 108 with no extras. openSelectPosition uses 109, so a pending
     * search and a pending selection do not share a subject.
     */
    public static Observable<PermissionState> openSearchPosition() {
            return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_108);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_108, subject);
                        }
                            Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("keyRequestCode", REQUEST_CODE_108);
                            intent.putExtra("keyAction", ACTION_CODE_9);
                            RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                        return subject;
                    }
                });
    }


    /**
     * 获取相册照片
     */
    public static Observable<PermissionState> openPhotoSelect(int photosize) {
        // The literal 1002 serves both as the map key and as "keyRequestCode", and dispatchResult
        // treats that code as a photo list result. openPhotoSelectWithAction uses the same code,
        // so calling both before a result arrives makes them share one subject and one answer.
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(1002);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(1002, subject);
                        }
                        // The subject is registered before storage permission is asked. Without
                        // HAVE_PERMISSION the page never starts and a state with granted false is
                        // emitted.
                        RxPermissions.requestStorage()
                                .map(new Function<PermissionState, PermissionStatus>() {
                                    @Override
                                    public PermissionStatus apply(PermissionState result) throws Exception {
                                        Gson gson = new Gson();
                                        // Parses the storage request's JSON status into
                                        // PermissionStatus exactly as the camera flow does. A null
                                        // message ends in an error rather than onNext.
                                        return gson.fromJson(result.getMessage(), PermissionStatus.class);
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseErrorObserver<PermissionStatus>() {

                                    @Override
                                    public void onNext(PermissionStatus result) {
                                        if (result == PermissionStatus.HAVE_PERMISSION) { //有权限
                                            Logger2.logDebug("PersonalInformationActivity", "有相机权限");
                                            Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("keyRequestCode", 1002);
                                            intent.putExtra("keyAction", ACTION_CODE_13);
                                            // photosize goes in "keySelectPhotoMaxsize" as an int.
                                            // The result message is the "select_result" list
                                            // encoded as a JSON array, for example
                                            // ["a.jpg","b.jpg"] for two picks.
                                            intent.putExtra("keySelectPhotoMaxsize", photosize);
                                            RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                                        } else {
                                            failPending(1002);
                                        }
                                    }

                                });
                        // Returned at once. It completes only after a page result for 1002 or
                        // after a storage denial.
                        return subject;
                    }
                });
    }

    /**
     * crop picks ACTION_CODE_11, otherwise ACTION_CODE_19. Both answer under 1002, so the
     * result message is always the JSON list form.
     */
    public static Observable<PermissionState> openPhotoSelectWithAction(boolean crop) {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(1002);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(1002, subject);
                        }
                        // As in openPhotoSelect, a denied storage request emits granted false, and
                        // a failed one leaves the subject registered and silent.
                        RxPermissions.requestStorage()
                                .map(new Function<PermissionState, PermissionStatus>() {
                                    @Override
                                    public PermissionStatus apply(PermissionState result) throws Exception {
                                        Gson gson = new Gson();
                                        return gson.fromJson(result.getMessage(), PermissionStatus.class);
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseErrorObserver<PermissionStatus>() {

                                    @Override
                                    public void onNext(PermissionStatus result) {
                                        if (result == PermissionStatus.HAVE_PERMISSION) { //有权限
                                            Logger2.logDebug("PersonalInformationActivity", "有相机权限");
                                            Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("keyRequestCode", 1002);
                                            // Unlike openPhotoSelect, no "keySelectPhotoMaxsize"
                                            // extra is added, so only the action code tells the
                                            // two flows apart.
                                            intent.putExtra("keyAction", crop ? ACTION_CODE_11 : ACTION_CODE_19);
                                            RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());
                                        } else {
                                            failPending(1002);
                                        }
                                    }

                                });
                        return subject;
                    }
                });
    }

    /**
     * Starts ACTION_CODE_10 under 109 with no extras. The result is the page's string extra, read
     * in the default dispatch branch.
     */
    public static Observable<PermissionState> openSelectPosition() {
        return Observable.just(lock)
                .flatMap(new Function<Object, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(Object o) throws Exception {
                        PublishSubject<PermissionState> subject = findPendingSubject(REQUEST_CODE_109);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            registerPendingSubject(REQUEST_CODE_109, subject);
                        }
                        Intent intent = new Intent(AppUtils.getAppContext(), RxPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("keyRequestCode", REQUEST_CODE_109);
                        intent.putExtra("keyAction", ACTION_CODE_10);
                        RxPageActivity.startWithCallback(intent, RxPageLauncher.getResultListener());


                        return subject;
                    }
                });
    }


    /**
     * Replaces any subject already stored for the code and returns the one it replaced, or null if
     * there was none. A replaced subject can no longer be reached by dispatchResult, so this class
     * never completes it. The int key is boxed to Integer.
     */
    public static PublishSubject<PermissionState> putPendingSubject(@NonNull int requestCode, @NonNull PublishSubject<PermissionState> publishSubject) {
        return pendingSubjects.put(requestCode, publishSubject);
    }


    /**
     * Alias for getPendingSubject with a raw return type. It returns null when no page is pending
     * for the code, and the open methods use that null to decide whether to create a new subject.
     */
    public static PublishSubject findPendingSubject(final int requestCode) {
        return getPendingSubject(requestCode);
    }

    /**
     * Alias for putPendingSubject with raw types. It returns the subject previously stored for the
     * code, if any.
     */
    public static PublishSubject registerPendingSubject(final int requestCode, PublishSubject subject) {
        return putPendingSubject(requestCode, subject);
    }

    /**
     * Returns the single shared resultListener that every launch passes to RxPageActivity.
     */
    public static ActivityResultCallback getResultListener() {
        return resultListener;
    }

    /**
     * Returns the live map field itself, so removals made through it, as dispatchResult makes,
     * change the state every open method sees.
     */
    public static ArrayMap getPendingSubjects() {
        return pendingSubjects;
    }

    /**
     * Entry point used by resultListener. It only forwards to dispatchResult, which does the
     * actual work later on a handler.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        RxPageLauncher.dispatchResult(requestCode, resultCode, data);
    }


    /**
     * This is true while a page for this code is awaiting its result, until the entry is removed.
     */
    public static boolean hasPendingSubject(@NonNull int requestCode) {
        // The int is boxed to Integer for the lookup, which matches how putPendingSubject stores
        // keys.
        return pendingSubjects.containsKey(requestCode);
    }

    /**
     * Returns null when the code has no entry.
     */
    public static PublishSubject<PermissionState> getPendingSubject(@NonNull int requestCode) {
        return pendingSubjects.get(requestCode);
    }

    /**
     * Finishes a pending request as denied. If a subject was stored, it emits a PermissionState
     * with granted false and no message set, then completes it. With no entry for the code,
     * nothing is emitted.
     */
    private static void failPending(int requestCode) {
        PublishSubject<PermissionState> subject = getPendingSubject(requestCode);
        // The entry is removed before emitting. A subscriber that reacts to the denial by calling
        // the same open method again therefore gets a fresh subject rather than this one, which is
        // about to complete.
        pendingSubjects.remove(requestCode);
        if (subject != null) {
            PermissionState state = new PermissionState();
            state.setGranted(false);
            subject.onNext(state);
            subject.onComplete();
        }
    }

    // 通过 Handler 把页面结果交给该请求码对应的 PublishSubject，然后移除缓存
    public static void dispatchResult(final int requestCode, final int resultCode, final Intent data) {
        // The work is posted rather than run inline, so emission happens later, on the thread of
        // the handler that ApiClient supplies, and not on the caller's stack.
        ApiClient.getInstance().getHandler().post(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          // The cast is needed because getPendingSubjects
                                                          // returns a raw map. The lookup uses only the
                                                          // returned request code.
                                                          PublishSubject<PermissionState> publishSubject = (PublishSubject<PermissionState>) RxPageLauncher.getPendingSubjects().get(requestCode);
                                                          // No entry means the request was already answered,
                                                          // denied through failPending, or never registered,
                                                          // and the result is dropped with a warning. Example:
                                                          // a second page launched under a shared code returns
                                                          // after the first result already removed the entry.
                                                          if (publishSubject == null) {
                                                              Logger2.logWarn(TAG, "沒找到缓存的PublishSubject");
                                                              return;
                                                          }
                                                          // The entry is removed before emitting. A subscriber
                                                          // that opens the same page again from onNext then
                                                          // registers a new subject instead of reusing this
                                                          // one.
                                                          RxPageLauncher.getPendingSubjects().remove(requestCode);

                                                          // granted follows the page's result code: RESULT_OK
                                                          // (-1) gives true, while RESULT_CANCELED (0) or any
                                                          // custom code gives false. The message depends on
                                                          // the request code in the branches below.
                                                          PermissionState permissionState = new PermissionState();

                                                          // 回调值
                                                          permissionState.setGranted(resultCode == Activity.RESULT_OK);
                                                          //跳转相册选择时需要数据类型和原来的不一样
                                                          if (requestCode == 1002) {
                                                              // With no data intent, the message for 1002 is left
                                                              // unset, while granted still follows the result
                                                              // code.
                                                              if (data != null) {
                                                                  // A data intent without the "select_result" extra
                                                                  // gives a null list, and Gson serializes that as the
                                                                  // string "null". A two-path list becomes a
                                                                  // two-element JSON array string.
                                                                  ArrayList<String> list = data.getStringArrayListExtra("select_result");
                                                                  permissionState.setMessage(new Gson().toJson(list));
                                                              }
                                                          } else if (requestCode == REQUEST_CODE_110) {
                                                              // For 110 the returned data is ignored. The message
                                                              // is cameraPath only while external storage reports
                                                              // MEDIA_MOUNTED; otherwise it stays unset.
                                                              if (Environment.getExternalStorageState()
                                                                      .equals(Environment.MEDIA_MOUNTED)) {
                                                                  permissionState.setMessage(cameraPath);
                                                              }
                                                          } else if (requestCode == REQUEST_CODE_116) {
                                                              // Same rule as for 110, but for 116 and using
                                                              // recordPath.
                                                              if (Environment.getExternalStorageState()
                                                                      .equals(Environment.MEDIA_MOUNTED)) {
                                                                  permissionState.setMessage(recordPath);
                                                              }
                                                          } else {
                                                              // Every other code reads the page's
                                                              // "intent_forresult_info" string. A data intent
                                                              // without that extra gives a null message.
                                                              if (data != null) {
                                                                  permissionState.setMessage(data.getStringExtra("intent_forresult_info"));
                                                              }
                                                          }
                                                          // Exactly one value and then completion, so each
                                                          // launch resolves its caller's observable once.
                                                          // Every subscriber sharing the subject receives this
                                                          // same state.
                                                          publishSubject.onNext(permissionState);
                                                          publishSubject.onComplete();

                                                      }
                                                  }
        );
    }

}
