/*
 * Collects app, crash, push and ad SDK log files around a chosen time, packs them and feedback
 * photos into AES-encrypted zips, uploads those zips, and then posts a feedback record that
 * carries the returned resource ids. getLogFile chooses the files through getAppLogFile and
 * getLastFile. submitFeedbackInfo chains two zipAndUploadFile stages and
 * createUploadFeedbackObservable in one RxJava pipeline, and uploadFeedbackInfo makes the final
 * HTTP call. autoUploadLog builds a FeedbackInfo from the active account and feeds the current log
 * selection into that pipeline. The FeedbackInfo passed in is changed along the way, gaining
 * logResId and picResId before it is sent, while separate small methods keep a crash counter in
 * SharedPreferences and a flag in LogSystemMMKV.
 */
package com.landalia.compo_impl_log_system.api_impl

import app.http2.SubscriberCallback
import net.dravetec.Md5Digest

import android.content.Context
import android.text.TextUtils

import com.google.gson.JsonObject
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.compo_api_log_system.entity.FeedbackResult
import com.landalia.compo_api_log_system.entity.UploadFileResult
import com.landalia.compo_impl_log_system.data.LogSystemMMKV
import com.landalia.compo_impl_log_system.file.CompressFileTask
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.FeedbackInfo
import com.landalia.t_saas.http.resupload.ResUploadUtils
import com.landalia.t_saas.kits.IoTHttpUtils
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod

import retrofit2.HttpException

/**
 * Singleton implementation of ILogSystemApi with no mutable fields of its own, so each call reads
 * files, preferences or account data afresh.
 */
object LogSystemApiImpl : ILogSystemApi {
    private const val TAG = "LogSystemApiImpl"
    /**
     * SharedPreferences file name, and below it the key, for the crash counter shared by
     * recordCrashTimes, getCrashTimes and refreshCrashTimes.
     */
    private const val LOG_SYSTEM_PREFERENCE = "log_system"
    private const val CRASH_TIMES = "crash_times"

    /**
     * Name prefixes matched with startsWith in getAppLogFile. The push prefix does not start with
     * APP_LOG_PREFIX, because a dot rather than an underscore follows the shared part, so the app
     * and push selections never overlap.
     */
    const val XCRASH_PREFIX = "tombstone_"
    const val APP_LOG_PREFIX = "IoTVideo_com.prinodex_"
    const val PUSH_LOG_PREFIX = "IoTVideo_com.prinodex.pushcore_"
    const val GW_AD_SDK_LOG_PREFIX = "gw_sdk_ad"
    /**
     * Most crash (tombstone) files picked per request; getLastFile gives up to half of them to
     * files newer than the chosen time and the rest to older ones.
     */
    private const val ERROR_LOG_FILE_SIZE = 20
    /**
     * Most files picked for each of the app, push and ad SDK prefixes, and also the count
     * getLastFile falls back to when given a size of zero or less.
     */
    private const val APP_LOG_FILE_SIZE = 4

    /**
     * Reads the flag from LogSystemMMKV, so it persists there and not in this object.
     */
    override fun getAutoCrashIn5sFromAppStart(): Boolean {
        return LogSystemMMKV.getAutoCrashIn5sFromAppStart()
    }

    /**
     * Writes through to LogSystemMMKV; getAutoCrashIn5sFromAppStart reads the same entry back.
     */
    override fun setAutoCrashIn5sFromAppStart(open: Boolean) {
        LogSystemMMKV.setAutoCrashIn5sFromAppStart(open)
    }

    /**
     * timeMillion is in seconds, and 0 stands for now, derived by dividing the current
     * milliseconds by 1000. Crash paths come first, then app, push and ad SDK paths. With the
     * sizes used here the list holds at most 20 + 4 + 4 + 4 = 32 paths.
     */
    override fun getLogFile(timeMillion: Long): List<String> {
        var tm = timeMillion
        if (0L == tm) {
            tm = System.currentTimeMillis() / 1000
        }
        val fileList = mutableListOf<String>()
        //tombstone
        fileList.addAll(getAppLogFile(tm,StorageManager.LOG_PATH.CRASH,
            XCRASH_PREFIX, ERROR_LOG_FILE_SIZE))
        //运行日志 app
        fileList.addAll(getAppLogFile(tm,StorageManager.LOG_PATH.LOG,
            APP_LOG_PREFIX, APP_LOG_FILE_SIZE))
        //pushcore
        fileList.addAll(getAppLogFile(tm,StorageManager.LOG_PATH.LOG,
            PUSH_LOG_PREFIX, APP_LOG_FILE_SIZE))
        //广告sdk日志
        fileList.addAll(getAppLogFile(tm,StorageManager.getGwAdLogPath(),
            GW_AD_SDK_LOG_PREFIX, APP_LOG_FILE_SIZE))
        return fileList
    }

    /**
     * Collects the absolute paths of the files in the directory whose names start with filePrefix,
     * at most fileSize of them, those written nearest to timeMillion (getLastFile).
     * A missing directory or a failed listing gives an empty list.
     */
    private fun getAppLogFile(
        timeMillion: Long,
        logDirectoryStr: String,
        filePrefix: String,
        fileSize: Int
    ): MutableList<String> {
        val fileList = mutableListOf<String>()
        val logDirectory = File(logDirectoryStr)
        if (logDirectory.exists()) {
            // listFiles returns null when the path is not a readable directory, and the safe call
            // turns that into an empty result.
            logDirectory.listFiles()?.let { files ->
                val targetLogs = arrayListOf<File>()
                for (i in files) {
                    if (i.name.startsWith(filePrefix)) {
                        targetLogs.add(i)
                    }
                }
                // Logs how many files matched the prefix before any limit is applied.
                RaltaraLogUtils.i(TAG, "filePrefix:$filePrefix fileSize:${targetLogs.size}")
                // getLastFile sorts targetLogs in place by lastModified and returns at most
                // fileSize of them.
                for (i in getLastFile(timeMillion, targetLogs, fileSize)) {
                    fileList.add(i.absolutePath)
                }
            }
        }
        return fileList
    }

    /**
     * 获取指定日期时间的文件
     * @param timeMillion 选择的日志上传时间，秒
     * @param fileList 文件列表
     * @param size 日志文件列表的数量
     */
    private fun getLastFile(timeMillion: Long, fileList: ArrayList<File>, size: Int): ArrayList<File> {

        //size不大于0时使用默认数量
        val listSize = if (size <= 0) APP_LOG_FILE_SIZE else size

        // Only used to log the target and file times; the pattern plays no part in which files are
        // selected.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date()
        // Converts the seconds value back to milliseconds so it can be compared with
        // File.lastModified.
        val dateMillion = timeMillion * 1000
        date.time = dateMillion
        RaltaraLogUtils.i(TAG, "getFileTime :${simpleDateFormat.format(date)} ")

        //文件生成时间从早到晚排序
        fileList.sortWith { f1: File, f2: File ->
            f1.lastModified().compareTo(f2.lastModified())
        }
        val beforeFile: MutableList<File> = arrayListOf()
        val behindFile: MutableList<File> = arrayListOf()

        for (item in fileList) {
            val fileDate = Date()
            fileDate.time = item.lastModified()
            RaltaraLogUtils.i(TAG, "fileTime :${simpleDateFormat.format(fileDate)} ")
            // Files modified strictly after the target go to behindFile in ascending order,
            // nearest first. The rest, including a file modified exactly at the target, are
            // inserted at the front of beforeFile, so that list runs newest first and is also
            // nearest first.
            if (item.lastModified() - dateMillion > 0L) {
                behindFile.add(item)
            } else {
                beforeFile.add(0, item)
            }
        }
        // Half the quota goes to newer files. Example with size 4: 5 newer and 3 older files give
        // the 2 nearest newer and 2 nearest older. With only 1 newer file, fileSize becomes 2 + (2
        // - 1) = 3, so the 1 newer and up to 3 older files are kept, still 4 in total.
        val fileIndex = listSize / 2
        val fileList = arrayListOf<File>()

        // When too few newer files exist, the shortfall is added to the count taken from the older
        // side, so the total can still reach the quota.
        val fileSize = if (behindFile.size < fileIndex) {
            fileList.addAll(behindFile)
            fileIndex + (size / 2 - behindFile.size)
        } else {
            fileList.addAll(behindFile.subList(0, fileIndex))
            fileIndex
        }
        RaltaraLogUtils.i(TAG, "getLastFile behindFile size:${fileList.size}")

        // Newer files come first in the result and older ones follow, each group ordered nearest
        // to the target first.
        if (beforeFile.size < fileSize) {
            fileList.addAll(beforeFile)
        } else {
            fileList.addAll(beforeFile.subList(0, fileSize))
        }
        RaltaraLogUtils.i(TAG, "getLastFile fileSize:${fileList.size}")
        return fileList
    }

    /**
     * Zips and uploads the logs, then the photos, then posts the feedback, all subscribed on
     * Schedulers.io with results delivered on the Android main thread. onStart fires on the
     * caller's thread before any work, and the returned Disposable lets the caller cancel the
     * chain.
     */
    override fun submitFeedbackInfo(
        logInfoPathList: List<String>?,
        photoPathList: List<String>?,
        zipDirectory: String,
        feedbackInfo: FeedbackInfo,
        fileExpireTime: Long,
        uuid: String?,
        tags: Array<String>?,
        mustUploadLog: Boolean,
        uploadListener: SubscriberCallback<FeedbackResult>,
    ): Disposable {

        // The zip password is the lowercased MD5 digest string of the feedback's accessId, or of
        // "0" when that is null, and both zips use it.
        val encryptKey = Md5Digest().digestString(feedbackInfo.accessId ?: "0").lowercase(Locale.getDefault())

        val zipParameters = ZipParameters()

        // One timestamp names both archives, so the log and photo zips of one submission differ
        // only by their _log and _photo suffixes.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date()
        date.time = System.currentTimeMillis()
        val fileDate = simpleDateFormat.format(date)

        val zipFilePath = zipDirectory + File.separator + fileDate + "_log" + ".zip"
        val zipPhotoPath = zipDirectory + File.separator + fileDate + "_photo" + ".zip"

        // This ZipParameters object is reused for the log and photo zips: AES encryption with
        // 128-bit keys and higher compression.
        zipParameters.isEncryptFiles = true
        zipParameters.encryptionMethod = EncryptionMethod.AES
        zipParameters.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_128
        zipParameters.compressionLevel = CompressionLevel.HIGHER
        uploadListener.onStart()
        var disposable =
            zipAndUploadFile(
                logInfoPathList,
                zipParameters,
                zipDirectory,
                zipFilePath,
                encryptKey,
                fileExpireTime,
                uuid,
                tags,
                mustUploadLog
            ).flatMap { logUploadResult ->
                RaltaraLogUtils.i(
                    TAG,
                    "upload log success resId:${logUploadResult.data.resId}"
                )

                // An empty resId, as produced for an empty file list or a tolerated upload
                // failure, leaves logResId as it was.
                if (!TextUtils.isEmpty(logUploadResult.data.resId)) {
                    feedbackInfo.logResId = logUploadResult.data.resId
                }
                // Photos are uploaded with mustUploadLog false, so a failed photo upload yields an
                // empty resId and does not stop the feedback from being posted.
                zipAndUploadFile(
                    photoPathList,
                    zipParameters,
                    zipDirectory,
                    zipPhotoPath,
                    encryptKey,
                    fileExpireTime,
                    uuid,
                    tags,
                    false
                )
            }.flatMap { photoUploadResult ->
                RaltaraLogUtils.i(
                    TAG,
                    "upload pic success resId:${photoUploadResult.data.resId}"
                )
                // picResId becomes a one-element list that holds the photo zip's id.
                if (!TextUtils.isEmpty(photoUploadResult.data.resId)) {
                    feedbackInfo.picResId = arrayListOf(photoUploadResult.data.resId)
                }
                createUploadFeedbackObservable(feedbackInfo)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<FeedbackResult> {
                    override fun accept(t: FeedbackResult) {
                        RaltaraLogUtils.i(
                            TAG,
                            "submit feedback success"
                        )
                        uploadListener.onNext(t)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // An HTTP error's body is parsed as a FeedbackResult and delivered through
                        // onNext, not onError, so the caller sees the server's code and message as
                        // an ordinary result. Any other failure goes to onError with a code from
                        // IoTHttpUtils.
                        if (t is HttpException) {
                            val errorStr = t.response()?.errorBody()?.string()
                            RaltaraLogUtils.e(TAG, "submit feedback failed errorStr:$errorStr")

                            val feedResult = GsonKit.jsonToEntity(
                                errorStr,
                                FeedbackResult::class.java
                            )
                            uploadListener.onNext(feedResult)
                        } else {
                            RaltaraLogUtils.e(
                                TAG,
                                "submit feedback failed :${t.message}"
                            )
                            uploadListener.onError(IoTHttpUtils.getErrorCode(t), t)
                        }
                    }
                })
        return disposable
    }

    /**
     * Adapts the callback-based uploadFeedbackInfo to an Observable that emits one result and
     * completes. It errors on a callback error or on a null result, and it ignores the callback's
     * onStart.
     */
    private fun createUploadFeedbackObservable(feedbackInfo: FeedbackInfo): Observable<FeedbackResult> {
        return Observable.create(ObservableOnSubscribe { emitter ->
            RaltaraLogUtils.i(
                TAG,
                "submit feedback :${feedbackInfo}"
            )
            uploadFeedbackInfo(feedbackInfo, object : SubscriberCallback<FeedbackResult> {
                override fun onStart() {

                }

                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.e(
                        TAG,
                        "createUploadFeedbackObservable failed error_code:$error_code throwable:$throwable"
                    )
                    emitter.onError(throwable)
                }

                override fun onNext(feedbackResult: FeedbackResult?) {
                    if (feedbackResult == null) {
                        RaltaraLogUtils.e(
                            TAG,
                            "feedbackResult is null"
                        )
                        emitter.onError(object : Throwable("feedbackResult is null") {})
                    } else {
                        emitter.onNext(feedbackResult)
                        emitter.onComplete()
                    }
                }
            })
        })
    }

    /**
     * Yields one UploadFileResult per call. A null or empty list gives an empty resId without
     * compressing or uploading. Otherwise CompressFileTask builds the zip at zipFilePath, and the
     * upload starts only after that stage emits. mustUploadLog decides whether an upload failure
     * errors the stream or is replaced by an empty-resId result.
     */
    private fun zipAndUploadFile(
        filePathList: List<String>?,
        zipParameters: ZipParameters,
        zipDirectory: String,
        zipFilePath: String,
        encryptKey: String,
        fileExpireTime: Long,
        uuid: String?,
        tags: Array<String>?,
        mustUploadLog: Boolean = true
    ): Observable<UploadFileResult> {
        // The synthetic result carries an empty resId, which callers test with TextUtils.isEmpty
        // to skip setting a resource id.
        if (filePathList == null || filePathList.isEmpty()) {
            return Observable.create(ObservableOnSubscribe { emitter ->
                val uploadFileResult = UploadFileResult()
                uploadFileResult.data = UploadFileResult.DataBean()
                uploadFileResult.data.resId = ""
                emitter.onNext(uploadFileResult)
                emitter.onComplete()
            })
        }
        // The Boolean from the compress stage only gates the upload; the flatMap never reads its
        // value.
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            CompressFileTask().setFilePathList(filePathList.toMutableList())
                .setZipParameters(zipParameters)
                .setZipFilePath(zipFilePath)
                .setCopyFileDirection(zipDirectory)
                .setZipPassword(encryptKey)
                .start(object : CompressFileTask.CompressListener {
                    override fun onStart() {

                    }

                    override fun onResult(result: Boolean, msg: String) {
                        if (!result) {
                            emitter.onError(object : Throwable(msg) {})
                            emitter.onComplete()
                        }
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                })
        }).flatMap { _ ->
            Observable.create(ObservableOnSubscribe<UploadFileResult> { emitter ->
                val expireTime = (fileExpireTime / 1000).toInt()
                RaltaraLogUtils.i(TAG, "expireTime:${expireTime}")
                ResUploadUtils.uploadResFileToServer(
                    2,
                    zipFilePath,
                    expireTime,
                    "",
                    null,
                    uuid,
                    tags,
                    object : IIoTCallback<String> {
                        override fun onError(error: ErrorInfo?) {
                            RaltaraLogUtils.e(
                                TAG,
                                "upload error:$error"
                            )
                            // The zip is deleted after every upload attempt, failed or successful,
                            // so archives do not pile up in zipDirectory.
                            val zipFile = File(zipFilePath)
                            if (zipFile.exists()) {
                                zipFile.delete()
                            }
                            // A failure with mustUploadLog false still emits an empty-resId
                            // result, so the feedback can still be submitted.
                            if (!mustUploadLog) {
                                //网络上传失败不影响用户意见反馈提交
                                val uploadFileResult = UploadFileResult()
                                uploadFileResult.data = UploadFileResult.DataBean()
                                uploadFileResult.data.resId = ""
                                emitter.onNext(uploadFileResult)
                            } else {
                                emitter.onError(Throwable(error?.errorMsg))
                            }
                            emitter.onComplete()
                        }

                        override fun onSuccess(data: String) {
                            RaltaraLogUtils.i(
                                TAG,
                                "upload success $data"
                            )
                            val uploadFileResult =
                                GsonKit.jsonToEntity(data, UploadFileResult::class.java)
                            // Success needs a parsed result whose code prints as "0". A failed
                            // parse makes the string "null", so that case falls to one of the
                            // other branches.
                            if (TextUtils.equals("0", uploadFileResult?.code.toString())
                                && uploadFileResult != null
                            ) {
                                emitter.onNext(uploadFileResult)
                            } else if (!mustUploadLog) {
                                val newUploadFileResult = UploadFileResult()
                                newUploadFileResult.data = UploadFileResult.DataBean()
                                newUploadFileResult.data.resId = ""
                                emitter.onNext(newUploadFileResult)
                            } else {
                                val msg =
                                    "code:${uploadFileResult?.code},msg:${uploadFileResult?.msg}"
                                emitter.onError(
                                    object : Throwable(
                                        msg
                                    ) {}
                                )
                            }
                            val zipFile = File(zipFilePath)
                            if (zipFile.exists()) {
                                zipFile.delete()
                            }
                            emitter.onComplete()
                        }

                    })
            })
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Unlike getLogFile, this method does not filter the LOG directory by prefix. It sorts every
     * file newest first by lastModified and returns the two newest paths, or all of them when
     * there are two or fewer. A missing directory or a failed listing gives an empty list.
     */
    override fun getBuglyLogFile(): MutableList<String> {
        val logFileList: MutableList<String> = arrayListOf()
        val file = File(StorageManager.LOG_PATH.LOG)
        // isDirectory is checked too, so a plain file at this path yields an empty list.
        if (file.exists() && file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                if (files.size > 1) {
                    files.sortWith(
                        Comparator { f1, f2 ->
                            compareValues(
                                f2.lastModified(),
                                f1.lastModified()
                            )
                        }
                    )
                }
                if (files.size > 2) {
                    logFileList.add(files[0].absolutePath)
                    logFileList.add(files[1].absolutePath)
                } else {
                    for (i in files) {
                        logFileList.add(i.absolutePath)
                    }
                }
            }
        }
        return logFileList
    }

    /**
     * Increments the persisted counter. apply writes to disk asynchronously, but getCrashTimes in
     * this process sees the new value at once.
     */
    override fun recordCrashTimes() {
        val sharedPreference =
            AppEnv.APP.getSharedPreferences(LOG_SYSTEM_PREFERENCE, Context.MODE_PRIVATE)
        val crashTimes = sharedPreference.getInt(CRASH_TIMES, 0) + 1
        val edit = sharedPreference.edit()
        edit.putInt(CRASH_TIMES, crashTimes)
        edit.apply()
        RaltaraLogUtils.i(TAG, "recordCrashTimes(), current crash times = $crashTimes")
    }

    /**
     * Returns 0 until recordCrashTimes has run, and again after refreshCrashTimes.
     */
    override fun getCrashTimes(): Int {
        val sharedPreference =
            AppEnv.APP.getSharedPreferences(LOG_SYSTEM_PREFERENCE, Context.MODE_PRIVATE)
        val crashTimes = sharedPreference.getInt(CRASH_TIMES, 0)
        RaltaraLogUtils.i(TAG, "getCrashTimes(), crashTimes = $crashTimes")
        return crashTimes
    }

    /**
     * Resets the counter that recordCrashTimes increments, so getCrashTimes reports 0 until the
     * next crash is recorded.
     */
    override fun refreshCrashTimes() {
        val sharedPreference =
            AppEnv.APP.getSharedPreferences(LOG_SYSTEM_PREFERENCE, Context.MODE_PRIVATE)
        RaltaraLogUtils.i(TAG, "refreshCrashTimes(), crashTimes = ${0}")
        val edit = sharedPreference.edit()
        edit.putInt(CRASH_TIMES, 0)
        edit.apply()
    }

    /**
     * Posts the feedback record through the account manager's HTTP service. It uses the manager
     * from AccountMgrApi when the mediator provides one, otherwise AccountMgrInstance.YOSEE. The
     * success JSON is converted to a FeedbackResult and passed to onNext, and failures go to
     * onError with a code from IoTHttpUtils. With a null listener the outcome is dropped.
     */
    fun uploadFeedbackInfo(
        feedbackInfo: FeedbackInfo,
        listener: SubscriberCallback<FeedbackResult>?
    ) {
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val accountMgr: AccountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()

        accountMgr.getHttpService()
            .uploadFeedbackInfo(
                false,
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
                object :
                    SubscriberListener {
                    override fun onFail(throwable: Throwable) {
                        listener?.onError(IoTHttpUtils.getErrorCode(throwable), throwable)
                    }

                    override fun onStart() {
                        listener?.onStart()
                    }

                    override fun onSuccess(jsonObject: JsonObject) {
                        val feedResult = GsonKit.jsonToEntity(
                            jsonObject.toString(),
                            FeedbackResult::class.java
                        )
                        listener?.onNext(feedResult)
                    }
                })
    }

    /**
     * Both lifecycle hooks only defer to the interface's default behaviour.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    /**
     * Collects the logs around the current time and submits them with an automatically built
     * FeedbackInfo, using no photos, an empty uuid and mustUploadLog true. The callback gets true
     * whenever submitFeedbackInfo calls onNext, which also covers an HTTP error body parsed into a
     * FeedbackResult, and false on onError.
     */
    override fun autoUploadLog(
        uploadType: Int,
        expireTime: Long,
        description: String,
        deviceId: Long,
        uploadResultCallback: ((dis: Boolean) -> Unit)?
    ) {
        RaltaraLogUtils.i(
            TAG,
            "autoUploadLog(), uploadType = $uploadType, expireTime = $expireTime, description = $description"
        )
        var phoneNum: String? = null
        // The flush runs on its own coroutine, and this method does not wait for it before
        // getLogFile lists the files.
        MainScope().launch(Dispatchers.IO) {
            RaltaraLogUtils.flushLogFile(true)
        }
        val accountSpApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        val activeAccountInfo = accountSpApi?.getActiveAccountInfo()
        if (accountSpApi != null && activeAccountInfo != null) {
            RaltaraLogUtils.i(
                TAG,
                "phoneNum:" + activeAccountInfo.phone + ",email:" + activeAccountInfo.email
            )
            // The contact prefers the phone, then the email, then an empty string. It stays null
            // when the account API or the active account is missing.
            phoneNum = if (!TextUtils.isEmpty(activeAccountInfo.phone)) {
                activeAccountInfo.phone
            } else if (!TextUtils.isEmpty(activeAccountInfo.email)) {
                activeAccountInfo.email
            } else {
                ""
            }
        }

        val feedbackInfo = FeedbackInfo()
        feedbackInfo.appVersion = AppEnv.MARKET_VERSION_NAME
        feedbackInfo.description = description
        feedbackInfo.questionType = uploadType
        // Combines the OS version and API level in the form "Android version(level)".
        feedbackInfo.appOs = "Android ${DeviceUtils.getOsVersion()}(${DeviceUtils.getApiLevel()})"

        val account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getActiveAccountInfo()
        // The fallback "0" matches the one in submitFeedbackInfo, so the zip password is derived
        // from "0" whenever no access id is known.
        if (account != null && account.iotVideoAccessId != null) {
            feedbackInfo.accessId = account.iotVideoAccessId
        } else {
            feedbackInfo.accessId = "0"
        }
        feedbackInfo.contactWay = phoneNum
        feedbackInfo.deviceId = deviceId
        val logList = getLogFile(0L)
        // expireTime is an offset added to the current time in milliseconds; zipAndUploadFile then
        // divides the sum by 1000. The zips are written to StorageManager.LOG_PATH.TEMP_LOG.
        submitFeedbackInfo(
            logList.toMutableList(),
            null,
            StorageManager.LOG_PATH.TEMP_LOG,
            feedbackInfo,
            expireTime + System.currentTimeMillis(),
            "",
            null,
            true,
            object : SubscriberCallback<FeedbackResult> {
                override fun onStart() {
                }

                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "autoUploadLog onError:$error_code, throwable:$throwable"
                    )
                    uploadResultCallback?.invoke(false)
                }

                override fun onNext(t: FeedbackResult?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "autoUploadLog next:$t"
                    )
                    uploadResultCallback?.invoke(true)
                }

            })
    }
}
