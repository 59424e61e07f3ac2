/*
 * Stores a user's saved bus route-and-stop pairs in the bus_collect_new table and reads them back
 * as BusBean objects. The constructor takes its helper from BusCollectDbHelper.getInstance, keyed
 * by the user id. Each method opens the writable database itself, runs one delete, insert or
 * query, and closes it before returning, so callers never hold a connection. All methods are
 * synchronized, so calls through one instance run one at a time. Route ids, route numbers and stop
 * ids are written as text and parsed back to long on read, and rows are found by route id plus
 * stop name.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratix.dtcommon.bean.BusBean;

import java.util.ArrayList;
import java.util.List;

import app.db.BusCollectDbHelper;

/**
 * 收藏线路表
 */
public class BusCollectDao {

    public static final String TABLE_NAME = "bus_collect_new";
    public BusCollectDbHelper dbHelper;

    public BusCollectDao(Context context, String userId) {
        dbHelper = BusCollectDbHelper.getInstance(context, userId);
    }

    /**
     * 根据线路id和站点删除
     *
     * @param id       线路id
     * @param stopName 站点
     * @return 返回删掉的数量
     */
    public synchronized int deleteByRouteAndStop(long id, String stopName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Both conditions must match, with the route id bound as its decimal text, which is the
        // form insert stores it in; the return is the number of rows removed, 0 when none match.
        int deleteCount = db.delete(TABLE_NAME, "routeId=? and stopName=?", new String[]{String.valueOf(id), stopName});

        db.close();
        return deleteCount;
    }

    /**
     * 根据线路插入
     */
    public synchronized long insert(BusBean busBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Concatenating with "" stores the id as text, so String.valueOf(id) in the queries
        // compares equal.
        values.put("routeId", busBean.getRouteId() + "");
        // A non-empty name tag wins over the plain route name; a tag that is null or "" falls back
        // to getRouteName().
        values.put("routeName", busBean.getRoutNameTag() != null && !busBean.getRoutNameTag().isEmpty() ? busBean.getRoutNameTag() : busBean.getRouteName());
        // A null tag is stored as "" rather than SQL NULL.
        values.put("routeNoNameTag", busBean.getRouteNoNameTag() != null ? busBean.getRouteNoNameTag() : "");
        values.put("routeNo", busBean.getRouteNo() + "");
        values.put("origin", busBean.getOrigin());
        values.put("terminal", busBean.getTerminal());
        values.put("stopId", busBean.getStopId() + "");
        values.put("stopName", busBean.getStopName());
        values.put("direction", busBean.getDirection());
        values.put("type", busBean.getType());

        // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be written.
        long id = db.insert(TABLE_NAME, null, values);

        db.close();
        return id;
    }


    /**
     * 根据线路id和站点查询BusBean
     */
    public synchronized BusBean queryByRouteAndStop(long routeId, String stop) {
        BusBean busBean = null;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query(TABLE_NAME, null,
                "routeId=? and stopName=?", new String[]{String.valueOf(routeId), stop}, null,
                null, null);
        // Every matching row overwrites busBean, so with several matches the last row read is
        // returned; with none the result stays null.
        while (cursor.moveToNext()) {
            busBean = new BusBean();
            // The text written by insert is parsed back to long here, so a stored value that is
            // not a number makes parseLong throw.
            busBean.setRouteId(Long.parseLong(cursor.getString(cursor.getColumnIndex("routeId"))));
            busBean.setRouteName(cursor.getString(cursor.getColumnIndex("routeName")));
            busBean.setRouteNoNameTag(cursor.getString(cursor.getColumnIndex("routeNoNameTag")));
            busBean.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
            busBean.setType(cursor.getInt(cursor.getColumnIndex("type")));
            busBean.setRouteNo(Long.parseLong(cursor.getString(cursor.getColumnIndex("routeNo"))));
            busBean.setOrigin(cursor.getString(cursor.getColumnIndex("origin")));
            busBean.setTerminal(cursor.getString(cursor.getColumnIndex("terminal")));
            // stopId and stopName are set only when the column is not NULL, otherwise the bean
            // keeps its default.
            if (!cursor.isNull(cursor.getColumnIndex("stopId"))) {
                busBean.setStopId(cursor.getString(cursor.getColumnIndex("stopId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stopName"))) {
                busBean.setStopName(cursor.getString(cursor.getColumnIndex("stopName")));
            }
        }
        cursor.close();
        db.close();

        return busBean;
    }


    /**
     * 查询所有收藏信息
     *
     * @return 返回集合
     */
    public synchronized List<BusBean> queryAll() {
        List<BusBean> list = new ArrayList<>();

        // 获取数据库写入的实例
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // 查询表中所有数据
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            // moveToFirst resets to row 0 and move(i) then steps i rows forward, so for i = 2 the
            // cursor lands on the third row.
            if (cursor.moveToFirst()) {
                cursor.move(i);
                BusBean busBean = new BusBean();
                busBean.setRouteId(Long.parseLong(cursor.getString(cursor.getColumnIndex("routeId"))));
                busBean.setRouteName(cursor.getString(cursor.getColumnIndex("routeName")));
                busBean.setRouteNoNameTag(cursor.getString(cursor.getColumnIndex("routeNoNameTag")));
                busBean.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
                busBean.setType(cursor.getInt(cursor.getColumnIndex("type")));
                busBean.setRouteNo(Long.parseLong(cursor.getString(cursor.getColumnIndex("routeNo"))));
                busBean.setOrigin(cursor.getString(cursor.getColumnIndex("origin")));
                busBean.setTerminal(cursor.getString(cursor.getColumnIndex("terminal")));
                if (!cursor.isNull(cursor.getColumnIndex("stopId"))) {
                    busBean.setStopId(cursor.getString(cursor.getColumnIndex("stopId")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("stopName"))) {
                    busBean.setStopName(cursor.getString(cursor.getColumnIndex("stopName")));
                }
                // The list keeps the cursor's row order; an empty table gives an empty list, never
                // null.
                list.add(busBean);
            }
        }
        cursor.close();
        // 关闭数据库
        db.close();

        return list;
    }

}
