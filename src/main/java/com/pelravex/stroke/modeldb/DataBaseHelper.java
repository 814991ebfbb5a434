/*
 * Opens the stroke.db SQLite database through ORMLite as one shared helper and hands out DAOs for
 * its five entity tables. getHelper builds the instance on its first call. onCreate creates every
 * table, and onUpgrade drops them all and calls onCreate again, so a schema version change
 * discards all stored rows. The typed getters keep their DAO in a field and fetch it through the
 * overridden getDao, which adds a second cache keyed by class simple name.
 */
package com.pelravex.stroke.modeldb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static  DataBaseHelper instance;
    private static final String DATABASE_NAME = "stroke.db";
    private Dao<Walkrecord, Integer> walkDao;
    private Dao<Medicinetask, Integer> MedtaskDao;
    private Dao<Measurerecord, Integer> MeasureDao;
    private Dao<Medrecord, Integer> MedDao;
    private Dao<XindianReport,Integer> XinDianDao;
    /**
     * Keyed by Class.getSimpleName(), so each entity class needs a distinct simple name, or two
     * classes would share one DAO.
     */
    private Map<String,Dao> daos = new HashMap<String,Dao>();

    private DataBaseHelper(Context ctx) {
        // Schema version 1; raising it makes the library call onUpgrade on existing databases.
        super(ctx, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        // Tables are created in this order; an exception stops the remaining calls and is only
        // printed.
        try {
            TableUtils.createTable(connectionSource, Walkrecord.class);
            TableUtils.createTable(connectionSource, Measurerecord.class);
            TableUtils.createTable(connectionSource, Medicinetask.class);
            TableUtils.createTable(connectionSource, Medrecord.class);
            TableUtils.createTable(connectionSource, XindianReport.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldversion,
            int newVersion) {
            Log.e("DataBaseHelper", "onUpgrade: "+oldversion+"---"+newVersion);

        try {
            // The true flag ignores errors, so a table that is already missing does not abort the
            // rebuild.
            TableUtils.dropTable(connectionSource, Walkrecord.class, true);
            TableUtils.dropTable(connectionSource, Measurerecord.class, true);
            TableUtils.dropTable(connectionSource, Medicinetask.class, true);
            TableUtils.dropTable(connectionSource, Medrecord.class, true);
            TableUtils.dropTable(connectionSource, XindianReport.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public Dao<XindianReport, Integer> getXinDianDao() throws SQLException
    {
        if (XinDianDao == null) {
            XinDianDao = getDao(XindianReport.class);
        }
        return XinDianDao;
    }
    /**
     * The first caller's context builds the only instance; contexts passed on later calls are
     * ignored.
     */
    public static synchronized DataBaseHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (DataBaseHelper.class) {
                if (instance == null)
                    instance = new DataBaseHelper(context);
            }
        }
        return instance;
    }

    public Dao<Walkrecord, Integer> getWalkDao() throws SQLException {
        if (walkDao == null) {
            walkDao = getDao(Walkrecord.class);
        }
        return walkDao;
    }

    public Dao<Medicinetask, Integer> getMedTaskDao() throws SQLException {
        if (MedtaskDao == null) {
            MedtaskDao = getDao(Medicinetask.class);
        }
        return MedtaskDao;
    }

    public Dao<Medrecord, Integer> getMedDao() throws SQLException {
        if (MedDao == null) {
            MedDao = getDao(Medrecord.class);
        }
        return MedDao;
    }

    public Dao<Measurerecord, Integer> getMeasureDao() throws SQLException {
        if (MeasureDao == null) {
            MeasureDao = getDao(Measurerecord.class);
        }
        return MeasureDao;
    }
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }
    /**
     * 关闭Database Connection
     */
    @Override
    public void close() {
        super.close();
        // Only the walk DAO field is reset; getWalkDao then fetches it again through getDao.
        walkDao = null;
    }
}
