/*
 * Saves feedback text in the feedback table and returns the last row read. Each synchronized
 * method opens the writable database, does one delete, insert or query, and closes it.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.FeedbackDbHelper;

/**
 * 常用反馈
 */
public class FeedbackDao {

    public FeedbackDbHelper dbHelper;
    public FeedbackDao(Context context, String userId) {
        dbHelper = FeedbackDbHelper.create(context, userId);
    }

    /**
     * 清空反馈表
     */
    public synchronized void clear(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Null where-clause removes every saved feedback row.
        db.delete("feedback", null, null);
        db.close();
    }

    /**
     * 添加一条数据
     */
    public synchronized void insert(String content) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", content);

        db.insert("feedback", null, values);

        db.close();
    }

    public synchronized String getLastFeedback(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String name = "";

        Cursor cursor = db.query("feedback", new String[]{"name"}, null, null, null, null, null);

        if(cursor != null) {
            // Each row overwrites name, so the result is the last row in the cursor's order (the
            // query has no ORDER BY), or "" when the table is empty.
            while(cursor.moveToNext()){
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }

        db.close();

        return name;
    }
}
