/*
 * Keeps one process-wide SQLite helper, built lazily with double-checked locking at schema version
 * 2, for the bus_collect_new table of collected routes and stops. Upgrades rebuild the table
 * through DbUpdateHelper.upgradeTable using the same create statement as onCreate.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.dtcommon.R;

import app.analytics.CityLocation;
import app.storage.DbUpdateHelper;

public class BusCollectDbHelper extends SQLiteOpenHelper {
    public static volatile BusCollectDbHelper instance = null;

    public BusCollectDbHelper(Context context, String city) {
        // With the default city the name is just the busCollectDB string and the city argument
        // goes unused; otherwise the city code and city are put in front.
        super(context, CityLocation.getInstance().isDefaultCity() ?
                context.getResources().getString(R.string.busCollectDB) :
                CityLocation.getInstance().getCityCode() + city + context.getResources().getString(R.string.busCollectDB), null, 2);
    }

    /**
     * 数据库唯一的实例初始化
     */
    public static BusCollectDbHelper getInstance(Context context, String city) {
        // After the first call the stored helper is returned, even when a different city is
        // passed.
        if (instance == null) {
            synchronized (BusCollectDbHelper.class) {
                if (instance == null) {
                    instance = new BusCollectDbHelper(context.getApplicationContext(), city);
                }
            }
        }
        return instance;
    }

    /**
     * Shared by onCreate and onUpgrade, so a column change here reaches both.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists bus_collect_new(" +
            "id integer primary key autoincrement," +
            "routeId varchar(20)," +
            "routeName varchar(20)," +
            "routeNoNameTag varchar(50)," +
            "routeNo varchar(20)," +
            "origin varchar(20)," +
            "terminal varchar(20)," +
            "stopId varchar(20)," +
            "direction integer(20)," +
            "stopName varchar(40)," +
            "type integer(20))";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        DbUpdateHelper.upgradeTable(sqLiteDatabase, "bus_collect_new", CREATE_TABLE_SQL);
    }
}
