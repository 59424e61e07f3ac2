/*
 * Holds the state of a personal-information screen: row layouts, text and image views, two
 * AlertViews, a TimePickerView, pending nickname, sex and birthday values, avatar path and bitmap,
 * and a set of integer codes. Most methods are native. The shown Java adds a yyyy-MM-dd formatter
 * and static access methods. Through these, other classes in the package read or replace private
 * fields, or call updateSex, updateNickname, updateUserInfo and uploadAvatarFile. Permission
 * outcomes for request code 124 arrive through the two annotated camera methods.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.pickerview.TimePickerView;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.CommonPositionInfo;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.presenter.NewPhonePresenter;
import com.midanor.publictransport.presenter.PhotoPickerHelper;
import com.yancy.imageselector.ImageConfig;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PersonalInformationActivity extends BaseActivity implements ActivityView {

    private TextView phoneText;
    private LinearLayout avatarLayout, nicknameLayout, idLayout, sexLayout, birthdayLayout, addressLayout,
            emailLayout, companyLayout, logoutLayout;
    private ImageView backImage, avatarImage, vipImage;
    private TextView nicknameText, sexText, birthdayText, idText, addressText, emailText, companyText;
    private NewPhonePresenter presenter;

    private CommonPositionInfo.ItemsBean userInfo;

    /**
     * Pending profile values. sex is read and replaced from outside through access$5800 and
     * access$6600, and nickname through access$7000 and access$7100.
     */
    private String nickname;
    private String sex;
    private String birthday;
    /**
     * formatDate can turn a Date such as this into yyyy-MM-dd text.
     */
    private Date birthDate;
    private String[] sexOptions;
    private AlertView sexDialog;
    private AlertView photoDialog;
    private TimePickerView timePicker;

    /**
     * avatarPath is only readable from outside, through access$6800. avatarBitmap is both set
     * (access$4500) and read (access$7500).
     */
    private String avatarPath;
    private Bitmap avatarBitmap;

    /**
     * Replaced through access$5000 and read through access$7200.
     */
    private ImageConfig imageConfig;
    private float scale;

    /**
     * None of these codes has an initializer here, so each holds Java's default of 0 until
     * assigned.
     */
    private int takePhotoCode;
    private int pickPhotoCode;
    private int cropCode;
    private int sexCode;
    private int birthdayCode;
    private int nicknameCode;
    private int phoneCode;
    private int permissionCode;
    private int resultCode;

    /**
     * Starts null and is handed out as is by access$7600.
     */
    private Handler handler;

    // Native method bodies are bound by the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{2980, 2981, 2982, 2983, 2984, 2985, 2986, 2987, 2988, 2989, 2990, 2991, 2992, 2993,
                2994, 2995, 2996, 2997, 2998, 2999, 3000, 3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010,
                3011, 3012, 3013, 3014, 3015, 3016, 3017, 3018, 3019, 3020, 3021, 3022, 3023, 3024, 3025, 3026, 3027});
    }

    /**
     * Setter accessors like this store the argument in a private field and return that same
     * argument, so the call can sit inside an expression. For example, access$6600(a, "x") leaves
     * a.sex as "x" and yields "x".
     */
    static Bitmap access$4500(PersonalInformationActivity activity, Bitmap bitmap) {
        activity.avatarBitmap = bitmap;
        return bitmap;
    }

    static ImageConfig access$5000(PersonalInformationActivity activity, ImageConfig config) {
        activity.imageConfig = config;
        return config;
    }

    static String access$5800(PersonalInformationActivity activity) {
        return activity.sex;
    }

    static String access$6600(PersonalInformationActivity activity, String value) {
        activity.sex = value;
        return value;
    }

    /**
     * Forwarding accessors such as this one, access$6900, access$7300 and access$7400 let other
     * classes in the package reach private methods of this class.
     */
    static void access$6700(PersonalInformationActivity activity, File file) {
        activity.uploadAvatarFile(file);
    }

    static String access$6800(PersonalInformationActivity activity) {
        return activity.avatarPath;
    }

    static void access$6900(PersonalInformationActivity activity, String value) {
        activity.updateSex(value);
    }

    static String access$7000(PersonalInformationActivity activity) {
        return activity.nickname;
    }

    static String access$7100(PersonalInformationActivity activity, String value) {
        activity.nickname = value;
        return value;
    }

    static ImageConfig access$7200(PersonalInformationActivity activity) {
        return activity.imageConfig;
    }

    static void access$7300(PersonalInformationActivity activity, String value) {
        activity.updateNickname(value);
    }

    static void access$7400(PersonalInformationActivity activity) {
        activity.updateUserInfo();
    }

    static Bitmap access$7500(PersonalInformationActivity activity) {
        return activity.avatarBitmap;
    }

    static Handler access$7600(PersonalInformationActivity activity) {
        return activity.handler;
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initListeners();

    @Override
    public native void initData();

    @Override
    public native void showLoading();

    @Override
    public native void hideLoading();

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    private native void setupViews();

    private native void requestPermissions();

    private native void initDefaults();

    private native void initSexDialog();

    private native void initPhotoDialog();

    private native void openCamera();

    private native void openGallery();

    private native void initTimePicker();

    /**
     * Builds a new SimpleDateFormat on every call, so concurrent callers share no formatter state.
     * It uses the device's default locale and time zone, and pads month and day to two digits, so
     * the fifth day of the third month ends in -03-05.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private native void setupListeners();

    private native void showLogoutDialog();

    private native void showNicknameDialog();

    private native void updateNickname(String nickname);

    private native void selectSex();

    private native void updateSex(String sex);

    private native void showBirthdayPicker();

    private native void showAvatar(String path);

    private native void showMessage(String message);

    private native void showPhotoDialog();

    private native void handleCropResult(int requestCode, Intent data, PhotoPickerHelper helper);

    private native void loadUserInfo();

    private native void updateUserInfo();

    private native void setAvatar();

    private native void setSexText();

    private native void setBirthdayText();

    private native void takePhoto();

    private native void pickPhoto(PhotoPickerHelper helper);

    private native void startCrop(PhotoPickerHelper helper);

    private native void uploadAvatar();

    private native void uploadAvatarFile(File file);

    private native void saveAvatar();

    @Override
    public native void onClick(View view);

    @Override
    public native void onRequestSuccess(int seqNo);

    @Override
    public native void onRequestFailure(int seqNo, String message);

    @Override
    public native void onBackPressed();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    private native void handlePhotoResult(int requestCode, Intent data, PhotoPickerHelper helper);

    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Carries request code 124, the same code as getCameraYes, so the permission library routes
     * the denied names for that request here. The two codes must change together.
     */
    @PermissionNo(124)
    private native void getCameraNo(List<String> deniedPermissions);

    /**
     * Receives the granted permission names when request 124 is allowed.
     */
    @PermissionYes(124)
    private native void getCameraYes(List<String> grantedPermissions);

}
