/*
 * Opens a per-city SQLite database at schema version 1 whose single addPosition table stores
 * autoincrement ids and names.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.dtcommon.R;

import app.analytics.CityLocation;

public class AddPositionDbHelper extends SQLiteOpenHelper {

    public static AddPositionDbHelper instance = null;

    public AddPositionDbHelper(Context context, String city) {
        // The name is the city plus the addPositionDB string, with CityLocation's city code in
        // front unless the current city is the default; e.g. city "A", resource "p.db" and code
        // "9" give "Ap.db" or "9Ap.db".
        super(context, CityLocation.getInstance().isDefaultCity() ?
                city + context.getResources().getString(R.string.addPositionDB) :
                CityLocation.getInstance().getCityCode() + city + context.getResources().getString(R.string.addPositionDB), null, 1);
    }

    /**
     * Returns a new helper on every call and does not set the static instance field.
     */
    public static AddPositionDbHelper create(Context context, String city) {
        return new AddPositionDbHelper(context, city);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists addPosition(" +
                "lostId integer primary key autoincrement," +
                "name varchar(50))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
