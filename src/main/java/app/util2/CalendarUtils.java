/*
 * Writes reminder events into the device calendar through the CalendarContract content provider.
 * addEvent gets a calendar id from getOrCreateCalendarId, which looks for a calendar whose display
 * name matches the app label and creates a local account calendar through addCalendarAccount when
 * none is found. The event is inserted first, and its returned row id is then used to attach a
 * one-minute alert reminder, so the two inserts must run in that order. These provider calls need
 * the calendar read and write permissions.
 */
package app.util2;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

import app.analytics.AppConfig;

public class CalendarUtils {

    public static String CALENDARS_URI = "content://com.android.calendar/calendars";
    public static String EVENTS_URI = "content://com.android.calendar/events";
    public static String REMINDERS_URI = "content://com.android.calendar/reminders";

    public static String CALENDAR_NAME = "test";
    public static String ACCOUNT_EMAIL = "test@gmail.com";
    public static String ACCOUNT_TYPE = "com.android.exchange";
    /**
     * Matching key that queryCalendarId uses to recognise this app's calendar among all calendars
     * on the device. It is read once, when the class loads.
     */
    public static String CALENDAR_DISPLAY_NAME = AppConfig.getInstance().getAppLabel();

    /**
     * 3600, that is 1 * 60 * 60 computed as a long.
     */
    public static final long ONE_HOUR_SECONDS = 1 * 60 * 60l;

    /**
     * Builds the columns for a visible, owner-access, synced calendar in the device's default time
     * zone.
     */
    public static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_EMAIL);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_EMAIL);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // Inserting a calendar needs the sync-adapter flag plus matching account name and type as
        // query parameters. Without them the provider rejects the insert.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_EMAIL)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);

        // Returns the new row id parsed from the result URI, or -1 when the provider returns no
        // URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * eventTime becomes DTSTART and alertTime becomes DTEND, both as epoch milliseconds. The
     * method returns silently when no calendar id can be obtained or when the event insert yields
     * no URI.
     */
    public static void addEvent(Context context, String title, String description, long eventTime, long alertTime) {

        int calId = CalendarUtils.getOrCreateCalendarId(context);
        if (calId < 0) return;

        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);

        event.put(CalendarContract.Events.CALENDAR_ID, calId);

        // The round trip through Calendar leaves both millisecond values unchanged, so start
        // equals eventTime and end equals alertTime.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(eventTime);
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(alertTime);
        long end = mCalendar.getTime().getTime();

        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//提醒
        // The event time zone is fixed whatever the device zone is. DTSTART and DTEND are still
        // absolute UTC milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        //增加事件
        Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
        if (newEvent == null) return;

        //事件提醒的设定
        ContentValues values = new ContentValues();
        // Links the reminder to the event just inserted by parsing the id from that event's URI.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(CalendarContract.Reminders.MINUTES, 1);// 提前1分钟提醒
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
    }

    /**
     * Returns a non-negative id on success, and -1 when the lookup gives -1 and creating the
     * account also fails. queryCalendarId returns -1 when its cursor is null, when there are no
     * calendars at all, or when a step throws.
     */
    public static int getOrCreateCalendarId(Context context) {
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            //已经存在账户，直接查询账户信息
            return calendarId;

        } else {
            //还不存在日历账户，先创建一个账户，再返回这个账户的信息
            long id = addCalendarAccount(context);
            if (id >= 0) {
                return queryCalendarId(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Scans all calendars for one whose display name equals CALENDAR_DISPLAY_NAME and returns its
     * _id. When calendars exist but none matches, it creates the app's calendar itself. Returns -1
     * when the cursor is null, when the provider has no calendars, or when a step inside the try
     * throws.
     */
    public static int queryCalendarId(Context context) {
        // 查询用户是否登录某个账号
        Cursor userCursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
        if (userCursor == null) {//查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        int count = userCursor.getCount();

        //存在电子账户
        if (count > 0) {
            try {
                while (userCursor.moveToNext()) {
                    int index = userCursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME);
                    String name = userCursor.getString(index);
                    Logger2.logWarn("ssh", "用户名     " + userCursor.getString(index));
                    if (name.equals(CALENDAR_DISPLAY_NAME))//判断是否匹配本APP的用户名
                    {

                        int calIdIndex = userCursor.getColumnIndex("_id");
                        return userCursor.getInt(calIdIndex);
                    }
                }
                //账户不存在则创建电子账户
                addCalendarAccount(context);
                // Reached only after every row was checked without a match. The provider is
                // queried again and the _id of the last row is returned, on the assumption that
                // the calendar just added sorts last.
                userCursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);

                //重新查询，取最后一个账户的id
                userCursor.moveToLast();
                int calIdIndex = userCursor.getColumnIndex("_id");
                int calIdResult = userCursor.getInt(calIdIndex);

                return calIdResult;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after the early match return as well as the requery path. On the requery
                // path, userCursor already refers to the second cursor.
                if (userCursor != null) {
                    userCursor.close();
                }
            }
        } else {
            userCursor.close();
        }
        return -1;
    }
}
