/*
 * Static logging facade that routes every call to one LogAdapter, configured through the
 * Initializer builder. init copies the builder's fields into static state and picks the builder's
 * adapter, or the Android one if none was given. It then calls the adapter's init and, if a
 * callback is set, returns that callback's result. Each write passes through the private log
 * method, which drops everything while sIsOpenLog is false. Messages longer than 4096 characters
 * are split into chunks first. The flush and sensitive-info lookups delegate to the current
 * adapter; the lookups return null before an adapter is set.
 */
package com.raltara.loglibs;

import android.text.TextUtils;

/**
 * <p><b>日志辅助类</b></p>
 * <p><b>Note:</b>
 * <p>默认使用Android Log实现类，可通过Initializer设置自定义日志适配器</p>
 */
public class RaltaraLogUtils {
    /**
     * Tag for this class's own error report, written when log(String, ...) cannot handle its level
     * string.
     */
    private static final String TAG = "RaltaraLogUtils";


    /**
     * Chunk size in characters: a 10000-character message is written as chunks of 4096, 4096 and
     * 1808.
     */
    private static final int MAX_ONE_LINE_LENGTH = 4 * 1024;

    /**
     * These five fields are assigned only by init; before that, their getters return null, false
     * or 0.
     */
    private static String sLogPath;  // 系统日志缓存目录
    private static String sCacheLogPath; // 系统上传日志文件目录
    private static boolean sConsoleLogOpen; // 输出是否开启(所有输出日志都会打在控制台)
    private static String sLogFilePrefix; // 相关日志文件前缀
    private static int sLogLevel; // 外部相关日志级别

    /**
     * Gate for all output; it stays false until init or openLog sets it, so nothing is written by
     * default.
     */
    private static boolean sIsOpenLog = false; // 设置是否打印日志内容
    /**
     * Fallback adapter: private log uses it while sLogAdapter is null, and init installs it when
     * the Initializer carries no adapter.
     */
    private static LogAdapter sDefaultLogAdapter = new AndroidSysLogAdapter(); // 默认使用Android系统日志接口
    /**
     * Null until init or setLogAdapter runs; while it is null, flushLogFile does nothing and the
     * sensitive-info lookups return null.
     */
    private static LogAdapter sLogAdapter = null;

    /**
     * 内部日志级别
     */
    public static class LogLevel {
        /**
         * In logByLevel, VERBOSE and INFO both go to i, ERROR and FATAL both go to e, and NONE
         * writes nothing.
         */
        public static final int LEVEL_VERBOSE = 0;
        public static final int LEVEL_DEBUG = 1;
        public static final int LEVEL_INFO = 2;
        public static final int LEVEL_WARNING = 3;
        public static final int LEVEL_ERROR = 4;
        public static final int LEVEL_FATAL = 5;
        public static final int LEVEL_NONE = 6;
    }

    /**
     * 内部JNI日志级别
     */
    public static class JniLogLevel {
        /**
         * Numbered in the opposite direction to LogLevel: 0 turns logging off and higher values
         * mean more detail.
         */
        public static final int LOG_OFF = 0;   // 关闭日志
        public static final int LOG_FATAL = 1;  // 致命问题
        public static final int LOG_ERROR = 2; // 错误级别
        public static final int LOG_WARN = 3;  // 警告级别
        public static final int LOG_INFO = 4;  // Info信息
        public static final int LOG_DEBUG = 5; // 调试输出
        public static final int LOG_TRACE = 6; // 日志跟踪
    }

    /**
     * 日志初始化类
     */
    public static class Initializer {

        /**
         * Fields are read directly by RaltaraLogUtils.init; the getters are used by code that
         * holds the Initializer, such as an adapter's init.
         */
        private String cacheLogPath;
        private String logPath;
        private String logFilePrefix;
        private String tagPrefix;
        /**
         * init does not copy this into static state; an adapter can only read it from the
         * Initializer passed to its init.
         */
        private String encryptKey="YOUR_LOG_ENCRYPT_KEY";
        private int maxFileSize;
        private int cacheDays;
        private int maxFileIndex;
        private int logLevel;
        private boolean consoleLogOpen;
        /**
         * init copies this into the output gate, so without setOpenLog(true) nothing is written
         * even after a successful init.
         */
        private boolean isOpenLog = false;

        private LogAdapter logAdapter = null;
        private OnInitCallback onInitCallback = null;

        /**
         * Private constructor: instances are made only through newInitializer.
         */
        private Initializer() {

        }

        public static Initializer newInitializer() {
            return new Initializer();
        }

        public String getCacheLogPath() {
            return cacheLogPath;
        }

        public Initializer setCacheLogPath(String cacheLogPath) {
            this.cacheLogPath = cacheLogPath;
            return this;
        }

        public String getLogPath() {
            return logPath;
        }

        public String getLogFilePrefix() {
            return logFilePrefix;
        }

        public Initializer setLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Initializer setLogFilePrefix(String logFilePrefix) {
            this.logFilePrefix = logFilePrefix;
            return this;
        }

        public String getTagPrefix() {
            return tagPrefix;
        }

        public Initializer setTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }

        public int getMaxFileSize() {
            return maxFileSize;
        }

        public Initializer setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public int getCacheDays() {
            return cacheDays;
        }

        public Initializer setCacheDays(int cacheDays) {
            this.cacheDays = cacheDays;
            return this;
        }

        public int getMaxFileIndex() {
            return maxFileIndex;
        }

        public Initializer setMaxFileIndex(int maxFileIndex) {
            this.maxFileIndex = maxFileIndex;
            return this;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public Initializer setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public boolean isConsoleLogOpen() {
            return consoleLogOpen;
        }

        public Initializer setConsoleLogOpen(boolean consoleLogOpen) {
            this.consoleLogOpen = consoleLogOpen;
            return this;
        }

        public boolean isOpenLog() {
            return isOpenLog;
        }

        public Initializer setOpenLog(boolean openLog) {
            isOpenLog = openLog;
            return this;
        }

        public Initializer setLogAdapter(LogAdapter logAdapter) {
            this.logAdapter = logAdapter;
            return this;
        }

        public Initializer setOnInitCallback(OnInitCallback onInitCallback) {
            this.onInitCallback = onInitCallback;
            return this;
        }

        /**
         * 初始化日志类
         *
         * @return true，成功
         */
        public boolean initRaltaraLogUtils() {
            // Ends a builder chain such as
            // newInitializer().setLogPath(p).setOpenLog(true).initRaltaraLogUtils() and returns
            // init's result.
            return RaltaraLogUtils.init(this);
        }

        /**
         * Unlike the other setters it returns void, so it cannot sit in the middle of a chain.
         */
        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public String getEncryptKey() {
            return encryptKey;
        }
    }

    /**
     * 输出日志
     */
    public static boolean log(String logLevel, String tag, String msg) {
        // A null or empty level, tag or message returns false and writes nothing.
        if (logLevel == null || logLevel.length() == 0)
            return false;
        if (tag == null || tag.length() == 0)
            return false;
        if (msg == null || msg.length() == 0)
            return false;

        try {
            // "3" parses to LEVEL_WARNING; "x" throws NumberFormatException, which is caught below
            // and gives false. An exception thrown by the adapter during the writes is caught the
            // same way.
            int level = Integer.parseInt(logLevel);
            // Each pass writes the first 4096 characters and keeps the rest; the remainder of 4096
            // or fewer is written after the loop.
            while (msg.length() > MAX_ONE_LINE_LENGTH) {
                String sMsg = msg.substring(0, MAX_ONE_LINE_LENGTH);
                msg = msg.substring(MAX_ONE_LINE_LENGTH);
                RaltaraLogUtils.logByLevel(level, tag, sMsg);
            }
            RaltaraLogUtils.logByLevel(level, tag, msg);

            return true;
        } catch (Exception e) {
            // The report itself goes through e, so it too appears only while the output gate is
            // open.
            e(TAG, "log(level = " + logLevel + ", tag = " + tag + ", msg),"
                    + " the level is not illegal");
        }
        return false;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. There is no try block here, so an exception from
     * the adapter reaches the caller.
     */
    public static boolean log(int level, String tag, String msg) {

        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        while (msg.length() > MAX_ONE_LINE_LENGTH) {
            String sMsg = msg.substring(0, MAX_ONE_LINE_LENGTH);
            msg = msg.substring(MAX_ONE_LINE_LENGTH);
            RaltaraLogUtils.logByLevel(level, tag, sMsg);
        }
        RaltaraLogUtils.logByLevel(level, tag, msg);
        return true;
    }

    /**
     * Level values outside 0 to 6, such as 7 or -1, fall to the default branch and are written as
     * info.
     */
    public static void logByLevel(int level, String tag, Object target) {

        switch (level) {
            case LogLevel.LEVEL_VERBOSE:
                i(tag, target);
                break;

            case LogLevel.LEVEL_DEBUG:
                d(tag, target);
                break;

            case LogLevel.LEVEL_INFO:
                i(tag, target);
                break;

            case LogLevel.LEVEL_WARNING:
                w(tag, target);
                break;

            case LogLevel.LEVEL_ERROR:
                e(tag, target);
                break;

            case LogLevel.LEVEL_FATAL:
                e(tag, target);
                break;

            case LogLevel.LEVEL_NONE:
                break;

            default:
                i(tag, target);
                break;
        }
    }

    /**
     * 打印敏感日志
     */
    public static void SensitiveInfo(String tag, String msg) {
        // Writes at the 'i' level and passes msg as given, without calling toString.
        log(tag, msg, null, 'i');
    }

    /**
     * A null target throws NullPointerException at toString. AndroidSysLogAdapter has no branch
     * for 'v', so with that adapter these calls write nothing.
     */
    public static void v(String tag, Object target) {
        log(tag, target.toString(), null, 'v');
    }

    public static void d(String tag, Object target) {
        log(tag, target.toString(), null, 'd');
    }

    public static void i(String tag, Object target) {
        log(tag, target.toString(), null, 'i');
    }

    public static void w(String tag, Object target) {
        log(tag, target.toString(), null, 'w');
    }

    public static void e(String tag, Object target) {
        log(tag, target.toString(), null, 'e');
    }

    /**
     * The Throwable overloads pass ex through to the adapter, which may print it with the message.
     */
    public static void v(String tag, Object target, Throwable ex) {
        log(tag, target.toString(), ex, 'v');
    }

    public static void d(String tag, Object target, Throwable ex) {
        log(tag, target.toString(), ex, 'd');
    }

    public static void i(String tag, Object target, Throwable ex) {
        log(tag, target.toString(), ex, 'i');
    }

    public static void w(String tag, Object target, Throwable ex) {
        log(tag, target.toString(), ex, 'w');
    }

    public static void e(String tag, Object target, Throwable ex) {
        log(tag, target.toString(), ex, 'e');
    }

    /**
     * 长日志文件打印
     */
    public static void longLog(String tag, String content) {
        // A null or empty tag or content returns silently; every chunk is written at info level.
        if (tag == null || tag.length() == 0 || content == null || content.length() == 0) {
            return;
        }

        // Same 4096-character chunking as log: content of 5000 characters writes 4096 and then
        // 904.
        if (content.length() > MAX_ONE_LINE_LENGTH) {
            while (content.length() > MAX_ONE_LINE_LENGTH) {
                String sMsg = content.substring(0, MAX_ONE_LINE_LENGTH);
                content = content.substring(MAX_ONE_LINE_LENGTH);
                RaltaraLogUtils.i(tag, sMsg);
            }
        }
        RaltaraLogUtils.i(tag, content);
    }

    /**
     * 是否打开日志输出
     *
     * @param isOpenLog true打开日志输出 false 关闭日志输出
     */
    @Deprecated
    public static void openLog(boolean isOpenLog) {
        // Sets the same gate that init sets, so a later init overwrites it with the Initializer's
        // isOpenLog.
        sIsOpenLog = isOpenLog;
    }

    /**
     * 设置外部日志接口
     *
     * @param logAdapter 适配日志接口
     */
    @Deprecated
    public static void setLogAdapter(LogAdapter logAdapter) {
        // The adapter's init is not called here, and a later init replaces this adapter.
        sLogAdapter = logAdapter;
    }

    /**
     * 手动刷新日志适配器接口
     *
     * @param isToServer true上传至日志服务器
     */
    public static void flushLogFile(boolean isToServer) {
        // Before any adapter is set, a flush request is silently ignored.
        if (sLogAdapter != null) {
            sLogAdapter.appenderFlush(isToServer);
        }
    }

    /**
     * These getters return the values copied by the most recent init.
     */
    public static String getCacheLogPath() {
        return sCacheLogPath;
    }

    public static String getLogPath() {
        return sLogPath;
    }

    public static boolean isConsoleLogOpen() {
        return sConsoleLogOpen;
    }

    public static String getLogFilePrefix() {
        return sLogFilePrefix;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    /**
     * 输出日志接口
     *
     * @param tag  输入Tag
     * @param msg  需要打印的信息
     * @param tr   是否需要打印异常信息
     * @param type 日志等级信息
     */
    private static void log(String tag, String msg, Throwable tr, char type) {
        // Writes go to the configured adapter when one is set and the gate is open. Because init
        // always sets sLogAdapter, the default branch is reached only if init has never run and no
        // adapter was set.
        if (sLogAdapter != null && sIsOpenLog) {
            sLogAdapter.log(tag, msg, tr, type);
        } else if (sIsOpenLog) {
            sDefaultLogAdapter.log(tag, msg, tr, type);
        }
    }

    /**
     * 初始化日志工具，成功才可进入下面的日志操作
     */
    private static boolean init(Initializer initializer) {
        // A null initializer returns false and leaves every static field unchanged.
        if (null != initializer) {
            sCacheLogPath = initializer.cacheLogPath;
            sLogPath = initializer.logPath;
            sConsoleLogOpen = initializer.consoleLogOpen;
            sLogFilePrefix = initializer.logFilePrefix;
            sLogLevel = initializer.logLevel;
            sIsOpenLog = initializer.isOpenLog;
            // The chosen adapter's init receives the whole Initializer after the static fields are
            // assigned and before the callback runs.
            if (null == initializer.logAdapter) {
                sLogAdapter = sDefaultLogAdapter;
            } else {
                sLogAdapter = initializer.logAdapter;
            }
            // 配置日志适配器
            sLogAdapter.init(initializer);
            // 本地初始化日志工具
            if (initializer.onInitCallback != null) {
                // The callback's result becomes init's result, but the static state and adapter
                // are already set even if it returns false.
                return initializer.onInitCallback.onInit(
                        initializer.logFilePrefix,
                        initializer.cacheLogPath,
                        initializer.logPath,
                        initializer.consoleLogOpen,
                        initializer.logLevel,
                        initializer.isOpenLog
                );
            }
            // With no callback, init reports success once the adapter's init has returned.
            return true;
        }
        return false;
    }

    /**
     * 根据域名或IP显示帮助日志显示敏感信息
     *
     * @param input dnslookup信息
     * @return 获得私有信息字符串
     */
    public static String getPrivateMsg(String input) {
        // Returns null rather than the input when no adapter is set; the default Android adapter
        // returns the input unchanged.
        if (null == sLogAdapter) {
            return null;
        }

        return sLogAdapter.getPrivateMsg(input);
    }

    /**
     * 返回匹配到IP的敏感信息
     *
     * @param input dnslookup信息
     * @return 获得IP私有信息字符串
     */
    public static String getIpPrivateMsg(String input) {
        if (null == sLogAdapter) {
            return null;
        }

        return sLogAdapter.getIpPrivateMsg(input);
    }

    /**
     * 返回匹配到域名的敏感信息
     *
     * @param input dnslookup信息
     * @return 获得域名私有信息字符串
     */
    public static String getDomainPrivateMsg(String input) {
        if (null == sLogAdapter) {
            return null;
        }

        return sLogAdapter.getDomainPrivateMsg(input);
    }

    // 日志回调接口
    public interface OnInitCallback {
        /**
         * Receives the same values that init just copied into the static fields.
         */
        boolean onInit(String logFilePrefix, String cacheLogPath, String logPath, boolean bConsoleLogOpen, int logLevel, boolean isOpenLog);
    }
}
