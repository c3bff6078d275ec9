package com.landalia.base_utils.file;

import java.io.File;

public class OpenFileUtil {

    /** Deletes one file. */
    public static boolean clearFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Deletes the files in a folder, keeping the folder and its sub-folders. */
    public static void clearFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
