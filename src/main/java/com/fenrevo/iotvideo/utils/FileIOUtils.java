/*
 * Reads file facts from a path: the length of a regular file, and a CRC32 checksum over its whole
 * content.
 */
package com.fenrevo.iotvideo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class FileIOUtils {
    /**
     * 文件长度，文件不存在时返回-1
     */
    public static long fileLength(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths both give -1.
        return file.isFile() ? file.length() : -1;
    }

    /**
     * 文件的CRC32，读取失败时返回0
     */
    public static long getCRC32(String filePath) {
        CRC32 crc32 = new CRC32();
        // try-with-resources closes the stream on success and on failure. A missing file raises
        // FileNotFoundException, which is an IOException, so it also returns 0.
        try (InputStream in = new FileInputStream(filePath)) {
            // Reads in 8 KB chunks, so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                crc32.update(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return crc32.getValue();
    }
}
