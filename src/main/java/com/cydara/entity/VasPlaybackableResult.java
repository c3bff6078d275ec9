package com.cydara.entity;

/**
 * One day of the device's cloud recording list: the day (epoch millis) and whether it holds video
 * that can be played back.
 */
public class VasPlaybackableResult extends HttpResult {
    public long dateTime;
    public boolean playable;

    public long getDateTime() {
        return dateTime;
    }

    public boolean isPlayable() {
        return playable;
    }
}
