/*
 * Lets Glide read a ByteBuffer again from its start. The factory wraps each buffer in a rewinder,
 * and each rewindAndGet call moves that buffer's position back to zero before returning the same
 * object.
 */
package buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position is reset and the limit is kept, so a second read covers the same
        // bytes.
        this.buffer.position(0);
        return this.buffer;
    }

    @Override
    public void cleanup() {
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return createRewinder(data);
        }

        public DataRewinder<ByteBuffer> createRewinder(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
