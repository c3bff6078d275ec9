/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player), which is not served. Called members only.
 */
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
