/*
 * Handles the recognition reply for the backLayout photo (captureSide 1), parsing the JSON string
 * given to onError and updating AuthFragment through its static accessors. On ret_code "90000" it
 * marks backDone, shows the photo in previewImage, fills the ID number and name fields from
 * id_number and id_name, and stores order_id in activity.userName. "200016" defers to the
 * activity's token-expired handling, and any other code resets the side and, with a non-empty
 * ret_msg, offers a retake of backLayout; onChanged then refreshes the next button.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.torratix.realnameauthentication.ui.view.EditView;

import app.idcard.IdSafeManager;

public final class FrontResultCallback implements IdSafeManager.ErrorCallback {
    public final AuthFragment fragment;
    public final String photoPath;

    public FrontResultCallback(AuthFragment fragment, String photoPath) {
        this.fragment = fragment;
        this.photoPath = photoPath;
    }

    @Override
    public final void onError(String msg) {
        fragment.hideLoading();
        // As in BackResultCallback, an empty or unparseable reply only hides the loading indicator
        // and leaves the fields and flags as they were.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if ("90000".equals(jsonObject.optString("ret_code"))) {
                    AuthFragment.markBackDone(fragment);
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    AuthFragment.getPreviewImage(fragment).setImageBitmap(bitmap);
                    AuthFragment.getBackCameraIcon(fragment).setVisibility(View.GONE);

                    String orderId = jsonObject.optString("order_id");
                    EditView idNumberView = AuthFragment.getIdNumberView(fragment);
                    idNumberView.setText(jsonObject.optString("id_number"));
                    EditView nameView = AuthFragment.getNameView(fragment);
                    nameView.setText(jsonObject.optString("id_name"));
                    // Both the frontLayout recognition and the face comparison read this value
                    // later; a missing order_id stores an empty string.
                    fragment.activity.userName = orderId;
                } else if ("200016".equals(jsonObject.optString("ret_code"))) {
                    fragment.activity.onTokenExpired();
                } else {
                    AuthFragment.refreshCaptureStateStatic(fragment);
                    String retMsg = jsonObject.optString("ret_msg");
                    if (!TextUtils.isEmpty(retMsg)) {
                        AuthFragment.showRetakeDialogStatic(fragment, retMsg, AuthFragment.getBackLayout(fragment));
                    }
                }
                fragment.onChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
