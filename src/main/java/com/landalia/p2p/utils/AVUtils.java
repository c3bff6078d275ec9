/*
 * Turns the audio fields of an AVHeader into numeric parameters for audio handling. Each method
 * reads one key with a default and falls back to a fixed value when the header is null or the key
 * holds an unmatched value.
 */
package com.landalia.p2p.utils;

import com.landalia.p2p.videoplayer.codec.AVHeader;

public final class AVUtils {

    public static int getChannelCounts(AVHeader header) {
        if (header == null) {
            return 1;
        }
        int audioMode = header.getInteger("audio-mode", 0);
        if (audioMode == 0) {
            return 1;
        }
        // Only audio-mode 1 yields 2 channels; 0, a missing key or any other value yields 1.
        return audioMode == 1 ? 2 : 1;
    }

    public static int getChannelLayout(AVHeader header) {
        if (header == null) {
            return 16;
        }
        int audioMode = header.getInteger("audio-mode", 0);
        if (audioMode == 0) {
            return 16;
        }
        // Follows the same split as getChannelCounts: mode 1 gives 12 and everything else gives
        // 16.
        return audioMode == 1 ? 12 : 16;
    }

    public static int getSampleFormat(AVHeader header) {
        // A missing key defaults to 1, so only an explicit bit width of 0 selects 3. getSampleSize
        // uses the same test.
        return (header == null || header.getInteger("audio-bit-width", 1) != 0) ? 2 : 3;
    }

    public static int getSampleRate(AVHeader header) {
        if (header == null) {
            return 8000;
        }
        // Rates in this list pass through unchanged, and any other value, such as 88200, falls
        // back to 8000.
        switch (header.getInteger("audio-sample-rate", 8000)) {
            case 16000:
                return 16000;
            case 96000:
                return 96000;
            case 11025:
                return 11025;
            case 12000:
                return 12000;
            case 22050:
                return 22050;
            case 24000:
                return 24000;
            case 32000:
                return 32000;
            case 44100:
                return 44100;
            case 48000:
                return 48000;
            case 64000:
                return 64000;
            default:
                return 8000;
        }
    }

    public static int getSampleRateFromP2P(AVHeader header) {
        // Treats the key as an index from 0 to 7 rather than a rate, so 6 gives 44100. The header
        // is read without a null check, and a missing key defaults to 8000, which lands in the
        // default branch.
        switch (header.getInteger("audio-sample-rate", 8000)) {
            case 0:
                return 8000;
            case 1:
                return 11025;
            case 2:
                return 16000;
            case 3:
                return 22050;
            case 4:
                return 24000;
            case 5:
                return 32000;
            case 6:
                return 44100;
            case 7:
                return 48000;
            default:
                return 8000;
        }
    }

    public static int getSampleSize(AVHeader header) {
        return (header == null || header.getInteger("audio-bit-width", 1) != 0) ? 2 : 1;
    }
}
