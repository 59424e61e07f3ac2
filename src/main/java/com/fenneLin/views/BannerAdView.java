/*
 * Shows one banner ad inside a RelativeLayout, either as a full-width image (banner type 0) or as
 * an icon with a title and text (banner type 1). A public loadBannerAd call goes into loadAd,
 * which either asks a BannerAdLoader for an ad id or requests a reroute URL. The HTTP reply
 * reaches onComplete, parseAdJson fills a CachedBannerAd, downloadBanner reads the cached image or
 * fetches it on a worker thread, and showAd binds it to the views. Background results come back as
 * BannerAdHandler messages, so the shared flags (needsAd, loadingAd, waitingAds,
 * isWaitingForLoader) change on the handler's thread. Load intervals feed a running average that
 * times prefetching and are saved to SharedPreferences by destroy.
 */
package com.fenneLin.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneLin.ads.AdOptimizerImpl;
import com.fenneLin.ads.BannerAdLoader;
import com.fenneLin.app.AppContext;
import com.fenneLin.http.CacheKeyEncoder;
import com.fenneLin.http.HttpRequest;
import com.fenneLin.http.HttpRequestManager;
import com.fenneLin.http.RequestCallback;
import com.fenneLin.util.StringUtils;
import com.fenneLin.util.UiUtils;
import com.fenneLin.views.AdOptimizer.MAdOptItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerAdView extends RelativeLayout implements android.view.View.OnClickListener,BannerAdLoader.BannerAdLoaderListener, RequestCallback
{
	/**
	 * Turns message codes into view actions: 0 ad bound, 1 failed attempt, 2 show ad, 3 prefetch,
	 * 4 expire a parked ad, 5 auto-refresh, 6 shown report, 7 click report. It holds the view only
	 * weakly, so delayed messages still queued do not keep a discarded view alive.
	 */
	static class BannerAdHandler extends Handler
	{
		private WeakReference<BannerAdView> bannerAdViewWK;
		public BannerAdHandler(BannerAdView view)
		{
			bannerAdViewWK = new WeakReference<BannerAdView>(view);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			BannerAdView bannerAdView = bannerAdViewWK.get();
			// The view has been collected, so the message is dropped.
			if(bannerAdView==null)return;
			switch (msg.what)
			{
			case 0:
			{
				bannerAdView.onAdReady();
			}
				break;
			case 2:
				bannerAdView.showAd((CachedBannerAd)msg.obj);
				break;
			// Code 1 retries a failed ad. Code 3 starts a fresh prefetch with no ad object.
			case 1:
			case 3:
			{
				CachedBannerAd ad = (CachedBannerAd)msg.obj;
				String reroute = null;
				if(msg.what==1)
				{
					// retryCount survives the ad's clear() inside loadAd, so it counts every
					// failure of the same object. Tracing from 0, failures 1 to 9 retry and the
					// tenth reaches 10 and reports failure. A null ad fails at once.
					if(ad!=null&&++ad.retryCount<10)
						reroute = bannerAdView.rerouteUrl;
					else
					{
						bannerAdView.notifyAdFailed(ad);
						return;
					}
				}
				else if(StringUtils.isNotBlank(bannerAdView.rerouteUrl))
					return;
				// Retries reuse rerouteUrl, which may be null; a null or blank URL sends the load
				// through the BannerAdLoader path instead.
				bannerAdView.loadAd(ad, reroute);
			}
				break;
			case 4:
			{
				bannerAdView.removeAd((CachedBannerAd)msg.obj);
			}
				break;
			case 5:
			{
				bannerAdView.handleRefreshTimeout();
			}
				break;
			case 6:
			{
				bannerAdView.reportAdShown((CachedBannerAd)msg.obj);
			}
				break;
			case 7:
			{
				bannerAdView.reportAdClicked((CachedBannerAd)msg.obj);
			}
				break;
			default:
				break;
			}
		}
	}
	
	private Context context;
	private Handler uiHandler;
	/**
	 * Static, so every instance shares it, and each construction assigns it again.
	 */
	private static String cacheDir;
	private RelativeLayout bannerContainer;
	private RelativeLayout richContainer;
	private ImageView bannerImage;
	private ImageView richImage;
	private ImageView markIcon;
	private ImageView richMarkIcon;
	private TextView bannerMarkText;
	private TextView richMarkText;
	private TextView richTitle;
	private TextView richContent;
	/**
	 * Once set by destroy, loadAd does nothing and listener callbacks stop.
	 */
	private boolean isDestroyed = false;
	/**
	 * Set the first time the loader path runs, so the BannerAdLoader is created and asked for ads
	 * only once.
	 */
	private boolean hasStartedLoader = false;
	/**
	 * True while waiting for onBannerAdLoadComplete; pendingAd is the ad object to reuse once the
	 * loader answers.
	 */
	private boolean isWaitingForLoader = false;
	private CachedBannerAd pendingAd = null;
	/**
	 * True while a caller is waiting for an ad. When false, showAd parks finished ads in
	 * waitingAds instead of displaying them, and notifyAdFailed stays silent.
	 */
	private boolean needsAd = true;
	private Bitmap snapshotBitmap = null;
	private Canvas snapshotCanvas = null;
	/**
	 * Prefetched ads in arrival order. Each one gets an expiry message 4, and getAvailableAd
	 * discards those older than the same 0x1B7740 ms limit.
	 */
	private List<CachedBannerAd> waitingAds = new ArrayList<CachedBannerAd>();
	private CachedBannerAd currentAd = null;
	/**
	 * The ad whose request or image download is in flight; null when nothing is loading, which
	 * several methods check before starting another load.
	 */
	private CachedBannerAd loadingAd = null;
	private BannerAdLoader adLoader;
	/**
	 * Seconds since the epoch at the previous loadBannerAd call; 0 means no earlier call.
	 */
	private long lastLoadTime = 0;
	/**
	 * Average gap between loads, in seconds; onAdReady multiplies it by 1000 to get a delay in
	 * milliseconds.
	 */
	private long averageInterval = 0;
	/**
	 * Accepted load gaps in seconds, oldest first. They are saved under "load_interval" and read
	 * back in initViews.
	 */
	private List<Long> intervalHistory = new ArrayList<Long>();
	private int loadCount = 0;
	
	/**
	 * Set by the four-argument loadBannerAd. When non-blank, retries and refreshes use this URL,
	 * and prefetch message 3 is ignored.
	 */
	private String rerouteUrl = null;
	
	/**
	 * Holds the user id passed to initAds or loadBannerAd, and is sent as the custom header of
	 * each ad request.
	 */
	private String customHeader;
	private String bookName;
	private String bookAuthor;
	
	private String bookId;
	
	/**
	 * Auto-refresh period in milliseconds; 0 disables it.
	 */
	private long refreshInterval;
	private MAdViewLoadListener loadListener;

	public BannerAdView(Context context)
	{
		super(context);
		initViews(context);
	}

	public BannerAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	public BannerAdView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	/**
	 * The cache file name is cacheDir plus the URL run through CacheKeyEncoder, so the same
	 * picture URL always maps to the same file.
	 */
	private String getCachePath(String url)
	{
		return cacheDir+CacheKeyEncoder.encode(url);
	}
	
	private void initViews(Context context)	
	{
		//一些初始化
		AppContext.init(context);
		this.context = context;
		uiHandler = new BannerAdHandler(this);
		// Cached ad images live in a directory on external storage.
		cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.ibkcache/";
		// A child path is built so getParentFile yields the cache directory itself, which mkdirs
		// then creates.
		File cacheFile = new File(cacheDir+"a");
		cacheFile.getParentFile().mkdirs();
		//初始化view
		bannerContainer = new RelativeLayout(context);
		bannerContainer.setOnClickListener(this);
		bannerContainer.setVisibility(View.GONE);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// The image layout fills the view and starts hidden; showAd makes either it or the rich
		// layout visible.
		addView(bannerContainer, lp);
		bannerImage = new ImageView(context);
		bannerImage.setScaleType(ScaleType.FIT_XY);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bannerContainer.addView(bannerImage, lp);
		LinearLayout markContainer = new LinearLayout(this.context);
		markContainer.setGravity(Gravity.CENTER_VERTICAL);
		markContainer.setOrientation(LinearLayout.HORIZONTAL);
		markContainer.setBackgroundDrawable(UiUtils.getNinePatchDrawable(context, "mark_bg.9.png"));
		bannerMarkText = new TextView(context);
		bannerMarkText.setTextSize(TypedValue.COMPLEX_UNIT_SP,9.0f);
		bannerMarkText.setTextColor(0xFFFFFFFF);
		bannerMarkText.setSingleLine();
		bannerMarkText.setIncludeFontPadding(false);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.rightMargin = UiUtils.dip2px(3);
		markContainer.addView(bannerMarkText,llp);
		markIcon = new ImageView(this.context);
		markIcon.setImageDrawable(UiUtils.getDrawable(context, "ad_icon.png"));
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin = UiUtils.dip2px(1);
		llp.bottomMargin = UiUtils.dip2px(1);
		markContainer.addView(markIcon,llp);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The ad mark (text plus icon) sits in the top-right corner over the image.
		bannerContainer.addView(markContainer,lp);
		
		richContainer = new RelativeLayout(context);
		richContainer.setOnClickListener(this);
		richContainer.setVisibility(View.GONE);
		GradientDrawable roundedBg = new GradientDrawable();
		roundedBg.setShape(GradientDrawable.RECTANGLE);
		// Translucent background with rounded corners. setIconColors later recolors this same
		// drawable by casting it to GradientDrawable.
		roundedBg.setColor(0x20000000);
		roundedBg.setCornerRadius(UiUtils.dip2px(2));
		richContainer.setBackgroundDrawable(roundedBg);
		// The rich layout has a fixed height of 60dp, and downloadBanner decodes its icon to a
		// 60dp bound.
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dip2px(60));
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(richContainer, lp);
		richImage = new ImageView(context);
		richImage.setScaleType(ScaleType.FIT_XY);
		richImage.setId(Integer.MAX_VALUE);
		lp = new LayoutParams(UiUtils.dip2px(48),UiUtils.dip2px(48));
		lp.leftMargin = UiUtils.dip2px(8);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		richContainer.addView(richImage, lp);
		LinearLayout titleContainer = new LinearLayout(context);
		titleContainer.setOrientation(LinearLayout.VERTICAL);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Places the text column to the right of the icon through the id set on richImage.
		lp.addRule(RelativeLayout.RIGHT_OF,Integer.MAX_VALUE);
		lp.leftMargin = UiUtils.dip2px(8);
		lp.rightMargin = UiUtils.dip2px(8);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		richContainer.addView(titleContainer, lp);
		richTitle = new TextView(context);
		richTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f);
		richTitle.setTextColor(0xFF2E2E2E);
		richTitle.setSingleLine();
		richTitle.setEllipsize(TruncateAt.END);
		richTitle.setId(Integer.MAX_VALUE-1);
		richTitle.setIncludeFontPadding(false);
		llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The 20dp right margin keeps the title clear of the top-right mark; showAd widens it by
		// the width of the mark text.
		llp.rightMargin = UiUtils.dip2px(20);
		titleContainer.addView(richTitle,llp);
		richContent = new TextView(context);
		richContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,11.0f);
		richContent.setTextColor(0xC02E2E2E);
		richContent.setMaxLines(2);
		richContent.setEllipsize(TruncateAt.END);
		richContent.setIncludeFontPadding(false);
		llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin = UiUtils.dip2px(3);
		titleContainer.addView(richContent,llp);
		markContainer = new LinearLayout(this.context);
		markContainer.setGravity(Gravity.CENTER_VERTICAL);
		markContainer.setOrientation(LinearLayout.HORIZONTAL);
		markContainer.setBackgroundDrawable(UiUtils.getNinePatchDrawable(context, "mark_bg.9.png"));
		richMarkText = new TextView(context);
		richMarkText.setTextSize(TypedValue.COMPLEX_UNIT_SP,9.0f);
		richMarkText.setTextColor(0xFFFFFFFF);
		richMarkText.setSingleLine();
		richMarkText.setIncludeFontPadding(false);
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.rightMargin = UiUtils.dip2px(3);
		markContainer.addView(richMarkText,llp);
		richMarkIcon = new ImageView(this.context);
		richMarkIcon.setImageDrawable(UiUtils.getDrawable(context, "ad_icon.png"));
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin = UiUtils.dip2px(1);
		llp.bottomMargin = UiUtils.dip2px(1);
		markContainer.addView(richMarkIcon,llp);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		richContainer.addView(markContainer,lp);
		
		setBackgroundColor(0);
		//清理缓存
		SharedPreferences sp = AppContext.getSharedPreferences();
		long clearTime = sp.getLong("clear_img_cache_time", 0);
		// The image cache is cleared at most once every seven days (7*24*3600*1000 ms). The time
		// is stored before the thread starts, so other views built in the same window don't clear
		// it again.
		if(System.currentTimeMillis()-clearTime>7L*24*3600*1000)
		{
			sp.edit().putLong("clear_img_cache_time", System.currentTimeMillis()).commit();
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					deleteRecursively(new File(cacheDir));
				}
			}).start();
		}
		//广告加载间隔
		try
		{
			// Gaps are read newest first from the end and prepended, so intervalHistory keeps the
			// stored order.
			String interval = sp.getString("load_interval", "[]");
			JSONArray intervals = new JSONArray(interval);
			int length = intervals.length();
			loadCount = 0;
			long total = 0;
			for(int idx=length-1;idx>=0;--idx)
			{
				long in = intervals.getLong(idx);
				total += in;
				intervalHistory.add(0, in);
				// The check happens before the increment, so the break comes after the 502nd
				// value: at most the newest 502 gaps are kept.
				if(loadCount++>500)break;
			}
			if(loadCount>0)averageInterval = total/loadCount;
			// With more than ten values, outliers are dropped. A squared deviation above the
			// squared mean means |x-avg| > avg, so with an average of 60, positive gaps over 120
			// are removed.
			if(loadCount>10)
			{
				for(int idx=intervalHistory.size()-1;idx>=0;--idx)
				{
					double diff = Math.pow(intervalHistory.get(idx)-averageInterval, 2);
					if(diff>Math.pow(averageInterval, 2))
					{
						intervalHistory.remove(idx);
						--loadCount;
					}
				}
				// The average is recomputed over the surviving values only; loadCount now equals
				// intervalHistory's size.
				averageInterval = 0;
				if(loadCount>0)
				{
					total=0;
					for(int idx=0;idx<loadCount;++idx)
						total += intervalHistory.get(idx);
					averageInterval = total/loadCount;
				}
			}
		}
		catch (Exception e){}
	}
	
	/**
	 * Binds an ad to the views when a caller is waiting for one; otherwise it keeps the ad for
	 * later.
	 */
	private void showAd(CachedBannerAd ad)	
	{
		if(ad==null)
		{
			notifyAdFailed(null);	
			return;
		}
		// This ad is no longer in flight, whether or not it gets displayed.
		if(ad==loadingAd)loadingAd = null;
		if(needsAd)
		{
			currentAd = ad;
			if(currentAd.getAdBannerType()==0)
			{
				ViewGroup.LayoutParams lp;
				int width = currentAd.getAdBmp().getWidth();
				int height = currentAd.getAdBmp().getHeight();
				// Height keeps the bitmap's aspect ratio at the measured width. For example, a
				// width of 1080 and a 640x100 bitmap give 1080*100/640 = 168.
				int layoutHeight = getMeasuredWidth()*height/width;
				bannerImage.setImageBitmap(currentAd.getAdBmp());
				if(StringUtils.isNotBlank(currentAd.getAdMark()))
				{
					bannerMarkText.setText(currentAd.getAdMark());
					bannerMarkText.setVisibility(View.VISIBLE);
				}
				else bannerMarkText.setVisibility(View.GONE);
				bannerContainer.setVisibility(View.VISIBLE);
				richContainer.setVisibility(View.GONE);
				// With no parent, nothing will lay the view out, so it measures and lays out
				// itself. This lets GetBannerBmp draw it off-screen.
				if(getParent()==null)
				{
					lp = getLayoutParams();
					if(lp==null)
					{
						lp = generateDefaultLayoutParams();
						setLayoutParams(lp);
					}
					measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
					layout(0, 0, getMeasuredWidth(), layoutHeight);
				}
				else
				{
					lp = getLayoutParams();
					// An attached view is resized only if its parent hasn't already set it to
					// MATCH_PARENT.
					if(lp.height!=LayoutParams.MATCH_PARENT)
					{
						lp.height = layoutHeight;
						setLayoutParams(lp);
					}
				}
				// onAdReady runs after 100 ms instead of at once.
				Message msg = Message.obtain(uiHandler,0);
				uiHandler.sendMessageDelayed(msg, 100);
			}
			else if(currentAd.getAdBannerType()==1)
			{
				ViewGroup.LayoutParams lp;
				richImage.setImageBitmap(currentAd.getAdBmp());
				richTitle.setText(currentAd.getAdTitle());
				richContent.setText(currentAd.getAdContent());
				if(StringUtils.isNotBlank(currentAd.getAdMark()))
				{
					richMarkText.setText(currentAd.getAdMark());
					richMarkText.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) richTitle.getLayoutParams();
					// The title's right margin grows by the pixel width of the mark text, so a
					// long mark does not overlap the title.
					llp.rightMargin = UiUtils.dip2px(20)+(int)richMarkText.getPaint().measureText(currentAd.getAdMark());
					richTitle.setLayoutParams(llp);
				}
				else
				{
					richMarkText.setVisibility(View.GONE);
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) richTitle.getLayoutParams();
					llp.rightMargin = UiUtils.dip2px(20);
					richTitle.setLayoutParams(llp);
				}
				bannerContainer.setVisibility(View.GONE);
				richContainer.setVisibility(View.VISIBLE);
				if(getParent()==null)
				{
					lp = getLayoutParams();
					if(lp==null)
					{
						lp = generateDefaultLayoutParams();
						setLayoutParams(lp);
					}
					// The rich layout has a fixed 60dp child inside, so its height is measured
					// UNSPECIFIED and used as it comes out.
					measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
				}
				else
				{
					lp = getLayoutParams();
					if(lp.height!=LayoutParams.MATCH_PARENT)
					{
						lp.height = LayoutParams.WRAP_CONTENT;
						setLayoutParams(lp);
					}
				}
				Message msg = Message.obtain(uiHandler,0);
				uiHandler.sendMessageDelayed(msg, 100);
			}
			else
			{
				// Banner types other than 0 and 1 are treated as a failed attempt and go to retry.
				currentAd = null;
				Message msg = Message.obtain(uiHandler,1,ad);
				uiHandler.sendMessageDelayed(msg, 100);
			}
		}
		else
		{
			// No caller is waiting, so the ad is parked. Expiry message 4 later removes it if it
			// is still unused.
			waitingAds.add(ad);
			Message msg = Message.obtain(uiHandler,4, ad);
			uiHandler.sendMessageDelayed(msg, 0x1B7740);
		}
	}
	
	/**
	 * Starts one ad request. With a blank url it goes through the BannerAdLoader, otherwise
	 * straight to the given URL. The reply always arrives in onComplete under request id 0, with
	 * the ad as user data.
	 */
	private void loadAd(CachedBannerAd ad,String url)
	{
		if(isDestroyed)return;
		// Any queued prefetch is cancelled because this call is a load already.
		uiHandler.removeMessages(3);
		if(StringUtils.isBlank(url))
		{
			if(hasStartedLoader)
			{
				// A loader answer is still pending; onBannerAdLoadComplete will call back into
				// this method.
				if(isWaitingForLoader)return;
				if(adLoader!=null&&(adLoader.hasBannerAds()||!adLoader.isRequestOver()))
				{
					Long adId = adLoader.PollAdItem();
					if(adId!=null)
					{
						boolean load;
						// A fresh ad object means a first load (load=false). A reused one is a
						// retry whose retryCount is restored after clear() so the handler's limit
						// keeps counting.
						if(ad==null)
						{
							ad = new CachedBannerAd();
							load = false;
						}
						else
{
 int retries = ad.retryCount;
 ad.clear();
 ad.retryCount = retries;
load = true;
}
						// Marks the request as in flight. The timestamp is the start time that
						// getAvailableAd later uses for the age check.
						loadingAd = ad;
						ad.timestamp = System.currentTimeMillis();
						String newUrl = adLoader.GetAdUrl(adId, load);
						HttpRequest mrequest = new HttpRequest(0, newUrl, HttpRequest.HttpMethod.METHOD_GET, this,ad);
						mrequest.setCustomHeader(customHeader);
						HttpRequestManager.Instance().doMutiAsyncRequest(mrequest);
						isWaitingForLoader = false;
					}
					else
					{
						// No id is ready yet, so the ad is kept in pendingAd until
						// onBannerAdLoadComplete reports.
						pendingAd = ad;
						isWaitingForLoader = true;
					}
					// Asks the loader for more ads whether or not an id was available.
					adLoader.ReGetAds();
				}
				else
{
 // The loader has no ads and its request is over, so this counts as a failed attempt.
 uiHandler.sendMessageDelayed(Message.obtain(uiHandler,1, ad), 100);
}
			}
			else
			{
				// First use: creates the loader and waits for its answer. pendingAd is null, so a
				// fresh ad object is made later.
				adLoader = new BannerAdLoader(customHeader,bookId,this);
				adLoader.GetAds(0, 0, bookName, bookAuthor,0);
				pendingAd = null;
				isWaitingForLoader = true;
				hasStartedLoader = true;
			}
		}
		else
		{
			boolean once;
			if(ad==null)
			{
				ad = new CachedBannerAd();
				once = true;
			}
			else
			{
				int retries = ad.retryCount;
				ad.clear();
				ad.retryCount = retries;
				once = false;
			}
loadingAd = ad;
ad.timestamp = System.currentTimeMillis();
			// The flags tell the server whether this is a first fetch or a retry. For example, a
			// fresh ad appends "&fetchads=1&retry=0" and a retry appends "&fetchads=0&retry=1".
			StringBuilder newUrl = new StringBuilder(url).append("&fetchads=").append(once?1:0).append("&retry=").append(once?0:1);
			HttpRequest mrequest = new HttpRequest(0, newUrl.toString(), HttpRequest.HttpMethod.METHOD_GET, this,ad);
			mrequest.setCustomHeader(customHeader);
			HttpRequestManager.Instance().doMutiAsyncRequest(mrequest);
			isWaitingForLoader = false;
		}
	}
		
	/**
	 * Deletes files and recurses into subdirectories but never deletes a directory, so the cache
	 * root remains for later writes. Errors, including a null listing, are caught and printed.
	 */
	private void deleteRecursively(File file)	
	{
		try
		{
			if(file.exists())
			{
				File[] childs = file.listFiles();
				for(File child : childs)
				{
					if(child.isDirectory())
						deleteRecursively(child);
					else child.delete();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the ad from the response JSON and hands any extra "ads" entries to the
	 * AdOptimizerImpl. It then downloads the picture or posts a retry. A blank body, an unusable
	 * banner type and any exception all end in message 1.
	 */
	private void parseAdJson(String json,CachedBannerAd ad)	
	{
		if(StringUtils.isNotBlank(json))
		{
			try
			{
				JSONObject adInfo = new JSONObject(json);
				ad.setActionParams(adInfo.optString("ad-hot-action-param"));
				ad.setActiontype(adInfo.optString("ad-hot-action-type"));
				ad.setAd_pic(adInfo.optString("ad_pic"));
				JSONArray shownurls = adInfo.optJSONArray("showurl");
				if(shownurls!=null&&shownurls.length()>0)
				{
					String[] urls = new String[shownurls.length()];
					for(int i=0;i<shownurls.length();++i)
					{
						urls[i] = shownurls.getString(i);
					}
					ad.setShowurl(urls);
				}
				JSONArray clickurls = adInfo.optJSONArray("clickurl");
				if(clickurls!=null&&clickurls.length()>0)
				{
					String[] urls = new String[clickurls.length()];
					for(int i=0;i<clickurls.length();++i)
					{
						urls[i] = clickurls.getString(i);
					}
					ad.setClickurl(urls);
				}
				ad.setAdMark(adInfo.optString("desc"));
				ad.setAd_rate(adInfo.optDouble("ad_rate", 0));
				// Without a server value, the interval is random in the range 3000 to 8000 ms
				// (1000*(random*5+3)).
				ad.setC_interval(adInfo.optLong("c_interval", (long)(1000*(Math.random()*5+3))));
				ad.setAdBannerType(adInfo.optInt("bannerType", 0));
				ad.setAdTitle(adInfo.optString("text_title"));
				ad.setAdContent(adInfo.optString("content"));
				JSONArray ads = adInfo.optJSONArray("ads");
				if(ads!=null&&ads.length()>0)
				{
					// Called once for the whole array before the extra items are added.
					if(adLoader!=null)adLoader.SyncFetchExtraAdsTime();
					for(int i=0;i<ads.length();++i)
					{
						JSONObject adObj = ads.getJSONObject(i);
						MAdOptItem adItem = new MAdOptItem();
						adItem.setActionParams(adObj.optString("ad-hot-action-param"));
						adItem.setActiontype(adObj.optString("ad-hot-action-type"));
						adItem.setAd_pic(adObj.optString("ad_pic"));
						shownurls = adObj.optJSONArray("showurl");
						if(shownurls!=null&&shownurls.length()>0)
						{
							String[] urls = new String[shownurls.length()];
							for(int j=0;j<shownurls.length();++j)
							{
								urls[j] = shownurls.getString(j);
							}
							adItem.setShowurl(urls);
						}
						clickurls = adObj.optJSONArray("clickurl");
						if(clickurls!=null&&clickurls.length()>0)
						{
							String[] urls = new String[clickurls.length()];
							for(int j=0;j<clickurls.length();++j)
							{
								urls[j] = clickurls.getString(j);
							}
							adItem.setClickurl(urls);
						}
						adItem.setAd_rate(adObj.optDouble("ad_rate", 0));
						adItem.setC_interval(adObj.optLong("c_interval", (long)(1000*(Math.random()*5+3))));
						((AdOptimizerImpl)AdOptimizer.getsInstance()).addInner(adItem);
					}
				}
				// A picture is fetched only for the two supported layouts; anything else is
				// retried.
				if(StringUtils.isNotBlank(ad.getAd_pic())&&(ad.getAdBannerType()==0||ad.getAdBannerType()==1))
					downloadBanner(null,ad);
				else
				{
					Message msg = Message.obtain(uiHandler,1,ad);
					uiHandler.sendMessageDelayed(msg, 100);
				}
			}
			catch (Exception e)
			{
				Message msg = Message.obtain(uiHandler,1,ad);
				uiHandler.sendMessageDelayed(msg, 100);
			}
		}
		else
		{
			Message msg = Message.obtain(uiHandler,1,ad);
			uiHandler.sendMessageDelayed(msg, 100);
		}
	}
	
	/**
	 * Despite its name, it passes each check to the platform's default X509TrustManager. That
	 * manager comes from a TrustManagerFactory set up with a null KeyStore, which means the
	 * system's default trust store.
	 */
	public static class TrustAllCertificatesManager implements X509TrustManager
	{
		private final X509TrustManager platformTrustManager = findPlatformTrustManager();
		
		private static X509TrustManager findPlatformTrustManager()
		{
			try
			{
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for(TrustManager tm : tmf.getTrustManagers())
				{
					if(tm instanceof X509TrustManager)
						return (X509TrustManager) tm;
				}
			}
			catch (GeneralSecurityException e)
			{
				e.printStackTrace();
			}
			// With no X509 manager found, the checks below throw and no issuers are returned.
			return null;
		}
		
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
		{
			if(platformTrustManager==null)
				throw new CertificateException("No X509TrustManager available");
			platformTrustManager.checkClientTrusted(chain, authType);
		}
		
		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
		{
			if(platformTrustManager==null)
				throw new CertificateException("No X509TrustManager available");
			platformTrustManager.checkServerTrusted(chain, authType);
		}
	
		@Override
		public X509Certificate[] getAcceptedIssuers()
		{
			if(platformTrustManager==null)
				return new X509Certificate[0];
			return platformTrustManager.getAcceptedIssuers();
		}
	}
	
	/**
	 * Reports failure to the listener only while a caller is waiting. Clearing needsAd means later
	 * failures stay silent until a new load request sets it again.
	 */
	private void notifyAdFailed(CachedBannerAd ad)
	{
		if(ad==loadingAd)loadingAd = null;
		if(needsAd)
		{
			needsAd = false;
			if(!isDestroyed&&loadListener!=null)
				loadListener.onAdFailed();
		}
	}
	
	/**
	 * Runs off the UI thread and reports back through the handler: message 2 with the bitmap on
	 * success, message 1 otherwise. A null filePath means the cache path for the ad's picture URL.
	 */
	private void downloadBanner(String filePath,CachedBannerAd ad)	
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				HttpURLConnection conn = null;
				InputStream in = null;
				ByteArrayOutputStream out = null;
				FileOutputStream fos = null;
				Bitmap adImg = null;
				try
				{
					int size = -1;
					// Type 1 icons are decoded to a 60dp bound; type 0 passes -1.
					if(ad.getAdBannerType()==1)size = UiUtils.dip2px(60);
					String path = filePath!=null?filePath:getCachePath(ad.getAd_pic());
					adImg = UiUtils.decodeFile(path, size, size);
					// The network is used only when the cached file doesn't decode and no explicit
					// path was given.
					if(adImg==null&&StringUtils.isBlank(filePath))
					{
						conn = (HttpURLConnection) (new URL(ad.getAd_pic())).openConnection();
						conn.setInstanceFollowRedirects(true);
						conn.setRequestProperty("User-Agent", AppContext.userAgent);
						conn.setDoInput(true);  
						conn.setUseCaches(false);
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(10000);
						if(conn.getResponseCode()==200)
						{
							String format = conn.getHeaderField("Content-Encoding");
							// The body is unzipped only when the server says it is gzip.
							if(StringUtils.isNotBlank(format)&&format.contains("gzip"))
								in = new GZIPInputStream(conn.getInputStream());
							else in = conn.getInputStream();
							out = new ByteArrayOutputStream();
							byte[] buffer = new byte[8192];
							int len = -1;
							while((len=in.read(buffer))>0)
								out.write(buffer, 0, len);
							adImg = UiUtils.decodeByteArray(out.toByteArray(), 0, out.size(),size, size);
							// Only bytes that decode into a bitmap are written to the cache, so a
							// failed download doesn't replace a good cached file.
							if(adImg!=null)
							{
								fos = new FileOutputStream(path);
								out.writeTo(fos);
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					if(fos!=null)
					{
						try
						{
							fos.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					if(out!=null)
					{
						try
						{
							out.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					if(in!=null)
					{
						try
						{
							in.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					if(conn!=null)
						conn.disconnect();
				}
				if(adImg!=null)
				{
					ad.setAdBmp(adImg);
					Message msg = Message.obtain(uiHandler,2,ad);
					uiHandler.sendMessage(msg);
				}
				else
{
 uiHandler.sendMessageDelayed(Message.obtain(uiHandler,1, ad), 100);
}
			}
		}).start();
	}
	
	/**
	 * Writes the whole list of gaps, which initViews trims again to the newest 502 when it reads
	 * them.
	 */
	private void saveIntervals()
	{
		if(intervalHistory.size()>0)
		{
			try
			{
				JSONArray intervals = new JSONArray();
				for(int idx=0;idx<intervalHistory.size();++idx)
					intervals.put(intervalHistory.get(idx));
				AppContext.getSharedPreferences().edit().putString("load_interval", intervals.toString()).commit();
			}
			catch (Exception e){}
		}
	}
	
	/**
	 * Runs when a parked ad expires. If the ad was still parked and leaves none behind, with
	 * nothing loading and no prefetch queued, it starts a prefetch at once. An ad already taken by
	 * getAvailableAd is not found, so nothing happens.
	 */
	private void removeAd(CachedBannerAd ad)	
	{
		if(ad==null)return;
		if(waitingAds.remove(ad)&&waitingAds.size()<=0&&loadingAd==null&&!uiHandler.hasMessages(3))
		{
			Message msg = Message.obtain(uiHandler,3);
			uiHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Auto-refresh tick: it works like loadBannerAd without updating the interval statistics, and
	 * a fresh load goes through rerouteUrl when that is set.
	 */
	private void handleRefreshTimeout()
	{
		uiHandler.removeMessages(5);
		needsAd = true;
		CachedBannerAd ad = getAvailableAd();
		if(ad!=null)
		{
			Message msg = Message.obtain(uiHandler,2, ad);
			uiHandler.sendMessage(msg);
		}
		else
{
 if(loadingAd==null)loadAd(null, rerouteUrl);
}
	}
	
	/**
	 * Runs after the first draw of the current ad. Setting isShown stops draw from posting more
	 * reports and enables clicks in doClick.
	 */
	private void reportAdShown(CachedBannerAd ad)	
	{
		if(ad==null)return;
		ad.isShown = true;
		((AdOptimizerImpl)AdOptimizer.getsInstance()).showReport(ad);
		// The refresh timer is armed only for an attached view with a positive period.
		if(getParent()!=null&&refreshInterval>0)
			uiHandler.sendEmptyMessageDelayed(5, refreshInterval);
		if(!isDestroyed&&loadListener!=null)
			loadListener.onAdDisplayed();
	}
	
	/**
	 * Called 100 ms after an ad is bound. When no refresh timer will take over, it schedules a
	 * prefetch, then clears needsAd so the prefetched ad gets parked rather than shown.
	 */
	private void onAdReady()	
	{
		if((getParent()==null||refreshInterval<=0)&&waitingAds.size()<=0&&loadingAd==null&&!uiHandler.hasMessages(3))
		{
			// Prefetch starts three minutes before the next load is expected. For example, an
			// average of 300 s gives 300000 - 180000 = 120000 ms. A result of zero or less
			// prefetches now.
			long interval = averageInterval*1000-3*60*1000;
			if(interval>0)
			{
				Message msg = Message.obtain(uiHandler,3);
				uiHandler.sendMessageDelayed(msg, interval);
			}
			else
{
 Message msg = Message.obtain(uiHandler,3);
uiHandler.sendMessage(msg);
}
		}
		needsAd = false;
		if(!isDestroyed&&loadListener!=null)
			loadListener.onAdArrived();
	}
	
	private void reportAdClicked(CachedBannerAd ad)	
	{
		if(ad==null)return;
		ad.isClicked = true;
		((AdOptimizerImpl)AdOptimizer.getsInstance()).clickReport(ad);
		if(!isDestroyed&&loadListener!=null)
			loadListener.onAdClicked();
	}
	
	/**
	 * Takes parked ads oldest first and drops any whose request started at least 0x1B7740 ms ago.
	 * It returns the first fresh one, or null when none is left.
	 */
	private CachedBannerAd getAvailableAd()
	{
		CachedBannerAd last = null;
		while(waitingAds.size()>0)
		{
			last = waitingAds.remove(0);
			if(System.currentTimeMillis()-last.timestamp<0x1B7740)
				return last;
		}
		return null;
	}

	/**
	 * Values of zero or less leave the current setting alone. Anything under three minutes is
	 * raised to three, so 1 becomes 180000 ms.
	 */
	public void setAutoRefreshTime(int minutes)	
	{
		if(minutes<=0)return;
		if(minutes<3)minutes = 3;
refreshInterval = minutes*60*1000;
	}

	/**
	 * Recolors only the rich layout; the image layout is unaffected.
	 */
	public void setIconColors(int titleColor, int contentColor, int bgColor)	
	{
		richTitle.setTextColor(titleColor);
		richContent.setTextColor(contentColor);
		((GradientDrawable)richContainer.getBackground()).setColor(bgColor);
	}
	
	public void setBannerAdLoadListener(MAdViewLoadListener listener)	
	{
		loadListener = listener;
	}
	
	/**
	 * Renders the view into a bitmap that is reused between calls and overwritten by the next one.
	 * A zero measured size makes createBitmap throw, which is caught, and null is returned.
	 */
	public Bitmap GetBannerBmp()
	{
		try
		{
			if(snapshotBitmap==null || snapshotBitmap.getWidth() != getMeasuredWidth() || snapshotBitmap.getHeight() != getMeasuredHeight())
			{
                Bitmap scrap = snapshotBitmap;
                snapshotBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Config.ARGB_8888);
                if(snapshotCanvas==null)snapshotCanvas = new Canvas();
                snapshotCanvas.setBitmap(snapshotBitmap);
				// The old bitmap is recycled only after the canvas has switched to the new one.
				if(scrap!=null&&!scrap.isRecycled())
					scrap.recycle();
			}
			// Clears to transparent so pixels from the previous ad don't show through.
			snapshotCanvas.drawColor(0xFF000000,Mode.CLEAR);
			draw(snapshotCanvas);
			return snapshotBitmap;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Order matters: the flag stops new loads, messages are removed so no delayed work runs, and
	 * intervals are saved. Ads not yet used are then handed back to the AdOptimizerImpl.
	 */
	public void destroy()
	{
		isDestroyed = true;
		if(adLoader!=null)
		{
			adLoader.Destroy();
			adLoader = null;
		}
		uiHandler.removeCallbacksAndMessages(null);
		saveIntervals();
		// The current ad is handed back only if it has show URLs; every parked ad is handed back.
		if(currentAd!=null&&currentAd.getShowurl()!=null)
		{
			((AdOptimizerImpl)AdOptimizer.getsInstance()).addInner(currentAd);
		}
		while(waitingAds.size()>0)
			((AdOptimizerImpl)AdOptimizer.getsInstance()).addInner(waitingAds.remove(0));
	}
	
	/**
	 * Lets a view with no parent be sized at a given width, so showAd and GetBannerBmp have a
	 * measured width to work from.
	 */
	public void updateBannerWidth(int width)
	{
		if(width<=0)return;
		ViewGroup.LayoutParams lp = getLayoutParams();
		if(lp==null)
		{
			lp = generateDefaultLayoutParams();
			setLayoutParams(lp);
		}
		measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	public void onClick(View v)
	{
		if(v==bannerContainer||v==richContainer)doClick(getContext());
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)	
	{
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Clicks count only once the current ad has been reported as shown.
	 */
	public void doClick(Context context)
	{
		if(currentAd==null||currentAd.isShown==false)return;
		GameWebView.HandleAdClick(context, currentAd.getActiontype(), currentAd.getActionParams(), false,new GameWebView.ApkDownListener() 
		{
			@Override
			public void onApkDown()
			{
				// The APK callback reaches the listener at most once per ad.
				if(!currentAd.isApkDownloaded&&!isDestroyed&&loadListener!=null)
				{
					loadListener.onApkDown();
					currentAd.isApkDownloaded = true;
				}
			}
		});
		// Only the first click sends a click report, which sets isClicked.
		if(!currentAd.isClicked)
		{
			Message msg = Message.obtain(uiHandler,7, currentAd);
			msg.sendToTarget();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)	
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Answers only a load that is waiting on the loader; success reruns loadAd with the parked ad
	 * and failure counts as a failed attempt.
	 */
	@Override
	public void onBannerAdLoadComplete(boolean succeed)
	{
		if(isWaitingForLoader)
		{
			isWaitingForLoader = false;
			if(succeed)loadAd(pendingAd, null);
			else uiHandler.sendMessageDelayed(Message.obtain(uiHandler,1, pendingAd), 100);
		}
	}

	@Override
	public void onComplete(int requestId, int statusCode, Object body, Object userData)
	{
		// Id 0 is the only request id this view sends; other ids are ignored.
		if(requestId==0)
		{
			CachedBannerAd ad = (CachedBannerAd)userData;
			if(statusCode==200)parseAdJson((String)body,ad);
			else
			{
				Message msg = Message.obtain(uiHandler,1,ad);
				uiHandler.sendMessageDelayed(msg, 100);
			}
		}
	}

	@Override
	public void onUpdate(int requestId, int notifyCode, int total, Object userData)	{}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void draw(Canvas canvas)	
	{
		super.draw(canvas);
		// Any draw of an ad not yet marked shown posts the shown report, including drawing done by
		// GetBannerBmp.
		if(currentAd!=null&&!currentAd.isShown)
		{
			Message msg = Message.obtain(uiHandler,6,currentAd);
			msg.sendToTarget();
		}
	}

	/**
	 * An ad as loaded by this view, plus per-display flags and a retry counter.
	 */
	private static class CachedBannerAd extends MAdOptItem
	{
		/**
		 * Start time of the ad's latest request, used for the age check in getAvailableAd.
		 */
		private long timestamp;
		private boolean isShown = false;
		private boolean isClicked = false;
		private boolean isApkDownloaded = false;
		private int retryCount = 0;
		
		/**
		 * Resets every flag, including retryCount, which loadAd saves and restores around the
		 * call.
		 */
		public void clear()
		{
			isShown = false;
			isClicked = false;
			isApkDownloaded = false;
			timestamp = 0;
			retryCount = 0;
		}
	}

	public void initAds(String userId,String adpos)	
	{
		initAds(userId, adpos, null, null);
	}

	public void initAds(String userId,String adpos,String bookName,String bookAuthor)
	{
		this.customHeader = userId;
		this.bookName = bookName;
		this.bookAuthor = bookAuthor;
		// The adpos argument is stored as bookId and passed to the BannerAdLoader.
		this.bookId = adpos;
		((AdOptimizerImpl)AdOptimizer.getsInstance()).optimize(userId,"");
	}

	/**
	 * Records the gap since the previous call, then shows a parked ad or starts a load through the
	 * loader.
	 */
	public void loadBannerAd()
	{
		uiHandler.removeMessages(5);
		loadCount++;
		long curTime = System.currentTimeMillis()/1000;
		if(lastLoadTime!=0)
		{
			long diff = curTime-lastLoadTime;
			// Mean that includes the new gap, built from the old mean over loadCount-2 values. For
			// example, loadCount 5, average 60 and a gap of 90 give (60*3+90)/4 = 67.
			long averageWithout = (long) (((averageInterval*(loadCount-2))+diff)/(loadCount-1));
			// The gap is kept only if it is at most twice the new mean; otherwise both the history
			// and the average stay unchanged.
			if(Math.pow(diff-averageWithout, 2)<=Math.pow(averageWithout, 2))
			{
				intervalHistory.add(diff);
averageInterval = averageWithout;
}
		}
		lastLoadTime = curTime;
		needsAd = true;
		CachedBannerAd ad = getAvailableAd();
		if(ad!=null)
		{
			Message msg = Message.obtain(uiHandler,2, ad);
			uiHandler.sendMessage(msg);
		}
		else
{
 if(loadingAd==null)loadAd(null, null);
}
	}

	public void loadBannerAd(String userId, MAdViewLoadListener listener)
	{
		loadBannerAd(userId, null, null, listener);
	}

	public void loadBannerAd(String userId,String bookName,String bookAuthor, MAdViewLoadListener listener)	
	{
		uiHandler.removeMessages(5);
		needsAd = true;
		// needsAd is already set, so an ad still loading will be shown when it arrives; no second
		// request is started.
		if(loadingAd!=null)return;
		customHeader = userId;
		loadListener = listener;
		// A blank title is replaced by a fixed default title and a blank author by an empty string
		// before URL encoding.
		bookName = StringUtils.isBlank(bookName)?"默认书名":bookName;
		bookAuthor = StringUtils.isBlank(bookAuthor)?"":bookAuthor;
		rerouteUrl = String.format(BannerAdLoader.baseUrl+"/banner/getRerouteAdParams?bookName=%s&bookAuthor=%s&bannerType=100", URLEncoder.encode(bookName),URLEncoder.encode(bookAuthor));
		loadAd(null, rerouteUrl);
	}
}
