/*
 * Shows a horizontal row of share targets and turns a tapped target into a share, a copy of the
 * link or a scan request. setShareData supplies the targets, activity, result listener and mode,
 * and registers this board as the adapter's click listener. onItemClick then maps the tapped
 * position back into the same list. Content is read from the ShareContentProvider at share time,
 * either as a web link card or, in image mode, as a decoded local image. ShareBoardListener
 * receives loading, scan and copy notices.
 */
package com.midanor.socialshare.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.socialshare.R;
import com.midanor.socialshare.ShareEnum;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import share.menu.ShareMenuAdapter;
import callback.CarbonCountListener;
import callback.ShareContentProvider;
import share.BitmapCompressor;
import share.listener.ShareItemClickListener;

public class CustomShareBoard extends LinearLayout implements View.OnClickListener, ShareItemClickListener {

    /**
     * Bound in initView, which every constructor runs, so it exists before setShareData installs
     * the adapter.
     */
    public RecyclerView recyclerView;

    /**
     * Same list that is handed to the adapter, so an adapter position indexes it directly.
     */
    public ArrayList<ShareEnum> shareItems;

    /**
     * Used by ShareAction and by the Weibo install check, and set only through setShareData.
     */
    public Activity activity;

    public UMShareListener shareListener;

    /**
     * True shares a local image file from the provider; false shares a web link card.
     */
    public boolean imageMode;

    public ShareBoardListener shareBoardListener;

    /**
     * Told before each share whether the chosen target is WeChat or the WeChat timeline.
     */
    public CarbonCountListener customListener;

    /**
     * Source of the title, links, path and event tracking; when it is null, every getter below
     * yields an empty string and no event is tracked.
     */
    public ShareContentProvider shareFactory;

    /**
     * Callbacks to the host for scan and copy taps and for loading start and stop.
     */
    public interface ShareBoardListener {

        void onScanClick();

        void onCopyClick();

        void onLoadingChanged(boolean isLoading);

    }


    public CustomShareBoard(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs initView through this(context) first, then stores the provider.
     */
    public CustomShareBoard(Context context, ShareContentProvider shareFactory) {
        this(context);
        this.shareFactory = shareFactory;
    }

    public CustomShareBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomShareBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Loading is reported as started before the position or the item is checked.
        notifyLoading(true);
        // Covers clicks that arrive before setShareData or past the end of the list.
        if(shareItems==null||position>=shareItems.size()){
            return ;
        }
        ShareEnum sharePlatform = shareItems.get(position);
        if (sharePlatform != null){
            // The carbon count flag is set only when an activity was supplied: true for WeChat and
            // the timeline, false for every other target, including scan and copy.
            if (activity != null) {
                if (sharePlatform == ShareEnum.WEIXIN || sharePlatform == ShareEnum.WEIXIN_CIRCLE){
                    if (customListener != null){
                        // 点击微信或微信朋友圈进行分享
                        customListener.setCarbonCountConfirmed(true);
                    }
                }else {
                    if (customListener != null){
                        customListener.setCarbonCountConfirmed(false);
                    }
                }
            }
        }
        if(sharePlatform == null){
            return;
        }

        // Each share target records a tracking event and then shares; scan and copy only act
        // locally and notify the host.
        switch (sharePlatform) {
            case WEIXIN:
                reportEvent("ShareWeChat");
                doShare(SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case WEIXIN_CIRCLE:
                reportEvent("ShareWeChatTimeLine");
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case QQ:
                reportEvent("ShareQQ");
                doShare(SHARE_MEDIA.QQ, shareListener);
                break;
            case SINA:
                reportEvent("ShareWeibo");
                // In image mode the Weibo client must be installed, otherwise a toast appears and
                // neither a share nor a callback follows; in web mode the share goes ahead
                // regardless.
                if (imageMode) {
                    // 检查是否安装微博客户端
                    if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                        Toast.makeText(activity, "请先安装微博", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    doShare(SHARE_MEDIA.SINA, shareListener);
                } else {
                    doShare(SHARE_MEDIA.SINA, shareListener);
                }
                break;
            case SCAN:
                if (shareBoardListener != null) {
                    shareBoardListener.onScanClick();
                }
                break;
            case COPY:
                // Copies the provider URL, or an empty string when there is no provider, and the
                // success toast is shown in both cases.
                copyUrl();
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_LONG).show();
                if (shareBoardListener != null) {
                    shareBoardListener.onCopyClick();
                }
                break;
            default:
                break;
        }


    }

    /**
     * Forwards an event name such as ShareQQ to the provider's tracker when a provider is set.
     */
    public final void reportEvent(String eventPlatform) {
        if(shareFactory!=null){
            shareFactory.trackEvent(eventPlatform);
        }
    }

    /**
     * Must run before any item click. showBadge is only passed to the adapter, and the adapter
     * reports taps back through onItemClick.
     */
    public void setShareData(Activity activity, ArrayList<ShareEnum> platforms, UMShareListener shareListener, boolean showBadge, boolean imageMode) {
        this.shareItems = platforms;
        this.activity = activity;
        this.shareListener = shareListener;
        this.imageMode = imageMode;
        ShareMenuAdapter adapter = new ShareMenuAdapter(platforms);
        adapter.setShowBadge(showBadge);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    public final void initView(Context context) {
        // Inflates with this view as parent so the layout sits under the board; the cancel button
        // and the background both route to onClick.
        View root = View.inflate(context, R.layout.layout_custom_share_board, this);
        recyclerView = root.findViewById(R.id.recy_share);
        RelativeLayout rlRoot = root.findViewById(R.id.rl_root);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        Button cancel = root.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
    }

    public  void copyUrl(){
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip labelled sharehub that holds the share URL.
        ClipData clipData = ClipData.newPlainText("sharehub", getUrl());
        cm.setPrimaryClip(clipData);
    }

    public final void doShare(SHARE_MEDIA target, UMShareListener shareListener) {
        // Web mode builds a link card with a title, a description and a thumbnail loaded from the
        // icon URL.
        if (!imageMode) {
            UMWeb umWeb = new UMWeb(getUrl());
            umWeb.setTitle(getTitle());//标题
            umWeb.setDescription(getDescription());//描述
            umWeb.setThumb(new UMImage(getContext(), getShareIconUrl()));
            new ShareAction(activity).withMedia(umWeb).setPlatform(target).setCallback(shareListener).share();
        } else {
            // Image mode reads getImagePath, which returns the provider's getLink value, as a file
            // path. An empty path, an undecodable file or a null compressed thumbnail ends the
            // call without sharing and without calling shareListener.
            if (!TextUtils.isEmpty(getImagePath())) {
                Bitmap bitmap = BitmapFactory.decodeFile(getImagePath());
                if (bitmap != null) {
                    UMImage umImage = new UMImage(getContext(), bitmap);
                    // The full image is compressed by quality, and a separately compressed copy of
                    // the same file serves as its thumbnail.
                    umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                    Bitmap thumb = BitmapCompressor.compress(getImagePath());
                    if (thumb != null) {
                        umImage.setThumb(new UMImage(getContext(), thumb));
                        new ShareAction(activity).setPlatform(target).withMedia(umImage).setCallback(shareListener).share();
                    }
                }
            }
        }
    }

    private String getTitle(){
        return shareFactory!=null?shareFactory.getTitle():"";
    }
    private String getDescription() {
        return shareFactory!=null?shareFactory.getDescription():"";
    }

    private String getShareIconUrl() {
        return shareFactory!=null?shareFactory.getImage():"";
    }

    private String getImagePath() {
        return shareFactory!=null?shareFactory.getLink():"";
    }

    private String getUrl() {
        return shareFactory!=null?shareFactory.getUrl():"";
    }

    public void setShareBoardListener(ShareBoardListener shareBoardListener) {
        this.shareBoardListener = shareBoardListener;
    }

    /**
     * Relays the loading state to the host when a ShareBoardListener is set.
     */
    public final void notifyLoading(boolean isLoading) {
        if (shareBoardListener != null) {
            shareBoardListener.onLoadingChanged(isLoading);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button and the background view are registered here, and both report that
        // loading has stopped.
        int id = view.getId();
        if (id == R.id.btn_cancel || id == R.id.rl_root) {
            notifyLoading(false);
        }
    }

    /**
     * Getter and setter for the carbon count listener that onItemClick updates.
     */
    public CarbonCountListener getCustomShareBoardListener() {
        return customListener;
    }

    public void setCustomShareBoardListener(CarbonCountListener customListener) {
        this.customListener = customListener;
    }

    public ShareContentProvider getShareFactory() {
        return shareFactory;
    }

    public void setShareFactory(ShareContentProvider shareFactory) {
        this.shareFactory = shareFactory;
    }
}
