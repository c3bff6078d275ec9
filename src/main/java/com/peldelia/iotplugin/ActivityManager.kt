/*
 * Tracks the app's live activities in one shared list, oldest first, so that the last entry counts
 * as the top screen. Screens join through addActivity and leave through removeActivity or
 * removeAllActivity. When the list empties, or on a full teardown, clearProcess resets shared
 * plugin state, and it ends the process only when asked to. disposeBackgroundStatus reads the same
 * list to decide whether the app is in the foreground or background, and it reports each change to
 * the one registered OnAppStatusListener.
 */
package com.peldelia.iotplugin

import android.app.Activity
import android.content.Context
import android.os.Process
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.basic.DialogManger
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCache

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.system.exitProcess

class ActivityManager private constructor() {
    /**
     * Copy-on-write, so the loops in addActivity and disposeBackgroundStatus walk a snapshot while
     * entries are removed during iteration.
     */
    private var mCopyArrays = CopyOnWriteArrayList<Activity>()

    /**
     * Holder whose single ActivityManager is created the first time the object is accessed, and
     * instance and getInstance both return it.
     */
    object ActivityManagerFactory {
        val mActivityManager = ActivityManager()
    }

    companion object {
        private const val TAG = "ActivityManager"
        private const val IOT_MAIN_ACTIVITY_NAME = "IoTMainActivity"
        fun getInstance(): ActivityManager = instance
        @get:JvmName("instance")
        val instance: ActivityManager
            get() = ActivityManagerFactory.mActivityManager
    }


    /**
     * 返回单例实例
     */
    fun readResolve(): Any {
        return instance
    }

    fun addActivity(activity: Activity) {
        RaltaraLogUtils.i(TAG, "activityManager add activity = " + activity.javaClass.simpleName)
        val activityName = activity.javaClass.simpleName
        // A new IoTMainActivity finishes every tracked activity whose simple name contains that
        // name, so only the newest main page stays. The finished ones leave the list through
        // removeActivity (finish calls it), so the loop walks the copy-on-write list's snapshot.
        if (IOT_MAIN_ACTIVITY_NAME == activityName) {
            for (tracked in mCopyArrays) {
                val trackedName = tracked.javaClass.simpleName
                RaltaraLogUtils.i(TAG, "IoTMainActivity is exist str $trackedName")
                if (trackedName.contains(IOT_MAIN_ACTIVITY_NAME)) {
                    tracked.finish()
                }
            }
        }
        // The new activity is appended after the finish loop, so the loop never finishes it and it
        // becomes the top entry.
        mCopyArrays.add(activity)
    }

    /**
     * Finishes the activity only if it is tracked and not already finishing; remove drops just the
     * first matching entry. The empty check runs even for an untracked activity, so calling this
     * on an empty list still calls clearProcess(false).
     */
    @Synchronized
    fun removeActivity(activity: Activity) {
        RaltaraLogUtils.i(TAG, "activityManager removeActivity activity = " + activity.javaClass.simpleName)
        if (mCopyArrays.contains(activity)) {
            mCopyArrays.remove(activity)
            RaltaraLogUtils.i(TAG, "activityManager remove activity = " + activity.javaClass.simpleName + " success")
            if (activity.isFinishing) {
                RaltaraLogUtils.i(TAG, "activityManager " + activity.javaClass.simpleName + " isFinishing")
            } else {
                RaltaraLogUtils.i(TAG, "activityManager " + activity.javaClass.simpleName + " finish")
                activity.finish()
            }
        }
        if (mCopyArrays.isEmpty()) {
            clearProcess(false)
        }
    }

    /**
     * 清除全部activity(结束所有的activity界面)
     */
    @Synchronized
    fun removeAllActivity(isExit: Boolean, clazz: Any) {
        RaltaraLogUtils.i(TAG, "removeAllActivity clazz $clazz")
        // Logs the caller's stack so the trigger of a full teardown can be traced.
        val stackTraceArray = Thread.currentThread().stackTrace
        for (stackTrace in stackTraceArray) {
            RaltaraLogUtils.i(TAG, "removeAllActivity $stackTrace")
        }
        if (mCopyArrays.isEmpty()) {
            RaltaraLogUtils.i(TAG, "mCopyArrays is null")
            return
        }
        // The list is copied and cleared before any finish call, so lookups during finishing no
        // longer find these activities.
        val copyArrays = CopyOnWriteArrayList<Activity>()
        copyArrays.addAll(mCopyArrays)
        mCopyArrays.clear()
        for (i in copyArrays.indices) {
            val activity = copyArrays[i]
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        copyArrays.clear()
        // Logs are flushed first, because clearProcess(true) kills the process.
        RaltaraLogUtils.flushLogFile(true)
        clearProcess(isExit)
    }

    /**
     * Empties the list without finishing anything or calling clearProcess.
     */
    fun clearArrays() {
        mCopyArrays.clear()
    }

    fun getTopActivity(): AppCompatActivity? = topActivity
    @get:JvmName("topActivity")
    val topActivity: AppCompatActivity?
        get() {
            // An empty list gives null; otherwise the last entry is cast with as, which throws if
            // it is not an AppCompatActivity.
            val last = if (mCopyArrays.size > 0) {
                mCopyArrays[mCopyArrays.size - 1] as AppCompatActivity
            } else null
            RaltaraLogUtils.i(TAG, "activityManager top activity is " + last?.javaClass?.simpleName)
            return last
        }

    /**
     * TopActivity是否是主页
     *
     * @return
     */
    val isMainActivityTop: Boolean
        get() {
            return if (mCopyArrays.isEmpty()) {
                false
            } else {
                // This is an exact simple-name match, unlike the contains checks elsewhere, so a
                // name that only contains IoTMainActivity is not treated as the main page here.
                TextUtils.equals(IOT_MAIN_ACTIVITY_NAME, mCopyArrays[mCopyArrays.size - 1].javaClass.simpleName)
            }
        }


    /**
     * Asks the system for this app's tasks rather than reading the tracked list, and returns the
     * fully qualified class name of the first task that has a top activity, or null.
     */
    fun getTopActivityClassName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val appTasks = am.appTasks
        if (appTasks.isNotEmpty()) { //at least 1
            for (rti in appTasks) {
                val topActivity = rti?.taskInfo?.topActivity
                if (topActivity != null) {
                    return topActivity.className
                }
            }
        }
        return null
    }

    /**
     * 是否已经有activity
     * @param activityStr
     * @return false 没有 true 有
     */
    fun isActivityActive(activityStr: String): Boolean {
        val size = mCopyArrays.size
        var isActive = false
        // This is a substring match with no early exit, so every entry is scanned; for example,
        // "Main" matches IoTMainActivity.
        for (i in 0 until size) {
            val trackedName = mCopyArrays[i].javaClass.simpleName
            if (trackedName.contains(activityStr)) {
                isActive = true;
            }
        }
        RaltaraLogUtils.i(TAG, "activityManager activity active name $activityStr is isActive$isActive")
        return isActive
    }

    /**
     * 是否已经有主页activity
     *
     * @return
     */
    fun isMainActivityActivity(activityStr: String): Boolean {
        // Passing the main page's own name returns true without looking at the list, even when
        // nothing is tracked.
        if (IOT_MAIN_ACTIVITY_NAME == activityStr) {
            return true
        }
        val size = mCopyArrays.size
        for (i in 0 until size) {
            val trackedName = mCopyArrays[i].javaClass.simpleName
            RaltaraLogUtils.i(TAG, "str $trackedName")
            if (trackedName.contains(IOT_MAIN_ACTIVITY_NAME)) {
                return true
            }
        }
        return false
    }

    /**
     * 是否还有activity
     *
     * @return true 没有 false 还有
     */
    fun noActivity(): Boolean {
        return mCopyArrays.isEmpty()
    }

    /**
     * 清除进程
     *
     * @param isExit 是否退出进程
     */
    fun clearProcess(isExit: Boolean) {
        // The reset steps run on every call; only isExit decides whether the process ends
        // afterwards.
        RaltaraLogUtils.i(TAG, "clearProcess isExit:$isExit")
        // 禁止网络播放
        BasicCls.isAllowNetPlay = false
        PluginCmdFactory.clear()
        //云回放缓存清理
        CloudPlaybackCache.cloudClear()
        //对话框清理
        DialogManger.clearArrays()
        //静音
        BasicCls.Companion.changeMuteSound(true)
        if (isExit) {
            // 杀掉进程
            Process.killProcess(Process.myPid())
            exitProcess(1);
        }
    }

    /**
     * At most one listener is held; it is set through registerAppStatusListener.
     */
    interface OnAppStatusListener {
        // 应用程序从后台回到前台时，回调此方法
        fun onFront()

        // 应用程序从前台切换到后台时，回调此方法
        fun onBack()
    }

    fun disposeBackgroundStatus() {
        // Only BasicActivity instances with isActivityResume set are counted, so plain activities
        // never keep the app in the foreground.
        var activityCount = 0
        for (activity in mCopyArrays) {
            if (activity is BasicActivity<*> && activity.isActivityResume) {
                activityCount++
            }
        }
        // 这个数值是进出应用的标识
        if (activityCount <= 0) {
            RaltaraLogUtils.i(TAG, "disposeBackgroundStatus background")
            // 处于后台
            isResumeDownload = false
            BasicCls.Companion.programIsBackground = true
            mOnAppStatusListener?.onBack()
            try {
                // 将日志输出到文件
                RaltaraLogUtils.flushLogFile(true)
            } catch (e: Throwable) {
                RaltaraLogUtils.e(TAG, e.message, e)
            }
        } else {
            if (!isResumeDownload) {
                // 处于前台
                BasicCls.Companion.programIsBackground = false
                isResumeDownload = true
                RaltaraLogUtils.i(TAG, "disposeBackgroundStatus front desk")
                mOnAppStatusListener?.onFront()
            }
        }
    }

    /**
     * Replaces any earlier listener, and null unregisters it.
     */
    fun registerAppStatusListener(listener: OnAppStatusListener?) {
        mOnAppStatusListener = listener
    }

    private var mOnAppStatusListener: OnAppStatusListener? = null
    private var isResumeDownload = false
}
