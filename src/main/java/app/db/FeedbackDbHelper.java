/*
 * Opens a per-city SQLite database at schema version 1 with one feedback table of autoincrement
 * ids and names.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.dtcommon.R;

import app.analytics.CityLocation;

public class FeedbackDbHelper extends SQLiteOpenHelper {

    public static FeedbackDbHelper instance = null;

    public FeedbackDbHelper(Context context, String city) {
        // The name is the city plus the feedbackDB string, with CityLocation's city code in front
        // whenever the current city is not the default.
        super(context, CityLocation.getInstance().isDefaultCity() ?
                city + context.getResources().getString(R.string.feedbackDB) :
                CityLocation.getInstance().getCityCode() + city + context.getResources().getString(R.string.feedbackDB), null, 1);
    }

    /**
     * Each call builds a new helper and does not set the static instance field.
     */
    public static FeedbackDbHelper create(Context context, String city) {
        return new FeedbackDbHelper(context, city);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists feedback(" +
                "informationId integer primary key autoincrement," +
                "name varchar(50))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
