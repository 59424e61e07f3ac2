/*
 * Loads the app's skin icons from a zip named by the server and publishes them over EventBus as
 * AppIconHolder events. refreshSkin first emits whatever is already unzipped locally, then asks
 * the server for the current skin. If the server gives no item or an empty url, the local skin is
 * deleted and an empty AppIcon is emitted. If the item's id matches the saved id, the local files
 * are read again. A new id downloads the zip, unzips it and saves the id. parseAppIcon reads the
 * icons and a height offset from fixed file names in the unzipped folder.
 */
package app.data;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torratix.dtcommon.bean.AppIcon;
import com.torratix.dtcommon.bean.AppSkinInfo;

import app.bean.AppIconHolder;
import app.net.ApiClient;
import app.api2.ApiService;
import app.rx.DownloadSubscriber;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class SkinController {

    /**
     * Computed at class load from the app context, so the context must be available before this
     * class is first touched. The unzip folder lies inside this folder, so deleting it also
     * removes the unpacked skin.
     */
    public static final String SKIN_DIR = AppUtils.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "skin";
    private static final String UNZIP_DIR = AppUtils.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "skin" + File.separator + "AndroidSkinUnZip";


    public static void refreshSkin() {
        Observable<AppIcon> appIconObservable = ApiClient.getInstance().create(ApiService.class)
                .getSkinInfo()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<AppSkinInfo, ObservableSource<AppIcon>>() {
                    @Override
                    public ObservableSource<AppIcon> apply(AppSkinInfo appSkinInfo) throws Exception {
                        // An absent item or a blank url means the server has no skin, which
                        // triggers local deletion.
                        boolean isDelete = appSkinInfo.getItem() == null || TextUtils.isEmpty(appSkinInfo.getItem().getUrl());
                        return isDelete ? createDeleteLocalSkinObservable() : chooseSkin(appSkinInfo.getItem());
                    }
                });
        // concat subscribes to the network source only after the local one completes. Observers
        // therefore get the cached icons first, when the folder exists, and then the server
        // result, both on the main thread.
        Observable.concat(loadSkinIconFromDir(), appIconObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<AppIcon>() {
                    @Override
                    public void onNext(AppIcon appIcon) {
                        EventBus.getDefault().post(new AppIconHolder(appIcon));
                    }
                });
    }


    private static Observable<AppIcon> loadSkinIconFromDir() {
        return Observable.just(new File(UNZIP_DIR))
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        return file.exists();
                    }
                })
                .map(new Function<File, AppIcon>() {
                    @Override
                    public AppIcon apply(File file) throws Exception {
                        return parseAppIcon(file);
                    }
                });
    }

    private static Observable<AppIcon> chooseSkin(final AppSkinInfo.ItemBean itemBean) {
        // The id saved after the last successful unzip decides whether the local copy is current.
        // With no saved id the default 0 is compared, so an item with id 0 is treated as already
        // present.
        if (itemBean.getId() == PrefsUtils.getInt("local_skin_id", 0)) {
            Logger2.logDebug("SkinController", "\u672c\u5730\u5df2\u7ecf\u5b58\u5728\u76ae\u80a4\u6587\u4ef6");
            return loadLocalSkinIcon();
        } else {
            Logger2.logDebug("SkinController", "\u4e0b\u8f7d\u670d\u52a1\u5668\u76ae\u80a4zip");
            return downloadSkin(itemBean);
        }
    }

    private static Observable<AppIcon> loadLocalSkinIcon() {
        // parseAppIcon runs at once when this is built, which happens inside the flatMap on the io
        // scheduler, not at subscription.
        return Observable.just(parseAppIcon(new File(UNZIP_DIR)));
    }

    private static Observable<AppIcon> createDeleteLocalSkinObservable() {
        // Emits an empty AppIcon after deleting, so subscribers replace any earlier icons with
        // blank ones.
        return Observable.just(new AppIcon())
                .doOnNext(new Consumer<AppIcon>() {
                    @Override
                    public void accept(AppIcon appIcon) throws Exception {
                        File oldFile = new File(SKIN_DIR);
                        if (oldFile.exists()) {
                            deleteRecursively(oldFile);
                            Logger2.logDebug("SkinController", "\u5220\u9664\u672c\u5730\u7684\u76ae\u80a4\u6587\u4ef6");
                        }
                    }
                });
    }

    private static Observable<AppIcon> downloadSkin(final AppSkinInfo.ItemBean itemBean) {
        // Its callbacks do nothing; it is used only for saveFile.
        DownloadSubscriber<File> downloader = new DownloadSubscriber<File>() {
            @Override
            public void onSuccess(File file) {

            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, long total) {

            }
        };

        return ApiClient.getInstance().create(ApiService.class)
                .downloadByUrl(itemBean.getUrl())
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {

                        // The zip is written as AndroidSkin.zip directly under SKIN_DIR, next to
                        // the unzip folder.
                        return downloader.saveFile(responseBody, SKIN_DIR, "AndroidSkin.zip");
                    }
                })
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Logger2.logDebug("SkinController", "\u4e0b\u8f7d\u6210\u529f");
                        // The id is saved only after unzipping. If unzipFile throws, the id is
                        // not recorded and a later refresh downloads the skin again.
                    }
                })
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        File dir = unzipFile(file);
                        PrefsUtils.putInt("local_skin_id", itemBean.getId());
                        return dir;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<File, AppIcon>() {
                    @Override
                    public AppIcon apply(File file) throws Exception {
                        return parseAppIcon(file);
                    }
                });
    }

    @NonNull
    private static File unzipFile(File file) throws IOException {
        Logger2.logDebug("SkinController", "unZipFile currentThreadName-->" + Thread.currentThread().getName());
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(file));
        File dir = new File(UNZIP_DIR);
        // Any previous unpacked skin is removed first, so files from an older zip do not linger.
        if (dir.exists()) {
            deleteRecursively(dir);
            Logger2.logDebug("SkinController", "\u5220\u9664unZipFile-->" + dir.getAbsolutePath());

        }
        dir.mkdirs();
        Logger2.logDebug("SkinController", "\u521b\u5efaunZipFile-->" + dir.getAbsolutePath());
        ZipEntry zipEntry;
        String entryName;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            entryName = zipEntry.getName();
            File entryFile = new File(dir.getAbsolutePath() + File.separator + entryName);
            // Canonical paths are compared, so an entry whose name resolves outside the unzip
            // folder, for example through ../ segments, is skipped rather than written.
            if (!entryFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                Logger2.logDebug("SkinController", "skip zip entry-->" + entryName);
                continue;
            }
            // Each entry is written as a file straight from the stream. The inner loop reads until
            // -1, which ZipInputStream returns at the end of the current entry, not of the whole
            // archive.
            FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
            int len = 0;
            byte[] bytesIn = new byte[1024];
            while ((len = zipInputStream.read(bytesIn)) != -1) {
                fileOutputStream.write(bytesIn, 0, len);
                fileOutputStream.flush();
            }
            fileOutputStream.close();
        }
        zipInputStream.close();
        Logger2.logDebug("SkinController", "zipFile-->" + dir.getAbsolutePath());
        return dir;
    }

    private static void deleteRecursively(File file) {
        if (file == null || !file.exists())
            return;
        if (file.isDirectory()) {
            // File.delete removes only empty directories, so the children go first: files are
            // deleted, subdirectories are recursed into, and the directory itself is deleted last.
            // A plain file passed in is not deleted.
            for (File child : file.listFiles()) {
                if (child.isFile())
                    child.delete();
                else if (child.isDirectory())
                    deleteRecursively(child);
            }
            file.delete();
        }
    }

    @NonNull
    private static AppIcon parseAppIcon(File file) {
        Logger2.logDebug("SkinController", "getAppIconcurrentThreadName-->" + Thread.currentThread().getName());
        AppIcon appIcon = new AppIcon();
        // Each image is optional; a missing file leaves the matching AppIcon field unset.
        File addFile = new File(file, "ride.png");
        if (addFile.exists()) {
            appIcon.setRide(BitmapFactory.decodeFile(addFile.getAbsolutePath()));
        }
        File trans = new File(file, "trans.png");
        if (trans.exists()) {
            appIcon.setTrans(BitmapFactory.decodeFile(trans.getAbsolutePath()));
        }
        File carbon = new File(file, "carbon.png");
        if (carbon.exists()) {
            appIcon.setCarbon(BitmapFactory.decodeFile(carbon.getAbsolutePath()));
        }

        File mine = new File(file, "mine.png");
        if (mine.exists()) {
            appIcon.setMine(BitmapFactory.decodeFile(mine.getAbsolutePath()));
        }

        File rideHeaderBg = new File(file, "rideHeaderBg.png");
        if (rideHeaderBg.exists()) {
            appIcon.setRideHeaderBg(BitmapFactory.decodeFile(rideHeaderBg.getAbsolutePath()));
        }

        File configPropertyFile = new File(file, "config.properties");
        if (configPropertyFile.exists()) {
            Properties properties = new Properties();
            InputStream is = null;
            try {
                is = new FileInputStream(configPropertyFile);
                // Loaded through a UTF-8 reader, so values are read as UTF-8 instead of the
                // ISO-8859-1 that Properties.load(InputStream) assumes.
                properties.load(new InputStreamReader(is, "utf-8"));
                // A missing key falls back to "60", and rideBgHeightOffset=80 gives 80. A
                // non-numeric value throws inside the try, is caught and leaves the offset unset.
                String rideBgHeightOffsetValue = properties.getProperty(RIDE_BG_HEIGHT_OFFSET_KEY, "60");
                appIcon.setRideHeaderBgHeightOffset(Integer.valueOf(rideBgHeightOffsetValue));
                Logger2.logDebug("SkinController", "rideBgHeightOffset-->" + rideBgHeightOffsetValue);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            }
        }
        return appIcon;
    }

    /**
     * A compile-time constant, so using it above this declaration is valid and depends on no
     * initialization order.
     */
    private static final String RIDE_BG_HEIGHT_OFFSET_KEY = "rideBgHeightOffset";
}
