/*
 * Static callback for native code: the level number picks one of four RaltaraLogUtils methods, and
 * tag and msg are passed on unchanged.
 */
package com.fenrano.bleconfig;

import com.raltara.loglibs.RaltaraLogUtils;

/**
 * Routes log lines coming from native code to RaltaraLogUtils by level.
 */
public class LogFromNativeKits {

    /**
     * Values run from 1, the most severe, to 5, the least; the switch in logFromNative compares
     * the incoming level against exactly these numbers.
     */
    public interface LogLevel {
        int LOG_FATAL = 1;
        int LOG_ERROR = 2;
        int LOG_WARN = 3;
        int LOG_INFO = 4;
        int LOG_DEBUG = 5;
    }

    // 供 native 层回调输出日志，level 为日志级别
    public static void logFromNative(int level, String tag, String msg) {
        switch (level) {
            case LogLevel.LOG_DEBUG:
                RaltaraLogUtils.d(tag, msg);
                break;
            case LogLevel.LOG_INFO:
                RaltaraLogUtils.i(tag, msg);
                break;
            case LogLevel.LOG_WARN:
                RaltaraLogUtils.w(tag, msg);
                break;
            case LogLevel.LOG_ERROR:
            // FATAL has no method of its own, so it falls through and is logged as an error.
            case LogLevel.LOG_FATAL:
                RaltaraLogUtils.e(tag, msg);
                break;
            // Any level outside 1 to 5, such as 0 or 6, is dropped without logging.
            default:
                break;
        }

    }
}
