/*
 * Shows a bus-ride payment code screen whose bottom panel switches between four views as the
 * presenter reports card and authorization state: authorize, claim card, QR code and QR error.
 * initView inflates those four panel views once and registers a token-expiry receiver. It then
 * starts the entry sequence, which loads card status, advert and items either at once or only
 * after a circular reveal grows from a point passed in through the route. Back press plays the
 * reveal in reverse and finishes when it ends. When a code arrives, its hex string is decoded to
 * text and drawn as a QR bitmap, and a timer later turns on tap-to-refresh.
 */
package com.torratix.payment.ui;

import android.animation.Animator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.payment.R;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.bean.PaymentMultipleItem;
import com.torratix.payment.manager.BusTokenReceiver;
import com.torratix.payment.ui.view.PaymentAdvertView;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Observable;

import app.buscard.PaymentContract;
import app.buscard.BusCardPresenter;

import popup.ListPopup;

import app.payment.adapter.PaymentBusEquityAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.common.ViewClickListener;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import org.greenrobot.eventbus.EventBus;

import ui.common.ConfirmDialog;

import app.util2.QrCodeUtils;
import app.util2.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.core.AppManager;

/**
 * Acts as the presenter's view: the presenter calls the PaymentContract.PaymentView methods, and
 * the activity also receives view clicks, dialog cancel, token expiry and list item clicks.
 */
@SuppressWarnings("unchecked")
@Route(path = "/payment/payment")
@Deprecated
public class PaymentActivity extends BaseMvpActivity<BusCardPresenter> implements PaymentContract.PaymentView, View.OnClickListener, DialogInterface.OnCancelListener, BusTokenReceiver.TokenExpireListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ifv_back)
    public IconFontView mBackView;

    @BindView(R.id.iv_title)
    public TextView mTitleView;

    @BindView(R.id.iv_more)
    public ImageView mMoreView;


    @BindView(R.id.tv_bg)
    public View payBg;


    @BindView(R.id.iv_top_image)
    public ChangeGasStationImageView mTopImage;

    @BindView(R.id.cl_root)
    public ConstraintLayout mRootLayout;

    /**
     * Centre of the reveal, supplied through the route. If either coordinate is 0, the reveal is
     * skipped on entry and on back, so both must be nonzero for the animation to play.
     */
    @Autowired(name = "payment_x")
    public int paymentX;

    @Autowired(name = "payment_y")
    public int paymentY;

    /**
     * Only the values 6 and 7 create a CarbonTaskDoneEvent. Type 6 is posted from showTimeout and
     * type 7 once from postCarbonTaskDone.
     */
    @Autowired(name = "CARBON_TASK_TYPE")
    public int carbonTaskType;


    @BindView(R.id.ll_bottom)
    public LinearLayout mContentLayout;

    @BindView(R.id.rl_v)
    public LinearLayout recyclerLayout;
    @BindView(R.id.rv_v)
    public RecyclerView recyclerView;

    @BindView(R.id.payment_advert_view)
    public PaymentAdvertView advertView;

    @BindView(R.id.payment_advert_view_new)
    public PaymentAdvertView advertNewView;


    public LinearLayout refreshLayout;
    public IconFontView refreshIcon;
    public TextView bottomText;

    public LayoutInflater layoutInflater;
    /**
     * These panel views are inflated in initView with a null parent and placed into mContentLayout
     * one at a time.
     */
    public View authorizeView;
    public View collarCardView;
    public View qrCodeView;
    public View qrCodeErrView;
    public ImageView qrCodeImage;

    public Button authorizeButton;
    public Button collarCardButton;
    public Button qrCodeErrButton;

    public BusTokenReceiver busTokenReceiver;
    public TextView noCardText;
    public CarbonTaskDoneEvent carbonTaskDoneEvent;
    /**
     * isQrCodeShown is true only while a code is displayed, and isEmptyState returns it to the
     * presenter. backPressed tells the reveal listener whether to finish. carbonEventPending
     * limits the type 7 event to one post.
     */
    public boolean isQrCodeShown = false, backPressed = false, carbonEventPending = true;

    public PaymentBusEquityAdapter adapter;
    /**
     * Backing list shared with the adapter. showItems replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    public ArrayList<PaymentMultipleItem> items = new ArrayList<>();

    //more popup
    public ListPopup morePopup;

    /**
     * Stays null until showItemDetail sets it, and the advert layout listener does nothing while
     * it is null.
     */
    public PayBusEquity.ItemBean busEquityItem;

    public String message = "";

    @Override
    public BusCardPresenter initPresenter() {
        return new BusCardPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {
        // Fills the autowired route fields. This must run before startEnterSequence reads paymentX
        // and paymentY and before carbonTaskType is checked below.
        RouteNavigator.injectTarget(this);
        // 禁止截屏，屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        layoutInflater = LayoutInflater.from(this);
        // Dim overlay, kept half transparent and hidden until setPayBgVisible shows it.
        payBg.setAlpha(0.5f);
        payBg.setVisibility(View.GONE);

        // Inflated without a parent so each panel can be added to and removed from mContentLayout
        // many times. Child views are looked up once, here.
        authorizeView = layoutInflater.inflate(R.layout.layout_payment_authorize, null);
        collarCardView = layoutInflater.inflate(R.layout.layout_payment_collar_card, null);
        qrCodeView = layoutInflater.inflate(R.layout.layout_payment_qr_code, null);
        qrCodeErrView = layoutInflater.inflate(R.layout.layout_payment_qr_code_err, null);
        refreshLayout = qrCodeView.findViewById(R.id.refresh_layout);
        qrCodeImage = qrCodeView.findViewById(R.id.qr_code);
        bottomText = qrCodeView.findViewById(R.id.bottom_text);
        refreshIcon = qrCodeView.findViewById(R.id.tv_icon);
        authorizeButton = authorizeView.findViewById(R.id.authorize_bottom_text);
        noCardText = authorizeView.findViewById(R.id.no_card_text);
        collarCardButton = collarCardView.findViewById(R.id.collar_card_bottom_text);
        qrCodeErrButton = qrCodeErrView.findViewById(R.id.qr_code_err_button);


        mTopImage.setCornerRadii(8, 8, 0, 0);
        // Must come after the inflation above, because the immediate path starts presenter loads
        // whose callbacks put these panels into the layout.
        startEnterSequence();


        mTitleView.setText(getString(R.string.payment_title));

        // Unregistered in onDestroy. Token expiry arrives through onTokenExpired.
        busTokenReceiver = new BusTokenReceiver(this, this);
        busTokenReceiver.register();
        noCardText.setText(String.format(getString(R.string.payment_authorize_info), AppConfig.getInstance()
                .getDefaultCityName()));
        if (carbonTaskType == 6 || carbonTaskType == 7) {
            carbonTaskDoneEvent = new CarbonTaskDoneEvent(carbonTaskType);
        }

        // Called here so a type 6 event is posted when the screen opens, if the presenter already
        // reports authorization.
        showTimeout();

        InitRecyclerView();


        setupAdvertLayoutListener();

    }


    /**
     * Picks which of the two advert views is visible after each layout. When the list fills its
     * container, advertNewView is shown. Otherwise the container's bottom margin is set to zero
     * and advertView is shown. INVISIBLE keeps the hidden view's space. The listener is never
     * removed, so it runs on every layout pass, including the one that requestLayout starts.
     */
    public final void setupAdvertLayoutListener() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (null == busEquityItem) {
                            return;
                        }


                        // Example: a 600 px list in a 500 px container picks advertNewView; a 300
                        // px list in the same container picks advertView.
                        if ((float) recyclerView.getHeight() >= (float) recyclerLayout.getHeight()) {

                            if (null != advertNewView) {
                                advertNewView.setVisibility(View.VISIBLE);
                            }

                            if (null != advertView) {
                                advertView.setVisibility(View.INVISIBLE);
                            }
                        } else {

                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerLayout.getLayoutParams();
                            params.bottomMargin = 0;
                            recyclerLayout.requestLayout();

                            if (null != advertView) {
                                advertView.setVisibility(View.VISIBLE);
                            }
                            if (null != advertNewView) {
                                advertNewView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the layout manager from the application context and binds the adapter to the shared
     * items list.
     */
    private void InitRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaymentBusEquityAdapter(items);

        recyclerView.setAdapter(adapter);

    }


    /**
     * Runs after initView, since the buttons, qrCodeImage and adapter are all created there.
     */
    @Override
    public void initOnClick() {
        mBackView.setOnClickListener(this);
        mMoreView.setOnClickListener(this);
        authorizeButton.setOnClickListener(this);
        collarCardButton.setOnClickListener(this);
        qrCodeImage.setOnClickListener(this);
        qrCodeErrButton.setOnClickListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the activity's own list, which is the same list the adapter shows.
        PaymentMultipleItem item = items.get(position);
        if (item == null) {
            return;
        }
        // Only items of type 1 respond to clicks. The tracked label falls back to an empty string
        // when the title is empty, and navigation uses the bean's id.
        if (item.getItemType() == 1) {
            PayBusEquity.ItemBean itemBean = item.getItemBean();
            if (null == itemBean) {
                return;
            }
            String type = TextUtils.isEmpty(itemBean.getTitle()) ? "" : itemBean.getTitle();
            AppUtils.trackEventWithClass(type, "AdvertQRCodeItem");

            RouteNavigator.openPayBusEquityDetails(itemBean.getId());
        }
    }

    /**
     * Dispatches by view id. The authorize button, claim button and error retry act only when a
     * presenter exists.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            onBackPressed();
        } else if (id == R.id.authorize_bottom_text) {
            if (mPresenter != null) {
                mPresenter.loadAuthStatus();
            }
        } else if (id == R.id.collar_card_bottom_text) {

            if (mPresenter != null) {
                mPresenter.receiveCard();
            }
        } else if (id == R.id.iv_more) {

            showMorePopup();
        } else if (id == R.id.qr_code) {
            // A tap on the code reloads only after the countdown has ended; see refreshQrCode.
            refreshQrCode();
        } else if (id == R.id.qr_code_err_button) {
            if (mPresenter != null) {
                // Cleared before reloading so isEmptyState reports no code while the presenter
                // fetches again.
                isQrCodeShown = false;
                mPresenter.loadCardStatus();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        busTokenReceiver.unregister();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Asks for a new code each time the activity comes back from the stopped state.
        mPresenter.loadBusCode();
    }


    @Override
    public void statusBarColor(boolean isDarkColor) {
        super.statusBarColor(isDarkColor);
        AppManager.getInstance().setFullScreen(this);
        AppManager.getInstance().setStatusBarDarkModeForColor(this, AppManager.getInstance()
                .getResourceColor(this, R.color.C008EFF));
    }

    /**
     * Shows a retry toast and falls back to the authorize panel unless a code is currently shown.
     */
    @Override
    public void showLoading() {
        AppUtils.showToastMessage("请重试");
        if (!isQrCodeShown) {
            showAuthorizeView();
        }
    }

    /**
     * Clears the code flag and puts the claim-card panel into mContentLayout, replacing whatever
     * was there.
     */
    @Override
    public void hideLoading() {
        isQrCodeShown = false;
        if (mContentLayout != null && collarCardView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(collarCardView);
        }
    }

    @Override
    public void showItems(ArrayList<PaymentMultipleItem> items) {


        // Copied into the existing list instead of reassigning the field, because the adapter
        // holds this list.
        this.items.clear();
        this.items.addAll(items);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


    }


    /**
     * While the dialog shows, cancelling it calls onCancel, which resets the presenter.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            showDialog();
            setDialogCancelListener(this);
        } else {
            dismissDialog();
        }
    }

    @Override
    public void hideEmptyView() {
        AppUtils.showToastMessage(getString(R.string.payment_bus_unauth_success));
        showAuthorizeView();
    }

    /**
     * The dialog's negative button tracks the event and asks the presenter to unauthorize. Its
     * positive button does nothing.
     */
    public final void showBusUnauthDialog() {
        new ConfirmDialog(this, -1, "", getString(R.string.payment_bus_unauth), new ViewClickListener() {
            @Override
            public void onNegativeClick(View negativeBt) {
                if (mPresenter != null) {
                    AppUtils.trackEvent("BusAliQRCodeUnAuth");
                    mPresenter.unauthorize();
                }
            }

            @Override
            public void onPositiveClick(View positiveBt) {
            }
        }).show();
    }

    /**
     * Delegates to showEmptyView, which shows the claim-card panel and offers a claim dialog.
     */
    @Override
    public void hideCard() {
        showEmptyView();
    }

    /**
     * Delegates to hideEmptyView: a success toast and the authorize panel.
     */
    @Override
    public void showUnauthorized() {
        hideEmptyView();
    }

    /**
     * Uses the same remove-then-add pattern as the other panel methods, so the authorize view ends
     * up as the only child.
     */
    @Override
    public void showAuthorizeView() {
        isQrCodeShown = false;
        if (mContentLayout != null && authorizeView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(authorizeView);
        }
    }

    /**
     * Only sets the flag; the panel on screen is left unchanged.
     */
    @Override
    public void setCardVisible(boolean isShow) {
        isQrCodeShown = isShow;
    }

    /**
     * Posts only for type 6 and only when the presenter reports authorization. It posts again on
     * each call.
     */
    @Override
    public void showTimeout() {
        if (mPresenter.isAuthorized() && carbonTaskDoneEvent != null && carbonTaskType == 6) {
            EventBus.getDefault().post(carbonTaskDoneEvent);
        }
    }

    /**
     * 仅发送一次碳任务完成事件
     */
    public final void postCarbonTaskDone() {
        // The flag is cleared before posting, so later codes shown in the same activity do not
        // post again.
        if (carbonTaskDoneEvent != null && carbonTaskType == 7 && carbonEventPending) {
            carbonEventPending = false;
            EventBus.getDefault().post(carbonTaskDoneEvent);
        }
    }

    /**
     * hideLoading runs first so the claim-card panel sits behind the dialog. The dialog's negative
     * button asks the presenter to receive the card.
     */
    @Override
    public void showEmptyView() {
        hideLoading();
        new ConfirmDialog(this, -1, "", getString(R.string.payment_unclaimed_card), new ViewClickListener() {
            @Override
            public void onNegativeClick(View negativeBt) {
                if (mPresenter != null) {
                    mPresenter.receiveCard();
                }
            }

            @Override
            public void onPositiveClick(View positiveBt) {
            }
        }).show();

    }

    /**
     * Shows the authorize panel and a dialog whose negative button tracks the event and reloads
     * auth status. onTokenExpired reuses this after clearing auth info.
     */
    @Override
    public void hideAdvert() {
        showAuthorizeView();
        new ConfirmDialog(this, -1, "", getString(R.string.payment_unauthorized), new ViewClickListener() {
            @Override
            public void onNegativeClick(View negativeBt) {
                AppUtils.trackEvent("BusAliQRCodeAuth");
                if (mPresenter != null) {
                    mPresenter.loadAuthStatus();
                }
            }

            @Override
            public void onPositiveClick(View positiveBt) {
            }
        }).show();

    }

    /* 开启圆形进入动画 */
    public final void startEnterSequence() {
        // Immediate path, taken when a coordinate is missing or shouldUseCircularReveal is true:
        // brightness goes to 255 and all three loads start at once. On the animated path the same
        // work runs in onAnimationEnd instead.
        if (paymentX == 0 || paymentY == 0 || shouldUseCircularReveal()) {
            AppUtils.setScreenBrightness(this, 255);
            mPresenter.loadCardStatus();
            mPresenter.loadAdvert(this);
            mPresenter.loadItems();
        } else {
            // Content is hidden so it appears only after the reveal finishes.
            mTopImage.setVisibility(View.INVISIBLE);
            mContentLayout.setVisibility(View.INVISIBLE);
            recyclerLayout.setVisibility(View.INVISIBLE);

            // Posted so the root layout has been measured before createRevealAnimator reads its
            // size.
            mRootLayout.post(new Runnable() {
                @Override
                public void run() {
                    createRevealAnimator(
                            /* show */ false,
                            paymentX, paymentY).start();
                }
            });
        }
    }

    /**
     * With show true the circle shrinks from the full radius to 0; with show false it grows from 0
     * to full. The radius is the root's diagonal, so the circle reaches every corner from any
     * centre: a 1080 by 1920 root gives about 2203 px. Screen size is used when the root is null.
     */
    public final Animator createRevealAnimator(boolean show, int x, int y) {
        float radius;
        if (mRootLayout != null) {
            radius = (float) Math.hypot(mRootLayout.getHeight(), mRootLayout
                    .getWidth());
        } else {
            radius = (float) Math.hypot(AppUtils.getScreenHeight(), AppUtils
                    .getScreenWidth());
        }
        float startRadius = show ? radius : 0;
        float endRadius = show ? 0 : radius;
        Animator reveal = ViewAnimationUtils.createCircularReveal(mRootLayout, x,
                y, startRadius, endRadius);
        reveal.setDuration(450L);
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        // The shared listener uses backPressed to tell whether this was the entry or the exit
        // animation.
        reveal.addListener(revealAnimatorListener);
        return reveal;
    }


    /**
     * Returns true only on API 28 when the AppUtils device check also returns true. A true result
     * skips the reveal in both startEnterSequence and onBackPressed.
     */
    public final boolean shouldUseCircularReveal() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                && AppUtils.isMiuiDevice();
    }

    public Animator.AnimatorListener revealAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Exit path: the root is hidden so the collapsed frame is not drawn before finish.
            if (backPressed) {
                if (mRootLayout != null) {
                    mRootLayout.setVisibility(View.INVISIBLE);
                }
                finish();
            } else {
                AppUtils.setScreenBrightness(PaymentActivity.this, 255);

                if (null != mTopImage) {
                    mTopImage.setVisibility(View.VISIBLE);
                }

                if (null != mContentLayout) {
                    mContentLayout.setVisibility(View.VISIBLE);
                }

                // Entry path: after making the panels visible, it repeats the immediate branch of
                // startEnterSequence.
                recyclerLayout.setVisibility(View.VISIBLE);

                mPresenter.loadCardStatus();
                mPresenter.loadAdvert(PaymentActivity.this);
                mPresenter.loadItems();

            }

        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    @Override
    public void onBackPressed() {
        // Set before any animation so the shared reveal listener finishes the activity instead of
        // loading data.
        backPressed = true;
        if (shouldUseCircularReveal() || paymentX == 0 || paymentY == 0) {

            finish();
        } else {
            mTopImage.setVisibility(View.INVISIBLE);
            mContentLayout.setVisibility(View.INVISIBLE);
            recyclerLayout.setVisibility(View.INVISIBLE);
            // Plays the shrinking reveal toward the same point the entry grew from. finish happens
            // in onAnimationEnd.
            createRevealAnimator(true /* show */, paymentX, paymentY).start();
        }
    }


    @Override
    public boolean isEmptyState() {
        // Reports whether a code is currently shown.
        return isQrCodeShown;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog opened by setVisible resets the presenter.
        mPresenter.reset();
    }

    @Override
    public void showNetworkError() {
        AppUtils.showToastMessage(getString(R.string.payment_bus_unauth_fail));
    }

    /**
     * Creates the popup once and anchors it to the more icon. Its items are rebuilt on every show,
     * because the unauthorize entry depends on the current authorization.
     */
    public final void showMorePopup() {
        if (morePopup == null) {
            morePopup = (ListPopup) new ListPopup(this).anchorTo(mMoreView);
            morePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (morePopup.getItems() != null && morePopup.getItems().size() != 0) {
                        ListPopup.Item busLineDetailView = (ListPopup.Item) morePopup.getItems().get(position);
                        // Entries are matched by their display text, so these strings must stay
                        // equal to the ones added in setupMorePopupItems.
                        if (busLineDetailView.text.equals(getString(R.string.payment_pop_relieve))) {
                            showBusUnauthDialog();
                        } else if (busLineDetailView.text.equals(getString(R.string.payment_pop_common_problem))) {
                            mPresenter.openProblemPage();
                        }
                    }
                    // Dismissed after every click, including clicks that match no entry.
                    morePopup.dismiss();
                }
            });
        }
        setupMorePopupItems();
        morePopup.show();
    }

    /*
     * 设置更多弹窗的选项
     * */
    public final void setupMorePopupItems() {
        // Cleared first so repeated opens do not add duplicate entries.
        morePopup.clearItems();
        if (mPresenter.isAuthorized()) {
            morePopup.addItem(new ListPopup.Item(getString(R.string.payment_pop_relieve), R.string.iconfont_payment_pop_relieve_icon));
        }
        morePopup.addItem(new ListPopup.Item(getString(R.string.payment_pop_common_problem), R.string.iconfont_payment_pop_common_problem_icon));

    }

    /**
     * Clears stored auth, shows a toast, then returns to the authorize panel with its dialog.
     */
    @Override
    public void onTokenExpired() {
        mPresenter.clearAuthInfo();
        AppUtils.showToastMessage("授权过期！");
        hideAdvert();
    }

    /**
     * Shows the error panel and a message dialog first. When a model is given, it also opens the
     * model's wallet URL if that URL is non-empty.
     */
    @Override
    public void showCard(PaymentCardViewModel paymentCardViewModel) {
        showMessage("获取码失败");
        if (paymentCardViewModel != null) {
            openWalletUrl(paymentCardViewModel);
        }
    }

    /**
     * Returns without change when the panel, image or code is missing. Otherwise the code panel
     * replaces the current one and the hex card code is decoded and drawn as a 250 dp QR bitmap
     * with Color.WHITE. The type 7 event is then posted once, and the presenter's refresh timer
     * and the local countdown are started.
     */
    @Override
    public void showBusCode(PaymentBusGenCode paymentBusGenCode) {
        if (mContentLayout == null || qrCodeImage == null || paymentBusGenCode == null) {
            return;
        }
        if (mContentLayout.getChildCount() != 0) {
            mContentLayout.removeAllViews();
        }
        mContentLayout.addView(qrCodeView);

        String code = hexToString(paymentBusGenCode.getCardCode());
        if (!TextUtils.isEmpty(code)) {
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(code, AppUtils.dpToPx(250), Color.WHITE);
            qrCodeImage.setImageBitmap(qrCodeBitmap);
        }
        postCarbonTaskDone();
        // Both durations default to 60 seconds when the card code is null. Otherwise each is
        // parsed as seconds from the card config: QR_AR_SEC for the presenter's refresh timer and
        // QR_MR_SEC for the countdown.
        int validTime = 60;
        if (paymentBusGenCode.getCardCode() != null) {
            validTime = Integer.parseInt(paymentBusGenCode.getCardConfig().getQR_AR_SEC());
        }
        mPresenter.startRefreshTimer(validTime);
        isQrCodeShown = true;
        int countTime = 60;
        if (paymentBusGenCode.getCardCode() != null) {
            countTime = Integer.parseInt(paymentBusGenCode.getCardConfig().getQR_MR_SEC());
        }
        showRefreshCountdown(countTime);
    }

    /**
     * Puts the icon and text into the fresh state. After countTime seconds, on the main thread, it
     * switches them to the state that refreshQrCode checks for, which is what lets a tap on the
     * code reload it.
     */
    public final void showRefreshCountdown(final int countTime) {
        if (refreshIcon == null || null == bottomText) {
            return;
        }
        refreshIcon.setText(R.string.iconfont_payment_refresh_success);
        refreshIcon.setTextColor(getResources().getColor(R.color.C008EFF));
        bottomText.setText(R.string.payment_qr_code_new_bottom_info);
        Observable.timer(countTime, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<Long>() {
            @Override
            public void onNext(Long tick) {
                refreshIcon.setText(R.string.iconfont_payment_refresh);
                refreshIcon.setTextColor(getResources().getColor(R.color.C666666));
                bottomText.setText(R.string.payment_qr_code_bottom_info);
            }
        });
    }

    public void openWalletUrl(PaymentCardViewModel credit) {
        String url = credit.jumpWalletUrl;
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openUri(this, url);
        }
    }


    /**
     * Decodes hex to bytes, then maps each byte to one ISO-8859-1 character, so the string length
     * equals the byte count. Returns null for null or empty input. Java requires ISO-8859-1
     * support, so the catch is not expected to run.
     */
    public static String hexToString(String value) {
        byte[] hexs = hexToBytes(value);
        String decoded = null;
        try {
            decoded = hexs == null ? null : new String(hexs, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;

    }


    /**
     * Upper-cases the input, then packs each pair of characters into one byte, the first as the
     * high nibble. For example, "4a" becomes "4A", giving 4 << 4 | 10 = 74. With an odd length,
     * the integer division drops the last character.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        int length = hex.length() / 2;
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (hexCharValue(hexChars[pos]) << 4 | hexCharValue(hexChars[pos + 1]));
        }
        return bytes;
    }

    /**
     * Returns the character's position in the digit table: 'B' gives 11, and a character not in
     * the table gives -1.
     */
    public static byte hexCharValue(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }

    /**
     * Reloads only when the bottom text shows the post-countdown string set by
     * showRefreshCountdown; earlier taps are ignored.
     */
    public final void refreshQrCode() {
        if (bottomText.getText().toString().equals(getString(R.string.payment_qr_code_bottom_info))) {
            if (mPresenter != null) {
                isQrCodeShown = false;
                mPresenter.loadCardStatus();
            }
        }
    }

    /**
     * Clears the code flag, swaps in the error panel with its retry button, and shows the message
     * in a dialog whose button handlers do nothing.
     */
    @Override
    public void showMessage(String message) {
        isQrCodeShown = false;
        if (mContentLayout != null && qrCodeErrView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrCodeErrView);
        }
        new ConfirmDialog(this, 1, "", message, new ViewClickListener() {
            @Override
            public void onPositiveClick(View positiveBt) {

            }

            @Override
            public void onNegativeClick(View negativeBt) {

            }
        }).show();
    }


    /**
     * Shows or hides the dim overlay set up in initView. A null view is ignored.
     */
    public void setPayBgVisible(boolean bo) {

        if (null == payBg) {
            return;
        }

        if (bo) {
            payBg.setVisibility(View.VISIBLE);
        } else {
            payBg.setVisibility(View.GONE);
        }
    }


    public final void onIndexChanged(int bannerIndex) {
    }


    @Override
    public void showAdvert(AdvertItemInfo advertItemInfo) {
    }

    /**
     * Stores the item for the advert layout listener, which stays idle until it is set, and passes
     * it to both advert views.
     */
    @Override
    public void showItemDetail(PayBusEquity.ItemBean item) {
        if (null == item) {
            return;
        }
        busEquityItem = item;
        if (null != advertView) {
            advertView.setItem(item);
        }


        if (null != advertNewView) {
            advertNewView.setItem(item);
        }


    }

}
