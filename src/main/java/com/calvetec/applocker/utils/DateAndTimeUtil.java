package com.calvetec.applocker.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.calvetec.applocker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stored date-times are text in one fixed pattern, written by toStringDateAndTime and read back by
 * parseDateAndTime, e.g. "2024-03-05 14:07:09" in the default time zone.
 */
public class DateAndTimeUtil {

    private static final String STORED_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateAndTimeUtil() {
    }

    /**
     * Text that is null or not in the stored pattern gives a calendar at the epoch, so it never
     * counts as recent.
     */
    public static Calendar parseDateAndTime(String dateAndTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0L);
        if (dateAndTime == null) {
            return calendar;
        }
        try {
            Date date = storedFormat().parse(dateAndTime);
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Seconds are kept, milliseconds dropped.
     */
    public static String toStringDateAndTime(Calendar calendar) {
        return storedFormat().format(calendar.getTime());
    }

    /**
     * Time of day in the device's 12- or 24-hour setting, e.g. "2:07 PM" or "14:07".
     */
    public static String toStringReadableTime(Calendar calendar, Context context) {
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    /**
     * "Today" or "Yesterday" by calendar day, otherwise the date in the device's medium format.
     */
    public static String getAppropriateDateFormat(Context context, Calendar calendar) {
        Calendar today = Calendar.getInstance();
        if (isSameDay(calendar, today)) {
            return context.getString(R.string.today);
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        if (isSameDay(calendar, yesterday)) {
            return context.getString(R.string.yesterday);
        }
        return DateFormat.getMediumDateFormat(context).format(calendar.getTime());
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A new instance per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    private static SimpleDateFormat storedFormat() {
        return new SimpleDateFormat(STORED_PATTERN, Locale.US);
    }
}
