/*
 * One shared instance holds the flags: initAEC returns 0 only if setAecSwitch(true) came first,
 * startAEC takes effect only after that, and the 20 ms length is rate × channels × size / 50
 * (16000 × 1 × 2 / 50 = 640).
 */
package com.tencent.txtraevoip;

import android.content.Context;

/**
 * Stand-in for the TRAE echo canceller (com.tencent.txtraevoip.AECManager), which is not served.
 * It keeps the switch and init state the callers read and passes captured audio through unchanged.
 */
public class AECManager {
    private static final AECManager INSTANCE = new AECManager();

    private boolean aecSwitch;
    private boolean initialized;
    private boolean using;
    private int audioLength20ms;
    private byte[] lastCapture;

    public static AECManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setAecSwitch(boolean open, Context context) {
        aecSwitch = open;
    }

    public synchronized boolean hasInitAEC() {
        return initialized;
    }

    public synchronized int initAEC(int sampleRate, int channels, int sampleSize) {
        calculate20msAudioLength(sampleRate, channels, sampleSize);
        initialized = aecSwitch;
        return initialized ? 0 : -1;
    }

    public synchronized boolean isUsingAEC() {
        return using;
    }

    public synchronized void startAEC() {
        using = initialized;
    }

    public synchronized void stopAEC() {
        using = false;
    }

    public synchronized void destroyAEC() {
        using = false;
        initialized = false;
        lastCapture = null;
    }

    public void destroyAECByForcibly() {
        destroyAEC();
    }

    public void flushRenderCache() {
    }

    public void render(byte[] data) {
    }

    public synchronized void capture(byte[] data) {
        lastCapture = data == null ? null : data.clone();
    }

    public synchronized void get20MsCaptureData(byte[] out) {
        if (lastCapture != null && out != null) {
            System.arraycopy(lastCapture, 0, out, 0, Math.min(out.length, lastCapture.length));
        }
    }

    public synchronized void calculate20msAudioLength(int sampleRate, int channels, int sampleSize) {
        audioLength20ms = sampleRate * channels * sampleSize / 50;
    }

    public synchronized int get20msAudioLength() {
        return audioLength20ms;
    }
}
