/*
 * Feedback form screen: a content editor with a count view, a type picker, and a row of images
 * with an add button, plus a FeedbackPresenter. It listens for layout changes, adapter item clicks
 * and alertview dismissals, and reports outcomes through the ActivityView callbacks. Images come
 * through an ImageConfig selector and onActivityResult, while camera permission outcomes land on
 * the methods tagged with request code 124. The companion classes $1 to $7 each keep a reference
 * back to this activity as alert and dialog listeners, a click listener, a Runnable and a Handler.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.midanor.publictransport.presenter.FeedbackPresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.view.ActivityView;
import com.yancy.imageselector.ImageConfig;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddFeedbackActivity extends BaseActivity implements View.OnLayoutChangeListener,
        AdapterView.OnItemClickListener, OnDismissListener, ActivityView {
    private TextView submitText;
    private TextView contactView;
    private EditText contentEdit;
    private TextView typeText;
    private ImageView addImageView;
    private LinearLayout imageLayout;
    private LinearLayout contentLayout;
    private LinearLayout typeLayout;
    private TextView countText;

    private FeedbackPresenter presenter;
    private ImageConfig imageConfig;
    /**
     * Two separate alert views, one for photo choices and one for feedback types, both feeding
     * this activity's callbacks.
     */
    private AlertView photoAlert;
    private AlertView typeAlert;

    /**
     * Names shown to the user and the values sent for them are held in separate arrays.
     */
    private String[] typeNames;
    private String[] typeValues;
    private String typeName;
    private ArrayList<String> selectedTypes;
    /**
     * Image views, files and paths are kept in three separate lists, so any change to one list has
     * to be matched in the others.
     */
    private ArrayList<ImageView> imageViews;
    private ArrayList<File> imageFiles;
    private ArrayList<String> imagePaths;
    /**
     * Upper bound on attached images used together with the image lists.
     */
    private int maxImageCount;
    private Handler handler;
    private Bitmap bitmap;

    static {
        fixHelper.fixfunc(new int[]{17068, 17069, 17070, 17071, 17072, 17073, 17074, 17075, 17076, 17077, 17078, 17079, 17080, 17081, 17082, 17083, 17084, 17085, 17086, 17087, 17088, 17089, 17090, 17091, 17092, 17093, 17094, 17095, 17096, 17097, 17098});
    }
    public AddFeedbackActivity() {
    }

    @Override
    public native void onItemClick(AdapterView<?> adapterView, View view, int pos, long l);

    @Override
    public native int getLayoutId();

    @Override
    public native void showProgress(int msgId);

    @Override
    public native void showError(int msgId, String msg);

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void initToolbar();

    @Override
    public native void loadData();

    @Override
    public native void onClick(View view);

    private native void addImagePath(String path);

    private native void initImages();

    private native void uploadFeedback(String content);

    private native void showTypeDialog(String selected);

    /**
     * Android passes both the new and the previous bounds; bottom 1200 against oldBottom 1800
     * means the view lost 600 pixels of height.
     */
    @Override
    public native void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom);

    private native void initImageSelector();

    private native void openImageSelector();

    public native void setImagePaths(List<String> paths);

    private native void showImageDialog();

    private native void initPermission();

    /**
     * Request code 124 must equal the code used when asking for the permission, or neither
     * annotated method is called.
     */
    @PermissionNo(124)
    private native void getCameraNo(List<String> permissions);

    /**
     * Receives the list of permissions that were granted for request code 124.
     */
    @PermissionYes(124)
    private native void getCameraYes(List<String> permissions);

    private native void initTypeList();

    /**
     * Android delivers results of screens started for a result here; requestCode tells the
     * requests apart and data can be null.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * permissions and grantResults are parallel arrays of equal length, and both are empty if the
     * request was interrupted.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onResume();

    /**
     * Overridden, so the back key does not simply close the form.
     */
    @Override
    public native void onBackPressed();

    @Override
    public native void onPause();

    @Override
    public native void onDismiss(Object o);

    @Override
    public native void onSuccess();
}
