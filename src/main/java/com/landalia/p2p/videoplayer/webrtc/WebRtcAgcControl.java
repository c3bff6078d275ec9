/*
 * Wraps a native automatic gain control instance in a Java object. The constructor creates the
 * native instance, initAgcControl and setAgcControlConfig configure it, agcAudioData runs 16-bit
 * little-endian PCM through it in fixed-size chunks, and freeAgcControl releases it. Every public
 * method returns early, either with the input unchanged or with -1, when the SDK reports the ABI
 * unsupported or the handle is zero. The static isOpenAgc flag gates init and config, and the
 * static audioGainDB is shared by all instances. initAgcControl sets the chunk length and sample
 * rate that agcAudioData relies on.
 */
package com.landalia.p2p.videoplayer.webrtc;

import com.landalia.p2p.GwVideoSdk;
import com.landalia.p2p.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WebRtcAgcControl {

    private static final String TAG = "WebRtcAgcControl";

    /**
     * Address of the native instance. Zero means it was never created or has been freed, and every
     * public method checks for that.
     */
    private long nativeAgcInstance;
    private int m10msAudioPcmLength;
    private int audioSample;
    public static int audioGainDB;
    public static boolean isOpenAgc = false;

    public WebRtcAgcControl() {
        nativeAgcInstance = nativeAgcCreate();
        LogUtils.i(TAG, "WebRtcAgcControl create native instance addr:" + nativeAgcInstance + "; audioGainDB:" + audioGainDB);
    }

    public byte[] agcAudioData(byte[] inputData) {
        if (inputData == null || inputData.length <= 0) {
            LogUtils.e(TAG, "agcAudioData failure:input data or outData is invalid");
            return inputData;
        }

        if (!GwVideoSdk.INSTANCE.isSupportAbi()) {
            LogUtils.e(TAG, "agcAudioData failure:don't support abi");
            return inputData;
        }

        if (nativeAgcInstance == 0) {
            LogUtils.e(TAG, "agcAudioData failure:native obj has not created");
            return inputData;
        }

        // The output has the same length as the input. The short arrays hold half the chunk's byte
        // count, because each sample takes two bytes.
        byte[] outData = new byte[inputData.length];
        byte[] buffer = new byte[m10msAudioPcmLength];
        short[] shBuffer = new short[m10msAudioPcmLength / 2];
        short[] outShBuffer = new short[m10msAudioPcmLength / 2];
        // Process the PCM data in 10 ms frames
        for (int i = 0; i < inputData.length; i += m10msAudioPcmLength) {
            // The last chunk may be shorter than a full chunk. Its tail is zero-padded so bytes
            // left over from the previous chunk are not fed to the native processor.
            int len = Math.min(buffer.length, inputData.length - i);
            System.arraycopy(inputData, i, buffer, 0, len);
            Arrays.fill(buffer, len, buffer.length, (byte) 0);
            ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer().get(shBuffer);

            // Sample count passed per call. It is 80 when the stored rate is 8000 and 160 for any
            // other rate.
            int sample = 160;
            if (8000 == audioSample) {
                sample = 80;
            }

            // The processed samples land in outShBuffer. The native return code is not checked.
            nativeAgcProcess(nativeAgcInstance, shBuffer, 1, sample, outShBuffer, 0, 0, 0, false);

            // Processed shorts are written back over the chunk buffer in little-endian order. Only
            // len bytes are then copied out, so any zero padding never reaches outData.
            ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    .put(outShBuffer);
            System.arraycopy(buffer, 0, outData, i, len);
        }
        return outData;
    }

    public void freeAgcControl() {
        if (!GwVideoSdk.INSTANCE.isSupportAbi()) {
            LogUtils.e(TAG, "freeAgcControl failure:don't support abi");
            return;
        }

        if (nativeAgcInstance == 0) {
            LogUtils.e(TAG, "freeAgcControl failure:native obj has not created");
            return;
        }

        nativeAgcFree(nativeAgcInstance);
        // Clearing the handle makes a second free call, or any later processing, hit the
        // zero-handle check instead of the native code.
        nativeAgcInstance = 0;
    }

    public int initAgcControl(int audioSample, int channels, int simpleBits) {
        if (!GwVideoSdk.INSTANCE.isSupportAbi()) {
            LogUtils.e(TAG, "initAgcControl failure:don't support abi");
            return -1;
        }

        if (!isOpenAgc) {
            LogUtils.i(TAG, "initAgcControl failure:is not open agc");
            return -1;
        }

        if (nativeAgcInstance == 0) {
            LogUtils.e(TAG, "initAgcControl failure:native obj has not created");
            return -1;
        }

        // Stored so agcAudioData can choose its per-chunk sample count.
        this.audioSample = audioSample;

        int min = 0;
        int max = 255;
        int mAgcMode = 3;
        // Product of rate, channels and bits, times 10 and divided by 1000. For example, 8000 Hz,
        // one channel and 16 bits give 8000*1*16*10/1000 = 1280.
        m10msAudioPcmLength = (audioSample * channels * simpleBits * 10 / 1000);
        LogUtils.i(TAG, "initAgcControl m10msAudioPcmLength:" + m10msAudioPcmLength);
        return nativeAgcInit(nativeAgcInstance, min, max, mAgcMode, audioSample);
    }

    public int setAgcControlConfig(boolean limiterEnable) {
        if(!GwVideoSdk.INSTANCE.isSupportAbi()) {
            LogUtils.e(TAG, "setAgcControlConfig failure:don't support abi");
            return -1;
        }

        if (!isOpenAgc) {
            LogUtils.i(TAG, "initAgcControl failure:is not open agc");
            return -1;
        }

        if(nativeAgcInstance == 0) {
            LogUtils.e(TAG, "setAgcControlConfig failure:native obj has not created");
            return -1;
        }

        int targetLevelDbfs = 0;
        // Reads the static gain at call time, so later changes to audioGainDB only take effect on
        // the next call. Both values are narrowed to short for the native call.
        int gainDb = audioGainDB;
        return nativeAgcSetConfig(nativeAgcInstance, (short) targetLevelDbfs,
                (short) gainDb, limiterEnable);
    }

    private native long nativeAgcCreate();

    private native int nativeAgcFree(long addr);

    private native int nativeAgcInit(long addr, int minLevel, int maxLevel, int agcMode, int sampleRate);

    private native int nativeAgcAddMic(long addr, short[] shBuffer, int sampleRate, int sampleCount);

    private native int nativeAgcVirtualMic(long addr, short[] shBuffer, int sampleRate, int sampleCount, int micLevelIn, int micLevelOut);

    private native int nativeAgcAddFarend(long addr, short[] shBuffer, int sampleCount);

    private native int nativeAgcProcess(long addr, short[] shBuffer, int sampleRate, int sampleCount, short[] outPut, int micLevelIn, int micLevelOut,
                                int inMicLevel, boolean echo);

    private native int nativeAgcSetConfig(long addr, short targetLevelDbfs, short gainDb, boolean limiterEnable);
}
