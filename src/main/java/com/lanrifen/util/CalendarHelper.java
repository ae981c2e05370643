package com.lanrifen.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes reminders into the phone calendar. The caller must hold the calendar permissions.
 */
public class CalendarHelper {

    /**
     * Adds an event with a reminder at its start to the first calendar on the phone. Returns
     * false when there is no calendar or the insert fails.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long start, long end) {
        // Uses the first calendar row the provider returns, in its own order, with no filter by
        // account.
        long calendarId;
        // try-with-resources closes the cursor, even on the early return.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            calendarId = cursor.getLong(0);
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // Start and end are epoch milliseconds in UTC.
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        // Without HAS_ALARM the reminder row below would not alert.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider rejects an event insert that has no EVENT_TIMEZONE.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The new event id is the last segment of the returned URI.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // 0 minutes means the alert fires at the event's start.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails, the event stays in the calendar without a reminder, and false is
        // still returned.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }
}
