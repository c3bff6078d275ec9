/*
 * Process-wide holder for the app's video, picture, document and key-value directory paths. The
 * constructor resolves all four once, and each property getter re-runs that resolution whenever
 * its value is still null or empty, so a path that failed earlier is retried on the next read.
 * Only initFilePath assigns the fields.
 */
package com.peldania.lib_utils.file

import android.app.Application
import android.content.Context
import android.os.Environment
import android.util.Log
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File

class StorageMgr private constructor(private val ctx: Application) {
    companion object {
        private const val TAG = "StorageMgr"
        private const val KEY_VALUE_DIRECT = "gw_key_value"
        private var instance: StorageMgr? = null

        fun getInstance(context: Context): StorageMgr {
            // The instance keeps whichever Application arrives first; later calls ignore their
            // context.
            val application = if (context is Application) context else context.applicationContext as Application
            var inst = instance
            if (inst == null) {
                inst = StorageMgr(application)
                instance = inst
            }
            return inst
        }
    }

    var appVideoPath: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                RaltaraLogUtils.i(TAG, "appVideoPath init")
                // initFilePath writes the fields through the private setters and logs local values
                // rather than these getters, so this retry cannot recurse.
                initFilePath(ctx)
            }
            return field
        }
        private set
    var appPicPath: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                RaltaraLogUtils.i(TAG, "appPicPath init")
                initFilePath(ctx)
            }
            return field
        }
        private set
    var appDocPath: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                RaltaraLogUtils.i(TAG, "appDocPath init")
                initFilePath(ctx)
            }
            return field
        }
        private set

    var appKeyValuePath: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                RaltaraLogUtils.i(TAG, "appKeyValuePath init")
                initFilePath(ctx)
            }
            return field
        }
        private set

    init {
        initFilePath(ctx)
    }


    private fun getDataFilePath(context: Context): String {
        return context.dataDir.absolutePath
    }

    /**
     * 获取文件存放路径
     */
    fun initFilePath(ctx: Context) {
        Log.i(TAG,"initFilePath")
        val videoDir = ctx.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        // A directory is recorded only if it exists or can be created; on null or a failed mkdirs
        // the field keeps its previous value.
        if (videoDir != null && (videoDir.exists() || videoDir.mkdirs())) {
            appVideoPath = videoDir.path
        }

        val picDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (picDir != null && (picDir.exists() || picDir.mkdirs())) {
            appPicPath = picDir.path
        }

        val docDir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        if (docDir != null && (docDir.exists() || docDir.mkdirs())) {
            appDocPath = docDir.path
        }

        // Key-value data lives in "gw_key_value" under the app's private data directory, not in
        // external storage.
        val keyValueDir = File(getDataFilePath(ctx), KEY_VALUE_DIRECT)
        if (keyValueDir.exists() || keyValueDir.mkdirs()) {
            appKeyValuePath = keyValueDir.absolutePath
        }
        // Logs the candidate paths, which may differ from the fields if a directory could not be
        // created.
        RaltaraLogUtils.i(
            TAG, "init: appVideoPath:" + videoDir?.path + ", appPicPath:" + picDir?.path + ", appDocPath:" + docDir?.path + ", appKeyValuePath:" + keyValueDir.absolutePath
        )
    }
}
