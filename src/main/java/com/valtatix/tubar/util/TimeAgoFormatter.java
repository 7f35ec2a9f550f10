/*
 * Enum singleton that turns a timestamp string into a Chinese relative-time label such as N hours
 * ago. All callers share one SimpleDateFormat set to GMT.
 */
package com.valtatix.tubar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public enum TimeAgoFormatter {
    INSTANCE;

    private String pattern = "EEE MMM dd HH:mm:ss Z yyyy";
    private SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

    private TimeAgoFormatter() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public static TimeAgoFormatter getInstance() {
        return INSTANCE;
    }

    public String formatDuration(long duration) {
        String s;
        // Picks the largest unit reached, taking a month as 30 days, so 5,400,000 ms is 90 minutes
        // and gives 1 hour. Anything under a minute, negatives included, reads as 1 minute.
        if (duration >= 2592000000L) {
            s = (duration / 2592000000L) + "个月前";
        } else if (duration >= 86400000L) {
            s = (duration / 86400000L) + "天前";
        } else if (duration >= 3600000L) {
            s = (duration / 3600000L) + "小时前";
        } else if (duration >= 60000L) {
            s = (duration / 60000L) + "分钟前";
        } else {
            s = "1分钟前";
        }

        return s;
    }

    public String formatTimestamp(String timestamp) {
        // If parsing fails the start stays at now, so the label falls to the under-a-minute case.
        long sinceMs = System.currentTimeMillis();
        try {
            sinceMs = dateFormat.parse(timestamp).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - sinceMs;

        return formatDuration(duration);
    }

}
