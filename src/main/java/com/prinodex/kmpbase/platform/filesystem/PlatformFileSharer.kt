/*
 * Shares files through the Android system share chooser. `shareFile` and `shareFiles` both get the
 * Application from `PlatformContextManager`, register an activity lifecycle listener once, and
 * turn paths into content URIs with `FileProvider`. They then launch a chooser that grants read
 * permission on those URIs. The listener keeps the resumed activity in `currentActivity`, so the
 * chooser starts from it, or from the Application in a new task when no activity is recorded. Any
 * failure, including an uninitialized platform context, returns false instead of throwing.
 */
package com.prinodex.kmpbase.platform.filesystem

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.prinodex.kmpbase.platform.PlatformContextManager
import java.io.File

object PlatformFileSharer {
    /**
     * Volatile so that writes from the lifecycle callbacks are visible to share calls on any
     * thread.
     */
    @Volatile
    private var currentActivity: Activity? = null
    /**
     * Prevents registering the same callbacks again on later share calls.
     */
    private var lifecycleRegistered = false

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
            // Clears only when the paused activity is the one recorded, so a late pause does not
            // wipe an activity that has already resumed.
            if (currentActivity === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    /**
     * Registration happens on the first share call, so an activity resumed before then is not
     * recorded until its next resume, and that first share uses the new-task path.
     */
    private fun ensureLifecycleRegistered(app: Application) {
        if (!lifecycleRegistered) {
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            lifecycleRegistered = true
        }
    }

    /**
     * 检查平台文件分享功能是否支持
     * @return true 表示支持文件分享功能
     */
    fun isSupported(): Boolean = true

    /**
     * Turns the exception from an uninitialized context into null, so share calls return false.
     */
    private fun getApplication(): Application? {
        return try {
            val platformContext = PlatformContextManager.getPlatformContext()
            platformContext.application
        } catch (_: Exception) {
            null
        }
    }

    private fun inferMimeType(fileName: String): String {
        // Example: "Report.JSON" gives "json", which is looked up in MimeTypeMap first. A name
        // with no dot gives an empty extension and ends at "application/octet-stream".
        val ext = fileName.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: when (ext) {
            "json" -> "application/json"
            "log" -> "text/plain"
            "xml" -> "application/xml"
            else -> "application/octet-stream"
        }
    }

    fun shareFile(path: String, mimeType: String? = null, title: String? = null): Boolean {
        return try {
            val app = getApplication() ?: return false
            ensureLifecycleRegistered(app)
            val file = File(path)
            if (!file.exists()) return false
            // `getUriForFile` throws when no provider with this authority covers the file, and the
            // catch below turns that into false.
            val authority = app.packageName + ".fileprovider"
            val uri = FileProvider.getUriForFile(app, authority, file)
            val targetMime = mimeType ?: inferMimeType(path)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = targetMime
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(send, title ?: "分享文件")
            val activity = currentActivity
            if (activity != null) {
                activity.startActivity(chooser)
            } else {
                // Starting an activity from the Application context, which is not an activity,
                // needs `FLAG_ACTIVITY_NEW_TASK`.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(chooser)
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    fun shareFiles(paths: List<String>, mimeType: String? = null, title: String? = null): Boolean {
        if (paths.isEmpty()) return false
        // One path goes through `shareFile`, so its MIME type is inferred from the name. Several
        // paths default to "application/octet-stream" instead.
        if (paths.size == 1) return shareFile(paths.first(), mimeType, title)
        return try {
            val app = getApplication() ?: return false
            ensureLifecycleRegistered(app)
            val authority = app.packageName + ".fileprovider"
            // Missing files are skipped. For example, three paths with one missing share two URIs,
            // and the call returns false only if none exist.
            val uris = paths.mapNotNull { path ->
                val file = File(path)
                if (!file.exists()) null else FileProvider.getUriForFile(app, authority, file)
            }
            if (uris.isEmpty()) return false
            val targetMime = mimeType ?: "application/octet-stream"
            val send = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = targetMime
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(send, title ?: "分享文件")
            val activity = currentActivity
            if (activity != null) {
                activity.startActivity(chooser)
            } else {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(chooser)
            }
            true
        } catch (_: Exception) {
            false
        }
    }
}
