/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package com.larksmart.talvetec.jni;

public class GetWave {
    /**
     * No waveform can be generated without the SDK.
     */
    public static byte[] WavGen(byte[] data, short dataLength, short ssidLength, short channels) {
        return new byte[0];
    }
}
