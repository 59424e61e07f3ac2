/*
 * Opens a per-city SQLite database at schema version 1 with one history table of autoincrement ids
 * and names.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.dtcommon.R;

import app.analytics.CityLocation;

public class HistoryDbHelper extends SQLiteOpenHelper {
    public static HistoryDbHelper instance = null;

    public HistoryDbHelper(Context context, String city) {
        // The name is the city plus the historyDB string, with CityLocation's city code in front
        // whenever the current city is not the default.
        super(context, CityLocation.getInstance().isDefaultCity() ?
                city + context.getResources().getString(R.string.historyDB) :
                    CityLocation.getInstance().getCityCode() + city + context.getResources().getString(R.string.historyDB), null, 1);
    }

    /**
     * Each call builds a new helper and does not set the static instance field.
     */
    public static HistoryDbHelper create(Context context, String city) {
        return new HistoryDbHelper(context, city);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists history(" +
                "historyId integer primary key autoincrement," +
                "name varchar(50))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
