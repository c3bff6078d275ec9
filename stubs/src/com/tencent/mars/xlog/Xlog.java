/*
 * Every setting lives in static fields shared by all instances, so open must run first: until it
 * sets a log directory, each line is dropped. Lines are written at once under a class lock, so
 * flush, close and the alive time do nothing.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Mars xlog native appender (com.tencent.mars.xlog.Xlog, not served): writes each
 * line as plain text to logDir/prefix_yyyyMMdd.xlog, starting a new index file (_1, _2 ...) when
 * the current one exceeds the maximum size.
 */
public class Xlog {
    private static int sLevel;
    private static String sLogDir;
    private static String sPrefix;
    private static long sMaxFileSize;
    private static int sMaxFileIndex;
    private static boolean sConsoleOpen;

    public static void loadLibrary() {
    }

    public static void setMaxFileSize(long handle, int maxSize) {
        sMaxFileSize = maxSize;
    }

    public static void setMaxFileIndex(long handle, int maxIndex) {
        sMaxFileIndex = maxIndex;
    }

    public static synchronized void open(int level, int mode, String cacheDir, String logDir, String prefix,
                                         String pubKey, int maxFileIndex, int maxFileSize, int cacheDays) {
        sLevel = level;
        sLogDir = logDir;
        sPrefix = prefix;
        sMaxFileIndex = maxFileIndex;
        sMaxFileSize = maxFileSize;
        if (logDir != null) {
            new File(logDir).mkdirs();
        }
    }

    public void setMaxAliveTime(long seconds) {
    }

    public void setConsoleLogOpen(boolean open) {
        sConsoleOpen = open;
    }

    public void log(int level, String tag, String fileName, String funcName, int line, int pid, long tid,
                    long mainTid, String msg) {
        if (level < sLevel || sLogDir == null) {
            return;
        }
        Date now = new Date();
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + "VDIWEF".charAt(Math.min(level, 5))
                + "/" + tag + " [" + pid + "," + tid + "] " + msg + "\n";
        if (sConsoleOpen) {
            System.out.print(text);
        }
        synchronized (Xlog.class) {
            File file = currentFile(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(text);
            } catch (IOException ignored) {
            }
        }
    }

    private static File currentFile(String day) {
        String base = (sPrefix == null ? "" : sPrefix) + "_" + day;
        File file = new File(sLogDir, base + ".xlog");
        for (int i = 1; sMaxFileSize > 0 && file.length() >= sMaxFileSize && i < Math.max(sMaxFileIndex, 1); i++) {
            file = new File(sLogDir, base + "_" + i + ".xlog");
        }
        return file;
    }

    public void appenderFlush(boolean isSync) {
    }

    public void appenderClose() {
    }
}
