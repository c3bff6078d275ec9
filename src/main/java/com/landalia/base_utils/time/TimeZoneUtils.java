/*
 * Static helpers shift a Date between two zones and report the default zone's current offset as
 * fractional hours, whole seconds or whole minutes.
 */
package com.landalia.base_utils.time;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtils {
    public static Date changeTimeZone(Date date, TimeZone oldZone, TimeZone newZone) {
        Date dateTmp = null;
        if (date != null) {
            // Uses raw offsets only, so daylight saving is ignored. Moving from UTC+8 to UTC
            // subtracts eight hours.
            int timeOffset = oldZone.getRawOffset() - newZone.getRawOffset();
            dateTmp = new Date(date.getTime() - timeOffset);
        }
        return dateTmp;
    }

    public static Float getCurrentTimeZone() {
        return GwTimeUtils.getTzSec() / (1000f * 60 * 60);
    }

    public static String getOffset() {
        return String.valueOf(getTimeZone().getOffset(System.currentTimeMillis()) / 1000);
    }

    public static String getOffsetMin() {
        return String.valueOf(getTimeZone().getOffset(System.currentTimeMillis()) / (1000 * 60));
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
}
