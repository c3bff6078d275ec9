/*
 * Process-wide handler for uncaught exceptions that logs device details and the full stack trace
 * before passing the crash on. init stores the context, remembers the previous default handler and
 * installs this object in its place. On a crash, handleException starts a Looper thread that logs
 * the error, fills the shared infos map through collectDeviceInfo, then logs a report built by
 * saveCrashInfo2File. After that the previous handler runs and, for a handled exception,
 * ActivityManager clears the process.
 */
package com.peldelia.iotplugin.basic

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field

/**
 * 用于捕获全局异常
 */
object CrashHandler : Thread.UncaughtExceptionHandler {

    private var mContext: Context? = null

    val TAG = "CrashHandler"


    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    private val infos: MutableMap<String, String> = HashMap()

    fun init(context: Context?) {
        mContext = context
        // Read before setDefaultUncaughtExceptionHandler so the earlier handler is kept for
        // chaining.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread?, ex: Throwable?) {
        // A null exception with a previous handler is only forwarded; in every other case the
        // previous handler, if any, runs first and then clearProcess(true) is called.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler?.uncaughtException(thread, ex)
        } else {
            mDefaultHandler?.uncaughtException(thread, ex)
            ActivityManager.getInstance().clearProcess(true)
        }
    }

    private fun handleException(ex: Throwable?): Boolean {
        // Returns true for every non-null exception; only null skips the logging.
        if (ex == null) {
            return false
        }
        //在带Looper的线程中输出异常信息
        object : Thread() {
            override fun run() {
                Looper.prepare()
                RaltaraLogUtils.e(TAG, "app error" + ex.toString())
                Looper.loop()
            }
        }.start()
        //收集设备信息
        collectDeviceInfo(mContext)
        //输出崩溃日志
        saveCrashInfo2File(ex)
        RaltaraLogUtils.e(TAG, "app error" + ex.toString())
        return true
    }


    fun collectDeviceInfo(ctx: Context?) {
        try {
            // The package version and every static field of Build are copied into infos as strings
            // keyed by name, overwriting values from an earlier call; a field that fails to read
            // is logged and skipped.
            val pm = ctx!!.packageManager
            val pi = pm.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_ACTIVITIES
            )
            if (pi != null) {
                val versionName = if (pi.versionName == null) "null" else pi.versionName
                infos["versionName"] = versionName
                infos["versionCode"] = "10.0.01.49"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            RaltaraLogUtils.e(TAG, "an error occured when collect package info", e)
        }
        val fields: Array<Field> = Build::class.java.getDeclaredFields()
        for (field in fields) {
            try {
                field.isAccessible = true
                infos[field.name] = field[null].toString()
                RaltaraLogUtils.d(TAG, field.name + " : " + field[null])
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "an error occured when collect crash info", e)
            }
        }
    }

    /**
     * Report layout: header, one key=value line per infos entry, ERROR= followed by the stack
     * trace and then each cause's trace in turn, then footer; the text is only logged and the
     * function returns null.
     */
    private fun saveCrashInfo2File(ex: Throwable): String? {
        val sb = StringBuffer()
        sb.append(
            """
            ***************plugin crash start: VERSION=10.0.01.49***************
            
            """.trimIndent()
        )
        for ((key, value) in infos) {
            sb.append("$key=$value\n")
        }
        sb.append("ERROR=")
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        var cause = ex.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        val result = writer.toString()
        sb.append(result)
        sb.append(
            """
            ***************plugin crash end:VERSION=10.0.01.49***************
            
            """.trimIndent()
        )
        RaltaraLogUtils.i(TAG, sb.toString())
        return null
    }
}
