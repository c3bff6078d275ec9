/*
 * Plays the shutter click through one lazily loaded MediaActionSound shared by every caller.
 */
package com.landalia.lib_utils.screenshot.screen_shut_sound_utils;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * Plays the camera shutter sound when a snapshot is taken.
 */
public class ScreenshotShutSoundUtils {
    private static volatile ScreenshotShutSoundUtils sInstance;
    private MediaActionSound sound;

    public static ScreenshotShutSoundUtils getInstance() {
        if (sInstance == null) {
            synchronized (ScreenshotShutSoundUtils.class) {
                if (sInstance == null) {
                    sInstance = new ScreenshotShutSoundUtils();
                }
            }
        }
        return sInstance;
    }

    public synchronized void start(Context context) {
        // The sound is loaded once and kept for later clicks; after release, the next start loads
        // it again.
        if (sound == null) {
            sound = new MediaActionSound();
            sound.load(MediaActionSound.SHUTTER_CLICK);
        }
        sound.play(MediaActionSound.SHUTTER_CLICK);
    }

    public synchronized void release() {
        if (sound != null) {
            // A released sound may not be played again, hence the null.
            sound.release();
            sound = null;
        }
    }
}
