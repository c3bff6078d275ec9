/*
 * Plays one sound at a time: each play stops and releases the previous player first, so a message
 * tone cuts off a ringing call and the other way round. Vibration is separate and runs until
 * stopVibrate. All methods are synchronized on the one instance.
 */
package com.landalia.lib_utils.music_manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.landalia.base_appenv.AppEnv;
import com.raltara.loglibs.RaltaraLogUtils;

/**
 * One player for the ring of an incoming call (looped, with vibration) and for message tones.
 */
public class MusicManger {
    private static final String TAG = "MusicManger";
    private static final long[] VIBRATE_PATTERN = {800, 500, 800, 500};
    /**
     * Volatile so the double-checked getInstance never hands out a half-built object.
     */
    private static volatile MusicManger sInstance;

    private MediaPlayer player;
    private Vibrator vibrator;

    public static MusicManger getInstance() {
        if (sInstance == null) {
            synchronized (MusicManger.class) {
                if (sInstance == null) {
                    sInstance = new MusicManger();
                }
            }
        }
        return sInstance;
    }

    /** Plays a message tone from the app's raw resources once. */
    public synchronized void playMsgMusic(Context context, int rawResId) {
        stop();
        // create returns null when the resource cannot be played, and then nothing is played.
        player = MediaPlayer.create(context, rawResId);
        if (player != null) {
            // The player releases itself once the tone ends.
            player.setOnCompletionListener(mp -> stop());
            player.start();
        }
    }

    /** Loops the ring of an incoming call from a sound file until {@link #stop()}. */
    public synchronized void playCommingMusic(String path) {
        stop();
        try {
            player = new MediaPlayer();
            // Ringtone usage plays through the ringer stream and its volume.
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            player.setDataSource(path);
            player.setLooping(true);
            // Prepared on the calling thread before start; a bad path throws here, and the catch
            // releases the half-set player.
            player.prepare();
            player.start();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "playCommingMusic error:" + e.getMessage());
            stop();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    /** Vibrates in a repeating pattern until {@link #stopVibrate()}. */
    public synchronized void Vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) AppEnv.APP.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index 0 loops the whole pattern until cancel; the timings alternate off and
            // on, starting with a pause.
            vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, 0));
        } else {
            vibrator.vibrate(VIBRATE_PATTERN, 0);
        }
    }

    public synchronized void stopVibrate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
