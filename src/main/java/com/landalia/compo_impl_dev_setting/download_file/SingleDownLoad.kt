/*
 * Downloads one URL to one file path in the background, reporting progress and outcome to a
 * listener through a single DownloadInfoEntity that it keeps changing. downloadSingleTask first
 * removes any existing file, then builds the entity in WAIT state and subscribes to the Retrofit
 * download call on the IO scheduler. onSubscribe marks the entity DOWNLOADING, the progress
 * callback copies byte counts into it, and onNext passes the response stream to streamAnalysis,
 * which writes the file and marks it FINISH. Errors reported to the observer set ERROR. Only the
 * most recent subscription's Disposable is kept, so a new download replaces the stored reference.
 */
package com.landalia.compo_impl_dev_setting.download_file

import android.os.Handler
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID

object SingleDownLoad {

    /**
     * Holds the subscription of the latest download; each onSubscribe overwrites it.
     */
    private var downloadDispose: Disposable? = null
    const val TAG = "SingleDownLoad"

    fun downloadSingleTask(
        url: String,
        path: String,
        listener: DownloadStatusListener
    ) {
        // 下载之前，先删除旧文件
        val file = File(path)
        // streamAnalysis writes from offset 0 without truncating. Deleting first means a longer
        // leftover file can't keep trailing bytes after the new content.
        if (file.exists()) {
            file.delete()
        }

        // The millisecond timestamp followed by a random UUID string, so two calls in the same
        // millisecond still get different ids.
        var  id = "" + System.currentTimeMillis() + UUID.randomUUID()
        val downloadEntity =
            DownloadInfoEntity.Companion.Builder().builderDownloadId(id)
                .builderDownloadStatus(DownloadStatus.WAIT)
                .builderDownloadUrl(url)
                .builderSaveFilePath(path)
                .builder()

        val downloadService =
            DownloadRetrofit()
                .builderProgressListener(object : DownloadInterceptor.DownloadListener {
                    // This callback is not posted to the main thread here, unlike the FINISH
                    // callback. A null total is stored as 0.
                    override fun progress(totalLength: Long?, currentLength: Long) {
                        downloadEntity.readLength = currentLength
                        downloadEntity.contentLength = totalLength ?: 0L
                        listener.onStatusChange(downloadEntity)
                    }
                })
                .create(DownloadService::class.java)

        // If create returns null, the safe calls skip the whole chain, so no request is made and
        // the listener hears nothing.
        downloadService?.download(downloadEntity.downloadUrl)
                ?.map { responseBody ->
                    RaltaraLogUtils.i(TAG, "文件下载中-->")
                    val dataAnalysisEntity = DataAnalysisEntity()
                    dataAnalysisEntity.totalLength = responseBody.contentLength()
                    dataAnalysisEntity.inputStream = responseBody.byteStream()
                    dataAnalysisEntity
                }?.subscribeOn(Schedulers.io())?.subscribe(object : Observer<DataAnalysisEntity> {
                    override fun onComplete() {
                        RaltaraLogUtils.i(TAG, "download id $url onComplete")
                    }

                    override fun onError(e: Throwable) {
                        RaltaraLogUtils.i(TAG, "download id $url onError")

                        downloadEntity.downloadStatus = DownloadStatus.ERROR
                        listener.onStatusChange(downloadEntity)

                    }

                    override fun onSubscribe(d: Disposable) {
                        RaltaraLogUtils.i(TAG, "download id $url onSubscribe")
                        downloadEntity.downloadStatus = DownloadStatus.DOWNLOADING
                        listener.onStatusChange(downloadEntity)
                        downloadDispose = d
                    }

                    override fun onNext(t: DataAnalysisEntity) {
                        streamAnalysis(t, downloadEntity, path, listener)
                    }
                })
    }

    /**
     * Writes the stream to path with a 1 MB buffer. When the byte count matches the content
     * length, it marks the entity FINISH and posts the listener callback to the main looper.
     */
    internal fun streamAnalysis(
        dataAnalysisEntity: DataAnalysisEntity,
        downloadEntity: DownloadInfoEntity,
        path: String,
        listener: DownloadStatusListener
    ) {
        RaltaraLogUtils.i(TAG, "download streamAnalysis")
        val inputStream = dataAnalysisEntity.inputStream
        val contentLength = dataAnalysisEntity.totalLength
        val saveFile = File(path)
        if (!saveFile.exists()) {
            // A path with no parent, such as a bare a.bin, has no directory to create, so the
            // entity is marked ERROR and nothing is written.
            if (TextUtils.isEmpty(saveFile.parent)) {
                RaltaraLogUtils.i("DownLoadManger", "streamAnalysis : saveFilePath is null")
                downloadEntity.downloadStatus = DownloadStatus.ERROR
                listener.onStatusChange(downloadEntity)
                return
            }
            val parentFile = saveFile.parentFile
            if (parentFile?.exists() == false) {
                parentFile.mkdirs()
            }
            saveFile.createNewFile()
        }
        inputStream.use { input ->
            val saveRandomAccessFile = RandomAccessFile(saveFile, "rwd")
            var contentStream = 0
            saveRandomAccessFile.use {
                saveRandomAccessFile.seek(0)
                val data = ByteArray(1024 * 1024)
                var len = 0
                while (input!!.read(data).also { len = it } != -1) {
                    contentStream += len
                    saveRandomAccessFile.write(data, 0, len)
                }
            }
            // FINISH is set when the byte count equals the response's content length, or when
            // the length is unknown (-1). A short body leaves the status unchanged and sends no
            // callback.
            if (contentLength == -1L || contentStream.toLong() == contentLength) {
                RaltaraLogUtils.i(TAG, "下载完成....")
                downloadEntity.downloadStatus = DownloadStatus.FINISH
                // 主线刷新UI
                AppEnv.APP.mainLooper?.let {
                    Handler(it).post {
                        listener.onStatusChange(downloadEntity)
                    }
                }
            }
        }
    }
}
