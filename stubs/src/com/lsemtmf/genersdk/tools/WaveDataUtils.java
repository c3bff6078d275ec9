/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package com.lsemtmf.genersdk.tools;

import java.io.ByteArrayOutputStream;

public class WaveDataUtils {
    /**
     * Concatenates the arrays in order; null arrays are skipped.
     */
    public static byte[] combine(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                out.write(array, 0, array.length);
            }
        }
        return out.toByteArray();
    }
}
