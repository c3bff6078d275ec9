/*
 * Keeps its logging settings in static fields. Configuration comes either from the single-value
 * setters or from a Builder passed to open(Builder), which copies the Builder's values into the
 * statics and then calls open(). That open() writes a startup banner only when both the cache and
 * log paths are non-empty, and otherwise logs an error. Level methods format the message with
 * String.format when arguments are given; their two-argument forms pass null so the text is sent
 * unformatted.
 */
package com.landalia.p2p.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.raltara.loglibs.RaltaraLogUtils;

/**
 * Static logging facade over RaltaraLogUtils; every level method ends up there.
 */
public class LogUtils {
    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_ERROR = 4;
    private static final int LEVEL_FATAL = 5;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_NONE = 6;
    private static final int LEVEL_VERBOSE = 0;
    private static final int LEVEL_WARNING = 3;
    public static final String LOG_PREFIX = "GwVideo-";
    public static final String PUBLIC_KEY = "213fd49cf3ebc0222db0b053348fcb7c863223a9fd9aeb9b0605e954af5062ed5586cbf1c2965e53443ee2c3fb94ca75aaf941a17eb77d9af2287cd7a94001b3";
    private static boolean isOpenConsoleLog;
    private static boolean isOutLogImpl = false;
    private static int level = 1;
    /**
     * Kept unless open(Builder) receives a positive maxAliveTime.
     */
    private static long maxAliveTime = 172800L;
    private static int maxFileIndex;
    private static long maxFileSize;
    private static String sCacheLogPath = null;
    private static String sFilePrefix = "GwVideo";
    private static String sLogPath;
    private static final String SYS_INFO;

    static {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("VERSION.RELEASE:[" + Build.VERSION.RELEASE);
            sb.append("] VERSION.CODENAME:[" + Build.VERSION.CODENAME);
            sb.append("] VERSION.INCREMENTAL:[" + Build.VERSION.INCREMENTAL);
            sb.append("] BOARD:[" + Build.BOARD);
            sb.append("] DEVICE:[" + Build.DEVICE);
            sb.append("] DISPLAY:[" + Build.DISPLAY);
            sb.append("] FINGERPRINT:[" + Build.FINGERPRINT);
            sb.append("] HOST:[" + Build.HOST);
            sb.append("] MANUFACTURER:[" + Build.MANUFACTURER);
            sb.append("] MODEL:[" + Build.MODEL);
            sb.append("] PRODUCT:[" + Build.PRODUCT);
            sb.append("] TAGS:[" + Build.TAGS);
            sb.append("] TYPE:[" + Build.TYPE);
            sb.append("] USER:[" + Build.USER + "]");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        SYS_INFO = sb.toString();
    }

    public static String composeLogInfo(Object... parts) {
        // A null array gives an empty string, and null elements are appended as the text null, so
        // composeLogInfo("a", 1, null) returns "a1null".
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static void d(String tag, String message) {
        // Passing null as the argument array makes the three-argument form skip String.format, so
        // a literal % in message is logged as written.
        d(tag, message, (Object[]) null);
    }

    public static void e(String tag, String message) {
        e(tag, message, (Object[]) null);
    }

    public static void f(String tag, String message) {
        f(tag, message, (Object[]) null);
    }

    public static void flush(boolean sync) {
        RaltaraLogUtils.flushLogFile(sync);
    }

    public static int getLogLevel() {
        // Reports the level held by RaltaraLogUtils, not the level field set here.
        return RaltaraLogUtils.getLogLevel();
    }

    public static String getSysInfo() {
        return SYS_INFO;
    }

    public static void i(String tag, String message) {
        i(tag, message, (Object[]) null);
    }

    public static void open() {
        // When isOutLogImpl is set, both this open() and the level change in setLevel are skipped.
        if (isOutLogImpl) {
            return;
        }
        // Both paths must be non-empty. A null or empty one logs an error under the file prefix
        // and writes no banner.
        if (!TextUtils.isEmpty(sCacheLogPath) && !TextUtils.isEmpty(sLogPath)) {
            i(sFilePrefix, String.format("sdk build time %s", "2025-09-02 09:28:44"));
            i(sFilePrefix, String.format("v%s %s", "0.1.1.34", "release"));
            return;
        }
        e(sFilePrefix, "log path is null");
    }

    public static void printErrStackTrace(String tag, Throwable throwable, String format, Object... args) {
        // Like the level methods, it formats only when args is non-null. A call with no extra
        // arguments passes an empty array, so format still runs. The stack trace is appended after
        // two spaces and logged at error level.
        if (args != null) {
            format = String.format(format, args);
        }
        RaltaraLogUtils.e(tag, format + "  " + Log.getStackTraceString(throwable));
    }

    public static void setCacheLogPath(String cacheLogPath) {
        sCacheLogPath = cacheLogPath;
    }

    public static void setFilePrefix(String filePrefix) {
        // A null or empty prefix is ignored, keeping the previous one.
        if (filePrefix == null || filePrefix.isEmpty()) {
            return;
        }
        sFilePrefix = filePrefix;
    }

    public static void setLevel(int newLevel, boolean enabled) {
        if (isOutLogImpl) {
            return;
        }
        level = newLevel;
        // Announced through android.util.Log, not RaltaraLogUtils.
        Log.w(sFilePrefix, "new log level: " + newLevel);
    }

    public static void setLogPath(String logPath) {
        sLogPath = logPath;
    }

    public static void setMaxFileIndex(int fileIndex) {
        maxFileIndex = fileIndex;
    }

    public static void setMaxFileSize(long fileSize) {
        maxFileSize = fileSize;
    }

    public static void setOpenConsoleLog(boolean openConsoleLog) {
        isOpenConsoleLog = openConsoleLog;
    }

    public static String trans2Private(String text) {
        // Text longer than 8 characters has every occurrence of its characters 3 to 6 replaced by
        // ***; for example, "123456789" becomes "123***89". Shorter, null or empty text is
        // returned unchanged.
        return (!TextUtils.isEmpty(text) && text.length() > 8) ? text.replace(text.substring(3, 7), "***") : text;
    }

    public static void v(String tag, String message) {
        v(tag, message, (Object[]) null);
    }

    public static void w(String tag, String message) {
        w(tag, message, (Object[]) null);
    }

    public static void d(String tag, String message, Object... args) {
        // Any non-null args array sends message through String.format, including the empty one
        // from a call with no extra arguments. A lone % in message then makes String.format throw.
        if (args != null) {
            message = String.format(message, args);
        }
        RaltaraLogUtils.d(tag, message);
    }

    public static void e(String tag, String message, Object... args) {
        if (args != null) {
            message = String.format(message, args);
        }
        RaltaraLogUtils.e(tag, message);
    }

    public static void f(String tag, String message, Object... args) {
        if (args != null) {
            message = String.format(message, args);
        }
        // f is forwarded at the same error level as e, so the two cannot be told apart in the
        // output.
        RaltaraLogUtils.e(tag, message);
    }

    public static void i(String tag, String message, Object... args) {
        if (args != null) {
            message = String.format(message, args);
        }
        RaltaraLogUtils.i(tag, message);
    }

    public static void v(String tag, String message, Object... args) {
        if (args != null) {
            message = String.format(message, args);
        }
        RaltaraLogUtils.v(tag, message);
    }

    public static void w(String tag, String message, Object... args) {
        if (args != null) {
            message = String.format(message, args);
        }
        RaltaraLogUtils.w(tag, message);
    }

    public static void close() {
    }

    public static void open(Builder builder) {
        // Paths are copied even when null, replacing any earlier setCacheLogPath or setLogPath
        // values.
        sCacheLogPath = builder.getCacheLogPath();
        sLogPath = builder.getLogPath();
        if (!TextUtils.isEmpty(builder.getLogFilePrefix())) {
            sFilePrefix = builder.getLogFilePrefix();
        }
        // maxAliveTime applies only when positive, so 0 keeps the current value. Size, index,
        // level and the console flag are overwritten unconditionally.
        if (builder.maxAliveTime > 0) {
            maxAliveTime = builder.getMaxAliveTime();
        }
        maxFileSize = builder.getMaxFileSize();
        maxFileIndex = builder.getMaxFileIndex();
        level = builder.getLogLevel();
        isOpenConsoleLog = builder.isOpenConsoleLog();
        // The banner or the path error then follows from the paths just copied.
        open();
    }

    /**
     * Collects settings for open(Builder). logLevel starts at 1 and the JNI log flag at true,
     * while unset numbers stay 0 and unset strings stay null.
     */
    public static class Builder {
        private String cacheLogPath;
        private boolean isOpenConsoleLog;
        private String logFilePrefix;
        private String logPath;
        private long maxAliveTime;
        private long maxFileSize;
        private int logLevel = 1;
        private boolean isOpenJniLog = true;
        private int maxFileIndex;

        public String getLogPath() {
            return this.logPath;
        }

        public int getLogLevel() {
            return this.logLevel;
        }

        public boolean isOpenJniLog() {
            return this.isOpenJniLog;
        }

        public boolean isOpenConsoleLog() {
            return this.isOpenConsoleLog;
        }

        public String getCacheLogPath() {
            return this.cacheLogPath;
        }

        public String getLogFilePrefix() {
            return this.logFilePrefix;
        }

        public long getMaxAliveTime() {
            return this.maxAliveTime;
        }

        public long getMaxFileSize() {
            return this.maxFileSize;
        }

        public int getMaxFileIndex() {
            return this.maxFileIndex;
        }

        public Builder setLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setOpenJniLog(boolean isOpenJniLog) {
            this.isOpenJniLog = isOpenJniLog;
            return this;
        }

        public Builder setOpenConsoleLog(boolean isOpenConsoleLog) {
            this.isOpenConsoleLog = isOpenConsoleLog;
            return this;
        }

        public Builder setCacheLogPath(String cacheLogPath) {
            this.cacheLogPath = cacheLogPath;
            return this;
        }

        public Builder setLogFilePrefix(String logFilePrefix) {
            this.logFilePrefix = logFilePrefix;
            return this;
        }

        public Builder setMaxAliveTime(long maxAliveTime) {
            this.maxAliveTime = maxAliveTime;
            return this;
        }

        public Builder setMaxFileSize(long maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public Builder setMaxFileIndex(int maxFileIndex) {
            this.maxFileIndex = maxFileIndex;
            return this;
        }
    }
}
