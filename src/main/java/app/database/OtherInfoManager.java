/*
 * Wraps greenDAO access for OtherInfoEntity rows: inserting, listing, deleting all, counting, and
 * reading the oldest and newest timestamps, each through the shared DaoSession from
 * DatabaseManager. getManager returns the one instance created lazily by the holder class, whose
 * constructor stores the DatabaseManager singleton statically.
 */
package app.database;

import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.entity.OtherInfoEntity;
import com.valriren.talnotia.greendao.gen.OtherInfoEntityDao;

import java.util.List;

public final class OtherInfoManager {

    public static DatabaseManager databaseManager;

    public OtherInfoManager() {
        databaseManager = DatabaseManager.getInstance();
    }

    public static OtherInfoManager getManager() {
        return OtherInfoManagerHolder.INSTANCE;
    }

    public static final class OtherInfoManagerHolder {
        /**
         * The JVM initializes this holder class once, on the first getManager call, which creates
         * INSTANCE then.
         */
        public static final OtherInfoManager INSTANCE = new OtherInfoManager();
    }

    public void insertOtherInfoEntity(OtherInfoEntity otherInfoEntity) {
        // Only a null or empty entity is rejected here; no field is checked.
        if (ObjectUtils.isEmpty(otherInfoEntity)) return;
        // insert returns the row id of the new record, which is logged and not returned.
        long tag = databaseManager.getDaoSession().insert(otherInfoEntity);
        LogUtils.i("insertOtherInfoEntity tag = " + tag);
    }

    public List<OtherInfoEntity> queryAllOtherEntities() {
        return databaseManager.getDaoSession()
                .queryBuilder(OtherInfoEntity.class)
                .list();
    }

    public void deleteAllOtherInfoEntity() {
        databaseManager.getDaoSession().deleteAll(OtherInfoEntity.class);
    }

    public long getOtherEntityNum() {
        return databaseManager.getDaoSession()
                .queryBuilder(OtherInfoEntity.class)
                .count();
    }

    public long queryOtherEntityMaxTime() {
        // Ordering by timestamp descending with limit 1 leaves at most one row, so unique gives
        // the newest or null.
        OtherInfoEntity otherInfoEntity = (OtherInfoEntity) databaseManager.getDaoSession()
                .queryBuilder(OtherInfoEntity.class)
                .orderDesc(OtherInfoEntityDao.Properties.Timestamp)
                .limit(1)
                .unique();
        // Returns 0 on an empty table, the same as a stored timestamp of 0.
        return otherInfoEntity == null ? 0 : otherInfoEntity.getTimestamp();
    }

    public long queryOtherEntityMinTime() {
        // Ascending order with limit 1 gives the oldest row, or null when there are no rows.
        OtherInfoEntity otherInfoEntity = (OtherInfoEntity) databaseManager.getDaoSession()
                .queryBuilder(OtherInfoEntity.class)
                .orderAsc(OtherInfoEntityDao.Properties.Timestamp)
                .limit(1)
                .unique();
        return otherInfoEntity == null ? 0 : otherInfoEntity.getTimestamp();
    }
}
