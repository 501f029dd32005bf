/*
 * Writes reminders into a local calendar owned by the app, but only for titles registered
 * beforehand. It also asks for the calendar permission from whichever activity is resumed. init
 * must run first: it stores the application context and tracks the resumed activity, and
 * requestCalendarPermission uses both. addCalendarEvent gets or creates the app calendar through
 * getCalendarId, inserts an event, and then adds a reminder for that event. All state is static
 * and shared across callers: the context, the resumed activity and the set of allowed titles.
 */
package com.quavafen.weather.module.main.model;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.weather.R;
import com.quavafen.weather.module.permission.EasyPermissionUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * 日历提醒：提醒写在应用自己的本地日历（账户名 ACCOUNT_NAME）里，删除时按这个日历删即可
 */
public class CalendarHelper {

    /**
     * Used both to find and to create the calendar, and DeleteCalendarDialog matches on it too. If
     * this value changes, events written under the old name are no longer found.
     */
    public static final String ACCOUNT_NAME = "quavafen_weather";

    /**
     * The headless fragment makes only this one request, so its result handler does not check the
     * code.
     */
    private static final int REQUEST_CALENDAR_CODE = 2;

    /**
     * Null until init runs.
     */
    private static Context sContext;
    /**
     * The activity resumed most recently, or null between its pause and the next resume.
     */
    private static Activity sTopActivity;
    /**
     * Filled by addCalendarTextToSet and read only by addCalendarEvent. Entries are never removed,
     * and a duplicate is stored once.
     */
    private static final Set<String> sCalendarTexts = new HashSet<>();

    public interface OnPermissionListener {
        void onResult(boolean granted);
    }

    /**
     * Keeps the app context and follows the resumed activity, which asks for the permission.
     */
    public static void init(Context context) {
        // A repeat init returns here, so only one set of lifecycle callbacks is ever registered.
        if (sContext != null) {
            return;
        }
        // Cast to Application just below to register the callbacks, so they last for the life of
        // the process.
        sContext = context.getApplicationContext();
        ((Application) sContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                sTopActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Cleared only when the same activity pauses. A late pause from an old activity,
                // arriving after a new one resumed, does not wipe out the new one.
                if (sTopActivity == activity) {
                    sTopActivity = null;
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * 只有服务端下发的文案才会写入日历
     */
    public static void addCalendarTextToSet(String text) {
        // addCalendarEvent needs an exact string match, so the title given later must equal the
        // text added here.
        sCalendarTexts.add(text);
    }

    /**
     * Asks through a headless fragment of the resumed page, so the answer comes back here and not
     * to the page. Already granted answers at once; no page to ask from answers false.
     */
    public static void requestCalendarPermission(OnPermissionListener listener) {
        // Only WRITE_CALENDAR is checked, though READ_CALENDAR is requested as well below.
        if (!EasyPermissionUtils.checkNoPermission(sContext, Manifest.permission.WRITE_CALENDAR)) {
            listener.onResult(true);
            return;
        }
        // This covers both a null activity and one without a support fragment manager. The caller
        // gets false and no dialog appears.
        if (!(sTopActivity instanceof FragmentActivity)) {
            listener.onResult(false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // Set before the fragment is added, so the result always has someone to report to.
        fragment.listener = listener;
        ((FragmentActivity) sTopActivity).getSupportFragmentManager().beginTransaction().add(fragment, "calendar_permission").commitNowAllowingStateLoss();
        // commitNowAllowingStateLoss above attaches the fragment right away, so it can ask for
        // permissions immediately. A plain commit would not attach it in time.
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_CODE);
    }

    public static class PermissionFragment extends Fragment {
        OnPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result counts as denied, which happens when the request is interrupted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                // One denial makes the whole answer false. For example, [GRANTED, DENIED] gives
                // true & true & false = false.
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (listener != null) {
                listener.onResult(granted);
            }
            // The fragment removes itself after answering, so each request adds a fresh one and
            // they do not pile up. Allowing state loss lets this run even after the page saved its
            // state.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * 在应用日历中添加一条提醒（开始时提醒，时长10分钟）
     */
    public static void addCalendarEvent(Context context, String title, long timeMillis) {
        // Titles not registered through addCalendarTextToSet are skipped without writing anything.
        if (!sCalendarTexts.contains(title)) {
            return;
        }
        long calendarId = getCalendarId(context);
        // -1 means the calendar could not be found or created, so no event is written.
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, timeMillis);
        // The end is ten minutes after the start: 10 * 60 * 1000 = 600000 ms.
        event.put(CalendarContract.Events.DTEND, timeMillis + 10 * 60 * 1000);
        // Marks the event as having an alarm, which matches the reminder inserted below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The calendar provider requires an event timezone on insert, so the device default is
        // used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last segment of the returned URI; for example, a URI ending in
        // /42 gives event id 42.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // 0 minutes means the alert fires at the event's start time.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * 应用日历的id，没有时先建一个本地日历；失败返回-1
     */
    private static long getCalendarId(Context context) {
        // Returns the id of the first calendar under ACCOUNT_NAME. A failed query, for example
        // from a missing permission, returns -1 without trying to create a calendar.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                new String[]{ACCOUNT_NAME}, null)) {
            // A null cursor or no matching row falls through to creating the calendar.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            return -1;
        }
        String name = context.getString(R.string.app_name);
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        // A local account type means the calendar stays on the device and is not tied to any
        // synced account.
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.NAME, name);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The calendar provider accepts inserts into Calendars only from a sync adapter for that
        // account, so the URI carries the caller flag along with the account name and type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        try {
            Uri result = context.getContentResolver().insert(uri, calendar);
            // The new calendar's id is the last segment of the returned URI; a null result gives
            // -1.
            return result == null ? -1 : Long.parseLong(result.getLastPathSegment());
        } catch (Exception e) {
            return -1;
        }
    }
}
