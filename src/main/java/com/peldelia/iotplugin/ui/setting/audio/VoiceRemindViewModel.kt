package com.peldelia.iotplugin.ui.setting.audio

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

/**
 * Each request builds its own callback and observes its LiveData with the given owner, so results
 * reach the observer only while that owner is active.
 */
class VoiceRemindViewModel:ViewModel() {

    companion object {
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
        // The server call takes a list, so the single id is wrapped.
        val deleteFileList = arrayListOf(resId)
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
        // Type 4 is also the type uploadRecordingFile sends, so keep the two in step.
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

        // The description goes to the server as JSON produced from the entity, not as the entity
        // itself.
        val fileDesc = com.peldelia.iotplugin.tools.JsonTools.entityWithoutExposeToJson(desc)
        P2PProxyService.getViaService().modifyResFileInfo(
            resId,
            fileDesc,
            modifyRes
        )
    }


    /**
     * Only extendData is sent as the description; the audio itself comes from filePath.
     */
    fun uploadRecordingFile(
        voiceInfoEntity: com.peldelia.iotplugin.entity.VoiceInfoEntity,
        filePath: String,
        owner: LifecycleOwner,
        observer: HttpResultObserver<com.peldelia.iotplugin.entity.VoiceInfoEntity>
    ) {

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

}
