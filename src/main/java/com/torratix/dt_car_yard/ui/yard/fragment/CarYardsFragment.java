/*
 * Shows the code screen for the yard the user last picked: it reads the cached yard from
 * preferences and asks the presenter for user info and the default yard. Depending on the result
 * and the yard's jumpType, it fills fl_container with one of three child code fragments, a
 * disabled view, an auth tip or a retry view. Presenter results come back through the PrileZaView
 * callbacks. EventBus events from other screens can reload the page, hide or load the interests
 * row, or record whether the title is selected. currentYardId, the cached "current_yard_code"
 * object and the "user_auth_status" flag are shared by the reload, selection and event paths.
 * Views are bound in initViews and the countdown is built in onActivityCreated before the first
 * load, and hostCallback hears each outcome through onEmpty, onSelected, onComplete or onRetry.
 */
package com.torratix.dt_car_yard.ui.yard.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dt_car_yard.R;
import com.torratix.dt_car_yard.ui.yard.widget.alipay.ALiPayFragment;
import com.torratix.dt_car_yard.ui.yard.widget.buscode.BusCodeFragment;
import com.torratix.dt_car_yard.ui.yard.widget.hzbuscode.AYardPassFragment;
import com.torratix.dt_car_yard.widget.AuthTipView;
import com.torratix.dt_car_yard.widget.RecommendView;
import com.torratix.dt_car_yard.widget.YardDisableView;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.ResCarInterestsItem;
import com.torratix.dtcommon.bean.ResCarYardsListItem;
import com.torratix.dtcommon.bean.ResUserInfoWithAuth;
import com.torratix.dtcommon.bean.DallelinActivityBean;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.analytics.WechatNavigator;
import app.bean.ActivityResultHolder;
import app.bean.CityHolder;
import app.bean.LabelHolder;
import app.bean.RefreshEvent;
import app.bean.TextHolder;
import app.bean.ToggleItem;
import app.bean.ViewHolderInfo;
import app.cyvenix.CyveNixDialog;
import app.prileza.PrileZaContract;
import app.prileza.PrileZaPresenterImpl;

import dateutil.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ListCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;
import app.util2.WhiteList;

/**
 * 车场二维码
 */
public class CarYardsFragment extends BaseMvpFragment<PrileZaContract.PrileZaPresenter> implements PrileZaContract.PrileZaView {

    /**
     * Request code handed to the auth page bridge in openAuthPage; an ActivityResultHolder event
     * carrying this code makes the screen reload through refreshYard.
     */
    public static final int REQUEST_CODE_AUTH = 22;//授权

    /**
     * Jump types are matched against a yard's jumpType. Types 0 to 2 choose the child fragment in
     * showYardContent. Types 3 and 4 are opened away from this screen by selectYard and make
     * showDefaultYard return without changes.
     */
    public static final int JUMP_TYPE_ALIPAY = 0; /*支付宝二维码*/

    public static final int JUMP_TYPE_BUS_CODE = 1;/*公交二维码*/

    public static final int JUMP_TYPE_PASS = 2;

    public static final int JUMP_TYPE_H5 = 3;/*H5*/

    public static final int JUMP_TYPE_WECHAT = 4;/*WECHAT*/

    public static final int JUMP_TYPE_UNUSED = 5;

    public static final int REQUEST_CODE_H5 = 2930;//h5

    /**
     * Copied from the latest user info in showUserInfo and stored under "user_auth_status";
     * selectYard opens H5 and mini-program yards only while it is true.
     */
    public boolean authFlag = false;//是否授权


    public static final int CARBON_TYPE_OFF = 0;
    public static final int CARBON_TYPE_ON = 1;

    public int unusedCount;

    public TextView yardTitleView;

    public ConstraintLayout yardTitleLayout;

    public ConstraintLayout changeYardLayout;

    public android.view.View divider;

    public CountDownTimer countDownTimer;
    /**
     * Refresh lockout in milliseconds; with the 1000 ms tick in createCountdown, the button stays
     * disabled for about three seconds after each press.
     */
    public int countDownDuration = 3 * 1000;

    public ALiPayFragment aliPayFragment;
    public BusCodeFragment busCodeFragment;

    public AYardPassFragment passFragment;

    public LinearLayout fragmentContainer;

    public TextView changeYardView;
    public TextView refreshView;

    public CardView activeContainer;
    public ImageView activeImage;

    public RecommendView recommendView;
    public RecyclerView equitiesView;

    public LinearLayout containerLayout;

    /**
     * Id of the yard whose code is on screen, set by showDefaultYard and selectYard; event
     * handlers compare their payload with it so that events about other yards do nothing.
     */
    public String currentYardId;

    public YardDisableView yardDisableView;

    public AuthTipView authTipView;

    public CyveNixDialog yardPickerDialog;

    public View qrErrorView;

    public InterestsAdapter equitiesAdapter;
    /**
     * Assigned in onActivityCreated only when the host activity implements ListCallback; the state
     * methods below report to it whenever the container content changes.
     */
    public ListCallback hostCallback;

    //刷新默认4次
    public int refreshCountdownLeft = 4;

    /**
     * Binds the layout views to fields and prepares the reusable pieces. The picker dialog and the
     * retry view are created only when a context is available. The retry button re-runs
     * refreshYard, and tapping an interest card goes to openInterest.
     */
    public final void initViews() {
        this.yardTitleView = (android.widget.TextView) this.findViewById(R.id.tv_yard_title);
        this.yardTitleLayout = (ConstraintLayout) this.findViewById(R.id.cl_tv_yard_title);
        this.changeYardLayout = (ConstraintLayout) this.findViewById(R.id.cl_change);
        this.divider = this.findViewById(R.id.divider);
        this.fragmentContainer = (LinearLayout) this.findViewById(R.id.fl_container);

        this.changeYardView = (android.widget.TextView) this.findViewById(R.id.tv_change_yard);
        this.refreshView = (android.widget.TextView) this.findViewById(R.id.tv_refresh);

        this.activeContainer = (androidx.cardview.widget.CardView) this.findViewById(R.id.iv_active_container);
        this.activeImage = (android.widget.ImageView) this.findViewById(R.id.iv_active);

        this.recommendView = (com.torratix.dt_car_yard.widget.RecommendView) this.findViewById(R.id.rv_recommend);
        this.equitiesView = (androidx.recyclerview.widget.RecyclerView) this.findViewById(R.id.rv_equities);

        this.containerLayout = (LinearLayout) this.findViewById(R.id.ll_container);

        if (getContext() != null) {
            this.yardPickerDialog = new CyveNixDialog(getContext());

            // Inflated with fl_container as parent but not attached, so it gets that parent's
            // layout params and is added only when showNoYard needs it.
            qrErrorView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_payment_qr_code_err, fragmentContainer, false);

            qrErrorView.findViewById(R.id.qr_code_err_button)
                    .setOnClickListener((View view) -> {
                        onRetryClick(view);
                    });
        }

        // The interests row scrolls horizontally; item widths are set later from the container
        // width in applyInterestList.
        this.equitiesView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.equitiesAdapter = new InterestsAdapter();
        this.equitiesAdapter.setOnItemClickListener((ResCarInterestsItem item) -> {
            openInterest(item);
        });
        this.equitiesView.setAdapter(this.equitiesAdapter);
    }


    /**
     * Replaces the container content with the disabled-yard view, which is created once and then
     * reused. Its change-yard button calls refreshQrCode, which asks the presenter for the yard
     * list that opens the picker. The header controls are hidden and the cached yard name is
     * restored.
     */
    public final void showYardDisabled() {
        if (this.yardDisableView == null && getContext() != null) {
            this.yardDisableView = new YardDisableView(getContext());
        }

        // While this view stays in the container, showYardContent returns early, because it only
        // fills an empty container.
        this.fragmentContainer.removeAllViews();
        this.fragmentContainer.addView(this.yardDisableView);
        this.yardDisableView.setChangeYardListener((View view) -> {
            onChangeYardDisabledClick(view);
        });

        this.changeYardView.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.GONE);

        this.recommendView.setVisibility(View.GONE);
        this.equitiesView.setVisibility(View.GONE);

        this.hostCallback.onEmpty();

        showCurrentYardName();
    }

    /**
     * Shows the auth tip, whose button opens the authentication page, and hides the header
     * controls. It still asks the presenter for the default yard of yardId, with true as the last
     * argument.
     */
    public final void showAuthRequired(String yardId) {
        if (this.authTipView == null && getContext() != null) {
            this.authTipView = new AuthTipView(getContext());
        }

        this.fragmentContainer.removeAllViews();
        this.fragmentContainer.addView(this.authTipView);

        this.authTipView.setGoAuthListener((View view) -> {
            openAuthPage(view);
        });


        this.changeYardView.setVisibility(View.GONE);

        this.recommendView.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.GONE);

        this.equitiesView.setVisibility(View.GONE);

        this.hostCallback.onEmpty();

        mPresenter.loadDefaultYard(BaseApplication.getAppPackage(), yardId, true);
    }

    /**
     * Empties the container so that a later showYardContent can fill it, keeps the change-yard
     * button visible, and requests the default yard with false as the last argument.
     */
    public final void showNotAuthorized(String yardId) {
        this.fragmentContainer.removeAllViews();

        this.changeYardView.setVisibility(View.VISIBLE);
        this.recommendView.setVisibility(View.GONE);
        this.equitiesView.setVisibility(View.GONE);
        this.hostCallback.onEmpty();

        mPresenter.loadDefaultYard(BaseApplication.getAppPackage(), yardId, false);
    }

    /**
     * Puts the retry view in the container and hides both the change-yard button and its layout;
     * the title falls back to the cached yard name or "--".
     */
    public final void showNoYard() {
        this.fragmentContainer.removeAllViews();
        this.fragmentContainer.addView(this.qrErrorView);

        this.changeYardView.setVisibility(View.GONE);
        this.changeYardLayout.setVisibility(View.GONE);
        this.recommendView.setVisibility(View.GONE);
        this.equitiesView.setVisibility(View.GONE);

        this.hostCallback.onEmpty();
        showCurrentYardName();
    }

    private void onRetryClick(View view) {
        refreshYard();
    }

    /**
     * Builds the lockout timer used by onRefreshClick, which starts it. It must exist before the
     * first refresh press. Each tick disables and greys the refresh button with the seconds left,
     * and finishing re-enables it with the primary colour.
     */
    public final void createCountdown() {
        countDownTimer = new CountDownTimer(countDownDuration, 1000L) {
            @Override
            public void onFinish() {
                getRefreshView(CarYardsFragment.this).setClickable(true);
                getRefreshView(CarYardsFragment.this).setTextColor(getResources().getColor(R.color.appColorPrimary));
                getRefreshView(CarYardsFragment.this).setText("刷新二维码");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                getRefreshView(CarYardsFragment.this).setClickable(false);
                getRefreshView(CarYardsFragment.this).setTextColor(getResources().getColor(R.color.c666666));
                // Adding 1000 rounds the seconds up. A remaining 2995 ms gives 3995 / 1000 = 3,
                // and 995 ms gives 1, so the label counts 3, 2, 1 rather than 2, 1, 0.
                getRefreshView(CarYardsFragment.this).setText("刷新（" + (millisUntilFinished + 1000L) / 1000L + " s）");
            }
        };
    }

    @Override
    public PrileZaContract.PrileZaPresenter initPresenter() {
        return new PrileZaPresenterImpl();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_car_yards;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void initOnClick() {
        this.changeYardView.setOnClickListener((android.view.View v) -> {
            onChangeYardClick(v);
        });

        this.refreshView.setOnClickListener((android.view.View v) -> {
            onRefreshCodeClick(v);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof ListCallback) {
            this.hostCallback = (ListCallback) getActivity();
        }

        // The timer is created before the first load, and refreshYard starts that load once the
        // host activity and hostCallback are available.
        createCountdown();
        refreshYard();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so the event handlers
        // run only while the bound views exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

        // Cancelling stops any pending onTick or onFinish, which would otherwise write to the
        // refresh view after the view is destroyed; nulling the field lets a later createCountdown
        // replace it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void onChangeYardDisabledClick(View view) {
        refreshQrCode();
    }

    /**
     * Main reload path. Online, it shows the header controls and asks the presenter for user info
     * about the cached yard. Offline, it draws directly from the cached yard and the cached auth
     * flag. Without a cached yard it shows the retry view.
     */
    public final void refreshYard() {
        ResCarYardsListItem item = PrefsUtils.getObject("current_yard_code", ResCarYardsListItem.class);

        if (AppUtils.isNetworkConnected()) {
            this.changeYardLayout.setVisibility(View.VISIBLE);
            this.changeYardView.setVisibility(View.VISIBLE);
            this.recommendView.setVisibility(View.VISIBLE);
            this.divider.setVisibility(View.VISIBLE);

            boolean isHome = false;
            int cardType = 0;
            int cardId = 0;

            if (getArguments() != null) {
                cardType = getArguments().getInt("HOME_JUMP_CARD_TYPE");
                cardId = getArguments().getInt("HOME_JUMP_CARD_ID");
                isHome = getArguments().getBoolean("HOME_JUMP_CARD_ISHOME");
            }


            // Arguments from a home-page jump override the cached yard. For example, type 2 with
            // id 15 loads the pass code with id "15", while a card id of 0 keeps the cached id and
            // changes only the jump type.
            if (item != null && isHome) {
                item.jumpType = cardType;
                if (cardId != 0) {
                    item.id = cardId + "";
                }
            }


            // A null item still triggers the user-info request, with a null code and type -1.
            loadYardCode(item);
        } else {
            this.changeYardView.setVisibility(View.GONE);
            this.recommendView.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);

            // Offline there is no server check, so the last stored auth status decides between
            // showing the cached code and the auth tip.
            if (item != null) {
                boolean userAuth = PrefsUtils.getBoolean("user_auth_status", false);
                if (userAuth) {
                    this.yardTitleView.setText(item.name);
                    showYardContent(item);
                } else {
                    showAuthRequired(item.id);
                }
            } else {
                showNoYard();
            }
        }
    }


    private void onRefreshCodeClick(View view) {
        onRefreshClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultHolder resultHolder) {
        // Only the auth page's result code reloads; results for other request codes, such as
        // REQUEST_CODE_H5, are ignored here.
        if (resultHolder.requestCode == REQUEST_CODE_AUTH) {
            refreshYard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityHolder cityHolder) {

        // Two command strings travel in the city field: "refreshPage" reloads the screen, and
        // "loadH5" hides the refresh button and divider; any other value is ignored.
        if (cityHolder.getCity().equals("refreshPage")) {
            refreshYard();
        } else if (cityHolder.getCity().equals("loadH5")) {
            this.hideYardViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelHolder labelHolder) {
        // An event naming the current yard hides the interests row.
        if (TextUtils.equals(labelHolder.label, currentYardId)) {
            if (this.equitiesView.getVisibility() != View.GONE) {
                this.equitiesView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleItem toggleItem) {
        if (TextUtils.equals(toggleItem.title, currentYardId)) {
            // Stores the selected flag as the title's tag; onYardCardClick reads it back and acts
            // only when it is true.
            this.yardTitleView.setTag(toggleItem.selected);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder textHolder) {
        // An event naming the current yard asks the presenter for that yard's interests, which
        // return through showInterests or showPrileZaError.
        if (TextUtils.equals(textHolder.text, currentYardId)) {
            mPresenter.loadInterests(textHolder.text);
        }
    }

    // region PrileZaView

    @Override
    public void showUserInfo(ResUserInfoWithAuth userInfo, String yardId, int yardStatus) {
        // Decides the container state from the user record. Authorized user or yard status 0: user
        // status 1 shows the disabled view, any other status runs showNotAuthorized. Otherwise the
        // auth tip is shown. For example, authFlag false with yardStatus 2 goes to
        // showAuthRequired.
        authFlag = userInfo.authFlag;

        PrefsUtils.putBoolean("user_auth_status", authFlag);

        if (userInfo.authFlag || yardStatus == 0) {
            if (userInfo.status == 1) {
                showYardDisabled();
            } else {
                showNotAuthorized(yardId);
            }
        } else {
            showAuthRequired(yardId);
        }
    }

    @Override
    public void showUserError(String errorMessage) {
        ToastUtils.showToast(getContext(), errorMessage);
        showNoYard();
    }

    @Override
    public void showYards(List<ResCarYardsListItem> yards) {
        // Dismissing first lets the same dialog be reused with fresh data; picking a row goes to
        // selectYard.
        if (yardPickerDialog.isShowing()) {
            yardPickerDialog.dismiss();
        }
        yardPickerDialog.setData(yards)
                .setOnItemClickListener((ResCarYardsListItem item) -> {
                    selectYard(item);
                })
                .show();
    }

    @Override
    public void showDefaultYard(ResCarYardsListItem yard, boolean authStatus, List<String> yards, boolean changeYardEnabled) {
        // H5 and mini-program yards have no in-page code, so the header and container stay as they
        // are.
        if (JUMP_TYPE_WECHAT == yard.jumpType || JUMP_TYPE_H5 == yard.jumpType) {
            return;
        }
        // With true, only the title and the change-yard button are updated. The yard is not
        // cached, currentYardId is unchanged, and no banner or content is shown.
        if (authStatus) {
            this.yardTitleView.setText(TextUtils.isEmpty(yard.name) ? "" : yard.name);
            this.yardTitleLayout.setOnClickListener(null);
            if (changeYardEnabled) {
                this.changeYardView.setVisibility(View.VISIBLE);
                // The recommend view shows only when some other yard is in the list. For example,
                // a list of "7" with current id "7" hides it, "7","9" shows it, and "9" alone with
                // current id "7" shows it.
                if (!yards.contains(yard.id)) {
                    if (yards.isEmpty()) {
                        this.recommendView.setVisibility(View.GONE);
                    } else {
                        this.recommendView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (yards.size() > 1) {
                        this.recommendView.setVisibility(View.VISIBLE);
                    } else {
                        this.recommendView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            this.yardTitleView.setText(TextUtils.isEmpty(yard.name) ? "" : yard.name);

            // Only on this path is the title clickable; showCurrentYardName and the branch above
            // clear the listener.
            this.yardTitleLayout.setOnClickListener((View view) -> {
                onYardCardClick(yard, view);
            });

            if (!yards.contains(yard.id)) {
                if (yards.isEmpty()) {
                    this.recommendView.setVisibility(View.GONE);
                } else {
                    this.recommendView.setVisibility(View.VISIBLE);
                }
            } else {
                if (yards.size() > 1) {
                    this.recommendView.setVisibility(View.VISIBLE);
                } else {
                    this.recommendView.setVisibility(View.GONE);
                }
            }

            // Caching the yard lets refreshYard and showCurrentYardName use it later, including
            // offline.
            PrefsUtils.putObject("current_yard_code", yard);

            currentYardId = yard.id;

            showActiveBanner(currentYardId);
            // Fills the container only when an earlier state method has left it empty.
            showYardContent(yard);
        }
    }

    @Override
    public void showLoadError(String errorMessage) {
        ToastUtils.showToast(getContext(), errorMessage);
    }

    @Override
    public void showPrileZaError(String errorMessage) {
        ToastUtils.showToast(getContext(), errorMessage);
        this.equitiesView.setVisibility(View.GONE);
    }

    @Override
    public void showInterests(List<ResCarInterestsItem> interestsList) {
        // A null or empty list hides the row instead of showing an empty strip.
        if (interestsList == null ||
                interestsList.isEmpty()) {
            this.equitiesView.setVisibility(View.GONE);
        } else {
            this.equitiesView.setVisibility(View.VISIBLE);
            // Posting defers the call to the view's message queue, so the container width is read
            // after the pending layout pass rather than now.
            this.containerLayout.post(() -> {
                applyInterestList(interestsList);
            });
        }
    }


    @Override
    public void showYardError(String errorMessage, boolean allowsChangeYard) {
        // When yard changing is allowed, the header falls back to the cached name without a toast;
        // otherwise only the message is shown.
        if (allowsChangeYard) {
            showCurrentYardName();
        } else {
            ToastUtils.showToast(getContext(), errorMessage);
        }
    }


    // endregion


    private void openAuthPage(View view) {

        // The page gets the stored token, the app package and the stored phone number as query
        // parameters, and its result comes back as an ActivityResultHolder event with
        // REQUEST_CODE_AUTH.
        String url = "https://appactive.transit.example/userAuthentication/index.html?token=" + PrefsUtils.getString("user_token", "") +
                "&appSource=" + BaseApplication.getAppPackage() + "&mobilePhone=" + PrefsUtils.getString("user_mobile", "");
        RouteNavigator.openBridgeForResult(this.getActivity(), REQUEST_CODE_AUTH, url);
    }

    /**
     * Requests the app's yard list; showYards is the view callback that takes a list and opens the
     * picker.
     */
    public final void refreshQrCode() {
        mPresenter.loadYardList(BaseApplication.getAppPackage());
    }

    private void onChangeYardClick(View view) {
        refreshQrCode();
    }

    /**
     * Sends the yard id and jump type to the presenter together with the stored user id (0 when
     * unset, sent as "0"). A tracking event named "CardType" plus the id is logged first.
     */
    public final void loadYardCode(ResCarYardsListItem yard) {
        String code = null;
        int type = -1;

        if (yard != null) {
            code = yard.id;
            type = yard.jumpType;

            AppUtils.trackEvent("CardType" + yard.id);
        }

        int id = PrefsUtils.getInt("user_id", 0);
        mPresenter.loadUserInfo(id + "", code, type);
    }

    /**
     * Puts the child fragment for the yard's jumpType into fl_container. The same instance of each
     * type is kept and reused. hostCallback is reset with onEmpty first. Jump types other than 0
     * to 2 add nothing.
     */
    public final void showYardContent(ResCarYardsListItem yard) {
        this.hostCallback.onEmpty();

        // A non-empty container means another state view or code is already shown; replacing it is
        // left to the methods that call removeAllViews.
        if (this.fragmentContainer.getChildCount() != 0) {
            return;
        }

        int type = yard.jumpType;
        switch (type) {
            //支付宝二维码
            case JUMP_TYPE_ALIPAY:
                // On first use the fragment gets a new argument bundle. Later, it is removed
                // synchronously, and its existing bundle is updated before it is added again, so
                // the new instance reads the new yard id.
                if (this.aliPayFragment == null) {
                    this.aliPayFragment = new ALiPayFragment();

                    Bundle bundle = new Bundle();
                    if (getArguments() != null) {
                        // The carbon task type from this fragment's arguments is passed on; a
                        // missing key reads as 0.
                        int tab = getArguments().getInt("CARBON_TASK_TYPE");

                        bundle.putInt("CARBON_TASK_TYPE", tab);
                    }

                    bundle.putString("car_code_id", yard.id);
                    this.aliPayFragment.setArguments(bundle);
                } else {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(this.aliPayFragment)
                            .commitNow();
                    this.aliPayFragment.getArguments().putString("car_code_id", yard.id);
                }

                // commitNow makes the child attached before hostCallback is notified below.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, this.aliPayFragment, "ALiPayFragment")
                        .commitNow();

                this.hostCallback.onSelected(0);
                this.hostCallback.onComplete();
                this.refreshView.setVisibility(View.GONE);
                this.divider.setVisibility(View.GONE);
                break;
            //公交车二维码
            case JUMP_TYPE_BUS_CODE:
                if (this.busCodeFragment == null) {
                    this.busCodeFragment = new BusCodeFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("car_code_id", yard.id);
                    this.busCodeFragment.setArguments(bundle);
                } else {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(this.busCodeFragment)
                            .commitNow();
                    this.busCodeFragment.getArguments().putString("car_code_id", yard.id);
                }


                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, this.busCodeFragment, "AYardPassFragment")
                        .commitNow();

                this.hostCallback.onEmpty();
                this.hostCallback.onComplete();

                this.refreshView.setVisibility(View.GONE);
                this.divider.setVisibility(View.GONE);
                break;
            //A 乘车码
            case JUMP_TYPE_PASS:
                if (passFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("car_code_id", yard.id);
                    passFragment = new AYardPassFragment();
                    passFragment.setArguments(bundle);
                } else {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(this.passFragment)
                            .commitNow();
                    this.passFragment.getArguments().putString("car_code_id", yard.id);
                }

                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, this.passFragment, "AYardPassFragment")
                        .commitNow();

                this.hostCallback.onEmpty();

                // On these three device brands the host is told the pass code is complete; every
                // other brand gets onRetry.
                if (Build.BRAND.equalsIgnoreCase("vivo") || Build.BRAND.equalsIgnoreCase("Xiaomi")
                        || Build.BRAND.equalsIgnoreCase("Redmi")) {
                    this.hostCallback.onComplete();
                } else {
                    this.hostCallback.onRetry();
                }

                // The refresh button shows only for gray-release users. For them, the divider
                // shows only when online. Non-gray users get neither, whatever the network state.
                boolean gray = WhiteList.isUserInGrayRelease();
                if (gray && AppUtils.isNetworkConnected()) {
                    this.refreshView.setVisibility(View.VISIBLE);
                    this.divider.setVisibility(View.VISIBLE);
                } else if (gray && !AppUtils.isNetworkConnected()) {
                    this.refreshView.setVisibility(View.VISIBLE);
                    this.divider.setVisibility(View.GONE);
                } else if (!gray && AppUtils.isNetworkConnected()) {
                    this.refreshView.setVisibility(View.GONE);
                    this.divider.setVisibility(View.GONE);
                } else {
                    this.refreshView.setVisibility(View.GONE);
                    this.divider.setVisibility(View.GONE);
                }


                break;
        }
    }

    /**
     * Hides the refresh button and divider, for example when the screen switches to H5 content.
     */
    public final void hideYardViews() {
        this.refreshView.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
    }

    /**
     * Starts the three-second lockout, then acts only when a pass code fragment exists. It posts a
     * RefreshEvent and, when online, counts presses down from refreshCountdownLeft.
     */
    public final void onRefreshClick() {
        countDownTimer.start();

        if (passFragment != null) {
            EventBus.getDefault().post(new RefreshEvent());

            if (AppUtils.isNetworkConnected()) {
                this.changeYardView.setVisibility(View.VISIBLE);
                this.divider.setVisibility(View.VISIBLE);

                // The check comes before the decrement. Starting at 4, presses one to four see 4,
                // 3, 2 and 1, and the fifth online press sees 0, which switches the pass fragment
                // to its web view and hides the refresh controls.
                if (refreshCountdownLeft == 0) {
                    this.passFragment.showQrCodeWebView();
                    this.refreshView.setVisibility(View.GONE);
                    this.divider.setVisibility(View.GONE);
                }
                refreshCountdownLeft--;
            } else {
                this.divider.setVisibility(View.GONE);
                this.changeYardView.setVisibility(View.GONE);
            }
        }
    }

    private void selectYard(ResCarYardsListItem item) {
        // Picking the yard already on screen does nothing.
        if (TextUtils.equals(currentYardId, item.id)) {
            return;
        }

        int type = item.jumpType;
        if (type == CarYardsFragment.JUMP_TYPE_H5) {
            if (authFlag && !TextUtils.isEmpty(item.h5url)) {
                // The token is added with "&" when the link already has a query: "page?x=1"
                // becomes "page?x=1&token=…" and "page" becomes "page?token=…". Neither H5 nor
                // mini-program picks change currentYardId.
                RouteNavigator.openBridgeWithCarbonToken(item.h5url + (item.h5url.contains("?") ? "&" : "?") + "token=" +
                        PrefsUtils.getString("user_token", ""));
            }
            return;
        } else if (type == CarYardsFragment.JUMP_TYPE_WECHAT) {
            if (getContext() != null && authFlag) {
                WechatNavigator.openMiniProgram(getContext(),
                        AppConfig.getInstance().getWeixinAppId(),
                        item.wechatOriginalId, item.wechatHomePageUrl);
            }
            return;
        }

        // Only in-page code types become current and reload through loadYardCode.
        currentYardId = item.id;
        loadYardCode(item);
    }

    /**
     * Restores the title from the cached yard, with an empty name shown as blank and no cached
     * yard shown as "--", and makes the title not clickable.
     */
    public final void showCurrentYardName() {
        ResCarYardsListItem item = PrefsUtils.getObject("current_yard_code", ResCarYardsListItem.class);
        if (item != null) {
            this.yardTitleView.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        } else {
            this.yardTitleView.setText("--");
        }
        this.yardTitleLayout.setOnClickListener(null);
    }

    /**
     * Shows the banner of the first activity found for the card. It hides the banner slot when
     * none is active. Any exception is only logged.
     */
    public final void showActiveBanner(String cardId) {
        try {
            List<DallelinActivityBean> mData = getActivitiesForCode(cardId);
            if (mData == null || mData.size() == 0) {
                this.activeContainer.setVisibility(View.GONE);
                this.activeImage.setVisibility(View.GONE);
            } else {
                final DallelinActivityBean bean = mData.get(0);
                this.activeImage.setVisibility(View.VISIBLE);
                this.activeContainer.setVisibility(View.VISIBLE);
                Glide.with(this.getContext())
                        .load(bean.getBanner())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.skipMemoryCacheOf(false))
                        .into(activeImage);

                // A click opens the activity only when its H5 link starts with "http".
                if (bean.getH5() != null &&
                        bean.getH5().startsWith("http")) {
                    activeImage.setOnClickListener((android.view.View v) -> {
                        openActivityBean(bean, v);
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final List<DallelinActivityBean> getActivitiesForCode(String cardId) {
        // Reads the activity list cached as JSON and keeps entries whose code id equals cardId and
        // whose begin and end times enclose the current time.
        String json = PrefsUtils.getString("YMT_ACTIVITY", "");
        List<DallelinActivityBean> result = new ArrayList<>();
        try {
            List<DallelinActivityBean> activityBeans = JSON.parseArray(json, DallelinActivityBean.class);
            Date date = new Date();
            for (DallelinActivityBean bean : activityBeans) {
                if (TextUtils.equals(cardId, bean.getCodeId())) {
                    // A begin or end time that cannot be parsed drops the entry, just as an
                    // out-of-range time does; a missing bound does not limit that side.
                    if (bean.getBegin() != null) {
                        try {
                            if (date.before(DateUtils.parseDate(bean.getBegin()))) {
                                continue;
                            }
                        } catch (Exception ex) {
                            continue;
                        }
                    }

                    if (bean.getEnd() != null) {
                        try {
                            if (date.after(DateUtils.parseDate(bean.getEnd()))) {
                                continue;
                            }
                        } catch (Exception ex) {
                            continue;
                        }
                    }
                    result.add(bean);
                }
            }
            return result;
        } catch (Exception e) {
            // Any failure during parsing or iteration returns the matches collected up to that
            // point.
            return result;
        }
    }

    public static void openActivityBean(DallelinActivityBean bean, android.view.View view) {
        // Links containing "integralPage" open with pull-to-refresh and get "&token=" appended
        // directly; other links go through the carbon-token bridge.
        if (bean.getH5().contains("integralPage")) {
            RouteNavigator.openBridgeWithPullToRefresh(bean.getH5() + "&token=" + PrefsUtils.getString("user_token", ""), true);
        } else {
            RouteNavigator.openBridgeWithCarbonToken(bean.getH5());
        }
    }

    private void openInterest(ResCarInterestsItem item) {
        // Jump type 0 with a link opens a page. Links containing "integralPage" get "&token=" and
        // pull-to-refresh, and other links open for result with REQUEST_CODE_H5 and a token after
        // "?" or "&". Jump type 1 opens a mini program, and other types do nothing.
        if (item.jumpType == 0 &&
                !TextUtils.isEmpty(item.h5url)) {
            if (item.h5url.contains("integralPage")) {
                RouteNavigator.openBridgeWithPullToRefresh(item.h5url + "&token=" + PrefsUtils.getString("user_token", ""), true);
            } else {
                RouteNavigator.openBridgeForResult(this.getActivity(),
                        REQUEST_CODE_H5, item.h5url + (item.h5url.contains("?") ? "&" : "?") + "token=" + PrefsUtils.getString("user_token", ""));
            }
        } else if (item.jumpType == 1) {
            WechatNavigator.openMiniProgram(getContext(),
                    AppConfig.getInstance().getWeixinAppId(),
                    item.wechatOriginalId, item.wechatHomePageUrl);
        }
    }

    /**
     * Used by the countdown callbacks to reach the refresh button of the enclosing fragment.
     */
    public static android.widget.TextView getRefreshView(CarYardsFragment fragment) {
        return fragment.refreshView;
    }

    private void onYardCardClick(ResCarYardsListItem yard, View view) {
        // Does nothing until a ToggleItem event has set the title's tag for this yard, and then
        // acts only when that tag is true. Jump type 1 posts a ViewHolderInfo. Otherwise a
        // non-empty card address opens with the token appended after "?" or "&".
        if (this.yardTitleView.getTag() != null) {
            boolean selected = (boolean) this.yardTitleView.getTag();

            if (selected) {
                if (yard.jumpType == 1) {
                    EventBus.getDefault().post(new ViewHolderInfo(1, null));
                } else if (!TextUtils.isEmpty(yard.cardAddress)) {
                    RouteNavigator.openBridgeWithCarbonToken(yard.cardAddress + (yard.cardAddress.contains("?") ? "&" : "?") + "token=" +
                            PrefsUtils.getString("user_token", ""));
                }
            }
        }
    }


    private void applyInterestList(List<ResCarInterestsItem> interestsList) {

        // Each item is sized at a fifth of the container width; a 1080 px container gives 216 px
        // items.
        this.equitiesAdapter.setData(interestsList, containerLayout.getWidth() / 5);

    }
}
