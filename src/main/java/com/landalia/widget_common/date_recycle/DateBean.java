/*
 * Holds one day for the date strip: display strings, a timestamp, colours and flags.
 * DateScrollView sets select and isToday by matching time to the same calendar day, and
 * DateSelectAdapter reads the text, colours, select and signHaveData to draw each item. toString
 * lists the fields together with time formatted as yyyy-MM-dd, for logging.
 */
package com.landalia.widget_common.date_recycle;

import androidx.annotation.DrawableRes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateBean {
    public String week;
    public String date;
    /**
     * Epoch milliseconds. DateScrollView compares days by formatting this value as yyyy-MM-dd, so
     * any time within the day matches.
     */
    public long time;

    @DrawableRes
    public int selectRes;

    /**
     * DateScrollView keeps at most one bean per matching day selected; DateSelectAdapter gives a
     * selected item the highlighted background and dateSelectColor.
     */
    public boolean select;
    /**
     * In DateSelectAdapter, 0 means unset: the text colour is left as it was rather than set to 0.
     */
    public int dateNormalColor;
    public int dateSelectColor;
    public int weekNormalColor;
    public int weekSelectColor;
    /**
     * DateSelectAdapter passes this to setGone for view_sign.
     */
    public boolean signHaveData;

    public boolean signOpenCloud;
    /**
     * Set by DateScrollView whenever the bean's day equals the current day, whether or not it is
     * selected.
     */
    public boolean isToday;


    @Override
    public String toString() {
        return "DateBean{" +
                "week='" + week + '\'' +
                ", date='" + date + '\'' +
                ", time=" + time +
                ", selectRes=" + selectRes +
                ", select=" + select +
                ", dateNormalColor=" + dateNormalColor +
                ", dateSelectColor=" + dateSelectColor +
                ", weekNormalColor=" + weekNormalColor +
                ", weekSelectColor=" + weekSelectColor +
                ", signHaveData=" + signHaveData +
                ", signOpenCloud=" + signOpenCloud +
                ", dateTime=" + getDateTime(time) +
                '}';
    }

    /**
     * Builds a new formatter on each call, in the default locale and time zone, so the printed day
     * follows the device setting.
     */
    private  String getDateTime(long time) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        return format.format(date);
    }
}
