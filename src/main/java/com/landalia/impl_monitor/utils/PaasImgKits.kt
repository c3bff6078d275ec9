/*
 * Fetches an image resource to a local file by its id, and uploads a local image to get back a
 * resource id. A download first checks for the target file, then asks the P2P service for a URL,
 * then fetches it with Glide on an IO coroutine and copies it into place. An upload trims the
 * name, requests an upload path, and sends the file synchronously on IO. It then reports the
 * file's CRC32 and length to obtain the id. Both flows report only through their callbacks, which
 * may run on different threads.
 */
package com.landalia.impl_monitor.utils

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_log_system.entity.UploadFileResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.DownloadUrlEntity
import com.landalia.t_saas.bean.http.UploadPathData
import com.landalia.t_saas.bean.http.UploadPathEntity
import com.landalia.t_saas.http.resupload.FileIOUtils
import com.landalia.t_saas.http.resupload.FileResHttpViaP2PMgr
import com.landalia.t_saas.http.resupload.NetUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PaasImgKits {

    /**
     * Shared by the log lines of both the download and the upload flow.
     */
    private const val TAG = "DownloadPassImgKits"

    /**
     * Reports true if the file already exists or the copy succeeds. Reports false on a URL lookup
     * error, an unparsable or empty URL list, a blank first URL, or any exception while fetching
     * or copying. An existing file returns at once on the caller's thread, and its contents are
     * never checked.
     */
    fun downloadImgFromPaas(
        resId: String,
        savePathDir: String,
        filename: String,
        callBack: (Boolean) -> Unit
    ) {
        val saveFile = File(savePathDir, filename)
        if (saveFile.exists()) {
            callBack.invoke(true)
            return
        }

        // The single resId is wrapped in a list, and the JSON string reply is parsed into
        // DownloadUrlEntity.
        FileResHttpViaP2PMgr.getInstance().getViaP2PService().getResFileDownloadUrl(
            mutableListOf(resId), object : IIoTCallback<String> {
                override fun onError(error: ErrorInfo?) {
                    super.onError(error)
                    RaltaraLogUtils.e(TAG, "getResFileDownloadUrl error = $error")
                    callBack.invoke(false)
                }

                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    RaltaraLogUtils.i(TAG, "getResFileDownloadUrl success = $data")
                    val urlRet = GsonKit.jsonToEntity<DownloadUrlEntity>(
                        data, DownloadUrlEntity::class.java
                    )
                    val urlList = urlRet?.data?.urls
                    if (!urlList.isNullOrEmpty()) {
                        // Only the first returned url is used
                        val info = urlList[0]
                        if (!TextUtils.isEmpty(info.url)) {
                            RaltaraLogUtils.i(
                                TAG, "downloadImg url = ${info.url}, " +
                                        "savePath:$savePathDir${File.separator}$filename"
                            )
                            // Glide's submit().get() blocks until the file is fetched, so this
                            // work runs on Dispatchers.IO. A new MainScope is made for each call
                            // and is not tied to any lifecycle.
                            MainScope().launch(Dispatchers.IO) {
                                try {
                                    val imgFile = Glide.with(AppEnv.APP)
                                        .asFile()
                                        .load(info.url)
                                        .submit()
                                        .get()
                                    // copyTo needs the parent directory to exist. Overwrite is
                                    // true, so a file created after the exists check above is
                                    // replaced.
                                    saveFile.parentFile?.mkdirs()
                                    imgFile.copyTo(saveFile, true)
                                    RaltaraLogUtils.i(TAG, "downloadImg success")
                                    // A child coroutine on Dispatchers.Main delivers the result,
                                    // so the download callback runs on the main thread in both the
                                    // success and the error path.
                                    launch(Dispatchers.Main) {
                                        callBack.invoke(true)
                                    }
                                } catch (e: Exception) {
                                    RaltaraLogUtils.e(TAG, "downloadImg error = $e")
                                    launch(Dispatchers.Main) {
                                        callBack.invoke(false)
                                    }
                                }
                            }
                        } else {
                            callBack.invoke(false)
                        }
                    } else {
                        callBack.invoke(false)
                    }
                }
            }
        )
        return
    }

    /**
     * Gives the callback the new resource id, or null if the path request, the upload or the
     * report fails.
     */
    fun uploadImgToPaas(filePath: String, fileName: String, callBack: (resId: String?) -> Unit) {
        // Only the last 32 characters are sent. A 40-character name loses its first 8, which keeps
        // the extension. A name of 32 characters or fewer is sent unchanged.
        val cloudName = if (fileName.length > 32) {
            fileName.takeLast(32)
        } else {
            fileName
        }
        // If the mediator, account manager or HTTP service resolves to null, the ?. chain skips
        // the request and the callback is never invoked.
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.getUploadPath(
            false, 5, cloudName, null, null,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(response: JsonObject) {
                    RaltaraLogUtils.i(TAG, "getUpload uploadImgPath response = $response")
                    val result = GsonKit.jsonToEntity<UploadPathEntity>(
                        response.toString(),
                        UploadPathEntity::class.java
                    )
                    val uploadData = result?.data
                    if (uploadData != null) {
                        if (!TextUtils.isEmpty(uploadData.uploadUrl)) {
                            // uploadFileWithSyn blocks, so it runs on IO. Unlike the download,
                            // this callback is not switched to the main thread: a failure is
                            // reported from this IO coroutine.
                            MainScope().launch(Dispatchers.IO) {
                                val uploadRes = NetUtils.uploadFileWithSyn(
                                    filePath,
                                    uploadData.uploadUrl,
                                    uploadData.method
                                )
                                RaltaraLogUtils.i(
                                    TAG,
                                    "getUpload uploadImg uploadRes = $uploadRes"
                                )
                                if (uploadRes) {
                                    // A successful upload alone yields no id; the id comes back
                                    // only after the file info is reported with the upload token.
                                    getUploadResId(filePath, uploadData) {
                                        callBack.invoke(it)
                                    }
                                } else {
                                    callBack.invoke(null)
                                }
                            }
                        } else {
                            callBack.invoke(null)
                        }
                    } else {
                        callBack.invoke(null)
                    }
                }

                override fun onFail(e: Throwable) {
                    callBack.invoke(null)
                }
            }
        )
        return
    }

    /**
     * Reads the CRC32 and byte length from filePath after the upload. The file must still be at
     * that path, unchanged, for these values to match what was sent.
     */
    private fun getUploadResId(
        filePath: String, uploadData: UploadPathData, callBack: (resId: String?) -> Unit
    ) {
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.reportResFileInfo(
            false,
            5,
            uploadData.uploadUrl,
            FileIOUtils.getCRC32(filePath),
            FileIOUtils.fileLength(filePath).toInt(),
            uploadData.token,
            null,
            null,
            0,
            object : SubscriberListener {
                override fun onStart() {
                }

                override fun onSuccess(response: JsonObject) {
                    val result = GsonKit.jsonToEntity<UploadFileResult>(
                        response.toString(), UploadFileResult::class.java
                    )
                    // Gives null if the reply cannot be parsed or has no data or resId.
                    callBack.invoke(result?.data?.resId)
                }

                // A failed report gives null, the same as a reply that has no id.
                override fun onFail(e: Throwable) {
                    callBack.invoke(null)
                }
            }
        )
        return
    }
}
