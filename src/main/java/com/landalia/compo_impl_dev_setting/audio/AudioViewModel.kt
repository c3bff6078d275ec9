/*
 * Keeps a device's voice prompt list and its selected sound file in sync with the device and the
 * resource server. getDifferentVoice splits server entries into system and custom voices in
 * voiceMap and picks which entry counts as current. initItemList flattens that map into
 * itemListEvent for the list UI. setCurrentFile and openOrCloseResFile write the device's cached
 * ProWritable resFile value and report back through currentFileEvent and openEvent. A new
 * recording goes from PCM to AMR on the IO dispatcher and is handed out through amrFileEntity;
 * query, upload, rename and delete calls deliver their results to a caller's observer, bound to
 * the given LifecycleOwner.
 */
package com.landalia.compo_impl_dev_setting.audio

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.player.constants.AudioCodecId
import com.gw.player.entity.AudioFormat
import com.gw.player.kits.AudioFileTransformKits
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceDeleteFailedInfo
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceHttpEntity
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceInfoEntity
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceInfoExtendEntity
import com.landalia.compo_impl_dev_setting.audio.recorder.AudioPlayer
import com.landalia.compo_impl_dev_setting.audio.utils.JsonTools
import com.landalia.compo_impl_dev_setting.audio.utils.StorageTools
import com.landalia.compo_impl_dev_setting.audio.viewmodel.HttpResultObserver
import com.landalia.compo_impl_dev_setting.audio.viewmodel.HttpVMSubscriber
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.res_shared.R
import com.landalia.t_saas.http.resupload.FileResHttpViaP2PMgr
import com.landalia.t_saas.http.resupload.ResUploadUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.EventItem
import java.io.File
import com.landalia.t_saas.bean.ProWritable
import com.landalia.base_utils.local.LanguageUtils

class AudioViewModel : ABaseVM() {

    companion object {
        const val TAG = "AudioViewModel"
        const val KEY_SYSTEM_VOICE = "key_system_voice"
        /**
         * Prefix for the server search keyword, joined to the app language with "_" in
         * querySysVoiceList.
         */
        const val KEY_KEYWORD_LANGUAGE = "language"
        const val KEY_CUSTOMER_VOICE = "key_customer_voice"
    }


    /**
     * Flattened list for the UI, made of titles, voice entries and the add-recording item;
     * initItemList clears and reuses the current value when it is non-empty.
     */
    val itemListEvent = MutableLiveData<List<EventItem>>() // 收到列表数据
    val openEvent = MutableLiveData<Boolean>() // 功能开关状态
    /**
     * Posted only after a device write in setCurrentFile succeeds, so the UI does not show a
     * selection the device rejected.
     */
    val currentFileEvent = MutableLiveData<String>() // 当前语音resId
    // 音频信息
    val voiceMap = HashMap<String, ArrayList<VoiceInfoEntity>>()

    // amr数据
    val amrFileEntity = MutableLiveData<VoiceInfoEntity>()

    /**
     * Names of the custom voices only, rebuilt on every getDifferentVoice call in server order.
     */
    val mVoiceNameList = ArrayList<String>()




    /**
     * 处理同步数据
     */
    private fun getDifferentVoice(
        deviceId: String,
        voiceEntityList: ArrayList<VoiceInfoEntity>
    ): Map<String, ArrayList<VoiceInfoEntity>> {
        // Both map keys are removed and put back below, so readers such as checkAddStatus and
        // setSecondSysVoice see the latest sync and not a mix of old and new lists.
        mVoiceNameList.clear()
        voiceMap.remove(KEY_SYSTEM_VOICE)
        voiceMap.remove(KEY_CUSTOMER_VOICE)
        val list: ArrayList<VoiceInfoEntity> = ArrayList<VoiceInfoEntity>()
        val customVoiceList: ArrayList<VoiceInfoEntity> = ArrayList<VoiceInfoEntity>()
        val currentFile: String? = DeviceInfoUtils.getInstance().currentFile(deviceId)
        RaltaraLogUtils.i(TAG, "currentFile = $currentFile")
        var isResIdInList = false
        for (voiceInfoEntity in voiceEntityList) {

            RaltaraLogUtils.i(TAG, "voiceInfoEntity.desc = ${voiceInfoEntity.desc}")
            // Entries whose desc does not parse, or that parse with an empty name, are left out of
            // both lists and so out of the UI.
            val extendData = GsonKit.jsonToEntity(voiceInfoEntity.desc, VoiceInfoExtendEntity::class.java)
            // 防止数据异常
            if (extendData == null || TextUtils.isEmpty(extendData.name)) {
                RaltaraLogUtils.e(TAG, "getDifferentVoice -> voiceInfoEntity数据异常： $voiceInfoEntity")
                continue
            }
            voiceInfoEntity.extendData = extendData // 对desc解析为对象
            voiceInfoEntity.viewType = 0
            // Only an exact resId match sets checked; the alias and first-item fallbacks below set
            // clickable instead and write the chosen resId to the device.
            extendData.checked = voiceInfoEntity.resId == currentFile // 判断当前选中的元素

            if (extendData.checked) {
                RaltaraLogUtils.i(TAG, "isExitResId = ${voiceInfoEntity.resId}")
                isResIdInList = true
            }

            if (voiceInfoEntity.isSystem()) {
                list.add(voiceInfoEntity)
            } else {
                customVoiceList.add(voiceInfoEntity)
                mVoiceNameList.add(voiceInfoEntity.extendData?.name ?: "")
            }
        }
        // Fallback when the device's current file matches no resId: a system entry whose alias
        // equals it is taken, and its real resId is written back to the device. Example:
        // currentFile "a1", and a system entry with alias "a1" and resId "r7" leads to
        // setCurrentFile(deviceId, "r7", false).
        if (!isResIdInList) {
            RaltaraLogUtils.i(TAG, "isExitResId = $isResIdInList")
            for (item in list) {
                RaltaraLogUtils.i(TAG, "item =  ${item.resId}")
                if (item.extendData?.alias != null && item.extendData?.alias == currentFile
                ) {
                    isResIdInList = true
                    item.clickable = true
                    item.resId?.let { updateResId(deviceId, it) }
                    break
                }
            }
        }

        // When nothing matched, the first system entry in server order becomes the default;
        // sorting by num happens only after this, so the default may not end up at the top.
        if (!isResIdInList && list.isNotEmpty()) {
            list[0].clickable = true
            list[0].resId?.let { updateResId(deviceId, it) }
            RaltaraLogUtils.w(TAG, "Set the first res as the default res.")
        }

        if (list.size > 1) {
            list.sortBy { it.extendData?.num }
        }
        voiceMap[KEY_SYSTEM_VOICE] = list
        voiceMap[KEY_CUSTOMER_VOICE] = customVoiceList
        return voiceMap
    }

    fun playVoice(deviceId: String, fileId: String) {
        // The local cache path is getAudioPath plus ".amr"; it is passed to AudioPlayer together
        // with the remote URL.
        var localFilePath = getAudioPath(deviceId, fileId) + ".amr"
        val urlFromFileId = getAMRUrlFromFileId(fileId)
        // Nothing is played when the fileId is not in voiceMap or its entry has no url, so this
        // needs getDifferentVoice to have run first.
        if (urlFromFileId != null) {
            val audioUrl = urlFromFileId.url
            if (audioUrl != null) {
                AudioPlayer.INSTANCE.play(localFilePath, audioUrl, object : AudioPlayer.OnPlayListener {
                    override fun onStart() {
                    }

                    override fun onStop() {
                    }

                    override fun onPositionChange(currentPosition: Int, duration: Int) {
                        RaltaraLogUtils.i(
                            TAG,
                            "play onPositionChange:${currentPosition},duration:${duration}"
                        )
                    }
                })
            }
        }
    }

    /**
     * Linear search over both system and custom lists; the first entry whose resId equals fileId
     * wins.
     */
    private fun getAMRUrlFromFileId(fileId: String?): VoiceInfoEntity? {
        for ((_, value) in voiceMap) {
            for (voiceInfoEntity in value) {
                val resId = voiceInfoEntity.resId
                if (fileId == resId) {
                    return voiceInfoEntity
                }
            }
        }
        return null
    }

    // 将当前资源文件设置为resId对应的文件
    private fun updateResId(deviceId: String, resId: String) {
        // Writes without playback, so syncing the list never starts audio on its own.
        setCurrentFile(deviceId, resId, false)
    }

    // 将录音由pcm转换为amr
    private fun uploadVoiceInfo(deviceId: String, voiceInfo: VoiceInfoEntity) {
        // Both paths share the record folder and saveFileName and differ only in extension, so the
        // PCM file has to be saved under that name already.
        val pcmInputPath: String = (StorageTools.getRealRecordPath(deviceId)) + (voiceInfo.extendData?.saveFileName + ".pcm")
        val amrOutptPath: String = (StorageTools.getRealRecordPath(deviceId)) + (voiceInfo.extendData?.saveFileName + ".amr")
        RaltaraLogUtils.i(TAG,"pcmPath = ${pcmInputPath},  amrPath = ${amrOutptPath}")
        var format: AudioFormat = AudioFormat(AudioCodecId.AMR, 8000, 160, 1, 16, 0)
        viewModelScope.launch(Dispatchers.IO) {
            val ret = AudioFileTransformKits.transformPcmToEncodeFile(
                pcmInputPath,
                amrOutptPath,
                format
            );
            // Observers of amrFileEntity get the entity with its extendData on success, or null on
            // any non-zero errorCode.
            withContext(Dispatchers.Main) {
                if (ret.errorCode == 0) {
                    RaltaraLogUtils.i(TAG, "pcm2Amr success, " + voiceInfo.extendData)
                    amrFileEntity.postValue(voiceInfo)
                } else {
                    RaltaraLogUtils.i(TAG, "pcm2Amr failed")
                    amrFileEntity.postValue(null)
                }
            }
        }
    }


    /**
     * True while there are fewer than 5 custom voices, including when no sync has filled the map
     * yet. Example: 4 custom voices gives true, 5 gives false.
     */
    fun checkAddStatus(): Boolean {
        return voiceMap[KEY_CUSTOMER_VOICE]?.size?: 0 < 5
    }

    /**
     * 删除文件
     *
     * @param resId 文件id
     */
    fun deleteVoiceResourceFile(resId: String, owner: LifecycleOwner,  observer: HttpResultObserver<VoiceDeleteFailedInfo>) {
        // The server call takes a list, so the single id is wrapped in one.
        val resIdList = ArrayList<String>()
        resIdList.add(resId)
        val subscriber = HttpVMSubscriber(VoiceDeleteFailedInfo::class.java)
        // The observer is attached through owner, so results arrive only while that lifecycle is
        // active.
        subscriber.mutableLiveData.observe(owner, observer.observer)
        FileResHttpViaP2PMgr.getInstance().viaP2PService.deleteResFileAtServer(resIdList, subscriber)
    }

    /**
     * Builds audio root / user id / deviceId / fileId with no extension; playVoice adds ".amr".
     */
    fun getAudioPath(deviceId: String, fileId: String): String {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        )
        return (StorageTools.getAudioPath() + File.separator + compoApi?.getUserId() + File.separator
                + deviceId + File.separator + fileId)
    }

    /**
     * Item order is: system title and system voices (only if any exist), custom title (always),
     * custom voices, then the add item. Example: 2 system and 1 custom voice give 6 items, with
     * viewType 1 for titles, 0 for voices and 2 for the add item.
     */
    fun initItemList(deviceId: String, voiceEntityList: ArrayList<VoiceInfoEntity>) {
        val map = getDifferentVoice(deviceId, voiceEntityList)
        var eventItemList = itemListEvent.value as MutableList<EventItem>?

        eventItemList = if (eventItemList.isNullOrEmpty()) {
            ArrayList()
        } else {
            eventItemList.clear()
            eventItemList
        }


        // 添加系统语音title
        val systemTitV = VoiceInfoEntity()
        if (!map[KEY_SYSTEM_VOICE].isNullOrEmpty()) {
            systemTitV.viewType = 1
            systemTitV.desc = AppEnv.APP?.getString(R.string.AA2532)
            eventItemList!!.add(systemTitV)
            eventItemList.addAll(map[KEY_SYSTEM_VOICE].orEmpty())
        }

        // 添加自定义语音title
        val customerTitV = VoiceInfoEntity()
        customerTitV.viewType = 1
        customerTitV.desc = AppEnv.APP?.getString(R.string.AA2480)
        eventItemList!!.add(customerTitV)
        // 添加自定义语音
        map[KEY_CUSTOMER_VOICE]?.let { eventItemList!!.addAll(it) }


        // 添加自定义录音item
        val customerV = VoiceInfoEntity()
        customerV.viewType = 2
        // The non-null assertion holds because getDifferentVoice always stores the custom list. At
        // 5 or more custom voices the add item is disabled, the same limit as checkAddStatus.
        if (map[KEY_CUSTOMER_VOICE]?.size!! >= 5) {
            customerV.clickable = false
        }
        eventItemList!!.add(customerV)

        itemListEvent.postValue(eventItemList)
    }


    /**
     * 添加语音后，上传
     *
     * @param filePath  文件路劲
     * @param fileName  文件名称
     * @param saveFileName 保存文件名称
     * @param recordTime 录音时长
     * @param deviceId 设备ID
     */
    fun onAddVoiceSuccess(
        filePath: String,
        fileName: String,
        saveFileName: String,
        recordTime: Float,
        deviceId: String,
    ) {
        // The new voice is marked checked before upload and has no resId yet.
        RaltaraLogUtils.i(
            TAG, "onAddVoiceSuccess filePath : "
                    + filePath
        )
        // 填充到VoiceInfoEntity
        val info = VoiceInfoEntity()
        info.extendData = VoiceInfoExtendEntity()
        info.extendData?.name = fileName // 名称
        info.extendData?.saveFileName = saveFileName // 完整名称
        // recordTime is in seconds and duration is stored in milliseconds. Example: 2.5 becomes
        // 2500.0.
        info.extendData?.duration = recordTime * 1000 // 时长
        info.extendData?.playUrl = filePath
        info.extendData?.checked = true
        uploadVoiceInfo(deviceId, info)
    }



    // 打开或者关闭资源文件功能
    fun openOrCloseResFile(deviceId: String, open: Boolean) {
        // Does nothing when the device has no cached ProWritable or resFile value.
        val proWritable: ProWritable? =
            DeviceInfoUtils.getInstance().getProWritable(deviceId)
        val fileValue: ProWritable.ResFile.FileValue? = proWritable?.resFile?.fileValue
        if (fileValue != null) {
            // supportFunc is written as 0x03 to open and 0x02 to close; the rest of fileValue is
            // sent unchanged.
            fileValue.supportFunc = if (open) 0x03 else 0x02
            val data: String? = GsonUtils.entity2Json(fileValue)
            IotDeviceWriteUtils.getInstance().writeResFile(
                deviceId,
                data,
                object : IotDeviceWriteUtils.OnDeviceWriteListener {
                    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                        // Posting the opposite state lets a switch in the UI fall back after a
                        // failed write.
                        openEvent.postValue(!open)
                    }

                    override fun onWriteSuccess() {
                        openEvent.postValue(open)
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
                        val resId = DeviceInfoUtils.getInstance().currentFile(deviceId)
                        RaltaraLogUtils.i(TAG, "resId = $resId")
                        // When the feature is switched on and the device has no current file, the
                        // first system voice is selected after 1500 ms.
                        if (TextUtils.isEmpty(resId) && open) {
                            MainScope().launch(Dispatchers.IO) {
                                delay(1500)
                                setSecondSysVoice(deviceId)
                            }
                        }
                    }
                })
        }
    }


    fun queryCustomerVoiceList(
        owner: LifecycleOwner,
        observer: HttpResultObserver<VoiceHttpEntity>,
    ) {
        // Asks for file type 4 with the same paging values as querySysVoiceList, but with a 0 flag
        // and no keyword where the system query passes 1 and a language keyword.
        val reqFileType = arrayListOf(4)
        val subscriber = HttpVMSubscriber(VoiceHttpEntity::class.java)
        subscriber.mutableLiveData.observe(owner, observer.observer)
        FileResHttpViaP2PMgr.getInstance().viaP2PService.queryAllResFileList(
            20, 0, reqFileType, 0, null, subscriber
        );

    }

    /**
     * 查询系统语音列表
     *
     * @param observer 回调通知界面
     */
    fun querySysVoiceList(
        owner: LifecycleOwner,
        observer: HttpResultObserver<VoiceHttpEntity>,
    ) {
        val reqFileTypeList: MutableList<Int> = ArrayList()
        reqFileTypeList.add(4)
        val subscriber = HttpVMSubscriber(VoiceHttpEntity::class.java)
        subscriber.mutableLiveData.observe(owner, observer.observer)

        // Example: an app language of "en" gives the keyword "language_en".
        val keyword = KEY_KEYWORD_LANGUAGE + "_" + LanguageUtils.getLanguage(AppEnv.APP)
        RaltaraLogUtils.i(TAG, "keyWord:${keyword}")
        FileResHttpViaP2PMgr.getInstance().viaP2PService.queryAllResFileList(
            20,
            0,
            reqFileTypeList,
            1,
            keyword, // 筛选的语言
            subscriber
        )
    }

    fun setCurrentFile(deviceId: String, fileId: String, play: Boolean) {
        val proWritable: ProWritable? =
            DeviceInfoUtils.getInstance().getProWritable(deviceId)
        RaltaraLogUtils.i(TAG, "setCurrentFile: fileId = ${fileId} and deviceId = $deviceId and proWritable = $proWritable")
        // Does nothing when no writable resFile value is cached for the device.
        val fileValue: ProWritable.ResFile.FileValue? = proWritable?.resFile?.fileValue
        if (fileValue != null) {
            // The new resId is set on the cached object before writing, and the same object is
            // passed to refreshProWritAble when the write succeeds.
            fileValue.resId = fileId
            val data: String? = GsonUtils.entity2Json(fileValue)
            RaltaraLogUtils.i(TAG, "data = ${data}")
            IotDeviceWriteUtils.getInstance().writeResFile(
                deviceId,
                data,
                object : IotDeviceWriteUtils.OnDeviceWriteListener {
                    override fun onWriteSuccess() {
                        RaltaraLogUtils.i(TAG, "setCurrentFile success:$fileId")
                        DeviceInfoUtils.getInstance().refreshProWritAble(
                            deviceId,
                            proWritable
                        )
                        currentFileEvent.postValue(fileId)
                        // 设置语音成功播放语音
                        if (play) {
                            playVoice(deviceId, fileId)
                        }
                    }

                    // On failure nothing is posted to currentFileEvent, so observers keep the last
                    // confirmed file.
                    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.i(TAG, "setCurrentFile failed:$errorCode")
                    }
                })
        }
    }

    /**
     * Picks the first system voice in voiceMap, which is sorted by num by then, and writes it
     * without playback; it returns early when no sync has filled the system list.
     */
    fun setSecondSysVoice(deviceId: String) {
        RaltaraLogUtils.i(TAG, "deviceId = $deviceId")
        if (voiceMap.isEmpty()) {
            RaltaraLogUtils.e(TAG, "voiceMap is empty")
            return
        }
        // 获取系统语音列表
        val voiceList = voiceMap[KEY_SYSTEM_VOICE]
        if (voiceList.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "voiceMap[KEY_SYSTEM_VOICE] is empty")
            return
        }
        // 设置第一条为默认语音
        voiceMap[KEY_SYSTEM_VOICE]?.get(0)?.resId?.let { setCurrentFile(deviceId, it, false) }
    }

    fun updateAfterDelete(infoEntity: VoiceInfoEntity) {
        val file = itemListEvent.value?.indexOf(infoEntity)
    }

    /**
     * 上传录音文件
     *
     * @param voiceInfoEntity 文件信息
     * @param filePath 文件路劲
     */
    fun uploadRecordingFile(
        voiceInfoEntity: VoiceInfoEntity,
        filePath: String,
        owner: LifecycleOwner,
        observer: HttpResultObserver<VoiceInfoEntity>,
    ) {
        // extendData goes to JSON through JsonTools.entityWithoutExposeToJson and is sent as the
        // file's desc, the same field getDifferentVoice parses back into VoiceInfoExtendEntity.
        val desc = JsonTools.entityWithoutExposeToJson(voiceInfoEntity.extendData)
        RaltaraLogUtils.i(TAG, "uploadRecordingFile desc : $desc")
        val subscriber = HttpVMSubscriber(VoiceInfoEntity::class.java)
        subscriber.mutableLiveData.observe(owner, observer.observer)
        // Uploads as file type 4, the type the query methods ask for; the result is delivered to
        // observer through owner.
        ResUploadUtils.uploadResFileToServer(
            4,
            filePath,
            -1,
            desc,
            subscriber
        )
    }

    /**
     * 修改语音名称信息
     */
    fun modifyResourceFile(
        resId: String,
        desc: VoiceInfoExtendEntity,
        owner: LifecycleOwner,
        observer: HttpResultObserver<VoiceDeleteFailedInfo>,
    ) {
        val subscriber = HttpVMSubscriber(VoiceDeleteFailedInfo::class.java)
        subscriber.mutableLiveData.observe(owner, observer.observer)
        // Only the desc is replaced, serialized the same way as on upload so later syncs can parse
        // it.
        FileResHttpViaP2PMgr.getInstance().viaP2PService.modifyResFileInfo(
            resId,
            JsonTools.entityWithoutExposeToJson(desc), subscriber
        )
    }


}
