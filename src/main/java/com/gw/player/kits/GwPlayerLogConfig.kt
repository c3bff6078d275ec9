/*
 * Passes the app's logging settings to the native SDK. It also provides a static entry point,
 * externalLog, which forwards a level, tag and message to RaltaraLogUtils.
 */
package com.gw.player.kits

import com.gw.player.GwPlayerImpl
import com.raltara.loglibs.RaltaraLogUtils

object GwPlayerLogConfig {

    private const val TAG = "GwPlayerLogConfig"

    init {
        // Forces initialization of GwPlayerImpl's companion object
        GwPlayerImpl.Companion
    }

    /**
     * @param supportFoldLog true 原始日志折行， false 日志折叠
     * @param externalLog true 外部日志关闭，native sdk的日志均通过 [externalLog] 输出
     */
    fun config(logInitializer: RaltaraLogUtils.Initializer, externalLog: Boolean = false, supportFoldLog: Boolean = false) {
        // The level is sent as 6 minus the initializer's level, so level 2 reaches native code as
        // 4. saveToFile is always passed as true.
        nConfig(supportFoldLog, externalLog, logInitializer.isConsoleLogOpen(), true, logInitializer.getTagPrefix(), logInitializer.getLogPath(), 6 - logInitializer.getLogLevel());
        RaltaraLogUtils.i(TAG, "build time:2026-05-06 16:45:33 sdkVersion:1.0.14.07")
    }

    @JvmStatic
    fun externalLog(level: Int, tag: String?, info: String?) {
        // A line with a null tag or message is dropped without logging anything.
        if (tag == null || info == null) return

        RaltaraLogUtils.log(level, tag, info)
    }

    private external fun nConfig(supportFoldLog: Boolean, externalLog: Boolean,
                         printToConsole: Boolean, saveToFile: Boolean,
                         tagPrefix: String, filePath: String? = null, level: Int): Unit

}
