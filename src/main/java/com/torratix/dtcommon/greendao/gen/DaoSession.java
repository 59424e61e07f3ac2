/*
 * Holds one instance of each DAO for a single unit of work, all sharing one database and one
 * identity-scope setting. The constructor clones each DaoConfig from the map DaoMaster built and
 * sets its identity scope. It then builds each DAO on that private config and registers it under
 * its entity class, so the base class's generic methods can route an entity to its DAO. clear
 * empties every cached entity, so later loads read the database again. Sessions made from the same
 * DaoMaster therefore cache entities separately.
 */
package com.torratix.dtcommon.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.greendao.entity.WeatherEntity;
import com.torratix.dtcommon.greendao.entity.CommitErrorRouteEntity;
import com.torratix.dtcommon.greendao.entity.LocalUnreadMessageEnity;
import com.torratix.dtcommon.greendao.entity.SystemMessageEntity;
import com.torratix.dtcommon.greendao.entity.ActivityMessageEntity;
import com.torratix.dtcommon.greendao.entity.NotificationMessageEntity;
import com.torratix.dtcommon.greendao.entity.UserMessageEntity;
import com.torratix.dtcommon.greendao.entity.BusCommonProblemEntity;
import com.torratix.dtcommon.greendao.entity.NearbyStopNewEntity;
import com.torratix.dtcommon.greendao.entity.BuslineNoticeEntity;

/**
 * The DAOs of one session, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs, cloned from the master's map, so each one's identity scope belongs to
     * this session alone.
     */
    private final DaoConfig appGlobalConfigEntityDaoConfig;
    private final DaoConfig weatherEntityDaoConfig;
    private final DaoConfig commitErrorRouteEntityDaoConfig;
    private final DaoConfig localUnreadMessageEnityDaoConfig;
    private final DaoConfig systemMessageEntityDaoConfig;
    private final DaoConfig activityMessageEntityDaoConfig;
    private final DaoConfig notificationMessageEntityDaoConfig;
    private final DaoConfig userMessageEntityDaoConfig;
    private final DaoConfig busCommonProblemEntityDaoConfig;
    private final DaoConfig nearbyStopNewEntityDaoConfig;
    private final DaoConfig buslineNoticeEntityDaoConfig;

    /**
     * Built once in the constructor; each getter returns the same instance for the life of the
     * session.
     */
    private final AppGlobalConfigEntityDao appGlobalConfigEntityDao;
    private final WeatherEntityDao weatherEntityDao;
    private final CommitErrorRouteEntityDao commitErrorRouteEntityDao;
    private final LocalUnreadMessageEnityDao localUnreadMessageEnityDao;
    private final SystemMessageEntityDao systemMessageEntityDao;
    private final ActivityMessageEntityDao activityMessageEntityDao;
    private final NotificationMessageEntityDao notificationMessageEntityDao;
    private final UserMessageEntityDao userMessageEntityDao;
    private final BusCommonProblemEntityDao busCommonProblemEntityDao;
    private final NearbyStopNewEntityDao nearbyStopNewEntityDao;
    private final BuslineNoticeEntityDao buslineNoticeEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Gives the base session the database that its generic insert, load and query methods run
        // against.
        super(db);

        // Cloning keeps this session's cache apart from DaoMaster's shared config and from other
        // sessions; without it, separate sessions would share cached entities.
        appGlobalConfigEntityDaoConfig = daoConfigMap.get(AppGlobalConfigEntityDao.class).clone();
        // Sets up caching according to type: with Session, one object per key within this session,
        // and with None, no cache.
        appGlobalConfigEntityDaoConfig.initIdentityScope(type);
        weatherEntityDaoConfig = daoConfigMap.get(WeatherEntityDao.class).clone();
        weatherEntityDaoConfig.initIdentityScope(type);
        commitErrorRouteEntityDaoConfig = daoConfigMap.get(CommitErrorRouteEntityDao.class).clone();
        commitErrorRouteEntityDaoConfig.initIdentityScope(type);
        localUnreadMessageEnityDaoConfig = daoConfigMap.get(LocalUnreadMessageEnityDao.class).clone();
        localUnreadMessageEnityDaoConfig.initIdentityScope(type);
        systemMessageEntityDaoConfig = daoConfigMap.get(SystemMessageEntityDao.class).clone();
        systemMessageEntityDaoConfig.initIdentityScope(type);
        activityMessageEntityDaoConfig = daoConfigMap.get(ActivityMessageEntityDao.class).clone();
        activityMessageEntityDaoConfig.initIdentityScope(type);
        notificationMessageEntityDaoConfig = daoConfigMap.get(NotificationMessageEntityDao.class).clone();
        notificationMessageEntityDaoConfig.initIdentityScope(type);
        userMessageEntityDaoConfig = daoConfigMap.get(UserMessageEntityDao.class).clone();
        userMessageEntityDaoConfig.initIdentityScope(type);
        busCommonProblemEntityDaoConfig = daoConfigMap.get(BusCommonProblemEntityDao.class).clone();
        busCommonProblemEntityDaoConfig.initIdentityScope(type);
        nearbyStopNewEntityDaoConfig = daoConfigMap.get(NearbyStopNewEntityDao.class).clone();
        nearbyStopNewEntityDaoConfig.initIdentityScope(type);
        // Every config must be cloned and initialised before any DAO below is built, because each
        // DAO constructor takes its config.
        buslineNoticeEntityDaoConfig = daoConfigMap.get(BuslineNoticeEntityDao.class).clone();
        buslineNoticeEntityDaoConfig.initIdentityScope(type);

        // Passing this session ties the DAO to this session.
        appGlobalConfigEntityDao = new AppGlobalConfigEntityDao(appGlobalConfigEntityDaoConfig, this);
        // Maps the entity class to its DAO, so generic calls such as insert(entity) or
        // load(AppGlobalConfigEntity.class, key) on the session find the right DAO.
        registerDao(AppGlobalConfigEntity.class, appGlobalConfigEntityDao);
        weatherEntityDao = new WeatherEntityDao(weatherEntityDaoConfig, this);
        registerDao(WeatherEntity.class, weatherEntityDao);
        commitErrorRouteEntityDao = new CommitErrorRouteEntityDao(commitErrorRouteEntityDaoConfig, this);
        registerDao(CommitErrorRouteEntity.class, commitErrorRouteEntityDao);
        localUnreadMessageEnityDao = new LocalUnreadMessageEnityDao(localUnreadMessageEnityDaoConfig, this);
        registerDao(LocalUnreadMessageEnity.class, localUnreadMessageEnityDao);
        systemMessageEntityDao = new SystemMessageEntityDao(systemMessageEntityDaoConfig, this);
        registerDao(SystemMessageEntity.class, systemMessageEntityDao);
        activityMessageEntityDao = new ActivityMessageEntityDao(activityMessageEntityDaoConfig, this);
        registerDao(ActivityMessageEntity.class, activityMessageEntityDao);
        notificationMessageEntityDao = new NotificationMessageEntityDao(notificationMessageEntityDaoConfig, this);
        registerDao(NotificationMessageEntity.class, notificationMessageEntityDao);
        userMessageEntityDao = new UserMessageEntityDao(userMessageEntityDaoConfig, this);
        registerDao(UserMessageEntity.class, userMessageEntityDao);
        busCommonProblemEntityDao = new BusCommonProblemEntityDao(busCommonProblemEntityDaoConfig, this);
        registerDao(BusCommonProblemEntity.class, busCommonProblemEntityDao);
        nearbyStopNewEntityDao = new NearbyStopNewEntityDao(nearbyStopNewEntityDaoConfig, this);
        registerDao(NearbyStopNewEntity.class, nearbyStopNewEntityDao);
        // The last DAO in the same order as DaoMaster's registration; the order itself has no
        // effect, but each entity class needs one registerDao call.
        buslineNoticeEntityDao = new BuslineNoticeEntityDao(buslineNoticeEntityDaoConfig, this);
        registerDao(BuslineNoticeEntity.class, buslineNoticeEntityDao);
    }

    /**
     * Empties the cache of each of the eleven configs; entities already handed out stay usable,
     * but the next load of a key builds a new object from the database.
     */
    public void clear() {
        appGlobalConfigEntityDaoConfig.clearIdentityScope();
        weatherEntityDaoConfig.clearIdentityScope();
        commitErrorRouteEntityDaoConfig.clearIdentityScope();
        localUnreadMessageEnityDaoConfig.clearIdentityScope();
        systemMessageEntityDaoConfig.clearIdentityScope();
        activityMessageEntityDaoConfig.clearIdentityScope();
        notificationMessageEntityDaoConfig.clearIdentityScope();
        userMessageEntityDaoConfig.clearIdentityScope();
        busCommonProblemEntityDaoConfig.clearIdentityScope();
        nearbyStopNewEntityDaoConfig.clearIdentityScope();
        buslineNoticeEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor, not a new one, so its cache is this session's
     * cache.
     */
    public AppGlobalConfigEntityDao getAppGlobalConfigEntityDao() {
        return appGlobalConfigEntityDao;
    }

    public WeatherEntityDao getWeatherEntityDao() {
        return weatherEntityDao;
    }

    public CommitErrorRouteEntityDao getCommitErrorRouteEntityDao() {
        return commitErrorRouteEntityDao;
    }

    public LocalUnreadMessageEnityDao getLocalUnreadMessageEnityDao() {
        return localUnreadMessageEnityDao;
    }

    public SystemMessageEntityDao getSystemMessageEntityDao() {
        return systemMessageEntityDao;
    }

    public ActivityMessageEntityDao getActivityMessageEntityDao() {
        return activityMessageEntityDao;
    }

    public NotificationMessageEntityDao getNotificationMessageEntityDao() {
        return notificationMessageEntityDao;
    }

    public UserMessageEntityDao getUserMessageEntityDao() {
        return userMessageEntityDao;
    }

    public BusCommonProblemEntityDao getBusCommonProblemEntityDao() {
        return busCommonProblemEntityDao;
    }

    public NearbyStopNewEntityDao getNearbyStopNewEntityDao() {
        return nearbyStopNewEntityDao;
    }

    /**
     * Same shared instance as above; callers in one session all see the same cached notice
     * entities.
     */
    public BuslineNoticeEntityDao getBuslineNoticeEntityDao() {
        return buslineNoticeEntityDao;
    }

}
