/*
 * Downloads one URL to a local file through a Retrofit service and reports each stage to a
 * DownloadStatusListener by handing it the same DownloadInfoEntity after changing it.
 * downloadSingleTask clears the target file, builds the entity in WAIT, attaches a progress
 * interceptor that copies byte counts into it, and subscribes on the io scheduler. onSubscribe
 * sets DOWNLOADING and onError sets ERROR. Each emitted body goes to streamAnalysis, which writes
 * the stream into the file and posts FINISH through BasicCls.handler.
 */
package com.peldelia.iotplugin.download

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.entity.DataAnalysisEntity
import com.peldelia.iotplugin.entity.DownloadInfoEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID

object SingleDownLoad {

    /**
     * Set in onSubscribe to the subscription of the latest downloadSingleTask call; a later call
     * replaces the handle of an earlier one, since the object holds only one.
     */
    private var downloadDispose : Disposable? = null

    /**
     * 下载
     * @param url 下载url
     * @param path 保存文件位置
     * @param listener 下载状态监听
     */
    fun downloadSingleTask(url: String, path: String, listener: DownloadStatusListener){
        val file = File(path)
        // Removing any old file makes streamAnalysis create it again, so writing from offset 0
        // cannot leave trailing bytes from a longer earlier file; a missing file is simply
        // ignored.
        file.delete()
        // The id joins the current epoch milliseconds and a random UUID into one string, so two
        // calls in the same millisecond still get distinct ids.
        val downloadInfoEntity = "${System.currentTimeMillis()}${UUID.randomUUID()}".let {
            DownloadInfoEntity.Companion.Builder()
                .builderDownloadId(it)
                .builderDownloadStatus(DownloadStatus.WAIT)
                .builderDownloadUrl(url)
                .builderSaveFilePath(path)
                .builder()
        }
        val downloadService = DownloadRetrofit()
            .builderProgressListener(object : DownloadInterceptor.DownloadListener{
                override fun progress(totalLength: Long?, currentLength: Long) {
                    downloadInfoEntity.readLength = currentLength
                    downloadInfoEntity.contentLength = totalLength ?: 0L
                    listener.onStatusChange(downloadInfoEntity)
                }

            }).create(DownloadService::class.java)
        // Because of the safe calls, a null service skips the whole chain and the listener hears
        // nothing, not even ERROR.
        downloadService?.download(downloadInfoEntity.downloadUrl)
            ?.map { responseBody ->
                RaltaraLogUtils.i(TAG,"文件下载中-->")
                DataAnalysisEntity().apply {
                    this.totalLength = responseBody.contentLength()
                    inputStream = responseBody.byteStream()
                }
            }?.subscribeOn(Schedulers.io())
            ?.subscribe(object : Observer<DataAnalysisEntity> {
                override fun onComplete() {
                    RaltaraLogUtils.i(TAG,"download id $url onComplete")
                }
                override fun onError(e: Throwable) {
                    RaltaraLogUtils.i(TAG,"download id $url onError")
                    downloadInfoEntity.downloadStatus = DownloadStatus.ERROR
                    listener.onStatusChange(downloadInfoEntity)
                }
                override fun onSubscribe(d: Disposable) {
                    RaltaraLogUtils.i(TAG,"download id $url onSubscribe")
                    downloadInfoEntity.downloadStatus = DownloadStatus.DOWNLOADING
                    listener.onStatusChange(downloadInfoEntity)
                    downloadDispose = d
                }
                override fun onNext(responseBody: DataAnalysisEntity) {
                    streamAnalysis(responseBody, downloadInfoEntity, path, listener)
                }
            })
    }

    /**
     * 解析responseBody
     * @param responseBody responseBody
     * @param downloadEntity 下载信息
     * @param path 保存文件名
     * @param listener 下载状态监听
     */
    private fun streamAnalysis(responseBody: DataAnalysisEntity, downloadEntity: DownloadInfoEntity, path: String, listener: DownloadStatusListener){
        RaltaraLogUtils.i(TAG,"download streamAnalysis")
        responseBody.let {
            val inputStream = it.inputStream
            val totalLength = it.totalLength
            val file = File(path).apply {
                if(!exists()){
                    // This branch normally runs because the file was deleted earlier; a bare name
                    // such as "video.mp4" has no parent, so it reports ERROR, and because apply is
                    // inline, the return leaves streamAnalysis.
                    if(TextUtils.isEmpty(parent)){
                        RaltaraLogUtils.i("DownLoadManger","streamAnalysis : saveFilePath is null")
                        downloadEntity.downloadStatus = DownloadStatus.ERROR
                        listener.onStatusChange(downloadEntity)
                        return
                    }
                    val parentFile = parentFile
                    if (parentFile != null && !parentFile.exists()){
                        parentFile.mkdirs()
                    }
                    this.createNewFile()
                }
            }
            inputStream.use {
                val randomAccessFile = file.let {
                        f ->
                    RandomAccessFile(f, "rwd").apply {
                        seek(0)
                    }
                }
                // Reads are copied in chunks of up to 1 MiB (1,048,576 bytes); leng holds each
                // read's count and currentLength their running sum.
                val byteArr = ByteArray(1024 * 1024)
                var leng = 0
                var currentLength = 0
                randomAccessFile.use {
                    while (inputStream!!.read(byteArr).also { leng = it } != -1) {
                        currentLength += leng
                        randomAccessFile.write(byteArr, 0, leng)
                    }
                }
                // FINISH is sent when the bytes written equal contentLength(), or when the
                // length is unknown (-1). After a short read, no status is sent from here.
                if (totalLength == -1L || currentLength.toLong() == totalLength) {
                    RaltaraLogUtils.i(TAG,"下载完成....")
                    downloadEntity.downloadStatus = DownloadStatus.FINISH
                    //切换线程
                    BasicCls.handler.post {
                        listener.onStatusChange(downloadEntity)
                    }
                }
            }
        }
    }

    const val TAG = "SingleDownLoad"
}
