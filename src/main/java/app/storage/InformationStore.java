/*
 * Saves and reads names in the "information" table of the database from InformationDbHelper. Each
 * method is synchronized on this store and opens and closes the database itself, so calls on one
 * instance never overlap, but separate instances are not serialized by this lock.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.InformationDbHelper;

public class InformationStore {

    public InformationDbHelper dbHelper;

    public InformationStore(Context ctx) {
        this.dbHelper = InformationDbHelper.getInstance(ctx);
    }

    //清除信息
    public synchronized void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("information",null,null);
        db.close();
    }

    //存储名字


    public synchronized void saveName(String name) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",name);
        // insert adds a row rather than replacing one, so repeated saves leave several names in
        // the table.
        db.insert("information",null,values);
        db.close();
    }

    //查询名字
    public synchronized String queryName() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String name = "";

        Cursor cursor = db.query("information",new String[]{"name"},null,null,null,null,null);

        if(cursor != null) {
            // The loop overwrites name on each row, so the result is the last row the cursor
            // returns; with no rows it stays "".
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }
        db.close();
        return name;
    }
}
