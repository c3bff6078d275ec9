/*
 * Holds one playable cloud recording with its start, end and URL. Instances order by start time,
 * so a list of spans can be sorted into timeline order.
 */
package com.cydara.entity;

import com.landalia.lib_json_kit.IJsonEntity;

/**
 * One recorded cloud video span, start and end in epoch millis.
 */
public class VasPlayBackListResult implements IJsonEntity, Comparable<VasPlayBackListResult> {
    public long starttime;
    public long endtime;
    public String url;

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    /**
     * Spans sort by start time.
     */
    @Override
    public int compareTo(VasPlayBackListResult other) {
        // Only starttime is compared, so spans that start at the same millisecond compare as equal
        // and a stable sort keeps their input order. Long.compare gives the sign directly, without
        // casting a difference to int.
        return Long.compare(starttime, other.starttime);
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "VasPlayBackListResult{starttime=" + starttime + ", endtime=" + endtime + ", url='" + url + "'}";
    }
}
