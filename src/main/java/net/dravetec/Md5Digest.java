/*
 * Computes MD5 incrementally: the instance keeps four chaining words in state, the running bit
 * length in count and a partly filled 64-byte block in buffer between update calls. Calls go
 * reset, then update any number of times, then finish, after which digest holds the 16 result
 * bytes; digestString runs that sequence for one string and returns uppercase hex. update passes
 * each full block to transformBlock, whose 64 steps add their result back into state. Words sit in
 * longs, but only the low 32 bits count; the int casts in the steps and the masks in wordsToBytes
 * drop anything above.
 */
package net.dravetec;

/**
 * A MD5 hash algorithm class.
 *
 */
public class Md5Digest {
    /* Constructor */
    public Md5Digest() {
        // Arrays are allocated once here. reset only clears count and state; stale buffer bytes
        // are overwritten before any transform reads them.
        count = new long[2];
        state = new long[4];
        buffer = new byte[64];
        digest = new byte[16];

        reset();
    }

    /* String conversion functions
     byteToHex - converts a byte to a hex string.
     bytesToWords - converts byte array to word array.
     wordsToBytes - converts word array to byte array.
     */
    public static String byteToHex(byte b) {
        /* Returns hex values for a byte */
        char[] hexDigit = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // The byte is sign-extended when shifted, and each 0x0f mask keeps one nibble, so
        // (byte)0xAB gives "AB" and -1 gives "FF".
        char[] array = {hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f]};
        return new String(array);
    }

    public static long toUnsigned(byte v) {
        if (v < 0) {
            // Masking turns the sign-extended value back into 0..255, e.g. -1 becomes 255.
            return v & 0xFF;
        } else {
            return v;
        }
    }

    /**
     * Packs each 4 bytes little-endian, so bytes 01 02 03 04 become word 0x04030201; in_len must
     * be a multiple of 4 and fit in buf.
     */
    public final void bytesToWords(long[] out, final byte[] buf, int in_len) {
        for (int i = 0, bc = 0; bc < in_len; i++, bc += 4) {
            out[i] = toUnsigned(buf[bc])
                    | (toUnsigned(buf[bc + 1]) << 8)
                    | (toUnsigned(buf[bc + 2]) << 16)
                    | (toUnsigned(buf[bc + 3]) << 24);
        }
    }

    /**
     * Inverse of bytesToWords: writes the low 32 bits of each word as 4 little-endian bytes and
     * ignores any higher bits.
     */
    public final void wordsToBytes(byte[] out, final long[] buf, int out_len) {
        for (int i = 0, bc = 0; bc < out_len; i++, bc += 4) {
            out[bc] = (byte) (buf[i] & 0xFF);
            out[bc + 1] = (byte) ((buf[i] >>> 8) & 0xFF);
            out[bc + 2] = (byte) ((buf[i] >>> 16) & 0xFF);
            out[bc + 3] = (byte) ((buf[i] >>> 24) & 0xFF);
        }
    }

    /**
     * Bitwise choice: takes y's bit where x has a 1 and z's bit where x has a 0.
     */
    public final long selectF(long x, long y, long z) {
        return ((x & y) | ((~x) & z));
    }

    /**
     * The same choice with z as selector: x's bit where z is 1, y's where z is 0.
     */
    public final long selectG(long x, long y, long z) {
        return ((x & z) | (y & (~z)));
    }

    public final long selectH(long x, long y, long z) {
        return ((x ^ y) ^ z);
    }

    public final long selectI(long x, long y, long z) {
        return (y ^ (x | (~z)));
    }

    public final long stepF(long inA, long inB, long inC, long inD, long inX,
                       long s, long ac) {
        inA = inA + selectF(inB, inC, inD) + inX + ac;
        // Casting to int keeps the low 32 bits for the rotate; the shifts passed in run from 4 to
        // 23, so 32 - s stays a valid shift count, and the int result is sign-extended back to
        // long.
        inA = ((int) inA << (int) s) | ((int) inA >>> (int) (32 - s));   // ROTATE_LEFT
        inA = inA + inB;
        return inA;
    }

    public final long stepG(long inA, long inB, long inC, long inD, long inX,
                       long s, long ac) {
        inA = inA + selectG(inB, inC, inD) + inX + ac;
        inA = ((int) inA << (int) s) | ((int) inA >>> (int) (32 - s));   // ROTATE_LEFT
        inA = inA + inB;
        return inA;
    }

    public final long stepH(long inA, long inB, long inC, long inD, long inX,
                       long s, long ac) {
        inA = inA + selectH(inB, inC, inD) + inX + ac;
        inA = ((int) inA << (int) s) | ((int) inA >>> (int) (32 - s));   // ROTATE_LEFT
        inA = inA + inB;
        return inA;
    }

    public final long stepI(long inA, long inB, long inC, long inD, long inX,
                       long s, long ac) {
        inA = inA + selectI(inB, inC, inD) + inX + ac;
        inA = ((int) inA << (int) s) | ((int) inA >>> (int) (32 - s));   // ROTATE_LEFT
        inA = inA + inB;
        return inA;
    }

    /**
     * The four words swap roles at every step, and after 64 steps the results are added into
     * state, so each block's output seeds the next.
     */
    public final void transformBlock(byte[] block) {
        long a = state[0];        // 'a' element
        long b = state[1];        // 'b' element
        long c = state[2];        // 'c' element
        long d = state[3];        // 'd' element
        long[] x = new long[16];    // message words
        // The block must hold at least 64 bytes, which become the 16 little-endian words x[0..15].
        bytesToWords(x, block, 64);

        /* Perform the 16 steps of each of the 4 rounds. */
        a = stepF(a, b, c, d, x[0], 7L, 0xd76aa478L);
        d = stepF(d, a, b, c, x[1], 12L, 0xe8c7b756L);
        c = stepF(c, d, a, b, x[2], 17L, 0x242070dbL);
        b = stepF(b, c, d, a, x[3], 22L, 0xc1bdceeeL);
        a = stepF(a, b, c, d, x[4], 7L, 0xf57c0fafL);
        d = stepF(d, a, b, c, x[5], 12L, 0x4787c62aL);
        c = stepF(c, d, a, b, x[6], 17L, 0xa8304613L);
        b = stepF(b, c, d, a, x[7], 22L, 0xfd469501L);
        a = stepF(a, b, c, d, x[8], 7L, 0x698098d8L);
        d = stepF(d, a, b, c, x[9], 12L, 0x8b44f7afL);
        c = stepF(c, d, a, b, x[10], 17L, 0xffff5bb1L);
        b = stepF(b, c, d, a, x[11], 22L, 0x895cd7beL);
        a = stepF(a, b, c, d, x[12], 7L, 0x6b901122L);
        d = stepF(d, a, b, c, x[13], 12L, 0xfd987193L);
        c = stepF(c, d, a, b, x[14], 17L, 0xa679438eL);
        b = stepF(b, c, d, a, x[15], 22L, 0x49b40821L);
        // The second round switches to selectG and reads the message words in another order,
        // starting at x[1]; each round has its own four shift amounts.
        a = stepG(a, b, c, d, x[1], 5L, 0xf61e2562L);
        d = stepG(d, a, b, c, x[6], 9L, 0xc040b340L);
        c = stepG(c, d, a, b, x[11], 14L, 0x265e5a51L);
        b = stepG(b, c, d, a, x[0], 20L, 0xe9b6c7aaL);
        a = stepG(a, b, c, d, x[5], 5L, 0xd62f105dL);
        d = stepG(d, a, b, c, x[10], 9L, 0x02441453L);
        c = stepG(c, d, a, b, x[15], 14L, 0xd8a1e681L);
        b = stepG(b, c, d, a, x[4], 20L, 0xe7d3fbc8L);
        a = stepG(a, b, c, d, x[9], 5L, 0x21e1cde6L);
        d = stepG(d, a, b, c, x[14], 9L, 0xc33707d6L);
        c = stepG(c, d, a, b, x[3], 14L, 0xf4d50d87L);
        b = stepG(b, c, d, a, x[8], 20L, 0x455a14edL);
        a = stepG(a, b, c, d, x[13], 5L, 0xa9e3e905L);
        d = stepG(d, a, b, c, x[2], 9L, 0xfcefa3f8L);
        c = stepG(c, d, a, b, x[7], 14L, 0x676f02d9L);
        b = stepG(b, c, d, a, x[12], 20L, 0x8d2a4c8aL);
        a = stepH(a, b, c, d, x[5], 4L, 0xfffa3942L);
        d = stepH(d, a, b, c, x[8], 11L, 0x8771f681L);
        c = stepH(c, d, a, b, x[11], 16L, 0x6d9d6122L);
        b = stepH(b, c, d, a, x[14], 23L, 0xfde5380cL);
        a = stepH(a, b, c, d, x[1], 4L, 0xa4beea44L);
        d = stepH(d, a, b, c, x[4], 11L, 0x4bdecfa9L);
        c = stepH(c, d, a, b, x[7], 16L, 0xf6bb4b60L);
        b = stepH(b, c, d, a, x[10], 23L, 0xbebfbc70L);
        a = stepH(a, b, c, d, x[13], 4L, 0x289b7ec6L);
        d = stepH(d, a, b, c, x[0], 11L, 0xeaa127faL);
        c = stepH(c, d, a, b, x[3], 16L, 0xd4ef3085L);
        b = stepH(b, c, d, a, x[6], 23L, 0x04881d05L);
        a = stepH(a, b, c, d, x[9], 4L, 0xd9d4d039L);
        d = stepH(d, a, b, c, x[12], 11L, 0xe6db99e5L);
        c = stepH(c, d, a, b, x[15], 16L, 0x1fa27cf8L);
        b = stepH(b, c, d, a, x[2], 23L, 0xc4ac5665L);
        a = stepI(a, b, c, d, x[0], 6L, 0xf4292244L);
        d = stepI(d, a, b, c, x[7], 10L, 0x432aff97L);
        c = stepI(c, d, a, b, x[14], 15L, 0xab9423a7L);
        b = stepI(b, c, d, a, x[5], 21L, 0xfc93a039L);
        a = stepI(a, b, c, d, x[12], 6L, 0x655b59c3L);
        d = stepI(d, a, b, c, x[3], 10L, 0x8f0ccc92L);
        c = stepI(c, d, a, b, x[10], 15L, 0xffeff47dL);
        b = stepI(b, c, d, a, x[1], 21L, 0x85845dd1L);
        a = stepI(a, b, c, d, x[8], 6L, 0x6fa87e4fL);
        d = stepI(d, a, b, c, x[15], 10L, 0xfe2ce6e0L);
        c = stepI(c, d, a, b, x[6], 15L, 0xa3014314L);
        b = stepI(b, c, d, a, x[13], 21L, 0x4e0811a1L);
        a = stepI(a, b, c, d, x[4], 6L, 0xf7537e82L);
        d = stepI(d, a, b, c, x[11], 10L, 0xbd3af235L);
        c = stepI(c, d, a, b, x[2], 15L, 0x2ad7d2bbL);
        b = stepI(b, c, d, a, x[9], 21L, 0xeb86d391L);
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    public final void copyBytes(byte[] dest, byte[] src, int offset, int srcOff, int len) {
        for (int i = 0; i < len; i++) {
            dest[offset + i] = src[srcOff + i];
        }
    }

    /**
     * Reads the first length bytes of input, which must hold at least that many.
     */
    public final void update(byte[] input, int length) {
        int index, part_len;
        int i;

        /* Compute number of bytes mod 64 */
        index = (int) ((count[0] >>> 3) & 0x3f);

        /* Update number of bits */
        if ((count[0] += length << 3) < (length << 3)) {
            count[1]++;
        }
        // Adds the bits of length * 8 that fall above bit 32 to the high count word.
        count[1] += (length >>> 29);

        // Example: with 10 bytes already buffered and length 100, part_len is 54. Those 54 bytes
        // complete the buffer and are hashed. The loop finds no further full block because 54 + 63
        // is not below 100, and the last 46 bytes go to buffer[0..45].
        part_len = 64 - index;

        if (length >= part_len) {
            copyBytes(buffer, input, index, 0, part_len);
            transformBlock(buffer);

            // Full 64-byte chunks go from input to transformBlock through a fresh copy, without
            // touching buffer.
            for (i = part_len; i + 63 < length; i += 64) {
                byte[] inputA = new byte[64];
                copyBytes(inputA, input, 0, i, 64);
                transformBlock(inputA);
            }

            index = 0;
        } else {
            // Nothing was hashed, so all length bytes are appended at buffer[index].
            i = 0;
        }

        /* Buffer remaining input */
        copyBytes(buffer, input, index, i, length - i);
    }

    public final void finish() {
        byte[] bits = new byte[8];
        int index, pad_len;
        // Captures the bit length before padding changes count, as 8 little-endian bytes: the low
        // word from count[0], the high word from count[1].
        wordsToBytes(bits, count, 8);
        /* Compute number of bytes mod 64 */
        index = (int) ((count[0] >>> 3) & 0x3F);
        /* Pad out to 56 mod 64 */
        pad_len = (index < 56) ? (56 - index) : (120 - index);

        // Pads with 0x80 and then zeros up to 56 mod 64, so pad_len runs from 1 to 64, within the
        // 64-byte padding array; the 8 length bytes then complete the last block. For "abc", index
        // 3 gives 53 padding bytes and 3 + 53 + 8 = 64, one block; index 60 gives 60 bytes, making
        // two blocks.
        update(padding, pad_len);
        update(bits, 8);

        wordsToBytes(digest, state, 16);
    }

    /**
     * Starts a new message: the bit count goes back to zero and state is loaded with MD5's
     * standard initial words; buffer and digest keep their old bytes until overwritten.
     */
    public final void reset() {
        count[0] = 0L;
        count[1] = 0L;

        /* Load magic initialization constants */
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    /*
      digestString - perform the MD5 algorithm on an input
                     and return the hex signature.
    */
    public String digestString(String input) {
        reset();
        // Hashes the bytes of the platform default charset.
        byte[] inputBytes = input.getBytes();
        update(inputBytes, inputBytes.length);
        /* Finish the hashing calculation */
        finish();
        /* Convert signature to hex */
        hexDigest = "";
        // Builds 32 uppercase hex characters, two per digest byte, and also keeps them in
        // hexDigest.
        for (int i = 0; i < 16; i++) {
            hexDigest += byteToHex(digest[i]);
        }
        return hexDigest;
    }

    /* Data */
    public long[] state;       // state (ABCD)
    public long[] count;       // number of bits, modulo 2^64 (lsb first)
    /**
     * Holds up to 63 bytes of a block not yet hashed; their number is count[0] / 8 mod 64.
     */
    public byte[] buffer;      // input buffer
    /**
     * Filled only by finish: 16 bytes, the state words in little-endian order.
     */
    public byte[] digest;      // final digest
    public String hexDigest;   // final hex signature string

    // Padding array
    public static final byte[] padding = {
            -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
