/*
 * Static helpers convert between epoch milliseconds, formatted date strings and calendar fields,
 * and turn durations into clock-style text. Most methods build a fresh SimpleDateFormat or
 * Calendar on each call and work in the device's default zone. The UTC methods set their zone
 * explicitly, and ConvertTimeByLong4 chains into utc2Local2. The one shared mutable object is the
 * static HH:mm formatter used by getHourMinute, which sets its zone to UTC before each use.
 * Parsers differ on failure: they return 0, null, an empty string, the input or a calendar for
 * now, and dateToStamp(String) throws.
 */
package com.landalia.base_utils.time;

import android.text.TextUtils;
import android.util.Log;

import com.raltara.loglibs.RaltaraLogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class GwTimeUtils {
    private static final String TAG = "GwTimeUtils";

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";//默认时间格式
    public static final String DEFAULT_DATE_FORMAT_YMD = "yyyy-MM-dd";//默认时间格式
    public static final String DEFAULT_DATE_FORMAT_HHMM = "HH:mm";//默认时间格式
    public static final String DEFAULT_DATE_FORMAT_HHMMSS = "HH:mm:ss";//默认时间格式
    public static final String DEFAULT_DATE_FORMAT_YYMMDD_HHMM = "yyyy/MM/dd HH:mm";//默认时间格式
    public static final String DEFAULT_DATE_FORMAT_TWO = "yyyy/MM/dd HH:mm:ss";//默认时间格式
    /**
     * Only getHourMinute uses this formatter. It is created in the default zone, and that method
     * switches it to UTC before every format.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("HH:mm");

    /**
     * 24 * 3600000 is evaluated in int arithmetic and equals 86,400,000, which still fits in an
     * int before widening to long.
     */
    public static final long MILLSECONDS_OF_ONE_DAY = 24 * 3600000;
    public static final long MILLSECONDS_OF_ONE_HOUR = 3600000;
    public static final long MILLSECONDS_OF_ONE_MIN = 60 * 1000;
    public static final long MILLSECONDS_OF_ONE_SEC = 1000;


    public static String ConvertDateByLong(long time) {
        // Keeps only the date part, taken in the default zone. Any two instants within one local
        // day give the same text.
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT_YMD);
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static long ConvertLongByTime(String time) {
        // Reads the text as local wall time. Any exception, from unparseable text or a null
        // argument, is caught and yields 0.
        DateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        Date date;
        long timestamp = 0;
        try {
            date = formatter.parse(time);
            timestamp = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static long ConvertLongByTime2(String time) {
        // Same as ConvertLongByTime but expects no seconds field. Failures also return 0.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        long timestamp = 0;
        try {
            date = formatter.parse(time);
            timestamp = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    public static String ConvertTimeByLong(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static String ConvertTimeByLong2(long time) {
        DateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT_HHMM);
        // Hour and minute only, in the default zone. 90,000 ms past a local midnight prints 00:01.
        formatter.setTimeZone(TimeZone.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static String ConvertTimeByLong3(long time) {
        // Underscores separate every field, giving text such as 2024_03_05_09_07_00.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static String ConvertTimeByLong4(long time) {
        Log.e("tzdebug", "ConvertTimeByLong4: " + time);
        // Prints time as UTC text, then hands it to utc2Local2. That method parses it back as UTC
        // and reprints it in the default zone, so the result is the local yyyy-MM-dd HH:mm of time
        // with seconds dropped. Both steps log under the tzdebug tag.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = formatter.format(new Date(time));
        Log.e("tzdebug", "ConvertTimeByLong4: " + format);
        return utc2Local2(format);
    }

    public static String ConvertTimeByString(long time, String timeFormat) {
        // A null or empty pattern returns an empty string before any formatter is built. An
        // invalid pattern throws inside the try and also ends as an empty string.
        if (timeFormat == null || timeFormat.equals("")) {
            return "";
        }
        String strDateString = "";
        try {
            DateFormat formatter = new SimpleDateFormat(timeFormat);
            SimpleTimeZone utcZone = new SimpleTimeZone(0, "UTC");
            // 直接制定时间是 utc时间
            Date date = new Date(0);
            // With the zone fixed at offset zero, the output is the UTC wall time of time whatever
            // the device zone is.
            formatter.setTimeZone(utcZone);
            date.setTime(time);
            strDateString = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDateString;
    }

    /***
     * 比较时间差
     *
     * @param orginal 大时间
     * @param days    时间差 天数
     **/
    public static boolean comparedDateIsMore(long orginal, int days) {
        // Timestamps of zero or below count as old enough. The L suffix makes the threshold a
        // long. With days = 2 it is 172,800,000 ms, so a timestamp exactly two days old returns
        // true.
        if (orginal > 0) {
            return System.currentTimeMillis() - orginal >= days * 24 * 3600000L;
        } else {
            return true;
        }
    }

    public static String convertDeviceTime(int year, int month, int day, int hour, int minute) {
        StringBuilder builder = new StringBuilder();
        // year is an offset added to 2000. Each later field gets a leading zero below 10, so month
        // 3, day 5, hour 9 and minute 7 print as 03-05 09:07 after the year.
        builder.append(year + 2000 + "-");
        if (month < 10) {
            builder.append("0" + month + "-");
        } else {
            builder.append(month + "-");
        }
        if (day < 10) {
            builder.append("0" + day + " ");
        } else {
            builder.append(day + " ");
        }
        if (hour < 10) {
            builder.append("0" + hour + ":");
        } else {
            builder.append(hour + ":");
        }
        if (minute < 10) {
            builder.append("0" + minute);
        } else {
            builder.append("" + minute);
        }
        return builder.toString();
    }

    public static String convertPlanTime(int startHour, int startMinute, int endHour, int endMinute) {
        // Pads each part below 10 the same way, so (8, 0, 17, 30) gives 08:00-17:30.
        StringBuilder builder = new StringBuilder();
        if (startHour < 10) {
            builder.append("0" + startHour + ":");
        } else {
            builder.append(startHour + ":");
        }
        if (startMinute < 10) {
            builder.append("0" + startMinute + "-");
        } else {
            builder.append(startMinute + "-");
        }
        if (endHour < 10) {
            builder.append("0" + endHour + ":");
        } else {
            builder.append(endHour + ":");
        }
        if (endMinute < 10) {
            builder.append("0" + endMinute);
        } else {
            builder.append("" + endMinute);
        }
        return builder.toString();
    }

    public static long dateToStamp(String time) throws ParseException {
        // Unlike the two-argument overload, a parse failure propagates as ParseException. A
        // success gives local midnight of the parsed day.
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT_YMD);
        return formatter.parse(time).getTime();
    }

    public static long dateToStamp(String time, String formatString) {
        // Any exception returns 0, whether from a bad pattern, null text or unparseable text.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatString);
            return formatter.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDateTime(long timestamp) {
        SimpleDateFormat formatter = new java.text.SimpleDateFormat(
                DEFAULT_DATE_FORMAT);
        // DateFormat.format accepts the boxed long as a Number and treats it as epoch milliseconds
        // in the default zone.
        return formatter.format(timestamp);
    }

    public static String getDateTime1(long timestamp) {
        SimpleDateFormat formatter = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        return formatter.format(timestamp);
    }

    public static String getDateByCurrentTime(long times) {
        SimpleDateFormat df = new java.text.SimpleDateFormat(DEFAULT_DATE_FORMAT_YMD);
        return df.format(times);
    }

    public static String getDayMonthByCurrentTime(long times) {
        // Month and day only, for example 03/05, in the default zone.
        SimpleDateFormat df = new java.text.SimpleDateFormat("MM/dd");
        return df.format(times);
    }

    public static String getCurrentTime() {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Local time truncated to the minute.
        java.util.Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return sdf.format(curDate);
    }

    /**
     * 毫秒时长转换为 HH:mm:ss
     *
     * @param time 时长(毫秒)
     * @return
     */
    public static String getCurrentTime(long time) {
        // Integer division peels off hours, then minutes, then whole seconds, and any leftover
        // milliseconds are dropped. 3,723,000 ms gives 1 h, 2 min and 3 s, so 01:02:03. Hours
        // never roll into days, so 100 hours print as 100.
        long hour = time / MILLSECONDS_OF_ONE_HOUR;
        long rest = time - MILLSECONDS_OF_ONE_HOUR * hour;
        long minute = rest / MILLSECONDS_OF_ONE_MIN;
        long second = (rest - MILLSECONDS_OF_ONE_MIN * minute) / MILLSECONDS_OF_ONE_SEC;
        String hourStr = String.valueOf(hour);
        String hh = hourStr.length() == 1 ? "0" + hourStr : hourStr;
        String minuteStr = String.valueOf(minute);
        String mm = minuteStr.length() == 1 ? "0" + minuteStr : minuteStr;
        String secondStr = String.valueOf(second);
        return hh + ":" + mm + ":" + (secondStr.length() == 1 ? "0" + secondStr : secondStr);
    }

    public static String getHourMinute(int time) {
        // 按 UTC 时区格式化为 HH:mm
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // time is minutes since midnight. 90 becomes 5,400,000 ms, which prints 01:30 as a UTC
        // instant. 1440 becomes one full day and prints 00:00.
        return format.format(time * 60 * 1000);
    }

    public static int getYear() {
        Calendar ca = Calendar.getInstance();
        //获取年份
        return ca.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar ca = Calendar.getInstance();
        //获取月份
        return ca.get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        Calendar ca = Calendar.getInstance();
        //获取日
        return ca.get(Calendar.DATE);
    }


    /**
     * long time to string
     *
     * @param timeInMillis
     * @param dateFormat
     * @return
     */
    public static String dateFormatTime(long timeInMillis, String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(timeInMillis);
    }

    /**
     * long time to string, format is {DEFAULT_DATE_FORMAT_HHMMSS}
     *
     * @param timeInMillis
     * @return
     */
    public static String getTime(long timeInMillis) {
        return new SimpleDateFormat(DEFAULT_DATE_FORMAT_HHMMSS).format(new Date(timeInMillis));
    }

    public static int getYear(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return calendar.get(Calendar.YEAR);
    }

    public static String getMonth(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // Returns the month as text from 1 to 12, since Calendar.MONTH starts at 0.
        return calendar.get(Calendar.MONTH) + 1 + "";
    }

    public static int getDay(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String getTodayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(System.currentTimeMillis());
    }


    public static Date parseDate(String str) {
        // Returns null when str does not match DEFAULT_DATE_FORMAT.
        return parseDate(str, DEFAULT_DATE_FORMAT);
    }

    /**
     * Local midnight of the given time's day. For example, 10:20:30.456 gives 00:00:00.000 of that
     * local day.
     */
    public static long getTodayStart(long time) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date(time));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Exactly local midnight today, as getTodayStart gives for the current time.
     */
    public static Long getTimesmorning() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }


    public static long getTodayStart_1(long time) {
        // Clears hour, minute and second but keeps the milliseconds. 10:20:30.456 therefore gives
        // 00:00:00.456 of that local day, unlike getTodayStart.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /***
     * 秒数转换为 HH:mm
     *
     * @param time
     * @return
     */
    public static String getTimeByCurrentSecond(int time) {
        // Input seconds become whole minutes. The value stored as second is the minutes past the
        // hour, and hours wrap at 24. 3,900 s is 65 min and prints 01:05. 90,000 s is 1,500 min,
        // hour 25, and prints 01:00.
        int minu = time / 60;
        int second = minu % 60;
        int hour = minu / 60;
        if (hour >= 24) {
            hour = hour % 24;
        }
        StringBuilder date = new StringBuilder();
        date.append((hour >= 10) ? hour : "0" + hour).append(":").append((second >= 10) ? second : "0" + second);
        return date.toString();
    }

    /***
     * 修改日历间隔时间
     *
     * @param time 间隔时间
     * @return
     */
    public static String getTimeByCurrentHours(int time) {
        // time is multiplied by ten before the division by sixty, so six units make one minute. 90
        // gives 15 minutes and prints 00:15, and hours wrap at 24 as in getTimeByCurrentSecond.
        int minu = time * 10 / 60;
        int second = minu % 60;
        int hour = minu / 60;
        if (hour >= 24) {
            hour = hour % 24;
        }
        StringBuilder date = new StringBuilder();
        date.append((hour >= 10) ? hour : "0" + hour).append(":").append((second >= 10) ? second : "0" + second);
        return date.toString();
    }

    public static long getTodayEnd(long time) {
        // Adds one day less one second to local midnight, which on a 24-hour day gives
        // 23:59:59.000 of the same day.
        return getTodayStart(time) + 24 * 3600 * 1000 - 1000;
    }

    public static Date parseDate(String str, String formatString) {
        Date result = null;
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        try {
            // A parse failure leaves result null. A bad pattern throws from the constructor above,
            // outside the try.
            result = format.parse(str);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static Date getDate(long timeInMillis) {
        return new Date(timeInMillis);
    }

    /**
     * Backs isToday, isYesterday and isThisYear, so their fields are read in the default zone.
     */
    public static Calendar getCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar;
    }

    public static boolean isCurrentTimeArea(long ms, long start, long end) {
        // Both bounds are inclusive.
        return ms >= start && ms <= end;
    }

    public static int getMillisecond(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.MILLISECOND);
    }

    public static int getMinute(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSecond(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.SECOND);
    }

    public static int getHour(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        // HOUR_OF_DAY gives 0 to 23 in the default zone.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /***
     * 计算 分 毫秒时间
     *
     * @param timeInMillis
     * @return
     */
    public static int getMinuteMillisecond(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        // Gives the offset into the current hour in milliseconds. 12:34:56.789 gives 34 × 60,000 +
        // 56,000 + 789 = 2,096,789.
        return calendar.get(Calendar.MINUTE) * 1000 * 60 + calendar.get(Calendar.SECOND) * 1000 + calendar.get(Calendar.MILLISECOND);
    }

    public static boolean isToday(long milliseconds) {
        Calendar calendar = getCalendar(System.currentTimeMillis());
        Calendar calendar2 = getCalendar(milliseconds);
        // Compares calendar year and day-of-year in the default zone, so the time of day does not
        // matter.
        return calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && (calendar2.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 0;
    }

    public static boolean isYesterday(long milliseconds) {
        Calendar calendar = getCalendar(System.currentTimeMillis());
        Calendar calendar2 = getCalendar(milliseconds);
        // Needs the same calendar year and a day-of-year exactly one less than today's.
        return calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && (calendar2.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == -1;
    }

    public static boolean isThisYear(long milliseconds) {
        Calendar calendar = getCalendar(System.currentTimeMillis());
        Calendar calendar2 = getCalendar(milliseconds);
        return calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    public static String remainTime2HHmmss(long remainTimeInMillis) {
        // Drops the day count from remainTime2Array and pads hours, minutes and seconds to two
        // digits. 90,061,000 ms is 1 day 1:01:01 and prints 01:01:01. Negative input returns null.
        long[] array = remainTime2Array(remainTimeInMillis);
        if (array == null) return null;
        StringBuilder builder = new StringBuilder();
        if (array[1] < 10) {
            builder.append("0" + array[1] + ":");
        } else {
            builder.append(array[1] + ":");
        }
        if (array[2] < 10) {
            builder.append("0" + array[2] + ":");
        } else {
            builder.append(array[2] + ":");
        }
        if (array[3] < 10) {
            builder.append("0" + array[3]);
        } else {
            builder.append(array[3] + "");
        }
        return builder.toString();
    }

    public static String remainTime2mmss(long s) {
        String mm;
        String ss;
        // s is in seconds. Minutes are not reduced into hours, so 125 prints 02:05 and 3,725
        // prints 62:05.
        long min = s / 60;
        long second = s % 60;
        if (min < 10) {
            mm = "0" + min;
        } else {
            mm = min + "";
        }
        if (second < 10) {
            ss = "0" + second;
        } else {
            ss = second + "";
        }
        return mm + ":" + ss;
    }

    public static long[] remainTime2Array(long remainTimeInMillis) {
        // Negative durations have no breakdown and return null.
        if (remainTimeInMillis < 0) return null;
        long[] time = new long[4];
        // Each step stores the quotient in the array and subtracts its milliseconds from the
        // remainder, in the order days, hours, minutes, seconds. Leftover milliseconds are
        // dropped, so 90,061,500 gives {1, 1, 1, 1}.
        remainTimeInMillis = remainTimeInMillis - (time[0] = remainTimeInMillis / (MILLSECONDS_OF_ONE_DAY)) * MILLSECONDS_OF_ONE_DAY;

        remainTimeInMillis = remainTimeInMillis - (time[1] = remainTimeInMillis / (MILLSECONDS_OF_ONE_HOUR)) * MILLSECONDS_OF_ONE_HOUR;

        remainTimeInMillis = remainTimeInMillis - (time[2] = remainTimeInMillis / (MILLSECONDS_OF_ONE_MIN)) * MILLSECONDS_OF_ONE_MIN;

        time[3] = remainTimeInMillis / MILLSECONDS_OF_ONE_SEC;

        return time;
    }


    public static Calendar previousMonthTime(Date d) {
        Calendar cal = Calendar.getInstance(); // 得到日历
        cal.setTime(d); // 把当前时间赋给日历
        // roll changes one field without carrying into larger ones. January therefore steps the
        // year back explicitly before MONTH wraps from January to December. For any other month
        // only MONTH moves back by one.
        if (cal.get(Calendar.MONTH) == 0) {
            cal.roll(Calendar.YEAR, false);// 年份减1
            cal.roll(Calendar.MONTH, false);// 月份减1
        } else {
            cal.roll(Calendar.MONTH, false);// 月份减1
        }
        return cal;
    }

    public static int getDaysOfMonth(Date date) {
        Calendar cal = Calendar.getInstance(); // 得到日历
        cal.setTime(date); // 把当前时间赋给日历
        // Gives the length of the local month containing date, for example 29 for February in a
        // leap year.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Java月份从0开始算
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // From day 1, rolling DATE back by one wraps to the last day of the same month without
        // changing the month. month is 1-based here, so month 2 of a leap year gives 29.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }


    public static int getDifferMonth(long start, long end) {
        Date startDate = new Date(start);
        Date endDate = new Date(end);
        Calendar firstCalendar = Calendar.getInstance();
        Calendar lastCalendar = Calendar.getInstance();
        firstCalendar.setTime(startDate);
        lastCalendar.setTime(endDate);
        int firstYear = firstCalendar.get(Calendar.YEAR);
        int finalYear = lastCalendar.get(Calendar.YEAR);
        // Counts month boundaries crossed and ignores days. Across years it adds the full years in
        // between, the end's months so far and the months left after the start. November to the
        // following February gives 0 × 12 + 2 + (12 − 11) = 3.
        if (firstYear == finalYear)
            return lastCalendar.get(Calendar.MONTH) - firstCalendar.get(Calendar.MONTH);
        else {
            return (finalYear - firstYear - 1) * 12 + (lastCalendar.get(Calendar.MONTH) + 1) + (12 - (firstCalendar.get(Calendar.MONTH) + 1));
        }
    }


    /**
     * @param time 时间戳
     **/
    public static String timestamp2Local(long time, String dateFormat) {
        String date = null;
        try {
            // Returns null when the pattern is rejected. The failure is logged, not thrown.
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            date = format.format(new Date(time));
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "timestamp2Local(timestamp = " + time + ", dateFormat = " + dateFormat + ")");
        }
        return date;
    }

    /**
     * @param utcString
     * @param dateFormat
     * @return 转换成当前的本地时间
     */
    public static String utcStr2Local(String utcString, String utcFormat, String dateFormat) {
        long timestamp = utcStr2Timestamp(utcString, utcFormat);
        // utcStr2Timestamp uses 0 to signal failure, so text naming exactly the epoch also returns
        // null here.
        if (timestamp == 0) {
            return null;
        }
        return timestamp2Local(timestamp, dateFormat);
    }


    public static long utcStr2Timestamp(String utcString, String format) {
        long timestamp = 0;
        try {
            DateFormat orgFormater = new SimpleDateFormat(format);
            // The text is read as UTC wall time, so the result does not depend on the device zone.
            orgFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
            timestamp = orgFormater.parse(utcString).getTime();
        } catch (Exception e) {
            timestamp = 0;
            RaltaraLogUtils.e(TAG, "timestamp2Local(utcTimeStr = " + utcString + ", format = " + format + ")");
        }
        return timestamp;
    }

    public static String utc2Local2(String date) {
        // Parses yyyy-MM-dd HH:mm as UTC and reprints the same instant in the default zone. In a
        // UTC+8 zone, 01:30 becomes 09:30 the same day. Unparseable text returns an empty string.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String localTime;
        try {
            Date utcDate = sdf.parse(date);
            SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            localFormater.setTimeZone(TimeZone.getDefault());
            Log.e("tzdebug", "utc2Local2: " + TimeZone.getDefault().toString());
            localTime = localFormater.format(utcDate.getTime());
            Log.e("tzdebug", "localTime: " + localTime);
        } catch (ParseException e) {
            localTime = "";
            e.printStackTrace();
        }
        return localTime;
    }

    public static String utc2Local(String date) {
        // Takes slash-separated UTC text with seconds and returns dash-separated local text in
        // DEFAULT_DATE_FORMAT. On a parse failure it returns the input unchanged.
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String localTime;
        try {
            Date utcDate = sdf.parse(date);
            SimpleDateFormat localFormater = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
            localFormater.setTimeZone(TimeZone.getDefault());
            localTime = localFormater.format(utcDate.getTime());
        } catch (ParseException e) {
            localTime = date;
            e.printStackTrace();
        }
        return localTime;
    }

    public static int getGapCountDay(String beginTimeStr, String endTimeStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = null;
        Date endDate = null;
        try {
            // Only the text before the last space is parsed, so any time-of-day part is ignored.
            // Day 1 at 10:00 to day 5 at 08:00 of the same month counts 4.
            beginDate = format.parse(beginTimeStr.substring(0, beginTimeStr.lastIndexOf(" ")));
            endDate = format.parse(endTimeStr.substring(0, endTimeStr.lastIndexOf(" ")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(beginDate);
        beginCal.set(Calendar.HOUR_OF_DAY, 0);
        beginCal.set(Calendar.MINUTE, 0);
        beginCal.set(Calendar.SECOND, 0);
        beginCal.set(Calendar.MILLISECOND, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        // Both ends are at local midnight, so the rounded division counts whole calendar days,
        // even when a daylight-saving change makes the span an hour shorter or longer.
        int count = (int) Math.round((double) (endCal.getTime().getTime() - beginCal.getTime().getTime()) / MILLSECONDS_OF_ONE_DAY);

        return count;
    }


    public static long getMsOnDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so the result is local midnight. month is zero-based
        // as in Calendar, so 0 is January.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public static Calendar getSelectedCalendar(String selectedDay) {

        Calendar selectedCalendar = Calendar.getInstance();
        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The calendar starts at the current time and changes only on a successful parse, so
            // bad text returns a calendar for now.
            selectedCalendar.setTime(formater.parse(selectedDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return selectedCalendar;
    }

    public static int getTzSec() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        int funZoneOffset = -(calendar.get(Calendar.ZONE_OFFSET) / 3600000 + calendar.get(Calendar.DST_OFFSET) / 3600000);
        calendar.add(Calendar.MILLISECOND, funZoneOffset);
        calendar.add(Calendar.HOUR, funZoneOffset);

        long time = date.getTime();
        // Returns the default zone's total offset from UTC in milliseconds at this instant,
        // daylight saving included. UTC+8 gives 28,800,000.
        return TimeZone.getDefault().getOffset(time);
    }

    public static String getTime(int time) {
        // Pads a single digit to two characters, so 7 gives 07.
        if (time < 10) return "0" + time;
        else return String.valueOf(time);
    }

    public static String formatTime(long time, String format) {
        // A null or empty pattern returns an empty string. Unlike the other formatters here, this
        // one names the default locale explicitly.
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(time));
    }
}
