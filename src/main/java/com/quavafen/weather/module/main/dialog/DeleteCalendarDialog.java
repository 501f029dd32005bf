/*
 * Confirmation dialog. The positive button finds every calendar whose account name equals
 * CalendarHelper.ACCOUNT_NAME, deletes all events in those calendars and toasts how many rows
 * went. The negative button only dismisses.
 */
package com.quavafen.weather.module.main.dialog;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.quavafen.weather.R;
import com.quavafen.weather.module.main.model.CalendarHelper;

/**
 * 日历删除: asks, then removes the reminders CalendarHelper wrote into the app's own calendar.
 */
public class DeleteCalendarDialog extends AlertDialog {

    public DeleteCalendarDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.mine_delete_calendar_ask));
        // The click handler runs on the main thread, so the provider query and deletes below run
        // there too.
        setButton(BUTTON_POSITIVE, context.getString(R.string.mine_ok), (dialog, which) -> deleteReminders());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.mine_cancel), (dialog, which) -> dismiss());
    }

    private void deleteReminders() {
        ContentResolver resolver = getContext().getContentResolver();
        // Sums the deleted rows across all matching calendars. For example, two matching calendars
        // holding 3 and 2 events give 5.
        int count = 0;
        // Without the calendar permission the provider refuses; nothing is deleted then.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?", new String[]{CalendarHelper.ACCOUNT_NAME}, null)) {
            // A null cursor skips the loop, and the toast then reports 0.
            while (cursor != null && cursor.moveToNext()) {
                // Deletes by calendar id, so events in the user's other calendars are left alone.
                count += resolver.delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{cursor.getString(0)});
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Shown even after a SecurityException, with whatever count was reached before it.
        Toast.makeText(getContext(), getContext().getString(R.string.mine_delete_calendar_done, count), Toast.LENGTH_SHORT).show();
    }
}
