/*
 * Makes sure a zipped AI model package for the current version is present and unpacked under the
 * app's files directory, and reports the outcome through a LiveData. downloadStatus() starts
 * checkDownload on an IO scope under a mutex, so only one check runs at a time. checkDownload
 * builds the version, model and thirdparty directories and compares the saved content length with
 * the zip on disk. It then either reports Downloaded right away or runs startDownload followed by
 * unzipFile. startDownload turns an RxJava observer callback into a suspend result through a
 * one-slot channel, and uses a Range header to append to a partial zip, relying on the total
 * length persisted per encoded version through MonitorSPUtils.
 */
package com.landalia.impl_monitor.ai_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * A singleton, so the mutex, scope and status LiveData are shared by every caller in the process.
 */
object AIDefinitionDownloader {

    private const val TAG = "AIDefinitionDownloader"
    private const val AI_DOWNLOAD_DIR = "AI_DEFINITION"
    private const val DOWNLOAD_FILE_NAME = "download.zip"
    private const val MODEL_DIR = "model"
    private const val THIRD_PARTY_DIR = "thirdparty"
    /**
     * This one 8 KiB size is used both for copying the network stream and for the buffered input
     * under the zip reader.
     */
    private const val BUFFER_SIZE = 8 * 1024

    /**
     * Every launch in downloadStatus holds this lock around checkDownload, so overlapping calls
     * queue up instead of writing the same zip and directories at the same time.
     */
    internal val mutex = Mutex()
    /**
     * With a SupervisorJob, one failed check does not cancel the scope, so later downloadStatus
     * calls can still launch new checks.
     */
    private val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts at None, so the first downloadStatus call always starts a check; background code
     * updates it only through postValue.
     */
    private val downloadStatus = MutableLiveData<DownloadStatus>(DownloadStatus.None)

    /**
     * Returns fixed version and URL data with no network lookup; its encodeVersion names the
     * version directory and keys the saved download info.
     */
    private suspend fun getModelInfo(): ModelInfo {
        RaltaraLogUtils.i(TAG, "getModelInfo")
        return ModelInfo(version = "1.0.0", downloadUrl = "http://203.0.113.10:8888/aisr_android_v1_18_2_2.zip")
    }

    internal suspend fun checkDownload() {
        RaltaraLogUtils.i(TAG, "checkDownload()")
        val modelInfo = getModelInfo()
        RaltaraLogUtils.i(TAG, "checkDownload.modelInfo=$modelInfo")
        val app = AppEnv.APP
        // The layout on disk is filesDir/AI_DEFINITION/<encodeVersion>/ containing model/,
        // thirdparty/ and download.zip.
        val downloadDir = File(app.filesDir, AI_DOWNLOAD_DIR)
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        RaltaraLogUtils.i(TAG, "checkDownload.downloadDir=$downloadDir")
        val versionDir = File(downloadDir, modelInfo.encodeVersion)
        if (!versionDir.exists()) {
            versionDir.mkdirs()
        }
        RaltaraLogUtils.i(TAG, "checkDownload.versionDir=$versionDir")
        val thirdPartyDir = File(versionDir, THIRD_PARTY_DIR)
        if (!thirdPartyDir.exists()) {
            thirdPartyDir.mkdirs()
        }
        RaltaraLogUtils.i(TAG, "checkDownload.thirdPartyDir=$thirdPartyDir")
        val modelDir = File(versionDir, MODEL_DIR)
        if (!modelDir.exists()) {
            modelDir.mkdirs()
        }
        RaltaraLogUtils.i(TAG, "checkDownload.modelDir=$modelDir")
        val downloadFile = File(versionDir, DOWNLOAD_FILE_NAME)
        RaltaraLogUtils.i(
            TAG,
            "checkDownload.downloadFile ${"exit=${downloadFile.exists()},"}${"path=$downloadFile"}"
        )
        val downloadInfo = MonitorSPUtils.instance.getAIDefinitionDownloadInfo(modelInfo.encodeVersion)
        RaltaraLogUtils.i(TAG, "checkDownload.downloadInfo=$downloadInfo")
        // The zip counts as complete only when the saved total length equals its size on disk. For
        // example, a saved length of 5 000 000 with a 5 000 000-byte zip counts as complete.
        val isDownloadFinish = downloadInfo != null && downloadInfo.contentLength == downloadFile.length()
        RaltaraLogUtils.i(TAG, "checkDownload.isDownloadFinish=$isDownloadFinish")
        if (isDownloadFinish) {
            // Takes whatever listFiles returns first in the model directory as the model file, so
            // that directory is treated as holding a single file.
            val encFile = modelDir.listFiles()?.firstOrNull()
            val thirdFiles = thirdPartyDir.listFiles()
            val isThirdPartNotEmpty = thirdFiles != null && thirdFiles.isNotEmpty()
            RaltaraLogUtils.i(
                TAG,
                "checkDownload.encFile ${"exit=${encFile?.exists()},"}${"path=${encFile?.absolutePath}"}"
            )
            RaltaraLogUtils.i(TAG, "checkDownload.isThirdPartNotEmpty=$isThirdPartNotEmpty")
            // A usable install needs both a model file and a non-empty thirdparty directory;
            // anything less falls through to a fresh extraction.
            if (encFile != null && encFile.exists() && isThirdPartNotEmpty) {
                downloadStatus.postValue(
                    DownloadStatus.Downloaded(
                        thirdPartyDIR = thirdPartyDir.absolutePath,
                        modelPath = encFile.absolutePath
                    )
                )
                return
            }
        }
        // The extracted directories are wiped, but the zip is kept, so startDownload can skip a
        // complete zip or resume a partial one.
        modelDir.deleteRecursively()
        RaltaraLogUtils.i(TAG, "checkDownload.modelDir.deleteRecursively()")
        thirdPartyDir.deleteRecursively()
        RaltaraLogUtils.i(TAG, "checkDownload.thirdPartyDir.deleteRecursively()")
        val downloadUrl = modelInfo.downloadUrl
        // The progress callback passed here is a no-op; startDownload only logs progress.
        val downloadSuccess = startDownload(
            versionDir = versionDir,
            encodeVersion = modelInfo.encodeVersion,
            downloadUrl = downloadUrl,
            downloadFile = downloadFile,
            progress = {}
        )
        RaltaraLogUtils.i(TAG, "checkDownload.downloadSuccess=$downloadSuccess")
        if (!downloadSuccess) {
            downloadStatus.postValue(DownloadStatus.DownloadFail(Exception("downloadSuccess == false")))
            return
        }
        // The info is read again because a 200 response inside startDownload replaces the saved
        // total length.
        val newDownloadInfo = MonitorSPUtils.instance.getAIDefinitionDownloadInfo(modelInfo.encodeVersion)
        RaltaraLogUtils.i(TAG, "checkDownload.newDownloadInfo=$newDownloadInfo")
        RaltaraLogUtils.i(TAG, "checkDownload.downloadFile.length=${downloadFile.length()}")
        // On a mismatch the zip is deleted, so the next attempt starts from byte 0 instead of
        // appending to bad data.
        if (newDownloadInfo == null || newDownloadInfo.contentLength != downloadFile.length()) {
            RaltaraLogUtils.e(TAG, "checkDownload.file length not match")
            downloadFile.delete()
            downloadStatus.postValue(DownloadStatus.DownloadFail(Exception("file length not match")))
            return
        }
        // The zip is extracted into versionDir, so the archive's model/ and thirdparty/ folders
        // end up next to download.zip.
        val unzipSuccess = unzipFile(downloadFile, versionDir)
        RaltaraLogUtils.i(TAG, "checkDownload.unzipSuccess=$unzipSuccess")
        if (!unzipSuccess) {
            downloadFile.delete()
            downloadStatus.postValue(DownloadStatus.DownloadFail(Exception("unzipSuccess == false")))
            return
        }
        // The directories are scanned again after extraction, using the same test as the
        // early-return path above.
        val encFile = modelDir.listFiles()?.firstOrNull()
        val thirdFiles = thirdPartyDir.listFiles()
        val hasThird = thirdFiles != null && thirdFiles.isNotEmpty()
        downloadStatus.postValue(
            if (encFile != null && encFile.exists()
                && hasThird
            ) {
                DownloadStatus.Downloaded(
                    thirdPartyDIR = thirdPartyDir.absolutePath,
                    modelPath = encFile.absolutePath
                )
            } else {
                DownloadStatus.DownloadFail(Exception("model file not exists"))
            }
        )
        RaltaraLogUtils.i(TAG, "checkDownload.success")
    }

    private suspend fun startDownload(
        versionDir: File, encodeVersion: String, downloadUrl: String,
        downloadFile: File, progress: (Double) -> Unit,
    ): Boolean {
        RaltaraLogUtils.i(TAG, "startDownload")
        RaltaraLogUtils.i(TAG, "startDownload.versionDir=$versionDir")
        RaltaraLogUtils.i(TAG, "startDownload.downloadUrl=$downloadUrl")
        RaltaraLogUtils.i(TAG, "startDownload.downloadFile=$downloadFile")
        RaltaraLogUtils.i(TAG, "startDownload.downloadFile.length=${downloadFile.length()}")
        // The compound condition reduces to: the info exists, its length is non-zero, and it
        // equals the file size. Only then does the call return true without any network request.
        val downloadInfo = MonitorSPUtils.instance.getAIDefinitionDownloadInfo(encodeVersion)
        if ((downloadInfo == null || downloadInfo.contentLength != 0L) && (
                    downloadInfo != null &&
                            downloadInfo.contentLength == downloadFile.length()
                    )
        ) {
            RaltaraLogUtils.i(TAG, "startDownload.file already downloaded")
            return true
        }
        // The HTTP service comes from the account component through the mediator. If it is null,
        // this posts a failure, and checkDownload then posts its own failure after the false
        // return.
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val httpService = accountMgrApi?.accountMgr?.getHttpService()
        if (httpService == null) {
            downloadStatus.postValue(DownloadStatus.DownloadFail(Exception("httpService == null")))
            return false
        }
        val headers = mutableMapOf<String, String>()
        // This resumes a partial zip. For example, 3 000 000 bytes already on disk sends
        // "bytes=3000000-" to ask for the rest.
        if (downloadFile.length() != 0L) {
            headers["Range"] = "bytes=${downloadFile.length()}-"
        }
        // With capacity 1, trySend from the callback thread stores the first result without
        // suspending, and receive below takes it.
        val downloadResultChannel = Channel<Boolean>(capacity = 1)
        httpService.downloadFile(
            downloadUrl,
            headers,
            object : Observer<Response<ResponseBody>> {
                override fun onSubscribe(d: Disposable) {
                    RaltaraLogUtils.i(TAG, "startDownload.onSubscribe")
                }

                override fun onNext(response: Response<ResponseBody>) {
                    RaltaraLogUtils.i(TAG, "startDownload.onNext")
                    val body = response.body()
                    if (body == null) {
                        onError(Exception("body is null"))
                        return
                    }
                    val statusCode = response.code()
                    RaltaraLogUtils.i(TAG, "startDownload.onNext.statusCode=$statusCode")
                    var fileSize = body.contentLength()
                    RaltaraLogUtils.i(TAG, "startDownload.onNext.contentLength=$fileSize")
                    // A 200 response carries the whole body, so its length is saved as the total
                    // and the partial file is deleted before appending starts.
                    if (statusCode == 200) {
                        MonitorSPUtils.instance.saveAIDefinitionDownloadInfo(
                            encodeVersion, DownloadInfoEntity(
                                contentLength = fileSize,
                            )
                        )
                        downloadFile.delete()
                    } else if (statusCode == 416) {

                        // A 416 reply ends the attempt as a failure and leaves both the saved
                        // length and the partial file untouched.
                        onError(Exception("Range 范围无效"))
                        return
                    }
                    // For other codes, such as 206, the body length covers only the remainder, so
                    // the saved total is used when one exists.
                    if (statusCode != 200) {
                        fileSize = MonitorSPUtils.instance.getAIDefinitionDownloadInfo(encodeVersion)?.contentLength
                            ?: fileSize
                    }
                    RaltaraLogUtils.i(TAG, "startDownload.onNext.fileSize=$fileSize")
                    val inputStream = body.byteStream()
                    // The output is opened in append mode, so resumed bytes follow the data
                    // already on disk.
                    inputStream.use { input ->
                        FileOutputStream(downloadFile, true).use { output ->
                            val buffer = ByteArray(BUFFER_SIZE)
                            var bytesCopied: Long = 0
                            var bytes = input.read(buffer)
                            while (bytes >= 0) {
                                output.write(buffer, 0, bytes)
                                bytesCopied += bytes
                                // Only this response's bytes are counted. For example, with a
                                // total of 10 000 000 and 4 000 000 already on disk, copying the
                                // remaining 6 000 000 logs 60%.
                                val value = (bytesCopied.toDouble() / fileSize * 100).toInt()
                                RaltaraLogUtils.i(TAG, "startDownload.onNext.bytesCopied=$bytesCopied / $fileSize -> ${
                                    "%d%%".format(
                                        value
                                    )
                                }")
                                bytes = input.read(buffer)
                            }
                        }
                    }
                    // Success is sent only after the whole stream has been copied and both streams
                    // are closed.
                    downloadResultChannel.trySend(true)
                }

                override fun onError(e: Throwable) {
                    RaltaraLogUtils.e(TAG, "startDownload.onError", e)
                    // Errors from the stream, and the null-body and 416 cases in onNext, all end
                    // the wait with false.
                    downloadResultChannel.trySend(false)
                }


                override fun onComplete() {
                    RaltaraLogUtils.i(TAG, "startDownload.onComplete")
                }

            }
        )
        // Suspends the calling coroutine until onNext or onError puts a result in the channel.
        val result = downloadResultChannel.receive()
        RaltaraLogUtils.i(TAG, "startDownload.downloadResultChannel.result=$result")
        return result
    }

    /**
     * Returns false if the zip is missing or any exception occurs during extraction, and true
     * otherwise.
     */
    private fun unzipFile(
        zipFile: File,
        versionDir: File,
    ): Boolean {
        try {
            RaltaraLogUtils.i(TAG, "unzipFile")
            RaltaraLogUtils.i(TAG, "unzipFile: zipFile=${zipFile.absolutePath}, targetDir=${versionDir.absolutePath}")
            if (!zipFile.exists()) {
                RaltaraLogUtils.e(TAG, "unzipFile: zipFile not exists")
                return false
            }
            if (!versionDir.exists()) {
                versionDir.mkdirs()
            }
            ZipInputStream(BufferedInputStream(zipFile.inputStream(), BUFFER_SIZE)).use { zipIn ->
                generateSequence { zipIn.nextEntry }.forEach { entry ->
                    val entryFile = File(versionDir, entry.name)
                    // Rejects any entry whose resolved path falls outside versionDir, such as a
                    // name containing "..". The SecurityException is caught below and becomes a
                    // false result.
                    if (!entryFile.canonicalPath.startsWith(versionDir.canonicalPath)) {
                        throw SecurityException("Illegal entry: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        entryFile.parentFile?.mkdirs()
                        FileOutputStream(entryFile).use { out ->
                            zipIn.copyTo(out)
                        }
                    }
                    zipIn.closeEntry()
                }
            }
            // Handles an archive that wraps everything in one top-level folder. The first
            // subdirectory's children move up into versionDir, so pkg/model becomes
            // versionDir/model.
            var modelDir = File(versionDir, MODEL_DIR)
            var thirdPartyDir = File(versionDir, THIRD_PARTY_DIR)
            if (!modelDir.exists() || !thirdPartyDir.exists()) {
                RaltaraLogUtils.e(TAG, "unzipFile: modelDir or thirdPartyDir not exists")
                val dir = versionDir.listFiles()?.firstOrNull { it.isDirectory }
                if (dir != null && dir.exists()) {
                    dir.listFiles()?.forEach {
                        it.renameTo(File(versionDir, it.name))
                    }
                    dir.deleteRecursively()
                }
            }
            // Returns true even if model or thirdparty is still missing; checkDownload checks
            // their contents afterwards.
            return true
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "unzip failed", e)
            return false
        }
    }

    /**
     * Returns the same LiveData instance on every call. Every state except Downloading launches a
     * new locked check, including Downloaded, which is re-posted only after the files on disk are
     * verified again.
     */
    fun downloadStatus(): LiveData<DownloadStatus> {
        // This reads the value on the caller's thread, so it can lag behind a postValue that has
        // not been delivered yet.
        val currentStatus = downloadStatus.value ?: DownloadStatus.None
        RaltaraLogUtils.i(TAG, "downloadStatus currentStatus=$currentStatus")
        when (currentStatus) {
            DownloadStatus.None -> {
                // 检查下载状态
                downloadScope.launch {
                    mutex.withLock {
                        checkDownload()
                        RaltaraLogUtils.i(TAG, "checkDownload finish=====================")
                    }
                    RaltaraLogUtils.i(TAG, "checkDownload mutex withLock finish=====================")
                }
            }

            is DownloadStatus.Downloading -> {

            }

            is DownloadStatus.DownloadFail -> {
                // 可重新触发下载
                downloadScope.launch {
                    mutex.withLock {
                        checkDownload()
                        RaltaraLogUtils.i(TAG, "checkDownload finish=====================")
                    }
                    RaltaraLogUtils.i(TAG, "checkDownload mutex withLock finish=====================")
                }
            }

            is DownloadStatus.Downloaded -> {
                // 已下载，再次检查
                downloadScope.launch {
                    mutex.withLock {
                        checkDownload()
                        RaltaraLogUtils.i(TAG, "checkDownload finish=====================")
                    }
                    RaltaraLogUtils.i(TAG, "checkDownload mutex withLock finish=====================")
                }
            }
        }
        return downloadStatus
    }

    private fun cancelDownload() {
    }

}
