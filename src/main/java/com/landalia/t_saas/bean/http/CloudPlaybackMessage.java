/*
 * Reads cloud playback segments whose data is a JSON array of start/end pairs. toString also
 * renders each pair as formatted date-time text through GwTimeUtils.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class CloudPlaybackMessage extends HttpResult {

    @SerializedName("data")
    public List<PlayBack> playBackList;

    @Override
    public String toString() {
        return "CloudPlaybackMessage{" +
                "playBackList=" + playBackList +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class PlayBack implements IJsonEntity{
        @SerializedName("start")
        public long startTime;
        @SerializedName("end")
        public long endTime;

        @Override
        public String toString() {
            return "PlayBack{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ",startTimeStr=" + GwTimeUtils.getDateTime(startTime*1000) +
                    ",endTimeStr=" +GwTimeUtils.getDateTime(endTime*1000)+
                    '}';
        }
    }
}
