/*
 * Gives one unit of work its own DAOs for the three entity tables. The constructor copies each
 * config from DaoMaster's map, sets up its entity cache with the chosen scope type, builds the DAO
 * on it and registers the DAO under its entity class. clear() drops those caches again.
 */
package com.dornenex.taiwuhealth.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.entity.UserInfo;

/**
 * The DAOs of one session, in greenDAO's generated form.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bodyFatDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final BodyFatDao bodyFatDao;
    private final DeviceInfoDao deviceInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session clones the config, so its identity scope, the cache of loaded entities,
        // belongs to this session alone. The map must hold an entry for each of the three DAO
        // classes, which DaoMaster registers.
        bodyFatDaoConfig = daoConfigMap.get(BodyFatDao.class).clone();
        bodyFatDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        bodyFatDao = new BodyFatDao(bodyFatDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as insert(entity) reach
        // the right table.
        registerDao(BodyFat.class, bodyFatDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Empties all three caches; later loads read new objects from the database instead of
     * returning cached instances.
     */
    public void clear() {
        bodyFatDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public BodyFatDao getBodyFatDao() {
        return bodyFatDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
