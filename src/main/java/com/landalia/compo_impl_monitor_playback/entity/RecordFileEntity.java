/*
 * Parses a recording file name into a type letter, date, clock time, duration and absolute start
 * and end times, all done once in the constructor. After skipping the name's first six characters
 * it reads the letter just before the first dot, the date before the first underscore, the time
 * between the first two underscores and the number in parentheses as seconds. Equality is by file
 * name alone, and sorting puts later start times first.
 */
package com.landalia.compo_impl_monitor_playback.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.time.GwTimeUtils;

import java.io.Serializable;

public class RecordFileEntity implements Serializable,Comparable<RecordFileEntity> {

    String fileName; // self name
    String recordType; // A/M/S/V
    String date; //y-m-d
    String time; //h : m: s
    long duration; // seconds
    /**
     * End clock time, the part of the formatted end time after its first space; stays null when no
     * duration is parsed.
     */
    String eTime;
    /**
     * Epoch milliseconds from the parsed date and time, minus the constructor's offset.
     */
    long startTime; //time
    /**
     * startTime plus the duration converted to milliseconds; stays 0 without a duration.
     */
    long endTime;


    public static final String ALARM_RECODE = "A";
    public static final String MANUAL_RECODE = "M";
    public static final String TIMING_RECODE = "S";
    public static final String VOICE_RECORD = "V";

    public RecordFileEntity(String name) {
        this(name,0L);
    }

    /**
     * offsetTime is subtracted from the parsed start, so the same name with a different offset
     * gives a shifted startTime and endTime.
     */
    public RecordFileEntity(String name,long offsetTime) {
        fileName = name;
        init(offsetTime);
    }

    private void init(long offsetTime){
        // A name shorter than six characters throws StringIndexOutOfBoundsException; exactly six
        // leaves an empty remainder and every field at its default.
        String name = fileName.substring(6,fileName.length());
        if (!TextUtils.isEmpty(name)){
            // record type start
            int index = name.indexOf(".");
            if (index > 0){
                // Only the one character right before the first dot is kept, e.g. a remainder
                // 'abc_A.x' gives 'A'.
                recordType = name.substring(index -1,index);
            }
            // record type end

            //date start
            index = name.indexOf("_");
            if (index > 0){
                date = name.substring(0,index);
            }
            //date end

            //time start
            index += 1;
            int endIndex = name.indexOf("_",index);
            if (endIndex > 0){
                time = name.substring(index,endIndex);
            }
            //time end

            //start time
            startTime = GwTimeUtils.ConvertLongByTime(date + " "+ time) - offsetTime;
            // start time end

            //duration start
            int startIndex = name.indexOf("(");
            endIndex = name.indexOf(")");
            if (startIndex > 0 && endIndex > startIndex){
                try {
                    // The end bound is one before ')', so the character just before the closing
                    // bracket is left out: '(45s)' parses '45'. If parsing throws
                    // NumberFormatException it is swallowed, leaving duration, endTime and eTime
                    // at their defaults.
                    duration = GwNumUtils.INSTANCE.parseLong(name.substring(startIndex+1, endIndex - 1));
                    // Duration is in seconds, so 45 s adds 45,000 ms to startTime.
                    endTime = startTime+duration*1000;
                    String endTimeStr = GwTimeUtils.ConvertTimeByLong(endTime);
                    eTime = endTimeStr.substring(endTimeStr.indexOf(" ") + 1,endTimeStr.length());
                }catch (NumberFormatException ignored){
                }
            }
            // duration end
        }
    }

    public int getHour() {
        // Requires time to have been parsed; hours come from the first colon-separated part,
        // minutes and seconds below from the second and third.
        String[] times = time.split(":");
        if (times != null && times.length > 0) {
            return GwNumUtils.INSTANCE.parseInt(times[0]);
        }
        return 0;
    }

    public int getMinute() {
        String[] times = time.split(":");
        if (times != null && times.length > 1) {
            return GwNumUtils.INSTANCE.parseInt(times[1]);
        }
        return 0;
    }

    public int getSecond() {
        String[] times = time.split(":");
        if (times != null && times.length > 2) {
            return GwNumUtils.INSTANCE.parseInt(times[2]);
        }
        return 0;
    }

    public int getDay() {
        // Reads parts as year, month, day; only exactly three dash-separated parts give a day, any
        // other count gives 0.
        String[] dates = date.split("-");
        if (dates != null && dates.length == 3) {
            return GwNumUtils.INSTANCE.parseInt(dates[2]);
        }
        return 0;
    }

    public int getMonth() {
        String[] dates = date.split("-");
        if (dates != null && dates.length == 3) {
            return GwNumUtils.INSTANCE.parseInt(dates[1]);
        }
        return 0;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal whenever their file names match, whatever the parsed fields hold;
        // a non-RecordFileEntity argument throws ClassCastException.
        RecordFileEntity record = (RecordFileEntity) obj;
        if (getFileName().equals(record.getFileName())){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "RecordFileName{" +
                "fileName='" + fileName + '\'' +
                ", recordType='" + recordType + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", eTime='" + eTime + '\'' +
                ", duration=" + duration +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    @Override
    public int compareTo(@NonNull RecordFileEntity o) {
        // Reversed order: an entity with an earlier startTime returns 1 against a later one, so
        // sorted lists begin with the newest recording.
        if (o.startTime > startTime) {
            return 1;
        }else  if (o.startTime < startTime) {
            return -1;
        }
        return 0;
    }
}
