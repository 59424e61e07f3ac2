/*
 * Swaps one of several pre-inflated state views (unclaimed card, QR code, abnormal, blacklist,
 * error) into contentLayout as the presenter reports results through the view-contract callbacks,
 * with a function list shown below it. initView finds the layouts, inflates the state views, shows
 * the unclaimed-card view, sets up the list adapter and asks the presenter for config; onResume
 * then reloads the QR code on every resume. Static GlobalState flags carry state between the show
 * methods and the click handlers, which read them to decide what a button does. EventBus is
 * registered in onCreate and unregistered in onDestroy; label and toggle events are posted with
 * the "car_code_id" argument, and close and list-position events are received. Hex card codes are
 * decoded into ISO-8859-1 text before being drawn as QR bitmaps.
 */
package com.torratix.dt_car_yard.ui.yard.widget.buscode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.BaseErrorObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.buscode.R;
import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.hybridengine.utils.ToastUtil;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentMultipleItem;
import com.torratix.ui.iconfont.IconFontView;

import app.bean.ExpandedFlag;
import app.bean.LabelHolder;
import app.bean.TextHolder;
import app.bean.ToggleItem;
import app.bean.ViewHolderInfo;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import app.common.DialogCallback;
import app.common.ViewClickListener;

import app.state.GlobalState;

import app.util2.AppUtils;
import app.util2.QrCodeUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapter.ChannelAdapter;

import payment.adapter.BusCodeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import ui.buscode.PayCodeContract;
import ui.buscode.PayCodePresenterImpl;

import ui.common.CommonPopup;
import ui.common.ConfirmDialog;

/**
 * 乘车码容器Fragment
 * 管理乘车码显示和支付渠道选择
 * <p>
 * 1. 使用MVP架构模式，Presenter处理业务逻辑
 * 2. 支持多状态切换：正常、异常、加载、错误、黑名单
 * 3. 支持支付渠道选择和功能菜单
 * 4. 集成EventBus事件通信
 */
public class BusCodeFragment extends
        BaseMvpFragment<PayCodeContract.PayCodePresenter> implements PayCodeContract.PayCodeView, View.OnClickListener {

    /**
     * Backs funRecycler and is created in setupAdapter over the items list, so showPaymentItems
     * refreshes it by changing that list in place.
     */
    public BusCodeAdapter adapter;
    public RecyclerView funRecycler;
    public IconFontView paymentBackIcon;
    public RecyclerView methodRecycler;

    /**
     * This same list instance is handed to BusCodeAdapter, so it must be cleared and refilled,
     * never replaced, or the adapter would keep showing the old list.
     */
    public ArrayList<PaymentMultipleItem> items;
    public TextView paymentHintText;

    /**
     * At most one dialog is tracked: showConfirmDialog dismisses the previous one before replacing
     * it, and onResume dismisses whatever is open.
     */
    public ConfirmDialog confirmDialog;

    public View paymentMethodView;
    /**
     * Built lazily on the first showPaymentMethodPopup call and reused afterwards, always around
     * the same paymentMethodView.
     */
    public CommonPopup popup;

    /**
     * Last channel list from the presenter, stored even when null; showPaymentItems case 1 and the
     * popup read it, and callers of the popup check it for null first.
     */
    public PaymentChannelCode paymentChannelCode;
    /**
     * Config from showBusQrCodeConfig, used to build the recharge, notice, record and details
     * targets; each of those navigations is skipped while it is null.
     */
    public PayBusCodeBean busCodeBean;

    /**
     * The state views below are inflated once in inflateViews and re-added to contentLayout as
     * needed; the button and text fields are looked up inside them.
     */
    public View errView;
    public Button retryButton;

    public IconFontView refreshIcon;
    public TextView bottomText;

    public View abnormalView;
    public Button abnormalButton;
    public TextView abnormalText;

    public View qrCodeView;
    public ImageView qrCodeImage;

    public View blacklistView;
    public Button blacklistButton;

    public View collarCardView;
    public Button collarCardBottomText;

    public LinearLayout contentLayout;
    public LinearLayout functionLayout;

    /**
     * Last code received; the show methods keep the previous value when they are passed null, so
     * the button handlers can still read its card number.
     */
    public PayBusCodeGenCode currentCode;

    // ========== UI 更新方法 ==========
    /**
     * 加载状态显示
     */
    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    // ========== 显示方法 ==========

    /**
     * 显示错误信息
     */
    @Override
    public void showError(String message) {
        // 统计加载失败事件
        AppUtils.trackEvent("ZifamaLoadFailed");

        // 清除加载标志
        GlobalState.loading = false;

        // The null checks cover calls that arrive before initView has inflated the views;
        // funRecycler is found in the same findViews call as contentLayout.
        if (contentLayout != null && errView != null) {
            // 清空其他布局，避免重复添加
            if (contentLayout.getChildCount() != 0) {
                // A view can have only one parent, and ViewGroup.addView throws
                // IllegalStateException if the same instance is still attached, so every show
                // method empties contentLayout before adding its view.
                contentLayout.removeAllViews();
            }
            // 添加错误视图
            contentLayout.addView(errView);

            // 发送标签事件
            postLabelEventForCard();
            // 发送切换事件
            postToggleEvent(false);

            // 隐藏功能菜单
            funRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 显示未实名认证提示
     */
    @Override
    public void showRealNameRequired(String message) {
        // enabled works as a one-shot guard: while the auth dialog is pending it is false, so
        // repeated calls return without stacking dialogs. Only the dialog's confirm path (or
        // showAdviseRecharge's confirm) sets it back to true.
        if (!GlobalState.enabled) {
            return;
        }

        GlobalState.enabled = false;

        // Null is passed so that currentCode stays unchanged; only the card view and its events
        // are reused here.
        showUnclaimedCard(null, message);
        showConfirmDialog(
                "",
                getString(R.string.pay_bus_code_not_auth),
                getString(R.string.pay_bus_code_ok),
                getString(R.string.pay_bus_code_cancel),
                new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The flag is restored before authentication starts, so a later
                        // not-authenticated result can show this dialog again.
                        GlobalState.enabled = true;
                        if (mPresenter != null) {
                            mPresenter.authenticateRealName(getContext());
                        }
                    }

                    @Override
                    public void onCancel() {
                        // getActivity() is null once the fragment is detached, in which case
                        // cancel does nothing.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * 显示未领卡状态
     */
    @Override
    public void showUnclaimedCard(PayBusCodeGenCode code, String message) {
        // 保存当前乘车码信息
        if (code != null) {
            currentCode = code;
        }

        // 清除加载标志
        GlobalState.loading = false;
        // When a view is missing, only the background step below runs. That step reads
        // functionLayout and contentLayout without checks, so findViews must have run.
        if (contentLayout != null && collarCardView != null) {
            // 清空其他布局，避免重复添加
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }

            // 添加领卡视图
            contentLayout.addView(collarCardView);

            // 发送标签事件
            postLabelEventForCard();
            // 发送切换事件
            postToggleEvent(false);
            // 隐藏功能菜单
            funRecycler.setVisibility(View.GONE);
        }

        // 根据功能菜单可见性调整背景
        if (functionLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setBackgroundResource(R.drawable.shape_payment);
        } else {
            contentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
    }

    /**
     * 显示乘车码异常信息
     */
    @Override
    public void showCodeException(PayBusCodeGenCode code, String message) {
        // 记录返回信息
        GlobalState.sessionToken = message;
        // 清除加载标志
        GlobalState.loading = false;

        // The message stored in sessionToken just above is what the abnormal-button handler
        // compares against "10002" to choose the recharge page over a reload.
        if (code != null) {
            // 保存当前乘车码信息
            currentCode = code;
        }

        // 设置异常提示文本
        if (abnormalText != null) {
            abnormalText.setText(getString(com.torratix.buscode.R.string.payment_qr_code_abnormal_err));
        }
        // The button is hidden here. showPendingPayment and showNeedRecharge call this method
        // first and then set their own text and make it visible, so that call order matters.
        if (abnormalButton != null) {
            abnormalButton.setText(getString(com.torratix.buscode.R.string.payment_refresh));
            abnormalButton.setVisibility(View.GONE);
        }

        // Unlike the card, blacklist and error screens, this screen posts a TextHolder event and
        // toggle true, matching the QR screen. It always uses the bottom background.
        if (contentLayout != null && abnormalView != null) {
            // 清空其他布局，避免重复添加
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }

            // 添加异常视图
            contentLayout.addView(abnormalView);

            // 发送标签事件
            postTextHolderEvent();
            // 发送切换事件
            postToggleEvent(true);

            // 隐藏功能菜单
            funRecycler.setVisibility(View.GONE);

            // 设置背景
            contentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
    }

    /**
     * 显示黑名单状态
     */
    @Override
    public void showBlacklisted(PayBusCodeGenCode code, String message) {
        // 保存当前乘车码信息
        if (code != null) {
            // The loading flag is left untouched here, so isQrCodeVisible keeps returning whatever
            // the previous state set.
            currentCode = code;
        }

        // 设置按钮文本
        if (abnormalButton != null) {
            // abnormalButton is reset even though blacklistView is the view added, so a later
            // abnormal screen starts with the refresh text and the button hidden.
            abnormalButton.setText(getString(com.torratix.buscode.R.string.payment_refresh));
            abnormalButton.setVisibility(View.GONE);
        }

        if (contentLayout != null && blacklistView != null) {
            // 清空其他布局，避免重复添加
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }

            // 添加黑名单视图
            contentLayout.addView(blacklistView);

            // 发送标签事件
            postLabelEventForCard();
            // 发送切换事件
            postToggleEvent(false);
            // 隐藏功能菜单
            funRecycler.setVisibility(View.GONE);
        }

        // 根据功能菜单可见性调整背景
        if (functionLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setBackgroundResource(R.drawable.shape_payment);
        } else {
            contentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
    }

    /**
     * 显示乘车码
     */
    @Override
    public void showQrCode(PayBusCodeGenCode code) {
        // 标记有码状态
        GlobalState.retryCount = 1;

        // retryCount is set to 1 above, before this check, so it changes even when code is null
        // and nothing is drawn.
        if (contentLayout != null && qrCodeImage != null && code != null) {
            // Clearing the stored message stops the abnormal button from taking the "10002"
            // recharge route later because of an older exception.
            GlobalState.sessionToken = ""; // 重置token
            currentCode = code; // 保存当前乘车码信息

            // 清空其他布局，避免重复添加
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }

            // 添加二维码视图
            contentLayout.addView(qrCodeView);

            // 发送标签事件
            postTextHolderEvent();
            // 发送切换事件
            postToggleEvent(true);

            // 显示功能菜单
            funRecycler.setVisibility(View.VISIBLE);

            // 生成并显示二维码图片
            if (!TextUtils.isEmpty(code.getCardCode())) {
                // The card code is hex text decoded byte by byte; for example "4A31" gives bytes
                // 0x4A and 0x31, which are the characters "J1". The bitmap is 250dp converted to
                // pixels.
                String qrContent = hexStringToString(code.getCardCode());
                if (!TextUtils.isEmpty(qrContent)) {
                    Bitmap bitmap = QrCodeUtils.createQrCode(qrContent, AppUtils.dpToPx(250.0F), Color.WHITE);
                    qrCodeImage.setImageBitmap(bitmap);
                }
            }

            // 获取自动刷新间隔（秒）
            int autoRefreshInterval = 60; // 默认60秒
            if (code.getCardCode() != null) {
                // The 60-second default applies only when getCardCode() is null; otherwise
                // QR_AR_SEC must parse as an int, or parseInt throws NumberFormatException.
                autoRefreshInterval = Integer.parseInt(code.getQR_AR_SEC());
            }
            // The presenter owns the automatic reload timer; mPresenter is used here without a
            // null check.
            mPresenter.startRefreshTimer(autoRefreshInterval);

            // 恢复可刷新状态
            GlobalState.loading = true;

            // 根据功能菜单可见性调整背景
            if (functionLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setBackgroundResource(R.drawable.shape_payment);
            } else {
                contentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
            }

            // 获取手动刷新间隔（秒）
            int manualRefreshInterval = 3; // 默认3秒
            if (code.getCardCode() != null) {
                // Same parse rule as above with a default of 3. For example, QR_MR_SEC "5" keeps
                // the refresh hint active for 5 seconds before taps are accepted again.
                manualRefreshInterval = Integer.parseInt(code.getQR_MR_SEC());
            }
            startRefreshCountdown(manualRefreshInterval);
        }
    }

    /**
     * 显示可补录对账中状态
     */
    @Override
    public void showPendingPayment(PayBusCodeGenCode code, String message) {
        // 标记乘车记录状态
        GlobalState.locating = true;

        // The locating flag set just above makes the abnormal button open the ride-record page
        // instead of reloading. showCodeException runs first, and its generic text and hidden
        // button are overwritten below.
        showCodeException(code, message);
        // 保存当前乘车码信息
        if (code != null) {
            currentCode = code;
        }

        // 设置特定提示文本
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.pay_bus_code_record));
        }
        if (abnormalButton != null) {
            // 设置对账按钮
            abnormalButton.setText(getString(R.string.pay_bus_code_record_button));
            // Made visible after showCodeException hid it; its click is routed by the locating
            // flag in onClick.
            abnormalButton.setVisibility(View.VISIBLE);
        }

        // 根据功能菜单可见性调整背景
        if (functionLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setBackgroundResource(R.drawable.shape_payment);
        } else {
            contentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
    }

    /**
     * 显示未设置扣款顺序状态
     */
    @Override
    public void showUnsetDeductOrder(String message, PayBusCodeGenCode code) {
        // 标记未设置扣款方式
        GlobalState.retryCount = 0;

        // 保存当前乘车码信息
        if (code != null) {
            currentCode = code;
        }

        // 清除加载标志
        GlobalState.loading = false;

        // retryCount 0, set above, makes the abnormal button open the channel popup once
        // paymentChannelCode is loaded. Unlike the other abnormal screens, this one keeps the
        // function list visible and posts LabelHolder with toggle false. abnormalText and
        // abnormalButton are used without null checks.
        if (contentLayout != null && abnormalView != null) {
            // 清空其他布局，避免重复添加
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }

            // 添加异常视图
            contentLayout.addView(abnormalView);

            // 发送标签事件
            postLabelEventForCard();
            // 发送切换事件
            postToggleEvent(false);
            // 显示功能菜单
            funRecycler.setVisibility(View.VISIBLE);

            // 设置特定提示文本
            abnormalText.setText("您尚未设置扣款方式，暂时无法使用,请先设置扣款方式");
            abnormalButton.setText("设置扣款方式");

            // 根据功能菜单可见性调整背景
            if (functionLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setBackgroundResource(R.drawable.shape_payment);
            } else {
                contentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
            }
        }
    }

    /**
     * 显示需充值状态
     */
    @Override
    public void showNeedRecharge(PayBusCodeGenCode code, String message) {
        // 标记需充值状态
        GlobalState.retryCount = 2;

        // 复用异常显示逻辑
        showCodeException(code, message);

        // 保存当前乘车码信息
        if (code != null) {
            currentCode = code;
        }

        // 设置特定提示文本
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.pay_bus_code_no_money));
        }
        // retryCount 2, set above, is not one of the values onClick branches on. A click here
        // reloads, or opens recharge when sessionToken (set to the message by showCodeException)
        // equals "10002".
        if (abnormalButton != null) {
            // 设置充值按钮
            abnormalButton.setText(getString(R.string.pay_bus_code_no_money_button));
            abnormalButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示建议充值状态
     */
    @Override
    public void showAdviseRecharge(PayBusCodeGenCode code) {
        // 标记有码状态
        GlobalState.retryCount = 1;

        // networkError acts as an already-prompted flag: the recharge dialog appears once and then
        // stays suppressed until GlobalState is reset. The code is still rendered below either
        // way.
        if (!GlobalState.networkError) {
            showConfirmDialog(
                    getString(R.string.no_balance_to_recharge),
                    getString(R.string.no_balance_hint),
                    getString(R.string.to_recharge),
                    getString(R.string.cancel),
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirm re-enables the real-name guard and opens recharge only when
                            // both a card number and config are present.
                            GlobalState.enabled = true;
                            if (code != null && !TextUtils.isEmpty(code.getCardNo())) {
                                if (busCodeBean != null) {
                                    RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getRecharge(AppConfig.getInstance().getAuthorizeCode(), code.getCardNo()), true);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            // 设置标志，避免重复弹出
            GlobalState.networkError = true;
        }

        // From here the steps match showQrCode: the view swap, events, QR bitmap, both timers and
        // the background.
        if (contentLayout != null && qrCodeImage != null && code != null) {
            GlobalState.sessionToken = ""; // 重置token
            currentCode = code; // 保存当前乘车码信息

            // 清空其他布局，避免重复添加
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }

            // 添加二维码视图
            contentLayout.addView(qrCodeView);

            // 发送标签事件
            postTextHolderEvent();
            // 发送切换事件
            postToggleEvent(true);

            // 显示功能菜单
            funRecycler.setVisibility(View.VISIBLE);

            // 生成并显示二维码图片
            if (!TextUtils.isEmpty(code.getCardCode())) {
                String qrContent = hexStringToString(code.getCardCode());
                if (!TextUtils.isEmpty(qrContent)) {
                    Bitmap bitmap = QrCodeUtils.createQrCode(qrContent, AppUtils.dpToPx(250.0F), Color.WHITE);
                    qrCodeImage.setImageBitmap(bitmap);
                }
            }

            // 获取自动刷新间隔（秒）
            int autoRefreshInterval = 60; // 默认60秒
            if (code.getCardCode() != null) {
                autoRefreshInterval = Integer.parseInt(code.getQR_AR_SEC());
            }
            mPresenter.startRefreshTimer(autoRefreshInterval);

            // 恢复可刷新状态
            GlobalState.loading = true;

            // 根据功能菜单可见性调整背景
            if (functionLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setBackgroundResource(R.drawable.shape_payment);
            } else {
                contentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
            }

            // 获取手动刷新间隔（秒）
            int manualRefreshInterval = 3; // 默认3秒
            if (code.getCardCode() != null) {
                manualRefreshInterval = Integer.parseInt(code.getQR_MR_SEC());
            }
            startRefreshCountdown(manualRefreshInterval);
        }
    }

    /**
     * 显示支付渠道错误信息
     */
    @Override
    public void showChannelError(String message) {
        // 切换为单一渠道状态
        GlobalState.pageIndex = 2;
        // pageIndex 2, set above, makes showPaymentItems list the equity items, and makes item
        // clicks open equity details instead of the channel popup.
        ToastUtil.show(getContext(), message);
    }

    /**
     * 显示支付渠道列表
     */
    @Override
    public void showPaymentChannel(PaymentChannelCode code) {
        // Stored before the null check, so a null result also clears the previous channels.
        paymentChannelCode = code;

        if (code != null) {
            // For example, three channels with one selected give pageIndex 1, three with none
            // selected give 0, and exactly one gives 2. A null or empty list leaves pageIndex
            // unchanged.
            if (code.getPaymentChannels() != null &&
                    code.getPaymentChannels().size() > 1) {
                // 查找是否有选中的支付渠道
                boolean hasSelected = false;
                for (PaymentChannelCode.Channel channel : code.getPaymentChannels()) {
                    if (channel.getSelected()) {
                        hasSelected = true;
                        break;
                    }
                }

                if (hasSelected) {
                    GlobalState.pageIndex = 1; // 已选择状态
                } else {
                    GlobalState.pageIndex = 0; // 未选择状态
                }
            } else if (code.getPaymentChannels() != null &&
                    code.getPaymentChannels().size() == 1) {
                GlobalState.pageIndex = 2; // 单一渠道
            }
        }
    }

    /**
     * Shows the function list with the full background and rebuilds items from pageIndex. Case 0
     * gives a single hint row with image "-1". Case 1 gives one row per selected channel and needs
     * paymentChannelCode to be set. Case 2 copies equityItems. Any other value keeps the old items
     * but still notifies the adapter.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showPaymentItems(ArrayList<PaymentMultipleItem> equityItems) {
        // 显示功能菜单
        functionLayout.setVisibility(View.VISIBLE);
        // 设置背景
        contentLayout.setBackgroundResource(R.drawable.shape_payment);

        // 根据页面索引构建数据
        switch (GlobalState.pageIndex) {
            case 0:
                items.clear();
                PayBusEquity.ItemBean hintBean = new PayBusEquity.ItemBean();
                hintBean.setTitle("请先选择默认扣款方式");
                hintBean.setDesc("");
                hintBean.setImage("-1"); // 设置特殊图标
                items.add(new PaymentMultipleItem(0, hintBean));
                break;

            case 1:
                items.clear();
                // 构建已选择的支付渠道列表
                for (PaymentChannelCode.Channel channel : paymentChannelCode.getPaymentChannels()) {
                    if (channel.getSelected()) {
                        // 创建ItemBean对象
                        PayBusEquity.ItemBean itemBean = new PayBusEquity.ItemBean();
                        itemBean.setTitle(channel.getName()); // 使用Name作为标签标题
                        itemBean.setDesc(channel.getDescribe());
                        itemBean.setImage(channel.getIcon());

                        // 创建PaymentMultipleItem
                        items.add(new PaymentMultipleItem(0, itemBean));
                    }
                }
                break;

            case 2:
                items.clear();
                items.addAll(equityItems);
                break;
        }

        // 刷新适配器数据
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示支付配置信息
     */
    @Override
    public void showBusQrCodeConfig(PayBusCodeBean busCodeBean) {
        // A null config is ignored, so the previous busCodeBean stays usable for navigation.
        if (busCodeBean != null) {
            this.busCodeBean = busCodeBean;
        }
    }

    // ========== UI 更新方法 ==========

    /**
     * 设置忙碌状态
     */
    @Override
    public void showAuthRequired(boolean isBusy) {
        GlobalState.busy = isBusy;
    }

    /**
     * 显示Toast消息
     */
    @Override
    public void showToast(String message) {
        ToastUtil.show(getContext(), message);
    }

    /**
     * 检查二维码是否可见/可用
     */
    @Override
    public boolean isQrCodeVisible() {
        // True only after showQrCode or showAdviseRecharge has drawn a code, and until an error,
        // an exception, a tap or a retry clears it.
        return GlobalState.loading;
    }

    @Override
    public void refreshData() {
    }

    // ========== 工具方法 ==========

    /**
     * 处理二维码点击事件
     */
    public final void onQrCodeTapped() {
        // 验证点击区域和状态
        boolean isRefreshAllowed = bottomText.getText().toString().equals(getString(R.string.payment_qr_code_bottom_info));

        // Taps count only when the bottom text equals payment_qr_code_bottom_info.
        // startRefreshCountdown shows other text until its timer fires, so with a 3-second
        // interval a tap at second 2 does nothing.
        if (isRefreshAllowed) {
            if (mPresenter != null) {
                // 设置刷新状态
                GlobalState.loading = false;
                // 重新获取二维码
                mPresenter.loadQrCode();
            }
        }
    }

    /**
     * 启动刷新倒计时
     */
    public final void startRefreshCountdown(int seconds) {
        // Observable.timer emits a single value after the delay; observeOn switches to the main
        // thread before the views are touched. The subscription is not stored, so each call starts
        // an independent timer.
        if (refreshIcon != null && bottomText != null) {
            // 设置可点击状态
            refreshIcon.setText(R.string.iconfont_payment_refresh_success);
            refreshIcon.setTextColor(Color.parseColor("#008EFF"));
            bottomText.setText(R.string.payment_qr_code_new_bottom_info);

            // 创建倒计时定时器
            Observable.timer(seconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(@NonNull Long tick) {
                            // 恢复不可点击状态
                            refreshIcon.setText(R.string.iconfont_payment_refresh);
                            refreshIcon.setTextColor(Color.parseColor("#666666"));
                            bottomText.setText(R.string.payment_qr_code_bottom_info);
                        }
                    });
        }
    }

    /**
     * 显示确认对话框
     */
    public final void showConfirmDialog(String title, String content, String confirm,
                                        String cancel, DialogCallback callback) {
        // Dismissing the previous dialog first keeps only one on screen and keeps confirmDialog
        // pointing at the visible one.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        confirmDialog = new ConfirmDialog(
                getActivity(),
                -1,
                title,
                content,
                confirm,
                cancel,
                null,
                new ViewClickListener() {
                    // In this listener the positive click runs callback.onCancel and the negative
                    // click runs callback.onConfirm.
                    @Override
                    public void onPositiveClick(View v) {
                        callback.onCancel();
                    }

                    @Override
                    public void onNegativeClick(View v) {
                        callback.onConfirm();
                    }
                }
        );
        confirmDialog.show();
    }

    /**
     * 添加 TextHolder 事件
     */
    public final void postTextHolderEvent() {
        // All three post helpers share this guard: an event goes out only when the "car_code_id"
        // argument is non-empty, and that id is carried in the event.
        if (getArguments() != null &&
                !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            EventBus.getDefault().post(
                    new TextHolder(getArguments().getString("car_code_id"))
            );
        }
    }

    /**
     * 发送切换事件
     */
    public final void postToggleEvent(boolean isEnable) {
        if (getArguments() != null &&
                !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            EventBus.getDefault().post(
                    new ToggleItem(getArguments().getString("car_code_id"), isEnable)
            );
        }
    }

    // ========== Fragment 重写方法 ==========

    @Override
    public int initLayout() {
        return com.torratix.dt_car_yard.R.layout.fragment_buscode;
    }

    @Override
    public PayCodeContract.PayCodePresenter initPresenter() {
        return new PayCodePresenterImpl();
    }

    @Override
    public void initView() {
        // findViews must run before inflateViews, because contentLayout is the parent passed to
        // the inflater; setupAdapter needs funRecycler, and the presenter is asked for config only
        // once the views exist.
        findViews();
        inflateViews(LayoutInflater.from(getContext()));
        // 渲染未领卡视图
        contentLayout.addView(collarCardView);
        postLabelEventForCard();
        postToggleEvent(false);
        funRecycler.setVisibility(View.GONE);
        setupAdapter();
        // 加载乘车码配置信息
        mPresenter.loadBusCodeConfig();
    }

    @Override
    public void initOnClick() {
        // 设置点击监听器
        collarCardBottomText.setOnClickListener(this);
        // Every clickable view is routed to onClick here, so these views must already be set up by
        // findViews and inflateViews.
        qrCodeImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        abnormalButton.setOnClickListener(this);
        paymentBackIcon.setOnClickListener(this);
        blacklistButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the same handler serves views from the state layouts and from the
        // popup layout.
        int id = v.getId();
        if (id == com.torratix.dt_car_yard.R.id.ifv_popu_back) {
            if (popup != null) {
                popup.dismiss();
            }
        } else if (id == com.torratix.dt_car_yard.R.id.collar_card_bottom_text) {
            mPresenter.startQrCode(getContext(), this.busCodeBean);
        } else if (id == com.torratix.dt_car_yard.R.id.qr_code) {
            onQrCodeTapped();
        } else if (id == com.torratix.dt_car_yard.R.id.dstv_retry) {
            if (mPresenter != null) {
                // 设置刷新状态
                GlobalState.loading = false;
                // 重新获取二维码
                mPresenter.loadQrCode();
            }
        } else if (id == com.torratix.dt_car_yard.R.id.qr_code_blacklist_button) {
            if (currentCode != null &&
                    !TextUtils.isEmpty(currentCode.getCardNo())) {
                if (busCodeBean != null) {
                    RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getNoticeUsers(AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()), true);
                }
            }
        } else if (id == com.torratix.dt_car_yard.R.id.qr_code_abnormal_button) {
            // The abnormal button has three routes. With locating set it opens the ride record.
            // Otherwise, with retryCount 0 and channels loaded, it opens the channel popup.
            // Otherwise it clears loading and then either opens recharge when sessionToken is
            // "10002" or reloads the code.
            if (GlobalState.locating) {
                if (currentCode != null &&
                        !TextUtils.isEmpty(currentCode.getCardNo())) {
                    if (busCodeBean != null) {
                        RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getBusRecord(AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()), true);
                    }
                }
            } else {
                if (GlobalState.retryCount == 0 &&
                        paymentChannelCode != null) {
                    showPaymentMethodPopup();
                    return;
                }

                if (mPresenter != null) {
                    // 设置刷新状态
                    GlobalState.loading = false;
                    if ("10002".equals(GlobalState.sessionToken)) {
                        if (currentCode != null &&
                                !TextUtils.isEmpty(currentCode.getCardNo())) {
                            if (busCodeBean != null) {
                                RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getRecharge(AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()), true);
                            }
                        }
                    } else {
                        mPresenter.loadQrCode();
                    }
                }
            }
        }
    }

    // ========== EventBus 注解方法 ==========

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // GlobalState is static, so resetting it here stops flags from this screen from carrying
        // over into the next instance.
        GlobalState.resetState();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭页面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpandedFlag expandedFlag) {
        // 重置刷新状态
        GlobalState.loading = false;

        // An ExpandedFlag event closes the hosting activity; loading is cleared first.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewHolderInfo viewHolderInfo) {
        // Only position 1 is handled; it opens the details page for the current card when a card
        // number and config are present.
        if (viewHolderInfo.position == 1) {
            if (currentCode != null &&
                    !TextUtils.isEmpty(currentCode.getCardNo())) {
                if (busCodeBean != null) {
                    RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getDetails(AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()), true);
                }
            }
        }
    }

    // ========== Fragment 生命周期方法 ==========

    @Override
    public void onResume() {
        // Every resume closes any open dialog and requests a fresh code, including the first
        // resume after initView.
        super.onResume();
        // 关闭确认对话框
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // 重新加载二维码
        mPresenter.loadQrCode();
    }

    /**
     * HexString转String
     */
    public static String hexStringToString(String hexString) {
        // ISO-8859-1 maps each byte value 0 to 255 to exactly one char, so every decoded byte
        // becomes one character.
        byte[] bytes = hexStringToBytes(hexString);
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /**
     * HexString转Byte
     */
    @Nullable
    public static byte[] hexStringToBytes(@Nullable String hexString) {
        // Null or empty input returns null; the caller in showQrCode checks for an empty code
        // before getting here.
        if ((hexString == null) || (hexString.equals(""))) {
            return null;
        }
        // Upper-casing lets lowercase hex digits match the table in charToByte.
        hexString = hexString.toUpperCase();
        // Odd-length input drops its last character; for example "ABC" gives size 1 and only the
        // byte 0xAB.
        final int size = hexString.length() / 2;
        final char[] hexChars = hexString.toCharArray();
        final byte[] dataBytes = new byte[size];
        for (int index = 0; index < size; index++) {
            final int firstCharIndex = index * 2;
            final int secondCharIndex = firstCharIndex + 1;
            final byte firstHalfByte = charToByte(hexChars[firstCharIndex]);
            final byte secondHalfByte = charToByte(hexChars[secondCharIndex]);
            // The first char forms the high nibble; for example '4' and 'A' give (4 << 4) | 10 =
            // 0x4A = 74.
            dataBytes[index] = (byte) ((firstHalfByte << 4) | secondHalfByte);
        }
        return dataBytes;
    }

    /**
     * Char转换成字节
     */
    public static byte charToByte(char hexChar) {
        // A digit maps to its index 0 to 15; a character outside the table gives indexOf -1, which
        // casts to byte -1.
        return (byte) ("0123456789ABCDEF".indexOf(hexChar));
    }

    /**
     * 查找页面中的UI组件
     */
    public final void findViews() {
        // 查找内容布局
        contentLayout = (LinearLayout) findViewById(com.torratix.dt_car_yard.R.id.content_layout);

        // 查找功能布局
        functionLayout = (LinearLayout) findViewById(com.torratix.dt_car_yard.R.id.lin_function);

        // 查找功能项列表
        funRecycler = (RecyclerView) findViewById(com.torratix.dt_car_yard.R.id.recycler_fun);

    }

    /**
     * 显示支付方式选择弹窗
     */
    public final void showPaymentMethodPopup() {
        // 创建弹窗（懒加载）
        if (popup == null) {
            // Outside touches do not dismiss the popup, so it closes through the back icon in
            // onClick or after a channel is chosen.
            popup = new CommonPopup.PaymentMethodPopupBuilder()
                    .setClippingEnable(false)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOutsideTouchable(false)
                    .setFocusable(true)
                    .setView(paymentMethodView)
                    .setOnDismissListener(() -> onPopupDismiss())
                    .build();
        }

        // 显示弹窗
        int marginBottom = 0;
        // The window behind is dimmed to alpha 0.6 while the popup, anchored to contentLayout,
        // slides in at the bottom.
        popup.setBackgroundAlpha(getContext(), 0.6f);
        popup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, marginBottom);

        // 设置提示文本
        paymentHintText.setText(
                paymentChannelCode.getDescribe() == null ? "" : paymentChannelCode.getDescribe()
        );

        // 设置支付方式列表
        ChannelAdapter adapter = new ChannelAdapter(paymentChannelCode.getPaymentChannels());
        // A new ChannelAdapter is built from the current channels on each show, so the popup
        // reflects the latest showPaymentChannel result; paymentChannelCode must be non-null.
        methodRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        methodRecycler.setAdapter(adapter);

        // 监听支付方式选择
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onChannelItemClick(clickedAdapter, view, position));
    }

    /**
     * 初始化列表适配器
     */
    public final void setupAdapter() {
        // 初始化数据列表
        items = new ArrayList<>();

        // 创建适配器
        adapter = new BusCodeAdapter(items);

        // 设置布局
        funRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // funRecycler displays the shared items list; later item taps are routed to
        // onPaymentItemClick.
        funRecycler.setAdapter(adapter);

        // 设置监听
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onPaymentItemClick(clickedAdapter, view, position));
    }

    /**
     * 创建视图实例
     */
    public final void inflateViews(LayoutInflater inflater) {
        // 创建未领卡视图
        collarCardView = inflater.inflate(
                com.torratix.dt_car_yard.R.layout.layout_pay_bus_code_collar_card,
                contentLayout,
                false
        );
        // Each layout is inflated with contentLayout as its parent for layout params but not
        // attached (false); the show methods attach them later.
        collarCardBottomText = collarCardView.findViewById(com.torratix.dt_car_yard.R.id.collar_card_bottom_text);

        // 创建二维码视图
        qrCodeView = inflater.inflate(
                com.torratix.dt_car_yard.R.layout.layout_pay_bus_code_qr_code,
                contentLayout,
                false
        );
        qrCodeImage = qrCodeView.findViewById(com.torratix.dt_car_yard.R.id.qr_code);
        bottomText = qrCodeView.findViewById(com.torratix.dt_car_yard.R.id.bottom_text);
        refreshIcon = qrCodeView.findViewById(com.torratix.dt_car_yard.R.id.tv_icon);

        // 创建异常视图
        abnormalView = inflater.inflate(
                com.torratix.dt_car_yard.R.layout.layout_pay_bus_code_qr_code_abnormal,
                contentLayout,
                false
        );
        abnormalButton = abnormalView.findViewById(com.torratix.dt_car_yard.R.id.qr_code_abnormal_button);
        abnormalText = abnormalView.findViewById(com.torratix.dt_car_yard.R.id.qr_code_abnormal_text);

        // 创建黑名单视图
        blacklistView = inflater.inflate(
                com.torratix.dt_car_yard.R.layout.layout_pay_bus_code_qr_code_blacklist,
                contentLayout,
                false
        );
        blacklistButton = blacklistView.findViewById(com.torratix.dt_car_yard.R.id.qr_code_blacklist_button);

        // 创建错误视图
        errView = inflater.inflate(
                com.torratix.dt_car_yard.R.layout.layout_pay_bus_code_qr_code_err,
                contentLayout,
                false
        );
        retryButton = errView.findViewById(com.torratix.dt_car_yard.R.id.dstv_retry);

        // 创建支付方式选择视图
        paymentMethodView = inflater.inflate(
                com.torratix.dt_car_yard.R.layout.layout_payment_method,
                contentLayout,
                false
        );
        paymentBackIcon = paymentMethodView.findViewById(com.torratix.dt_car_yard.R.id.ifv_popu_back);
        paymentHintText = paymentMethodView.findViewById(com.torratix.dt_car_yard.R.id.tv_payment_hint);
        methodRecycler = paymentMethodView.findViewById(com.torratix.dt_car_yard.R.id.recycler_method);
    }

    /**
     * 支付方式项点击处理
     */
    private void onChannelItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 获取选中的支付渠道
        PaymentChannelCode.Channel channel = paymentChannelCode.getPaymentChannels().get(position);

        // A disabled channel with a URL opens its setup page, and an enabled channel that is not
        // yet selected is set as the deduct order. A selected channel, or a disabled one without a
        // URL, only closes the popup. busCodeBean is used here without a null check.
        if (!channel.getEnabled() && channel.getUrl() != null) {
            // 跳转到支付配置页面
            RouteNavigator.openBridgeWithCarbonToken(busCodeBean.getFistDoor(channel.getUrl(), AppConfig.getInstance().getAuthorizeCode()));
        } else if (!channel.getSelected() && channel.getEnabled()) {
            // 设置扣款方式
            mPresenter.setDeductOrder(channel.getId());
        }

        // 关闭弹窗
        popup.dismiss();
    }

    /**
     * 支付功能项点击处理
     */
    private void onPaymentItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // On pageIndex 0 or 1 the rows stand for the payment method and open the channel popup; on
        // any other value a row is an equity item whose id opens its detail page.
        if (GlobalState.pageIndex == 0 || GlobalState.pageIndex == 1) {
            // 处理支付方式点击
            if (paymentChannelCode != null) {
                showPaymentMethodPopup();
            }
        } else {
            // 处理权益点击
            PaymentMultipleItem item = (PaymentMultipleItem) adapter.getData().get(position);
            // 跳转到权益详情页
            RouteNavigator.openPayBusEquityDetails(item.getItemBean().getId());
        }
    }

    public static void onPopupDismiss() {
    }

    public final void postLabelEventForCard() {
        // 发送标签事件
        if (getArguments() != null &&
                !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            // Posted for the card, blacklist, error and unset-deduct screens, while the QR and
            // abnormal screens post TextHolder instead.
            EventBus.getDefault().post(new LabelHolder(getArguments().getString("car_code_id")));
        }
    }

}
