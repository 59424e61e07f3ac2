/*
 * Turns the ID check's answer into the result screen: the loading dialog is hidden first, then the
 * answer is parsed as JSON, and the fragment switches to a ResultFragment.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.text.TextUtils;

import app.idcard.IdSafeManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitCallback implements IdSafeManager.ErrorCallback {
  private final IdCardFragment fragment;

  public SubmitCallback(IdCardFragment idCardFragment) {
    this.fragment = idCardFragment;
  }

  @Override
  public final void onError(String error) {
    fragment.hideLoading();
    if (!TextUtils.isEmpty(error)) {
      try {
        JSONObject jsonObject = new JSONObject(error);
        String code = jsonObject.optString("ret_code");
        // A ret_code of 90000 is treated as success. Any other code fails with ret_msg as the
        // detail, text that is not JSON fails with the raw text as the detail, and an empty answer
        // only hides the dialog.
        if ("90000".equals(code)) {
          this.fragment.switchFragment(this.fragment, ResultFragment.newInstance(true, ""));
        } else {
          this.fragment.switchFragment(this.fragment,
              ResultFragment.newInstance(false, jsonObject.optString("ret_msg")));
        }
      } catch (JSONException e) {
        e.printStackTrace();
        this.fragment.switchFragment(this.fragment, ResultFragment.newInstance(false, error));
      }
    }
  }
}
