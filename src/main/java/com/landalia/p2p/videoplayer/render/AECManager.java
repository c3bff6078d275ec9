/*
 * Process-wide facade that forwards each call unchanged to the TRAE echo-cancellation singleton,
 * so other classes depend only on this wrapper. Both instances exist once the class loads, since
 * the field initialisers run then. AudioRender feeds each played PCM frame through render while
 * isUsingAEC is true.
 */
package com.landalia.p2p.videoplayer.render;

import android.content.Context;

/**
 * 回声消除管理，由TRAE的回声消除实现
 */
public class AECManager {
    private static final AECManager INSTANCE = new AECManager();
    /**
     * Taken once at class initialisation; every method below goes to this object.
     */
    private final com.tencent.txtraevoip.AECManager mAec = com.tencent.txtraevoip.AECManager.getInstance();

    public static AECManager getInstance() {
        return INSTANCE;
    }

    public void setAecSwitch(boolean open, Context context) {
        mAec.setAecSwitch(open, context);
    }

    public boolean hasInitAEC() {
        return mAec.hasInitAEC();
    }

    public int initAEC(int sampleRate, int channels, int sampleSize) {
        return mAec.initAEC(sampleRate, channels, sampleSize);
    }

    public boolean isUsingAEC() {
        return mAec.isUsingAEC();
    }

    public void startAEC() {
        mAec.startAEC();
    }

    public void stopAEC() {
        mAec.stopAEC();
    }

    public void destroyAEC() {
        mAec.destroyAEC();
    }

    public void render(byte[] data) {
        mAec.render(data);
    }

    public void capture(byte[] data) {
        mAec.capture(data);
    }

    public void get20MsCaptureData(byte[] out) {
        mAec.get20MsCaptureData(out);
    }

    public void calculate20msAudioLength(int sampleRate, int channels, int sampleSize) {
        mAec.calculate20msAudioLength(sampleRate, channels, sampleSize);
    }

    public int get20msAudioLength() {
        return mAec.get20msAudioLength();
    }
}
