/*
 * Sends user feedback to the server as a multipart form, either text only or with attached images.
 * Both submit methods fill the same parameter map and sign it with RequestSigner. They then turn
 * every map entry into a form part and post the form through UserApi.addFeedback. The loading
 * indicator shows on subscribe and hides on each outcome, and onFeedbackSubmitted is called on
 * success. The image path first re-encodes each image on the io scheduler through
 * saveCompressedImage, which writes JPEG files into the app cache directory and collects them for
 * the upload. Each request is composed with bindToLifecycle on the view.
 */
package account2;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CommonResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.annotations.NonNull;
import app.api2.UserApi;
import io.reactivex.disposables.Disposable;
import app.util2.Logger2;
import app.net.ApiClient;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.rx.ApiErrorObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.RequestSigner;
import app.util2.AppUtils;
import app.utils.BitmapUtils;
import app.util2.RxLifecycleUtils;

/**
 * Feedback page Presenter
 */
public class FeedbackPresenter extends AccountContract.AccountPresenter {
    /**
     * View set by the constructor; it receives the loading and completion callbacks, and every
     * request is bound to its lifecycle.
     */
    public AccountContract.AccountView view;


    public FeedbackPresenter(AccountContract.AccountView view) {
        this.view = view;
    }



    @Override
    public void submitFeedback(String content, String typeStr) {
        // The "type" field is always the string "5" in this presenter, and "model" joins brand and
        // model with a plus, e.g. brand "Foo" and model "Bar" give "Foo+Bar".
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put("content", content);
        params.put("typeStr", typeStr);
        params.put("type", String.valueOf(5));
        params.put("appVer", AppUtils.getVersionName());
        params.put("osVer", Build.VERSION.RELEASE);
        params.put("model", Build.BRAND + "+" + Build.MODEL);

        // Signing runs after every field is set and before the loop copies entries into the form,
        // so any entries it writes into the map are sent as well.
        RequestSigner.sign(params);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Set<Map.Entry<String, String>> set = params.entrySet();

        // Each map entry becomes a plain text form part, in the map's iteration order.
        for (Map.Entry<String, String> entry : set) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        MultipartBody multipartBody = builder.build();

        // subscribeOn runs the request on the io scheduler, and observeOn hands results to the
        // main thread, where the view may be touched.
        ApiClient
                .getInstance()
                .create(UserApi.class)
                .addFeedback(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.onFeedbackSubmitted();
                        }
                    }

                    // ApiErrorObserver handles the error first, then the indicator is hidden;
                    // onFeedbackSubmitted is not called on failure.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }

                    // onSubscribe fires before the request runs, so the indicator covers the whole
                    // call until onNext or onError clears it.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }
                });

    }


    @Override
    public void submitFeedbackWithImages(final String content, final String typeStr, final List<String> imagePaths) {

        // The path list is emitted once and compressed on the io scheduler, keeping bitmap
        // decoding and disk writes off the main thread. An image that decodes to null or fails to
        // write is left out of the list instead of failing the chain.
        Observable
                .just(imagePaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, ArrayList<File>>() {
                    @Override
                    public ArrayList<File> apply(@NonNull List<String> imagePaths) throws Exception {
                        ArrayList<File> compressedFiles = new ArrayList<>();

                        for (String imagePath : imagePaths) {

                            saveCompressedImage(imagePath, compressedFiles);
                        }
                        return compressedFiles;
                    }
                })
                .flatMap(new Function<ArrayList<File>, ObservableSource<CommonResult>>() {
                    // Runs after compression has finished. With an empty file list, the form
                    // carries only the text fields.
                    @Override
                    public ObservableSource<CommonResult> apply(@NonNull ArrayList<File> compressedFiles) throws Exception {
                        ArrayMap<String, String> params = new ArrayMap<>();

                        params.put("content", content);
                        params.put("type", String.valueOf(5));
                        params.put("typeStr", typeStr);
                        params.put("appVer", AppUtils.getVersionName());
                        params.put("osVer", Build.VERSION.RELEASE);
                        params.put("model", Build.BRAND + "+" + Build.MODEL);

                        RequestSigner.sign(params);

                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        for (File compressedFile : compressedFiles) {
                            builder.addFormDataPart("image", compressedFile.getName(), RequestBody.create(okhttp3.MediaType.parse("image/*"), compressedFile));
                        }

                        Set<Map.Entry<String, String>> set = params.entrySet();

                        for (Map.Entry<String, String> entry : set) {
                            builder.addFormDataPart(entry.getKey(), entry.getValue());
                        }

                        MultipartBody multipartBody = builder.build();

                        // flatMap subscribes to the returned upload observable, and its result
                        // then moves to the main thread below.
                        return ApiClient
                                .getInstance()
                                .create(UserApi.class)
                                .addFeedback(multipartBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.onFeedbackSubmitted();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }

                    // Subscription happens before compression starts, so here the indicator covers
                    // both compressing and uploading.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }
                });

    }

    /**
     * Decodes imagePath, writes it as JPEG into a cache file named from System.currentTimeMillis()
     * plus ".jpg", and appends that file to compressedFiles only once writing and flushing
     * succeed.
     */
    public final void saveCompressedImage(String imagePath, ArrayList<File> compressedFiles) {
        File compressedFile = new File(AppUtils.getAppContext().getCacheDir() + "/"
                + System.currentTimeMillis() + ".jpg");


        Bitmap image = BitmapUtils.getBitmap(imagePath);

        // A null bitmap means the path could not be decoded. No stream is opened, so nothing is
        // written and the list stays unchanged.
        if (image == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(compressedFile);
            // Quality 20 on JPEG's 0 to 100 scale keeps uploads small at the cost of image detail.
            image.compress(Bitmap.CompressFormat.JPEG, 20, fos);
            fos.flush();
            // File equality is by path, so two calls in the same millisecond yield an equal file
            // that is listed only once.
            if (!compressedFiles.contains(compressedFile)) {
                compressedFiles.add(compressedFile);
            }

        } catch (Exception e) {
            // Any failure while opening, compressing or flushing is only logged. The file is then
            // not added, so the upload carries one image fewer.
            Logger2.d(e, "Documents can't find");
        } finally {
            // Closing in finally releases the stream even when compress or flush throws; a close
            // failure is logged and not rethrown.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger2.d(e, "IO exception");
                }
            }
        }
    }
}
