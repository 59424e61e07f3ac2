/*
 * Shows the result of a finished carbon withdrawal. The routed strings nowMoney and totalMoney
 * form one line of text. The back icon, the over button and the released hardware back key each
 * open the main screen at index 4. The activity is also the view of the advert presenter built in
 * initPresenter. When onAdLoaded receives an ad with content, the layout_ifly block is either
 * hidden or shown and filled with an image, a text and a source mark parsed from the ad's JSON
 * content, with its exposure reported.
 */
package com.torratix.carbon.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import app.analytics.RouteNavigator;

import app.advert.AdvertContract;
import app.advert.AdvertPresenterImpl;

import app.util2.ImageLoader;

@Route(path = "/carbon/carbon_withdraw_success")
public class CarbonWithdrawSuccessActivity extends BaseMvpActivity<AdvertPresenterImpl> implements AdvertContract.AdvertView {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.tv_money_detail)
    public TextView mTvMoneyDetail;
    @BindView(R2.id.tv_over)
    public TextView mTvOver;
    @BindView(R2.id.layout_ifly)
    public ConstraintLayout layout_ifly;
    @BindView(R2.id.ad_img)
    public ImageView mIvAd;
    @BindView(R2.id.ad_text)
    public TextView mTvAdText;
    @BindView(R2.id.ad)
    public TextView mTvAd;
    @BindView(R2.id.ad_source_mark)
    public TextView mTvAdSourceMark;
    /**
     * Set from the route extras by RouteNavigator.injectTarget in initView, and used only as text
     * with no numeric parsing.
     */
    @Autowired(name = "totalMoney")
    public String totalMoney;
    @Autowired(name = "nowMoney")
    public String nowMoney;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key navigates, so one press opens the main screen once
        // rather than on both down and up. The event is still passed to super afterwards.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            RouteNavigator.openMainWithIndex(4);
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mTvOver.setOnClickListener(this);
    }

    @Override
    public AdvertPresenterImpl initPresenter() {
        return new AdvertPresenterImpl(this);
    }

    @Override
    public void initView() {
        // Must run before the amount text is built, because this is where the routed totalMoney
        // and nowMoney are filled in. A value that stays null is concatenated as the word null.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(R.string.carbon_withdraw_success);
        // Example: nowMoney "5" and totalMoney "20" give a line stating a 5 yuan withdrawal and 20
        // yuan withdrawn in total.
        mTvMoneyDetail.setText("提现金额" + nowMoney + "元，您已累计提现" + totalMoney + "元");
    }

    @Override
    public void onClick(View v) {
        // super.onClick is called first so that any click handling in the base class still runs.
        // Both ids checked here lead to the same navigation.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back || id == R.id.tv_over) {
            RouteNavigator.openMainWithIndex(4);
        }

    }

    @Override
    public void onAdLoaded(TransFragmentItem ad) {

        // A null ad, or one whose content string is empty, returns before the ad block is touched.
        if(ad == null || TextUtils.isEmpty(ad.getContent())){
            return;
        }

        if(!TextUtils.isEmpty(ad.getContent())){
            if(ad.isGDTBoolean()) {
                //广点通广告
                layout_ifly.setVisibility(View.GONE);
                // In this branch layout_ifly is hidden. The ad is wrapped with item type 9, and
                // its JSON content is parsed only to read the ad type.
                TransferHistoryMultipleItem mGdtAdExposureEntity = new TransferHistoryMultipleItem(9, ad);
                TransFragmentItem mAdItem = mGdtAdExposureEntity.getTransfragmentItem();
                String adType = "";
                if (!TextUtils.isEmpty(mAdItem.getContent())) {
                    IflyAdInfoBean ifly = new Gson().fromJson(mAdItem.getContent(), IflyAdInfoBean.class);
                    adType = ifly.getAdType();
                }
                TextUtils.isEmpty(adType);
            }else{
                // Exposure is reported for layout_ifly before the block is made visible. The views
                // are filled only when the wrapped item's content is non-empty. An empty text or
                // source mark is set as "", so no earlier text is left behind.
                mPresenter.reportExposure(layout_ifly);
                layout_ifly.setVisibility(View.VISIBLE);
                TransferHistoryMultipleItem mAdExposureEntity = new TransferHistoryMultipleItem(8, ad);
                if(!TextUtils.isEmpty(mAdExposureEntity.getContent())){
                    IflyAdInfoBean iflyAdInfoBean = new Gson().fromJson(mAdExposureEntity.getContent(), IflyAdInfoBean.class);
                    ImageLoader.loadImage(this, mIvAd, iflyAdInfoBean.getImage(),R.drawable.trans_ad);
                    mTvAdText.setText(!TextUtils.isEmpty(iflyAdInfoBean.getText()) ? iflyAdInfoBean.getText() : "");
                    mTvAdSourceMark.setText(!TextUtils.isEmpty(iflyAdInfoBean.getAdSourceMark()) ? iflyAdInfoBean.getAdSourceMark() : "");
                }
            }
        }
    }

    /**
     * A failed ad load changes nothing, so the ad block keeps whatever visibility it already has.
     */
    @Override
    public void onAdError() {

    }
}
