package com.landalia.base_utils.file;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class GwFileUtils {

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSD() {
        return isSDCardAvailable();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** A byte count as text, e.g. "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String displayFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The size in bytes of a file, or of everything under a folder; 0 when it does not exist. */
    public static long getAutoFileOrFilesSize(String filePath) {
        if (filePath == null) {
            return 0;
        }
        return getSize(new File(filePath));
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static String getFileNameWithoutSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Copies one file. An existing target is replaced only when rewrite is set; the source is
     * deleted afterwards when deleteSource is set. Returns 1 on success, 0 when nothing was copied
     * and -1 on an error.
     */
    public static int copyfile(File fromFile, File toFile, boolean rewrite, boolean deleteSource) {
        if (fromFile == null || toFile == null || !fromFile.exists() || !fromFile.isFile() || !fromFile.canRead()) {
            return 0;
        }
        File parent = toFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (toFile.exists()) {
            if (!rewrite) {
                return 0;
            }
            toFile.delete();
        }
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(toFile)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        if (deleteSource) {
            fromFile.delete();
        }
        return 1;
    }

    /** Copies a folder with everything under it; true when every file was copied. */
    public static boolean copyFolder(String oldPath, String newPath) {
        File from = new File(oldPath);
        if (!from.exists()) {
            return false;
        }
        File to = new File(newPath);
        if (!to.exists() && !to.mkdirs()) {
            return false;
        }
        File[] children = from.listFiles();
        if (children == null) {
            return true;
        }
        boolean ok = true;
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                ok &= copyFolder(child.getAbsolutePath(), target.getAbsolutePath());
            } else {
                ok &= copyfile(child, target, true, false) > 0;
            }
        }
        return ok;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
