/*
 * Transfers image files between the device and Tencent COS buckets using short-lived credentials
 * held per device. getCosCredential yields at most one credential: a cached one from credentialMap
 * while it has not expired, otherwise one fetched through the account HTTP service and then
 * cached. downloadImg and uploadImg each collect that flow in a new MainScope coroutine and turn
 * the credential into a TransferManager through initTransferManager and initService. They then
 * start the transfer and report the outcome through the caller's callback. credentialMap is the
 * only state shared between calls.
 */
package com.landalia.impl_monitor.preset

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.CosCredential
import com.landalia.t_saas.preset.PresetSessionCredentialProvider
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * 使用 cos 服务端 SDK 初始化存储桶
 */
object TencentCosServer {

    private const val TAG = "TencentCosServer"

    /**
     * Region used whenever the credential carries a null or empty region.
     */
    private const val DEFAULT_REGION = "ap-guangzhou"

    /**
     * Credential cache keyed by device ID; entries are written only after a response parses to a
     * credential, and the shown code never removes them.
     */
    internal val credentialMap = hashMapOf<String, CosCredential.Credential>()

    /**
     * Expiration is compared in whole seconds, and a device with no cached entry counts as
     * expired. Example: with expiration 1000, a clock of 1000500 ms gives 1000 > 1000, which is
     * false, so the credential is still valid; at 1001000 ms it gives 1001 > 1000, so it is
     * expired.
     */
    internal fun cosCredentialExpired(deviceId: String): Boolean {
        val credential = credentialMap[deviceId] ?: return true
        return System.currentTimeMillis() / 1000 > credential.expiration
    }

    /**
     * Each path that emits a value closes the channel right after. Collectors therefore receive at
     * most one value: the cached credential, a freshly fetched one, or null.
     */
    internal fun getCosCredential(deviceId: String): Flow<CosCredential.Credential?> =
        callbackFlow {
            // 如果未过期，直接拿第一个使用
            if (!cosCredentialExpired(deviceId)) {
                // The entry is read again because the expiry check only returns a Boolean; the
                // null check gives the smart cast needed for trySend.
                val credential = credentialMap[deviceId]
                if (credential != null) {
                    trySend(credential)
                    close()
                    return@callbackFlow
                }
            }
            // Safe calls collapse to null if the mediator has no AccountMgrApi, or if the manager
            // or HTTP service is absent; that case falls through to the run block below.
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?.getHttpService()
                ?.getCosCredential(deviceId, 1)?.collect { action ->
                    when (action) {
                        is HttpAction.Loading -> Unit
                        is HttpAction.Success -> {
                            val data = action.data
                            if (data != null) {
                                // The response payload is turned back into a string and parsed as
                                // CosCredential. A parse result without a credential is not
                                // cached, and null is emitted instead.
                                val credential = GsonKit.jsonToEntity(
                                    data.toString(),
                                    CosCredential::class.java
                                )
                                    ?.credential
                                if (credential != null) {
                                    credentialMap[deviceId] = credential
                                    trySend(credential)
                                    close()
                                    // This return only ends handling of the current action;
                                    // close() has already finished the channel.
                                    return@collect
                                }
                            }
                            // Reached when the payload is null or parses without a credential.
                            trySend(null)
                            close()
                        }

                        is HttpAction.Fail -> {
                            // A failed request produces null rather than an exception, so callers
                            // only need a null check.
                            trySend(null)
                            close()
                        }
                    }
                } ?: run {
                    // Runs only when the safe-call chain is null, because collect itself returns
                    // Unit and never triggers the elvis operator.
                    trySend(null)
                    close()
                }
            // Suspends until either 'producer' or the channel's [close] or [cancel] is invoked
            awaitClose()

        }

    /**
     * Builds an HTTPS COS client for the region, bound to the application context from AppEnv. It
     * signs requests with the preset credential provider.
     */
    private fun initService(
        region: String,
        provider: PresetSessionCredentialProvider
    ): CosXmlService {
        val configuration = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .builder()
        return CosXmlService(AppEnv.APP, configuration, provider)
    }

    /**
     * Every call builds a new client and transfer manager from the given credential. Example:
     * region null or "" resolves to DEFAULT_REGION, while any non-empty region is kept.
     */
    internal fun initTransferManager(credential: CosCredential.Credential): TransferManager {
        val config = TransferConfig.Builder().build()
        val provider = PresetSessionCredentialProvider(credential)
        val region = if (TextUtils.isEmpty(credential.region)) {
            DEFAULT_REGION
        } else {
            credential.region
        }
        // The non-null assertion holds because TextUtils.isEmpty is true for null, so the else
        // branch only yields a non-empty region.
        val cosXmlService = initService(region!!, provider)
        return TransferManager(cosXmlService, config)
    }

    /**
     * 下载图片函数
     * @param deviceId 设备ID
     * @param bucket 存储桶名称
     * @param cosPath 存储桶内路径
     * @param savePathDir 保存路径
     * @param filename 保存文件名
     * @param callback 回调函数
     */
    fun downloadImg(
        deviceId: String,
        bucket: String,
        cosPath: String,
        savePathDir: String,
        filename: String,
        callback: (Boolean) -> Unit,
    ) {
        MainScope().launch {
            // The flow emits at most once, so this block runs at most once per call.
            getCosCredential(deviceId).collect { credential ->
                if (credential == null) {
                    // A missing credential reports failure without starting any transfer.
                    callback.invoke(false)
                    return@collect
                }
                val transferManager = initTransferManager(credential)
                RaltaraLogUtils.i(
                    TAG,
                    "downloadPicture,bucketName:$bucket\t cosPath:$cosPath\t savePathDir:$savePathDir\t fileName:$filename"
                )
                // Downloads the object at cosPath in the caller-given bucket into
                // savePathDir/filename.
                val cosXmlDownloadTask = transferManager.download(
                    AppEnv.APP, bucket, cosPath, savePathDir, filename
                )
                cosXmlDownloadTask.setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onFail(
                        request: CosXmlRequest?, exception:
                        CosXmlClientException?, serviceException: CosXmlServiceException?
                    ) {
                        RaltaraLogUtils.e(
                            TAG,
                            "downloadPicture,fail request:$request, exception:$exception, serviceException:$serviceException"
                        )
                        // Both client-side and service-side failures end up as false.
                        callback.invoke(false)
                    }

                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "downloadPicture,success request:$request, result:$result"
                        )
                        callback.invoke(true)
                    }
                })
                // Progress and state changes are only logged; the caller's callback fires just
                // once, from the result listener.
                cosXmlDownloadTask.setCosXmlProgressListener { progress, target ->
                    RaltaraLogUtils.i(
                        TAG,
                        "downloadPicture,progress:$progress target:$target"
                    )
                }
                cosXmlDownloadTask.setTransferStateListener { state ->
                    RaltaraLogUtils.i(
                        TAG,
                        "downloadPicture,state:$state"
                    )
                }
            }
        }
    }

    /**
     * 上传图片函数
     * @param deviceId 设备ID
     * @param filePath 图片文件路径
     * @param fileName 图片文件名
     * @param callback 回调函数
     */
    fun uploadImg(
        deviceId: String,
        filePath: String,
        fileName: String,
        callback: (String?) -> Unit,
    ) {
        MainScope().launch {
            // The credential decides the target bucket and directory; the caller only supplies the
            // local path and the file name.
            getCosCredential(deviceId).collect { credential ->
                if (credential == null) {
                    callback.invoke(null)
                    return@collect
                }
                val transferManager = initTransferManager(credential)
                // Example: credential filePath "dev/img" and fileName "a.jpg" give the object key
                // "dev/img/a.jpg", uploaded from the local filePath. The null upload ID starts a
                // new upload.
                val cosXmlUploadTask = transferManager.upload(
                    credential.bucketName, credential.filePath + "/" + fileName, filePath, null
                )
                cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onFail(
                        request: CosXmlRequest?,
                        exception: CosXmlClientException?,
                        serviceException: CosXmlServiceException?
                    ) {
                        RaltaraLogUtils.e(
                            TAG,
                            "uploadPicture,fail request:$request, exception:$exception, serviceException:$serviceException"
                        )
                        // Failure is reported as null; callers tell the outcomes apart by null
                        // versus non-null.
                        callback.invoke(null)
                    }

                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "uploadPicture,success request:$request, result:$result"
                        )
                        // Success reports an empty string rather than a URL or key.
                        callback.invoke("")
                    }
                })
                cosXmlUploadTask.setCosXmlProgressListener { progress, target ->
                    RaltaraLogUtils.i(
                        TAG,
                        "uploadPicture,progress:$progress target:$target"
                    )
                }
                // State changes are logged only, as with the download task.
                cosXmlUploadTask.setTransferStateListener { state ->
                    RaltaraLogUtils.i(
                        TAG,
                        "uploadPicture,state:$state"
                    )
                }
            }
        }
    }
}
