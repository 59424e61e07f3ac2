/*
 * Shows the signed-in user's profile rows: avatar, verification status, nickname, sex, birthday,
 * phone, home place and work place. Each tap on a row goes to a sheet, a picker, a routed page or
 * a presenter call. initView first fills the rows from values stored in PrefsUtils, then asks
 * PersonalPresenter for cached and fresh common locations and for a user-info refresh. The
 * presenter answers through the PositionView callbacks such as showCommonLocations,
 * showStoredUserInfo and showSelectedBirthday. Picker and page results arrive as RxJava streams
 * from RouteNavigator or RxAlertView, are filtered for a granted, non-empty answer, and end in a
 * presenter call. The activity registers on EventBus in initView and unregisters in onDestroy, and
 * any ExpandedFlag event posted in between closes it.
 */
package com.torratix.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.PersonalEntryView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.bean.ExpandedFlag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import account2.PersonalPresenter;
import account2.PositionContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bigkoo.pickerview.view.TimePickerView;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import app.util2.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util2.Logger2;
import app.util2.PrefsUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import alertview.RxAlertView;

/**
 * 个人信息页
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/user/personalinformation")
public class PersonalInformationActivity extends BaseMvpActivity<PersonalPresenter> implements
    PositionContract.PositionView {

  /**
   * Toast text used when the picked birthday is not earlier than the current moment.
   */
  private static final String INVALID_DATE_MESSAGE = "请选择有效日期";

  /**
   * These view fields are filled by PersonalInformationActivity_ViewBinding from their layout ids
   * and set back to null by its unbind.
   */
  @BindView(R2.id.ifv_back)
  IconFontView mIfvBack;
  @BindView(R2.id.tv_headerTitle)
  TextView mTvHeaderTitle;
  @BindView(R2.id.pev_photo)
  PersonalEntryView mPevPhoto;
  @BindView(R2.id.pev_auth)
  PersonalEntryView mPevAuth;
  @BindView(R2.id.pev_nickname)
  PersonalEntryView mPevNickname;
  @BindView(R2.id.pev_sex)
  PersonalEntryView mPevSex;
  /**
   * The age row shows the birthday as yyyy-MM-dd text, not a computed age.
   */
  @BindView(R2.id.pev_age)
  PersonalEntryView mPevAge;
  @BindView(R2.id.pev_phone)
  PersonalEntryView mPevPhone;
  @BindView(R2.id.pev_home)
  PersonalEntryView mPevHome;
  @BindView(R2.id.pev_work)
  PersonalEntryView mPevWork;

  /**
   * Holds the label text of the last sex sheet choice, which is sent to the presenter as it
   * stands.
   */
  private String selectedSex;
  /**
   * Holds the last accepted birthday as yyyy-MM-dd, so showSelectedBirthday can display it when
   * the presenter calls back.
   */
  private String selectedBirthday;
  /**
   * These two codes are passed from onClick to selectLocation to tell the work row from the home
   * row.
   */
  private final int workType = 4;
  private final int homeType = 5;
  /**
   * Request code for the verification page; onActivityResult reloads the status only for results
   * carrying this code.
   */
  private final int authRequestCode = 9;
  /**
   * Built on the first birthday tap and reused afterwards; onBackPressed closes it while it is
   * showing.
   */
  private TimePickerView datePicker;

  @Override
  public void initView() {

    // Registers before anything can post ExpandedFlag; the matching unregister is in onDestroy.
    EventBus.getDefault().register(this);
    mTvHeaderTitle.setText(getResources().getString(R.string.personal));

    // Rows are filled from stored prefs first, so they have text before any presenter reply
    // arrives.
    showAvatar();

    showNickname();

    showSex();

    showPhone();

    showBirthday();

    loadPresenterData();

    mPresenter.refreshUserInfo();

    // When location is disabled in AppConfig the verification row is hidden, though it still gets
    // a click listener and status text.
    if (!AppConfig.getInstance().isLocationEnabled()) {
      mPevAuth.setVisibility(View.GONE);
    }

  }

  private void loadPresenterData() {
    // Cached common locations are requested before the fresh ones.
    mPresenter.loadCachedCommonLocations();
    mPresenter.loadCommonLocations();
  }

  @Override
  public void initOnClick() {
    // Every row sends its click to this activity's onClick, which dispatches by view id.
    mPevPhoto.setOnClickListener(this);
    mPevAuth.setOnClickListener(this);
    mPevNickname.setOnClickListener(this);
    mPevSex.setOnClickListener(this);
    mPevPhone.setOnClickListener(this);
    mIfvBack.setOnClickListener(this);
    mPevAge.setOnClickListener(this);
    mPevWork.setOnClickListener(this);
    mPevHome.setOnClickListener(this);
  }

  /**
   * 认证状态展示
   *
   * @param authorized true 已认证  false 未认证
   */
  @Override
  public void showAuthStatus(boolean authorized) {
    if (authorized) {
      mPevAuth.setRightDes(getString(R.string.auth_already));
    } else {
      mPevAuth.setRightDes(getString(R.string.uncertified));
    }
  }

  @Override
  public void showCommonLocations(List<CommonPositionInfo.ItemsBean> list) {

    // A null list leaves both place rows as they are.
    if (list == null) {
      return;
    }

    // Type 1 fills the home row and type 2 the work row; other types are ignored, and when several
    // items share a type the last one wins.
    for (CommonPositionInfo.ItemsBean itemsBean : list) {
      if (itemsBean.getType() == 1) {
        mPevHome.setRightDes(itemsBean.getName());
      } else if (itemsBean.getType() == 2) {
        mPevWork.setRightDes(itemsBean.getName());
      }
    }
  }

  @Override
  public void showStoredUserInfo() {
    // Rereads all stored profile values; the place rows and the verification row are not touched
    // here.
    this.showAvatar();
    this.showNickname();
    this.showSex();
    this.showPhone();
    this.showBirthday();
  }

  @Override
  public void showUpdateSuccess() {
    AppUtils.showToastMessage("设置成功");
  }

  @Override
  public void showSelectedBirthday() {
    // Shows the value stored by onDateSelected rather than one read back from prefs.
    mPevAge.setRightDes(selectedBirthday);
  }

  @Override
  public int initLayout() {
    return R.layout.activity_personal_information;
  }

  @Override
  public PersonalPresenter initPresenter() {
    return new PersonalPresenter(this);
  }

  /**
   * 更新生日
   */
  private void updateBirthday(String birth) {
    mPresenter.updateBirthday(birth);
  }

  private void showBirthday() {
    // An empty stored birthday shows the default_nickname string instead.
    String date = PrefsUtils.getString("user_birthday", "");
    if (!TextUtils.isEmpty(date)) {
      mPevAge.setRightDes(date);
    } else {
      mPevAge.setRightDes(getResources().getString(R.string.default_nickname));
    }
  }

  /**
   * 头像
   */
  private void showAvatar() {
    // Loads the stored icon path into a 40dp circle, with user_icon shown as the placeholder.
    String path = PrefsUtils.getString("user_icon_path", "");
    RequestOptions options = new RequestOptions()
        .override(AppUtils.dpToPx(40.0F), AppUtils.dpToPx(40.0F))
        .centerCrop()
        .transform(new CircleCrop())
        .placeholder(R.drawable.user_icon);
    Glide.with(this).load(path).apply(options)
        .into(mPevPhoto.getIconView());
  }

  /**
   * 头像选择 网络请求
   */
  private void uploadPhoto(String photoPath) {
    mPresenter.uploadAvatar(photoPath);
  }

  /**
   * 性别编辑 网络请求
   */
  private void updateSex(String sex) {
    mPresenter.updateGender(sex);
  }

  /**
   * 性别展示
   */
  private void showSex() {
    // 0 shows the default string, 1 and 2 pick the two gender labels, and any other value leaves
    // the row's text unchanged.
    int sex = PrefsUtils.getInt("user_sex", 0);

    if (sex == 0) {
      mPevSex.setRightDes(getResources().getString(R.string.default_nickname));
    } else if (sex == 1) {
      mPevSex.setRightDes(getResources().getString(R.string.man));
    } else if (sex == 2) {
      mPevSex.setRightDes(getResources().getString(R.string.woman));
    }
  }

  /**
   * 昵称展示
   */
  private void showNickname() {
    // An empty stored nickname falls back to the default_nickname string.
    String nickname = PrefsUtils.getString("user_nickname", "");
    mPevNickname.setRightDes(TextUtils.isEmpty(nickname) ? getResources()
        .getString(R.string.default_nickname) : nickname);
  }

  /**
   * 电话号码
   */
  private void showPhone() {
    String phone = PrefsUtils.getString("user_mobile", "");
    // The number is shown masked; with no stored number the row keeps whatever text it already
    // had.
    if (!TextUtils.isEmpty(phone)) {
      mPevPhone.setRightDes(AppUtils.maskPhoneNumber(phone));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the verification page's result reloads the status here; onResume reloads it as well.
    if (requestCode == authRequestCode) {
      mPresenter.loadAuthStatus();
    }
  }

  @Override
  public void setLoading(boolean isLoading) {
    // The presenter toggles the base class's loading dialog through this method.
    if (isLoading) {
      showDialog();
    } else {
      dismissDialog();
    }
  }

  private void openAuthentication() {

    // The page receives the stored token, the app package name and the stored mobile number as
    // query parameters.
    String url = "https://auth.example/userAuthentication/index.html?token="
        + PrefsUtils.getString("user_token", "")
        + "&appSource=" + BaseApplication.getAppPackage() +
        "&mobilePhone=" + PrefsUtils.getString("user_mobile", "");

    // Opened for a result under authRequestCode so that onActivityResult can refresh the status.
    RouteNavigator.openBridgeForResult(this, authRequestCode, url);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ExpandedFlag info) {
    // Any ExpandedFlag event closes this page, whatever its content.
    finish();
  }

  @Override
  public void onClick(View view) {
    // The base handler runs first; only the photo, nickname and phone taps send a tracking event.
    super.onClick(view);
    int id = view.getId();
    if (id == R.id.pev_photo) {
      AppUtils.trackEvent("MoreVCSetUpUserPortrait");
      showSelectPhoto();
    } else if (id == R.id.pev_nickname) {
      AppUtils.trackEvent("MoreVCSetUpNickName");
      editNickname();
    } else if (id == R.id.pev_auth) {
      openAuthentication();
    } else if (id == R.id.pev_sex) {
      showSexDialog();
    } else if (id == R.id.pev_phone) {
      AppUtils.trackEvent("MoreVCSetUpChangeMobile");
      changePhone();
    } else if (id == R.id.pev_age) {
      showBirthdayPicker();
    } else if (id == R.id.pev_home) {
      selectLocation(homeType);
    } else if (id == R.id.pev_work) {
      selectLocation(workType);
    } else if (id == R.id.ifv_back) {
      finish();
    }
  }

  private void checkPhotoPermission() {
    RxPermissions.requestCamera()
        .map(
            cameraState -> new Gson().fromJson(cameraState.getMessage(), PermissionStatus.class))
        .subscribeOn(
            AndroidSchedulers.mainThread())
        .subscribe(
            new BaseErrorObserver<PermissionStatus>() {
              @Override
              public void onNext(@NonNull PermissionStatus status) {
                if (status == PermissionStatus.HAVE_PERMISSION) {
                  Logger2.logDebug("PersonalInformationActivity", "有相机权限");
                  showSelectPhoto();
                }
              }
            });
  }

  //头像设置
  private void showSelectPhoto() {
    // Sheet item 0 opens the photo picker and any other item opens the camera; index -1 means the
    // sheet was cancelled.
    String[] array = getResources().getStringArray(R.array.setphoto_item);

    // A one-element array lets the flatMap lambda record the chosen source for the later map step
    // to read.
    boolean[] fromAlbum = new boolean[1];
    new RxAlertView().setItems(array).showSheet(this)
        .filter(index -> index != -1)//过滤点击取消按钮
        .flatMap(index -> {
          fromAlbum[0] = (index == 0);
          // Item 0 is the photo picker, whose result is a JSON array of paths; item 1, the camera,
          // returns a single path as plain text.
          return index == 0 ? RouteNavigator.requestPhotoSelectWithAction(true)
              : RouteNavigator.requestCameraPhoto();
        })
        .filter(ps -> ps.isGranted() && !TextUtils.isEmpty(ps.getMessage()))
        .map(response -> {
          String pathList = response.getMessage();
          if (fromAlbum[0]) {
            List<String> list = new Gson().fromJson(pathList, new TypeToken<List<String>>() {
            }.getType());
            // Only the first path in the picker's list is used; an empty list throws inside map,
            // which ends the stream with an error instead of an upload.
            return list.get(0);
          } else {
            return pathList;
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseErrorObserver<String>() {
              @Override
              public void onNext(String path) {
                // The chosen local path is handed to the presenter for upload.
                uploadPhoto(path);
              }
            });
  }

  private void uploadSelectedPhoto(final boolean[] isTakePhoto, int position) {
    RxPermissions.requestCamera()
        .map(response -> new Gson().fromJson(response.getMessage(), PermissionStatus.class))
        .filter((state) -> state == PermissionStatus.HAVE_PERMISSION)
        .flatMap(
            (status) -> {//选择个人头像
              isTakePhoto[0] = position == 0;
              return position == 0 ?
                  RouteNavigator.requestPhotoSelectWithAction(true) : RouteNavigator.requestCameraPhoto();
            })
        .filter(ps -> ps.isGranted() && !TextUtils.isEmpty(ps.getMessage()))
        .map(response -> {
          String pathList = response.getMessage();
          if (isTakePhoto[0]) {
            List<String> list = new Gson().fromJson(pathList, new TypeToken<List<String>>() {
            }.getType());
            return list.get(0);
          } else {
            return pathList;
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseErrorObserver<String>() {
              @Override
              public void onNext(@NonNull String path) {
                uploadPhoto(path);
              }
            });
  }

  /**
   * 选择生日日期
   */
  private void showBirthdayPicker() {
    // A picker that already exists is shown again as it is instead of being rebuilt.
    if (datePicker != null) {
      datePicker.show();
      return;
    }
    // On the first build the picker opens at the current date.
    Calendar selectedDate = Calendar.getInstance();
    // Only year, month and day wheels are enabled, and the lambda runs when the submit button is
    // pressed.
    datePicker = new TimePickerBuilder(this, (date, v) -> onDateSelected(date, v))
        .setType(new boolean[] {true, true, true, false, false, false})
        .setCancelText("取消").setSubmitText("完成")
        .setContentTextSize(20)
        .setTitleText("")
        .isCenterLabel(true)
        .isAlphaGradient(true)
        .setDate(selectedDate)
        .setTextColorOut(getResources().getColor(R.color.c333333))
        .setCancelColor(getResources().getColor(R.color.C008EFF))
        .setTextColorCenter(getResources().getColor(R.color.C999999))
        .setBgColor(0xFFF1F1F1)
        .setLabel("年", "月", "日", "", "", "")
        .setOutSideCancelable(false)
        .isCyclic(false)
        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
        .build();

    datePicker.show();
  }

  private void onDateSelected(Date pickedDate, View v) {
    Date currentDate = new Date();
    // Date.after is strict, so a picked moment equal to now or later is rejected; for example,
    // picking tomorrow shows the toast and sends nothing.
    boolean isDateEarlier = currentDate.after(pickedDate);
    if (!isDateEarlier) {
      showToastMessage(INVALID_DATE_MESSAGE);
      return;
    }

    // AppUtils decides the allowed span of years; only a date that passes both checks is formatted
    // and sent.
    boolean isYearDifferenceValid = AppUtils.isYearDiffWithinLimit(currentDate, pickedDate);
    if (isYearDifferenceValid) {
      // Stored before the request so that showSelectedBirthday can display it once the presenter
      // calls back.
      selectedBirthday = formatDate(pickedDate);
      updateBirthday(selectedBirthday);
    } else {
      showToastMessage("请选择有效日期");
    }
  }

  private void showToastMessage(String message) {
    AppUtils.showToastMessage(message);
  }

  /**
   * The parameter hides the field of the same name. 4 (workType) tags the place as type 2 and 5
   * (homeType) as type 1, matching showCommonLocations, where 1 fills the home row and 2 the work
   * row. Any other value sends the item with its type unchanged.
   */
  private void selectLocation(int workType) {
    // The search page's JSON message is parsed into a single ItemsBean.
    RouteNavigator.requestSearchPosition()
        .filter(ps -> ps.isGranted() && !TextUtils.isEmpty(ps.getMessage()))
        .map(response -> new Gson().fromJson(response.getMessage(), CommonPositionInfo.ItemsBean.class))
        .subscribe(
            new BaseErrorObserver<CommonPositionInfo.ItemsBean>() {
              @Override
              public void onNext(CommonPositionInfo.ItemsBean itemsBean) {
                if (workType == 4) {
                  itemsBean.setType(2);
                } else if (workType == 5) {
                  itemsBean.setType(1);
                }
                // The place is added through the presenter; the row text is not changed here.
                mPresenter.addCommonLocation(itemsBean);
              }
            });
  }

  private static String formatDate(Date date) {
    // For example, 5 March 1990 formats as 1990-03-05.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    return sdf.format(date);
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open birthday picker instead of leaving the page.
    if (datePicker != null && datePicker.isShowing()) {
      datePicker.dismiss();
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initView.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the verification status every time the page returns to the front.
    mPresenter.loadAuthStatus();
  }

  private void editNickname() {
    // The nickname page returns the new name as its message; only a granted, non-empty reply
    // updates the row, and no presenter call is made here.
    RouteNavigator.requestChangeNickname()
        .filter(response -> response.isGranted() && !TextUtils.isEmpty(response.getMessage()))
        .map(PermissionState::getMessage)
        .subscribe(new BaseErrorObserver<String>() {
          @Override
          public void onNext(@NonNull String name) {
            mPevNickname.setRightDes(name);
          }
        });
  }

  private void changePhone() {
    // Only a granted, non-empty reply is used; the returned number is masked before display, and
    // nothing is written to prefs here.
    RouteNavigator.requestChangePhoneTip()
        .filter(response -> response.isGranted() && !TextUtils.isEmpty(response.getMessage()))
        .map(PermissionState::getMessage)
        .subscribe(new BaseErrorObserver<String>() {
          @Override
          public void onNext(@NonNull String phone) {
            mPevPhone.setRightDes(AppUtils.maskPhoneNumber(phone));
          }
        });
  }

  private void showSexDialog() {
    String[] array = getResources().getStringArray(R.array.setSex_item);
    new RxAlertView().setItems(array).showSheet(this)
        .filter(index -> index != -1)
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseErrorObserver<Integer>() {
          @Override
          public void onNext(@NonNull Integer i) {
            // The index picks the label from the same array, and that label text, not the index,
            // goes to the presenter.
            selectedSex = array[i];
            updateSex(selectedSex);
          }
        });
  }

}
