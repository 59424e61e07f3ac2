/*
 * Tracks which red-dot badges should show, in one shared instance. Feature badges (pay, map, ride,
 * carbon and the rest) compare a server modify time with a last-seen time kept in preferences. The
 * update methods set the show flags, and the matching save methods store the modify time, which
 * hides the badge on the next update with the same time. Message badges compare the create time of
 * the newest server message with the first item of the JSON cached in the greenDAO row with id 1.
 * Changes are announced through EventBus with RedPointChangedEvent, and hasAnyRedPoint combines
 * only some of the flags.
 */
package app.analytics;

import app.bean.RedPointChangedEvent;
import app.bean.RefreshTypeHolder;
import app.util2.PrefsUtils;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MineResult;
import com.torratix.dtcommon.bean.NoLoginInformation;
import com.torratix.dtcommon.bean.RedPointBean;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.greendao.entity.ActivityMessageEntity;
import com.torratix.dtcommon.greendao.entity.NotificationMessageEntity;
import com.torratix.dtcommon.greendao.entity.UserMessageEntity;
import com.torratix.dtcommon.greendao.gen.ActivityMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.NotificationMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.UserMessageEntityDao;
import com.google.gson.Gson;

import java.util.List;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.annotations.NonNull;
import android.text.TextUtils;

/**
 * 各种小红点管理
 */
public class RedPointManager {
    /**
     * 服务类型
     */
    public static final int TYPE_NONE = 0;
    /**
     * These codes are matched against RedPointBean.ItemBean.getType in updateRedPoints;
     * TYPE_CARD_BAG and unknown codes are ignored there.
     */
    public static final int TYPE_PAY = 1;
    public static final int TYPE_COLLECTION = 2;
    public static final int TYPE_MAP = 3;
    public static final int TYPE_BOOK = 4;
    public static final int TYPE_RIDE = 5;
    public static final int TYPE_TRANS = 6;
    public static final int TYPE_CARBON = 7;
    public static final int TYPE_CARD_BAG = 8;
    public static final int TYPE_GREEN_MARKET = 11;
    /**
     * 相关记录key
     */
    public static final String KEY_PAY = "RED_KEY_PAY";
    /**
     * Preference keys for the last-seen modify time of each badge; initTimeIfAbsent fills them
     * with System.currentTimeMillis, so the stored values are millisecond times.
     */
    public static final String KEY_COLLECTION = "RED_KEY_COLLECTION";
    public static final String KEY_MAP = "RED_KEY_MAP";
    public static final String KEY_BOOK = "RED_KEY_BOOK";
    public static final String KEY_RIDE = "RED_KEY_RIDE";
    public static final String KEY_TRANS = "RED_KEY_TRANS";
    public static final String KEY_CARD_BAG = "RED_KEY_CARD_BAG";
    public static final String KEY_CARBON_MORE = "RED_KEY_CARBON_MORE";
    public static final String KEY_CARBON = "RED_KEY_CARBON";
    public static final String KEY_ME = "RED_KEY_ME";
    public static final String KEY_GREEN_MARKET = "RED_KEY_GREENMARKET";

    /**
     * Latest server modify times from the most recent update. Each is zero until an update sets
     * it, and the save methods write nothing while it is zero.
     */
    public long payModifyTime;
    public long collectionModifyTime;
    public long mapModifyTime;
    public long bookModifyTime;
    public long rideModifyTime;
    public long transModifyTime;
    public long cardBagModifyTime;
    public long carbonMoreModifyTime;
    public long carbonModifyTime;
    public long greenMarketModifyTime;
    public long lastModifyTime;
    /**
     * Show flags are written by the update, check and setter methods and read through the getters.
     */
    public boolean payShow = false, collectionShow = false, mapShow = false,
            bookShow = false, rideShow = false, transShow = false,
            carbonShow = false, cardBagShow = false, carbonMoreShow = false,
            cardShow = false, unreadShow = false;
    public boolean greenMarketShow = false;
    /**
     * Kept for the logged-out state; only its green mall surprise id affects greenMarketShow.
     */
    public NoLoginInformation noLoginInformation;

    public boolean activityMessageShow = false;
    public boolean notificationShow = false;
    public boolean userMessageShow = false;


    /**
     * 是否有小红点显示
     */
    public boolean hasAnyRedPoint() {
        // Only these flags count. Pay, collection, map, book, ride, trans and carbon are not part
        // of the result.
        return isGreenMarketShow() || unreadShow || userMessageShow
                || cardBagShow || activityMessageShow || notificationShow || carbonMoreShow;
    }

    public boolean isCarbonShow() {
        return carbonShow;
    }

    public boolean isPayShow() {
        return payShow;
    }

    public boolean isCollectionShow() {
        return collectionShow;
    }

    public boolean isMapShow() {
        return mapShow;
    }

    public boolean isBookShow() {
        return bookShow;
    }

    public boolean isRideShow() {
        return rideShow;
    }

    public boolean isTransShow() {
        return transShow;
    }

    public boolean isCarbonMoreShow() {
        return carbonMoreShow;
    }

    public boolean isCardBagShow() {
        return cardBagShow;
    }

    public boolean isActivityMessageShow() {
        return activityMessageShow;
    }

    public void setActivityMessageShow(boolean activityMessageShow) {
        this.activityMessageShow = activityMessageShow;
    }

    public boolean isNotificationShow() {
        return notificationShow;
    }

    public void setNotificationShow(boolean notificationShow) {
        this.notificationShow = notificationShow;
    }

    public boolean isUserMessageShow() {
        return userMessageShow;
    }

    public void setUserMessageShow(boolean userMessageShow) {
        this.userMessageShow = userMessageShow;
    }

    public boolean isUnreadShow() {
        return unreadShow;
    }

    public void setUnreadShow(boolean unreadShow) {
        this.unreadShow = unreadShow;
    }

    public boolean isGreenMarketShow() {
        return greenMarketShow;
    }

    public void setCardBagShow(boolean cardBagShow) {
        this.cardBagShow = cardBagShow;
    }

    public static class RedPointManagerHolder {
        public static final RedPointManager INSTANCE = new RedPointManager();

        public static RedPointManager getInstance() {
            return INSTANCE;
        }
    }

    public static RedPointManager getInstance() {
        return RedPointManagerHolder.getInstance();
    }

    /**
     * Example: stored last-seen 1000 and modifyTime 2000 gives 1000 < 2000, so the badge shows.
     * After savePayTime stores 2000, a later update with 2000 gives 2000 < 2000, so it stays
     * hidden. A null list is ignored.
     */
    public void updateRedPoints(List<RedPointBean.ItemBean> rediPointlist) {
        if (rediPointlist == null) {
            return;
        }
        for (RedPointBean.ItemBean redPointbean : rediPointlist) {
            int type = redPointbean.getType();
            long modifyTime = redPointbean.getModifyTime();
            switch (type) {
                case TYPE_GREEN_MARKET://绿色商城显示红点
                    greenMarketModifyTime = modifyTime;
                    // The last-seen time is recorded before it is compared, so on first contact it
                    // is set to now, and a modify time older than that first sighting never lights
                    // the badge; the currentTimeMillis default in getLong is only a fallback.
                    initTimeIfAbsent(KEY_GREEN_MARKET);
                    greenMarketShow = PrefsUtils.getLong(KEY_GREEN_MARKET, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_PAY://开钱包
                    payModifyTime = modifyTime;
                    initTimeIfAbsent(KEY_PAY);
                    payShow = PrefsUtils.getLong(KEY_PAY, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_COLLECTION:
                    collectionModifyTime = modifyTime;
                    initTimeIfAbsent(KEY_COLLECTION);
                    collectionShow = PrefsUtils.getLong(KEY_COLLECTION, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_MAP://地图
                    mapModifyTime = modifyTime;
                    initTimeIfAbsent(KEY_MAP);
                    mapShow = PrefsUtils.getLong(KEY_MAP, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_BOOK://约车
                    bookModifyTime = modifyTime;
                    initTimeIfAbsent(KEY_BOOK);
                    bookShow = PrefsUtils.getLong(KEY_BOOK, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_RIDE://骑行
                    rideModifyTime = modifyTime;
                    initTimeIfAbsent(KEY_RIDE);
                    rideShow = PrefsUtils.getLong(KEY_RIDE, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_TRANS://中转
                    transModifyTime = modifyTime;
                    initTimeIfAbsent(KEY_TRANS);
                    transShow = PrefsUtils.getLong(KEY_TRANS, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_CARBON:
                    carbonModifyTime = modifyTime;
                    initTimeIfAbsent(KEY_CARBON);
                    carbonShow = PrefsUtils.getLong(KEY_CARBON, System.currentTimeMillis()) < modifyTime;

                    // A carbon badge also posts a login-refresh event through EventBus. The other
                    // types here post nothing, so callers must announce the change themselves.
                    if (carbonShow) {
                        EventBus.getDefault().post(new RefreshTypeHolder(RefreshType.REFRESH_LOGIN));
                    }
                    break;
                // The card bag badge is set by updateCardBagRedPoint, so here it falls into the
                // default case and does nothing.
                case TYPE_CARD_BAG:
                default:
                    break;
            }
        }
    }

    /**
     * 如果没有记录，记录为当前时间
     */
    public final void initTimeIfAbsent(String key) {
        // A stored zero counts the same as a missing value and is overwritten with the current
        // time.
        if (PrefsUtils.getLong(key, 0) == 0) {
            PrefsUtils.putLong(key, System.currentTimeMillis());
        }
    }

    /**
     * Each save method marks a badge as seen by storing its modify time. It writes only while the
     * badge shows and a server time is known, so a badge that was never updated cannot move the
     * stored time.
     */
    public void saveGreenMarketTime() {
        if (greenMarketModifyTime != 0 && isGreenMarketShow()) {
            PrefsUtils.putLong(KEY_GREEN_MARKET, greenMarketModifyTime);
        }
    }

    public void savePayTime() {
        if (payModifyTime != 0 && isPayShow()) {
            PrefsUtils.putLong(KEY_PAY, payModifyTime);
        }
    }

    public void saveMapTime() {
        if (mapModifyTime != 0 && isMapShow()) {
            PrefsUtils.putLong(KEY_MAP, mapModifyTime);
        }
    }

    public void saveCollectionTime() {
        if (collectionModifyTime != 0 && isCollectionShow()) {
            PrefsUtils.putLong(KEY_COLLECTION, collectionModifyTime);
        }
    }

    public void saveBookTime() {
        if (bookModifyTime != 0 && isBookShow()) {
            PrefsUtils.putLong(KEY_BOOK, bookModifyTime);
        }
    }


    public void saveRideTime() {
        if (rideModifyTime != 0 && isRideShow()) {
            PrefsUtils.putLong(KEY_RIDE, rideModifyTime);
        }
    }


    public void saveTransTime() {
        if (transModifyTime != 0 && isTransShow()) {
            PrefsUtils.putLong(KEY_TRANS, transModifyTime);
        }
    }


    public void saveCarbonTime() {
        if (carbonModifyTime != 0 && isCarbonShow()) {
            PrefsUtils.putLong(KEY_CARBON, carbonModifyTime);
        }
    }

    public void postRedPointChanged() {
        EventBus.getDefault().post(new RedPointChangedEvent());
    }

    /**
     * 卡包小红点
     */
    public boolean updateCardBagRedPoint(MineResult rsp) {
        // rsp.getItem() is used directly as the card bag modify time. Unlike updateRedPoints, this
        // method posts RedPointChangedEvent itself when the badge shows.
        cardBagModifyTime = rsp.getItem();
        initTimeIfAbsent(KEY_CARD_BAG);
        setCardBagShow(PrefsUtils.getLong(KEY_CARD_BAG, System.currentTimeMillis()) < cardBagModifyTime);
        if (isCardBagShow()) {
            postRedPointChanged();
        }
        return isCardBagShow();
    }

    public void saveCardBagTime() {
        if (cardBagModifyTime != 0 && isCardBagShow()) {
            PrefsUtils.putLong(KEY_CARD_BAG, cardBagModifyTime);
        }
    }

    /**
     * 碳积分小红点
     */
    public boolean updateCarbonMoreRedPoint(MineResult rsp) {
        carbonMoreModifyTime = rsp.getItem() + 10000000000L;
        initTimeIfAbsent(KEY_CARD_BAG);
        // When nothing is stored under KEY_CARBON_MORE, the comparison uses the current time.
        // saveCarbonMoreTime stores the same offset value computed here, so after it the same item
        // compares equal and no longer shows.
        carbonMoreShow = PrefsUtils.getLong(KEY_CARBON_MORE, System.currentTimeMillis()) < carbonMoreModifyTime;
        if (isCarbonMoreShow()) {
            postRedPointChanged();
        }
        return isCarbonMoreShow();
    }

    /**
     * 未读消息小红点
     */
    public boolean updateUnreadMessages(@NonNull List<UnReadMessageInfo.ItemsBean> itemsBeans) {
        // Handles type codes "5" for notifications, "3" for activity messages and "4" for user
        // messages, with the same checks as the three check methods. Returns true only if at least
        // one badge was turned on; other type codes are ignored.
        boolean isShow = false;
        if (itemsBeans != null) {
            Gson gson = new Gson();
            for (UnReadMessageInfo.ItemsBean unReadMessageBean : itemsBeans) {
                if (unReadMessageBean == null) {
                    continue;
                }
                switch (unReadMessageBean.getTypeCode()) {
                    case "5":
                        // The flag is reset before the null check, so a summary without a latest
                        // message clears this badge, and continue moves on to the next summary.
                        setNotificationShow(false);
                        InformationInfo.ItemsBean itemsBean = unReadMessageBean.getLatestMessage();
                        if (itemsBean == null) {
                            continue;
                        }
                        // The cached list for this message type always lives in the row with id 1.
                        final Integer id = 1;
                        NotificationMessageEntity notificationInfo = BaseApplication.getInstance().getDaoSession().getNotificationMessageEntityDao().queryBuilder().where(NotificationMessageEntityDao.Properties.Id.eq(id)).build().unique();
                        String notificationJson = "";
                        if (notificationInfo != null) {
                            notificationJson = notificationInfo.getData();
                        }
                        // A missing row or empty data counts as nothing seen yet, so the badge
                        // shows.
                        if (TextUtils.isEmpty(notificationJson)) {
                            setNotificationShow(true);
                            isShow = true;
                        } else {
                            InformationInfo informationInfo = gson.fromJson(notificationJson, InformationInfo.class);
                            boolean isItemsEmpty = informationInfo == null || informationInfo.getItems() == null || informationInfo.getItems().isEmpty();
                            // Example: if the cached first item was created at 100 and the latest
                            // message at 150, the badge shows. Equal times, or a cache with no
                            // items, leave the badge off.
                            if (!isItemsEmpty && itemsBean.getCreateTime() > informationInfo.getItems().get(0).getCreateTime()) {
                                setNotificationShow(true);
                                isShow = true;
                            }
                        }
                        break;
                    case "3":
                        setActivityMessageShow(false);

                        InformationInfo.ItemsBean activityMessageItemBean = unReadMessageBean.getLatestMessage();
                        if (activityMessageItemBean == null) {
                            continue;
                        }
                        final Integer activityId = 1;
                        ActivityMessageEntity activityMessageInfo = BaseApplication.getInstance().getDaoSession().getActivityMessageEntityDao().queryBuilder().where(ActivityMessageEntityDao.Properties.Id.eq(activityId)).build().unique();
                        String activityJson = "";
                        if (activityMessageInfo != null) {
                            activityJson = activityMessageInfo.getData();
                        }
                        if (TextUtils.isEmpty(activityJson)) {
                            setActivityMessageShow(true);
                            isShow = true;
                        } else {
                            InformationInfo informationInfo = gson.fromJson(activityJson, InformationInfo.class);
                            boolean isItemsEmpty = informationInfo == null || informationInfo.getItems() == null || informationInfo.getItems().isEmpty();
                            if (!isItemsEmpty && activityMessageItemBean.getCreateTime() > informationInfo.getItems().get(0).getCreateTime()) {
                                setActivityMessageShow(true);
                                isShow = true;
                            }
                        }
                        break;
                    case "4":
                        final Integer userMessageId = 1;
                        InformationInfo.ItemsBean message = unReadMessageBean.getLatestMessage();
                        // Here the flag is reset after the latest message is read, but still
                        // before the null check, so the effect matches the other two cases.
                        setUserMessageShow(false);
                        if (message == null) {
                            continue;
                        }
                        UserMessageEntity userMessageInfo = BaseApplication.getInstance().getDaoSession().getUserMessageEntityDao().queryBuilder().where(UserMessageEntityDao.Properties.Id.eq(userMessageId)).build().unique();
                        String userMessageJson = "";
                        if (userMessageInfo != null) {
                            userMessageJson = userMessageInfo.getData();
                        }
                        if (TextUtils.isEmpty(userMessageJson)) {
                            setUserMessageShow(true);
                            isShow = true;
                        } else {
                            InformationInfo informationInfo = gson.fromJson(userMessageJson, InformationInfo.class);
                            boolean isItemsEmpty = informationInfo == null || informationInfo.getItems() == null || informationInfo.getItems().isEmpty();
                            if (!isItemsEmpty && message.getCreateTime() > informationInfo.getItems().get(0).getCreateTime()) {
                                setUserMessageShow(true);
                                isShow = true;
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }

        // One event is posted for the whole list, and only when a badge was turned on; badges
        // turned off here are not announced.
        if (isShow) {
            postRedPointChanged();//小红点状态变化，通知外面显示红点变化
        }
        return isShow;
    }

    /**
     * Same comparison as the "5" case of updateUnreadMessages, for a single message. It only sets
     * the flag: it posts no event and returns nothing. A null message clears the badge.
     */
    public void checkNotificationMessage(InformationInfo.ItemsBean itemsBean) {
        setNotificationShow(false);
        if (itemsBean == null) {
            return;
        }
        //判断是否有红点显示
        final Integer id = 1;
        NotificationMessageEntity notificationInfo = BaseApplication.getInstance().getDaoSession().getNotificationMessageEntityDao().queryBuilder().where(NotificationMessageEntityDao.Properties.Id.eq(id)).build().unique();
        String json = "";
        if (notificationInfo != null) {
            json = notificationInfo.getData();
        }
        if (TextUtils.isEmpty(json)) {
            setNotificationShow(true);
        } else {
            InformationInfo informationInfo = new Gson().fromJson(json, InformationInfo.class);
            boolean isItemsEmpty = informationInfo == null || informationInfo.getItems() == null || informationInfo.getItems().isEmpty();
            if (!isItemsEmpty && itemsBean.getCreateTime() > informationInfo.getItems().get(0).getCreateTime()) {
                setNotificationShow(true);
            }
        }
    }

    /**
     * Same comparison for the activity cache row; a null message clears the badge and no event is
     * posted.
     */
    public void checkActivityMessage(InformationInfo.ItemsBean itemsBean) {
        setActivityMessageShow(false);
        if (itemsBean == null) {
            return;
        }
        //判断是否有红点显示
        final Integer id = 1;
        ActivityMessageEntity activityMessageInfo = BaseApplication.getInstance().getDaoSession().getActivityMessageEntityDao().queryBuilder().where(ActivityMessageEntityDao.Properties.Id.eq(id)).build().unique();
        String json = "";
        if (activityMessageInfo != null) {
            json = activityMessageInfo.getData();
        }
        if (TextUtils.isEmpty(json)) {
            setActivityMessageShow(true);
        } else {
            InformationInfo informationInfo = new Gson().fromJson(json, InformationInfo.class);
            boolean isItemsEmpty = informationInfo == null || informationInfo.getItems() == null || informationInfo.getItems().isEmpty();
            if (!isItemsEmpty && itemsBean.getCreateTime() > informationInfo.getItems().get(0).getCreateTime()) {
                setActivityMessageShow(true);
            }
        }
    }

    /**
     * Same comparison for the user message cache row; a null message clears the badge and no event
     * is posted.
     */
    public void checkUserMessage(InformationInfo.ItemsBean itemsBean) {
        setUserMessageShow(false);
        if (itemsBean == null) {
            return;
        }

        //判断是否有红点显示
        final Integer userMessageId = 1;
        UserMessageEntity userMessageInfo = BaseApplication.getInstance().getDaoSession().getUserMessageEntityDao().queryBuilder().where(UserMessageEntityDao.Properties.Id.eq(userMessageId)).build().unique();
        String userMessageJson = "";
        if (userMessageInfo != null) {
            userMessageJson = userMessageInfo.getData();
        }

        if (TextUtils.isEmpty(userMessageJson)) {
            setUserMessageShow(true);
        } else {
            InformationInfo informationInfo = new Gson().fromJson(userMessageJson, InformationInfo.class);
            boolean isItemsEmpty = informationInfo == null || informationInfo.getItems() == null || informationInfo.getItems().isEmpty();
            if (!isItemsEmpty && itemsBean.getCreateTime() > informationInfo.getItems().get(0).getCreateTime()) {
                setUserMessageShow(true);
            }
        }
    }

    /**
     * Stores the offset modify time from updateCarbonMoreRedPoint, so the next call with the same
     * server item hides the badge.
     */
    public void saveCarbonMoreTime() {
        if (carbonMoreModifyTime != 0 && isCarbonMoreShow()) {
            PrefsUtils.putLong(KEY_CARBON_MORE, carbonMoreModifyTime);
        }
    }

    /**
     * 未登录状态，主要是处理绿色商城小红点
     */
    public void setNoLoginInformation(NoLoginInformation noLoginInformation) {
        // Example: with green_market_activity_id unset (read as 0) and a surprise id of 7, the
        // badge shows; a null info or a null item hides it. This replaces whatever updateRedPoints
        // set for the green market badge.
        this.noLoginInformation = noLoginInformation;
        int storedSurpriseId = PrefsUtils.getInt("green_market_activity_id", 0);
        greenMarketShow = noLoginInformation != null && noLoginInformation.getItem() != null
                && noLoginInformation.getItem().getGreenMallSurpriseId() != storedSurpriseId;
    }
}
