/*
 * Reads or writes a whole file as a byte array, reporting failure by value instead of throwing.
 * Null input, a parent directory that cannot be made or an IOException give false or null, and the
 * exception is logged. Try-with-resources closes the streams on every path.
 */
package com.landalia.p2p.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIOUtils {

    /**
     * 写入字节到文件（覆盖），父目录不存在时创建
     */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        if (filePath == null || bytes == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Append false truncates an existing file as it opens, so a write that fails midway leaves
        // the file shorter than before.
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file, false))) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            LogUtils.e("FileIOUtils", "writeFileFromBytesByStream error:" + e.getMessage());
            return false;
        }
    }

    /**
     * 读取文件全部字节，文件不存在或读取失败返回null
     */
    public static byte[] readFile2BytesByStream(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        try (InputStream is = new BufferedInputStream(new FileInputStream(filePath));
             ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KiB chunks until read returns -1; the whole file ends up in memory at
            // once.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return os.toByteArray();
        } catch (IOException e) {
            LogUtils.e("FileIOUtils", "readFile2BytesByStream error:" + e.getMessage());
            return null;
        }
    }
}
