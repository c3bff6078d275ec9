/*
 * Static helpers for comparing three-part version strings, formatting epoch milliseconds as UTC
 * text, JSON serialization with one shared Gson, snapping the default zone offset to fixed hour
 * values, month lengths, two-digit padding, kilobyte conversion, and turning a UUID into a decimal
 * id. uuid2Did decodes through hexString2Long, which maps each character through char2Int; the
 * lazily created Gson is the only state.
 */
package com.iot.saaslibs.message.utils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 工具类
 *
 */
public class IoTUtils {
    /**
     * Returns true only when newVersion is strictly greater, comparing major, then minor, then
     * patch as integers; e.g. "1.2.3" vs "1.2.4" gives true, "1.3.0" vs "1.2.9" false, equal
     * versions false. Where majors or minors differ, <= acts as < since equality was ruled out. A
     * non-numeric part throws NumberFormatException.
     */
    public static boolean compareVersion(String oldVersion, String newVersion) {
        String[] oldV = oldVersion.split("\\.");
        String[] newV = newVersion.split("\\.");
        if (oldV.length == 3 && newV.length == 3) {
            return (Integer.parseInt(oldV[0].trim()) == Integer.parseInt(newV[0].trim())) ?
                    (Integer.parseInt(oldV[1].trim()) == Integer.parseInt(newV[1].trim())) ?
                            Integer.parseInt(oldV[2].trim()) < Integer.parseInt(newV[2].trim()) :
                            Integer.parseInt(oldV[1].trim()) <= Integer.parseInt(newV[1].trim()) :
                    Integer.parseInt(oldV[0].trim()) <= Integer.parseInt(newV[0].trim());
        } else {
            // Anything without exactly three dot-separated parts, such as "1.2", counts as not
            // newer.
            return false;
        }
    }

    /**
     * format time as UTC
     */
    public static String dateFormatUTC(long date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // the pattern drops the year.
        DateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(date));
    }

    /**
     * serialize object to JSON
     */
    private static Gson gson;
    public static String entity2Json(Object o) {
        // Created on the first call and reused afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        // Null is rejected instead of being serialized, which Gson would render as the text null.
        if (o == null) {
            throw new NullPointerException("Please init obj first");
        }
        return gson.toJson(o);
    }

    public static double getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Raw offset in hours, excluding daylight saving; e.g. 19800000 ms gives 5.5.
        double ret = tz.getRawOffset() / 1000.0 / 3600;
        // Each branch rounds up to the next listed value, so +5.75 becomes 6 and -9.5 becomes -9;
        // anything at or below -11 becomes -11, and offsets above 12 pass through unchanged.
        if (ret <= -11) {
            ret = -11;
        } else if (ret > -11 && ret <= -10) {
            ret = -10;
        } else if (ret > -10 && ret <= -9) {
            ret = -9;
        } else if (ret > -9 && ret <= -8) {
            ret = -8;
        } else if (ret > -8 && ret <= -7) {
            ret = -7;
        } else if (ret > -7 && ret <= -6) {
            ret = -6;
        } else if (ret > -6 && ret <= -5) {
            ret = -5;
        } else if (ret > -5 && ret <= -4) {
            ret = -4;
        } else if (ret > -4 && ret <= -3.5) {
            ret = -3.5;
        } else if (ret > -3.5 && ret <= -3) {
            ret = -3;
        } else if (ret > -3 && ret <= -2) {
            ret = -2;
        } else if (ret > -2 && ret <= -1) {
            ret = -1;
        } else if (ret > -1 && ret <= 0) {
            ret = 0;
        } else if (ret > 0 && ret <= 1) {
            ret = 1;
        } else if (ret > 1 && ret <= 2) {
            ret = 2;
        } else if (ret > 2 && ret <= 3) {
            ret = 3;
        } else if (ret > 3 && ret <= 3.5) {
            ret = 3.5;
        } else if (ret > 3.5 && ret <= 4) {
            ret = 4;
        } else if (ret > 4 && ret <= 4.5) {
            ret = 4.5;
        } else if (ret > 4.5 && ret <= 5) {
            ret = 5;
        } else if (ret > 5 && ret <= 5.5) {
            ret = 5.5;
        } else if (ret > 5.5 && ret <= 6) {
            ret = 6;
        } else if (ret > 6 && ret <= 6.5) {
            ret = 6.5;
        } else if (ret > 6.5 && ret <= 7) {
            ret = 7;
        } else if (ret > 7 && ret <= 8) {
            ret = 8;
        } else if (ret > 8 && ret <= 9) {
            ret = 9;
        } else if (ret > 9 && ret <= 9.5) {
            ret = 9.5;
        } else if (ret > 9.5 && ret <= 10) {
            ret = 10;
        } else if (ret > 10 && ret <= 11) {
            ret = 11;
        } else if (ret > 11 && ret <= 12) {
            ret = 12;
        }
        return ret;
    }

    public static int getMaxDayOfMonth(int year, int month) {
        // Month is 1-based and converted to Calendar's 0-based field; rolling back one day from
        // the 1st wraps to the month's last day without changing month, so month 2 of a leap year
        // gives 29.
        Calendar cal = Calendar.getInstance();

        // 设置年份
        cal.set(Calendar.YEAR, year);
        // 设置月份
        cal.set(Calendar.MONTH, month - 1);
        // 设置日历中月份的第1天
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // 回滚到当月最后一天
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String getTime(int num) {
        // Pads 0–9 to two digits, e.g. 7 becomes "07".
        if (num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }

    /**
     * Reads hex digit pairs as bytes in little-endian order, so "0102" gives 0x0201 = 513. Length
     * must be even or charAt(i + 1) throws; 16 characters fill all eight bytes, and a top byte of
     * 0x80 or more makes the result negative.
     */
    public static long hexString2Long(String inHex) {
        int hexLen = inHex.length();
        long result = 0;
        for (int i = 0; i < hexLen; i = i + 2) {
            int tmp = (char2Int(inHex.charAt(i)) << 4) | char2Int(inHex.charAt(i + 1));
            // Casting to long before shifting lets bytes reach bit 56.
            result |= (long) tmp << (8 * (i / 2));
        }
        return result;
    }

    /**
     * A hex digit of either case maps to its value. Any other character maps to 0.
     */
    public static int char2Int(char c) {
        if (c >= '0' && c <= '9') {
            return (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        } else if (c >= 'A' && c <= 'F') {
            return (c - 'A') + 10;
        }
        return 0;
    }

    public static boolean getBit(int value, int bitIndex) {
        // Bit 0 is the least significant; value 5 with index 2 gives true.
        return (value & (1 << bitIndex)) != 0;
    }

    public static String uuid2Did(String uuid) {
        if (uuid == null) return null;
        // Only the first 16 hex characters after removing hyphens are decoded, so a 32-digit UUID
        // loses its second half.
        String replace = uuid.replace("-", "");
        if (replace.length() < 16) {
            return null;
        }
        replace = replace.substring(0, 16);
        return String.valueOf(hexString2Long(replace));
    }

    public static int kb2MbInt(int kb) {
        // Truncates: 1536 gives 1, below 1024 gives 0.
        return kb / 1024;
    }

    public static double kb2MbDouble(int kb) {
        BigDecimal bigKb = new BigDecimal(kb);
        BigDecimal bigMb = new BigDecimal(1024);
        // Half-up to two decimals: 1000 gives 0.98.
        return bigKb.divide(bigMb, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
