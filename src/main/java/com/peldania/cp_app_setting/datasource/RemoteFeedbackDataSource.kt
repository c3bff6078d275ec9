/*
 * Turns a feedback report into encrypted log and photo archives, uploads each archive as a
 * resource, then posts the feedback record with the resource ids the uploads returned.
 * submitFeedbackInfo drives this as one RxJava chain: zipAndUploadFile for logs, then
 * zipAndUploadFile for photos, then createUploadFeedbackObservable, which wraps the callback-based
 * uploadFeedbackInfo. Each step starts only after the one before it emits. The caller's
 * FeedbackInfo is changed along the way: logResId and picResId are set before the final request
 * reads them. getFeedbackTypes and both upload callbacks re-parse raw JSON with Moshi into
 * HttpResp, so a server code in an error body becomes a ResponseNotSuccessException.
 */
package com.peldania.cp_app_setting.datasource

import android.app.Application
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gw.cp_mine.utils.CompressFileTask
import com.gw.player.entity.ErrorInfo
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_app_setting.entity.FeedbackInfo
import com.peldania.lib_http.HttpErrUtils
import com.peldania.lib_http.HttpModule
import com.peldania.lib_http.HttpResp
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.entities.FeedbackData
import com.peldania.lib_http.entities.FeedbackTypeResp
import com.peldania.lib_http.entities.UploadFileResp
import com.peldania.lib_http.moshi
import com.peldania.lib_http.subscribers.SubscriberListener
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.peldania.lib_saas.ResUploadUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.api.IIoTCallback
import com.squareup.moshi.JsonAdapter
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.http.utils.MD5
import com.fenrevo.iotvideo.utils.JSONUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod
import retrofit2.HttpException

/**
 * Every request goes through the injected HTTP wrapper, and the account API supplies the login
 * state. The class keeps no mutable fields, so the state of each submission lives in method
 * parameters and in the caller's FeedbackInfo.
 */
class RemoteFeedbackDataSource @Inject constructor(
    private val app: Application,
    private val httpService: HttpServiceWrapper,
    private val accountApi: IAccountApi
) {

    companion object {
        private const val TAG = "RemoteFeedbackDataSource"
    }

    /**
     * The returned Disposable is the only way to cancel the chain. uploadListener hears onStart,
     * then exactly one terminal outcome. That outcome is onNext for a normal result or for a
     * parsed HTTP error body, and onError for any other failure.
     */
    fun submitFeedbackInfo(
        isLogin: Boolean,
        logInfoPathList: MutableList<String>?,
        photoPathList: MutableList<String>?,
        zipDirectory: String,
        feedbackInfo: FeedbackInfo,
        fileExpireTime: Long,
        uuid: String?,
        tags: Array<String>?,
        uploadListener: SubscriberListener<FeedbackData>
    ): Disposable {
        val md5 = MD5()
        // The archive key is the MD5 of accessId, or of "0" when accessId is null, lowercased on
        // the next line. The same key encrypts both the log archive and the photo archive.
        var logZipPassword: String = md5.getMD5ofStr(feedbackInfo.accessId ?: "0")
        logZipPassword = logZipPassword.lowercase()
        val zipParameters = ZipParameters()
        // Both archive names share one formatted timestamp, so the log and photo zips of a single
        // submission carry the same prefix and differ only in the _log or _photo suffix.
        val fileName = formatTimestamp(System.currentTimeMillis())
        val logZipFilePath =
            zipDirectory + File.separator + "${fileName}_log.zip"
        val photoZipFilePath =
            zipDirectory + File.separator + "${fileName}_photo.zip"
        // One ZipParameters instance is shared by both compress tasks: AES encryption with a
        // 128-bit key at higher compression.
        zipParameters.isEncryptFiles = true
        zipParameters.setEncryptionMethod(EncryptionMethod.AES)
        zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_128)
        zipParameters.setCompressionLevel(CompressionLevel.HIGHER)
        // onStart fires synchronously on the calling thread, before any work is scheduled.
        uploadListener.onStart()
        // The three steps run in order: log upload, photo upload, feedback post. An error at any
        // step skips the rest and goes straight to the error handler of subscribe.
        val observable =
            zipAndUploadFile(
                isLogin,
                logInfoPathList,
                zipParameters,
                zipDirectory,
                logZipFilePath,
                logZipPassword,
                fileExpireTime,
                uuid,
                tags
            ).flatMap { logUpload ->
                RaltaraLogUtils.i(
                    TAG, "upload log success resId:${logUpload.data?.resId}"
                )
                // With no log files, the upload step emits a response without a resId.
                // TextUtils.isEmpty treats null and "" alike, so any logResId already in
                // feedbackInfo is kept.
                if (!TextUtils.isEmpty(logUpload.data?.resId)) {
                    feedbackInfo.logResId = logUpload.data?.resId
                }
                zipAndUploadFile(
                    isLogin,
                    photoPathList,
                    zipParameters,
                    zipDirectory,
                    photoZipFilePath,
                    logZipPassword,
                    fileExpireTime,
                    uuid,
                    tags
                )
            }.flatMap { photoUpload ->
                RaltaraLogUtils.i(
                    TAG, "upload pic success resId:${photoUpload.data?.resId}"
                )
                // Only one photo archive id is sent, wrapped in a single-element list. picResId is
                // left untouched when there were no photos.
                if (!TextUtils.isEmpty(photoUpload.data?.resId)) {
                    val list = ArrayList<String>()
                    photoUpload.data?.resId?.let { list.add(it) }
                    feedbackInfo.picResId = list
                }
                // This runs only after both uploads have emitted, so the request sees the resource
                // ids assigned above.
                createUploadFeedbackObservable(feedbackInfo)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe(
            {
                RaltaraLogUtils.i(
                    TAG, "submit feedback success"
                )
                uploadListener.onNext(it)
            }, {
                // For an HTTP error status, the error body is read as text and parsed into
                // FeedbackData. It is then delivered through onNext, not onError, so the caller
                // must inspect the payload to tell failure from success. errorStr stays null when
                // the exception carries no response or body.
                if (it is HttpException) {
                    var errorStr: String? = null
                    it.response()?.run {
                        errorStr = errorBody()?.string()
                    }
                    RaltaraLogUtils.e(
                        TAG, "submit feedback failed errorStr:$errorStr"
                    )
                    val resp = JSONUtils.JsonToEntity(errorStr, FeedbackData::class.java)
                    uploadListener.onNext(resp)
                } else {
                    RaltaraLogUtils.e(
                        TAG, "submit feedback failed :${it.message}"
                    )
                    // For non-HTTP failures, the error code comes from HttpErrUtils, with "-1"
                    // used when it cannot be read.
                    uploadListener.onError(HttpErrUtils.throwableToErrCode(it) ?: "-1", it)
                }
            }
        )
    }

    /**
     * The pattern is year-month-day hour:minute:second in the device's default locale. A new
     * SimpleDateFormat is built on every call, so no formatter is shared between threads.
     */
    private fun formatTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(date)
    }

    /**
     * Each HttpAction from queryFeedbackTypeFlow is mapped into one of the same kind, typed as
     * FeedbackTypeResp. Loading and any unmatched subtype both become a fresh Loading.
     */
    fun getFeedbackTypes(language: String): Flow<HttpAction<FeedbackTypeResp>> =
        httpService.queryFeedbackTypeFlow(language).map {
            when (it) {
                is HttpAction.Loading -> {
                    HttpAction.Loading<FeedbackTypeResp>()
                }
                is HttpAction.Fail -> {
                    // The failure message may hold the raw JSON error body. If it parses into an
                    // HttpResp with a non-null code, the failure is replaced by a
                    // ResponseNotSuccessException carrying the code, the msg, the parsed response
                    // and the raw text. Otherwise the original throwable is kept.
                    val data = it.t.message
                    var result: HttpAction<FeedbackTypeResp> = HttpAction.Fail(it.t)
                    data?.let { json ->
                        val respType = object : TypeToken<HttpResp<Any?>>() {}.type
                        val resp: HttpResp<Any?>? = try {
                            val respAdapter: JsonAdapter<HttpResp<Any?>?> = moshi.adapter(respType)
                            respAdapter.fromJson(json)
                        } catch (e: Exception) {
                            // A parse exception is only logged; resp becomes null and the original
                            // failure stands.
                            RaltaraLogUtils.e("HttpKt", "json：$json convert to type:$respType", e)
                            null
                        }

                        val code = resp?.code
                        val msg = resp?.msg

                        if (code != null) {
                            result = HttpAction.Fail(ResponseNotSuccessException(code, msg, resp, json))
                        }
                    }
                    result
                }
                is HttpAction.Success -> {
                    var result: HttpAction<FeedbackTypeResp>
                    try {
                        // The success payload is turned back into text and re-parsed as
                        // HttpResp<FeedbackTypeResp>. Only its inner data is emitted, so a Success
                        // can carry null when the envelope has no data.
                        val data = it.data?.toString()
                        data?.let {
                            val respType = object : TypeToken<HttpResp<FeedbackTypeResp>>() {}.type
                            val resp: HttpResp<FeedbackTypeResp>? = try {
                                val respAdapter: JsonAdapter<HttpResp<FeedbackTypeResp>?> = moshi.adapter(respType)
                                respAdapter.fromJson(data)
                            } catch (e: Exception) {
                                RaltaraLogUtils.e("HttpKt", "json：$data convert to type:$respType", e)
                                null
                            }
                            // A payload that cannot be parsed becomes a Fail with an
                            // IllegalAccessException, not a thrown error, so the flow keeps
                            // running.
                            if (resp == null) {
                                result = HttpAction.Fail(
                                    IllegalAccessException(
                                        "moshi JSON转HttpResp<${HttpModule::class}>失败"
                                    )
                                )
                            } else {
                                result = HttpAction.Success(resp.data)
                            }
                        } ?: run {
                            result =
                                HttpAction.Fail(IllegalAccessException("jsonObject==null")
                                )
                        }
                    } catch (e: Exception) {
                        // Any other exception while converting is caught here and emitted as a
                        // Fail.
                        result = HttpAction.Fail(e)
                    }
                    result
                }
                else -> HttpAction.Loading<FeedbackTypeResp>()
            }
        }

    /**
     * Emits exactly one UploadFileResp per call: compress filePathList into an encrypted zip at
     * zipFilePath, then upload that zip. The result's resId is what submitFeedbackInfo stores on
     * FeedbackInfo.
     */
    private fun zipAndUploadFile(
        isLogin: Boolean,
        filePathList: List<String>?,
        zipParameters: ZipParameters,
        zipDirectory: String?,
        zipFilePath: String,
        encryptKey: String,
        fileExpireTime: Long,
        uuid: String?,
        tags: Array<String>?
    ): Observable<UploadFileResp> {
        // A null or empty list skips compression and upload entirely. It emits one response with
        // no resource id so the caller's flatMap chain still moves to its next step. If data is
        // null, the assignment does nothing and resId stays null.
        if (filePathList.isNullOrEmpty()) {
            return Observable.create<UploadFileResp> {
                val data = UploadFileResp()
                data.data?.resId = ""
                it.onNext(data)
                it.onComplete()
            }
        }
        // The compress step emits true once CompressFileTask reports success. zipDirectory is
        // given as the copy destination, and encryptKey is the zip password.
        return Observable.create<Boolean> {
            CompressFileTask()
                .setFilePathList(filePathList.toMutableList())
                .setZipParameters(zipParameters)
                .setZipFilePath(zipFilePath)
                .setCopyFileDirection(zipDirectory)
                .setZipPassword(encryptKey)
                .start(object : CompressFileTask.CompressListener {
                    override fun onStart() {

                    }

                    override fun onResult(result: Boolean, msg: String) {
                        // A failed compression reaches the subscriber as an error carrying the
                        // task's message, so the upload below does not start.
                        if (!result) {
                            // The local class exists only to carry the compress message as a
                            // Throwable.
                            class OnResultException(message: String) : Throwable(message)
                            it.onError(OnResultException(msg))
                            it.onComplete()
                        }
                        it.onNext(true)
                        it.onComplete()
                    }
                })
        }.flatMap {
            // Uploading begins only after compression has emitted.
            Observable.create<UploadFileResp> { uploadFileObserver ->
                val expireTime: Int = (fileExpireTime / 1000).toInt()
                RaltaraLogUtils.i(TAG, "expireTime:$expireTime")
                // Uploads the archive at zipFilePath with the login flag, uuid and tags. The
                // result comes back asynchronously through the callback below.
                ResUploadUtils.uploadResFileToServer(
                    httpService,
                    isLogin,
                    2,
                    zipFilePath,
                    expireTime,
                    "",
                    null,
                    uuid,
                    tags,
                    object : IIoTCallback<String> {
                        override fun onStart() {

                        }

                        // On upload failure the local zip is deleted before the error is
                        // signalled, so no archive stays on disk.
                        override fun onError(error: ErrorInfo?) {
                            RaltaraLogUtils.e(
                                TAG, "upload error(code=${error?.errorCode},msg=${error?.errorMsg})"
                            )
                            val file = File(zipFilePath)
                            if (file.exists()) {
                                file.delete()
                            }
                            uploadFileObserver.onError(
                                Exception(error?.errorMsg)
                            )
                            uploadFileObserver.onComplete()
                        }

                        // The response text is parsed into UploadFileResp. Its code is compared as
                        // a string with "0", so only code 0 counts as success. Any other code
                        // becomes an error carrying the code and msg.
                        override fun onSuccess(data: String) {
                            class OnSuccessException(message: String) : Throwable(message)

                            RaltaraLogUtils.i(
                                TAG, "upload success $data"
                            )
                            val uploadLogsFileResp =
                                JSONUtils.JsonToEntity<UploadFileResp>(data, UploadFileResp::class.java)
                            if (TextUtils.equals(
                                    "0", uploadLogsFileResp.code.toString()
                                )
                            ) {
                                uploadFileObserver.onNext(uploadLogsFileResp)
                            } else {
                                uploadFileObserver.onError(
                                    OnSuccessException(
                                        "code:${uploadLogsFileResp.code},msg:${uploadLogsFileResp.msg}"
                                    )
                                )
                            }
                            // The archive is deleted whether the server code signalled success or
                            // not, once the result has been passed on.
                            val file = File(zipFilePath)
                            if (file.exists()) {
                                file.delete()
                            }
                            uploadFileObserver.onComplete()
                        }

                    }
                )
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Adapts the callback-based uploadFeedbackInfo into an Observable that emits one FeedbackData
     * and completes. On error only the throwable is forwarded; the error code is logged and
     * dropped.
     */
    private fun createUploadFeedbackObservable(feedbackInfo: FeedbackInfo): Observable<FeedbackData> {
        return Observable.create<FeedbackData> { feedbackEmitter ->
            RaltaraLogUtils.i(
                TAG, "submit feedback :$feedbackInfo"
            )
            uploadFeedbackInfo(feedbackInfo, object : SubscriberListener<FeedbackData> {
                override fun onStart() {

                }

                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.e(
                        TAG, "createUploadFeedbackObservable failed error_code:$error_code throwable:$throwable"
                    )
                    feedbackEmitter.onError(throwable)
                }

                override fun onNext(t: FeedbackData) {
                    feedbackEmitter.onNext(t)
                    feedbackEmitter.onComplete()
                }

            })
        }
    }

    /**
     * Same adapter as createUploadFeedbackObservable, but it calls uploadNotLoginFeedbackInfo, so
     * only the login flag sent with the request differs.
     */
    private fun createNotLoginUploadFeedbackObservable(feedbackInfo: FeedbackInfo): Observable<FeedbackData> {
        return Observable.create<FeedbackData> { feedbackEmitter ->
            RaltaraLogUtils.i(
                TAG, "submit feedback :$feedbackInfo"
            )
            uploadNotLoginFeedbackInfo(feedbackInfo, object : SubscriberListener<FeedbackData> {
                override fun onStart() {

                }

                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.e(
                        TAG, "createUploadFeedbackObservable failed error_code:$error_code throwable:$throwable"
                    )
                    feedbackEmitter.onError(throwable)
                }

                override fun onNext(t: FeedbackData) {
                    feedbackEmitter.onNext(t)
                    feedbackEmitter.onComplete()
                }

            })
        }
    }

    /**
     * Sends every FeedbackInfo field, including the log and picture resource ids set by
     * submitFeedbackInfo. The first argument is the negation of isSyncLogin.
     */
    private fun uploadFeedbackInfo(
        feedbackInfo: FeedbackInfo,
        listener: SubscriberListener<FeedbackData>
    ) {
        httpService.uploadFeedbackInfo(
            !accountApi.isSyncLogin(),
            feedbackInfo.deviceId,
            feedbackInfo.questionType,
            feedbackInfo.frequency,
            feedbackInfo.occurrTime,
            feedbackInfo.description,
            feedbackInfo.contactWay,
            feedbackInfo.appVersion,
            feedbackInfo.appOs,
            feedbackInfo.pluginVersion,
            feedbackInfo.devVersion,
            feedbackInfo.logResId,
            feedbackInfo.picResId,
            object : com.fenrevo.iotvideo.utils.rxjava.SubscriberListener {
                override fun onStart() {

                }

                // The same failure handling as getFeedbackTypes, but reported through the listener
                // instead of emitted as a value.
                override fun onFail(throwable: Throwable) {
                    // A failure whose code throwableToErrCode cannot read is reported as "-1".
                    val onFailCallback: (Throwable) -> Unit = { error ->
                        listener.onError(HttpErrUtils.throwableToErrCode(error) ?: "-1", error)
                    }
                    val message = throwable.message
                    message?.let { json ->
                        val respType = object : TypeToken<HttpResp<Any?>>() {}.type
                        val resp: HttpResp<Any?>? = try {
                            val respAdapter: JsonAdapter<HttpResp<Any?>?> = moshi.adapter(respType)
                            respAdapter.fromJson(json)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$json convert to type:$respType", e)
                            null
                        }

                        val code = resp?.code
                        val msg = resp?.msg

                        // The early return keeps a parsed server failure from being reported a
                        // second time by the fallback call below.
                        if (code != null) {
                            onFailCallback(ResponseNotSuccessException(code, msg, resp, json))
                            return
                        }
                    }
                    onFailCallback(throwable)
                }


                // The JsonObject is serialized again and parsed as HttpResp<FeedbackData?>. A
                // non-null data goes to onNext. A null data goes to onError with an empty code.
                override fun onSuccess(jsonObject: JsonObject) {
                    val onSuccessCallback: (FeedbackData?) -> Unit = {
                        if (it != null) {
                            listener.onNext(it)
                        } else {
                            RaltaraLogUtils.e(
                                TAG, "FeedbackResp is null"
                            )
                            listener.onError("", Throwable("FeedbackResp is null"))
                        }
                    }
                    RaltaraLogUtils.i("HttpKt", "onSuccess:$jsonObject")
                    try {
                        val json = jsonObject.toString()
                        val respType = object : TypeToken<HttpResp<FeedbackData?>>() {}.type
                        val resp: HttpResp<FeedbackData?>? = try {
                            val respAdapter: JsonAdapter<HttpResp<FeedbackData?>?> = moshi.adapter(respType)
                            respAdapter.fromJson(json)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$json convert to type:$respType", e)
                            null
                        }
                        // A failed parse, or any exception thrown while converting, is routed into
                        // onFail above. So the listener receives it with a code from
                        // throwableToErrCode or "-1", just like a network failure.
                        if (resp != null) {
                            onSuccessCallback(resp.data)
                        } else {
                            onFail(
                                IllegalAccessException(
                                    "moshi JSON转HttpResp<${FeedbackData::class}>失败"
                                )
                            )
                        }
                    } catch (e: Exception) {
                        onFail(e)
                    }
                }

            })
    }

    /**
     * Mirrors uploadFeedbackInfo step for step, except the first argument is isSyncLogin as
     * returned, not negated.
     */
    private fun uploadNotLoginFeedbackInfo(
        feedbackInfo: FeedbackInfo,
        listener: SubscriberListener<FeedbackData>
    ) {
        httpService.uploadFeedbackInfo(
            accountApi.isSyncLogin(),
            feedbackInfo.deviceId,
            feedbackInfo.questionType,
            feedbackInfo.frequency,
            feedbackInfo.occurrTime,
            feedbackInfo.description,
            feedbackInfo.contactWay,
            feedbackInfo.appVersion,
            feedbackInfo.appOs,
            feedbackInfo.pluginVersion,
            feedbackInfo.devVersion,
            feedbackInfo.logResId,
            feedbackInfo.picResId,
            object : com.fenrevo.iotvideo.utils.rxjava.SubscriberListener {
                override fun onStart() {

                }

                // A message that parses to an HttpResp with a code is wrapped in
                // ResponseNotSuccessException. Any other failure goes to the listener unchanged,
                // with "-1" when no code can be read.
                override fun onFail(throwable: Throwable) {
                    val onFailCallback: (Throwable) -> Unit = { error ->
                        listener.onError(HttpErrUtils.throwableToErrCode(error) ?: "-1", error)
                    }
                    val message = throwable.message
                    message?.let { json ->
                        val respType = object : TypeToken<HttpResp<Any?>>() {}.type
                        val resp: HttpResp<Any?>? = try {
                            val respAdapter: JsonAdapter<HttpResp<Any?>?> = moshi.adapter(respType)
                            respAdapter.fromJson(json)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$json convert to type:$respType", e)
                            null
                        }

                        val code = resp?.code
                        val msg = resp?.msg

                        if (code != null) {
                            onFailCallback(ResponseNotSuccessException(code, msg, resp, json))
                            return
                        }
                    }
                    onFailCallback(throwable)
                }


                // On success the response is re-parsed exactly as in uploadFeedbackInfo. Null data
                // and parse failures end in listener.onError rather than onNext.
                override fun onSuccess(jsonObject: JsonObject) {
                    val onSuccessCallback: (FeedbackData?) -> Unit = {
                        if (it != null) {
                            listener.onNext(it)
                        } else {
                            RaltaraLogUtils.e(
                                TAG, "FeedbackResp is null"
                            )
                            listener.onError("", Throwable("FeedbackResp is null"))
                        }
                    }
                    RaltaraLogUtils.i("HttpKt", "onSuccess:$jsonObject")
                    try {
                        val json = jsonObject.toString()
                        val respType = object : TypeToken<HttpResp<FeedbackData?>>() {}.type
                        val resp: HttpResp<FeedbackData?>? = try {
                            val respAdapter: JsonAdapter<HttpResp<FeedbackData?>?> = moshi.adapter(respType)
                            respAdapter.fromJson(json)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$json convert to type:$respType", e)
                            null
                        }
                        if (resp != null) {
                            onSuccessCallback(resp.data)
                        } else {
                            onFail(
                                IllegalAccessException(
                                    "moshi JSON转HttpResp<${FeedbackData::class}>失败"
                                )
                            )
                        }
                    } catch (e: Exception) {
                        onFail(e)
                    }
                }

            })
    }
}
