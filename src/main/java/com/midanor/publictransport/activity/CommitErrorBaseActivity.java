/*
 * Abstract base for error-report screens. It holds photo handling, a contact field, a scrolling
 * description field and route, station and line details, and leaves one abstract hook, g, through
 * which each subclass returns its own View. The photo state is an AlertView, an ImageConfig for
 * the image selector, a camera path, a Bitmap, and lists of paths, image views, files and image
 * paths. onActivityResult and three private methods take Intent data. Static accessors let package
 * classes set or read the config, reach the photo lists and layouts, and call the private o.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bigkoo.alertview.AlertView;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.BuslineDetailInfo;
import com.midanor.publictransport.view.ScrollEditText;
import com.yancy.imageselector.ImageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class CommitErrorBaseActivity extends BaseActivity {
    private ImageView photoIcon;
    private LinearLayout addPhotoLayout;
    private LinearLayout photoContainer;
    private TextView counterView;
    private AlertView alertDialog;
    private String cameraPath;
    private String currentPhotoPath;
    private Bitmap photoBitmap;
    private ImageConfig imageConfig;
    private ArrayList<ImageView> photoViews;
    private ArrayList<String> photoPaths;
    public ArrayList<File> imageFiles;
    public ArrayList<String> imagePaths;
    private int selectedIndex;
    /**
     * Public field with the same name as the onActivityResult parameter; inside that method the
     * parameter hides it, so the field has to be read there as this.requestCode.
     */
    public int requestCode;
    private String[] optionNames;
    public TextView titleView;
    private TextView contentTitle;
    public ScrollView scrollView;
    public EditText contactEdit;
    public String phoneNumber;
    public String stationName;
    public BuslineDetailInfo.ItemsBean.RoutesBean selectedRoute;
    public String busLineName;
    public Bundle extras;
    public int errorType;
    public ScrollEditText descriptionEdit;
    public String remark;
    private FrameLayout photoFrame;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{3730, 3731, 3732, 3733, 3734, 3735, 3736, 3737, 3738, 3739, 3740, 3741, 3742, 3743,
                3744, 3745, 3746, 3747, 3748, 3749, 3750, 3751, 3752, 3753});
    }

    /**
     * Stores a new ImageConfig in the private field and returns it, so a caller can build and keep
     * the config in one expression.
     */
    static ImageConfig access$4500(CommitErrorBaseActivity activity, ImageConfig config) {
        activity.imageConfig = config;
        return config;
    }

    /**
     * Returns the live photoPaths list as a raw ArrayList; edits through it change this activity's
     * state.
     */
    static ArrayList access$5000(CommitErrorBaseActivity activity) {
        return activity.photoPaths;
    }

    private native void a(Intent data);

    static ImageConfig access$5800(CommitErrorBaseActivity activity) {
        return activity.imageConfig;
    }

    private native void b(Intent data);

    private native void c(Intent data);

    /**
     * Lets classes in this package run the private o, which they cannot call directly.
     */
    static void access$6600(CommitErrorBaseActivity activity) {
        activity.o();
    }

    /**
     * This accessor and the next two hand out the activity's own photo view list and layouts, so
     * any change through them affects the views the activity holds.
     */
    static ArrayList access$6700(CommitErrorBaseActivity activity) {
        return activity.photoViews;
    }

    static LinearLayout access$6800(CommitErrorBaseActivity activity) {
        return activity.photoContainer;
    }

    static LinearLayout access$6900(CommitErrorBaseActivity activity) {
        return activity.addPhotoLayout;
    }

    private native void f();

    private native void i();

    private native void o();

    private native void p();

    private native void q();

    private native void r();

    @Override
    public native int a();

    public native void a(List<String> stringList);

    public native void a(String busLine);

    @Override
    public native void b();

    public native void b(String number);

    @Override
    public native void c();

    public native void c(String remark);

    @Override
    public native void d();

    /**
     * The class's only abstract member: each concrete screen has to return a View here.
     */
    public abstract View g();

    public native void h();

    public native void j();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Called by Android for the back key; the activity stays open unless the superclass version or
     * finish gets called.
     */
    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();
}
