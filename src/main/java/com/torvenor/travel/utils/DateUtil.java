/*
 * Parses, formats, converts and shifts dates given either as Date objects or as strings whose
 * pattern is inferred by trying each parse-capable DateStyle. String-based methods mostly run
 * parseDateStyle, then parseDate, then Calendar work, then formatDate with the inferred style.
 * They return null, or 0 from most int getters, instead of throwing when nothing matches.
 * Pattern-based parsing and formatting share one non-lenient SimpleDateFormat per thread,
 * re-patterned on each call. The Unix-timestamp helpers build their own formatters, and calendar
 * fields are read in the default time zone.
 */
package com.torvenor.travel.utils;

import android.text.format.DateFormat;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppLogger;

/**
 * 日期时间工具类
 */
public class DateUtil {
    /**
     * Each thread gets its own SimpleDateFormat, because one instance must not be used by several
     * threads at once; getDateFormat fills it lazily.
     */
    private static final ThreadLocal<SimpleDateFormat> threadLocal = new ThreadLocal<SimpleDateFormat>();
    /**
     * Lock used only in getDateFormat while a thread's formatter is first created.
     */
    private static final Object object = new Object();

    /**
     * Picks one instant from the candidate parse results. One candidate is returned as is; with
     * several, every pair's gap is measured and the member of the closest pair with the larger
     * absolute value wins. Example: 1000, 5000 and 5200 give gaps 4000, 4200 and 200, so the pair
     * 5000/5200 wins and 5200 is returned. A null or empty list, or a chosen value of 0 ms, yields
     * null.
     */
    private static Date findClosestTimestamp(List<Long> timestamps) {
        long timestamp = 0;
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        List<Long> timeDistance = new ArrayList<Long>();

        if(timestamps != null && timestamps.size() > 0) {
            if(timestamps.size() > 1) {
                for(int i = 0; i < timestamps.size(); i++) {
                    for(int j = i + 1; j < timestamps.size(); j++) {
                        long distance = Math.abs(timestamps.get(i) - timestamps.get(j));
                        timeDistance.add(distance);
                        long[] times = {timestamps.get(i), timestamps.get(j)};
                        // Keyed by gap, so when two pairs share a gap the later pair replaces the
                        // earlier one.
                        map.put(distance, times);
                    }
                }

                // -1 marks that no gap has been read yet; each stored gap comes from Math.abs.
                long min = -1;
                if(!timeDistance.isEmpty()) {
                    min = timeDistance.get(0);
                    for(int i = 1; i < timeDistance.size(); i++) {
                        if(min > timeDistance.get(i)) {
                            min = timeDistance.get(i);
                        }
                    }
                }

                if(min != -1) {
                    long[] times = map.get(min);
                    timestamp = times[0];

                    if(timeDistance.size() > 0) {
                        // When both absolute values are equal, times[1] is kept.
                        timestamp = Math.abs(timestamp) > Math.abs(times[1]) ? timestamp : times[1];
                    } else {
                        timestamp = 0;
                    }
                }
            } else {
                timestamp = timestamps.get(0);
            }
        }

        // An instant of exactly 0 ms is reported as no result.
        return timestamp != 0 ? new Date(timestamp) : null;
    }

    /**
     * Returns null when no style parses the whole string.
     */
    public static Date parseDate(String dateString) {
        return parseDate(dateString, parseDateStyle(dateString));
    }

    public static Date parseDate(String dateString, DateStyle dateStyle) {
        // A null style yields null without parsing.
        return dateStyle != null ? parseDate(dateString, dateStyle.getPattern()) : null;
    }

    /**
     * Uses this thread's non-lenient formatter. Unlike the check in parseDateStyle,
     * DateFormat.parse(String) may stop before the end of the text, so trailing characters are
     * ignored. Any exception, including a ParseException or a bad or null pattern, is swallowed
     * and null is returned.
     */
    public static Date parseDate(String dateString, String pattern) {
        Date date = null;

        if(dateString != null) {
            try {
                SimpleDateFormat dateFormat = getDateFormat(pattern);
                date = dateFormat.parse(dateString);
            } catch(Exception e) {
            }
        }

        return date;
    }

    /**
     * 格式化为 yyyy-MM-dd 格式的日期字符串
     *
     * @param date 日期
     * @return 日期字符串
     */
    public static String formatDate(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * A null dateStyle throws inside the try block, so it also yields null.
     */
    public static String formatDate(Date date, DateStyle dateStyle) {
        String dateString = null;

        if(date != null) {
            try {
                String pattern = dateStyle.getPattern();
                SimpleDateFormat dateFormat = getDateFormat(pattern);
                dateString = dateFormat.format(date);
            } catch(Exception e) {
            }
        }

        return dateString;
    }

    /**
     * The pattern is any SimpleDateFormat pattern; an invalid one makes the result null.
     */
    public static String formatDate(Date date, String pattern) {
        String dateString = null;

        if(date != null) {
            try {
                SimpleDateFormat dateFormat = getDateFormat(pattern);
                dateString = dateFormat.format(date);
            } catch(Exception e) {
            }
        }

        return dateString;
    }

    /**
     * The source pattern is inferred from the string, and null is returned if no style matches or
     * parsing fails.
     */
    public static String convertDate(String dateString, String newPattern) {
        String dateStr1 = null;
        Date date = parseDate(dateString);

        if(date != null) {
            dateStr1 = formatDate(date, newPattern);
        }

        return dateStr1;
    }

    public static String convertDate(String dateString, DateStyle newDateStyle) {
        // An unmatched input gives a null inferred style, which flows through parseDate to a null
        // result.
        return convertDate(dateString, parseDateStyle(dateString), newDateStyle);
    }

    public static String convertDate(String dateString, String oldPattern, String newPattern) {
        // No null check is needed here, because formatDate returns null for a null date.
        return formatDate(parseDate(dateString, oldPattern), newPattern);
    }

    public static String convertDate(String dateString, DateStyle oldDateStyle, String newPattern) {
        String dateStr = null;
        Date date = parseDate(dateString, oldDateStyle);

        if(date != null) {
            dateStr = formatDate(date, newPattern);
        }

        return dateStr;
    }

    public static String convertDate(String dateString, String oldPattern, DateStyle newDateStyle) {
        String dateStr = null;
        Date date = parseDate(dateString, oldPattern);

        if(date != null) {
            dateStr = formatDate(date, newDateStyle);
        }

        return dateStr;
    }

    public static String convertDate(String dateString, DateStyle oldDateStyle, DateStyle newDateStyle) {
        String dateStr = null;
        Date date = parseDate(dateString, oldDateStyle);

        if(date != null) {
            dateStr = formatDate(date, newDateStyle);
        }

        return dateStr;
    }

    /**
     * Reads one field in the default time zone; a null date gives 0.
     */
    private static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        int datefield = 0;

        if(date != null) {
            calendar.setTime(date);

            datefield = calendar.get(field);
        }

        return datefield;
    }

    /**
     * 获取指定日期是星期几
     *
     * @param date 日期
     * @return 星期
     */
    public static Week getWeek(Date date) {
        Week week = null;
        Calendar calendar = Calendar.getInstance();
        // Precondition: date must not be null, since Calendar.setTime reads it directly.
        calendar.setTime(date);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the 0 to 6
        // cases below.
        int weekNumber = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        switch(weekNumber) {
        case 0:
            week = Week.SUNDAY;
            break;
        case 1:
            week = Week.MONDAY;
            break;
        case 2:
            week = Week.TUESDAY;
            break;
        case 3:
            week = Week.WEDNESDAY;
            break;
        case 4:
            week = Week.THURSDAY;
            break;
        case 5:
            week = Week.FRIDAY;
            break;
        case 6:
            week = Week.SATURDAY;
            break;
        }

        return week;
    }

    /**
     * 获取日期字符串是星期几，无法识别日期风格时返回null
     *
     * @param date 日期字符串
     * @return 星期
     */
    public static Week getWeek(String date) {
        Week week = null;
        DateStyle dateStyle = parseDateStyle(date);

        if(dateStyle != null) {
            // Parsing runs only after a style was found, with that same style's pattern.
            week = getWeek(parseDate(date, dateStyle));
        }

        return week;
    }

    /**
     * 判断是否为合法的日期时间字符串
     *
     * @param str_input 日期字符串
     * @return 是否合法
     */
    public static boolean isDate(String str_input) {
        boolean isDate = false;

        if(str_input != null) {
            // True only when parseDateStyle finds a style that consumes the entire string.
            if(parseDateStyle(str_input) != null) {
                isDate = true;
            }
        }

        return isDate;
    }

    /**
     * 获取日期字符串的日期风格。失败返回null。
     *
     * @param date 日期字符串
     * @return 日期风格
     */
    public static DateStyle parseDateStyle(String date) {
        // Maps parsed millis to a style; if two styles parse to the same instant, the later one in
        // values() order is kept.
        Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
        List<Long> styleDistance = new ArrayList<Long>();

        for(DateStyle dateStyle : DateStyle.values()) {
            // Format-only styles are never tried for parsing.
            if(!dateStyle.isFormatOnly()) {
                Date DateStyle = null;

                if(date != null) {
                    try {
                        // 只接受完整匹配整个字符串的解析结果
                        ParsePosition pos = new ParsePosition(0);
                        Date parsed = getDateFormat(dateStyle.getPattern()).parse(date, pos);
                        // An empty string leaves the index at 0, which equals its length, but
                        // parsed is null, so it still counts as no match.
                        if(pos.getIndex() == date.length()) {
                            DateStyle = parsed;
                        }
                    } catch(Exception e) {
                    }
                }

                if(DateStyle != null) {
                    styleDistance.add(DateStyle.getTime());
                    map.put(DateStyle.getTime(), dateStyle);
                }
            }
        }

        DateStyle dateStyle = null;
        // A single successful style is used directly; with several, the closest-pair rule in
        // findClosestTimestamp chooses which parsed instant, and so which style, wins.
        Date date2 = findClosestTimestamp(styleDistance);

        if(date2 != null) {
            dateStyle = map.get(date2.getTime());
        }

        return dateStyle;
    }

    /**
     * Each thread's formatter is created once with leniency off, so out-of-range fields such as
     * month 13 fail instead of rolling over. Later calls only reapply the pattern on the same
     * object, so a caller must finish with it before calling again on that thread. applyPattern
     * rejects an invalid pattern with IllegalArgumentException, which the callers catch.
     */
    private static SimpleDateFormat getDateFormat(String pattern) throws RuntimeException {
        SimpleDateFormat dateFormat = threadLocal.get();

        if(dateFormat == null) {
            synchronized(object) {
                if(dateFormat == null) {
                    dateFormat = new SimpleDateFormat(pattern);
                    dateFormat.setLenient(false);
                    threadLocal.set(dateFormat);
                }
            }
        }
        dateFormat.applyPattern(pattern);

        return dateFormat;
    }

    /**
     * Calendar.add carries into larger fields, and a day of month past the end of the target month
     * is clamped to its last day; a null date gives null.
     */
    private static Date addInteger(Date date, int dateField, int amount) {
        Date myDate = null;
        if(date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(dateField, amount);
            myDate = calendar.getTime();
        }

        return myDate;
    }

    /**
     * The result is formatted with the style inferred from the input, so it keeps the input's
     * shape; with a date-only style, adding 25 hours shows simply as the next day.
     */
    private static String addInteger(String date, int dateField, int amount) {
        String myDate = null;
        DateStyle dateStyle = parseDateStyle(date);

        if(dateStyle != null) {
            Date myDate1 = parseDate(date, dateStyle);
            myDate1 = addInteger(myDate1, dateField, amount);
            myDate = formatDate(myDate1, dateStyle);
        }

        return myDate;
    }

    /**
     * Compares year, month and day in the default time zone, so different times on the same local
     * day match; null arguments throw.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);

        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 增加或减少年数
     */
    public static String addYear(String date, int amount) {
        return addInteger(date, Calendar.YEAR, amount);
    }

    /**
     * 增加或减少年数
     */
    public static Date addYear(Date date, int amount) {
        return addInteger(date, Calendar.YEAR, amount);
    }

    /**
     * 增加或减少月数
     */
    public static String addMonth(String date, int amount) {
        return addInteger(date, Calendar.MONTH, amount);
    }

    /**
     * 增加或减少月数
     */
    public static Date addMonth(Date date, int amount) {
        return addInteger(date, Calendar.MONTH, amount);
    }

    /**
     * 增加或减少天数
     *
     * @param date 日期字符串
     * @param amount 天数
     * @return 计算后的日期字符串
     */
    public static String addDay(String date, int amount) {
        return addInteger(date, Calendar.DATE, amount);
    }

    /**
     * 增加或减少天数
     *
     * @param date 日期
     * @param amount 天数
     * @return 计算后的日期
     */
    public static Date addDay(Date date, int amount) {
        return addInteger(date, Calendar.DATE, amount);
    }

    /**
     * 增加或减少小时数
     */
    public static String addHour(String date, int amount) {
        return addInteger(date, Calendar.HOUR_OF_DAY, amount);
    }

    /**
     * 增加或减少小时数
     */
    public static Date addHour(Date date, int amount) {
        return addInteger(date, Calendar.HOUR_OF_DAY, amount);
    }

    /**
     * 增加或减少分钟数
     */
    public static String addMinute(String date, int amount) {
        return addInteger(date, Calendar.MINUTE, amount);
    }

    /**
     * 增加或减少分钟数
     */
    public static Date addMinute(Date date, int amount) {
        return addInteger(date, Calendar.MINUTE, amount);
    }

    /**
     * 增加或减少秒数
     */
    public static String addSecond(String date, int amount) {
        return addInteger(date, Calendar.SECOND, amount);
    }

    /**
     * 增加或减少秒数
     */
    public static Date addSecond(Date date, int amount) {
        return addInteger(date, Calendar.SECOND, amount);
    }

    /**
     * String getters parse with the inferred style; unparsable input reaches the Date getter as
     * null and gives 0.
     */
    public static int getYear(String date) {
        return getYear(parseDate(date));
    }

    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }

    /**
     * 获取月份, 1 到 12
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12; a null date gives 1, because the
        // field read returns 0.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    public static int getDay(String date) {
        return getDay(parseDate(date));
    }

    public static int getDay(Date date) {
        return getCalendarField(date, Calendar.DATE);
    }

    public static int getHour(String date) {
        return getHour(parseDate(date));
    }

    public static int getHour(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    /**
     * 转换为 yyyy-MM-dd 格式的日期字符串
     */
    public static String formatDate(String date) {
        // Infers the input style; returns null when none matches.
        return convertDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String toTimeString(String date) {
        return convertDate(date, DateStyle.HH_MM_SS);
    }

    public static String toTimeString(Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    public static String toDateTimeString(String date) {
        return convertDate(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    public static String toDateTimeString(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * 格式化时间戳
     * @param timeStamp 时间戳, 单位：秒
     * @param format 日期格式
     * @return 格式化后的时间, 时间戳为空时返回空字符串
     */
    public static String timeStamp2Date(String timeStamp , String format) {
        // Null, empty and the literal text "null" all return an empty string.
        if(timeStamp == null){
            return "";
        }
        if(timeStamp.isEmpty() || timeStamp.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // Uses a fresh formatter with default leniency, not the shared per-thread one. Appending
        // "000" turns seconds into milliseconds as text, for example "1700" becomes 1700000.
        // Non-numeric input makes Long.valueOf throw NumberFormatException, which reaches the
        // caller.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        //秒转换为毫秒
        String sd = sdf.format(new Date(Long.valueOf(timeStamp+"000")));
        AppLogger.log("timeStamp2Date %s -> %s", timeStamp, sd);
        return sd;
    }

    /**
     * 格式化时间戳为默认格式 yyyy-MM-dd HH:mm:ss
     * @param timeStamp 时间戳, 单位：秒
     * @return 格式化后的时间
     */
    public static String timeStamp2Date(String timeStamp) {
        return timeStamp2Date(timeStamp, null);
    }

    /**
     * 一天的毫秒数
     */
    private static final long days = 1000 * 60 * 60 * 24;

    /**
     *  计算两个日期之间相差的天数
     * @param date1 日期一
     * @param date2 日期二
     * @return 相差天数, 无法计算时返回-1
     */
    public static int daysBetween(Date date1, Date date2) {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving local midnight.
        // A null date becomes null here and leads to -1.
        Date date1Trim = parseDate(DateUtil.formatDate(date1), DateStyle.YYYY_MM_DD);
        Date date2Trim = parseDate(DateUtil.formatDate(date2), DateStyle.YYYY_MM_DD);

        if(date1Trim != null && date2Trim != null) {
            // The order of the arguments does not matter because of the absolute value. Rounding
            // absorbs 23- or 25-hour days around clock changes: 25 h divided by 24 h is 1.04,
            // which rounds to 1.
            return (int) Math.round(Math.abs(date1Trim.getTime() - date2Trim.getTime()) / (double) (days));
        }else{
            return -1;
        }
    }

    /**
     *  计算两个日期之间相差的天数
     * @param string1 日期字符串一
     * @param string2 日期字符串二
     * @return 相差天数, 无法计算时返回-1
     */
    public static int daysBetween(String string1, String string2) {
        // If either string is unparsable, the result is -1.
        Date date1 = parseDate(string1);
        Date date2 = parseDate(string2);

        return daysBetween(date1, date2);
    }

    /**
     * 根据生日计算到当前时间的年龄描述
     * @param current 未使用, 始终以当前时间计算
     * @param birthday 生日
     * @return 生日描述的年龄
     */
    public static String formatAge(Date current, Date birthday){
        // current is ignored and now is used. Years and months are approximated as 365 and 30
        // days: 400 days gives 1 year, remainder 35, so "1岁1个月5天". A null birthday makes
        // daysBetween return -1, giving "-1天", and a future birthday still counts positively.
        int totalAge = daysBetween(new Date(), birthday);
        int year = totalAge / 365;
        int leftAge = totalAge % 365;
        int month = leftAge / 30;
        int day = leftAge % 30;

        StringBuilder builder = new StringBuilder();

        if(year > 0){
            builder.append(year + "岁");
        }

        if(month > 0){
            builder.append(month + "个月");
        }

        // The day part is always appended, so 365 days gives "1岁0天".
        builder.append(day + "天");
        return builder.toString();
    }

    /**
     * 格式化时间戳
     * @param timestamp 时间戳, 单位：秒
     * @param format 日期格式
     * @return 格式化后的时间
     */
    public static String formatTimestampWithPattern(String timestamp, String format){
        return timeStamp2Date(timestamp, format);
    }

    public static String formatUnixSeconds(long seconds, String format){
        // Formats with android.text.format.DateFormat on an English-locale calendar in the default
        // time zone; seconds are multiplied by 1000 in long arithmetic.
        java.util.Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000);
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return DateFormat.format(format, calendar).toString();
    }

    public static String formatUnixMillis(long millis, String format){
        java.util.Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(millis);
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return DateFormat.format(format, calendar).toString();
    }

    /**
     * 格式化时间戳, 默认日期格式
     * @param seconds 时间戳, UNIX时间戳，单位：秒
     * @return 格式化后的时间
     */
    public static String formatUnixSecondsDefault(long seconds){
        return formatUnixSeconds(seconds, null);
    }

    public static String formatUnixSecondsString(String seconds){
        // Long.parseLong throws NumberFormatException on null, empty or non-numeric text, unlike
        // timeStamp2Date, which returns an empty string.
        return formatUnixSecondsDefault(Long.parseLong(seconds));
    }

    // The same helpers under the names other callers use.
    public static String format(Date date, String pattern) { return formatDate(date, pattern); }
    public static String formatDateWithPattern(Date date, String pattern) { return formatDate(date, pattern); }
    public static String formatDateWithStyle(Date date, DateStyle dateStyle) { return formatDate(date, dateStyle); }
    public static String dateToString(Date date, DateStyle dateStyle) { return formatDate(date, dateStyle); }
    public static String toDateString(Date date) { return formatDate(date); }
    public static String formatDateTime(Date date) { return toDateTimeString(date); }
    /**
     * The input style is inferred; newPattern applies only to the output.
     */
    public static String formatDate(String date, String newPattern) { return convertDate(date, newPattern); }
    public static String convertDatePattern(String date, String newPattern) { return convertDate(date, newPattern); }
    /**
     * Returns null when no style matches the whole string.
     */
    public static Date stringToDate(String date) { return parseDate(date); }
    public static Date parseDateWithPattern(String date, String pattern) { return parseDate(date, pattern); }
    public static Date parseDateWithStyle(String date, DateStyle dateStyle) { return parseDate(date, dateStyle); }
    public static Date addDays(Date date, int amount) { return addDay(date, amount); }
    public static int getDayOfMonth(Date date) { return getDay(date); }
    /**
     * yyyyMMdd is eight digits and fits in an int, and later days compare larger; a null date
     * makes Integer.parseInt(null) throw NumberFormatException.
     */
    public static int getDayStamp(Date date) { return Integer.parseInt(formatDate(date, "yyyyMMdd")); }
    public static int getDayValue(Date date) { return getDay(date); }
    public static int parseYear(String date) { return getYear(date); }
    public static int daysBetweenStrings(String date1, String date2) { return daysBetween(date1, date2); }
    public static Week getWeekDay(Date date) { return getWeek(date); }
    public static Week getWeekDay(String date) { return getWeek(date); }
    public static Week getDayOfWeek(String date) { return getWeek(date); }
    public static Week getDayInfo(String date) { return getWeek(date); }

}
