/*
 * Forwards info and error messages with their tag, unchanged, to the imported logging library.
 */
package com.fenrevo.iotvideo.utils;

import com.raltara.loglibs.RaltaraLogUtils;

public class LogUtils {
    public static void i(String tag, String msg) {
        RaltaraLogUtils.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        RaltaraLogUtils.e(tag, msg);
    }
}
