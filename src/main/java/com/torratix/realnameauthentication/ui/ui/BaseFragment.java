/*
 * Base for the authentication screens' fragments. It inflates the layout a subclass names through
 * getLayoutId, passes the root to initViews, and keeps the host BaseActivity captured in onAttach
 * for toasts, dialogs and permission checks. Each permission request gets a random request code,
 * and its callback is stored under that code in one of two maps. onRequestPermissionsResult looks
 * the code up in both maps, first for the all-granted callback, then for the per-permission
 * outcome. It also pushes fragment swaps with sliding animations onto the back stack and manages
 * one shared loading dialog.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.permission.DeniedPermission;
import app.permission.PermissionHelper;
import app.realname.ui.LoadingDialog;

import com.torratix.realnameauthentication.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

  /**
   * Set in onCreateView, and findView reads from it, so findView only works once the view has been
   * created.
   */
  public View rootView;

  /**
   * Assigned in onAttach by casting the context, so a host that is not a BaseActivity fails there
   * with a ClassCastException.
   */
  public BaseActivity activity;

  public final String TAG = getClass().getSimpleName();

  /**
   * Maps a request code to a callback that wants to know whether everything was granted;
   * removeGrantCallback drops the entry when the result for that code arrives.
   */
  public SparseArray<PermissionHelper.GrantCallback> grantCallbacks = new SparseArray<>();

  /**
   * Maps a request code to a callback that wants the per-permission outcome;
   * dispatchPermissionResult consumes each entry once.
   */
  public SparseArray<PermissionHelper.PermissionCallback> resultCallbacks = new SparseArray<>();

  public Random random = new Random();

  /**
   * The dialog currently on screen, if any; showLoading replaces it and hideLoading clears it.
   */
  public LoadingDialog loadingDialog;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Passing false lets the fragment manager, not this call, attach the view to container.
    rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
    // rootView is assigned before initViews runs, so subclasses can already use findView inside
    // initViews.
    initViews(rootView);
    return rootView;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = (BaseActivity) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance survives configuration changes, so the callback maps and pending
    // request codes stay valid across a rotation.
    setRetainInstance(true);
  }

  @Override
  public void onClick(View v) {

  }

  abstract int getLayoutId();

  abstract void initViews(View rootView);

  public final Activity getHostActivity() {
    return activity;
  }

  public final <T extends View> T findView(@IdRes int id) {
    return rootView.findViewById(id);
  }

  public final void showToast(String text) {
    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
  }

  /**
   * 申请权限
   */
  public final void requestPermission(@NonNull String[] permissions,
      PermissionHelper.PermissionCallback callback) {
    // Example: if the draw is 4821, the callback is stored under 4821, and the same code comes
    // back in onRequestPermissionsResult.
    int requestCode = generateRequestCode();
    resultCallbacks.put(requestCode, callback);
    requestPermissions(permissions, requestCode);
  }

  /**
   * 申请权限
   */
  public final void requestPermissionWithGrant(@NonNull String[] permissions,
      PermissionHelper.GrantCallback callback) {
    int requestCode = generateRequestCode();
    grantCallbacks.put(requestCode, callback);
    requestPermissions(permissions, requestCode);
  }

  /**
   * Reports a request's outcome once: the callback is removed before it is called, so a repeated
   * result for the same code is ignored. Each refused permission is marked re-askable when the
   * system would still show a rationale, and finished becomes true as soon as any refused
   * permission can no longer be asked for.
   */
  public final void dispatchPermissionResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    PermissionHelper.PermissionCallback callback = resultCallbacks.get(requestCode);
    if (callback != null) {
      resultCallbacks.remove(requestCode);
      int length = grantResults.length;
      List<DeniedPermission> granted = new ArrayList<>();
      List<DeniedPermission> denied = new ArrayList<>();
      boolean finished = false;
      for (int i = 0; i < length; i++) {
        int grantResult = grantResults[i];
        String permission = permissions[i];
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
          granted.add(new DeniedPermission(permission));
        } else {
          if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //用户拒绝，还可以再次申请
            denied.add(new DeniedPermission(permission, true));
          } else {
            //用户拒绝并且点击不再提示
            denied.add(new DeniedPermission(permission, false));
            finished = true;
          }
        }
      }
      // Example: with two permissions, the first refused while a rationale is still available and
      // the second refused without one, denied holds entries flagged true then false, and finished
      // is true.
      callback.onResult(denied, finished);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The grant callback is handled before the per-permission one, so for a code present in both
    // maps onGranted runs first.
    removeGrantCallback(requestCode, grantResults);
    dispatchPermissionResult(requestCode, permissions, grantResults);
  }

  /**
   * Removes the grant callback of the request and tells it when every permission was granted.
   */
  private void removeGrantCallback(int requestCode, @NonNull int[] grantResults) {
    PermissionHelper.GrantCallback callback = grantCallbacks.get(requestCode);
    grantCallbacks.remove(requestCode);
    // An empty result array never counts as all granted; the entry has already been removed above
    // either way.
    if (callback == null || grantResults.length == 0) {
      return;
    }
    // A single refusal returns without calling onGranted.
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        return;
      }
    }
    callback.onGranted();
  }

  /**
   * 生成随机请求码，最多尝试10次避开已占用的码
   */
  final int generateRequestCode() {
    int attempts = 0;
    int code;
    do {
      // nextInt(0xFFFF) gives 0 to 65534, which fits in 16 bits. The loop redraws while the code
      // is already a key of grantCallbacks, and it stops after the tenth draw even if that code is
      // taken.
      code = random.nextInt(0xFFFF);
      attempts++;
    } while (grantCallbacks.indexOfKey(code) >= 0 && attempts < 10);
    return code;
  }

  /**
   * Adds the new fragment over the current one instead of replacing it: the old one is hidden and
   * the step is recorded on the back stack, so popBackStack restores from. The four animations are
   * enter, exit, pop-enter and pop-exit, in that order. Nothing happens when the fragment has no
   * manager.
   */
  public final void switchFragment(Fragment from, Fragment to) {
    FragmentManager fm = getFragmentManager();
    if (fm != null) {
      FragmentTransaction ft = fm.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
      ft.addToBackStack(null)
              .add(R.id.containter, to)
              .hide(from).show(to).commit();
    }
  }

  public final void showLoading() {
    // Skipped when there is no host or the host is finishing; any dialog still showing is
    // dismissed first, so only one is open at a time.
    if (activity != null && !activity.isFinishing()) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = new LoadingDialog(activity, "");
      loadingDialog.show();
    }
  }

  public final void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      // While the host is finishing, the dialog is left alone and the field keeps its reference.
      if (activity != null && !activity.isFinishing()) {
        loadingDialog.dismiss();
        loadingDialog = null;
      }
    }
  }
}
