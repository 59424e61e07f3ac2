/*
 * Handles the recognition reply for the frontLayout photo (captureSide 2) by parsing the JSON
 * string passed to onError and updating AuthFragment through its static accessors. ret_code
 * "90000" marks frontDone and shows the photo in frontImage, "200016" hands off to the activity's
 * token-expired handling, and any other code resets the side and, when ret_msg is non-empty,
 * offers a retake of frontLayout. onChanged runs after every parsed reply.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.idcard.IdSafeManager;

public final class BackResultCallback implements IdSafeManager.ErrorCallback {
    public final AuthFragment fragment;
    public final String photoPath;

    public BackResultCallback(AuthFragment fragment, String photoPath) {
        this.fragment = fragment;
        this.photoPath = photoPath;
    }

    @Override
    public final void onError(String msg) {
        fragment.hideLoading();
        // An empty msg only hides the loading indicator, and a reply that is not valid JSON is
        // printed and skips onChanged; a missing ret_code reads as an empty string and takes the
        // failure branch.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if ("90000".equals(jsonObject.optString("ret_code"))) {
                    AuthFragment.markFrontDone(fragment);
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    AuthFragment.getFrontImage(fragment).setImageBitmap(bitmap);
                    AuthFragment.getFrontCameraIcon(fragment).setVisibility(View.GONE);
                } else if ("200016".equals(jsonObject.optString("ret_code"))) {
                    fragment.activity.onTokenExpired();
                } else {
                    AuthFragment.refreshCaptureStateStatic(fragment);
                    String retMsg = jsonObject.optString("ret_msg");
                    if (!TextUtils.isEmpty(retMsg)) {
                        AuthFragment.showRetakeDialogStatic(fragment, retMsg, AuthFragment.getFrontLayout(fragment));
                    }
                }
                fragment.onChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
