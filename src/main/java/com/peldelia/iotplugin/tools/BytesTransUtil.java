package com.peldelia.iotplugin.tools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Converts PCM bytes (16-bit little-endian samples, as AudioRecord writes them) to samples.
 */
public class BytesTransUtil {

    private static final BytesTransUtil instance = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return instance;
    }

    /**
     * Two bytes make one sample; a trailing odd byte is dropped.
     */
    public short[] Bytes2Shorts(byte[] buf) {
        short[] shorts = new short[buf.length / 2];
        ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }
}
