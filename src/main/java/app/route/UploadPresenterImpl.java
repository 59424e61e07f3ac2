/*
 * Sends feedback corrections as multipart forms to addFeedbackCorrection. submit signs the given
 * fields and posts them at once. submitWithImages first recompresses each image file in place on
 * the io thread, then builds one form with an "image" part per file followed by the signed fields.
 * Both show loading on subscribe, hide it on success or error, and call onUploadSuccess only on
 * success. saveCompressedImage is the step that rewrites one file and adds it to the upload list.
 */
package app.route;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.torratix.dtcommon.bean.CommonResult;

import app.api2.ApiService;
import app.net.ApiClient;
import net.RequestSigner;
import app.rx.ApiErrorObserver;
import app.utils.BitmapUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenterImpl extends UploadContract.UploadPresenter {

    public UploadContract.UploadView view;

    public UploadPresenterImpl( UploadContract.UploadView view) {
        this.view = view;
    }


    @Override
    public void submit( Map<String, String> params) {
        // Signing runs before the entries are read, so the form carries the map as it stands after
        // RequestSigner.sign.
        RequestSigner.sign(params);
        MultipartBody.Builder formBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Each field becomes a plain text form part, in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        MultipartBody body = formBuilder.build();
        ApiClient.getInstance().create(ApiService.class).addFeedbackCorrection(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(view))
                 .subscribe(new ApiErrorObserver<CommonResult>() {
                     @Override
                     public void onNext(@NonNull CommonResult commonResult) {
                         if (getView() == null) {
                             return;
                         }
                         view.showLoading(false);
                         view.onUploadSuccess();
                     }

                     @Override
                     public void onError(@NonNull Throwable e) {
                         super.onError(e);
                         if (getView() == null) {
                             return;
                         }
                         view.showLoading( false);
                     }

                     @Override
                     public void onSubscribe(@NonNull Disposable d) {
                         // Loading is shown only when a view is present; onNext and onError hide
                         // it again.
                         if (getView() == null) {
                             return;
                         }
                         view.showLoading(true);
                     }
                 });
    }

    @Override
    public void submitWithImages( final Map<String, String> params, final ArrayList<String> images) {

        // Compression and form building both run on the io thread, because flatMap follows
        // subscribeOn with no scheduler change until observeOn.
        Observable.just(images)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, ArrayList<File>>() {
                    @Override
                    public ArrayList<File> apply(@NonNull final List<String> images) throws Exception {

                        ArrayList<File> files = new ArrayList<>();
                        // Paths whose bitmap can't be decoded or written are left out, so the
                        // upload may carry fewer images than paths; with none left, only the
                        // fields are sent.
                        for (String image : images) {
                            saveCompressedImage(image, files);

                        }

                        return files;
                    }
                })
                .flatMap(new Function<ArrayList<File>, ObservableSource<CommonResult>>() {
                    @Override
                    public ObservableSource<CommonResult> apply(@NonNull ArrayList<File> files) throws Exception {
                        MultipartBody.Builder formBuilder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        // Here params is signed after compression, right before its entries are
                        // copied into the form.
                        RequestSigner.sign(params);


                        for (File file : files) {
                            formBuilder.addFormDataPart("image", file.getName(), RequestBody
                                    .create(MediaType.parse("image/*"), file));
                        }

                        for (Map.Entry<String, String> entry
                                : params.entrySet()) {
                            formBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                        }

                        MultipartBody body = formBuilder.build();
                        return ApiClient.getInstance().create(ApiService.class)
                                .addFeedbackCorrection(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(@NonNull CommonResult result) {
                        if (getView() == null) {
                            return;
                        }

                        view.showLoading( false);
                        view.onUploadSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }

                        view.showLoading( false);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() == null) {
                            return;
                        }

                        view.showLoading( true);
                    }
                });
    }

    // Overwrites the image file with a compressed JPEG and collects it for upload
    public final void saveCompressedImage(String imagePath, ArrayList<File> files) {
        File imageFile = new File(imagePath);
        Bitmap bitmap = BitmapUtils.getBitmap(imagePath);
        // A path that BitmapUtils can't decode is skipped entirely: the file is neither touched
        // nor added to the list.
        if (bitmap != null) {
            if (imageFile.exists()) {
                // The bitmap is already decoded in memory, so the original can be removed before
                // its path is written again.
                imageFile.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imageFile);
                // JPEG quality 20 on the 0 to 100 scale; the output takes the place of the picked
                // file at the same path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
                out.flush();

                // File equality compares paths, so a path listed twice is uploaded once.
                if (!files.contains(imageFile)) {
                    files.add(imageFile);
                }

            } catch (Exception e) {
                // Any failure before this point means the file was not added to the list.
                Logger2.logWarn("ERROR", "Documents can't find");
            } finally {
                // The stream is closed even when compression or flushing failed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Logger2.logWarn("ERROR", "IO exception");
                    }
                }
            }
        }
    }
}
