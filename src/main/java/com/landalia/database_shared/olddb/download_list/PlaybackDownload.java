/*
 * Holds one playback download record: the device, user, URL, file name, progress, state code and
 * byte counts that PlaybackDownloadDB copies to and from a row of the download_list table. The
 * path list is kept only as a JSON string. getPathList and setPathList convert it through Gson on
 * every call, and the JSON field is what gets stored. State codes come from the nested State
 * constants, and compareTo orders records by their database id.
 */
package com.landalia.database_shared.olddb.download_list;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaybackDownload implements Serializable, Comparable<PlaybackDownload> {


    /**
     * Row id assigned by the table's AUTOINCREMENT column. A newly built record keeps 0 until it
     * is read back, because insert does not write the new id into the bean.
     */
    private int id;
    private String deviceId;
    private String activeUser;
    private String downloadTime;
    private String url;
    private String fileName;
    private String netSpeed;
    private long total;
    private int progress;
    /**
     * One of the State codes. It is stored as-is in the state column, and PlaybackDownloadDB
     * filters and orders on it.
     */
    private int state;
    private long itemFileSize;
    /**
     * Starts as an empty string, which getPathList turns into an empty list because Gson parses
     * empty input to null.
     */
    private String pathListJson = "";
    /**
     * Defaults to 0. Together with activeUser and url it selects the rows that update and delete
     * act on.
     */
    private int camId = 0;


    public void setItemFileSize(long itemFileSize) {
        this.itemFileSize = itemFileSize;
    }

    public long getItemFileSize() {
        return itemFileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getNetSpeed() {
        return netSpeed;
    }

    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setPathListJson(String pathListJson) {
        this.pathListJson = pathListJson;
    }

    public String getPathListJson() {
        return pathListJson;
    }




    /**
     * Parses pathListJson on each call and returns a fresh ArrayList, so editing the result does
     * not change the stored JSON. A null or empty string, the text null, and an empty array all
     * give an empty list. For example, ["a","b"] gives a list of a and b. Malformed JSON makes
     * Gson throw JsonSyntaxException.
     */
    @NonNull
    public List<String> getPathList() {
        final Gson gson = new Gson();
        final Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = gson.fromJson(pathListJson, type);
        List<String> results = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return results;
        }
        results.addAll(list);
        return results;
    }

    /**
     * Serializes the list with Gson and replaces pathListJson. A null list becomes the text null,
     * which getPathList reads back as an empty list, and an empty list becomes [].
     */
    public void setPathList(List<String> pathList) {
        String json = new Gson().toJson(pathList);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        pathListJson = json;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setCamId(int camId) {
        this.camId = camId;
    }

    public int getCamId() {
        return camId;
    }

    @Override
    public String toString() {
        // pathListJson and camId are left out of this text.
        return "PlaybackDownload{" +
                "id=" + id +
                ", deviceId='" + deviceId + '\'' +
                ", activeUser='" + activeUser + '\'' +
                ", downloadTime='" + downloadTime + '\'' +
                ", itemFileSize=" + itemFileSize +
                ", total=" + total +
                ", progress=" + progress +
                ", state=" + state +
                ", url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                ", netSpeed='" + netSpeed + '\'' +
                '}';
    }

    /**
     * Integer codes 0 to 5 for the state field; PlaybackDownloadDB binds and sorts by these
     * numbers. The class is non-static, but its constants are compile-time constants, so they are
     * read as PlaybackDownload.State.STATE_DOWNLOADING without an instance.
     */
    public class State {
        //下载中
        public static final int STATE_DOWNLOADING = 0;
        //下载成功
        public static final int STATE_DOWNLOADED = 1;
        //下载失败
        public static final int STATE_DOWNLOAD_FAILED = 2;
        //下载暂停
        public static final int STATE_DOWNLOAD_PAUSE = 3;
        //排队中
        public static final int STATE_DOWNLOAD_LINE_UP = 4;
        //重连下载的时候，获取不到视频的下载url
        public static final int STATE_DOWNLOAD_URL_INVALID = 5;

    }

    /**
     * A higher id sorts first, so autoincrement ids put the newest rows at the front. Equal ids
     * return 0.
     */
    @Override
    public int compareTo(@NonNull PlaybackDownload playbackDownload) {
            if (id > playbackDownload.getId()) {
                return -1;
            }
        // Reached only when id is not greater. For ids 3 and 7 this returns 1, which places 3
        // after 7.
        return id == playbackDownload.getId() ? 0 : 1;
    }
}
