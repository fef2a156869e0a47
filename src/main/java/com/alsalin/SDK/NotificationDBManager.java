/*
 * Stores local notifications (id, title, content) in one SQLite table of the database
 * "NOTIFICATION" through SQLiteOpenHelper. addNotification inserts a row or updates the existing
 * one by id, removeNotificationId deletes by id, queryAllNotificationIds lists every id, and
 * getNotificationById loads one row into the nested Notification holder. Each method opens the
 * database through the helper when called.
 */
package com.alsalin.SDK;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationDBManager extends SQLiteOpenHelper {

    /**
     * Value holder for one row; its fields are set only by the constructor.
     */
    public static class Notification {
        private int id;
        private String title;
        private String content;

        public Notification(int id, String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

    }

    /**
     * Version 1 with an empty onUpgrade, so raising the version would keep the old table
     * unchanged.
     */
    private static final int version = 1;
    private static final String name = "NOTIFICATION";
    public NotificationDBManager(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is not declared unique; addNotification keeps one row per id by checking for an
        // existing row before inserting.
        String sql = "create table _Notification(_id int, _title char(100), _content char(100))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * add notification or update local
     * @param id
     * @param title
     * @param content
     */
    public void addNotification(int id, String title, String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This select only decides between update and insert; the update then changes every row
        // with that id.
        String sql = "select * from _Notification where _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            cursor.close();
            sql = "update _Notification set _title=?, _content=? where _id=?";
            db.execSQL(sql, new Object[]{title, content, id});
        } else {
            cursor.close();
            sql = "insert into _Notification values(?, ?, ?)";
            db.execSQL(sql, new Object[]{id, title, content});
        }
    }

    /**
     * remove notification by id
     * @param id
     */
    public void removeNotificationId(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that is not stored changes nothing and raises no error.
        String sql = "delete from _Notification where _id=" + id;
        db.execSQL(sql);
    }

    /**
     * query all notification ids from sqlite
     * @return
     */
    public List<Integer> queryAllNotificationIds() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from _Notification";
        Cursor cursor = db.rawQuery(sql, null);
        List<Integer> ids = new ArrayList<Integer>();
        // Each row adds its id, so an empty table gives an empty list and any duplicate rows would
        // repeat an id.
        while (cursor.moveToNext()) {
            int idx = cursor.getColumnIndex("_id");
            int id = cursor.getInt(idx);
            ids.add(id);
        }
        cursor.close();
        return ids;
    }

    /**
     * get notification by id
     * @param id
     * @return
     */
    public Notification getNotificationById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from _Notification where _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        Notification notification = null;
        // Only the first matching row is read; a missing id returns null, so callers must check
        // for it.
        if (cursor.moveToNext()) {
            notification = new Notification(cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("_title")),
                    cursor.getString(cursor.getColumnIndex("_content"))
            );
            cursor.close();
        } else {
            cursor.close();
        }
        return notification;
    }

}
