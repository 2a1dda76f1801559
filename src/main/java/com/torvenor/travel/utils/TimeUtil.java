package com.torvenor.travel.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Day labels for dates: 今天, 明天, 后天 for the next days, the weekday otherwise. The suffix
 * forms start with a space and are three characters long, as the date labels that shrink their
 * last three characters expect.
 */
public class TimeUtil {

    /**
     * Days from today to the date: 0 today, 1 tomorrow, negative in the past.
     */
    private static int daysFromToday(Date date) {
        Calendar today = Calendar.getInstance();
        clearTime(today);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(day);
        long diff = day.getTimeInMillis() - today.getTimeInMillis();
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * "周一".
     */
    public static String getWeekName(Date date) {
        return DateUtil.getWeek(date).getValue().trim();
    }

    /**
     * "今天", "明天", "后天", or the weekday ("周一").
     */
    public static String getDayLabel(Date date) {
        switch (daysFromToday(date)) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return getWeekName(date);
        }
    }

    /**
     * " 今天", " 明天", " 后天", or the weekday (" 周一").
     */
    public static String getDateSuffix(Date date) {
        return " " + getDayLabel(date);
    }

    /**
     * " 今天".
     */
    public static String getTodaySuffix() {
        return getDateSuffix(new Date());
    }

    /**
     * " 周一".
     */
    public static String getWeekDay(Date date) {
        return " " + getWeekName(date);
    }

    /**
     * " 周一".
     */
    public static String getWeekDescription(Date date) {
        return getWeekDay(date);
    }

    /**
     * " 周一".
     */
    public static String getWeekLabel(Date date) {
        return getWeekDay(date);
    }
}
