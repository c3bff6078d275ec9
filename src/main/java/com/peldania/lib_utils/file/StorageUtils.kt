/*
 * Public access point for the storage directories held by the storage singleton. Each path getter
 * first forces directory resolution if its path is missing, or, for media and documents, if
 * GwFileUtils.isSDCardAvailable() returns false, and then returns the property, which may still be
 * null. The log directory helpers only build path strings under the documents directory and never
 * create the directories.
 */
package com.peldania.lib_utils.file

import android.content.Context
import com.landalia.base_utils.file.GwFileUtils
import java.io.File

object StorageUtils {

    private const val TEMP_LOG_PARAM = "tempLog"
    private const val IOT_LOG_PARAM = "IotLog"
    private const val CRASH_LOG_PARAM = "errorLog"

    /**
     * 获取视频存放路径（SD卡Movies）
     */
    fun getVideoPath(context: Context): String? {
        // Both branches return the same property; the condition only decides whether initFilePath
        // runs first.
        if (!GwFileUtils.isSDCardAvailable() || !isVideoPathAvailable(context)) {
            StorageMgr.getInstance(context).initFilePath(context)
            return StorageMgr.getInstance(context).appVideoPath
        }
        return StorageMgr.getInstance(context).appVideoPath
    }

    /**
     * 获取图片存放路径（SD卡Pictures）
     */
    fun getPicPath(context: Context): String? {
        if (!GwFileUtils.isSDCardAvailable() || !isPicPathAvailable(context)) {
            StorageMgr.getInstance(context).initFilePath(context)
            return StorageMgr.getInstance(context).appPicPath
        }
        return StorageMgr.getInstance(context).appPicPath
    }

    /**
     * 获取文档存放路径（SD卡Documents）
     */
    fun getDocPath(context: Context): String? {
        if (!GwFileUtils.isSDCardAvailable() || !isDocPathAvailable(context)) {
            StorageMgr.getInstance(context).initFilePath(context)
            return StorageMgr.getInstance(context).appDocPath
        }
        return StorageMgr.getInstance(context).appDocPath
    }

    /**
     * 获取键值对存放路径(应用数据目录)
     */
    fun getKeyValuePath(context: Context): String? {
        // The key-value path sits in the private data directory, so no SD card check applies here.
        if (!isKeyValuePathAvailable(context)) {
            StorageMgr.getInstance(context).initFilePath(context)
            return StorageMgr.getInstance(context).appKeyValuePath
        }
        return StorageMgr.getInstance(context).appKeyValuePath
    }

    /**
     * A documents path "/x/Documents" gives "/x/Documents/tempLog"; with no documents path the
     * app's files directory is used instead.
     */
    fun getTempLogDir(context: Context): String = getLogRoot(context) + File.separator + TEMP_LOG_PARAM

    fun getIotLogDir(context: Context): String = getLogRoot(context) + File.separator + IOT_LOG_PARAM

    fun getCrashLogDir(context: Context): String = getLogRoot(context) + File.separator + CRASH_LOG_PARAM

    /**
     * The log directories sit under the documents path, or under the app's files directory when
     * there is none.
     */
    private fun getLogRoot(context: Context): String = getDocPath(context) ?: context.filesDir.absolutePath

    /**
     * 检测视频保存路径是否有效
     * 无效则需要重新创建路径
     */
    fun isVideoPathAvailable(context: Context): Boolean {
        // Reading the property already retries initFilePath once when it is empty, so false means
        // the directory still could not be resolved.
        return !StorageMgr.getInstance(context.applicationContext).appVideoPath.isNullOrEmpty()
    }

    /**
     * 检测图片保存路径是否有效
     * 无效则需要重新创建路径
     */
    fun isPicPathAvailable(context: Context): Boolean {
        return !StorageMgr.getInstance(context.applicationContext).appPicPath.isNullOrEmpty()
    }

    /**
     * 检测文档保存路径是否有效
     * 无效则需要重新创建路径
     */
    fun isDocPathAvailable(context: Context): Boolean {
        return !StorageMgr.getInstance(context.applicationContext).appDocPath.isNullOrEmpty()
    }

    /**
     * 检测键值对保存路径是否有效
     * 无效则需要重新创建路径
     */
    fun isKeyValuePathAvailable(context: Context): Boolean {
        return !StorageMgr.getInstance(context.applicationContext).appKeyValuePath.isNullOrEmpty()
    }
}
