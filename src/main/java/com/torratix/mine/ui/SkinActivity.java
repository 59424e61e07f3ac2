/*
 * Provides a test screen for skins and app icons. Its buttons restore the default theme, upload a
 * log tag, open the guide route, refresh the skin through SkinController, or load icons from the
 * bundled zip asset. Loading icons runs in order: copySkinZip copies the asset into app storage on
 * the io thread, unzipSkin extracts it beside the copy, and loadAppIcon decodes the images and
 * config into an AppIcon on the main thread. The result is then posted on the EventBus inside an
 * AppIconHolder. Posting an empty AppIcon the same way clears the icons.
 */
package com.torratix.mine.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;
import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.AppIcon;
import com.torratix.mine.R;
import com.torratix.mine.R2;
import com.torratix.ui.indicator.IndicatorView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.analytics.RouteNavigator;

import app.core.AppManager;

import skin.ActivityResultListener;

import app.util2.Logger2;

import app.data.SkinController;

import app.bean.AppIconHolder;

import org.greenrobot.eventbus.EventBus;

public class SkinActivity extends BaseMvpActivity<MvpPresenter> {

    @BindView(R2.id.indicatorView)
    public IndicatorView indicatorView;

    @Override
    public int initLayout() {
        return R.layout.activity_skin;
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }

    @Override
    public void initView() {
        // The indicator shows five positions with the one at index 3 highlighted.
        indicatorView.setCount(5);
        indicatorView.setIndex(3);
    }

    @Override
    public void initOnClick() {
    }

    /**
     * One handler serves all seven bound buttons and branches on the clicked view's id.
     */
    @OnClick({R2.id.ifv_back, R2.id.btn_default_skin, R2.id.btn_red_skin, R2.id.btn_check_guide, R2.id.btn_updateHeader, R2.id.btn_getIcon, R2.id.btn_clearIcon})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.btn_default_skin) {
            ActivityResultListener.getInstance().restoreDefaultTheme();
        } else if (id == R.id.btn_red_skin) {
            AppManager.getInstance().uploadLog("red.skin");
        } else if (id == R.id.btn_check_guide) {
            // The "extra" string from the launching intent is forwarded to the guide route, and
            // nothing is done when navigation arrives.
            RouteNavigator.openGuild(this, getIntent().getStringExtra("extra"), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        } else if (id == R.id.btn_updateHeader) {
            SkinController.refreshSkin();
        } else if (id == R.id.btn_getIcon) {
            // Copying and unzipping run on an io thread. Because observeOn switches to the main
            // thread before toAppIcon, bitmap decoding and the observer both run on the main
            // thread. Errors from any step go to BaseErrorObserver.
            Observable.create((ObservableOnSubscribe<File>) emitter -> copySkinZip(emitter))
                    .subscribeOn(Schedulers.io())
                    .map(file -> unzipSkin(file))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(file -> toAppIcon(file))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<AppIcon>() {
                        @Override
                        public void onNext(AppIcon appIcon) {
                            Logger2.logDebug("SkinActivity", "subscribe currentThreadName-->" + Thread.currentThread().getName());
                            EventBus.getDefault().post(new AppIconHolder(appIcon));
                        }
                    });
        } else if (id == R.id.btn_clearIcon) {
            // A fresh AppIcon with no images set is posted to clear the icons, through the same
            // event type as a load.
            EventBus.getDefault().post(new AppIconHolder(new AppIcon()));
        }
    }

    /**
     * Copies the "AndroidSkin.zip" asset to <filesDir>/icon/icon.zip, creating the icon folder if
     * needed and reading in 1 MiB chunks. It emits that file once and then completes, or emits the
     * error. Nothing is emitted after the subscriber has disposed.
     */
    private void copySkinZip(ObservableEmitter<File> emitter) throws Exception {
        InputStream is = getAssets().open("AndroidSkin.zip");
        FileOutputStream fos = null;
        try {
            File file = new File(getFilesDir().getAbsolutePath(), "icon");
            if (!file.exists()) {
                file.mkdirs();
            }
            File zipFile = new File(file.getAbsolutePath(), "icon.zip");
            fos = new FileOutputStream(zipFile);
            byte[] buffer = new byte[1024 * 1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            if (!emitter.isDisposed()) {
                emitter.onNext(zipFile);
                emitter.onComplete();
            }
        } catch (Throwable t) {
            if (fos != null) {
                fos.close();
            }
            if (is != null) {
                is.close();
            }
            if (!emitter.isDisposed()) {
                emitter.onError(t);
            }
        }
    }

    /**
     * Extracts every entry of the zip into the zip's own folder under the entry's name and returns
     * that folder. The folder is what loadAppIcon later reads from. No directories are created
     * here, so an entry whose name includes a sub-folder only opens if that folder already exists.
     */
    public static File unzipSkin(File zipFile) throws Exception {
        Logger2.logDebug("SkinActivity", "map currentThreadName-->" + Thread.currentThread().getName());
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        ZipEntry entry;
        File file;
        while ((entry = zis.getNextEntry()) != null) {
            String name = entry.getName();
            // Existing files with the same name are overwritten, so a second load replaces the
            // previous icons.
            file = new File(zipFile.getParent() + File.separator + name);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = zis.read(buff)) != -1) {
                fos.write(buff, 0, len);
                fos.flush();
            }
            fos.close();
        }
        zis.close();
        return new File(zipFile.getParent());
    }

    private AppIcon toAppIcon(File dir) throws Exception {
        return loadAppIcon(dir);
    }

    @NonNull
    public final AppIcon loadAppIcon(File dir) {
        Logger2.logDebug("SkinActivity", "getAppIconcurrentThreadName-->" + Thread.currentThread().getName());
        AppIcon appIcon = new AppIcon();

        File rideIconFile = new File(dir, "ride.png");
        if (rideIconFile.exists()) {
            appIcon.setRide(BitmapFactory.decodeFile(rideIconFile.getAbsolutePath()));
        }
        File transIconFile = new File(dir, "trans.png");
        if (transIconFile.exists()) {
            appIcon.setTrans(BitmapFactory.decodeFile(transIconFile.getAbsolutePath()));
        }
        File carbonIconFile = new File(dir, "carbon.png");
        if (carbonIconFile.exists()) {
            appIcon.setCarbon(BitmapFactory.decodeFile(carbonIconFile.getAbsolutePath()));
        }
        File mineIconFile = new File(dir, "mine.png");
        if (mineIconFile.exists()) {
            appIcon.setMine(BitmapFactory.decodeFile(mineIconFile.getAbsolutePath()));
        }
        File rideHeaderBgFile = new File(dir, "rideHeaderBg.png");
        if (rideHeaderBgFile.exists()) {
            appIcon.setRideHeaderBg(BitmapFactory.decodeFile(rideHeaderBgFile.getAbsolutePath()));
        }
        // The properties file supplies only the header background height offset. If the file is
        // absent, the offset is never set.
        File rideHeaderBgPropertiesFile = new File(dir, "config.properties");
        if (rideHeaderBgPropertiesFile.exists()) {
            InputStream fis = null;
            Properties props = new Properties();
            try {
                fis = new FileInputStream(rideHeaderBgPropertiesFile);
                props.load(new InputStreamReader(fis, "utf-8"));
                // The value falls back to "60" when the key is missing; for example,
                // "rideBgHeightOffset=80" gives 80. A value that is not an integer throws inside
                // Integer.valueOf, which is caught and printed, so the offset stays unset.
                String rideBgHeightOffset = props.getProperty("rideBgHeightOffset", "60");
                appIcon.setRideHeaderBgHeightOffset(Integer.valueOf(rideBgHeightOffset));
                Logger2.logDebug("SkinController", "rideBgHeightOffset-->" + rideBgHeightOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appIcon;
    }
}
