/*
 * Turns the face-comparison reply into the result screen: ret_code "90000" shows a successful
 * ResultFragment with an empty message, and every other code, including a missing one, shows a
 * failed one carrying ret_msg. An empty or unparseable reply only hides the loading indicator and
 * stays on the photo step.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.idcard.IdSafeManager;

public final class PhotoResultCallback implements IdSafeManager.ErrorCallback {
    public final PhotoAuthFragment fragment;

    public PhotoResultCallback(PhotoAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String msg) {
        fragment.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if ("90000".equals(jsonObject.optString("ret_code"))) {
                    fragment.switchFragment(fragment, ResultFragment.newInstance(true, ""));
                } else {
                    fragment.switchFragment(fragment, ResultFragment.newInstance(false, jsonObject.optString("ret_msg")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
