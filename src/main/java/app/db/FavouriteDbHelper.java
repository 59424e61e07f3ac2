/*
 * Opens a per-city SQLite database at schema version 1 with one favourit table of autoincrement
 * ids, names and an integer type.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.dtcommon.R;

import app.analytics.CityLocation;

public class FavouriteDbHelper extends SQLiteOpenHelper {

    public static FavouriteDbHelper instance = null;

    public FavouriteDbHelper(Context context, String city) {
        // The name is the city plus the favouritDB string, with CityLocation's city code in front
        // whenever the current city is not the default.
        super(context, CityLocation.getInstance().isDefaultCity() ?
                city + context.getResources().getString(R.string.favouritDB) :
                CityLocation.getInstance().getCityCode() + city + context.getResources().getString(R.string.favouritDB), null, 1);
    }

    /**
     * Each call builds a new helper and does not set the static instance field.
     */
    public static FavouriteDbHelper create(Context context, String city) {
        return new FavouriteDbHelper(context, city);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists favourit(" +
                "favorityId integer primary key autoincrement," +
                "name varchar(50)," +
                "type integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
