/*
 * Keeps history entries as one JSON-encoded HistoryInfo in the name column of the single row of
 * the history table. Every change loads it with loadJson, decodes it with Gson, edits the items
 * list, then calls clear and insert with the re-encoded JSON. addItem first asks
 * removeDuplicateAndAdd to move a matching entry to the front; only if none matched does it prune
 * and prepend the item itself. Only the methods that touch the database directly are synchronized.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.HistoryInfo.ItemsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.HistoryDbHelper;

/**
 * 历史纪录
 */
public class HistoryDao {

    public HistoryDbHelper dbHelper;

    public HistoryDao(Context context, String userId) {
        dbHelper = HistoryDbHelper.create(context, userId);
    }

    /**
     * 清空历史表
     */
    public synchronized void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("history", null, null);
        db.close();
    }

    public void removeByType(int type) {
        String json = loadJson();
        Gson gson = new Gson();
        HistoryInfo info = gson.fromJson(json, HistoryInfo.class);
        if (info == null) {
            info = new HistoryInfo();
        }

        if (info.getItems() == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }
        Iterator<ItemsBean> it = info.getItems().iterator();
        while (it.hasNext()) {
            ItemsBean stored = it.next();
            // Removes every stored entry of the given type, then rewrites the document.
            if (stored.getType() == type) {
                it.remove();
            }
        }
        String resultJson = gson.toJson(info);

        clear();

        insert(resultJson);
    }

    public void removeItem(ItemsBean removeItem) {
        String json = loadJson();
        Gson gson = new Gson();
        HistoryInfo info = gson.fromJson(json, HistoryInfo.class);
        if (info == null) {
            info = new HistoryInfo();
        }
        List<ItemsBean> items = info.getItems();
        if (items == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }

        // Removal relies on ItemsBean.equals; when no item list was stored, the new empty list is
        // checked and nothing is removed.
        if (info.getItems().contains(removeItem)) {
            items.remove(removeItem);
        }
        String resultJson = gson.toJson(info);

        clear();

        insert(resultJson);
    }

    /**
     * 添加一条数据
     */
    public void addItem(ItemsBean item) {
        // A duplicate was found and the item is already saved at the front, so nothing more is
        // done.
        if (removeDuplicateAndAdd(item)) {
            return;
        }

        String json = loadJson();
        Gson gson = new Gson();
        HistoryInfo info = gson.fromJson(json, HistoryInfo.class);
        if (info == null) {
            info = new HistoryInfo();
        }
        if (info.getItems() == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }

        Iterator<ItemsBean> it = info.getItems().iterator();

        // 类型1、1001、1002、1003的记录最多保留29条旧记录
        int i = 0;
        while (it.hasNext()) {
            ItemsBean stored = it.next();
            // A stored type-3 entry equal to the new item is dropped so the item appears once, at
            // the front.
            if (stored.getType() == 3 && stored.equals(item)) {
                it.remove();
                continue;
            }
            // Types 1, 1001, 1002 and 1003 share one counter: the first 29 met are kept and the
            // rest removed. For example 35 stored type-1 entries shrink to 29, and the new item is
            // then prepended.
            if (stored.getType() == 1 || stored.getType() == 1001 || stored.getType() == 1002 || stored.getType() == 1003) {
                if (i < 29) {
                    i++;
                    continue;
                }
                it.remove();
            }
        }
        info.getItems().add(0, item);

        String resultJson = gson.toJson(info);

        clear();

        insert(resultJson);
    }

    /**
     * 添加一条数据
     */
    public synchronized void insert(String json) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", json);

        db.insert("history", null, values);

        db.close();
    }

    /**
     * Returns true when at least one stored entry with the same content was removed; the item is
     * then saved at the front and addItem stops. False leaves the stored document untouched.
     */
    public final boolean removeDuplicateAndAdd(ItemsBean item) {
        String json = loadJson();
        Gson gson = new Gson();
        HistoryInfo info = gson.fromJson(json, HistoryInfo.class);
        if (info == null) {
            info = new HistoryInfo();
        }
        if (info.getItems() == null) {
            info.setItems(new ArrayList<ItemsBean>());
        }
        List<ItemsBean> res = info.getItems();
        Iterator<ItemsBean> it = res.iterator();
        boolean find = false;

        while (it.hasNext()) {
            ItemsBean stored = it.next();
            // Content must match before any type-specific check runs.
            if (item.getContent().equals(stored.getContent())) {
                // A stored type-1 entry with the same content is removed whatever the new item's
                // type.
                if (stored.getType() == 1) {
                    it.remove();
                } else {
                    if (item.getType() != stored.getType()) {//第一个判断不属于同类型
                        continue;
                    }
                    // Both info strings are decoded as HistoryExtraBean; if either decodes to null
                    // the entry is kept.
                    HistoryExtraBean storedExtra = new Gson().fromJson(stored.getInfo(), HistoryExtraBean.class);
                    HistoryExtraBean itemExtra = new Gson().fromJson(item.getInfo(), HistoryExtraBean.class);
                    if (storedExtra == null || itemExtra == null) {
                        continue;
                    }
                    if (stored.getType() == 1001) {//判断线路号和方向是否相同
                        if (storedExtra.getRouteNo() != itemExtra.getRouteNo()) {
                            continue;
                        }
                        if (storedExtra.getDirection() != itemExtra.getDirection()) {
                            continue;
                        }
                        it.remove();
                    } else if (stored.getType() == 1002) {//判断是否是同一个站点
                        // Type 1002 counts as a duplicate only when the stop ids are equal.
                        if (!storedExtra.getStopId().equals(itemExtra.getStopId())) {
                            continue;
                        }
                        it.remove();
                    } else if (stored.getType() == 1003) {
                        it.remove();
                    } else {
                        // Other types never count as duplicates here; addItem's own loop handles
                        // type 3.
                        continue;
                    }
                }

                // Reached only after a removal, so find means the list really changed.
                find = true;
            }
        }

        if (find) {
            res.add(0, item);
            String resultJson = gson.toJson(info);
            clear();
            insert(resultJson);
        }

        return find;
    }

    public synchronized String loadJson() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String name = "";

        // Only the first row is read; clear and insert keep the table at one row.
        Cursor cursor = db.query("history", new String[]{"name"}, null, null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }

        db.close();

        return name;
    }
}
