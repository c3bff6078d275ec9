/*
 * Runs the device's voice reminder settings screen: an on/off switch, the trigger event type, the
 * weekly reminder time window, and a list of system and custom reminder sounds. initView wires the
 * listeners, then initData builds the event labels from device abilities, sends two voice-list
 * HTTP requests and reads the device audio parameters into mVoiceLiveData. updateVoiceListInfo
 * merges both HTTP responses with the device's selected resId into mVoiceAdapter, whose rows are
 * headers (viewType 0) and voices (viewType 1). Every change is written through DeviceWriteModel.
 * Event type changes first pass AI box support and VIP checks that may show blocking dialogs.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable.AudioParam
import com.iot.saaslibs.message.bean.ProWritable.AudioParam.Param.SoundTipTime
import com.landalia.iotvideo.netconfig.NetConfigInfo
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentVoiceRemindBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.entity.VoiceDeleteFailedInfo
import com.peldelia.iotplugin.entity.VoiceHttpEntity
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.entity.VoiceInfoExtendEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.recorder.AudioPlayer
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.ExternalFileTools
import com.peldelia.iotplugin.tools.IndexOfLangTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.BetaHintDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.InputDialog
import com.peldelia.iotplugin.ui.widget.dialog.RadioDialog
import com.peldelia.iotplugin.ui.widget.window.TipsPopWindow
import com.peldelia.iotplugin.ui.widget.window.VoiceOperatePopWindow
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class VoiceRemindFragment : BasicSettingFragment<XtPluginFragmentVoiceRemindBinding>() {

    /**
     * Created on first use and scoped to this fragment. It serves the list loading, upload, rename
     * and delete requests made below.
     */
    internal val viewModel: VoiceRemindViewModel by lazy {
        ViewModelProvider(this)[VoiceRemindViewModel::class.java]
    }

    /**
     * Holds header rows and voice rows in one list. Several methods take index 1 as the first
     * voice after the leading system header.
     */
    internal val mVoiceAdapter: VoiceAdapter = VoiceAdapter()
    /**
     * Localized event labels in the order refreshList adds them. A position here is also the
     * RadioDialog position. Labels are mapped back to event codes by string comparison, and the
     * fire label carries a " beta" suffix, so every comparison must append the same suffix.
     */
    private val mEventTypeList: ArrayList<String> = ArrayList()
    /**
     * Ability flags cached by refreshList. The initData observer shows an event label only when
     * its flag is set.
     */
    private var frameChange = false
    private var humanActivity = false
    private var carMove = false

    /**
     * 明火检测
     */
    private var fireCheck = false

    /**
     * 宠物检测
     */
    private var petCheck = false

    /**
     * 哭声检测
     */
    private var crySound = false
    /**
     * Built on the first showEventTypeDialog call and then reused. Its initial selection comes
     * from selectIndex only at that time.
     */
    private var mEventDialog: RadioDialog? = null
    /**
     * Shown when fire check is picked from another event type, and cleared again in its own
     * onDismiss.
     */
    internal var betaHintDialog: BetaHintDialog? = null
    /**
     * Shown by showOpenAiBoxDialog when the AI box lacks the chosen event type or marks it as VIP.
     * It is dismissed whenever the device pushes new audio params.
     */
    private var keepCloseDialog: ConfirmOrCancelDialog? = null
    private var mOperatePopWindow: VoiceOperatePopWindow? = null
    /**
     * Device audio parameters loaded in initData. selectIndex and updateVoiceListInfo read its
     * current value to find the active event type and the selected sound resId.
     */
    private val mVoiceLiveData: StateLiveData<AudioParam> = StateLiveData<AudioParam>()
    private var mChangeNameDialog: InputDialog? = null
    /**
     * Captured when the switch is clicked, so the write callback can restore this state if the
     * device rejects the change.
     */
    internal var currentVoiceRemindSwitchStatus: SwitchViewStatus? = null
    internal var targetVoiceRemindSwitchStatus: SwitchViewStatus? = null
    private var isBetaHint = false

    private var supportAiModeDialog: ConfirmOrCancelDialog? = null

    /**
     * updateVoiceListInfo needs both this and customVoiceEntity to be non-null. Each HTTP success
     * stores its entity and then attempts the merge.
     */
    internal var sysVoiceEntity: VoiceHttpEntity? = null
    private var customVoiceEntity: VoiceHttpEntity? = null
    /**
     * The coroutine from uploadVoiceInfo. It runs in its own MainScope, so onDestroyView cancels
     * it explicitly.
     */
    private var uploadJob: Job? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Shows on until the initData observer replaces it with the device's soundTipEn value.
        viewBinding.ssvVoiceRemind.switchState = SwitchViewStatus.SWITCH_ON
        viewBinding.ssvVoiceRemind.setOnSwitchViewClickListener(object : SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                currentVoiceRemindSwitchStatus = viewBinding.ssvVoiceRemind.getSwitchState()
                // The switch is not flipped here. It changes only in disposeVoiceRemindSwitch,
                // after the device write answers.
                targetVoiceRemindSwitchStatus = if (currentVoiceRemindSwitchStatus == SwitchViewStatus.SWITCH_ON) SwitchViewStatus.SWITCH_OFF else SwitchViewStatus.SWITCH_ON
                val enableValue = DeviceModelTools.getEnableValue(targetVoiceRemindSwitchStatus!!)
                DeviceWriteModel.INSTANCE.setDeviceVoiceTip(enableValue, object : StateObserver<Boolean>() {
                    override fun onDataChange(data: Boolean) {
                        disposeVoiceRemindSwitch(targetVoiceRemindSwitchStatus!!)
                    }

                    override fun onDataChangeFailed(errorCode: Int, errorMsg: String) {
                        super.onDataChangeFailed(errorCode, errorMsg)
                        // On failure the previous state is restored and the error code is passed
                        // on for the BI event.
                        disposeVoiceRemindSwitch(currentVoiceRemindSwitchStatus!!, errorCode, errorMsg)
                    }
                })
            }
        })

        viewBinding.tvAddCustomVoice.setOnClickListener {
            // At CUSTOM_VOICE_MAX_SIZE (20) custom voices, the recorder is not opened and the add
            // button is refreshed to disabled.
            if (CUSTOM_VOICE_MAX_SIZE <= mVoiceAdapter.getCustomListSize()) {
                ToastTools.showToastShort(R.string.max_custom_voice)
                updateAddCustomEnable()
                return@setOnClickListener
            }
            if (AudioPlayer.INSTANCE.isPlaying()) {
                AudioPlayer.INSTANCE.stop()
            }
            val voiceRecordFragment = VoiceRecordFragment()
            val bundle = Bundle()
            val fileNameList = ArrayList<String>()
            // Collects the names of all non-header, non-system rows for VoiceRecordFragment under
            // "voice_name_list". A row without an extendData name contributes an empty string.
            for (item in mVoiceAdapter.data) {
                if (item.viewType != 0 && !item.isSystem()) {
                    var name = ""
                    item.extendData?.name?.let {
                        name = it
                    }
                    fileNameList.add(name)
                }
            }
            bundle.putStringArrayList("voice_name_list", fileNameList)
            voiceRecordFragment.arguments = bundle
            startFragment(voiceRecordFragment, R.string.voice_record)
        }

        viewBinding.sjvTriggerEvent.setOnClickListener {
            // The row stays clickable while disabled, so the switch state is checked again before
            // the dialog opens.
            if (viewBinding.ssvVoiceRemind.getSwitchState() == SwitchViewStatus.SWITCH_ON) {
                showEventTypeDialog()
            }
        }

        viewBinding.sjvSoundRemindTime.setOnClickListener {
            if (viewBinding.ssvVoiceRemind.getSwitchState() == SwitchViewStatus.SWITCH_ON) {
                val bundle = Bundle()
                // Opens the time editor for a result with edit_time_type 2.
                bundle.putInt("edit_time_type", 2)
                val fragment = HousekeepingTimeFragment()
                fragment.arguments = bundle
                startFragmentForResult(fragment, R.string.edit_remind_time)
            }
        }

        // The adapter must be attached before initData starts requests whose callbacks add rows to
        // it.
        initVoiceList()
        initData()
    }

    /**
     * Returns the position in mEventTypeList of the label for the device's current eventType. It
     * falls back to 1 when nothing matches or when eventType is null. Codes map as 0 people_move,
     * 1 frames_change, 2 car_move, 3 pet_check, 4 crying_sound_check and 6 fire check. For
     * example, with the list [frames_change, people_move, car_move] and eventType 2 while car move
     * is supported, it returns 2.
     */
    private fun selectIndex(): Int {
        val frameChangeSupport = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FRAME_CHANGE)
        val humanActivitySupport = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY)
        val carMoveSupport = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CAR_MOVE)
        val fireCheckSupport = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FIRE_CHECK)
        val cryingSoundSupport = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CRYING_SOUND)
        val petCheckSupport = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_PET_CHECK)
        var index = 1
        var currentIndex = 0
        for (eventItem in mEventTypeList) {
            val eventType = mVoiceLiveData.value?.data?.param?.eventType
            when (eventType) {
                0 -> {
                    if (humanActivitySupport && eventItem == resources.getString(R.string.people_move)) {
                        index = currentIndex
                    }
                }

                1 -> {
                    if (frameChangeSupport && eventItem == resources.getString(R.string.frames_change)) {
                        index = currentIndex
                    }
                }

                2 -> {
                    if (carMoveSupport && eventItem == resources.getString(R.string.car_move)) {
                        index = currentIndex
                    }
                }

                3 -> {
                    if (petCheckSupport && eventItem == resources.getString(R.string.pet_check)) {
                        index = currentIndex
                    }
                }

                4 -> {
                    if (cryingSoundSupport && eventItem == resources.getString(R.string.crying_sound_check)) {
                        index = currentIndex
                    }
                }

                6 -> {
                    // The " beta" suffix must match the one refreshList appends, or the fire label
                    // is never found.
                    if (fireCheckSupport && eventItem == resources.getString(R.string.fire_check) + " beta") {
                        index = currentIndex
                    }
                }
            }
            currentIndex++
        }
        return index
    }

    /**
     * Reverse of selectIndex: turns the label at pos back into an event code. A position past the
     * end, or an unknown label, yields 0.
     */
    private fun selectValue(pos: Int): Int {
        var eventType = 0

        if (pos < mEventTypeList.size) {
            val item = mEventTypeList[pos]
            when (item) {
                resources.getString(R.string.people_move) -> {
                    eventType = 0
                }

                resources.getString(R.string.frames_change) -> {
                    eventType = 1
                }

                resources.getString(R.string.car_move) -> {
                    eventType = 2
                }

                resources.getString(R.string.pet_check) -> {
                    eventType = 3
                }

                resources.getString(R.string.crying_sound_check) -> {
                    eventType = 4
                }

                resources.getString(R.string.fire_check) + " beta" -> {
                    eventType = 6
                }
            }
        }

        return eventType
    }

    private fun showEventTypeDialog() {
        // The list is empty when the device reports none of the six abilities, and then no dialog
        // is shown.
        if (mEventTypeList.size == 0) {
            RaltaraLogUtils.i(TAG, "showEventTypeDialog mEventTypeList size = 0")
            return
        }
        if (null == mEventDialog) {
            mEventDialog = RadioDialog(
                context, resources.getString(R.string.trigger_event), mEventTypeList, selectIndex(), object : RadioDialog.onClickListener {
                    override fun onItemClick(position: Int) {
                        val clickedEventType = mEventTypeList[position]
                        // The dialog's previous selection, or position 0 when there is no dialog.
                        // It is used to show the beta hint only when switching to fire check from
                        // another type.
                        val preSelectEventType = mEventTypeList[mEventDialog?.getPreSelectItemIndex() ?: 0]
                        val betaStr = resources.getString(R.string.fire_check) + " beta"
                        // isBetaHint is never set in this class, so the hint appears on every such
                        // switch.
                        if (clickedEventType == betaStr && !isBetaHint && preSelectEventType != betaStr) {
                            betaHintDialog?.dismiss()
                            betaHintDialog = null
                            context?.let {
                                betaHintDialog = object : BetaHintDialog(it) {
                                    override fun onClickOK() {
                                    }

                                    override fun onClickCancel() {
                                    }

                                    override fun onDismiss() {
                                        betaHintDialog = null
                                    }
                                }
                            }

                            betaHintDialog?.showDialog()
                        }

                        mEventDialog?.dismiss()
                        // A true result means the AI box blocked this type and a dialog is
                        // showing. The device is then not written, and that dialog's handlers move
                        // the radio selection back.
                        if (showOpenAiBoxDialog(clickedEventType)) {
                            return
                        }
                        changeAlarmType(position)
                    }

                    override fun onCancelClick() {
                        if (mEventDialog != null) {
                            mEventDialog?.dismiss()
                        }
                    }

                    override fun onConfirmClick(selectedPosition: Int) {

                    }
                },
                false
            ).apply {
                setDialogBgColor(R.color.transparent)
            }

            mEventDialog?.setCancelVisible(true)
        }
        mEventDialog?.showDialog()
    }

    private fun changeAlarmType(pos: Int) {
        // The device write runs without an observer, and the label and BI event update right away
        // whatever the result.
        DeviceWriteModel.INSTANCE.setDeviceEventType(selectValue(pos))
        viewBinding.sjvTriggerEvent.setContent(mEventTypeList[pos])
        SaBiEventManager.sendBIDevVoiEvent(mEventTypeList[pos])
    }

    private fun initVoiceList() {
        // With no item animator, the refreshChecked and notifyItemChanged calls redraw rows in
        // place.
        viewBinding.rvVoice.itemAnimator = null
        viewBinding.rvVoice.layoutManager = LinearLayoutManager(activity)
        viewBinding.rvVoice.adapter = mVoiceAdapter
        mVoiceAdapter.setOnVoiceItemClickListener(object : VoiceAdapter.OnVoiceItemClickListener {
            override fun onCheckedClick(item: VoiceInfoEntity) {
                // The check mark moves in the list before the device confirms. A success shows a
                // toast, and a failure is left to the base StateObserver.
                mVoiceAdapter.refreshChecked(item)
                val soundTipResId = item.resId
                val soundTipResFile = item.extendData?.name
                DeviceWriteModel.INSTANCE.setDeviceVoiceResFile(soundTipResId, soundTipResFile, object : StateObserver<Boolean>() {
                    override fun onDataChange(data: Boolean) {
                        RaltaraLogUtils.i(TAG, "setDeviceVoiceResFile onDataChangeSuccess success soundTipResId  == $soundTipResId soundTipResFile == $soundTipResFile")
                        ToastTools.showToastShort(getString(R.string.setting_success))
                    }
                })
            }

            override fun onLongClick(view: View, item: VoiceInfoEntity) {
                showOperatePopupWindow(view, item)
            }

        })
    }

    /**
     * Both HTTP callbacks call this method, so it is synchronized and returns until both entities
     * exist. Rows are appended and existing adapter data is never cleared. Each item gets viewType
     * 1, its desc JSON parsed into extendData, and checked set when its resId equals the device's
     * resFile resId.
     */
    @Synchronized
    internal fun updateVoiceListInfo() {
        if (sysVoiceEntity == null || customVoiceEntity == null) {
            return
        }
        val urls = sysVoiceEntity?.urls
        if (urls != null) {
            val systemList: MutableList<VoiceInfoEntity> = ArrayList()
            for (item in urls) {
                item.viewType = 1
                // 设备音频组装文件名信息
                val extendData = JsonTools.jsonToEntity(item.desc, VoiceInfoExtendEntity::class.java)
                item.extendData = extendData
                // Only items with isSys == 1 go into the system section, even though all items get
                // parsed and marked.
                if (1 == item.isSys) {
                    systemList.add(item)
                }
                val resFile = mVoiceLiveData.value?.data?.param?.resFile
                if (resFile != null) {
                    val targetResId = item.resId
                    if (extendData != null) {
                        extendData.checked = TextUtils.equals(resFile.resId, targetResId)
                    }
                }
            }

            if (systemList.size > 1) {
                // Sorts by the raw desc string, which is the same JSON text parsed into
                // extendData.
                systemList.sortWith(compareBy { it.desc })
            }

            if (systemList.isNotEmpty()) {
                val voiceHeaderEntity = VoiceInfoEntity()
                voiceHeaderEntity.viewType = 0
                voiceHeaderEntity.desc = getString(R.string.system_voice)
                val resFile = mVoiceLiveData.value?.data?.param?.resFile
                if (resFile != null) {
                    // The device has no chosen sound yet (empty resId or "-1"), so the first
                    // system voice after sorting is shown as checked.
                    if (TextUtils.isEmpty(resFile.resId) || resFile.resId == "-1") {
                        RaltaraLogUtils.i(TAG, "first voice select")
                        val extendData = systemList.get(0).extendData
                        extendData?.checked = true
                    }
                }
                mVoiceAdapter.addData(voiceHeaderEntity)
                mVoiceAdapter.addData(systemList)
            }
            RaltaraLogUtils.i(TAG, "loadVoiceList systemList size == " + systemList.size)

            val customVoiceUrls = customVoiceEntity?.urls
            if (customVoiceUrls != null) {
                val customList: MutableList<VoiceInfoEntity> = ArrayList()
                for (item in customVoiceUrls) {
                    item.viewType = 1
                    // 设备音频组装文件名信息
                    val extendData = JsonTools.jsonToEntity(item.desc, VoiceInfoExtendEntity::class.java)
                    item.extendData = extendData
                    // The custom section keeps only items whose isSys is not 1.
                    if (1 != item.isSys) {
                        customList.add(item)
                    }

                    val resFile = mVoiceLiveData.value?.data?.param?.resFile
                    if (resFile != null) {
                        val targetResId = item.resId
                        if (extendData != null) {
                            extendData.checked = TextUtils.equals(resFile.resId, targetResId)
                        }
                    }
                }
                if (customList.isNotEmpty()) {
                    val voiceHeaderEntity = VoiceInfoEntity()
                    voiceHeaderEntity.viewType = 0
                    voiceHeaderEntity.desc = getString(R.string.custom_voice)
                    mVoiceAdapter.addData(voiceHeaderEntity)
                    mVoiceAdapter.addData(customList)
                }
                updateAddCustomEnable()
                val modelInfo = DeviceManager.getModelInfo()
                val audioParam = modelInfo?.writable?.audioParam
                // Uses the cached model's audioParam, so a device without a chosen resId gets the
                // first voice row written to it.
                changeDefaultItem(audioParam)
            }
        }
    }

    /**
     * Only the listed product IDs, or a JalvoVel host, request a localized system list. All others
     * send an empty keyword, the same as the custom request. The keyword is the product model,
     * "_language", and then a language index.
     */
    internal fun getSysVoiceInfo(isFailResultRequest: Boolean = false) {
        val productID = BasicCls.getCurrentProductID(getLogTag())
        var keyWord = ""
        val localeValue = DeviceInfoCache.getDeviceInfoEntity().locale
        if (productID == "2M6T" ||
            productID == "2ND9" ||
            productID == "15032386049" ||
            productID == "15032386053" ||
            productID == "15032386061" ||
            productID == "15032386072" ||
            PluginAppObj.hostJalvoVel()
        ) {
            keyWord = BasicCls.getProductModel() + "_language"
            // Appending the Int turns it into text. For example, a locale with voice language
            // index 2 yields the product model followed by "_language2".
            keyWord += if (isFailResultRequest) {
                NetConfigInfo.Language.English.ordinal
            } else {
                IndexOfLangTools.getVoiceLanguageIndex(localeValue)
            }
        }
        RaltaraLogUtils.i(TAG, "getSysVoiceInfo keyWord $keyWord isFailResultRequest $isFailResultRequest")
        // On success the system entity is stored and a merge is attempted, which only proceeds
        // once the custom entity has also arrived.
        viewModel.loadVoiceList(this, keyWord, object : HttpResultObserver<VoiceHttpEntity> () {
            override fun onSuccessEntity(data: VoiceHttpEntity?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(TAG, "getSysVoiceInfo onSuccessEntity $data")
                sysVoiceEntity = data
                updateVoiceListInfo()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.i(TAG, "getSysVoiceInfo onFailed $errorCode $errorMsg $isFailResultRequest $keyWord")
                // Retries exactly once with English as the language. The retry passes true, so a
                // second failure ends it. For products not in the list, the retry sends the same
                // empty keyword.
                if (!isFailResultRequest) {
                    getSysVoiceInfo(true)
                }
            }
        })
    }

    private fun getCustomVoiceInfo() {
        // An empty keyword, which matches the system request for most products. Only the system
        // request retries on failure.
        viewModel.loadVoiceList(this, "", object : HttpResultObserver<VoiceHttpEntity> () {
            override fun onSuccessEntity(data: VoiceHttpEntity?) {
                super.onSuccessEntity(data)
                customVoiceEntity = data

                updateVoiceListInfo()
            }
        })
    }

    internal fun deleteVoice(item: VoiceInfoEntity) {
        RaltaraLogUtils.i(TAG, "deleteVoice resId:" + item.resId)
        // A null resId is sent as an empty string.
        viewModel.deleteVoiceResourceFile(item.resId ?: "", this, object :
            HttpResultObserver<VoiceDeleteFailedInfo>() {
            override fun onSuccessEntity(data: VoiceDeleteFailedInfo?) {
                super.onSuccessEntity(data)
                val fail = data?.fail
                // A non-null fail list, even an empty one, shows each error and stops, so no row
                // is removed and no file is deleted.
                if (fail != null) {
                    for (result in fail) {
                        ToastTools.showToastShort(result.err)
                    }
                    return
                }

                RaltaraLogUtils.i(TAG, "deleteVoice success")
                val position = mVoiceAdapter.data.indexOf(item)
                var listSize = mVoiceAdapter.data.size
                mVoiceAdapter.removeAt(position)
                // The custom section is last in the list, so once no custom voice is left, the
                // final row is its header and is removed too.
                if (mVoiceAdapter.getCustomListSize() == 0) {
                    val index = mVoiceAdapter.data.size - 1
                    mVoiceAdapter.removeAt(index)
                } else {
                    // Redraws the row that moves into the removed row's place at
                    // getSystemListSize()+1. If the removed row was last, the new last row is
                    // redrawn instead. For example, with 10 rows before and position 9 removed,
                    // listSize becomes 9, which equals position.
                    if (position == mVoiceAdapter.getSystemListSize() + 1) {
                        mVoiceAdapter.notifyItemChanged(mVoiceAdapter.getSystemListSize() + 1)
                    }
                    listSize--
                    if (position == listSize) {
                        mVoiceAdapter.notifyItemChanged(mVoiceAdapter.data.size - 1)
                    }
                }

                // 判断删除的pos是否为当前播放position
                if (position == mVoiceAdapter.getPlayItemPosition()) {
                    if (AudioPlayer.INSTANCE.isPlaying()) {
                        AudioPlayer.INSTANCE.stop()
                    }
                }

                updateAddCustomEnable()
                // Reads the device again and writes a fallback sound if the deleted one is no
                // longer matched.
                resetDeviceVoiceResFile(item.resId)
                // 删除本地amr与pcm文件
                // A voice recorded here is saved under its save file name; one loaded from the
                // server has none and is downloaded under its name, as VoiceAdapter plays it.
                val fileName = if (TextUtils.isEmpty(item.extendData?.saveFileName)) {
                    item.extendData?.name
                } else {
                    item.extendData?.saveFileName
                }
                ExternalFileTools.deleteFile(StorageTools.getRealRecordPath() + fileName + ".amr")
                ExternalFileTools.deleteFile(StorageTools.getRealRecordPath() + fileName + ".pcm")
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(TAG, "onDeleteClick error errorCode:$errorCode errorMsg:$errorMsg")
                ToastTools.showToastShort(getString(R.string.operation_fail))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback unconditionally, while onPause only stops an active playback.
        AudioPlayer.INSTANCE.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The upload continues in its own MainScope unless cancelled here, and it would touch
        // viewBinding after the view is gone.
        uploadJob?.cancel()
        uploadJob = null
        if (null != mOperatePopWindow) {
            mOperatePopWindow?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        if (AudioPlayer.INSTANCE.isPlaying()) {
            AudioPlayer.INSTANCE.stop()
        }
    }

    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        // Unchecked cast. Callers receive VoiceRemindCmd whatever type T they ask for.
        return VoiceRemindCmd::class.java as Class<T>
    }

    private fun updateAddCustomEnable() {
        // Enabled only while the list is enabled, meaning the reminder is on, and fewer than 20
        // custom voices exist.
        viewBinding.tvAddCustomVoice.setViewEnabled(mVoiceAdapter.enabled &&
                CUSTOM_VOICE_MAX_SIZE > mVoiceAdapter.getCustomListSize())
    }

    /**
     * start is seconds since midnight, and leftover seconds are dropped. For example, 27000 gives
     * 7 hours and 450 % 60 = 30 minutes, shown as "07:30".
     */
    private fun getStartTimeFormatStr(start: Int): String {
        val startHour = start / 60 / 60
        val startMinute = start / 60 % 60
        return String.format("%02d:%02d", startHour, startMinute)
    }

    private fun getEndTimeFormatStr(start: Int, end: Int): String {
        val startHour = start / 60 / 60
        val startMinute = start / 60 % 60
        val endHour = end / 60 / 60
        val endMinute = end / 60 % 60

        // Hours and minutes are compared, not seconds. An end that is not after the start gets the
        // "tomorrow" prefix. For example, start 79200 (22:00) and end 21600 (06:00) give
        // "<tomorrow> 06:00", and equal times are also prefixed.
        return if (startHour < endHour || (startHour == endHour && startMinute < endMinute)) {
            String.format("%02d:%02d", endHour, endMinute)
        } else {
            String.format("%s %02d:%02d", resources.getString(R.string.tomorrow), endHour, endMinute)
        }
    }

    fun changeSoundRemindTime(tipTime: SoundTipTime?) {
        var time = tipTime
        val entity = SettingItemEntity()
        if (time == null) {
            val modelInfo = DeviceManager.getModelInfo()
            // A null argument falls back to the soundTipTime cached in the device model.
            time = modelInfo?.writable?.audioParam?.param?.soundTipTime
        }
        val parser = BitValueParser(time?.weekdayEn
            ?: 0, 1)
        // Bit index 0 is Sunday and indexes 1 to 6 are Monday to Saturday. All seven set shows
        // "every day", and none set shows "none".
        val monday = parser.isSupportByBitIndex(1)
        val tuesday = parser.isSupportByBitIndex(2)
        val wednesday = parser.isSupportByBitIndex(3)
        val thursday = parser.isSupportByBitIndex(4)
        val friday = parser.isSupportByBitIndex(5)
        val saturday = parser.isSupportByBitIndex(6)
        val sunday = parser.isSupportByBitIndex(0)
        if (monday && tuesday && wednesday && thursday && friday && saturday && sunday) {
            entity.title = getString(R.string.every_day)
        } else {
            val stringBuilder = StringBuilder()
            if (monday) {
                stringBuilder.append(getString(R.string.monday))
            }
            if (tuesday) {
                stringBuilder.append(" ")
                stringBuilder.append(getString(R.string.tuesday))
            }
            if (wednesday) {
                stringBuilder.append(" ")
                stringBuilder.append(getString(R.string.wednesday))
            }
            if (thursday) {
                stringBuilder.append(" ")
                stringBuilder.append(getString(R.string.thursday))
            }
            if (friday) {
                stringBuilder.append(" ")
                stringBuilder.append(getString(R.string.friday))
            }
            if (saturday) {
                stringBuilder.append(" ")
                stringBuilder.append(getString(R.string.saturday))
            }
            if (sunday) {
                stringBuilder.append(" ")
                stringBuilder.append(getString(R.string.sunday))
            }
            val daysText = stringBuilder.toString()
            if (TextUtils.isEmpty(daysText)) {
                entity.title = getString(R.string.none)
            } else {
                entity.title = stringBuilder.toString()
            }
        }

        // A missing time makes both values 0, so the range reads "00:00~<tomorrow> 00:00".
        val timeScope: String = String.format("%s~%s", getStartTimeFormatStr(time?.start ?: 0),
            getEndTimeFormatStr(time?.start ?: 0, time?.end ?: 0))
        entity.tip = timeScope
        entity.dividerVisible = false
        viewBinding.sjvSoundRemindTime.setData(entity)
    }

    internal fun addVoiceToList(info: VoiceInfoEntity) {
        info.viewType = 1
        // The first custom voice also creates the custom header, which goes after the system
        // section because rows are only appended.
        if (mVoiceAdapter.getCustomListSize() == 0) {
            val voiceHeaderEntity = VoiceInfoEntity()
            voiceHeaderEntity.viewType = 0
            voiceHeaderEntity.desc = getString(R.string.custom_voice)
            mVoiceAdapter.addData(voiceHeaderEntity)
        }
        mVoiceAdapter.addData(info)
        if (mVoiceAdapter.itemCount > 1) {
            // Redraws the row just before the new one, so that row can update its appearance now
            // that it is no longer last.
            mVoiceAdapter.notifyItemChanged(mVoiceAdapter.itemCount - 2)
        }

        // With exactly one custom voice, the tip needs the new row's view. That view exists only
        // after the next layout, and the listener removes itself after its first call.
        if (mVoiceAdapter.getCustomListSize() == 1) {
            // 自定义只有一条时需要提示用户可长按编辑
            viewBinding.rvVoice.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val itemView = viewBinding.rvVoice.findViewHolderForAdapterPosition(mVoiceAdapter.getItemPosition(info))?.itemView
                    itemView?.let { showVoiceTip(it) }
                    viewBinding.rvVoice.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // The new voice is marked checked in the list. uploadVoiceInfo is the caller that writes
        // it to the device.
        mVoiceAdapter.refreshChecked(info)
        updateAddCustomEnable()
    }

    private fun showConfirmDeleteDialog(item: VoiceInfoEntity) {
        val confirmDialogBuilder = ConfirmOrCancelDialog.Builder(context)
            .setContentText(getString(R.string.confirm_delete_custom_voice))
            .setLeftButtonText(getString(R.string.cancel))
            .setRightTextColor(resources.getColor(R.color.dark_c_e84026))
            .setContentViewGravity(Gravity.CENTER)
            .setRightButtonText(getString(R.string.delete))
        val dialog = ConfirmOrCancelDialog(confirmDialogBuilder)
        dialog.setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
            override fun onLeftClick(v: View?, extraData: Bundle?) {
                dialog.dismiss()
            }

            override fun onRightClick(v: View?, extraData: Bundle?) {
                dialog.dismiss()
                // The dialog is closed before the delete request, and the result is reported by
                // deleteVoice's callbacks.
                deleteVoice(item)
            }
        })
        dialog.show()
    }

    /**
     * Reads the device audio info into a fresh live data. deleteResId is only logged. If a row
     * matches the device's resId it is re-checked. Otherwise the row at index 1, the first system
     * voice when that section exists, is written to the device, and playback at position 0 is
     * stopped on success.
     */
    private fun resetDeviceVoiceResFile(deleteResId: String?) {
        RaltaraLogUtils.i(TAG, "resetDeviceVoiceResFile deleteResId:$deleteResId")
        val liveData = StateLiveData<AudioParam>()
        liveData.observe(this@VoiceRemindFragment, object : StateObserver<AudioParam>() {
            override fun onDataChange(data: AudioParam) {

                // Stops when the device returned no param.
                val audioParam = data.param ?: return

                var currentDefaultItem: VoiceInfoEntity? = null
                for (entity in mVoiceAdapter.data) {
                    if (TextUtils.equals(audioParam.resFile?.resId, entity.resId)) {
                        entity.extendData?.checked = true
                        mVoiceAdapter.refreshChecked(entity)
                        currentDefaultItem = entity
                        break
                    }
                }

                if (currentDefaultItem == null && mVoiceAdapter.data.size > 1) {
                    currentDefaultItem = mVoiceAdapter.data[1]
                    if (currentDefaultItem != null) {
                        val soundTipResId = currentDefaultItem.resId
                        val soundTipResFile = currentDefaultItem.extendData?.name
                        DeviceWriteModel.INSTANCE.setDeviceVoiceResFile(soundTipResId, soundTipResFile, object : StateObserver<Boolean>() {
                            override fun onDataChange(data: Boolean) {
                                RaltaraLogUtils.i(TAG, "setDeviceVoiceResFile onDataChangeSuccess success")
                                if (mVoiceAdapter.getPlayItemPosition() == 0) {
                                    if (AudioPlayer.INSTANCE.isPlaying()) {
                                        AudioPlayer.INSTANCE.stop()
                                    }
                                }
                            }

                        })
                    }
                }
            }
        })
        DeviceReadModel.INSTANCE.loadDeviceAudioInfo(liveData)
    }

    /**
     * Applies audio params pushed from outside this fragment. Open beta and keep-close dialogs are
     * dismissed first, since they belong to the previous state.
     */
    fun refreshVoiceRemindDeviceModel(data: AudioParam) {
        betaHintDialog?.dismiss()
        keepCloseDialog?.dismiss()
        val switch = DeviceModelTools.getSwitchStatus(data.param.soundTipEn)
        viewBinding.ssvVoiceRemind.switchState = switch
        setVoiceEnable(switch == SwitchViewStatus.SWITCH_ON)
    }

    fun refreshListPlayStatus(item: VoiceInfoEntity) {
        mVoiceAdapter.refreshPlayStatus(item)
    }

    fun refreshList() {
        // Labels and positions are about to change, so an open event dialog is closed.
        if (null != mEventDialog) {
            mEventDialog?.dismiss()
        }
        mEventTypeList.clear()

        // 变化帧
        frameChange = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FRAME_CHANGE)
        humanActivity = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY)
        carMove = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CAR_MOVE)
        fireCheck = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FIRE_CHECK)
        crySound = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CRYING_SOUND)
        petCheck = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_PET_CHECK)

        // The order is fixed: frames, people, car, crying, pet, fire. For example, a device with
        // only people move and fire check gets [people_move, "fire_check beta"] at positions 0 and
        // 1.
        if (frameChange) {
            mEventTypeList.add(resources.getString(R.string.frames_change))
        }
        if (humanActivity) {
            mEventTypeList.add(resources.getString(R.string.people_move))
        }
        if (carMove) {
            mEventTypeList.add(resources.getString(R.string.car_move))
        }
        if (crySound) {
            mEventTypeList.add(resources.getString(R.string.crying_sound_check))
        }
        if (petCheck) {
            mEventTypeList.add(resources.getString(R.string.pet_check))
        }
        if (fireCheck ) {
            mEventTypeList.add(
                resources.getString(R.string.fire_check) + " beta"
            )
        }
    }

    private fun showVoiceTip(itemView: View) {
        // Returns without a tip when the fragment is detached.
        val context = context ?: return
        val voiceTipWindow = TipsPopWindow(context)
        val hintStr = context.getString(R.string.edit_custom_voice_tip)
        voiceTipWindow.builderHintStr(hintStr)
            .builderShowArrow(false, false, true, false)
            .showAsGoUpTop(itemView)
            .setOnDismissListener { }
    }

    /**
     * Called with the target state after a successful write, or the previous state plus an error
     * code after a failure. It sends a BI event (1 for success, 0 with the code for failure),
     * applies the switch and enablement, and checks AI box support for the current event type when
     * enabled. The settings and audio commands are then told the enable value when they are
     * registered.
     */
    internal fun disposeVoiceRemindSwitch(switchState: SwitchViewStatus, errorCode: Int? = null,
                                         errorMsg: String? = null) {
        RaltaraLogUtils.i(getLogTag(), "disposeVoiceRemindSwitch: switchState=${switchState.switchStatus}" +
                ", errorCode=${errorCode}, errorMsg=${errorMsg}")
        if(errorCode == null) {
            SaBiEventManager.sendBIFirstOffOnEvent("语音提醒", 1)
        }
        else {
            SaBiEventManager.sendBIFirstOffOnEvent("语音提醒", 0, errorCode)
        }
        viewBinding.ssvVoiceRemind.switchState = switchState
        val enableState = DeviceModelTools.getEnableValue(switchState)
        if(enableState == 1) {
            setVoiceEnable(true)
            // 支持语音提醒打开时，需判断AI能力类型弹窗
            DeviceManager.getModelInfo()?.let {modelInfo ->
                modelInfo.writable?.audioParam?.let { audioParam ->
                    if (!aiBoxSupportAlarmType(audioParam)) {
                        showSupportAiDialog()
                    }
                }
            }
        }
        else{
            setVoiceEnable(false)
        }
        val settingCmd = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
        settingCmd?.refreshVoiceStatus(enableState)
        updateAddCustomEnable()
        val audioCmd = PluginCmdFactory.getCmdOfCls(AudioCmd::class.java)
        audioCmd?.refreshVoiceTip(enableState)
    }

    /**
     * Always true without the PRO_AI_BOX ability. Otherwise it maps the event code to the code
     * isAiBoxSupportAlarmType expects: 0→1, 1→0, 2→21, 3→20, 4→23, 5→4, 6→24. Unknown event codes
     * are treated as supported. Event code 5 maps to 4, which has no case there, so it yields
     * false.
     */
    private fun aiBoxSupportAlarmType(data: AudioParam): Boolean {
        return if (!DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_AI_BOX)) {
            true
        } else {
            val eventType = data.param.eventType
            when (eventType) {
                0 -> {
                    isAiBoxSupportAlarmType(1)
                }

                1 -> {
                    isAiBoxSupportAlarmType(0)
                }

                2 -> {
                    isAiBoxSupportAlarmType(21)
                }

                3 -> {
                    isAiBoxSupportAlarmType(20)
                }

                4 -> {
                    isAiBoxSupportAlarmType(23)
                }

                5 -> {
                    isAiBoxSupportAlarmType(4)
                }

                6 -> {
                    isAiBoxSupportAlarmType(24)
                }

                else -> {
                    true
                }
            }
        }
    }

    private fun isAiBoxSupportAlarmType(bitFunc: Int) : Boolean {
        // aiCtrl falls back to -1 when the model, aiMode or param is missing.
        val aiCtrl = DeviceManager.getModelInfo()?.writable?.aiMode?.param?.aiCtrl ?: -1

        val bitParser = BitValueParser(aiCtrl, 32)
        val aiBoxHumanoidDetect = bitParser.isSupportByBitIndex(0)
        val aiBoxCryingSound = bitParser.isSupportByBitIndex(1)
        val aiBoxPetCheck = bitParser.isSupportByBitIndex(2)
        val aiBoxCarMove = bitParser.isSupportByBitIndex(3)
        val aiBoxFireCheck = bitParser.isSupportByBitIndex(4)

        // Code 0 (frame change) needs no AI bit. Codes 1, 23, 20, 21 and 24 read bits 0 to 4 of
        // aiCtrl, and any other code is false.
        return when (bitFunc) {
            0 -> {
                true
            }

            1 -> {
                aiBoxHumanoidDetect
            }

            20 -> {
                aiBoxPetCheck
            }

            21 -> {
                aiBoxCarMove
            }

            23 -> {
                aiBoxCryingSound
            }

            24 -> {
                aiBoxFireCheck
            }

            else -> {
                false
            }
        }
    }


    private fun showSupportAiDialog() {
        // Only one instance is kept, so a previous instance is closed first.
        supportAiModeDialog?.dismiss()
        val confirmDialogBuilder = ConfirmOrCancelDialog.Builder(context)
            .setContentText(
                context?.resources?.getString(R.string.ai_ability_change)
            )
            .setLeftButtonText(
                context?.resources?.getString(R.string.keep_close)
            )
            .setRightButtonText(
                context?.resources?.getString(
                    R.string.go_open
                )
            )
            .setHintLeftButton(true)

        supportAiModeDialog = ConfirmOrCancelDialog(confirmDialogBuilder)
        // Any dismissal, including the left button, reopens the event type dialog. The right
        // button opens it too.
        supportAiModeDialog?.setOnDismissListener {
            showEventTypeDialog()
        }
        supportAiModeDialog?.setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
            override fun onLeftClick(v: View?, extraData: Bundle?) {

            }

            override fun onRightClick(v: View?, extraData: Bundle?) {
                showEventTypeDialog()
            }

        })
        supportAiModeDialog?.showDialog()
    }

    private fun showOpenAiBoxDialog(alarmTypeContent: String): Boolean {
        // Without an AI box, or with an active cloud service, nothing is blocked and the caller
        // writes the type.
        if (!DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_AI_BOX)) {
            return false
        }
        if (DeviceInfoCache.isOpenCloudService()) {
            return false
        }
        var supportAlarmType = false
        var vipAlarmType = false
        var alarmTypeName = ""
        when (alarmTypeContent) {
            resources.getString(R.string.frames_change) -> {
                alarmTypeName = getString(R.string.frames_change)
                vipAlarmType = isVipAlarmType(0)
                supportAlarmType = isAiBoxSupportAlarmType(0)
            }

            resources.getString(R.string.people_move) -> {
                // The people-move label shows the person_move name in the hint.
                alarmTypeName = getString(R.string.person_move)
                vipAlarmType = isVipAlarmType(1)
                supportAlarmType = isAiBoxSupportAlarmType(1)
            }

            resources.getString(R.string.car_move) -> {
                alarmTypeName = getString(R.string.car_move)
                vipAlarmType = isVipAlarmType(21)
                supportAlarmType = isAiBoxSupportAlarmType(21)
            }

            resources.getString(R.string.crying_sound_check) -> {
                alarmTypeName = getString(R.string.crying_sound_check)
                vipAlarmType = isVipAlarmType(23)
                supportAlarmType = isAiBoxSupportAlarmType(23)
            }

            resources.getString(R.string.pet_check) -> {
                alarmTypeName = getString(R.string.pet_check)
                vipAlarmType = isVipAlarmType(20)
                supportAlarmType = isAiBoxSupportAlarmType(20)
            }

            resources.getString(R.string.fire_check) + " beta" -> {
                alarmTypeName = getString(R.string.fire_check)
                vipAlarmType = isVipAlarmType(24)
                supportAlarmType = isAiBoxSupportAlarmType(24)
            }

            resources.getString(R.string.face_recognition) -> {
                alarmTypeName = getString(R.string.face_recognition)
                vipAlarmType = isVipAlarmType(4)
                supportAlarmType = isAiBoxSupportAlarmType(4)
            }
        }
        RaltaraLogUtils.i(
            TAG,
            "showOpenAiBoxDialog isSupportAlarmType $supportAlarmType isVipAlarmType $vipAlarmType"
        )
        // Blocks when the AI box lacks the type or the type is VIP. Returning true makes the
        // caller skip changeAlarmType.
        if (!supportAlarmType || vipAlarmType) {
            keepCloseDialog?.dismiss()
            val confirmDialogBuilder = ConfirmOrCancelDialog.Builder(context)
                .setContentText(context?.resources?.getString(R.string.ai_box_vip_hint, alarmTypeName))
                .setLeftButtonText(context?.resources?.getString(R.string.keep_close))
                .setRightButtonText(context?.resources?.getString(R.string.go_open))

            keepCloseDialog = ConfirmOrCancelDialog(confirmDialogBuilder)
            keepCloseDialog?.setOnDismissListener {
                // Dismissal and both buttons move the radio dialog back to its previous selection,
                // so the blocked type does not stay selected.
                mEventDialog?.selectListData(mEventDialog?.getPreSelectItemIndex() ?: 0)
            }
            keepCloseDialog?.setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(v: View?, extraData: Bundle?) {
                    if (mEventDialog != null) {
                        mEventDialog?.selectListData(mEventDialog?.getPreSelectItemIndex() ?: 0)
                    }
                }

                override fun onRightClick(v: View?, extraData: Bundle?) {
                    if (mEventDialog != null) {
                        mEventDialog?.selectListData(mEventDialog?.getPreSelectItemIndex() ?: 0)
                    }
                    context?.let {
                        val url = BasicTools.getCloudUrl()
                        // With no cloud URL, the button only restores the selection.
                        if (url != null) {
                            val title =
                                it.resources.getString(if (BasicCls.is4GDevice()) R.string.cloud_4g_service else R.string.cloud_service)
                            WebViewActivity.startActivity(it, title, url, -1)
                        }
                    }
                }

            })
            betaHintDialog?.dismiss()
            keepCloseDialog?.showDialog()
            return true
        }
        return false
    }

    /**
     * True when any AI box function entry has the same bitSeat and vipType 1. An empty array
     * yields false.
     */
    private fun isVipAlarmType(bitFunc: Int) : Boolean {
        for (item in DeviceInfoCache.getAiBoxFuncArrays()) {
            if (item.bitSeat == bitFunc && item.vipType == 1) {
                return true
            }
        }
        return false
    }


    private fun showOperatePopupWindow(view: View, item: VoiceInfoEntity) {
        val itemLocation = IntArray(2)
        view.getLocationOnScreen(itemLocation)
        RaltaraLogUtils.d(getLogTag(), "showOperatePopupWindow x : " + itemLocation[0] + " y: " + itemLocation[1])
        // The pop-up is created once from the activity and skipped while detached. The listener is
        // replaced on every call, so its actions apply to the long-pressed item.
        if (null == mOperatePopWindow) {
            activity?.let {
                mOperatePopWindow = VoiceOperatePopWindow(it)
            }
        }
        mOperatePopWindow?.setOnViewClickListener(object : VoiceOperatePopWindow.OnViewClickListener {
            override fun onChangeNameClick() {
                showChangeNameDialog(item)
                mOperatePopWindow?.dismiss()
            }

            override fun onDeleteClick() {
                showConfirmDeleteDialog(item)
                mOperatePopWindow?.dismiss()
            }
        })
        mOperatePopWindow?.showUp(view)
    }

    private fun showChangeNameDialog(item: VoiceInfoEntity) {
        if (null == mChangeNameDialog) {
            // Created once, so the constructor value chosen by host (24 on a JalvoVel host,
            // otherwise 14) is fixed for this fragment.
            mChangeNameDialog = InputDialog(activity, if (PluginAppObj.hostJalvoVel()) 24 else 14).apply {
                setRequire(true)
            }
            mChangeNameDialog?.setTitleText(R.string.voice_name)
            mChangeNameDialog?.setInputLimitValid(true)
        }
        mChangeNameDialog?.setEditText(item.extendData?.name)
        mChangeNameDialog?.setInputOnClickListener(object : InputDialog.OnInputListener {
            override fun onInputFinish(dialog: InputDialog?, content: String?) {
                if (dialog == null || content == null) {
                    dialog?.dismiss()
                    return
                }

                // The new name is written into the item before the request. The list is redrawn
                // only on success.
                item.extendData?.name = content
                viewModel.updateVoiceResource(item, this@VoiceRemindFragment, object : HttpResultObserver<String>() {
                    override fun onSuccessEntity(data: String?) {
                        super.onSuccessEntity(data)
                        mVoiceAdapter.notifyDataSetChanged()
                        dialog.dismiss()
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                        super.onFailed(errorCode, errorMsg, httpMsg)
                        ToastTools.showToastShort(getString(R.string.operation_fail) + " errorCode:" + errorCode)
                        dialog.dismiss()
                    }
                })
            }
        })
        mChangeNameDialog?.show()
    }

    private fun initData() {
        // Must run before the observer below, which maps eventType to labels through the ability
        // flags set here.
        refreshList()

        getSysVoiceInfo()
        getCustomVoiceInfo()

        mVoiceLiveData.observe(this, object : StateObserver<AudioParam>() {
            override fun onDataChange(data: AudioParam) {
                viewBinding.ssvVoiceRemind.switchState = DeviceModelTools.getSwitchStatus(data.param.soundTipEn)

                var eventType = ""
                // A code whose ability flag is off, or code 5, leaves the trigger event row empty.
                when (data.param.eventType) {
                    0 -> {
                        if (humanActivity) {
                            eventType = resources.getString(R.string.people_move)
                        }
                    }

                    1 -> {
                        if (frameChange) {
                            eventType = resources.getString(R.string.frames_change)
                        }
                    }

                    2 -> {
                        if (carMove) {
                            eventType = resources.getString(R.string.car_move)
                        }
                    }

                    3 -> {
                        if (petCheck) {
                            eventType = resources.getString(R.string.pet_check)
                        }
                    }

                    4 -> {
                        if (crySound) {
                            eventType = resources.getString(R.string.crying_sound_check)
                        }

                    }

                    6 -> {
                        if(fireCheck) {
                            eventType =
                                resources.getString(R.string.fire_check) + " beta"
                        }
                    }
                }
                viewBinding.sjvTriggerEvent.setContent(eventType)
                changeSoundRemindTime(data.param?.soundTipTime)

                // Re-marks rows that already exist. Rows added later get their check state in
                // updateVoiceListInfo.
                for (item in mVoiceAdapter.data) {
                    data.param?.resFile?.let {
                        item.extendData?.checked = TextUtils.equals(it.resId, item.resId)
                    }
                }

                setVoiceEnable(1 == data.param.soundTipEn)
                changeDefaultItem(data)
                // Runs on every device read, so an unsupported event type prompts the AI dialog
                // each time the params load.
                if (!aiBoxSupportAlarmType(data)) {
                    showSupportAiDialog()
                }
            }
        })

        DeviceReadModel.INSTANCE.loadDeviceAudioInfo(mVoiceLiveData)
    }

    /**
     * Unlike updateVoiceListInfo, only an empty resId counts as unset here, not "-1". The row at
     * index 1 is then written without an observer, and a list with one row or fewer writes
     * nothing.
     */
    private fun changeDefaultItem(data: AudioParam?) {
        if (data == null) {
            RaltaraLogUtils.i(TAG, "changeDefaultItem data is null")
            return
        }
        if (TextUtils.isEmpty(data.param?.resFile?.resId)) { // 首次进来resId 为空，取第一条
            if (mVoiceAdapter.data.size > 1) {
                val item = mVoiceAdapter.data[1]
                val soundTipResId = item.resId
                val soundTipResFile = item.extendData?.name
                DeviceWriteModel.INSTANCE.setDeviceVoiceResFile(soundTipResId, soundTipResFile)
            }
        }
    }

    private fun setVoiceEnable(isEnable: Boolean) {
        viewBinding.sjvTriggerEvent.isEnabled = isEnable
        viewBinding.tvAddCustomVoice.isEnabled = isEnable
        viewBinding.sjvSoundRemindTime.isEnabled = isEnable
        // updateAddCustomEnable reads this flag, so callers refresh the add button after changing
        // it.
        mVoiceAdapter.enabled = isEnable
    }

    fun uploadVoiceInfo(info: VoiceInfoEntity) {
        // Both files share the record path and saveFileName, differing only by the .pcm and .amr
        // suffixes.
        val pcmFile = StringBuilder()
            .append(StorageTools.getRealRecordPath())
            .append(info.extendData?.saveFileName)
            .append(".pcm").toString()
        val amrFile = StringBuilder()
            .append(StorageTools.getRealRecordPath())
            .append(info.extendData?.saveFileName)
            .append(".amr").toString()

        showLoadingDialog()
        uploadJob = MainScope().launch {
            // The coroutine suspends here. uploadJob is cancelled in onDestroyView, so the code
            // after it does not run once the view is gone.
            val result = viewModel.uploadVoiceResource(pcmFile, amrFile)
            if (result.isSuccess) {
                addVoiceToList(info)
                // 自定义音频上传成功后默认设置为当前提醒音
                val soundTipResId = info.resId
                val soundTipResFile = info.extendData?.name
                // On success the uploaded voice becomes the device's reminder sound, written
                // without an observer.
                DeviceWriteModel.INSTANCE.setDeviceVoiceResFile(soundTipResId, soundTipResFile)
            } else {
                RaltaraLogUtils.i(TAG, "uploadResourceFile errorCode:${result.errorCode} errorMsg:${result.errorMsg}")
                ToastTools.showToastShort("${result.errorCode}:${result.errorMsg}")
            }

            // Runs after both the success and the failure branch.
            dismissLoadingDialog()
        }
    }

    companion object {
        private const val TAG = "VoiceRemindFragment"
        /**
         * Upper limit checked by the add button and its click handler.
         */
        private const val CUSTOM_VOICE_MAX_SIZE = 20
    }
}
