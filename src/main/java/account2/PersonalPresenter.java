/*
 * Serves the personal info screen: common locations, birthday, gender, avatar, real-name
 * authentication and user info refreshes. Most methods send a string map or multipart body through
 * UserApi on the io scheduler and keep a local copy through LocalDataStore, PrefsUtils or
 * UserManager while getView() is non-null. They then call the view on the main thread, with
 * setLoading around the profile edits. Location, gender and avatar writes are followed by a
 * refetch, so the cached and shown data are the server's copy, while updateBirthday stores the
 * submitted value. loadCachedCommonLocations reads only the local cache, and loadAuthStatus goes
 * through CarpoolService with the base class's showLoading and hideLoading.
 */
package account2;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.ResUserInfoWithAuth;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.torratix.realnameauthentication.ui.ui.AuthNavigator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.analytics.RealNameAuthManager;
import app.analytics.UserManager;
import app.api2.LocalDataStore;
import app.api2.UserApi;
import app.carpool.CarpoolService;
import app.net.ApiClient;
import net.RequestSigner;
import app.rx.ApiErrorObserver;
import app.rx.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.utils.BitmapUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

public class PersonalPresenter extends PositionContract.PositionPresenter {

    /**
     * Constructor-supplied view used by viewOf and as the lifecycle target. Observers guard on
     * getView() from the base presenter, not on this field.
     */
    public PositionContract.PositionView view;

    public PersonalPresenter(PositionContract.PositionView view) {
        this.view = view;
    }

    @Override
    public void addCommonLocation(CommonPositionInfo.ItemsBean commonPositionInfo) {
        // Every value is sent as a string: numbers go through String.valueOf, and
        // carbonCoinTaskVer is "02" as in the other write requests of this class.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(commonPositionInfo.getType()));
        params.put("name", commonPositionInfo.getName());
        params.put("lat", String.valueOf(commonPositionInfo.getLat()));
        params.put("lng", String.valueOf(commonPositionInfo.getLng()));
        params.put("carbonCoinTaskVer", "02");

        ApiClient.getInstance().create(UserApi.class).addCommLocation(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<CommonPositionInfo>>() {
                    @Override
                    public ObservableSource<CommonPositionInfo> apply(@NonNull CommonResult commonResult) throws Exception {
                        // Only result 0 continues to the list fetch. Any other code becomes an
                        // ApiException carrying the server's code and message, so a rejected add
                        // ends in onError and showCommonLocations is not called.
                        if (commonResult.getResult() == 0) {
                            return ApiClient.getInstance().create(UserApi.class).getCommLocation();
                        }
                        return Observable.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                    }
                })
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                        // The full fetched list is cached before mapping, and only while getView()
                        // is non-null. With no view the response is neither stored nor shown.
                        if (getView() != null) {
                            LocalDataStore.getInstance().saveCommonPosition(commonPositionInfo);
                        }
                    }
                })
                .map(new Function<CommonPositionInfo, ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public ArrayList<CommonPositionInfo.ItemsBean> apply(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                        // Null items become an empty list, so showCommonLocations never receives
                        // null. The cast requires getItems to return an ArrayList; any other List type
                        // throws ClassCastException and goes to onError.
                        return commonPositionInfo.getItems() != null ? (ArrayList<CommonPositionInfo.ItemsBean>) commonPositionInfo.getItems() : new ArrayList<CommonPositionInfo.ItemsBean>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<CommonPositionInfo.ItemsBean>>() {
                    // No onError override here, so failures, including a rejected add, get only
                    // ApiErrorObserver's own handling.
                    @Override
                    public void onNext(@NonNull ArrayList<CommonPositionInfo.ItemsBean> commonPositionList) {
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).showCommonLocations(commonPositionList);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });

    }

    @Override
    public void updateBirthday(String birthday) {

        // The birthday string is sent exactly as given, with no format check here.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("birthday", birthday);
        map.put("carbonCoinTaskVer", "02");

        ApiClient.getInstance().create(UserApi.class).modifyUserInfo(map)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommonResult>() {
                    @Override
                    public void accept(@NonNull CommonResult commonResult) throws Exception {
                        // The submitted birthday, not a server value, is written to
                        // "user_birthday". This happens for any emitted CommonResult, whatever its
                        // result code, while getView() is non-null.
                        if (getView() != null) {
                            PrefsUtils.putString("user_birthday", birthday);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        // setLoading(true) from onSubscribe is undone here on success, or in
                        // onError on failure. showSelectedBirthday takes no argument and runs
                        // after the preference write above.
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(false);
                            viewOf(PersonalPresenter.this).showSelectedBirthday();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(true);
                        }
                    }
                });
    }

    @Override
    public void updateGender(String gender) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Example: the first literal maps to "1", the second to "2", and any other value,
        // including null, to "0". equals is called on the literal, so a null gender does not
        // throw.
        map.put("gender", String.valueOf("男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0));
        map.put("carbonCoinTaskVer", "02");

        ApiClient.getInstance().create(UserApi.class).modifyUserInfo(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<PersonInfo>>() {
                    @Override
                    public ObservableSource<PersonInfo> apply(@NonNull CommonResult commonResult) throws Exception {
                        return ApiClient.getInstance().create(UserApi.class).getUserInfo();
                    }
                })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(@NonNull PersonInfo personInfo) throws Exception {
                        Logger2.logDebug("PersonalPresenter","changePhoto.doOnNext==="+Thread.currentThread().getName());
                        // The refetched PersonInfo replaces the stored user only while getView()
                        // is non-null. It is saved before observeOn switches to the main thread,
                        // so the save completes before onNext runs.
                        if (getView() != null) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {
                        // showUpdateSuccess is called only on this gender path; the avatar and
                        // refresh paths call showStoredUserInfo alone.
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(false);
                            viewOf(PersonalPresenter.this).showStoredUserInfo();
                            viewOf(PersonalPresenter.this).showUpdateSuccess();

                        }
                    }

                });
    }

    @Override
    public void uploadAvatar(String path) {
        // Three steps run in order: recompress the image at path in place, upload it as multipart
        // form data, then refetch and store user info if the upload returned result 0.
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String path) throws Exception {
                        File file = new File(path);
                        // If BitmapUtils returns null, the file is left as it is and uploaded
                        // unchanged.
                        Bitmap bm = BitmapUtils.getBitmap(path);

                        if (bm != null) {
                            // The original file at path is deleted and rewritten with the
                            // recompressed JPEG, so the source image is replaced, not copied.
                            if (file.exists()) {
                                file.delete();
                            }
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(file);
                                // Quality 20 on Android's 0 to 100 scale gives a heavily
                                // compressed, smaller upload.
                                bm.compress(Bitmap.CompressFormat.JPEG, 20, out);
                                out.flush();
                            } catch (FileNotFoundException e) {
                                Logger2.d(e, "Documents can't find");
                            } finally {
                                // close runs in finally even when writing fails, and its own
                                // IOException is logged, not rethrown.
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (IOException e) {
                                        Logger2.d(e, "IO exception");
                                    }
                                }
                            }
                        }
                        return file;
                    }
                })
                .flatMap(new Function<File, ObservableSource<CommonResult>>() {
                    @Override
                    public ObservableSource<CommonResult> apply(@NonNull File file) throws Exception {

                        HashMap<String, String> mapParams = new HashMap<>();

                        mapParams.put("carbonCoinTaskVer", "02");

                        // sign is given the map before the loop, so any entries it has added by
                        // then are sent as form fields alongside carbonCoinTaskVer.
                        RequestSigner.sign(mapParams);

                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("avatar", file.getName(),
                                        RequestBody.create(MediaType.parse("image/*"), file));

                        for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                            builder.addFormDataPart(entry.getKey(), entry.getValue());
                        }

                        MultipartBody multipartBody = builder.build();
                        return ApiClient.getInstance().create(UserApi.class).modifyUserAvatar(multipartBody);

                    }
                })
                .flatMap(new Function<CommonResult, ObservableSource<PersonInfo>>() {
                    @Override
                    public ObservableSource<PersonInfo> apply(@NonNull CommonResult commonResult) throws Exception {

                        // Same rule as in addCommonLocation: only result 0 moves on to the user info
                        // refetch.
                        if (commonResult.getResult() == 0) {
                            return ApiClient.getInstance().create(UserApi.class).getUserInfo();
                        }

                        return Observable.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                    }
                })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(@NonNull PersonInfo personInfo) throws Exception {
                        Logger2.logDebug("PersonalPresenter","changePhoto.doOnNext==="+Thread.currentThread().getName());
                        // As in updateGender, the user record is saved only while a view exists,
                        // and before the main-thread onNext.
                        if (getView() != null) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).setLoading(false);
                            viewOf(PersonalPresenter.this).showStoredUserInfo();
                        }
                    }

                });

    }

    @Override
    public void startRealNameAuth(final Activity activity) {
        // requestToken reports back through the callback. On success the token and the activity
        // passed in go to AuthNavigator.launchAuth; on error the message is dropped and nothing is
        // shown.
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                AuthNavigator.launchAuth(token, activity);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void loadAuthStatus() {
        // showLoading is called before any request, and both onSuccess and onFailure call
        // hideLoading, so the indicator is cleared on either outcome.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        // The id comes from preferences under "user_id". With none stored, the default 0 is sent
        // as the string "0".
        map.put("userId", "" + PrefsUtils.getInt("user_id", 0));
        // observeOn is placed before subscribeOn here. subscribeOn still moves the request to io,
        // and observeOn still delivers results on the main thread. This chain binds to getView()
        // instead of the view field.
        ApiClient.getInstance().create(CarpoolService.class)
                .getUserInfoWithAuth(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(getView()))
                .subscribe(new ResponseObserver<ResUserInfoWithAuth>() {
                    @Override
                    public void onSuccess(ResUserInfoWithAuth resUserInfoWithAuth) {
                        hideLoading();
                        if (getView() != null) {
                            // authFlag is read as a field of the response and passed to
                            // showAuthStatus only while a view is attached; hideLoading above runs
                            // either way.
                            getView().showAuthStatus(resUserInfoWithAuth.authFlag);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                    }

                });
    }

    @Override
    public void loadCommonLocations() {
        // Same fetch, cache and map steps as the second half of addCommonLocation, without the
        // preceding add request.
        ApiClient.getInstance().create(UserApi.class).getCommLocation()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                        if (getView() != null) {
                            LocalDataStore.getInstance().saveCommonPosition(commonPositionInfo);
                        }
                    }
                })
                .map(new Function<CommonPositionInfo, ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public ArrayList<CommonPositionInfo.ItemsBean> apply(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                        return commonPositionInfo.getItems() != null ? (ArrayList<CommonPositionInfo.ItemsBean>) commonPositionInfo.getItems() : new ArrayList<CommonPositionInfo.ItemsBean>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public void onNext(@NonNull ArrayList<CommonPositionInfo.ItemsBean> commonPositionList) {
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).showCommonLocations(commonPositionList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Overridden only to call super; no view callback runs on failure, so
                        // showCommonLocations is not called.
                        super.onError(t);

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    @Override
    public void loadCachedCommonLocations() {
        // Reads the cached CommonPositionInfo from LocalDataStore instead of the network. In this
        // class saveCommonPosition is called only from the two network paths above, and each saves
        // only while getView() is non-null.
        LocalDataStore.getInstance().observeCommonPosition()
                .subscribeOn(Schedulers.io())
                .map(new Function<CommonPositionInfo, ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public ArrayList<CommonPositionInfo.ItemsBean> apply(@NonNull CommonPositionInfo commonPositionInfo) throws Exception {
                        // Null items become an empty list, as in the other two location paths.
                        return commonPositionInfo.getItems() != null ? (ArrayList<CommonPositionInfo.ItemsBean>) commonPositionInfo.getItems() : new ArrayList<CommonPositionInfo.ItemsBean>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public void onNext(@NonNull ArrayList<CommonPositionInfo.ItemsBean> commonPositionList) {
                        if (getView() != null) {
                            viewOf(PersonalPresenter.this).showCommonLocations(commonPositionList);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * Refetches user info, stores it while a view is attached, then calls showStoredUserInfo.
     */
    @Override
    public void refreshUserInfo() {
        ApiClient.getInstance().create(UserApi.class).getUserInfo()
        .subscribeOn(Schedulers.io())
        .doOnNext(new Consumer<PersonInfo>() {
            @Override
            public void accept(@NonNull PersonInfo personInfo) throws Exception {
                Logger2.logDebug("PersonalPresenter","changePhoto.doOnNext==="+Thread.currentThread().getName());
                if(getView()!= null){
                    UserManager.getInstance().saveUserInfo(personInfo);
                }
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(view))
        .subscribe(new ApiErrorObserver<PersonInfo>() {
            // Unlike updateGender and uploadAvatar, no loading state is set, so this refresh runs
            // without an indicator.
            @Override
            public void onNext(@NonNull PersonInfo personInfo) {
                if (getView() != null) {
                    viewOf(PersonalPresenter.this).showStoredUserInfo();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    /**
     * Static accessor returning the view field, used from the anonymous observers, where this
     * refers to the observer.
     */
    public static PositionContract.PositionView viewOf(PersonalPresenter presenter) {
        return presenter.view;
    }
}
