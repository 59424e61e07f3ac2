/*
 * Fetches the country-code list through UserRegisterService, turns it into a RegionViewModel of
 * flat rows plus a letter index, and opens AliUserRegisterChoiceRegionActivity to pick a region.
 * The shared instance keeps the last model it built: chooseRegion reuses a held model, otherwise
 * runs the RPC on the calling thread with preRpc and postRpc around it. getViewModel hands the
 * model off and clears it, so the next chooseRegion after that fetches again. The callback reaches
 * the activity through a static setter, not through the intent.
 */
package com.alipay.user.mobile.register.region;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.user.mobile.context.AliuserLoginContext;
import com.alipay.user.mobile.register.ui.AliUserRegisterChoiceRegionActivity;
import com.alipay.user.mobile.rpc.vo.mobilegw.register.CountryCodeInfo;
import com.alipay.user.mobile.rpc.vo.mobilegw.register.CountryCodeRes;
import com.alipay.user.mobile.rpc.vo.mobilegw.register.RegMixRes;
import com.alipay.user.mobile.security.ui.R;
import com.alipay.user.mobile.service.UserRegisterService;
import com.alipay.user.mobile.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionChoice {

    private final UserRegisterService    mUserRegisterService;

    private static RegionChoice sInstance;
    private RegionViewModel mViewModel;

    private RegionChoice() {
        mUserRegisterService = AliuserLoginContext.getUserRegisterService();
    }

    private boolean canStartRegionChoiceActivity() {
        // True only while a non-empty model is held, that is, one built but not yet taken by
        // getViewModel.
        return mViewModel != null && !mViewModel.isEmpty();
    }

    private RegionViewModel fillData(List<CountryCodeRes> resList) {
        List<RegionInfo> list = new ArrayList<RegionInfo>();
        Map<String, Integer> letterMap = new HashMap<String, Integer>();
        List<String> letterList = new ArrayList<String>();

        // index counts rows across all groups, so letterMap gives each group's first row position.
        // For example, group A with 2 codes and group B with 3 give rows 0 to 4, letterMap {A:0,
        // B:2} and letterList [A, B].
        for (int h = 0, index = 0; h < resList.size(); ++h) {
            CountryCodeRes head = resList.get(h);
            List<CountryCodeInfo> codeList = head.countryCodeList;
            for (int k = 0; k < codeList.size(); k++, ++index) {
                CountryCodeInfo info = codeList.get(k);
                RegionInfo region = new RegionInfo();
                // A "#" group's index is rewritten in the response object on its first row. Only
                // that row gets the resource string; the later rows, letterMap and letterList all
                // get the replacement character.
                if ("#".equals(head.index)) {
                    region.mCharacter = ResourceUtil.getString(R.string.alipay_choice_region_shortcut);
                    head.index = "\u2605";
                } else {
                    region.mCharacter = head.index;
                }

                if (k == 0) {
                    region.isDisplayLetter = true;
                    letterMap.put(head.index, index);
                    letterList.add(head.index);
                } else {
                    region.isDisplayLetter = false;
                }

                region.mRegionName = info.country;
                // Turns the numeric code into text for display.
                region.mRegionNumber = info.countryCode + "";
                region.mDomain = info.domain;
                region.mRegularExpression = info.regular;

                list.add(region);
            }
        }

        RegionViewModel v = new RegionViewModel();
        v.setRegionInfos(list);
        v.setLetterList(letterList);
        v.setLetterMap(letterMap);
        return v;
    }

    /**
     * get instance
     * @return RegionChoice
     */
    public static RegionChoice getInstance() {
        // Created lazily on first use, and the lock is taken only while no instance exists yet.
        if (sInstance == null) {
            synchronized (RegionChoice.class) {
                if (sInstance == null) {
                    sInstance = new RegionChoice();
                }
            }
        }
        return sInstance;
    }
    
    private void goRegioinChoiceActivity(Context activity, RegionCallback callback) {
        // The callback is stored before the start. A context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        AliUserRegisterChoiceRegionActivity
            .setRegionCallback(callback);
        Intent intent = new Intent(activity, AliUserRegisterChoiceRegionActivity.class);
        final boolean isInActivityContext = activity instanceof Activity;
        if (!isInActivityContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isInActivityContext) {
            Activity act = (Activity) activity;
            act.overridePendingTransition(R.anim.alipay_anim_choice_enter, 0);
        }
        
        activity.startActivity(intent);
    }

    /**
     * postRpc runs before any result check, so it pairs with preRpc even on failure. Only status
     * 200 with a list builds a model. If that model is empty (no groups, or groups without codes),
     * no activity opens and onFail is not called. A null response reports -1 with "system error".
     */
    private void onChoseRegionResponse(Context activity, RegMixRes res, RegionCallback callback) {
        if (callback != null) {
            callback.postRpc();
        }
        
        if (res != null
                && (200 == res.resultStatus)
                && res.countryCodeResList != null) {
            mViewModel = fillData(res.countryCodeResList);
            if (canStartRegionChoiceActivity()) {
                goRegioinChoiceActivity(activity, callback);
            }
        } else {
            if (callback != null) {
                if (res != null) {
                    callback.onFail(res.resultStatus, res.memo);
                } else {
                    callback.onFail(-1, "system error");
                }
            }
        }
    }

    /**
     * An RpcException from the service call goes to the caller, and then postRpc and onFail are
     * not called.
     */
    public void chooseRegion(final Context activity, final RegionCallback callback) throws RpcException {
        if(canStartRegionChoiceActivity()){
            goRegioinChoiceActivity(activity, callback);
            return;
        } 
        
        if (callback != null) {
            callback.preRpc();
        }
        RegMixRes res = mUserRegisterService.countryCodeRes();
        onChoseRegionResponse(activity, res, callback);
    }
    
    public RegionViewModel getViewModel() {
        // Returns the held model and clears the field, so each model is handed out once.
        RegionViewModel v = mViewModel;
        mViewModel = null;
        return v;
    }

    public interface RegionCallback {
        public void onSelect(RegionInfo info);
        public void preRpc();
        public void postRpc();
        public void onFail(int code, String errorInfo);
    }

}
