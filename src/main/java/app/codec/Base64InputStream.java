/*
 * Decodes Base64 text from a wrapped byte stream, one four-character block at a time. read()
 * serves bytes from the decoded array and calls decode() only when that array is used up; decode()
 * replaces it with the one to three bytes of the next block. The last flag is set on a padded
 * block or a clean end of input, and makes later reads return -1 without touching the wrapped
 * stream.
 */
package app.codec;

import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends InputStream implements AutoCloseable {
    public InputStream in;
    /**
     * Holds the current block's bytes as values 0..255. It is null before the first read and again
     * after the end has been reported.
     */
    public int[] decoded;
    public int decodedIndex = 0;
    public boolean last = false;

    /**
     * 初始化输入流
     */
    public Base64InputStream(InputStream in) {
        this.in = in;
    }

    /**
     * 解码出base64字节数组
     */
    public final void decode() throws IOException {
        char[] buffers = new char[4];
        int index = 0;
        while (true) {
            int b = in.read();
            // 读到流尾，退出
            if (b == -1) {
                // 流尾不能出现在4字符块中间
                if (index != 0) {
                    throw new IOException("Bad base64 stream");
                }
                decoded = new int[0];
                this.last = true;
                break;
            }
            // 判断读入符号是否符合字母或者填充符
            char c = (char) b;
            // The char cast maps each input byte to 0..255. Any byte outside the alphabet,
            // including spaces and line breaks, fails the whole stream.
            if ((Base642.ALPHABET.indexOf(c) == -1) && (c != Base642.PAD)) {
                throw new IOException("Bad base64 stream");
            }
            // 由已读符号放入buffer
            buffers[index++] = c;
            // buffer满后开始解析
            if (index >= 4) {
                // 解码出的字节数
                int bNumber = 3;
                boolean endOfStream = false;
                // 检查填充符只出现在块末尾
                for (int i = 0; i < 4; i++) {
                    if (buffers[i] != Base642.PAD) {
                        if (endOfStream) {
                            throw new IOException("Bad base64 stream");
                        }
                    } else {
                        if (!endOfStream) {
                            endOfStream = true;
                        }
                    }
                }
                // 最后一个字符是填充符时，其后必须是流尾，只有2个字节
                if (buffers[3] == Base642.PAD) {
                    b = in.read();
                    if (b != -1) {
                        throw new IOException("Bad base64 stream");
                    }
                    bNumber = 2;
                    this.last = true;
                    // 倒数第二个字符也是填充符，则只有1个字节
                    if (buffers[2] == Base642.PAD) {
                        bNumber = 1;
                    }
                }
                // 对buffer进行位连接
                int value = 0;
                for (int i = 0; i < 4; i++) {

                    if (buffers[i] != Base642.PAD) {

                        // Each symbol's alphabet index supplies six bits, with the first symbol
                        // highest. For T, W, E, = the indices 19, 22 and 4 give 5071104, whose top
                        // two bytes, 77 and 97, become the decoded bytes.
                        value |= Base642.ALPHABET.indexOf(buffers[i]) << (6 * (3 - i));
                    }
                }
                // 取出value 中 n个字节，n为bNumber
                decoded = new int[bNumber];
                for (int i = 0; i < decoded.length; i++) {
                    int section = value >>> (8 * (2 - i));
                    decoded[i] = (section & 0xFF);
                }
                break;
            }
        }

    }

    /**
     * 读取一个字节
     */
    public int read() throws IOException {
        // 已解码字节读取完毕，解码并重置索引
        if (decoded == null || decodedIndex == decoded.length) {
            // 到达输入流末尾了，则直接退出
            if (last) {
                return -1;
            }
            // 没有到达输入流末尾，则解码字符块
            decode();
            // 流中没有数据了，退出
            if (decoded.length == 0) {
                decoded = null;
                return -1;
            }
            // 再次初始化
            decodedIndex = 0;
        }
        return decoded[decodedIndex++];
    }

    /**
     * 获取当前已解码但未读取的字节个数
     */
    public int available() {
        return (decoded != null) ? decoded.length - decodedIndex : 0;
    }

    /**
     * 关闭输入流
     */
    public void close() throws IOException {
        in.close();
    }
}
