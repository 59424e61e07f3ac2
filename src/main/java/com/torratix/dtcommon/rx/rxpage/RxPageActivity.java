/*
 * A portrait activity that launches one screen for a result and hands back whatever comes back. A
 * caller stores a callback with startWithCallback and sends an intent with an action code and
 * extras. onCreate reads the extras and, if a callback is set, opens the matching route, image
 * selector or camera for a result. onActivityResult passes the raw result to the static
 * requestCallback and finishes. The static requestCallback, and RxPageLauncher.cameraPath written
 * by openCamera, are the state shared with callers.
 */
package com.torratix.dtcommon.rx.rxpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.utils.GlideLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;

import app.analytics.RouteNavigator;

import app.core.AppManager;

import app.permission3.ActivityResultCallback;
import app.permission3.RxPageLauncher;

import app.util2.AppUtils;
import app.util2.Logger2;

public class RxPageActivity extends AppCompatActivity {

    /**
     * Each KEY_ constant and IS_LOCK_PHONE names an intent extra that onCreate reads; the caller
     * puts these on the intent given to startWithCallback.
     */
    public static final String KEY_REQUEST_CODE = "keyRequestCode";
    public static final String KEY_ACTION = "keyAction";
    public static final String KEY_PHONE = "keyPhone";
    public static final String KEY_CODE = "keyCode";
    public static final String KEY_ACCESS_TOKEN = "keyAccessToken";
    public static final String KEY_THIRD_TYPE = "keyThirdType";
    public static final String IS_LOCK_PHONE = "isLockPhone";
    public static final String KEY_SELECT_PHOTO_MAX_SIZE = "keySelectPhotoMaxsize";
    public static final String KEY_INFORMATION_TYPE = "keyInformationType";
    public static final String KEY_REFUND_ACCOUNT_TYPE = "keyRefundAccountType";
    public static final String KEY_REFUND_ACCOUNT = "keyRefundAccount";
    public static final String KEY_REFUND_ACCOUNT_LOGO = "keyRefundAccountLogo";
    /**
     * 请求回调
     */
    public static ActivityResultCallback requestCallback;

    /**
     * 启动
     *
     * @param intent          intent
     * @param resultCallback  result callback
     */
    public static void startWithCallback(Intent intent, ActivityResultCallback resultCallback) {
        // This must be set before startActivity, because onCreate of the new instance finishes at
        // once when the field is null. The field is static, so a second call replaces the callback
        // of any instance still waiting for a result.
        requestCallback = resultCallback;
        // The activity is started from the application context, not from an activity, so the
        // caller's intent needs FLAG_ACTIVITY_NEW_TASK on most platform versions.
        Context context = AppUtils.getAppContext();
        context.startActivity(intent);
    }

    /**
     * 选择多张图片
     */
    public void openMultiSelector(int maxSize) {
        // Opens a multi-select picker capped at maxSize images; maxSize is 0 when the extra is
        // absent. No requestCode is passed here, so the result reaches onActivityResult with the
        // request code ImageSelector itself uses.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.C000000))
                .titleBgColor(getResources().getColor(R.color.C000000))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(maxSize)
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);
    }

    /**
     * 选择裁剪图片
     */
    public void openCropSelector() {
        // Same styling as the multi-select picker, but for one image that the picker crops before
        // returning; the request code is again the one ImageSelector chooses.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.C000000))
                .titleBgColor(getResources().getColor(R.color.C000000))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .crop()
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);
    }

    /**
     * 选择单张图片
     */
    public void openSingleSelector() {
        // Single image with no crop step; otherwise it is set up like openCropSelector.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.C000000))
                .titleBgColor(getResources().getColor(R.color.C000000))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);
    }

    /**
     * 启动相机
     */
    public void openCamera(int requestCode) {
        // If the storage state is anything but mounted, only a toast is shown and no camera
        // activity is started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String filename = System.currentTimeMillis() + ".jpg";
            // The photo goes to a new file in the app cache directory, named with the current time
            // in milliseconds.
            File file = new File(getCacheDir(), filename);
            // The path is stored statically so the callback can find the photo. With EXTRA_OUTPUT
            // set, the camera writes to that URI, and the returned intent often carries no image.
            RxPageLauncher.cameraPath = file.getAbsolutePath();
            Uri imageUri;
            // Up to API 23 a plain file URI is passed. From API 24, exposing a file URI to another
            // app throws, so a FileProvider content URI is used and read access is granted to the
            // receiving app.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(file);
            } else {
                imageUri = FileProvider.getUriForFile(AppUtils
                        .getAppContext(), AppUtils.getFileProviderAuthority(), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, requestCode);
        } else {
            AppUtils.showToastMessage("SD卡不可用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unfiltered; the callback has to tell the cases apart by
        // requestCode and resultCode.
        if (requestCallback != null) {
            Logger2.logWarn("RxPageFragment", "mRequestCallback-->" + requestCallback);
            requestCallback.onActivityResult(requestCode, resultCode, data);
        }
        // Finishes whether or not a callback ran, so each instance handles exactly one result and
        // then closes.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().setTransparentStatusBar(RxPageActivity.this);
        Intent intent = getIntent();
        // Missing extras come back as 0, false or null. For example, an intent with no KEY_ACTION
        // gives action 0, which matches no branch below.
        int requestCode = intent.getIntExtra(KEY_REQUEST_CODE, 0);
        int action = intent.getIntExtra(KEY_ACTION, 0);
        int maxSize = intent.getIntExtra(KEY_SELECT_PHOTO_MAX_SIZE, 0);
        String phone = intent.getStringExtra(KEY_PHONE);
        String code = intent.getStringExtra(KEY_CODE);
        String accessToken = intent.getStringExtra(KEY_ACCESS_TOKEN);
        int thirdType = intent.getIntExtra(KEY_THIRD_TYPE, 0);
        boolean isLockPhone = intent.getBooleanExtra(IS_LOCK_PHONE, false);
        String informationType = intent.getStringExtra(KEY_INFORMATION_TYPE);
        int refundAccountType = intent.getIntExtra(KEY_REFUND_ACCOUNT_TYPE, 0);
        String refundAccount = intent.getStringExtra(KEY_REFUND_ACCOUNT);
        String refundAccountLogo = intent.getStringExtra(KEY_REFUND_ACCOUNT_LOGO);

        // Without a callback no result could be delivered, so in that case the activity finishes
        // instead of opening anything.
        if (requestCallback != null) {
            if (action == 1) {
                openLogin(requestCode);
            } else if (action == 20) {
                openSetInvite(requestCode);
            } else if (action == 2) {
                // A null or empty phone becomes "", so the routes for actions 2, 3 and the
                // set-password code never get null for it.
                openVerifyPhone(requestCode, TextUtils.isEmpty(phone) ? "" : phone, isLockPhone);
            } else if (action == 3) {
                openForgetPassword(requestCode, TextUtils.isEmpty(phone) ? "" : phone);
            } else if (action == RxPageLauncher.ACTION_SET_PASSWORD_CODE) {
                // Unlike phone, code is passed as it is and may be null.
                openSetPassword(requestCode, TextUtils.isEmpty(phone) ? "" : phone, code);
            } else if (action == RxPageLauncher.ACTION_THIRD_LOGIN_CODE) {
                // A null or empty accessToken is replaced by ""; thirdType is 0 when absent.
                openPhoneVerify(requestCode, TextUtils.isEmpty(accessToken) ? "" : accessToken, thirdType);
            } else if (action == 6) {
                openChangeNickname(requestCode);
            } else if (action == 7) {
                openChangePhoneTip(requestCode);
            } else if (action == 8) {
                openChangePhone(requestCode);
            } else if (action == 9) {
                openSearchPosition(requestCode);
            } else if (action == 10) {
                openSelectPosition(requestCode);
            } else if (action == 11) {
                // Actions 11, 19 and 13 open the image selector and ignore requestCode; action 12
                // below opens the camera and does use it.
                openCropSelector();
            } else if (action == 19) {
                openSingleSelector();
            } else if (action == 12) {
                openCamera(requestCode);
            } else if (action == 13) {
                openMultiSelector(maxSize);
            } else if (action == 14) {
                openCitySelect(requestCode);
            } else if (action == 15) {
                openInformation(requestCode, informationType);
            } else if (action == 16) {
                // The KEY_CODE extra is passed into openRefundAccount's parameter named city.
                openRefundAccount(requestCode, code);
            } else if (action == 17) {
                openRefundAccountVerification(requestCode);
            } else if (action == 18) {
                // Passed in the order openRefundAccountRemove expects: the three account extras
                // first, then requestCode.
                openRefundAccountRemove(refundAccountType, refundAccount, refundAccountLogo, requestCode);
            }
        } else {
            finish();
        }
    }

    /**
     * Each open* method below starts one route for a result with this activity as host, so its
     * result comes back through onActivityResult above.
     */
    public void openChangeNickname(int requestCode) {
        RouteNavigator.openChangeNicknameForResult(this, requestCode);
    }

    public void openChangePhone(int requestCode) {
        RouteNavigator.openChangePhoneForResult(this, requestCode);
    }

    public void openChangePhoneTip(int requestCode) {
        RouteNavigator.openChangePhoneTipForResult(this, requestCode);
    }

    public void openVerifyPhone(int requestCode, String phone, boolean isLockPhone) {
        // The phone check goes through the change-password route, with phone and the lock flag
        // passed on.
        RouteNavigator.openChangePwdForResult(this, phone, isLockPhone, requestCode);
    }

    public void openCitySelect(int requestCode) {
        RouteNavigator.openCitySelectForResult(this, requestCode);
    }

    public void openForgetPassword(int requestCode, String phone) {
        RouteNavigator.openForgetPasswordCodeForResult(this, phone, requestCode);
    }

    public final void openInformation(int requestCode, String informationType) {
        RouteNavigator.openInformationForResult(informationType, this, requestCode);
    }

    public void openLogin(int requestCode) {
        RouteNavigator.openLoginForResult(this, requestCode);
    }

    public void openPhoneVerify(int requestCode, String accessToken, int thirdType) {
        RouteNavigator.openPhoneVerifyForResult(this, accessToken, thirdType, requestCode);
    }

    public final void openRefundAccount(int requestCode, String city) {
        RouteNavigator.openRefundAccountForResult(this, city, requestCode);
    }

    public final void openRefundAccountRemove(int refundAccountType, String refundAccount, String refundAccountLogo, int requestCode) {
        // RouteNavigator takes the account fields first, then the activity and requestCode, which
        // is a different order from this method's own parameters.
        RouteNavigator.openRefundAccountRemoveForResult(refundAccountType, refundAccount, refundAccountLogo, this, requestCode);
    }

    public final void openRefundAccountVerification(int requestCode) {
        RouteNavigator.openRefundAccountVerificationForResult(this, requestCode);
    }

    public void openSearchPosition(int requestCode) {
        RouteNavigator.openSearchPositionForResult(this, requestCode);
    }

    public void openSelectPosition(int requestCode) {
        RouteNavigator.openSelectPositionForResult(this, requestCode);
    }

    public final void openSetInvite(int requestCode) {
        RouteNavigator.openSetInviteForResult(this, requestCode);
    }

    public void openSetPassword(int requestCode, String phone, String code) {
        RouteNavigator.openSetPasswordForResult(this, phone, code, requestCode);
    }
}
