package yard;

import java.util.HashMap;

import app.analytics.UserManager;
import app.carpool.CarpoolService;
import app.net.ApiClient;
import app.rx.ResponseObserver;
import app.util2.RxLifecycleUtils;

import com.torratix.dtcommon.bean.ResUserInfoWithAuth;

/**
 * Asks the server for the user's details with their real-name authentication and shows
 * "已实名" on the tab when it is done.
 */
public class CarYardsPresenter extends CarYardsContract.BasePresenter {

    @Override
    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getInstance().getUserId()));
        ApiClient.getInstance().createService(CarpoolService.class)
                .getUserInfoWithAuth(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle2(getView()))
                .subscribe(new ResponseObserver<ResUserInfoWithAuth>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() != null) {
                            getView().onTagLabelError(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ResUserInfoWithAuth info) {
                        if (getView() != null) {
                            getView().showTagLabel(info != null && info.authFlag ? "已实名" : "");
                        }
                    }
                });
    }
}
