/*
 * init installs a default uncaught-exception handler, once per process, that chains to whichever
 * handler was in place before. On a crash, handleCrash gives the crash a random UUID and the stack
 * text. It then calls the start listeners, writes the crash file, and calls the report listeners.
 * Each of these steps is wrapped so a throwing listener or a failed write does not stop the rest
 * or the chained handler. Later init calls only replace the folder, app id, channel and info
 * callback, which the next crash file uses.
 */
package com.landalia.base_crash

import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Catches uncaught Java crashes: each is written to a file in the crash folder with the app's
 * build facts and user id, the listeners are told, and the crash then goes on to the handler
 * that was installed before.
 */
object CrashManager {
    private const val TAG = "CrashManager"

    /** Crash type of a Java crash, as the listeners receive it. */
    const val CRASH_TYPE_JAVA = 0

    fun interface CrashListener {
        fun onCrashStart()
    }

    fun interface BuglyCrashListener {
        fun onCrash(uuid: String?, crashType: Int, errorType: String?, errorMessage: String?, errorStack: String?)
    }

    /**
     * Copy-on-write lists let listeners be added while the crash handler iterates them, without
     * locking.
     */
    private val crashListeners = CopyOnWriteArrayList<CrashListener>()
    private val buglyCrashListeners = CopyOnWriteArrayList<BuglyCrashListener>()
    private var crashDir: String? = null
    private var appId: String? = null
    private var channel: String? = null
    private var appInfo: IAppInfoCallback? = null
    private var userId: String? = null
    private var installed = false

    @JvmStatic
    @Synchronized
    fun init(crashDir: String?, appId: String?, channel: String?, appInfo: IAppInfoCallback?) {
        this.crashDir = crashDir
        this.appId = appId
        this.channel = channel
        this.appInfo = appInfo
        // Later calls update the fields above but never install a second handler, so a crash is
        // not handled twice.
        if (installed) return
        installed = true
        // Captured before replacement so the earlier handler still runs after this one's work;
        // when there was none, nothing is chained.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleCrash(thread, throwable)
            previous?.uncaughtException(thread, throwable)
        }
        RaltaraLogUtils.i(TAG, "init crashDir:$crashDir, channel:$channel, ${appInfo?.callBackInfo()}")
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    @JvmStatic
    fun addCrashListener(listener: CrashListener) {
        crashListeners.add(listener)
    }

    @JvmStatic
    fun addBuglyCrashListener(listener: BuglyCrashListener) {
        buglyCrashListeners.add(listener)
    }

    /** Throws on purpose, to try the crash path from the developer tools. */
    @JvmStatic
    fun makeJavaCrash() {
        throw RuntimeException("CrashManager.makeJavaCrash")
    }

    private fun handleCrash(thread: Thread, throwable: Throwable) {
        val uuid = UUID.randomUUID().toString()
        // The full printed stack trace, causes included, as one string shared by the crash file
        // and the report listeners.
        val stack = StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
        for (listener in crashListeners) {
            // Start listeners run first, before any file I/O, and their exceptions are swallowed.
            runCatching { listener.onCrashStart() }
        }
        runCatching { writeCrashFile(uuid, thread, stack) }
            .onFailure { RaltaraLogUtils.e(TAG, "write crash file failed: ${it.message}") }
        for (listener in buglyCrashListeners) {
            runCatching {
                // The message passed on is never null: a throwable without one passes an empty
                // string.
                listener.onCrash(uuid, CRASH_TYPE_JAVA, throwable.javaClass.name, throwable.message ?: "", stack)
            }
        }
    }

    private fun writeCrashFile(uuid: String, thread: Thread, stack: String) {
        // With no folder set, because init was not called or was given null, no file is written.
        val dir = crashDir ?: return
        val folder = File(dir)
        if (!folder.exists()) folder.mkdirs()
        // A fixed locale keeps the digits the same whatever the device language. Millisecond
        // resolution gives crashes within the same second different names.
        val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        // The file holds the header lines, a blank line, then the stack.
        File(folder, "tombstone_${time}.java.xcrash").writeText(
            "uuid:$uuid\ntime:$time\nthread:${thread.name}\nappId:$appId\nchannel:$channel\n" +
                "userId:$userId\n${appInfo?.callBackInfo() ?: ""}\n\n$stack"
        )
    }
}
