/*
 * Builds a zip archive from a list of log files, with settings given through chained setters
 * before start is called. start copies each existing source file into a scratch directory, zips
 * those copies (with a password when both parameters and a password are set), deletes the copies
 * and then checks the archive size. If the archive reaches 200MB, it is deleted. halfFile then
 * thins the path list by file type and start runs again, until the result fits or a stop rule
 * applies. Every outcome is reported through CompressListener.
 */
package com.landalia.compo_impl_log_system.file

import android.text.TextUtils
import net.lingala.zip4j.ZipFile
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.file.GwFileUtils
import java.io.File
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters

/**
 * 压缩文件任务
 *
 */
class CompressFileTask {

    /**
     * Kept by reference, so halfFile's clear and addAll change the caller's own list.
     */
    private var filePathList: MutableList<String>? = null     // 需要压缩的文件路径列表
    private var copyFileDirectory: String? = null      // 压缩前待压缩文件拷贝的目录，压缩完成之后拷贝的文件会删除
    private var zipFilePath: String? = null            // 压缩文件路径
    private var zipParameters: ZipParameters? = null   // 压缩参数
    private var zipPassword: String? = null             // 压缩密码

    /**
     * All setters return this, so a task can be configured in one chain before start.
     */
    fun setCopyFileDirection(copyFileDirectory: String): CompressFileTask {
        this.copyFileDirectory = copyFileDirectory
        return this
    }

    fun setFilePathList(filePathList: MutableList<String>): CompressFileTask {
        this.filePathList = filePathList
        return this
    }

    fun setZipFilePath(zipFilePath: String): CompressFileTask {
        this.zipFilePath = zipFilePath
        return this
    }

    fun setZipParameters(zipParameters: ZipParameters): CompressFileTask {
        this.zipParameters = zipParameters
        return this
    }

    fun setZipPassword(zipPassword: String): CompressFileTask {
        this.zipPassword = zipPassword
        return this
    }

    /**
     * 按类型筛选文件，每类只保留后半部分；pushcore和广告日志只有一个时也丢弃
     */
    private fun halfFile () {
        // Paths are sorted by substring markers, and a path can land in more than one bucket. A
        // path that matches none of them is dropped from filePathList at the end.
        val crashFileList = mutableListOf<String>()
        val videoFileList = mutableListOf<String>()
        val iotRecentedLogFileList = mutableListOf<String>()
        val advertInnerFile = mutableListOf<String>()
        filePathList?.forEach {
            if (it.contains("tombstone_")) {
                crashFileList.add(it)
            }
            if (it.contains("IoTVideo_com.prinodex_")) {
                videoFileList.add(it)
            }
            if (it.contains("IoTVideo_com.prinodex.pushcore_")) {
                iotRecentedLogFileList.add(it)
            }
            if(it.contains("gw_sdk_ad")){
                advertInnerFile.add(it)
            }
        }

        // Keeps the later half, rounding the kept part up: 5 crash paths give subList(2, 5), which
        // is the last 3. A single crash or video path is kept as is.
        val newCrashFileList =
            if (crashFileList.size > 1) crashFileList.subList(
                crashFileList.size / 2,
                crashFileList.size
            ) else crashFileList
        val newVideoFileList =
            if (videoFileList.size > 1) videoFileList.subList(
                videoFileList.size / 2,
                videoFileList.size
            ) else videoFileList
        // Unlike crash and video files, a lone pushcore path is cleared, so 1 gives 0 and 3 gives
        // the last 2.
        val newIotRecentedLogFileList = if (iotRecentedLogFileList.size > 1) iotRecentedLogFileList.subList(iotRecentedLogFileList.size / 2,iotRecentedLogFileList.size) else {
            iotRecentedLogFileList.clear()
            iotRecentedLogFileList
        }

        val newADFileList = if (advertInnerFile.size > 1) advertInnerFile.subList(advertInnerFile.size / 2,advertInnerFile.size) else {
            advertInnerFile.clear()
            advertInnerFile
        }

        // The new lists are views of the local buckets, not of filePathList, so clearing it first
        // does not empty them. The order becomes crash, video, pushcore, then ad files.
        filePathList?.clear()
        filePathList?.addAll(newCrashFileList)
        filePathList?.addAll(newVideoFileList)
        filePathList?.addAll(newIotRecentedLogFileList)
        filePathList?.addAll(newADFileList)
    }

    /**
     * 判断是否有crash文件
     */
    private fun haveCrashFile(): Boolean {
        // Used after an oversized archive to decide whether halving is still worth trying.
        filePathList?.forEach {
            if (it.contains("tombstone_")) {
                return true
            }
        }
        return false
    }

    /**
     * 开始执行压缩任务
     */
    @Throws(ZipException::class)
    fun start(listener: CompressListener) {
        RaltaraLogUtils.i(
            TAG,
            "compress start task:$this"
        )

        // Fired on every call, so each recursive retry after halving sends onStart again before
        // its own result.
        listener.onStart()

        // Any missing required setting ends the task with a failure result before anything is
        // copied.
        if (filePathList == null) {
            RaltaraLogUtils.e(TAG, "filePathList is null")
            listener.onResult(false, "filePathList is null")
            return
        }
        if (copyFileDirectory == null) {
            RaltaraLogUtils.e(TAG, "copyFileDirectory is null")
            listener.onResult(false, "copyFileDirectory is null")
            return
        }
        if (zipFilePath == null) {
            RaltaraLogUtils.e(TAG, "compressFilePath is null")
            listener.onResult(false, "compressFilePath is null")
            return
        }

        val tempDirFile = File(copyFileDirectory)
        if (!tempDirFile.exists()) {
            // 没有创建文件夹，创建
            if (!tempDirFile.mkdirs()) {
                RaltaraLogUtils.e(TAG, "copyFileDirectory create failed")
                listener.onResult(false, "copyFileDirectory create failed")
                return
            }
        }

        val tempFileList = arrayListOf<File>()

        filePathList!!.forEach {
            val originFile = File(it)
            RaltaraLogUtils.i(
                TAG,
                "copy file:${originFile.absolutePath}"
            )
            // Sources that no longer exist are skipped without a result entry. Only the remaining
            // copies count toward tempFileList.
            if (!originFile.exists()) {
                return@forEach
            }

            // Copies are named by file name only, flattened into copyFileDirectory.
            val tempFilePath =
                copyFileDirectory + File.separator + originFile.name
            RaltaraLogUtils.i(
                TAG,
                "temp file:$tempFilePath"
            )
            val tempFile = File(tempFilePath)
            // Removes a stale copy left from an earlier run before copying over it.
            if (tempFile.exists()) {
                tempFile.delete()
            }

            // 拷贝文件到临时路径
            val result = GwFileUtils.copyfile(originFile, tempFile, true, false)

            RaltaraLogUtils.i(
                TAG,
                "copy file:${originFile.absolutePath} result:$result"
            )

            // 拷贝失败，不进行压缩
            if (result > 0) {
                tempFileList.add(tempFile)
            }
        }

        // 没有可压缩的文件
        if (tempFileList.isEmpty()) {
            // Reached when every source was missing or failed to copy, so no archive is written.
            listener.onResult(false, "compress failed,tempFileList is empty")
            return
        }

        try {
            // 有压缩参数和密码时使用密码压缩

            if (zipParameters != null && !TextUtils.isEmpty(zipPassword)) {
                RaltaraLogUtils.i(
                    TAG,
                    "zipPassword:******"
                )
                // The password branch needs both a non-null zipParameters and a non-empty
                // password.
                val zipFile = ZipFile(zipFilePath, zipPassword!!.toCharArray())
                zipFile.addFiles(tempFileList, zipParameters)
            } else {
                // If only one of the two is set, both are ignored and the files are zipped with
                // default settings.
                val zipFile = ZipFile(zipFilePath)
                zipFile.addFiles(tempFileList)
            }

            // 删除临时文件
            for (file in tempFileList) {
                // The copies are removed only after the zip succeeded. The catch block does the
                // same on failure.
                file.delete()
            }

            val fileSize = GwFileUtils.getAutoFileOrFilesSize(zipFilePath)

            RaltaraLogUtils.i(
                TAG,
                "zip file size: $fileSize"
            )

            // The threshold is 200 * 1024 * 1024 = 209715200 bytes, and the archive is deleted
            // before any retry.
            if (fileSize >= 200 * 1024 * 1024L) {   // 200MB
                GwFileUtils.deleteFile(File(zipFilePath))

                // Example: with 2 paths, one of them a tombstone, the task gives up. With 4
                // non-crash video paths, halving leaves 2 and start runs again.
                if (haveCrashFile() && filePathList!!.size <= 2) {
                    listener.onResult(false, "compress failed msg: file size more than 200MB")
                } else if (filePathList!!.size > 1) {
                    RaltaraLogUtils.i(
                        TAG,
                        "file size more than 15MB only zip first file"
                    )
                    halfFile()
                    // The recursive call sends the final onResult for this chain, so this frame
                    // reports nothing itself.
                    start(listener)
                } else {
                    // Reached with a single path, or an empty list after halving, that cannot be
                    // reduced further.
                    listener.onResult(false, "compress failed msg: file size more than 200MB")
                }
            } else {
                listener.onResult(true, "compress success")
            }

        } catch (ex: ZipException) {
            // Only ZipException is caught here. Other exceptions propagate out of start without an
            // onResult call.
            for (file in tempFileList) {
                file.delete()
            }
            RaltaraLogUtils.e(
                TAG,
                "compress failed"
            )
            listener.onResult(false, "compress failed msg:${ex.message}")
        }
    }

    override fun toString(): String {
        // 密码不输出明文
        val maskedPassword = if (zipPassword == null) null else "******"
        // The password is shown as a mask or null, never as plain text, because this string is
        // logged when start begins.
        return "CompressFileTask(filePathList=$filePathList, copyFileDirectory=$copyFileDirectory, zipFilePath=$zipFilePath, zipParameters=$zipParameters, zipPassword=$maskedPassword)"
    }

    /**
     * Each start chain ends with one onResult call, unless a non-ZipException escapes. onStart can
     * come more than once when halving retries.
     */
    interface CompressListener {
        fun onStart()

        /**
         * 压缩结果回调
         * @param result 压缩结果
         * @param msg 压缩结果信息
         */
        fun onResult(result: Boolean, msg: String)
    }

    companion object {
        private const val TAG = "CompressFileTask"
    }

}
