/*
 * Copies a list of files into a staging directory, zips the copies and reports the outcome through
 * CompressListener. Callers chain the setters and then call start, which rejects a null path list,
 * directory or zip path before doing any work. The staged copies are deleted once zipping ends,
 * whether it succeeded or threw a ZipException. If the archive reaches the size limit, start
 * deletes it, trims filePathList with halfFile and calls itself again, repeating until the archive
 * fits or the list can no longer shrink.
 */
package com.gw.cp_mine.utils

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.file.GwFileUtils
import net.lingala.zip4j.ZipFile
import java.io.File
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters

class CompressFileTask() {
    /**
     * Holds the caller's own list object, so the trimming done by halfFile also changes the list
     * the caller passed in.
     */
    private var filePathList: MutableList<String>? = null
    private var copyFileDirectory: String? = null
    private var zipFilePath: String? = null
    private var zipParameters: ZipParameters? = null
    private var zipPassword: String? = null

    fun setFilePathList(filePathList: MutableList<String>): CompressFileTask {
        this.filePathList = filePathList
        return this
    }

    /**
     * Sets the staging directory; start creates it if it is missing.
     */
    fun setCopyFileDirection(copyFileDirectory: String?): CompressFileTask {
        this.copyFileDirectory = copyFileDirectory
        return this
    }

    fun setZipFilePath(zipFilePath: String): CompressFileTask {
        this.zipFilePath = zipFilePath
        return this
    }

    fun setZipPassword(zipPassword: String): CompressFileTask {
        this.zipPassword = zipPassword
        return this
    }

    fun setZipParameters(zipParameters: ZipParameters): CompressFileTask {
        this.zipParameters = zipParameters
        return this
    }

    /**
     * crash半截取
     */
    private fun halfFile() {
        // A path containing both "tombstone_" and "Jalvovel_Log_" lands in both tombstoneList and
        // jalvovelLogs, so it appears twice after the rebuild.
        var tombstoneList = mutableListOf<String>()
        var jalvovelLogs = mutableListOf<String>()
        var userBufLogs = mutableListOf<String>()
        var otherLogs = mutableListOf<String>()

        // Paths matching neither marker are collected as other logs and halved with them.
        filePathList?.forEach { path ->
            if (path.contains("tombstone_")) {
                tombstoneList.add(path)
            }
            if (path.contains("Jalvovel_Log_")) {
                jalvovelLogs.add(path)
            } else if (!path.contains("tombstone_")) {
                otherLogs.add(path)
            }
        }
        //取后一半文件，下取整截取
        if (tombstoneList.size > 1) {
            // Keeps the later half, rounding the kept part up: with 5 entries, subList(2, 5) keeps
            // the last 3. A single entry is kept as is.
            tombstoneList = tombstoneList.subList(tombstoneList.size / 2, tombstoneList.size)
        }

        if (jalvovelLogs.size > 1) {
            jalvovelLogs = jalvovelLogs.subList(jalvovelLogs.size / 2, jalvovelLogs.size)
        }

        if (userBufLogs.size > 1) {
            userBufLogs = userBufLogs.subList(userBufLogs.size / 2, userBufLogs.size)
        }else{
            userBufLogs.clear()
        }

        if (otherLogs.size > 1) {
            // Unlike tombstones and Jalvovel logs, a lone other log is dropped rather than kept.
            otherLogs = otherLogs.subList(otherLogs.size / 2, otherLogs.size)
        }else{
            otherLogs.clear()
        }

        // The sublists are views of the local lists, not of filePathList, so clearing filePathList
        // first does not empty them.
        filePathList?.apply {
            clear()
            addAll(tombstoneList)
            addAll(jalvovelLogs)
            addAll(userBufLogs)
            addAll(otherLogs)
        }
    }

    /**
     * 是否包含crash文件
     */
    private fun haveCrashFile(): Boolean {
        // Returns true at the first tombstone path; a null list yields false.
        filePathList?.forEach { path ->
            if (path.contains("tombstone_")) {
                return true
            }
        }
        return false
    }

    @Throws(ZipException::class)
    fun start(listener: CompressListener) {
        RaltaraLogUtils.i(TAG, "compress start task:$this")
        listener.onStart()

        filePathList ?: let {
            RaltaraLogUtils.e(TAG, "filePathList is null")
            listener.onResult(false, "filePathList is null")
            return
        }
        copyFileDirectory ?: let {
            RaltaraLogUtils.e(TAG, "copyFileDirectory is null")
            listener.onResult(false, "copyFileDirectory is null")
            return
        }
        zipFilePath ?: let {
            RaltaraLogUtils.e(TAG, "compressFilePath is null")
            listener.onResult(false, "compressFilePath is null")
            return
        }

        // Copies the fields into locals after the null checks above, so the assertions cannot
        // fail.
        val filePathList = filePathList!!
        val directory = copyFileDirectory!!

        //创建文件夹
        val directoryFile = File(directory)
        if (!directoryFile.exists()) {
            if (!directoryFile.mkdirs()) {
                RaltaraLogUtils.e(TAG, "copyFileDirectory create failed")
                listener.onResult(false, "copyFileDirectory create failed")
                return
            }
        }
        val tempFileList = mutableListOf<File>()
        filePathList.forEach { filePath ->
            val file = File(filePath)
            RaltaraLogUtils.i(TAG, "copy file:${file.absolutePath}")

            if (!file.exists()) {
                // Missing source files are skipped without a report; only a fully empty result
                // fails below.
                return@forEach
            }
            val destPath = "${directory}${File.separator}${file.name}"
            RaltaraLogUtils.i(TAG, "temp file:${destPath}")
            val dest = File(destPath)
            // Removes any stale copy from an earlier round before copying again.
            if (dest.exists()) {
                dest.delete()
            }
            val copyResult = GwFileUtils.copyfile(file, dest, true, false)
            RaltaraLogUtils.i(TAG, "copy file:${file.absolutePath} result:$copyResult")
            // Only a positive copy result counts as staged, so failed copies are not zipped.
            if (copyResult > 0) {
                tempFileList.add(dest)
            }
        }
        if (tempFileList.isEmpty()) {
            listener.onResult(false, "compress failed,tempFileList is empty")
            return
        }
        // Only the zip library's ZipException is reported through the listener; other exceptions
        // propagate to the caller.
        try {
            // The password and parameters are used only when both are set; a password without
            // parameters produces an unencrypted zip.
            if (zipParameters != null && !TextUtils.isEmpty(zipPassword)) {
                RaltaraLogUtils.i(TAG, "zipPassword:******")
                ZipFile(zipFilePath, zipPassword!!.toCharArray()).addFiles(
                    tempFileList,
                    zipParameters!!
                )
            } else {
                ZipFile(zipFilePath).addFiles(tempFileList)
            }
            tempFileList.forEach { file ->
                file.delete()
            }

            //判断压缩包大小
            val compressFileSize = GwFileUtils.getAutoFileOrFilesSize(zipFilePath)
            RaltaraLogUtils.i(TAG, "zip file size: $compressFileSize")
            // The limit is 1024 * 1024 * 200 = 209,715,200.
            if (compressFileSize >= 1024 * 1024 * 200L) {//200MB
                GwFileUtils.deleteFile(zipFilePath?.let { File(it) })
                //不止一个文件（有crash文件时需多于两个），去半,重新打包，再判断文件大小
                if ((!haveCrashFile() || filePathList.size > 2) && filePathList.size > 1) {
                    RaltaraLogUtils.i(TAG, "file size more than 15MB only zip first file")
                    halfFile()
                    // The recursive call copies the remaining files again and calls onStart again,
                    // so a listener can see several onStart calls before its final onResult.
                    start(listener)
                } else {
                    listener.onResult(false, "compress failed msg: file size more than 200MB")
                }
                return
            } else {
                listener.onResult(true, "compress success")
            }
        } catch (e: ZipException) {
            tempFileList.forEach { file ->
                file.delete()
            }
            RaltaraLogUtils.e(TAG, "compress failed")
            listener.onResult(false, "compress failed msg:${e.message}")
        }
    }

    override fun toString(): String {
        // Masks the password, so the task can be logged at start without exposing it.
        return "CompressFileTask(filePathList=$filePathList, copyFileDirectory=$copyFileDirectory" +
                ", zipFilePath=$zipFilePath, zipParameters=$zipParameters, zipPassword=${zipPassword?.let { "******" }}" +
                ")"
    }


    interface CompressListener {
        fun onStart()
        fun onResult(result: Boolean, msg: String)
    }

    companion object {
        private const val TAG = "CompressFileTask"
    }
}
