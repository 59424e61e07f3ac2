/*
 * Keeps favourites as two JSON-encoded FavouritInfo documents in the favourit table, one row for
 * type 1 and one for type 2, each in the name column. addItem and removeItem load the document for
 * the item's type, decode it with Gson, edit the items list, then delete that type's rows and
 * insert the new JSON. Items of any other type load "" and so always start from an empty list.
 * insertItem, deleteByType and both loaders are synchronized; addItem, removeItem and contains are
 * not.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.bean.FavouritInfo.ItemsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.db.FavouriteDbHelper;

/**
 * 收藏本地数据
 */
public class FavouritDao {

  public FavouriteDbHelper dbHelper;

  public FavouritDao(Context context, String userId) {
    dbHelper = FavouriteDbHelper.create(context, userId);
  }

  /**
   * 根据类型删除
   */
  public synchronized void deleteByType(int type) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();

    // Only rows of the given type are removed, so the other type's document survives.
    db.delete("favourit", "type=?",
            new String[] {type + ""});

    db.close();
  }

  public void removeItem(ItemsBean removeItem) {
    if (removeItem == null) {
      return;
    }
    int type = removeItem.getType();
    String json = "";
    // Types other than 1 and 2 leave json as "", which Gson decodes to null.
    if (type == 1) {
      json = loadType1Json();
    } else if (type == 2) {
      json = loadType2Json();
    }
    Gson gson = new Gson();
    FavouritInfo info = gson.fromJson(json, FavouritInfo.class);
    if (info == null) {
      info = new FavouritInfo();
    }
    List<ItemsBean> items = info.getItems();
    if (items == null) {
      info.setItems(new ArrayList<ItemsBean>());
    }

    // Removal relies on ItemsBean.equals.
    if (info.getItems().contains(removeItem)) {
      items.remove(removeItem);
    }

    String resultJson = "";
    // A list that became empty is saved as "" rather than JSON; for example removing the only item
    // stores "", which the next load decodes to null.
    if (info.getItems().size() > 0) {
      resultJson = gson.toJson(info);
    }
    // The old row must go before the insert so the loader, which reads the first row of the type,
    // finds the new document.
    deleteByType(type);

    insertItem(resultJson, type);
  }

  /**
   * 添加一条数据
   */
  public void addItem(ItemsBean item) {
    if (item == null) {
      return;
    }

    int type = item.getType();
    String json = "";
    if (type == 1) {
      json = loadType1Json();
    } else if (type == 2) {
      json = loadType2Json();
    }

    Gson gson = new Gson();
    FavouritInfo info = gson.fromJson(json, FavouritInfo.class);
    if (info == null) {
      info = new FavouritInfo();
    }
    if (info.getItems() == null) {
      info.setItems(new ArrayList<ItemsBean>());
    }

    // No duplicate check is made here; callers can use contains first. New items go to the front,
    // newest first.
    info.getItems().add(0, item);

    String resultJson = gson.toJson(info);
    deleteByType(type);

    insertItem(resultJson, type);
  }

  /**
   * 添加一条数据
   */
  public synchronized void insertItem(String json, int type) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("name", json);
    values.put("type", type);

    db.insert("favourit", null, values);

    db.close();
  }

  public boolean contains(ItemsBean item) {
    int type = item.getType();
    String json = "";
    if (type == 1) {
      json = loadType1Json();
    } else if (type == 2) {
      json = loadType2Json();
    }

    Gson gson = new Gson();
    FavouritInfo info = gson.fromJson(json, FavouritInfo.class);
    if (info == null) {
      info = new FavouritInfo();
    }

    ArrayList<ItemsBean> items = (ArrayList<ItemsBean>) info.getItems();
    // False when no document exists for the type or it has no item list.
    return items != null && items.contains(item);
  }

  public synchronized String loadType1Json() {
    SQLiteDatabase db = dbHelper.getWritableDatabase();

    String name = "";

    // Only the first row of type 1 is read; "" when there is none.
    Cursor cursor = db.query("favourit", new String[] {"name"},
            "type=?", new String[] {"1"}, null, null, null);

    if (cursor != null) {
      if (cursor.moveToNext()) {
        name = cursor.getString(cursor.getColumnIndex("name"));
      }
      cursor.close();
    }

    db.close();

    return name;
  }

  public synchronized String loadType2Json() {
    SQLiteDatabase db = dbHelper.getWritableDatabase();

    String name = "";

    Cursor cursor = db.query("favourit", new String[] {"name"},
            "type=?", new String[] {"2"}, null, null, null);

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
