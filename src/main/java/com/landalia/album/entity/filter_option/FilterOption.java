package com.landalia.album.entity.filter_option;

import com.landalia.image.scale_img.entity.LocalRec;

import java.util.ArrayList;
import java.util.List;

/**
 * What the album shows: the device whose files are listed (empty for every device), the day
 * filter (empty for every day) and the files the browser pages through.
 */
public class FilterOption {
    private String filterDeviceId = "";
    private String filterTime = "";
    private List<LocalRec> filterResults = new ArrayList<>();

    public String getFilterDeviceId() {
        return filterDeviceId;
    }

    public void setFilterDeviceId(String filterDeviceId) {
        this.filterDeviceId = filterDeviceId;
    }

    public String getFilterTime() {
        return filterTime;
    }

    public void setFilterTime(String filterTime) {
        this.filterTime = filterTime;
    }

    public List<LocalRec> getFilterResults() {
        return filterResults;
    }

    public void setFilterResults(List<LocalRec> filterResults) {
        this.filterResults = filterResults;
    }
}
