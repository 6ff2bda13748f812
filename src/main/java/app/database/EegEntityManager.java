/*
 * Wraps greenDAO access for EEG records: inserting, listing, deleting everything, counting, and
 * finding the earliest and latest timestamps. Each call goes through the shared session from
 * DatabaseManager. The holder class creates the single instance on the first getManager call, and
 * the constructor stores the DatabaseManager singleton in a static field.
 */
package app.database;

import android.text.TextUtils;

import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.greendao.gen.EegEntityDao;

import java.util.List;

public final class EegEntityManager {

    public static DatabaseManager databaseManager;

    public EegEntityManager() {
        databaseManager = DatabaseManager.getInstance();
    }

    public static EegEntityManager getManager() {
        return EegEntityManagerHolder.INSTANCE;
    }

    public static final class EegEntityManagerHolder {
        /**
         * The JVM initializes this holder, and so INSTANCE, once, on first access from getManager.
         */
        public static final EegEntityManager INSTANCE = new EegEntityManager();
    }

    public void insertEegEntity(EegEntity eegEntity) {
        // Null or empty entities, and those whose first EEG data field is empty, are skipped
        // without notice.
        if (ObjectUtils.isEmpty(eegEntity) || TextUtils.isEmpty(eegEntity.getEeg_data_1()))
            return;
        // greenDAO's insert returns the new row id, which is only logged.
        long tag = databaseManager.getDaoSession().insert(eegEntity);
        LogUtils.i("insertEegEntity = " + tag);
    }

    public List<EegEntity> queryAllEegEntities() {
        return databaseManager.getDaoSession()
                .queryBuilder(EegEntity.class)
                .list();
    }

    public void deleteAllEegEntity() {
        databaseManager.getDaoSession().deleteAll(EegEntity.class);
    }

    public long getEegEntityNum() {
        return databaseManager.getDaoSession()
                .queryBuilder(EegEntity.class)
                .count();
    }

    public long queryEegEntityMaxTime() {
        // Sorting newest first with limit 1 yields at most one row for unique. On an empty table
        // unique returns null, and the method returns 0.
        EegEntity eegEntity = (EegEntity) databaseManager.getDaoSession()
                .queryBuilder(EegEntity.class)
                .orderDesc(EegEntityDao.Properties.Timestamp)
                .limit(1)
                .unique();
        return eegEntity == null ? 0 : eegEntity.getTimestamp();
    }

    public long queryEegEntityMinTime() {
        // Same query sorted oldest first; 0 again means the table is empty, which cannot be told
        // apart from a stored timestamp of 0.
        EegEntity eegEntity = databaseManager.getDaoSession()
                .queryBuilder(EegEntity.class)
                .orderAsc(EegEntityDao.Properties.Timestamp)
                .limit(1)
                .unique();
        return eegEntity == null ? 0 : eegEntity.getTimestamp();
    }
}
