/*
 * Implements a collapsing home header that fades and shifts its shortcut labels, search row and
 * small icons as a scroll offset arrives, and routes taps on its icons to screens or to the
 * HomeListener. The formulas treat the offset as running from 0 down to minus
 * getSectionScrollRange (68dp). The weather, message and search row fade out over the first 40dp,
 * the large labels over the full 68dp, and the small icons fade and slide in over the last 28dp.
 * bookVisible is shared by the scroll updates and setBookVisible to keep the booking shortcut
 * hidden.
 */
package com.torratix.main.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.bean.SimpleWeatherInfo;
import com.torratix.dtcommon.dao.AppGlobalConfigDao;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.main.R;
import com.torratix.main.R2;
import com.torratix.main.listener.HomeListener;
import com.torratix.main.behavior.HomeHeaderBehavior;

@CoordinatorLayout.DefaultBehavior(HomeHeaderBehavior.class)
public class HomeHeaderLayout extends ConstraintLayout {

    @BindView(R2.id.tv_pay)
    TextView mTvPay;
    @BindView(R2.id.tv_favourit)
    TextView mTvFavourit;
    @BindView(R2.id.tv_map)
    TextView mTvMap;
    @BindView(R2.id.tv_temp)
    TextView mTvTemp;
    @BindView(R2.id.iv_message)
    ImageView mIvMessage;
    @BindView(R2.id.iv_point)
    ImageView mIvPoint;
    @BindView(R2.id.tv_book)
    TextView mTvBook;
    @BindView(R2.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R2.id.iv_small_favourit)
    ImageView mIvSmallFavourit;
    @BindView(R2.id.iv_small_map)
    ImageView mIvSmallMap;
    @BindView(R2.id.iv_search)
    ImageView mIvSearch;
    @BindView(R2.id.iv_small_book)
    ImageView mIvSmallBook;

    /**
     * It is also the offset at which updateSearchIcons reaches zero alpha, so the small icons
     * start appearing just as the search row vanishes.
     */
    private int collapseThreshold = AppUtils.dp2px(40);  //左右大小图标消失的起始位置
    /**
     * Reached when the offset hits the full scroll range.
     */
    private int maxTranslation = AppUtils.dp2px(14); //图标的最大偏移距离
    /**
     * Applied to all four large labels, not only pay: an offset of -68dp moves them up about 20dp.
     */
    private float payTranslationRatio = 0.3f;
    /**
     * Read by the scroll updates, so a hidden booking shortcut stays out of view while scrolling.
     */
    private boolean bookVisible = true;
    private HomeListener homeListener;

    public HomeHeaderLayout(Context context) {
        this(context, null);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View inflate = View.inflate(context, R.layout.layout_home_section, this);
        ButterKnife.bind(this, inflate);
    }

    @OnClick({R2.id.tv_pay, R2.id.tv_favourit, R2.id.tv_map, R2.id.tv_book, R2.id.tv_temp, R2.id.iv_small_favourit, R2.id.iv_small_map, R2.id.iv_small_book, R2.id.iv_message, R2.id.iv_search, R2.id.ll_search})
    public void onViewClicked(View view) {
        // Large labels and their small icon twins lead to the same screen; only pay is handed to
        // the listener instead of navigating here.
        int id = view.getId();
        if (id == R.id.tv_pay) {
            if (homeListener != null) {
                homeListener.onPayClick();
            }
        } else if (id == R.id.tv_favourit || id == R.id.iv_small_favourit) {
            AppUtils.onEvent("HomePage", "Collect");
            NavigationManager.startFavourite();
        } else if (id == R.id.tv_map || id == R.id.iv_small_map) {
            AppUtils.onEvent("HomePage", "POIMap");
            NavigationManager.startPoiMap(false);
        } else if (id == R.id.tv_book || id == R.id.iv_small_book) {
            AppUtils.onEvent("HomePage", "OrderBus");
            openCustomBus();
        } else if (id == R.id.tv_temp) {
            AppUtils.onEvent("weather", "HomePage");
            NavigationManager.startWeather();
        } else if (id == R.id.iv_message) {
            AppUtils.onEvent("Message", "HomePage");
            //消息
            NavigationManager.startMessage();
        } else if (id == R.id.iv_search || id == R.id.ll_search) {
            NavigationManager.startSearch(false);
        }
    }

    private void openCustomBus() {
        // Reads the custombus config: subType schema opens the native custom bus screen, and
        // subType h5 with a non-empty config value opens that value as a web page. Any other case
        // falls back to the native screen.
        AppGlobalConfigEntity entity = new AppGlobalConfigDao().getConfigByKey("custombus");
        if (entity != null) {
            String subType = entity.getSubType();
            String value = entity.getConfig();
            if (!TextUtils.isEmpty(subType)) {
                if ("schema".equals(subType)) {
                    NavigationManager.startCustomBus();
                    return;
                } else if ("h5".equals(subType) && !TextUtils.isEmpty(value)) {
                    NavigationManager.startWebPage(value);
                    return;
                }
            }
        }
        //默认跳转定制公交
        NavigationManager.startCustomBus();

    }

    /**
     * A fixed 68dp range that the label and small-icon formulas divide by.
     */
    public int getSectionScrollRange() {
        return AppUtils.dp2px(68);
    }

    /**
     * Each update reads only the offset and fields, so their order does not change the result.
     */
    public void onScrollOffset(float offset) {
        updateTextViews(offset);
        updateSearchIcons(offset);
        updateSmallIcons(offset);
    }

    private void updateTextViews(float offset) {
        // A linear fade over the full range: offset -34dp gives alpha 0.5, -68dp gives 0, and
        // positive offsets clamp to 1.
        float textViewAlpha = (offset * 1.0f / getSectionScrollRange()) + 1;
        textViewAlpha = textViewAlpha > 1 ? 1 : (textViewAlpha < 0 ? 0 : textViewAlpha);

        float translationY = offset * payTranslationRatio;
        mTvPay.setTranslationY(translationY);
        mTvFavourit.setTranslationY(translationY);
        mTvMap.setTranslationY(translationY);
        mTvBook.setTranslationY(translationY);

        mTvPay.setAlpha(textViewAlpha);
        mTvFavourit.setAlpha(textViewAlpha);
        mTvMap.setAlpha(textViewAlpha);
        mTvBook.setAlpha(textViewAlpha);
        mTvPay.setVisibility(textViewAlpha > 0 ? VISIBLE : INVISIBLE);
        mTvFavourit.setVisibility(textViewAlpha > 0 ? VISIBLE : INVISIBLE);
        mTvMap.setVisibility(textViewAlpha > 0 ? VISIBLE : INVISIBLE);
        // When bookVisible is false the booking label stays GONE, so it takes no layout space.
        mTvBook.setVisibility(bookVisible ? (textViewAlpha > 0 ? VISIBLE : INVISIBLE) : GONE);
    }

    private void updateSmallIcons(float offset) {
        float iconAlpha = 0;
        float translationY = 0;
        // Above -40dp the icons stay at alpha 0 with no shift.
        if (Math.abs(offset) > collapseThreshold) {
            // Past the threshold both values scale across the remaining 28dp: offset -54dp gives
            // alpha 14 / 28 = 0.5 and a 7dp shift, reaching 1 and 14dp at -68dp.
            iconAlpha = (-(offset + collapseThreshold)) * 1.0f / ((getSectionScrollRange() - collapseThreshold));
            translationY = (-(offset + collapseThreshold)) * maxTranslation * 1.0f / ((getSectionScrollRange() - collapseThreshold));

        }
        iconAlpha = iconAlpha > 1 ? 1 : (iconAlpha < 0 ? 0 : iconAlpha);

        translationY = translationY < 0 ? 0 : (translationY > maxTranslation ? maxTranslation : translationY);

        mIvSmallFavourit.setAlpha(iconAlpha);
        mIvSmallMap.setAlpha(iconAlpha);
        mIvSmallBook.setAlpha(iconAlpha);
        mIvSearch.setAlpha(iconAlpha);
        mIvSmallFavourit.setVisibility(iconAlpha > 0 ? VISIBLE : INVISIBLE);
        mIvSmallMap.setVisibility(iconAlpha > 0 ? VISIBLE : INVISIBLE);
        // Uses INVISIBLE in both cases, so a hidden booking icon keeps its space while scrolling.
        mIvSmallBook.setVisibility(bookVisible && iconAlpha > 0 ? VISIBLE : INVISIBLE);
        mIvSearch.setVisibility(iconAlpha > 0 ? VISIBLE : INVISIBLE);
        mIvSmallFavourit.setTranslationY(translationY);
        mIvSmallMap.setTranslationY(translationY);
        mIvSmallBook.setTranslationY(translationY);
        mIvSearch.setTranslationY(translationY);
    }

    private void updateSearchIcons(float offset) {
        // Fades over the first 40dp only: offset -20dp gives 0.5 and -40dp gives 0.
        float checkTextAlpha = (offset * 1.0f / collapseThreshold) + 1;
        checkTextAlpha = checkTextAlpha > 1 ? 1 : (checkTextAlpha < 0 ? 0 : checkTextAlpha);

        mTvTemp.setAlpha(checkTextAlpha);
        mIvMessage.setAlpha(checkTextAlpha);
        mIvPoint.setAlpha(checkTextAlpha);
        mLlSearch.setAlpha(checkTextAlpha);

        // The red dot's alpha follows the fade but its visibility is left to setRedPointVisible,
        // so scrolling never switches an unread marker on.
        mTvTemp.setVisibility(checkTextAlpha > 0 ? VISIBLE : INVISIBLE);
        mIvMessage.setVisibility(checkTextAlpha > 0 ? VISIBLE : INVISIBLE);

        mLlSearch.setVisibility(checkTextAlpha > 0 ? VISIBLE : INVISIBLE);
    }

    public void setRedPointVisible(boolean visible) {
        mIvPoint.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * A null info leaves the current text and icon as they are; an empty temperature gives empty
     * text without the unit suffix.
     */
    public void setTempInfo(SimpleWeatherInfo simpleWeatherInfo) {
        if (simpleWeatherInfo == null) {
            return;
        }
        mTvTemp.setVisibility(simpleWeatherInfo.isShowTvTemp() ? VISIBLE : INVISIBLE);
        mTvTemp.setText(TextUtils.isEmpty(simpleWeatherInfo.getTemp()) ? "" : simpleWeatherInfo.getTemp() + "°C");
        //设置天气图标
        int drawableId = simpleWeatherInfo.getDrawableId();
        if (drawableId != 0) {
            Drawable weatherDrawable = AppUtils.getContext().getResources().getDrawable(drawableId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; a drawable id of 0 clears the top icon.
            weatherDrawable.setBounds(0, 0, weatherDrawable.getMinimumWidth(), weatherDrawable.getMinimumHeight());
            mTvTemp.setCompoundDrawables(null, weatherDrawable, null, null);
        } else {
            mTvTemp.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setHomeListener(HomeListener homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * Applies at once to the large label and the small icon; later scroll updates reuse the stored
     * flag.
     */
    public void setBookVisible(boolean visible) {
        this.bookVisible = visible;
        mIvSmallBook.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvBook.setVisibility(visible ? VISIBLE : GONE);
    }
}
