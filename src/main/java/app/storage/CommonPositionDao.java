/*
 * Keeps a user's common destinations as one JSON-encoded CommonPositionInfo in the name column of
 * the addPosition table. Each change loads that JSON with loadJson, decodes it with Gson, edits
 * the items list, then calls clear and insertItem, so after every change the table holds a single
 * row. Missing or empty JSON decodes to null, and each caller then starts from a new info with an
 * empty item list. Methods that touch the database directly are synchronized; removeItem, contains
 * and resave are not.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo.ItemsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import app.db.AddPositionDbHelper;

/**
 * 常用目的地
 */
public class CommonPositionDao {

    public AddPositionDbHelper dbHelper;

    public CommonPositionDao(Context context, String userId) {
        dbHelper = AddPositionDbHelper.create(context, userId);
    }

    /**
     * 清空表
     */
    public synchronized void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Null where-clause deletes every row; the caller inserts the replacement document
        // afterwards.
        db.delete("addPosition", null, null);

        db.close();

    }

    public void removeItem(ItemsBean removeItem) {
        String json = loadJson();
        Gson gson = new Gson();
        CommonPositionInfo info = gson.fromJson(json, CommonPositionInfo.class);
        if (info == null) {
            info = new CommonPositionInfo();
        }
        if (info.getItems() == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }

        // Membership and removal rely on ItemsBean.equals.
        if (info.getItems().contains(removeItem)) {
            info.getItems().remove(removeItem);
        }
        String resultJson = gson.toJson(info);

        // Clearing before inserting keeps the table at one row, so loadJson, which reads only the
        // first row, sees the new document.
        clear();

        insertItem(resultJson);
    }

    /**
     * 添加一条数据
     */
    public synchronized void addItem(ItemsBean item) {
        // An item with the same type and name is already stored, so nothing is rewritten.
        if (contains(item)) {
            return;
        }

        String json = loadJson();
        Gson gson = new Gson();
        CommonPositionInfo info = gson.fromJson(json, CommonPositionInfo.class);
        if (info == null) {
            info = new CommonPositionInfo();
        }
        if (info.getItems() == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }

        // For type 1 or type 2 every stored item of the same type is dropped, leaving at most one
        // of each; other types accumulate. For example stored [type 1 "A", type 3 "B"] plus new
        // type 1 "C" becomes [C, B].
        Iterator<ItemsBean> it = info.getItems().iterator();
        while (it.hasNext()) {
            ItemsBean stored = it.next();
            if (item.getType() == 1 && stored.getType() == 1) {
                it.remove();
            }
            if (item.getType() == 2 && stored.getType() == 2) {
                it.remove();
            }
        }

        // New items go to the front, so the list runs newest first.
        info.getItems().add(0, item);

        String resultJson = gson.toJson(info);

        clear();

        insertItem(resultJson);
    }

    /**
     * 添加一条数据
     */
    public synchronized void insertItem(String json) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", json);

        db.insert("addPosition", null, values);

        db.close();

    }

    public boolean contains(ItemsBean item) {
        String json = loadJson();
        Gson gson = new Gson();
        CommonPositionInfo info = gson.fromJson(json, CommonPositionInfo.class);
        if (info == null) {
            info = new CommonPositionInfo();
        }
        if (info.getItems() == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }
        boolean contain = false;
        for (ItemsBean stored : info.getItems()) {
            // A match needs both the same type and an equal name.
            if (stored.getType() == item.getType() && stored.getName().equals(item.getName())) {
                contain = true;
            }
        }
        return contain;
    }

    public synchronized boolean hasType(int type) {
        boolean hasType = false;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Returns true as soon as the query yields any row.
        Cursor cursor = db.query("addPosition", null,
                "type=?", new String[]{type + ""}, null,
                null, null);

        if (cursor != null) {
            hasType = cursor.moveToNext();
            cursor.close();
        }

        db.close();

        return hasType;
    }

    public synchronized boolean hasName(String favourItName) {
        boolean hasFavoutit = false;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // insertItem puts the whole JSON document in name, so this matches only an exact copy of
        // that stored text.
        Cursor cursor = db.query("addPosition", null,
                "name=?", new String[]{favourItName}, null,
                null, null);

        if (cursor != null) {
            hasFavoutit = cursor.moveToNext();
            cursor.close();
        }

        db.close();

        return hasFavoutit;
    }

    /**
     * Returns the name column of the first row, or "" when the table is empty.
     */
    public synchronized String loadJson() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String name = "";

        Cursor cursor = db.query("addPosition", new String[]{"name"},
                null, null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }

        db.close();

        return name;
    }


    /**
     * Round-trips the stored document through Gson and writes it back, so an empty table ends up
     * holding JSON for an info with an empty item list.
     */
    public final void resave(ItemsBean item) {
        String json = loadJson();
        Gson gson = new Gson();
        CommonPositionInfo info = gson.fromJson(json, CommonPositionInfo.class);
        if (info == null) {
            info = new CommonPositionInfo();
        }
        if (info.getItems() == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }

        String resultJson = gson.toJson(info);

        clear();

        insertItem(resultJson);
    }
}
