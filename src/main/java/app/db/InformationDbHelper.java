/*
 * Holds one process-wide SQLite helper at schema version 1 for an information table of
 * autoincrement ids and names. Its name takes no city argument: it is the informationDB string,
 * with CityLocation's city code in front unless the current city is the default.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.dtcommon.R;

import app.analytics.CityLocation;

public class InformationDbHelper extends SQLiteOpenHelper {

    public static InformationDbHelper instance = null;

    public InformationDbHelper(Context context) {
        super(context, CityLocation.getInstance().isDefaultCity() ?
                context.getResources().getString(R.string.informationDB) :
                CityLocation.getInstance().getCityCode() + context.getResources().getString(R.string.informationDB), null, 1);
    }

    /**
     * 数据库唯一的实例初始化
     */
    public static InformationDbHelper getInstance(Context context) {
        // The name is fixed by the first call, so a later change of city still gets the same
        // database.
        if (instance == null) {
            synchronized (InformationDbHelper.class) {
                if (instance == null) {
                    // The given context is kept as it is, whereas BusCollectDbHelper passes the
                    // application context.
                    instance = new InformationDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists information(" +
                "informationId integer primary key autoincrement," +
                "name varchar(50))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
