/*
 * Shows a horizontal row of share targets and carries out the one the user picks. setup must be
 * called before the board is usable, because it installs the adapter and stores the activity and
 * listener that sharing needs. Every tap, whether on cancel, on the root area or on any item,
 * posts a ShareDismissEvent so the host can close the board. Social targets share a web link whose
 * title, text, URL and thumbnail start from built-in defaults. A stored "share" config of subtype
 * "um_share" then overrides them, and finally an H5ShareBean given at construction. The copy
 * target applies the same order to the link alone.
 */
package com.torratix.dtcommon.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.adapter.ShareBoardAdapter;
import com.torratix.dtcommon.dao.AppGlobalConfigDao;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.bean.ShareBean;
import com.torratix.dtcommon.event.ScanShareEvent;
import com.torratix.dtcommon.event.ShareDismissEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import app.util2.AppUtils;
import com.midanor.socialshare.ShareEnum;
import com.google.gson.Gson;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CustomShareBoard extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The same list the adapter shows, so an item position indexes straight into it; null until
     * setup.
     */
    private ArrayList<ShareEnum> shareEnums;
    /**
     * Host activity the share action is started from; null until setup.
     */
    private Activity activity;
    private UMShareListener shareListener;
    private RecyclerView recyclerView;
    /**
     * Share data supplied by a page; when set it overrides both the defaults and the stored
     * config, field by field, at share and copy time.
     */
    private H5ShareBean h5ShareBean;

    public CustomShareBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomShareBoard(Context context) {
        super(context);
        initView();
    }

    /**
     * Delegates to the plain constructor, so the layout is inflated before h5ShareBean is stored;
     * the bean is read only when sharing or copying.
     */
    public CustomShareBoard(Context context, H5ShareBean h5ShareBean) {
        this(context);
        this.h5ShareBean = h5ShareBean;
    }

    public CustomShareBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates the board layout with this view as its root, so the children are attached
        // directly to this LinearLayout.
        View rootView = View.inflate(AppUtils.getContext(), R.layout.layout_custom_share_board, this);
        recyclerView = rootView.findViewById(R.id.recy_share);
        RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
        recyclerView.setHasFixedSize(true);
        // A horizontal layout manager keeps the targets in one scrolling row.
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext(), LinearLayoutManager.HORIZONTAL, false));
        Button btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        // The root container also dismisses the board, so tapping the background closes it just
        // like cancel.
        rlRoot.setOnClickListener(this);
    }

    /**
     * Builds a new adapter over the given list and registers this board for item taps, so a second
     * call replaces both. needDeleteMyCollect is only handed on to the adapter.
     */
    public void setup(Activity activity, ArrayList<ShareEnum> list, UMShareListener listener, boolean needDeleteMyCollect) {
        this.shareEnums = list;
        this.activity = activity;
        this.shareListener = listener;
        ShareBoardAdapter shareBoardAdapter = new ShareBoardAdapter(list);
        shareBoardAdapter.setNeedDeleteMyCollect(needDeleteMyCollect);
        recyclerView.setAdapter(shareBoardAdapter);

        shareBoardAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            EventBus.getDefault().post(new ShareDismissEvent());
        } else if (id == R.id.rl_root) {
            EventBus.getDefault().post(new ShareDismissEvent());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dismiss event is posted before any validation, so even a tap that is rejected below
        // closes the board.
        EventBus.getDefault().post(new ShareDismissEvent());
        // Covers taps arriving before setup stored a list, and positions past the end of the list.
        if (shareEnums == null || position >= shareEnums.size()) {
            return;
        }
        ShareEnum shareEnum = shareEnums.get(position);
        if (shareEnum == null) {
            return;
        }
        switch (shareEnum) {
            case WEIXIN:
                trackShare("WeChat");
                shareToPlatform(SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case WEIXIN_CIRCLE:
                trackShare("WeChat_TimeLine");
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case QQ:
                trackShare("QQ");
                shareToPlatform(SHARE_MEDIA.QQ, shareListener);
                break;
            case SINA:
                trackShare("Weibo");
                shareToPlatform(SHARE_MEDIA.SINA, shareListener);
                break;
            // Scan shares nothing itself; it posts a ScanShareEvent with show=true for a listener
            // to display the scan view, which ScanShareView later hides with show=false.
            case SCAN:
                ScanShareEvent scanEvent = new ScanShareEvent();
                scanEvent.setShow(true);
                EventBus.getDefault().post(scanEvent);
                break;
            case COPY:
                copyShareLink();
                // The toast is shown right after the clipboard write, with no check of its result.
                AppUtils.showToast("复制成功");
                break;
            // Any other target only dismisses the board.
            default:
                break;
        }
    }

    private void trackShare(String target) {
        AppUtils.trackEvent(target, "Share");
    }

    /**
     * Resolves each field through three layers. Take a stored config with an empty title and
     * content "Ride free": the title keeps its default and the content becomes "Ride free". If an
     * H5 bean is present, it then replaces all four fields.
     */
    private void shareToPlatform(SHARE_MEDIA platform, UMShareListener listener) {
        String title = "亲，我发现了一个乘公交神器！";
        String content = "便捷手机支付，精准实时公交，再不下载，你就out了！";
        String targetUrl = "";
        // The download page depends on the edition flag; the same pair of URLs serves as the
        // fallback in the config branch below and in copyShareLink.
        if (AppUtils.isLocalEdition()) {
            targetUrl = "https://m.transitapp.example/download/app-a/index.html";
        } else {
            targetUrl = "https://m.transitapp.example/download/app-b/index.html";
        }
        String imgUrl = "https://static.transitapp.example/app_share/300%2A300.png";

        // The config is read from the local store on every share, not cached on the board.
        AppGlobalConfigDao configDao = new AppGlobalConfigDao();
        AppGlobalConfigEntity entity = configDao.getByType("share");
        // Only a "share" entry whose subtype is "um_share" is honoured; any other subtype leaves
        // the defaults in place.
        if (entity != null && "um_share".equals(entity.getSubType())) {
            String config = entity.getConfig();
            if (!TextUtils.isEmpty(config)) {
                ShareBean shareBean = new Gson().fromJson(config, ShareBean.class);
                if (shareBean != null) {
                    // Each empty config field falls back to its own default, so a partial config
                    // mixes stored and default values.
                    title = TextUtils.isEmpty(shareBean.getTitle()) ? "亲，我发现了一个乘公交神器！" : shareBean.getTitle();
                    content = TextUtils.isEmpty(shareBean.getContent()) ? "便捷手机支付，精准实时公交，再不下载，你就out了！" : shareBean.getContent();
                    if (TextUtils.isEmpty(shareBean.getRedirect_url())) {
                        if (AppUtils.isLocalEdition()) {
                            targetUrl = "https://m.transitapp.example/download/app-a/index.html";
                        } else {
                            targetUrl = "https://m.transitapp.example/download/app-b/index.html";
                        }
                    } else {
                        targetUrl = shareBean.getRedirect_url();
                    }
                    imgUrl = TextUtils.isEmpty(shareBean.getIcon()) ? "https://static.transitapp.example/app_share/300%2A300.png" : shareBean.getIcon();
                }
            }

        }

        // Unlike the config, the H5 bean replaces fields even with nothing: a null getter yields
        // an empty string, not the default.
        if (h5ShareBean != null) {
            title = h5ShareBean.getTitleStr() != null ? h5ShareBean.getTitleStr() : "";
            content = h5ShareBean.getContentStr() != null ? h5ShareBean.getContentStr() : "";
            targetUrl = h5ShareBean.getShareUrlStr() != null ? h5ShareBean.getShareUrlStr() : "";
            imgUrl = h5ShareBean.getImageStr() != null ? h5ShareBean.getImageStr() : "";
        }

        // Packs the resolved fields into a web-link share with a thumbnail loaded from imgUrl. It
        // is sent to the chosen platform, and the result goes to the listener stored by setup.
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        UMImage image = new UMImage(AppUtils.getContext(), imgUrl);
        web.setThumb(image);  //缩略图
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    /**
     * Resolves only the link, in the same order as shareToPlatform: the edition default first,
     * then the config's redirect_url if non-empty, then the H5 bean's share URL, which becomes
     * empty when null.
     */
    public void copyShareLink() {
        String shareText = "";
        if (AppUtils.isLocalEdition()) {
            shareText = "https://m.transitapp.example/download/app-a/index.html";
        } else {
            shareText = "https://m.transitapp.example/download/app-b/index.html";
        }
        AppGlobalConfigDao configDao = new AppGlobalConfigDao();
        AppGlobalConfigEntity entity = configDao.getByType("share");
        if (entity != null && "um_share".equals(entity.getSubType())) {
            String config = entity.getConfig();
            if (!TextUtils.isEmpty(config)) {
                ShareBean shareBean = new Gson().fromJson(config, ShareBean.class);
                if (shareBean != null) {
                    if (TextUtils.isEmpty(shareBean.getRedirect_url())) {
                        if (AppUtils.isLocalEdition()) {
                            shareText = "https://m.transitapp.example/download/app-a/index.html";
                        } else {
                            shareText = "https://m.transitapp.example/download/app-b/index.html";
                        }
                    } else {
                        shareText = shareBean.getRedirect_url();
                    }

                }
            }

        }
        if (h5ShareBean != null) {
            shareText = h5ShareBean.getShareUrlStr() != null ? h5ShareBean.getShareUrlStr() : "";
        }
        ClipboardManager cmb = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the link on the clipboard as plain text under the label "transitapp".
        cmb.setPrimaryClip(ClipData.newPlainText("transitapp", shareText));
    }


    /**
     * Builds an animator that drives the row's translationY to 0, which returns it to its laid-out
     * position from whatever offset it had.
     */
    public void slideIn() {
        ObjectAnimator shortAnim = ObjectAnimator.ofFloat(recyclerView, "translationY", 0);
        shortAnim.a_(1000);
        shortAnim.a();
    }
}
