/*
 * Migrates a SQLite table to a new schema while keeping the data of the columns both versions
 * share. upgradeTable renames the table to NAME_TEMP, runs the caller's CREATE statement, copies
 * the shared columns across, then drops the temporary table. Each step checks sqlite_master first
 * and, when a table it needs is missing, logs a warning and returns instead of throwing. Table
 * names are concatenated into the SQL text, so they must be plain identifiers.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.Logger2;

/**
 * @Desc: 表、字段升级辅助
 */
public class DbUpdateHelper {

    /**
     * 检查表是否存在
     * @param db
     * @param tableName
     * @return true=存在; false=不存在;
     */
    public static Boolean tableExists(SQLiteDatabase db, String tableName){
        // Counts sqlite_master entries of type table with the given name.
        String sqlstr = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?";
        Cursor cursor = db.rawQuery(sqlstr, new String[]{String.valueOf(tableName)});
        if (cursor.moveToNext()){
            int count = cursor.getInt(0);
            cursor.close();
            return count > 0;
        }
        cursor.close();
        // No result row is treated as table absent.
        return Boolean.FALSE;
    }

    /**
     * 将指定表重名为临时表
     * @param db
     * @param sourceTable
     */
    public static void renameToTemp(SQLiteDatabase db, String sourceTable){
        if (!tableExists(db, sourceTable)){
            Logger2.logWarn("DBUpdateHelper", sourceTable + " not found");
            return;
        }
        // The _TEMP suffix must stay the same here, in dropTemp and in copyMatchingColumns,
        // because each derives the temporary name on its own.
        String targetTable = sourceTable.concat("_TEMP");
        String sqlstr = "alter table " + sourceTable + " rename to " + targetTable + ";";
        db.execSQL(sqlstr);
    }

    /**
     * 删除临时表
     * @param db
     * @param sourceTable
     */
    public static void dropTemp(SQLiteDatabase db, String sourceTable){
        String TableTemp = sourceTable.concat("_TEMP");
        if (!tableExists(db, TableTemp)){
            Logger2.logWarn("DBUpdateHelper", TableTemp + " not found");
            return;
        }
        String dropSql = "drop table " + TableTemp + ";";
        db.execSQL(dropSql);
    }

    /**
     * 获取表的所有字段名称
     * @param db
     * @param tableName
     * @return 字段名称列表, 出错时为空列表
     */
    public static List<String> getColumnNames(SQLiteDatabase db, String tableName){
        List<String> columnNames = null;
        try {
            // limit 0 returns no rows but still reports the table's columns.
            String sql = "SELECT * FROM " + tableName + " limit 0";
            try (Cursor cursor = db.rawQuery(sql, null)){
                if (cursor != null && cursor.getColumnCount() > 0){
                    columnNames = Arrays.asList(cursor.getColumnNames());
                }
            }
        } catch (Exception e){
            Logger2.logWarn("DBUpdateHelper", e.getMessage());
            e.printStackTrace();
        } finally {
            // The finally block makes sure callers always get a list, empty when the query failed
            // or the table has no columns.
            if (columnNames == null) {
                columnNames = new ArrayList<>();
            }
        }
        return columnNames;
    }


    /**
     * 将源表字段中包含的目标表字段复制到目标表
     * INSERT INTO 目标表名 (目标字段 1, 目标字段 2, ...) SELECT 目标字段 1, 目标字段 2, ...FROM 源表名
     * @param db
     * @param targetTable
     */
    public static void copyMatchingColumns(SQLiteDatabase db, String targetTable){
        String sourceTable = targetTable.concat("_TEMP");
        if (!tableExists(db, sourceTable)){
            Logger2.logWarn("DBUpdateHelper", sourceTable + " not found");
            return;
        }
        if (!tableExists(db, targetTable)){
            Logger2.logWarn("DBUpdateHelper", targetTable + " not found");
            return;
        }
        List<String> sourceNames = getColumnNames(db, sourceTable);
        List<String> targetNames = getColumnNames(db, targetTable);
        List<String> interColumns = new ArrayList<>();
        // Keeps the source table's column order; for source (a, b, c) and target (a, c, d) the
        // copy uses a and c, and d gets its default value.
        for (String column : sourceNames){
            if (targetNames.contains(column)){
                interColumns.add(column);
            }
        }
        // With no shared columns the statement is skipped and the new table stays empty.
        if (!interColumns.isEmpty()) {
            String fields = TextUtils.join(",", interColumns);
            String sqlstr ="INSERT INTO "+targetTable+" ("+fields+") SELECT "+fields+" FROM "+sourceTable+";";
            db.execSQL(sqlstr);
        }
    }

    /**
     * 单表升级
     * 1. rename表A(重命名为A_TEMP)
     * 2. 创建新的表A
     * 3. 将A_TEMP表字段: 包含在A表中的字段复制到A表
     * 4. 删除A_TEMP表
     * @param db
     * @param currentTableName
     * @param createTableSql 创建数据表的sql语句
     */
    public static void upgradeTable(SQLiteDatabase db, String currentTableName, String createTableSql) {
        // Renaming must come first because createTableSql reuses the original name; if the table
        // did not exist, the rename, copy and drop each log and skip, so only the new table is
        // created.
        renameToTemp(db, currentTableName);
        db.execSQL(createTableSql);
        copyMatchingColumns(db, currentTableName);
        dropTemp(db, currentTableName);
    }
}
