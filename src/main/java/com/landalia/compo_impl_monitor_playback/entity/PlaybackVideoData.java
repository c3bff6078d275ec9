/*
 * Describes one recorded playback segment as a start and end in whole seconds plus a numeric type
 * code, and converts to and from millisecond times by dividing or multiplying by 1000. Instances
 * sort by start second and then by type code, can be shallow-cloned, and print both times through
 * the shared date formatter for logging.
 */
package com.landalia.compo_impl_monitor_playback.entity;

import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.lib_json_kit.IJsonEntity;

public class PlaybackVideoData implements Cloneable, Comparable, IJsonEntity {
    private int startClock;// 视频开始时间(单位:s)
    private int endClock;// 视频片段结束时间(单位:s)

    public static final int VIDEO_TYPE_NONE = 0;// 无录像数据
    public static final int VIDEO_TYPE_ALARM_PICTURE = 1;// 只有警报图片
    public static final int VIDEO_TYPE_COMMON = 2;// 普通视频
    public static final int VIDEO_TYPE_ALARM_HUMAN = 3;// 警报视频 人体侦测
    public static final int VIDEO_TYPE_ALARM_CALL = 4;// 警报视频 呼叫门铃
    public static final int VIDEO_TYPE_ALARM_PET = 5;// 警报视频 宠物
    public static final int VIDEO_TYPE_ALARM_CAR = 6;// 警报视频 汽车
    public static final int VIDEO_TYPE_ALARM_FIRE = 7;// 警报视频 烟火
    public static final int VIDEO_TYPE_ALARM_SMOKE = 8;// 警报视频 烟雾
    public static final int VIDEO_TYPE_ALARM_LOOK_BABY = 9;// 警报视频 查看宝贝
    public static final int VIDEO_TYPE_ALARM_PACKAGE = 10; //包裹
    public static final int VIDEO_TYPE_ALARM_NUMBER_PLATE = 11; //车牌
    public static final int VIDEO_TYPE_AOV = 12; // AOV 录像
    public static final int VIDEO_TYPE_ALARM_ANIMAL = 13; // 动物
    public static final int VIDEO_TYPE_ALARM_BIRD = 14; // 鸟
    public static final int VIDEO_TYPE_ALARM_SQUIRREL = 15; // 松鼠
    private int videoType;// 视频类型

    public PlaybackVideoData(int startClock, int endClock, int videoType) {
        this.startClock = startClock;
        this.endClock = endClock;
        this.videoType = videoType;
    }

    /**
     * Integer division truncates, so 1,999 ms becomes 1 s and the sub-second part is lost; a
     * millisecond value whose seconds exceed int range wraps after the cast.
     */
    public PlaybackVideoData(long startMillisClock, long endMillisClock, int videoType) {
        this.startClock = (int) (startMillisClock / 1000);
        this.endClock = (int) (endMillisClock / 1000);
        this.videoType = videoType;
    }

    private String getVideoTypeString(int type) {
        switch (type) {
            case 0:
                return "none";
            case 1:
                return "alarm";
            case 2:
                return "common";

        }
        return "";
    }

    @Override
    public int compareTo(Object o) {
        PlaybackVideoData data = (PlaybackVideoData) o;
        // Equal start seconds fall back to the type code: two segments starting at 100 s with
        // types 2 and 3 give 2 − 3 = −1, so the common segment sorts first. Any argument of
        // another class fails the cast with ClassCastException.
        if (this.startClock - data.startClock == 0) {
            return this.videoType - data.videoType;
        }
        return this.startClock - data.startClock;
    }

    public int getEndClock() {
        return endClock;
    }

    /**
     * Widening to long before multiplying keeps the result exact, since 1,700,000,000 s × 1000
     * would overflow int but fits in long.
     */
    public long getEndMillisClock() {
        return (long) endClock * 1000;
    }

    public int getStartClock() {
        return startClock;
    }

    /**
     * Same long widening as getEndMillisClock, so large second values are not truncated.
     */
    public long getStartMillisClock() {
        return (long) startClock * 1000;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setEndClock(int endClock) {
        this.endClock = endClock;
    }

    /**
     * Same truncating division as the millisecond constructor; 90,500 ms stores 90.
     */
    public void setEndMillisClock(long endClock) {
        this.endClock = (int) (endClock / 1000);
    }

    public void setStartClock(int startClock) {
        this.startClock = startClock;
    }

    public void setStartMillisClock(long startClock) {
        this.startClock = (int) (startClock / 1000);
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }


    @Override
    public String toString() {
        return "startTime:" + GwTimeUtils.getDateTime(getStartMillisClock()) + ",endTime:" + GwTimeUtils.getDateTime(getEndMillisClock()) + ",videoType: " + videoType;
    }

    @Override
    public PlaybackVideoData clone() {
        try {
            return (PlaybackVideoData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e); // should never happen
        }

    }
}
