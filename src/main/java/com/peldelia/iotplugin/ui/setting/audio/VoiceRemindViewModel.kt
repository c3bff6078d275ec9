/*
 * Wraps the server calls for voice reminder resources: listing, deleting, changing the description
 * and uploading. Each callback-style method builds an HttpVMCallback or HttpVMSubscriber, observes
 * its LiveData with the caller's owner and observer, and hands it to P2PProxyService or
 * ResUploadUtils, so results reach the caller only through that observer. uploadVoiceResource is a
 * suspend alternative. It first encodes PCM to AMR on the IO dispatcher, then uploads, and returns
 * an UploadResult instead of using LiveData.
 */
package com.peldelia.iotplugin.ui.setting.audio

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.google.gson.JsonObject
import com.gw.player.constants.AudioCodecId
import com.gw.player.entity.AudioFormat
import com.gw.player.kits.AudioFileTransformKits
import com.raltara.loglibs.RaltaraLogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

class VoiceRemindViewModel:ViewModel() {

    companion object {
        /**
         * Passed as the first argument of queryAllResFileList in loadVoiceList; it is public, so
         * code outside this class can read it.
         */
        const val MAX_LENGTH = 40
        private const val TAG = "VoiceRemindViewModel"
    }

    /**
     * 删除音频资源
     */
    fun deleteVoiceResourceFile(
        resId: String,
        owner: LifecycleOwner,
        observer: HttpResultObserver<com.peldelia.iotplugin.entity.VoiceDeleteFailedInfo>
    ) {
        // deleteResFileAtServer takes a list, so the single id is wrapped in a one-element list.
        val deleteFileList = arrayListOf(resId)
        // The observer is attached before the request is sent; because it is bound to the owner's
        // lifecycle, it is removed when the owner is destroyed.
        val httpVMCallback =
            HttpVMCallback(com.peldelia.iotplugin.entity.VoiceDeleteFailedInfo::class.java).apply {
                mutableLiveData.observe(owner, observer.observer)
            }
        P2PProxyService.getViaService().deleteResFileAtServer(deleteFileList, httpVMCallback)
    }




    //查询所有资源文件列表
    fun loadVoiceList(
        owner: LifecycleOwner,
        keyWord: String,
        observer: HttpResultObserver<com.peldelia.iotplugin.entity.VoiceHttpEntity>
    ) {
        // Only type 4 is queried, the same type that the upload methods use.
        val avdTypeList: MutableList<Int> =
            mutableListOf(4)
        val httpVMCallback = HttpVMCallback(com.peldelia.iotplugin.entity.VoiceHttpEntity::class.java).apply {
            mutableLiveData.observe(owner, observer.observer)
        }
        P2PProxyService.getViaService().queryAllResFileList(
            MAX_LENGTH,
            0,
            avdTypeList,
            1,
            keyWord,
            httpVMCallback
        )
    }


    /**
     * 修改音频描述
     */
    fun modifyResourceFile(
        resId: String,
        desc: com.peldelia.iotplugin.entity.VoiceInfoExtendEntity,
        owner: LifecycleOwner,
        observer: HttpResultObserver<com.peldelia.iotplugin.entity.VoiceDeleteFailedInfo>
    ){
        val modifyRes =
            HttpVMCallback(com.peldelia.iotplugin.entity.VoiceDeleteFailedInfo::class.java).apply {
                mutableLiveData.observe(owner, observer.observer)
            }

        // The description entity is serialized to a JSON string by JsonTools, and that string is
        // sent as the resource's new description.
        val fileDesc = com.peldelia.iotplugin.tools.JsonTools.entityWithoutExposeToJson(desc)
        P2PProxyService.getViaService().modifyResFileInfo(
            resId,
            fileDesc,
            modifyRes
        )
    }


    fun uploadRecordingFile(
        voiceInfoEntity: com.peldelia.iotplugin.entity.VoiceInfoEntity,
        filePath: String,
        owner: LifecycleOwner,
        observer: HttpResultObserver<com.peldelia.iotplugin.entity.VoiceInfoEntity>
    ) {

        // The extendData is serialized and logged here, and the same string is passed as the
        // description argument of the upload.
        val data = com.peldelia.iotplugin.tools.JsonTools.entityWithoutExposeToJson(voiceInfoEntity.extendData)
        RaltaraLogUtils.i(TAG, "uploadRecordingFile desc : ${data}")
        val httpVMSubscriber = HttpVMSubscriber(com.peldelia.iotplugin.entity.VoiceInfoEntity::class.java).apply {
            mutableLiveData.observe(owner, observer.observer)
        }
        com.peldelia.iotplugin.tools.ResUploadUtils.uploadResFileToServer(
            4,
            filePath,
            -1,
            data,
            httpVMSubscriber
        )
    }

    /**
     * Outcome of uploadVoiceResource: errorCode 0 is success.
     */
    class UploadResult(val errorCode: Int, val errorMsg: String?) {
        /**
         * Derived from errorCode: an encoder failure (nonzero) or onFail (-1) gives false, while a
         * server reply with code 0 or with no code gives true.
         */
        val isSuccess: Boolean
            get() = errorCode == 0
    }

    /**
     * 修改音频描述：the entity's extendData is sent as the new description of its resource.
     */
    fun updateVoiceResource(
        item: com.peldelia.iotplugin.entity.VoiceInfoEntity,
        owner: LifecycleOwner,
        observer: HttpResultObserver<String>
    ) {
        val modifyRes = HttpVMCallback(String::class.java).apply {
            mutableLiveData.observe(owner, observer.observer)
        }
        val fileDesc = com.peldelia.iotplugin.tools.JsonTools.entityWithoutExposeToJson(item.extendData)
        P2PProxyService.getViaService().modifyResFileInfo(item.resId, fileDesc, modifyRes)
    }

    /**
     * Encodes the recorded PCM file to AMR and uploads the AMR file as a voice resource (type 4,
     * as in uploadRecordingFile). The encoder's error is returned when encoding fails.
     */
    suspend fun uploadVoiceResource(pcmFile: String, amrFile: String): UploadResult {
        val format = AudioFormat(AudioCodecId.AMR, 8000, 320, 1, 16, 0)
        // File encoding runs on Dispatchers.IO, so a caller on the main thread is not blocked
        // while the file is converted.
        val ret = withContext(Dispatchers.IO) {
            AudioFileTransformKits.transformPcmToEncodeFile(pcmFile, amrFile, format)
        }
        RaltaraLogUtils.i(TAG, "uploadVoiceResource pcm2Amr ret:$ret")
        // A nonzero encoder code returns at once with the encoder's message, and no upload is
        // attempted.
        if (ret.errorCode != 0) {
            return UploadResult(ret.errorCode, ret.errorMsg)
        }
        // Suspends until the upload callback fires, which turns the listener into a single return
        // value.
        return suspendCancellableCoroutine { continuation ->
            com.peldelia.iotplugin.tools.ResUploadUtils.uploadResFileToServer(4, amrFile, object : SubscriberListener {
                override fun onStart() {}

                override fun onSuccess(response: JsonObject) {
                    // A missing or non-primitive "code" counts as 0. For example, a reply holding
                    // only {"msg":"ok"} becomes UploadResult(0, "ok"), which is a success.
                    val code = response.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
                    val msg = response.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
                    // The isActive check skips the resume if the coroutine was cancelled or
                    // already resumed, because resuming twice throws.
                    if (continuation.isActive) continuation.resume(UploadResult(code, msg))
                }

                override fun onFail(e: Throwable) {
                    // Any upload exception becomes errorCode -1 with the exception's message,
                    // which may be null.
                    if (continuation.isActive) continuation.resume(UploadResult(-1, e.message))
                }
            })
        }
    }
}
