/*
 * Converts, day-floors, compares and formats epoch timestamps in the device's default time zone
 * and locale. Most methods accept either seconds or milliseconds and tell them apart by digit
 * count: a value of 10 or fewer digits is multiplied by 1000. getTimeLength13 rounds a time down
 * to local midnight in milliseconds, and the day comparisons, day differences, month-end helpers
 * and video timing all build on it. The only shared state is the three SimpleDateFormat fields,
 * and dateFormatUTC switches the zone of one of them on every call.
 */
package com.peldelia.iotplugin.tools

import android.annotation.SuppressLint

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.ui.aialbum.smart.FilterEnum

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * 时间操作工具类
 */
object TimeTools {

    /**
     * One instance serves both this getter and getMSimpleDateFormat, so a change to its zone or
     * pattern reaches every caller; Locale.US keeps the digits ASCII.
     */
    @get:JvmName("mSimpleDateFormat")
    val mSimpleDateFormat =
        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
    /**
     * Used only by getDateTime, which passes it raw milliseconds with no digit-count
     * normalization.
     */
    private val yyyyMMddFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)

    /**
     * Holds no year; dateFormatUTC sets its zone to UTC before each format.
     */
    private val format: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)

    const val PLAY_END_TIME_PLUS = 60 * 60
    const val TIME_1000 = 1000
    const val TIME_60 = 60
    const val ONE_YEAR_MONTHS = 12
    /**
     * 86,400 seconds per day; multiplied by TIME_1000 where a millisecond day is needed.
     */
    const val ONE_DAY_TIME = 24 * 60 * 60
    /**
     * Equals 172,800,000 ms; getVideoTime returns any pts at or above this unchanged.
     */
    const val MAX_VIDEO_PTS_TIME = 2 * 24 * 60 * 60 * 1000L// 2天最大pts时长

    /**
     * 根据传入的筛选类型比较是否相同,默认比较是否同一天
     */
    fun timeToTimeEqual(
        time1: Long,
        time2: Long,
        filterEnum: FilterEnum = FilterEnum.FILTER_DAY
    ): Boolean {
        // FILTER_DAY and any other value fall to the else branch, which compares local-midnight
        // second stamps.
        return when (filterEnum) {
            FilterEnum.FILTER_YEAR -> {
                timeToTimeEqualYear(time1, time2)
            }
            FilterEnum.FILTER_MONTH -> {
                timeToTimeEqualMonth(time1, time2)
            }
            else -> {
                // Two times from the same local day floor to the same midnight, e.g. 08:00 and
                // 23:59 both give that day's 00:00 in seconds.
                getTimeLength10ToZero(time1) == getTimeLength10ToZero(time2)
            }
        }
    }

    /**
     * 是否同一天同一个小时
     */
    fun timeToTimeEqualHour(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        // Second stamps are scaled to milliseconds first, so a mix of second and millisecond
        // inputs can still match.
        calendar1.timeInMillis = getTimeLengthThirteen(time1)
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = getTimeLengthThirteen(time2)
        val hourOne = calendar1.get(Calendar.HOUR_OF_DAY)
        val dayOne = calendar1.get(Calendar.DATE)
        val hourTwo = calendar2.get(Calendar.HOUR_OF_DAY)
        val dayTwo = calendar2.get(Calendar.DATE)
        // Hour, day of month, month and year are all compared.
        return hourOne == hourTwo && dayOne == dayTwo &&
            calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
            calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
    }

    /**
     * 是否同一月
     */
    fun timeToTimeEqualMonth(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = getTimeLengthThirteen(time1)
        val calendar2 = Calendar.getInstance()
        // MONTH is zero-based in Calendar, but both sides use it, so the comparison holds.
        calendar2.timeInMillis = getTimeLengthThirteen(time2)
        // Both the month and the year fields are compared.
        return calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
            calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
    }

    /**
     * 是否同一年
     */
    fun timeToTimeEqualYear(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = getTimeLengthThirteen(time1)
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = getTimeLengthThirteen(time2)
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
    }

    /**
     * 秒转HH:mm:ss
     */
    fun formatSecondToHHSSMM(time: Long): String {
        // Zero or negative durations give the fixed zero string.
        if (time <= 0) return "00:00:00"
        val miao = (time % 60).toInt()
        val fen = (time / 60).toInt()
        // Under an hour, e.g. 125 s: fen 2, miao 5, giving "00:02:05".
        if (fen < 60) {
            return "00:${unitFormat(fen)}:${unitFormat(miao)}"
        }
        val shi = fen / 60
        // 100 hours or more is clamped; e.g. 3725 s gives shi 1, fen2 2, miao2 3725-3600-120=5, so
        // "01:02:05".
        if (shi > 99) return "99:59:59"
        val fen2 = fen % 60
        val miao2 = time.toInt() - shi * 60 * 60 - fen2 * 60
        return "${unitFormat(shi)}:${unitFormat(fen2)}:${unitFormat(miao2)}"
    }

    /**
     * 获取当前的时区单位 单位“小时”,如北京就是8
     */
    fun getCurrentTimeZone(): Float {
        // Divides the millisecond offset by 3,600,000, e.g. 28,800,000 gives 8.0; half-hour zones
        // give fractions such as 5.5.
        return getTzSec().toFloat() / (60 * 60 * 1000)
    }

    /**
     * 计算时区偏移,单位毫秒
     */
    private fun getTzSec(): Int {
        val whatdate = Date()
        val calendar = Calendar.getInstance()
        var tzone = calendar[Calendar.ZONE_OFFSET] / (60 * 60 * 1000)
        val dstone = calendar[Calendar.DST_OFFSET] / (60 * 60 * 1000)
        tzone = -(tzone + dstone)
        calendar.add(Calendar.MILLISECOND, tzone)
        calendar.add(Calendar.HOUR, tzone)
        // Only this value is returned; getOffset for the present instant includes any
        // daylight-saving offset.
        return TimeZone.getDefault().getOffset(whatdate.time)
    }

    /**
     * Reads time as milliseconds with no digit-count check and returns the weekday name from the
     * app's string resources.
     */
    fun getWeek(time: Long): String? {
        val getcalendar = GregorianCalendar()
        getcalendar.time = Date(time)
        val dayOfWeek = getcalendar[Calendar.DAY_OF_WEEK]
        return when (dayOfWeek) {
            Calendar.SUNDAY -> BasicCls.getApplication().getString(R.string.sunday)
            Calendar.MONDAY -> BasicCls.getApplication().getString(R.string.monday)
            Calendar.TUESDAY -> BasicCls.getApplication().getString(R.string.tuesday)
            Calendar.WEDNESDAY -> BasicCls.getApplication().getString(R.string.wednesday)
            Calendar.THURSDAY -> BasicCls.getApplication().getString(R.string.thursday)
            Calendar.FRIDAY -> BasicCls.getApplication().getString(R.string.friday)
            Calendar.SATURDAY -> BasicCls.getApplication().getString(R.string.saturday)
            else -> ""
        }
    }

    /**
     * Inputs are seconds; when start is after end the gap is either shown negated with a "-"
     * prefix or replaced by "00:00".
     */
    fun timeComparisonDiffTime(starrTime: Long, endTime: Long, isBackNegative: Boolean): String {
        if (starrTime > endTime) {
            return if (isBackNegative) "-" + formatSecondToSSMM(starrTime - endTime) else "00:00"
        }
        return formatSecondToSSMM(endTime - starrTime)
    }

    /**
     * 秒转时长差
     * 外部会传入秒时间戳，也有毫秒的
     */
    fun timeToTimeDiffDay(time1: Long, time2: Long): Long {
        // Both times are floored to local midnight first, so 23:00 one day and 01:00 the next are
        // 1 day apart.
        return (Math.abs(getTimeLength10ToZero(time1) - getTimeLength10ToZero(time2))) / ONE_DAY_TIME
    }

    fun timeToTimeDiffDayExact(time1: Long, time2: Long): Long {
        // Uses raw seconds with integer division, so the same 23:00 to 01:00 pair gives 0.
        return Math.abs(getTimeLength10(time1) - getTimeLength10(time2)) / ONE_DAY_TIME
    }

    /**
     * 月时间对比
     */
    fun currentTimeToTimeDiffMonth(time: Long): Int {
        // calendar1 is the day start of time and calendar2 is now; with a time in November of the
        // previous year and now in February: 1*12 + (1-10) = 3, and future times give negative
        // counts.
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = getTimeLength13(time)
        val calendar2 = Calendar.getInstance()
        return ((calendar2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR)) * ONE_YEAR_MONTHS) + (calendar2.get(
            Calendar.MONTH
        ) - calendar1.get(Calendar.MONTH))
    }

    /**
     * 毫秒级时间戳转0时0分0秒的秒级时间戳，10位和13位都兼容
     */
    fun getTimeLength10ToZero(time: Long): Long {
        // Digit count decides the unit: 1,700,000,000 (10 digits) is treated as seconds,
        // 1,700,000,000,000 as milliseconds.
        val timeStamp =
            if (time.toString().length <= 10) time * TIME_1000 else time
        return getTimeLength13(timeStamp) / TIME_1000
    }

    /**
     * 毫秒级时间戳转23时59分59秒的秒级时间戳，10位和13位都兼容
     */
    fun getTimeLength10ToOver(time: Long): Long {
        val timeStamp =
            if (time.toString().length <= 10) time * TIME_1000 else time
        // Adding one day and flooring gives the next midnight; subtracting one second gives
        // 23:59:59 of the original day, i.e. midnight+86,399.
        return getTimeLength13(timeStamp + ONE_DAY_TIME * TIME_1000) / TIME_1000 - 1
    }

    /**
     * 毫秒级时间戳转0时0分0秒的毫秒时间戳，10位和13位都兼容
     */
    @SuppressLint("SimpleDateFormat")
    fun getTimeLength13(time: Long): Long {
        // 此刻时间时间戳
        val currentTime =
            if (time.toString().length <= 10) time * TIME_1000 else time

        // Formatting to "yyyy-MM-dd" and parsing back in the default zone drops the time of day,
        // leaving local midnight in milliseconds; format(Object) accepts the Long as milliseconds.
        val startFormat = SimpleDateFormat("yyyy-MM-dd")
        val startTime = startFormat.format(currentTime)
        val startDate = startFormat.parse(startTime)
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        return calendar.timeInMillis
    }

    fun getTimeLength10(time: Long): Long {
        val timeStamp =
            if (time.toString().length <= 10) time * TIME_1000 else time
        // Converts to seconds without flooring to the day.
        return timeStamp / TIME_1000
    }

    fun getTimeLengthThirteen(time: Long): Long {
        val timeStamp =
            if (time.toString().length <= 10) time * TIME_1000 else time
        return timeStamp
    }

    /**
     * Returns the same millisecond value as getTimeLengthThirteen.
     */
    fun getTimeLengthTen(time: Long): Long {
        val timeStamp =
            if (time.toString().length <= 10) time * TIME_1000 else time
        return timeStamp
    }

    /**
     * 获取当前系统时间的13位时间戳
     */
    @SuppressLint("SimpleDateFormat")
    fun getTodayTimeLength13(): Long {
        val startTime = System.currentTimeMillis()
        return getTimeLength13(startTime)
    }

    /**
     * 当天0时0分0秒的毫秒时间戳
     */
    fun getTodayStart(currentTime: Long): Long {
        // Reads currentTime as milliseconds and zeroes the fields down to milliseconds, giving
        // local midnight without a format round trip.
        val calendar = Calendar.getInstance()
        calendar.time = Date(currentTime)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * 当天23时59分59秒的毫秒时间戳
     */
    fun getTodayEnd(currentTime: Long): Long {
        // 86,399,000 ms is 23 h 59 m 59 s, so the result lands on 23:59:59.000.
        return getTodayStart(currentTime) + 86399000L
    }

    /**
     * 10位或13位时间戳转微秒，其它位数原样返回
     */
    fun getTimeToUs(time: Long): Long {
        // Exactly 10 digits is scaled by 1,000,000 and exactly 13 by 1000; any other length,
        // including microsecond values, passes through.
        return when (time.toString().length) {
            10 -> time * TIME_1000 * TIME_1000
            13 -> time * TIME_1000
            else -> time
        }
    }

    /**
     * 时间戳转毫秒并加上时区偏移
     */
    fun timeToTimeZonePlus(time: Long): Long {

        // Uses < 13 rather than <= 10, so 11- and 12-digit values are scaled here too; rawOffset
        // excludes daylight saving, e.g. +28,800,000 for UTC+8.
        val timeStamp =
            if (time.toString().length < 13) {
                time * TIME_1000 + TimeZone.getDefault().rawOffset
            } else {
                time + TimeZone.getDefault().rawOffset
            }
        return timeStamp
    }

    /**
     * 时间戳转毫秒并减去时区偏移
     */
    fun timeToTimeZoneMinus(time: Long): Long {

        // Inverse of timeToTimeZonePlus with the same digit rule and raw offset.
        val timeStamp =
            if (time.toString().length < 13) {
                time * TIME_1000 - TimeZone.getDefault().rawOffset
            } else {
                time - TimeZone.getDefault().rawOffset
            }
        return timeStamp
    }

    fun getCurrentTimeYear(): Int {
        return getTimeYear(System.currentTimeMillis())
    }

    /**
     * getTimeMonth returns 1 to 12.
     */
    fun getCurrentTimeMonth(): Int {
        return getTimeMonth(System.currentTimeMillis())
    }

    /**
     * month is 1 to 12; any other value yields 0.
     */
    fun getMonthOfDay(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> {
                val leapYear: Boolean
                // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
                leapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0
                if (leapYear) 29 else 28
            }
            else -> 0
        }
    }

    /**
     * 日时间转成时间戳
     */
    fun getTimeStamp(year: Int, month: Int, day: Int): Long {
        val calendar = GregorianCalendar()
        // month is 1-based here; the millisecond field keeps its value from construction, and the
        // division below drops it, returning seconds.
        calendar[year, month - 1, day, 0, 0] = 0
        return calendar.time.time / TIME_1000
    }

    fun getTimeToMonthAndLastDay(time: Long): Long {
        val getcalendar = GregorianCalendar()
        getcalendar.time = Date(time)
        val year = getcalendar[Calendar.YEAR]
        val month = getcalendar[Calendar.MONTH]
        // getMonthOfDay expects 1-based months, hence month + 1.
        val day = getMonthOfDay(year, month + 1)
        val dayCalendar = GregorianCalendar()
        dayCalendar[Calendar.YEAR] = year
        dayCalendar[Calendar.MONTH] = month
        dayCalendar[Calendar.DAY_OF_MONTH] = day

        dayCalendar[Calendar.HOUR] = 0
        dayCalendar[Calendar.MINUTE] = 0
        dayCalendar[Calendar.SECOND] = 0
        // Floors the last day to midnight, adds one day and subtracts one second, e.g. a February
        // time in a leap year gives the 29th at 23:59:59.000.
        return getTimeLength13(dayCalendar.time.time) + getDayTime() - TIME_1000
    }

    /**
     * 通过毫秒时间戳获取所在月指定日的时间戳
     * time:毫秒的时间戳
     * day:一号:1
     */
    fun getTimeToMonthAndDay(time: Long, day: Int): Long {
        val getcalendar = GregorianCalendar()
        getcalendar.time = Date(time)
        val year = getcalendar[Calendar.YEAR]
        val month = getcalendar[Calendar.MONTH]
        val dayCalendar = GregorianCalendar()
        dayCalendar[Calendar.YEAR] = year
        dayCalendar[Calendar.MONTH] = month
        // The calendar is lenient by default, so an out-of-range day rolls over, e.g. day 0
        // becomes the last day of the previous month; the result is floored to midnight
        // milliseconds.
        dayCalendar[Calendar.DAY_OF_MONTH] = day

        dayCalendar[Calendar.HOUR] = 0
        dayCalendar[Calendar.MINUTE] = 0
        dayCalendar[Calendar.SECOND] = 0
        dayCalendar.firstDayOfWeek = Calendar.SUNDAY
        return getTimeLength13(dayCalendar.time.time)
    }

    /**
     * Returns one month before now at 00:00:00; the millisecond field is not reset, and the result
     * is never null.
     */
    fun getMinDay(): Calendar? {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar
    }

    /**
     * 同一天校验
     */
    fun calendarIsEqual(calendar1: Calendar?, calendar2: Calendar?): Boolean {
        // Either calendar being null counts as not the same day.
        if (calendar1 == null || calendar2 == null) {
            return false
        }
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] && calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] && calendar1[Calendar.DATE] == calendar2[Calendar.DATE]
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeYYYYMMDDHHMMSS(time: Long): String {
        return getTimeFormat(
            time,
            "yyyy-MM-dd HH:mm:ss"
        )
    }

    fun getTimeHHMM(time: Long): String {
        return getTimeFormat(time, "HH:mm")
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeHHMMSS(time: Long): String {
        return getTimeFormat(time, "HH:mm:ss")
    }

    fun getTimeMMSS(time: Long): String {
        return getTimeFormat(time, "mm:ss")
    }

    /**
     * 秒转MM:SS格式
     */
    fun formatSecondToSSMM(time: Long): String {
        // Minutes are not capped at 59, e.g. 3725 s gives "62:05".
        val fen: Int = (time / 60).toInt()
        val miao: Int = (time % 60).toInt()
        return "${unitFormat(fen)}:${unitFormat(miao)}"
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeYYYYMMDDHHMMSSLong(time: Long): String {
        return getTimeFormat(
            time,
            "yyyy-MM-dd HH:mm:ss SSS"
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeYYYYMMDD(time: Long): String {
        return getTimeFormat(
            time,
            "yyyy-MM-dd"
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeChineseYYYYMMDDHHMMSS(time: Long): String {
        return getTimeFormat(
            time,
            "yyyy年MM月dd日 HH:mm:ss"
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeNormalYYYYMMDDHHMMSS(time: Long): String {
        return getTimeFormat(
            time,
            "yyyy/MM/dd HH:mm:ss"
        )
    }

    fun getTimeYYYY(time: Long): String {
        return getTimeFormat(time, "yyyy")
    }

    fun getTimeMM(time: Long): String {
        return getTimeFormat(time, "yyyy-MM")
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeMMDD(time: Long): String {
        return getTimeFormat(time, "MM-dd")
    }

    fun getTimeDD(time: Long): String {
        return getTimeFormat(time, "dd")
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeChineseYYYYMMDD(time: Long): String {
        return getTimeFormat(time, "yyyy年MM月dd日")
    }

    fun getTimeYear(time: Long): Int {
        val getcalendar = GregorianCalendar()
        getcalendar.time = Date(time)
        return getcalendar.get(Calendar.YEAR)
    }

    fun getTimeMonth(time: Long): Int {
        val getcalendar = GregorianCalendar()
        getcalendar.time = Date(time)
        return getcalendar.get(Calendar.MONTH) + 1
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeFormat(time: Long, format: String): String {
        // Builds a new formatter per call in the default zone and locale after the usual
        // seconds-to-milliseconds check.
        val date =
            if (time.toString().length <= 10) time * TIME_1000 else time
        return SimpleDateFormat(format).format(date)
    }

    /**
     * Takes milliseconds only and returns the 1-based month.
     */
    fun getMonthText(time: Long): Int {
        val getcalendar = GregorianCalendar()
        getcalendar.time = Date(time)
        return getcalendar.get(Calendar.MONTH) + 1
    }

    fun getDayText(time: Long): Int {
        val getcalendar = GregorianCalendar()
        getcalendar.time = Date(time)
        return getcalendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 位数不够，前面补0
     */
    private fun unitFormat(i: Int): String {
        var retStr: String? = null
        // Pads only 0 to 9, e.g. 7 gives "07"; negatives and larger numbers stay unchanged.
        retStr = if (i >= 0 && i < 10) "0$i" else "" + i
        return retStr
    }


    fun getMSimpleDateFormat(): SimpleDateFormat {
        return mSimpleDateFormat
    }


    /**
     * 年月日时分秒
     */
    @SuppressLint("SimpleDateFormat")
    fun getDateTime(currentTime: Long): String? {
        return yyyyMMddFormat.format(currentTime)
    }

    /**
     * Both inputs are always taken as seconds, and only hour of day is compared, so 09:15 on two
     * different days matches.
     */
    fun diffTimeHourEqual(timeOne: Long, timeTwo: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeOne * TIME_1000)
        val hourOne = calendar.get(Calendar.HOUR_OF_DAY)
        calendar.time = Date(timeTwo * TIME_1000)
        val hourTwo = calendar.get(Calendar.HOUR_OF_DAY)
        return hourOne == hourTwo
    }

    fun getHourAndMin(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time * TIME_1000)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // The hour is not zero-padded, e.g. 9 gives "9 : 00".
        return hour.toString() + " : 00"
    }

    @SuppressLint("SimpleDateFormat")
    fun dateFormatUTC(time: Long): String? {
        // Assigns UTC to the shared formatter before each use, so output never depends on the
        // device zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val time = Date(time)
        return format.format(time)
    }

    fun dateFormatUTC(time: Int): String? {
        // Multiplying by 1000L widens to Long before the product, so large Int second values do
        // not overflow.
        return dateFormatUTC(time * 1000L)
    }

    fun getDayTime(): Long {
        return 1000 * 60 * 60 * 24L
    }

    fun oneDaySecond(): Long {
        return 60 * 60 * 24L
    }

    /**
     * e.g. 3 days gives 259,200 seconds.
     */
    fun moreDaySecond(day: Int): Long {
        return oneDaySecond() * day
    }

    /**
     * 获取设备的时区
     */
    fun getDeviceZone(): Int {
        // Milliseconds, without any daylight-saving offset.
        return TimeZone.getDefault().rawOffset
    }

    /**
     * 获取视频的时间戳 pts
     */
    fun getVideoTime(
        framePts: Long,
        currentTime: Long,
        startSpeedTime: Long,
        speed: Int
    ): Long {
        // A pts from 1 ms up to just under two days is taken as relative; 0, negatives and larger
        // values, such as absolute epoch times, are returned unchanged.
        return if (1 <= framePts && framePts < MAX_VIDEO_PTS_TIME) {
            if (speed > 1) {
                // 2倍速或者4倍速
                startSpeedTime + framePts * speed
            } else {
                // 正确时间位置
                val timeEnd = 86400 * 1000L
                // The pts is moved by the raw zone offset and wrapped once into a day, e.g.
                // 72,000,000 + 28,800,000 = 100,800,000, minus 86,400,000 = 14,400,000, which is
                // then added to local midnight of currentTime.
                var correctTime = framePts + TimeZone.getDefault().rawOffset
                if (correctTime >= timeEnd) {
                    correctTime -= timeEnd
                }
                getTimeLength13(currentTime) + correctTime
            }
        } else framePts
    }
}
