/*
 * Identifies birds in a local image through three asynchronous steps run in order: upload the file
 * to get a resource id, turn that id into a download URL through the P2P service, then send the
 * URL and device id to the account HTTP service for recognition. Each private step wraps a
 * callback or flow in a one-slot channel and suspends on receive until a result or null arrives,
 * so every failure becomes null. queryBirdIdentity stops at the first null or empty value.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_log_system.entity.UploadFileResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.DownloadUrlEntity
import com.landalia.t_saas.http.resupload.FileResHttpViaP2PMgr
import com.landalia.t_saas.http.resupload.ResUploadUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.channels.Channel

object MonitorBirdIdentityMgr {
    private const val TAG = "MonitorBirdIdentityMgr"

    private suspend fun getDownloadUrl(resId: String): String? {
        // Capacity 1 lets trySend inside the callback succeed before anyone receives; receive
        // below suspends until onSuccess or onError sends.
        val channel = Channel<String?>(1)
        val resIds = mutableListOf(resId)
        FileResHttpViaP2PMgr.getInstance().viaP2PService.getResFileDownloadUrl(resIds, object : IIoTCallback<String> {
            override fun onSuccess(data: String) {
                super.onSuccess(data)
                val entity = GsonKit.jsonToEntity(data, DownloadUrlEntity::class.java)
                RaltaraLogUtils.i(TAG, "getDownloadUrl success data:$data")
                // Only the first URL is used; a response that fails to parse or lists no URLs
                // yields null.
                channel.trySend(entity?.data?.urls?.firstOrNull()?.url)
            }

            override fun onError(error: ErrorInfo?) {
                super.onError(error)
                RaltaraLogUtils.e(TAG, "getDownloadUrl error:$error")
                channel.trySend(null)
            }
        })
        return channel.receive()
    }

    private suspend fun parseBirdIdentityData(imageUrl: String, devId: String): BirdIdentify? {
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java) ?: return null
        val accountMgr = accountMgrApi.accountMgr
        val channel = Channel<BirdIdentify?>(1)
        // collect runs until the flow completes. Only Success and Fail send, and a second send is
        // dropped by the full one-slot channel, so the first outcome wins.
        accountMgr.httpService.queryBirdRecImage(devId, imageUrl).collect { action ->
            when (action) {
                is HttpAction.Success -> {
                    RaltaraLogUtils.i(TAG, "parseBirdIdentityData success data:${action.data}")
                    // The response data is turned back into a JSON string and parsed into
                    // BirdIdentify.
                    val birdIdentify = GsonKit.jsonToEntity(action.data?.toString(), BirdIdentify::class.java)
                    channel.trySend(birdIdentify)
                }

                is HttpAction.Fail -> {
                    RaltaraLogUtils.e(TAG, "parseBirdIdentityData error:${action.t}")
                    channel.trySend(null)
                }

                else -> {}
            }
        }
        val birdIdentify = channel.receive()
        RaltaraLogUtils.i(TAG, "parseBirdIdentityData birdIdentify:$birdIdentify")
        return birdIdentify
    }

    private suspend fun uploadFileGetResId(imgPath: String): String? {
        // expire time in seconds, one day from now
        val expireTime = (System.currentTimeMillis() + 86400000L) / 1000
        val channel = Channel<UploadFileResult?>(1)
        // Parse failures and a missing resId in the reply both end as null from this method.
        ResUploadUtils.uploadResFileToServer(
            8,
            imgPath,
            expireTime.toInt(),
            "",
            object : IIoTCallback<String> {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    val result = GsonKit.jsonToEntity(data, UploadFileResult::class.java)
                    RaltaraLogUtils.i(TAG, "uploadBirdFile success data:$data")
                    channel.trySend(result)
                }

                override fun onError(error: ErrorInfo?) {
                    super.onError(error)
                    RaltaraLogUtils.e(TAG, "uploadBirdFile error:$error")
                    channel.trySend(null)
                }
            }
        )
        val result = channel.receive()
        RaltaraLogUtils.i(TAG, "uploadBirdFile result:$result")
        val imgResId = result?.data?.resId
        RaltaraLogUtils.i(TAG, "uploadBirdFile imgResId:$imgResId")
        return imgResId
    }

    suspend fun queryBirdIdentity(imgPath: String, devId: String): BirdIdentify? {
        val imageResId = uploadFileGetResId(imgPath)
        RaltaraLogUtils.i(TAG, "queryBirdIdentity imageResId:$imageResId")
        // An empty id is treated the same as a failed upload.
        if (imageResId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "queryBirdIdentity imageResId is null")
            return null
        }
        val imageUrl = getDownloadUrl(imageResId)
        RaltaraLogUtils.i(TAG, "queryBirdIdentity imageUrl:$imageUrl")
        // An empty URL stops the chain before recognition is requested.
        if (imageUrl.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "queryBirdIdentity imageUrl is null")
            return null
        }
        val birdIdentify = parseBirdIdentityData(imageUrl, devId)
        RaltaraLogUtils.i(TAG, "queryBirdIdentity birdIdentify:$birdIdentify")
        if (birdIdentify == null) {
            return null
        }
        // Returns a copy with each pet's identification list ordered by confidence, highest first,
        // with all other fields unchanged. For example, confidences 0.2, 0.9, 0.5 become 0.9, 0.5,
        // 0.2, and ties keep their order because the sort is stable. A null pets list or null
        // identification list stays null.
        val newBirdIdentify = birdIdentify.copy(
            identifyData = birdIdentify.identifyData.copy(
                pets = birdIdentify.identifyData.pets?.map { pet ->
                    pet.copy(
                        identification = pet.identification?.sortedByDescending { it.confidence }
                    )
                }
            )
        )
        return newBirdIdentify
    }
}
