/*
 * Pairs a long time value with its PlaybackFile. The constructor sets both, and both stay public
 * and can be changed afterwards.
 */
package com.landalia.t_saas.bean.local;

import com.landalia.iotvideo.player.playback.entity.PlaybackFile;

/**
 * @Description 保存sd卡最后一分钟录像
 */
public class SDCardLastMinPlayBack {

    public long lastMinTime;
    public PlaybackFile playbackNode;

    public SDCardLastMinPlayBack(long lastMinTime, PlaybackFile playbackNode) {
        this.lastMinTime = lastMinTime;
        this.playbackNode = playbackNode;
    }
}
