/*
 * Formats dates with one fixed pattern to the minute; a new SimpleDateFormat is made on every
 * call, so no formatter instance is shared between threads.
 */
package com.pelsaren.qczzhsy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts as the appointment time picker shows them (to the minute).
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    public static String getCurrentTime() {
        return dateToString(new Date());
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }
}
