/*
 * Gathers absolute paths of crash and app log files from two storage directories. For each
 * directory it keeps the files whose names contain a marker, ranks them by how close their
 * last-modified second is to a target time, and keeps the nearest few. Crash paths come first in
 * the result, then app paths.
 */
package com.peldania.cp_app_setting.datasource

import android.app.Application
import com.peldania.lib_utils.file.StorageUtils
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import javax.inject.Inject
import kotlin.math.abs

class LocalFeedbackDataSource @Inject constructor(
    private val app: Application
) {

    companion object {
        private const val APP_LOG_FILE_SIZE = 4
        private const val ERROR_LOG_FILE_SIZE = 20

        private const val TAG = "LocalFeedbackDataSource"
    }

    /**
     * The argument is in seconds; 0 means now. The result holds up to 20 crash paths, then up to 4
     * app paths.
     */
    fun getLogFile(timeMillion: Long): List<String> {
        var mTime = timeMillion
        if (0L == mTime) {
            mTime = System.currentTimeMillis() / 1000
        }
        val logFileList = ArrayList<String>()
        //错误日志
        logFileList.addAll(getAppLogFile(mTime, StorageUtils.getCrashLogDir(app), "xcrash",ERROR_LOG_FILE_SIZE))
        //APP日志文件
        logFileList.addAll(getAppLogFile(mTime, StorageUtils.getIotLogDir(app), "xlog",APP_LOG_FILE_SIZE))
        RaltaraLogUtils.i(TAG, "getLogFile logFileList.size == " + logFileList.size)
        return logFileList
    }


    private fun getAppLogFile(
        timeMillion: Long,
        logDirectoryStr: String,
        filePrefix: String,
        fileSize: Int
    ): List<String> {


        val logFiles: MutableList<String> = ArrayList()
        val logDirectory = File(logDirectoryStr)
        if (!logDirectory.exists()) {
            return logFiles
        }
        // listFiles gives null when the directory cannot be read, so an empty list is returned.
        val logDirectoryFiles = logDirectory.listFiles() ?: return logFiles
        val filterList: MutableList<File> = ArrayList()
        for (file in logDirectoryFiles) {
            val fileName = file.name
            // ".xlog" matches anywhere in the name, not only as a suffix.
            if (fileName.contains(".$filePrefix")) {
                filterList.add(file)
            }
        }
        RaltaraLogUtils.i(TAG, "filePrefix:$filePrefix fileSize:" + filterList.size)
        // Only the fileSize files last written nearest to the time (in seconds), before or after it.
        filterList.sortBy { abs(it.lastModified() / 1000 - timeMillion) }
        for (file in filterList.take(fileSize)) {
            logFiles.add(file.absolutePath)
        }
        return logFiles
    }


}
