/*
 * Downloads an APK from a set URL into a fixed folder on external storage and opens the system
 * installer on it. download streams the response through DownloadSubscriber, which saves the body
 * and reports progress, failure and the saved file to the view. openApk later looks for the same
 * file name in the same folder. setUrl must be called before download.
 */
package presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;

import okhttp3.ResponseBody;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.DownloadSubscriber;
import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;
import app.util2.StorageUtils;

public class ApkDownloadPresenter extends DownloadContract.DownloadPresenter {

    public DownloadContract.DownloadView view;
    public String url;
    /**
     * Both the save in download and the lookup in openApk use this name, so they point at the same
     * file.
     */
    public String apkName = "HZPubTrans.apk";

    public ApkDownloadPresenter(DownloadContract.DownloadView view) {
        this.view = view;
    }

    @Override
    public String getDestDir() {
        // Stays empty when storage is not mounted or StorageUtils returns null. Callers then build
        // paths from an empty directory.
        String destFileDir = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //外部存放的路径
            File file = StorageUtils.getStorageDir();
            if (file != null) {
                destFileDir = file.getPath() + File.separator + "HZPubTrans";
            }
        } else {
            AppUtils.showToastMessage("请检查SD卡");
        }
        return destFileDir;
    }

    @Override
    public void openApk() {

        File file = new File(getDestDir(), apkName);

        // If the file is missing, nothing happens and no message is shown.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the intent is started from the application context, not from an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Up to API 23 a file URI works. Later versions reject file URIs passed to other apps,
            // so a FileProvider content URI with a read grant is used.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                //申请临时访问权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(AppUtils.getAppContext(), AppUtils.getFileProviderAuthority(), file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            AppUtils.getAppContext().startActivity(intent);
        }
    }

    @Override
    public void download() {
        DownloadSubscriber<File> subscriber = new DownloadSubscriber<File>() {
            @Override
            public void onFailure(Throwable throwable) {
                // Each callback checks that the view is still attached before touching it.
                if (getView() != null) {
                    view.showError(throwable);
                }
            }

            @Override
            public void onStart() {
                if (getView() != null) {
                    view.showCompleted();
                }
            }

            @Override
            public void onProgress(int progress, long total) {
                if (getView() != null) {
                    view.showProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(File file) {
                if (getView() != null) {
                    view.showFile(file);
                }
            }
        };

        // The request and the save both run on IO. The body is written to disk in map before the
        // switch to the main thread, and the chain is disposed when the activity is destroyed.
        ApiClient.getInstance().create(ApiService.class)
                .downloadByUrl(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        return subscriber.saveFile(responseBody, getDestDir(), apkName);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }
}
