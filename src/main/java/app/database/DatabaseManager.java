/*
 * Lazily opens one greenDAO database and shares its DaoMaster and DaoSession across the app.
 * getDaoSession builds the master on demand. closeConnection releases the helper, master and
 * session, and the next getDaoSession call reopens everything.
 */
package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.valriren.talnotia.SApplication;

import com.valriren.talnotia.greendao.gen.DaoMaster;
import com.valriren.talnotia.greendao.gen.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/** 数据库管理类 */
public final class DatabaseManager {

    /**
     * Being volatile lets the double-checked lock in getInstance hand other threads a fully
     * constructed instance.
     */
    public static volatile DatabaseManager manager = null;

    public static DatabaseManager getInstance() {
        if (manager == null) {
            synchronized (DatabaseManager.class) {
                if (manager == null) {
                    manager = new DatabaseManager();
                }
            }
        }
        return manager;
    }

    public DaoMaster.OpenHelper openHelper = null;

    /**
     * Static, unlike openHelper, so every caller reaches the same master and session.
     */
    public static DaoMaster daoMaster = null;

    public static DaoSession daoSession = null;

    /**
     * 关闭数据库连接
     */
    public void closeConnection() {
        SQLiteOpenHelper helper = openHelper;
        if (helper != null) {
            helper.close();
            openHelper = null;
            daoMaster = null;
        }
        if (daoSession != null) {
            // Clearing drops the session's cached entities before the reference is released.
            daoSession.clear();
            daoSession =  null;
        }
    }

    /**
     * 获取数据库操作
     *
     * @return {@link DaoMaster daoMaster}
     */
    public synchronized DaoMaster getDaoMaster() {
        // On first use opens or creates "talnotia.db" with the application context; later calls
        // return the same master.
        if (null == daoMaster) {
            // greenDAO's DevOpenHelper drops and recreates all tables whenever the schema version
            // rises, so stored rows do not survive an upgrade.
            openHelper = new DaoMaster.DevOpenHelper(SApplication.getApplication(), "talnotia.db", null);
            daoMaster = new DaoMaster(openHelper.getWritableDb());
        }
        return daoMaster;
    }

    /**
     * 获取session
     *
     * @return {@link DaoSession daoSession}
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // getDaoMaster is synchronized on the same object, and the lock is reentrant, so this
            // nested call does not block.
            if (daoMaster == null) daoMaster = getDaoMaster();
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    //开启SQL语句及参数日志，默认关闭
    public void setDeBug() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
