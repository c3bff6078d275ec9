/*
 * Configures RaltaraLogUtils to write file logs through an XlogAdapter, then hands the same
 * initializer to the player's log config. The constructor only stores settings. Logging is
 * configured only when the public initLog() is called, which forwards the stored path, cache path
 * and prefix to the private overload. run() itself only writes one line with android.util.Log, and
 * the task asks for high priority off the main thread.
 */
package com.peldania.log

import android.util.Log
import com.gw.player.kits.GwPlayerLogConfig
import com.peldania.module_mount.initializetask.IInitializeTask
import com.peldania.module_mount.initializetask.TaskPriority
import com.raltara.loglibs.RaltaraLogUtils
import com.tencent.mars.xlog.XlogAdapter

/**
 * oneDayFileNumberLimit feeds setMaxFileIndex (default 3), and logLevelValue is passed to
 * setLogLevel unchanged.
 */
class JalvovelLogInitTask(
    private val logPath: String,
    private val cachePath: String? = null,
    private val oneDayFileNumberLimit: Int = 3,
    private val logPrefix: String = Constants.APP_LOG_PREFIX,
    private val logLevelValue: Int = 1
) : IInitializeTask {

    /** init log*/
    private fun initLog(
        logPath: String, cachePath: String? = null,
        logPrefix: String = Constants.APP_LOG_PREFIX,
    ) {
        // Uses android.util.Log because RaltaraLogUtils is not configured until this method
        // finishes.
        Log.d(TAG, "initLog start: logPath $logPath, cachePath $cachePath")
        Log.d(TAG, "oneDayFileNumberLimit $oneDayFileNumberLimit")
        //初始化Log
        val initializer = RaltaraLogUtils.Initializer.newInitializer()
        // Console output is turned off; each file is capped at MAX_LOG_FILE_SIZE and logs are kept
        // for MAX_CACHE_DAYS.
        initializer.setConsoleLogOpen(false)
            .setLogPath(logPath)
            .setLogFilePrefix(logPrefix)
            .setTagPrefix(LOG_TAG_PREFIX)
            .setLogLevel(logLevelValue)
            .setMaxFileSize(MAX_LOG_FILE_SIZE)
            .setCacheDays(MAX_CACHE_DAYS)
            .setMaxFileIndex(oneDayFileNumberLimit)
            .setOpenLog(true).setOnInitCallback { logFilePrefix, cacheLogPath, logPath, consoleLogOpen, logLevel, isDebuggable ->
                Log.d(
                    TAG, "Log config: logFilePrefix1 $logFilePrefix" +
                            ", cacheLogPath $cacheLogPath" +
                            ", logPath $logPath" +
                            ", consoleLogOpen $consoleLogOpen" +
                            ", logLevel $logLevel"
                )
                // The callback only prints the resolved settings and returns true.
                true
            }
            .setLogAdapter(XlogAdapter())
            .initRaltaraLogUtils()
        // Receives the same initializer object, after initRaltaraLogUtils has already run.
        GwPlayerLogConfig.config(initializer)
        Log.i(TAG, "Jalvovel log init finish setLogLevel $logLevelValue")
        // First RaltaraLogUtils call, made only after initRaltaraLogUtils.
        RaltaraLogUtils.i(TAG, "Jalvovel log init finish setLogLevel $logLevelValue")
    }

    override suspend fun run() {
        Log.i(TAG, "run")
    }

    override fun priority(): TaskPriority = TaskPriority.PRIORITY_HIGH

    override fun isRunOnMainThread(): Boolean = false

    /**
     * Must be called explicitly, since run() does not call it.
     */
    fun initLog() {
        initLog(logPath, cachePath, logPrefix)
    }

    companion object {
        private const val TAG = "JalvovelLogInitTask"
        /**
         * Passed to setTagPrefix. MAX_LOG_FILE_SIZE below works out to 1024 * 1024 = 1,048,576
         * bytes.
         */
        private const val LOG_TAG_PREFIX = "XT-"

        /// 日志文件最大尺寸, 单位: byte
        private const val MAX_LOG_FILE_SIZE = 1024 * 1024

        /// 支持最大天数
        private const val MAX_CACHE_DAYS = 2
    }
}
