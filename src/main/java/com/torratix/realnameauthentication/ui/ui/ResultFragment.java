/*
 * Outcome screen shown after the ID check. newInstance packs a success flag and an optional
 * message into the arguments, and initViews reads them to choose the icon and the texts, plus a
 * detail line on failure. On success its button closes the activity; on failure it pops the back
 * stack to return to the form.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torratix.realnameauthentication.ui.R;

public final class ResultFragment extends BaseFragment {

  public static final String KEY_SUCCESS = "is_success";

  public static final String KEY_ERROR_MSG = "error_msg";

  public static ResultFragment newInstance(boolean isSuccess, String msg) {
    ResultFragment fragment = new ResultFragment();
    Bundle args = new Bundle();
    args.putBoolean(KEY_SUCCESS, isSuccess);
    args.putString(KEY_ERROR_MSG, msg);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Read from the arguments in initViews; it stays false when no arguments were set.
   */
  public boolean success;

  @Override
  public final int getLayoutId() {
    return R.layout.auth_layout_fragment_result;
  }

  @Override
  public final void initViews(View rootView) {
    Button result = findView(R.id.btn_result);
    result.setOnClickListener(this);
    ImageView resultIcon = findView(R.id.iv_result);
    TextView authTvResult = findView(R.id.tv_auth_result);

    if (getArguments() != null) {
      success = getArguments().getBoolean(KEY_SUCCESS);
    }

    //界面初始化
    if (success) {
      resultIcon.setImageResource(R.drawable.auth_result_success);
      result.setText(getResources().getString(R.string.auth_result_success));
      authTvResult.setText(getResources().getString(R.string.auth_result_success_tv));
    } else {
      resultIcon.setImageResource(R.drawable.auth_result_fail);
      result.setText(getResources().getString(R.string.auth_result_fail));
      authTvResult.setText(getResources().getString(R.string.auth_result_fail_tv));
      String msg = getArguments().getString(KEY_ERROR_MSG);
      // An empty or missing message leaves the detail text as the layout defines it.
      if (!TextUtils.isEmpty(msg)) {
        TextView detailMsg = findView(R.id.tv_detial_msg);
        detailMsg.setText(msg);
      }
    }
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_result) {
      if (success) {
        // With no listener the activity closes; with a listener it closes only when
        // shouldIntercept returns true, and otherwise the screen stays.
        if (AuthNavigator.listener == null) {
          finishActivity();
        } else if (AuthNavigator.listener.shouldIntercept()) {
          finishActivity();
        }
      } else { //失败时返回上一个页面
        goBack();
      }
    }
  }

  public final void goBack() {
    FragmentManager fm = getFragmentManager();
    if (fm != null) {
      // popBackStack undoes the transaction made by switchFragment, which removes this screen and
      // shows the form again.
      fm.popBackStack();
    }
  }

  public final void finishActivity() {
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

}
