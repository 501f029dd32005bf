/*
 * Opens SettingActivity and checks that each row starts its page, and that the social login row
 * follows the login state. Logged out, that row opens the login page; logged in, it asks for
 * confirmation, unbinds through the server, clears the token and relabels itself. A second test
 * installs FakeCalendar as the calendar provider, adds two reminders through CalendarHelper and
 * one foreign event, and checks that the delete row removes only the two app ones. FakeCalendar
 * keeps an in-memory SQLite database with one table per last URI path segment, so CalendarHelper's
 * inserts, queries and deletes run as plain SQL.
 */
package com.quavafen.weather.module.setting;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.TextView;

import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.stepaward.business.web.CommonWebViewActivity;
import com.quavafen.weather.R;
import com.quavafen.weather.module.debug.SettingInfoActivity;
import com.quavafen.weather.module.login.LoginActivity;
import com.quavafen.weather.module.main.model.CalendarHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.AppTestBase;
import testing.Wait;

/** Settings rows open their pages; WeChat bind and unbind; deleting calendar reminders. */
public class SettingActivityTest extends AppTestBase {

    @Test
    public void rowsOpenTheirPagesAndUnbindClearsTheToken() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        TextView label = setting.findViewById(R.id.tv_wechat_login);
        // Logged out, the row offers to log in and bind.
        assertEquals("登录绑定微信", label.getText().toString());
        setting.findViewById(R.id.activity_setting_feedback).performClick();
        assertEquals("意见反馈", opened(CommonWebViewActivity.class).getStringExtra("title"));
        setting.findViewById(R.id.activity_setting_question).performClick();
        assertEquals("常见问题", opened(CommonWebViewActivity.class).getStringExtra("title"));
        setting.findViewById(R.id.activity_setting_about_us).performClick();
        opened(AboutUsActivity.class);
        setting.findViewById(R.id.activity_wechat_login).performClick();
        opened(LoginActivity.class);

        AccountDataManager.setToken(app, server.login("u1"));
        // A token from the test server logs the user in; the label is refreshed on resume, hence
        // the pause and resume.
        controller.pause().resume();
        assertEquals("取消绑定微信", label.getText().toString());
        setting.findViewById(R.id.activity_wechat_login).performClick();
        // Confirming the dialog runs the unbind, and the login clears asynchronously.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !AccountDataManager.isLogin(app));
        assertEquals("登录绑定微信", label.getText().toString());
        assertEquals("取消绑定成功", ShadowToast.getTextOfLatestToast());

        TestUtils.setDebug(true);
        // A fresh settings page built in debug mode has a debug info row.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.activity_setting_debug_info).performClick();
        opened(SettingInfoActivity.class);
    }

    @Test
    public void deletingCalendarRemindersRemovesOnlyTheAppsOnes() {
        // Registers FakeCalendar under the calendar authority, so every CalendarContract URI used
        // here goes to it.
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        // The text is added to CalendarHelper's set first; both events below use the same text at
        // two start times.
        CalendarHelper.addCalendarTextToSet("今天有雨，记得带伞");
        CalendarHelper.addCalendarEvent(app, "今天有雨，记得带伞", 1_000_000L);
        CalendarHelper.addCalendarEvent(app, "今天有雨，记得带伞", 2_000_000L);
        ContentValues own = new ContentValues();
        // A foreign event in calendar 99 with another title, which the deletion must keep.
        own.put(CalendarContract.Events.CALENDAR_ID, 99);
        own.put(CalendarContract.Events.TITLE, "生日");
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, own);
        // Two app events plus one foreign event make 3 rows.
        assertEquals(3, events());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.activity_calendar_question).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 3 - 2 leaves 1 row, and the toast reports the 2 that were deleted.
        assertEquals(1, events());
        assertEquals("已删除2条日历提醒", ShadowToast.getTextOfLatestToast());
    }

    private int events() {
        // A null projection and selection count every row of the events table, and
        // try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** The system calendar: one table per path (calendars, events, reminders). */
    public static class FakeCalendar extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // create(null) opens an in-memory database, so each provider instance starts with
            // empty tables.
            db = SQLiteDatabase.create(null);
            // Columns carry the CalendarContract names; those without a type accept any value.
            db.execSQL("CREATE TABLE calendars(_id INTEGER PRIMARY KEY, account_name, account_type, name, calendar_displayName, calendar_access_level, ownerAccount, visible, sync_events)");
            db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY, calendar_id INTEGER, title, dtstart, dtend, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY, event_id INTEGER, minutes, method)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The table is the URI's last path segment, so calendars, events and reminders URIs
            // each reach their own table.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sort);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id, or -1 on failure, and that id is appended to the
            // URI.
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
        }
        @Override public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getLastPathSegment(), selection, args);
        }
        /**
         * Updates change nothing and report 0 rows.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }
}
