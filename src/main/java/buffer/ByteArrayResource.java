/*
 * Wraps a non-null byte array as a Glide resource. The reported size is the array length in bytes,
 * get returns that same array, and recycle releases nothing.
 */
package buffer;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }

    @Override
    public byte[] get() {
        return this.bytes;
    }
}
