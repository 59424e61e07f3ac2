/*
 * Face-photo step that follows AuthFragment: its button opens FrontCameraActivity, and a returned
 * photo path is sent to compareFace together with activity.userName, which holds the order id from
 * the card step, and the token; PhotoResultCallback handles the reply.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.idcard.IdSafeManager;
import com.torratix.realnameauthentication.ui.R;

public final class PhotoAuthFragment extends BaseFragment implements View.OnClickListener {

    public static PhotoAuthFragment newInstance() {
        return new PhotoAuthFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.auth_layout_fragment_photo;
    }

    @Override
    public final void initViews(View rootView) {
        Button photoButton = (Button) findView(R.id.iv_photo_take);
        photoButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.iv_photo_take) {
            FrontCameraActivity.start(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 = camera request, 18 = photo taken
        if (requestCode == 17) {
            if (resultCode == 18) {
                // The path is read with BackCameraActivity.getResultPath, the same helper
                // AuthFragment uses; an empty path uploads nothing and the user can simply tap
                // again.
                String photoPath = BackCameraActivity.getResultPath(data);
                if (!TextUtils.isEmpty(photoPath)) {
                    uploadPhoto(photoPath);
                }
            }
        }
    }

    public final void uploadPhoto(String photoPath) {
        showLoading();
        IdSafeManager.getInstance().compareFace(photoPath, activity.userName, activity.token, new PhotoResultCallback(this));
    }
}
