/*
 * Drives the storage settings screen for the current device's memory card, building every row from
 * the cached DeviceManager.modelInfo and the ability flags in DeviceAbilityManager. initView sets
 * visibility and labels, and when the SDK is online it hands the cached card info to
 * onTfInfoChange. That method picks the empty, error or info panel by card status and, for usable
 * cards, fills in capacity and reads the recording switches again. User actions go out through
 * DeviceWriteModel or DeviceActionModel, and their results come back through listener objects that
 * set the switch state again. tempRes and the cached dialogs hold state between calls, and
 * onTfInfoChange, formatSuccess and formatFail are public entry points for card updates and format
 * results.
 */
package com.peldelia.iotplugin.ui.setting

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProReadOnly.TFCardInfo
import com.iot.saaslibs.message.bean.ProWritable.RecordParam
import com.iot.saaslibs.message.bean.ProWritable.RecordParam.Param.SdcardRecordTime
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentStorageBinding
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.entity.VideoDefResEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.local.LocalPlaybackCmd
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.setting.scanqr.ScanQRActivity
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.RadioDialog

/**
 * Binds XtPluginFragmentStorageBinding through BasicSettingFragment and pairs with
 * StorageFragmentCmd, which getCmdObjClazz returns and which initUI and onTfInfoChange fetch
 * through getCurrentAnyCmd.
 */
class StorageFragment : BasicSettingFragment<XtPluginFragmentStorageBinding>() {

    /**
     * Card status codes matched against info.tfCardStatus in onTfInfoChange; a value outside 0 to
     * 5 reaches that method's else branch and is shown like a usable card.
     */
    companion object {
        private const val TAG = "StorageFragment"

        const val TF_CARD_NOT = 0  // 没有 tf 卡
        const val TF_CARD_NORMAL = 1  // tf 卡 正常
        const val TF_CARD_READ = 2  // 只读
        const val TF_CARD_UNMOUNTED = 3  // 未挂载
        const val TF_CARD_UNDER_STORAGE = 4 // 容量不足
        const val TF_CARD_CYCLIC_COVERAGE = 5 // 循环覆盖
    }

    /**
     * Built on the first showDefinitionDialog call and reused afterwards, so its list and first
     * selection come from that call.
     */
    private var recordDefinitionDialog: RadioDialog? = null
    /**
     * Created once by showFormatSdDialog and kept; that method returns early while it is showing,
     * so repeated taps open only one dialog.
     */
    var formatSdDialog: ConfirmOrCancelDialog? = null
    /**
     * Dismissed and rebuilt every time showCloseDataEncryptDialog asks to turn encryption off.
     */
    private var closeDataEncryptDialog: ConfirmOrCancelDialog? = null
    /**
     * Built once by showRecordModelDialog, with the option list and starting row taken from the
     * first call.
     */
    private var recordModelDialog: RadioDialog? = null
    /**
     * Only formatSuccess reads this holder, through its value.
     */
    private val liveData = StateLiveData<TFCardInfo>()
    /**
     * recordRes of the chosen recording definition: seeded from the model in initView (0 when
     * missing), replaced when a row is picked in the definition dialog, and passed to
     * showDefinitionDialog as the row to preselect.
     */
    private var tempRes = 0


    /**
     * Sets up every row once from ability flags, ownership and cached model values; the card
     * panels are filled later through onTfInfoChange. Several blocks overwrite visibility set by
     * earlier ones, so their order decides the final state.
     */
    override fun initView() {
        // Offline, nothing loads card info, so the all-day record switch and the format row are
        // disabled instead.
        if (DeviceTools.sdkIsOnline) {
            initStorageInfoView()
        } else {
            viewBinding.viewInfo.ssvLocalRecord.isEnabled = false
            viewBinding.viewInfo.sjvFormat.isEnabled = false
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_RECORD_DEFINITION)) {
            viewBinding.viewInfo.idDefinitionRecordModel.visibility = View.VISIBLE
            viewBinding.viewInfo.idDefinitionRecordLine.visibility = View.VISIBLE
        } else {
            viewBinding.viewInfo.idDefinitionRecordModel.visibility = View.GONE
            viewBinding.viewInfo.idDefinitionRecordLine.visibility = View.GONE
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_RECORD_TIME)) {
            viewBinding.viewInfo.sdCardTimeTvTitle.visibility = View.VISIBLE
            viewBinding.viewInfo.scCardRecordTime.visibility = View.VISIBLE
        } else {
            viewBinding.viewInfo.sdCardTimeTvTitle.visibility = View.GONE
            viewBinding.viewInfo.scCardRecordTime.visibility = View.GONE
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ENCRYPT)) {
            viewBinding.viewInfo.dataEncrypt.visibility = View.VISIBLE
            viewBinding.viewInfo.sacnAuth.visibility = View.VISIBLE
        } else {
            viewBinding.viewInfo.dataEncrypt.visibility = View.GONE
            viewBinding.viewInfo.sacnAuth.visibility = View.GONE
        }

        // recordTime may be null here; changeSdRecordTime then treats the weekday flags as 0 and
        // the start and end as 0.
        val recordTime = DeviceManager.modelInfo?.writable?.recordParam?.param?.recordTime
        changeSdRecordTime(recordTime)
        tempRes = DeviceManager.modelInfo?.writable?.recordParam?.param?.recordRes ?: 0
        val videoChn = getVideoChnArrays()
        // Runs after the ability check, so 4G devices with fewer than three definitions hide the
        // definition row even when the ability is present.
        if (BasicCls.is4GDevice() && videoChn.size < 3) {
            viewBinding.viewInfo.idDefinitionRecordModel.visibility =  View.GONE
            viewBinding.viewInfo.idDefinitionRecordLine.visibility = View.GONE
        }
        // Collects the labels and the position whose recordRes equals tempRes; index stays 0 when
        // nothing matches. Positions can differ from recordRes: with channels 1 and 3 enabled the
        // list is [highest, smooth] with recordRes 0 and 2, so tempRes 2 gives index 1.
        val list = mutableListOf<String>()
        var index = 0
        for ((k, value) in videoChn.withIndex()) {
            list.add(value.str)
            if (value.recordRes == tempRes) {
                index = k
            }
        }

        // Compares the list size with tempRes, not with index: size 1 with tempRes 2 shows the
        // first label, while size 2 with tempRes 2 uses list[index], the smooth label in the
        // example above.
        if (list.size < tempRes) {
            if (list.size > 0)
                viewBinding.viewInfo.idDefinitionRecordWayTv.text = list[0]
            else {
                viewBinding.viewInfo.idDefinitionRecordWayTv.text = getString(ResourceIds.string.high_definition)
            }
        } else {
            viewBinding.viewInfo.idDefinitionRecordWayTv.text = list[index]
        }

        // Only owners can use the scan-authorization row and the encryption switch; owners see the
        // QR link in the empty panel only when encryption is supported.
        if (DeviceInfoCache.isOwner()) {
            viewBinding.viewInfo.sacnAuth.setViewEnabled(true)
            viewBinding.viewInfo.dataEncrypt.setSwitchEnable(true)
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ENCRYPT)) {
                viewBinding.viewEmpty.idQrCode.text = getString(ResourceIds.string.scan_auth) + ">"
                viewBinding.viewEmpty.idQrCode.visibility = View.VISIBLE
            } else {
                viewBinding.viewEmpty.idQrCode.visibility = View.GONE
            }
        } else {
            viewBinding.viewInfo.sacnAuth.setViewEnabled(false)
            viewBinding.viewInfo.dataEncrypt.setSwitchEnable(false)
            viewBinding.viewEmpty.idQrCode.visibility = View.GONE
        }
        // Must stay after the ownership block: JalvoVel hosts never show the QR link, whatever
        // that block decided.
        if (PluginAppObj.hostJalvoVel()) {
            viewBinding.viewEmpty.idQrCode.visibility = View.GONE
        }
        // Ownership is checked again at tap time, so a visitor only gets the permission toast.
        viewBinding.viewEmpty.idQrCode.setOnClickListener {
            if (DeviceInfoCache.isOwner()) {
                ScanQRActivity.startActivity(activity)
            } else {
                ToastTools.showToastShort(ResourceIds.string.tip_visitor_permission)
            }
        }


        viewBinding.viewInfo.sacnAuth.setOnClickListener {
            if (DeviceInfoCache.isOwner()) {
                ScanQRActivity.startActivity(activity)
            } else {
                ToastTools.showToastShort(ResourceIds.string.tip_visitor_permission)
            }
        }


        // For visitors this only shows a toast; switching for owners is handled by the listener
        // set in showTFCardInfo.
        viewBinding.viewInfo.dataEncrypt.setOnClickListener {
            if (!DeviceInfoCache.isOwner()) {
                ToastTools.showToastShort(ResourceIds.string.tip_visitor_permission)
            }
        }

        // The empty and error panels fill the window below the status bar and a 56dp top bar: a
        // 2000 px window with an 80 px status bar and 168 px for 56dp at density 3 gives 1752 px.
        val windowSize = DimensTools.getWindowSize(context)
        val topHeight = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_56)
        val conEmptytParams = viewBinding.viewEmpty.tfEmptyLayout.layoutParams as ConstraintLayout.LayoutParams
        conEmptytParams.height = windowSize.y -  BasicCls.statusHeight- topHeight
        val conERorParams = viewBinding.viewError.tfErrorLayout.layoutParams as ConstraintLayout.LayoutParams
        conERorParams.height = windowSize.y -  BasicCls.statusHeight- topHeight

        viewBinding.viewError.idGoFormat.text = getString(ResourceIds.string.please_format)
        viewBinding.viewError.idGoFormat.setOnClickListener {
            showFormatSdDialog()
        }
        // A missing mode falls back to 2, which the dialog treats as record all.
        viewBinding.viewInfo.idRecordWayIv.setOnClickListener {
            val recordMode = DeviceManager.modelInfo?.writable?.recordParam?.param?.mode ?: 2
            showRecordModelDialog(recordMode)
        }
        viewBinding.viewInfo.idDefinitionRecordModel.setOnClickListener {
            showDefinitionDialog(tempRes)
        }
        viewBinding.viewInfo.idRecordWayTv.setOnClickListener {
            val recordMode = DeviceManager.modelInfo?.writable?.recordParam?.param?.mode ?: 2
            showRecordModelDialog(recordMode)
        }

        viewBinding.viewInfo.scCardRecordTime.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("edit_time_type",4) // sd卡录像时间
            val fragment = HousekeepingTimeFragment()
            fragment.arguments = bundle
            startFragmentForResult(fragment,ResourceIds.string.edit_record_time)
        }

        // -1 when the device reports nothing. Bit 0 gates the record-mode row, and owners or
        // visitors with setVal > 0 see it. JalvoVel hosts enter the check even when the value is not
        // positive.
        val funcSupport = DeviceManager.modelInfo?.deviceConst?.funcSupport ?: -1
        RaltaraLogUtils.i(TAG, "funcSupport:" + funcSupport)
        if (funcSupport > 0 || PluginAppObj.hostJalvoVel()) {
            val recordMode = BitValueParser(funcSupport, 32)
            // When bit 0 is clear, neither branch below runs, so the row keeps the visibility and
            // label it has in the layout.
            val flag = recordMode.isSupportByBitIndex(0)
            if (flag) {
                // A missing permission value counts as 0, so visitors see the row only when the
                // device reports setVal above 0; owners always see it.
                val setVal = DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0
                if (DeviceInfoCache.isOwner() || (!DeviceInfoCache.isOwner() && setVal > 0)) {
                    viewBinding.viewInfo.idRecordModel.visibility = View.VISIBLE
                    viewBinding.viewInfo.idRecordLine.visibility = View.VISIBLE
                } else {
                    viewBinding.viewInfo.idRecordModel.visibility = View.GONE
                    viewBinding.viewInfo.idRecordLine.visibility = View.GONE
                }

                // Mode 1 shows the event label, and every other value, including the default 2,
                // shows record all.
                val mode = DeviceManager.modelInfo?.writable?.recordParam?.param?.mode ?: 2
                if (mode == 1) {
                    viewBinding.viewInfo.idRecordWayTv.text = getString(ResourceIds.string.record_event)
                } else {
                    viewBinding.viewInfo.idRecordWayTv.text = getString(ResourceIds.string.record_all)
                }
            }
        } else {
            viewBinding.viewInfo.idRecordModel.visibility = View.GONE
            viewBinding.viewInfo.idRecordLine.visibility = View.GONE
        }

    }

    /**
     * The cast is unchecked because the caller picks T; initUI and onTfInfoChange cast
     * getCurrentAnyCmd to StorageFragmentCmd, which relies on this class being returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return StorageFragmentCmd::class.java as Class<T>
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only sends a refresh request for the tfInfo property of the current device; the reply is not
     * handled in this method.
     */
    private fun notifyDevModelToServer() {
        DeviceManager.refreshPropertyOfDevice(
            DeviceInfoCache.getDeviceId(),
            "ProReadonly.tfInfo"
        )
    }

    /**
     * Shows the all-day switch as loading until loadRecordStatus answers, draws the cached card
     * info with isFormatting false (which also dismisses any loading dialog), then asks for fresh
     * card info.
     */
    private fun initStorageInfoView() {
        viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_LOADING
        val tfCardInfo = DeviceManager.modelInfo?.readOnly?.tfCardInfo
        onTfInfoChange(tfCardInfo, false)
        notifyDevModelToServer()
        RaltaraLogUtils.i("StorageFragment", "initStorageInfoView")
    }

    /**
     * Sets the held info's remaining space to its total so the card reads as empty, using 0 when
     * there is no total, then requests fresh card info. This method does not dismiss the loading
     * dialog.
     */
    fun formatSuccess() {
        val info = liveData.value?.data?.info
        info?.remainSpace = liveData.value?.data?.info?.totalSpace ?: 0f

        notifyDevModelToServer()
    }

    /**
     * Closes the loading dialog opened by goFormat and shows the failure toast.
     */
    fun formatFail() {
        dismissLoadingDialog()
        ToastTools.showToastLong(getString(ResourceIds.string.operation_fail))
    }

    /**
     * Used space is total minus remaining, and the percentage is used over total times 100, or 0
     * when the total is 0, since 0 over 0 would be NaN. Example: total 64 and remaining 16 give
     * used 48 and 75 percent. The text drops the fraction with toInt, while the ring gets the full
     * float.
     */
    private fun setCapacity(tfCardInfo: TFCardInfo) {
        val usedCapacity: Float = tfCardInfo.info.totalSpace - tfCardInfo.info.remainSpace
        val totalCapacity: Float = tfCardInfo.info.totalSpace
        val usedPercent: Float
        if (totalCapacity == 0F) {
            usedPercent = 0 * 100F
        } else {
            usedPercent = usedCapacity / totalCapacity * 100
        }

        viewBinding.viewInfo.tvCapacity.text = usedPercent.toInt().toString()
        viewBinding.viewInfo.tvUsed.text =
            String.format(
                getString(ResourceIds.string.used_memory_format),
                BasicTools.transformStorageUnit(usedCapacity),
                BasicTools.transformStorageUnit(totalCapacity)
            )
        RaltaraLogUtils.i(
            TAG,
            "setCapacity usedPercent:" + usedPercent + ", usedCapacity:" + usedCapacity + ", totalCapacity:" + totalCapacity
        )
        viewBinding.viewInfo.viewCircle.setPercentDataWithAnimation(usedPercent)
    }

    private fun loadRecordStatus() {
        // This local holder hides the field of the same name; only this read uses it.
        val liveData = StateLiveData<RecordParam>()
        liveData.observe(this, object : StateObserver<RecordParam>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(
                    TAG,
                    "loadRecordStatus failed errorCode:" + errorCode + " errorMsg:" + errorMsg
                )
                // A failed read leaves both switches in the load-failure state, and
                // changeLocalRecordStatus and changeDataEncryptStatus ignore taps in that state.
                viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_LOAD_FAILURE
                viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_LOAD_FAILURE
            }

            override fun onDataChange(data: RecordParam) {
                super.onDataChange(data)
                RaltaraLogUtils.i(TAG, "loadRecordStatus data:$data")
                // alldayEn and encryptEn of 1 mean on; any other value shows off.
                if (data.param.alldayEn == 1) {
                    viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_ON
                } else {
                    viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_OFF
                }
                if (data.param.encryptEn == 1) {
                    viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_ON
                } else {
                    viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_OFF
                }
            }
        })
        // The read starts only after the observer is attached, so the reply reaches the switch
        // updates above.
        DeviceReadModel.INSTANCE.loadDeviceLocalRecordStatus(liveData)
    }

    /**
     * The first three arguments are View visibility values for the empty, error and info panels.
     * The format button is hidden and cleared first and shown again only when the error panel is
     * visible, so a later call for another panel cannot leave it showing. isReset asks the command
     * object to reset its format state.
     */
    private fun initUI(empty: Int, error: Int, info: Int, isReset: Boolean, tfCardStatus: Int) {
        viewBinding.viewEmpty.root.visibility = empty
        viewBinding.viewError.root.visibility = error
        viewBinding.viewError.idGoFormat.text = ""
        viewBinding.viewError.idGoFormat.visibility = View.GONE
        // A card-unusual event is sent each time the error panel is shown. Both branches set the
        // same title and format button; the read-only branch sets the message as plain text, and
        // the other wraps it in a SpannableString with link movement.
        if (error == View.VISIBLE) {
            SaBiEventManager.sendSdCardUnusualEvent()
            if (tfCardStatus == TF_CARD_READ) {
                viewBinding.viewError.tvTfCardError.text = getString(ResourceIds.string.sd_only_read)
                viewBinding.viewError.tvNoTfCard.text = getString(ResourceIds.string.string_AA0174)
                viewBinding.viewError.tvNoTfCard.gravity = Gravity.CENTER_HORIZONTAL
                viewBinding.viewError.idGoFormat.text = getString(ResourceIds.string.please_format)
                viewBinding.viewError.idGoFormat.visibility = View.VISIBLE
            } else {
                viewBinding.viewError.idGoFormat.text = getString(ResourceIds.string.please_format)
                viewBinding.viewError.idGoFormat.visibility = View.VISIBLE
                viewBinding.viewError.tvTfCardError.text = getString(ResourceIds.string.sd_only_read)
                val content = getString(ResourceIds.string.string_AA0174)
                val mSpannableString = SpannableString(content)
                viewBinding.viewError.tvNoTfCard.movementMethod = LinkMovementMethod.getInstance()
                viewBinding.viewError.tvNoTfCard.text =  mSpannableString
                viewBinding.viewError.tvNoTfCard.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        viewBinding.viewInfo.root.visibility = info
        if (isReset) {
            // A missing command is tolerated, and resetFormat is called only when one exists.
            val cmdOfCls = getCurrentAnyCmd() as StorageFragmentCmd?
            cmdOfCls?.resetFormat()
        }
    }

    /**
     * showLoadingDialog gets 40 and a callback that shows the failure toast. Success only logs, so
     * the dialog stays until card info or a format result arrives, while an error closes it and
     * shows a toast.
     */
    private fun goFormat() {
        RaltaraLogUtils.i(TAG, "goFormat")
        showLoadingDialog(40, getString(ResourceIds.string.formating)) {
            ToastTools.showToastLong(getString(ResourceIds.string.operation_fail))
        }
        DeviceActionModel.INSTANCE.formatTFCard(object : DeviceActionModel.OnActionResultListener {
            override fun onSuccess() {
                RaltaraLogUtils.i("LocalPlaybackCmd", "formatTFCard success")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(
                    "LocalPlaybackCmd",
                    "formatTFCard failed errorCode:$errorCode errorMsg:$errorMsg"
                )
                dismissLoadingDialog()
                ToastTools.showToastLong(getString(ResourceIds.string.operation_fail))
            }
        })
    }

    /**
     * Called for every usable card update, so the switch listeners are set again each time and the
     * record status is loaded again. The info panel is made visible here, before initUI sets the
     * other panels.
     */
    private fun showTFCardInfo(tfCardInfo: TFCardInfo) {
        RaltaraLogUtils.i(TAG, "tfCardInfo:$tfCardInfo")

        viewBinding.viewInfo.ssvLocalRecord.setOnSwitchViewClickListener(object :
            SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                changeLocalRecordStatus()
            }
        })
        viewBinding.viewInfo.dataEncrypt.setOnSwitchViewClickListener(object :
            SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                // Visitors cannot change encryption: the switch is put back to the model's
                // encryptEn (off when the model value is missing) and a permission toast is shown.
                if (!DeviceInfoCache.isOwner()) {
                    val recordParam = DeviceManager.modelInfo?.writable?.recordParam
                    if (recordParam != null && recordParam.param != null) {
                        if (recordParam.param.encryptEn == 1) {
                            viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_ON
                        } else {
                            viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_OFF
                        }
                    } else {
                        viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_OFF
                    }
                    ToastTools.showToastShort(ResourceIds.string.tip_visitor_permission)
                    return
                }
                // Owners go through showCloseDataEncryptDialog, which asks for confirmation only
                // when turning encryption off.
                showCloseDataEncryptDialog()
            }
        })
        viewBinding.viewInfo.sjvFormat.setOnClickListener {
            showFormatSdDialog()
        }
        viewBinding.viewInfo.root.visibility = View.VISIBLE
        setCapacity(tfCardInfo)
        loadRecordStatus()
    }

    /**
     * Result listener for the all-day record write. The switch is not changed before the write, so
     * its state at success is the old one, and it gets flipped.
     */
    private val localRecordObserver = object : DeviceWriteModel.OnDeviceWriteResultListener {
        override fun onStart() {
        }

        // Any state other than OFF becomes OFF. The LocalPlaybackCmd instance, if PluginCmdFactory
        // has one, gets the same state so both screens match.
        override fun onSuccess() {
            val cmdObj = PluginCmdFactory.getCmdOfCls(LocalPlaybackCmd::class.java)
            val status = viewBinding.viewInfo.ssvLocalRecord.switchState
            RaltaraLogUtils.i(TAG, "localRecordObserver onSuccess status == $status")
            if (status == SwitchViewStatus.SWITCH_OFF) {
                viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_ON
                cmdObj?.refreshLocalRecordSwitchStatus(SwitchViewStatus.SWITCH_ON)
            } else {
                viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_OFF
                cmdObj?.refreshLocalRecordSwitchStatus(SwitchViewStatus.SWITCH_OFF)
            }
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            RaltaraLogUtils.e(
                TAG,
                "localRecordObserver onError errorCode:" + errorCode + " errorMsg:" + errorMsg
            )
            // On failure the switch goes back to the cached alldayEn, and a missing value counts
            // as off.
            val value = DeviceManager.modelInfo?.writable?.recordParam?.param?.alldayEn ?: 0
            if (value == 1) {
                viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_ON
            } else {
                viewBinding.viewInfo.ssvLocalRecord.switchState = SwitchViewStatus.SWITCH_OFF
            }
            ToastTools.showToastLong(getString(ResourceIds.string.operation_fail))
        }
    }

    /**
     * Result listener for the encryption write. Both callbacks set the switch from the cached
     * encryptEn instead of flipping it, and onSuccess is also called directly when the close
     * dialog is cancelled, to put the switch back.
     */
    private val localDataEncryptObserver = object : DeviceWriteModel.OnDeviceWriteResultListener {
        override fun onStart() {
        }

        override fun onSuccess() {
            RaltaraLogUtils.i(TAG, "localRecordObserver onSuccess")
            val value = DeviceManager.modelInfo?.writable?.recordParam?.param?.encryptEn ?: 0
            if (value == 1) {
                viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_ON
            } else {
                viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_OFF
            }
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            RaltaraLogUtils.e(
                TAG,
                "localRecordObserver onError errorCode:" + errorCode + " errorMsg:" + errorMsg
            )
            val value = DeviceManager.modelInfo?.writable?.recordParam?.param?.encryptEn ?: 0
            if (value == 1) {
                viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_ON
            } else {
                viewBinding.viewInfo.dataEncrypt.switchState = SwitchViewStatus.SWITCH_OFF
            }
            ToastTools.showToastLong(getString(ResourceIds.string.operation_fail))
        }

    }

    /**
     * Writes 0 to turn off and 1 to turn on, with a BI event carrying the same value. In the
     * loading or load-failure state neither branch runs, so the tap is ignored.
     */
    private fun changeLocalRecordStatus() {
        if (viewBinding.viewInfo.ssvLocalRecord.switchState == SwitchViewStatus.SWITCH_ON) {
            DeviceWriteModel.INSTANCE.setLocalRecordAllDayEn(0, localRecordObserver)
            SaBiEventManager.sendBIFirstOffOnEvent("存储记录_卡录像", 0)
        } else if (viewBinding.viewInfo.ssvLocalRecord.switchState == SwitchViewStatus.SWITCH_OFF) {
            DeviceWriteModel.INSTANCE.setLocalRecordAllDayEn(1, localRecordObserver)
            SaBiEventManager.sendBIFirstOffOnEvent("存储记录_卡录像", 1)
        }
    }

    /**
     * Follows the same rule as changeLocalRecordStatus for the encryption flag, with results going
     * to localDataEncryptObserver.
     */
    private fun changeDataEncryptStatus() {
        if (viewBinding.viewInfo.dataEncrypt.switchState == SwitchViewStatus.SWITCH_ON) {
            DeviceWriteModel.INSTANCE.setDataEncryptEn(0, localDataEncryptObserver)
            SaBiEventManager.sendBIFirstOffOnEvent("存储记录_数据加密", 0)
        } else if (viewBinding.viewInfo.dataEncrypt.switchState == SwitchViewStatus.SWITCH_OFF) {
            DeviceWriteModel.INSTANCE.setDataEncryptEn(1, localDataEncryptObserver)
            SaBiEventManager.sendBIFirstOffOnEvent("存储记录_数据加密", 1)
        }
    }

    /**
     * Only switching off from ON needs confirmation; any other state goes straight to
     * changeDataEncryptStatus. The dialog is rebuilt each time, so any previous one is dismissed
     * first.
     */
    private fun showCloseDataEncryptDialog() {
        if (viewBinding.viewInfo.dataEncrypt.switchState == SwitchViewStatus.SWITCH_ON) {
            closeDataEncryptDialog?.dismiss()
            context?.let {
                closeDataEncryptDialog = ConfirmOrCancelDialog(
                    it,
                    it.resources.getString(ResourceIds.string.close_data_encrypt_hint),
                    it.resources.getString(ResourceIds.string.cancel),
                    it.resources.getString(ResourceIds.string.confirm)
                )
                closeDataEncryptDialog?.setOnClickComeBackListener(object :
                    ConfirmOrCancelDialog.OnClickComeBackDataListener {
                    // Cancel puts the switch back from the model through the observer's onSuccess;
                    // confirm writes 0.
                    override fun onLeftClick(view: View?, bundle: Bundle?) {
                        localDataEncryptObserver.onSuccess()
                    }

                    override fun onRightClick(view: View?, bundle: Bundle?) {
                        changeDataEncryptStatus()
                    }

                })
                closeDataEncryptDialog?.showDialog()
            }
        } else {
            changeDataEncryptStatus()
        }
    }


    /**
     * With isFormatting false the loading dialog is dismissed at once; with true it stays until a
     * usable status arrives. Null data returns after that dismissal. Status 0 shows the empty
     * panel, 2 and 3 the error panel, and 1, 4, 5 or unknown values the info panel.
     */
    fun onTfInfoChange(data: TFCardInfo?, isFormatting: Boolean) {
        if (!isFormatting) {
            dismissLoadingDialog()
        }
        if (data == null) {
            RaltaraLogUtils.i(TAG, "onTfInfoChange data is null")
            return
        }
        RaltaraLogUtils.i(TAG, "storage info $data isFormatting $isFormatting")
        val status: Int = data.info.tfCardStatus
        when (status) {
            TF_CARD_NOT -> {
                // No card: isReset true also resets the command's format state.
                initUI(View.VISIBLE, View.GONE, View.GONE, true, status)
            }

            TF_CARD_NORMAL -> {
                showTFCardInfo(data)
                // During formatting, a usable status means the format finished: a success toast is
                // shown, the command's format state is reset, and the loading dialog closes, since
                // the early dismissal was skipped.
                if (isFormatting) {
                    ToastTools.showToastLong(getString(ResourceIds.string.operation_success))
                    val cmdOfCls = getCurrentAnyCmd() as StorageFragmentCmd?
                    cmdOfCls?.resetFormat()
                    dismissLoadingDialog()
                }
                SaBiEventManager.sendSdCardInEvent()
                // initUI runs after showTFCardInfo with isReset false, so the command is not reset
                // a second time.
                initUI(View.GONE, View.GONE, View.VISIBLE, false, status)
            }

            TF_CARD_READ -> {
                initUI(View.GONE, View.VISIBLE, View.GONE, true, status)
            }

            TF_CARD_UNMOUNTED -> {
                // While formatting, an unmounted report returns early, so the loading dialog and
                // current panels stay until a later status arrives.
                if (isFormatting) {
                    RaltaraLogUtils.i(TAG, "in format")
                    return
                }
                initUI(View.GONE, View.VISIBLE, View.GONE, true, status)
            }

            TF_CARD_UNDER_STORAGE, TF_CARD_CYCLIC_COVERAGE -> {
                showTFCardInfo(data)
                if (isFormatting) {
                    ToastTools.showToastLong(getString(ResourceIds.string.operation_success))
                    val cmdOfCls = getCurrentAnyCmd() as StorageFragmentCmd?
                    cmdOfCls?.resetFormat()
                    dismissLoadingDialog()
                }
                SaBiEventManager.sendSdCardInEvent()
                initUI(View.GONE, View.GONE, View.VISIBLE, false, status)
            }

            else -> {
                showTFCardInfo(data)
                if (isFormatting) {
                    ToastTools.showToastLong(getString(ResourceIds.string.operation_success))
                    val cmdOfCls = getCurrentAnyCmd() as StorageFragmentCmd?
                    cmdOfCls?.resetFormat()
                    dismissLoadingDialog()
                }
                initUI(View.GONE, View.GONE, View.VISIBLE, false, status)
                return
            }
        }
    }


    /**
     * Returns while the dialog is showing. The dialog is built on the first call and reused;
     * confirm dismisses it and starts goFormat, and cancel only dismisses it.
     */
    private fun showFormatSdDialog() {
        if (formatSdDialog != null && formatSdDialog?.isShowing() ==  true) {
            return
        }
        RaltaraLogUtils.i(TAG, "showFormatSdDialog")

        if (formatSdDialog == null) {
            formatSdDialog = ConfirmOrCancelDialog(
                context,
                resources.getString(ResourceIds.string.format_sd_description),
                resources.getString(ResourceIds.string.cancel),
                resources.getString(ResourceIds.string.confirm)
            )
            formatSdDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                    formatSdDialog?.dismiss()
                }

                override fun onRightClick(view: View?) {
                    formatSdDialog?.dismiss()
                    goFormat()
                }

            })
        }
        // The background color is set on every show, including reuse.
        formatSdDialog?.setDialogBgColor(ResourceIds.color.transparent)
        formatSdDialog?.showDialog()
    }

    /**
     * The event option is listed first only when FUNCTION_DYNAMIC_RECORD is present, and record
     * all is always last. Mode 1 preselects row 0 and any other mode the last row: with the
     * ability, mode 2 selects row 1; without it the list is just [all], and row 0 is selected even
     * for mode 1. The dialog is built once, so later calls keep the first selection.
     */
    private fun showRecordModelDialog(currentMode: Int) {
        if (recordModelDialog == null) {
            val list = arrayListOf<String>()
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_DYNAMIC_RECORD)) {
                list.add(getString(ResourceIds.string.record_event))
            }
            list.add(getString(ResourceIds.string.record_all))

            // The hints are built in the same order and with the same ability check as list, so
            // each hint lines up with its option.
            val hintList = arrayListOf<String>()
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_DYNAMIC_RECORD)) {
                hintList.add(getString(ResourceIds.string.record_event_hint))
            }
            hintList.add(getString(ResourceIds.string.record_all_hint))

            recordModelDialog = RadioDialog(
                context, resources.getString(ResourceIds.string.record_way), list, hintList,
                if (currentMode == 1) 0 else list.size - 1,
                object : RadioDialog.onClickListener {
                    // Picking a row closes the dialog and writes the mode at once; onConfirmClick
                    // does nothing.
                    override fun onItemClick(index: Int) {
                        recordModelDialog?.dismiss()
                        goChangeRecordMode(index)
                    }

                    override fun onConfirmClick(position: Int) {
                    }

                    override fun onCancelClick() {
                        recordModelDialog?.dismiss()
                    }
                },
                false
            )
            recordModelDialog?.setDialogBgColor(ResourceIds.color.transparent)
            recordModelDialog?.setCancelVisible(true)
        }
        recordModelDialog?.showDialog()
    }


    /**
     * Row 0 writes mode 1 (event) when the event option is listed, and any other row writes mode 2.
     * The label is updated at once, without waiting for the write result.
     */
    private fun goChangeRecordMode(pos: Int) {
        val isEvent = pos == 0 &&
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_DYNAMIC_RECORD)
        DeviceWriteModel.INSTANCE.writeDeviceRecordMode(if (isEvent) 1 else 2)
        if (isEvent) { // 事件录像
            viewBinding.viewInfo.idRecordWayTv.text = getString(ResourceIds.string.record_event)
        } else {
            viewBinding.viewInfo.idRecordWayTv.text = getString(ResourceIds.string.record_all)
        }
        // The BI event carries the label just shown, not the mode number.
        SaBiEventManager.sendBICardTypeEvent(viewBinding.viewInfo.idRecordWayTv.text.toString())
    }

    /**
     * Lists one entry per enabled channel in channel order, with recordRes 0, 1 and 2 for channels
     * 1, 2 and 3; channel 1's label comes from DeviceTools and needs a context. When no channel is
     * enabled, or the model has none, all three defaults are returned, so the list is never empty.
     */
    private fun getVideoChnArrays(
    ): MutableList<VideoDefResEntity> {
        val devModel = DeviceManager.modelInfo
        val channel = devModel?.deviceConst?.videoChannel
        val videoChnArray = mutableListOf<VideoDefResEntity>()
        if (channel?.channel1 != null && channel.channel1?.enable == 1) {
            val def = VideoDefResEntity()
            def.recordRes = 0
            context?.let {
                def.str = DeviceTools.getDeviceHighestResolution(it)
            }
            videoChnArray.add(def)
        }
        if (channel?.channel2 != null && channel.channel2?.enable == 1) {
            val def = VideoDefResEntity()
            def.recordRes = 1
            def.str = getString(ResourceIds.string.high_definition)
            videoChnArray.add(def)
        }
        if (channel?.channel3 != null && channel.channel3?.enable == 1) {
            val def = VideoDefResEntity()
            def.recordRes = 2
            def.str = getString(ResourceIds.string.smooth)
            videoChnArray.add(def)
        }
        if (videoChnArray.isNullOrEmpty()) {
            val hdDef = VideoDefResEntity()
            hdDef.recordRes = 0
            hdDef.str = getString(ResourceIds.string.very_high_quality)
            videoChnArray.add(hdDef)

            val sdDef = VideoDefResEntity()
            sdDef.recordRes = 1
            sdDef.str = getString(ResourceIds.string.high_definition)
            videoChnArray.add(sdDef)

            val ldDef = VideoDefResEntity()
            ldDef.recordRes = 2
            ldDef.str = getString(ResourceIds.string.smooth)
            videoChnArray.add(ldDef)
        }
        return videoChnArray
    }

    /**
     * Built once: the list and the row matching definition (row 0 when none match) come from the
     * first call. onItemClick uses the list captured then, writes the chosen recordRes and stores
     * it in tempRes.
     */
    private fun showDefinitionDialog(definition: Int) {
        if (recordDefinitionDialog == null) {
            val videoChnArray = getVideoChnArrays()
            val list = arrayListOf<String>()
             var index = 0
            for ((k, value) in videoChnArray.withIndex()) {
                list.add(value.str)
                if (value.recordRes == definition) {
                    index = k
                }
            }
            recordDefinitionDialog = RadioDialog(
                context,
                resources.getString(ResourceIds.string.record_definition),
                list,
                index,
                object : RadioDialog.onClickListener {
                    override fun onItemClick(index: Int) {
                        recordDefinitionDialog?.dismiss()
                        goChangeRecordDefinitionMode(
                            videoChnArray[index].str,
                            videoChnArray[index].recordRes
                        )
                        tempRes = videoChnArray[index].recordRes
                    }

                    override fun onConfirmClick(position: Int) {
                    }

                    override fun onCancelClick() {
                        recordDefinitionDialog?.dismiss()
                    }
                },
                false
            )
            recordDefinitionDialog?.setDialogBgColor(ResourceIds.color.transparent)
            recordDefinitionDialog?.setCancelVisible(true)
        }
        recordDefinitionDialog?.showDialog()
    }


    /**
     * The label changes right away, without waiting for the write result.
     */
    private fun goChangeRecordDefinitionMode(definitionName: String, recordRes: Int) {
        RaltaraLogUtils.i(TAG, "goChangeRecordDefinitionMode recordRes $recordRes")
        DeviceWriteModel.INSTANCE.writeDeviceRecordDefinitionMode(recordRes)
        viewBinding.viewInfo.idDefinitionRecordWayTv.text = definitionName
    }

    /**
     * start is seconds since midnight, and leftover seconds are dropped. Example: 30600 gives 8
     * hours and 510 minutes mod 60 = 30, so 08:30.
     */
    private fun getStartTimeFormatStr(start: Int): String {
        val hour: Int = start.div(60).div(60)
        val minuate: Int = start.div(60).rem(60)
        return String.format("%02d:%02d", hour, minuate)
    }

    /**
     * Converts both times the same way as getStartTimeFormatStr. end gets the tomorrow prefix when
     * its hour is before the start hour, or when the hours match and its minute is not after the
     * start minute. Example: start 79200 (22:00) and end 21600 (06:00) give tomorrow 06:00, and
     * equal times also give tomorrow.
     */
    private fun getEndTimeFormatStr(start: Int, end: Int): String {
        val shour: Int = start.div(60).div(60)
        val sminuate: Int = start.div(60).rem(60)

        val eHour: Int = end.div(60).div(60)
        val eMinuate: Int = end.div(60).rem(60)
        var time = if (shour < eHour) {
            String.format("%02d:%02d", eHour, eMinuate)
        } else if (shour > eHour) {
            String.format("%s %02d:%02d", resources.getString(ResourceIds.string.tomorrow), eHour, eMinuate)
        } else { // 一天
            if (sminuate < eMinuate) {
                String.format("%02d:%02d", eHour, eMinuate)
            } else {
                String.format("%s %02d:%02d", resources.getString(ResourceIds.string.tomorrow), eHour, eMinuate)
            }
        }
        return time
    }

    /**
     * Fills the record-time row. Weekday flags come from recordTime, or from the model's record
     * time when recordTime is null.
     */
    fun changeSdRecordTime(recordTime : SdcardRecordTime?) {
        val entity = SettingItemEntity();
        val weekdayRecordTime: SdcardRecordTime? = recordTime ?: DeviceManager.modelInfo?.writable?.recordParam?.param?.recordTime
        // Bit index 0 is read as Sunday and indices 1 to 6 as Monday to Saturday, so Sunday comes
        // last in the label.
        val recordMode = BitValueParser(weekdayRecordTime?.weekdayEn ?: 0, 1)
        val monday = recordMode.isSupportByBitIndex(1)
        val tuesday = recordMode.isSupportByBitIndex(2)
        val wednesday = recordMode.isSupportByBitIndex(3)
        val thursday = recordMode.isSupportByBitIndex(4)
        val friday = recordMode.isSupportByBitIndex(5)
        val saturday = recordMode.isSupportByBitIndex(6)
        val sunday = recordMode.isSupportByBitIndex(0)
        // All seven days give every day. Otherwise the set days are joined with spaces in
        // Monday-to-Sunday order, and no day set gives none.
        if (monday && tuesday && wednesday && thursday && friday && saturday && sunday) {
            entity.title = getString(ResourceIds.string.every_day)
        } else {
            val timeStr: StringBuilder = StringBuilder()
            if (monday) {
                timeStr.append(getString(ResourceIds.string.monday))
            }
            if (tuesday) {
                timeStr.append(" ").append(getString(ResourceIds.string.tuesday))
            }
            if (wednesday) {
                timeStr.append(" ").append(getString(ResourceIds.string.wednesday))
            }
            if (thursday) {
                timeStr.append(" ").append(getString(ResourceIds.string.thursday))
            }
            if (friday) {
                timeStr.append(" ").append(getString(ResourceIds.string.friday))
            }
            if (saturday) {
                timeStr.append(" ").append(getString(ResourceIds.string.saturday))
            }
            if (sunday) {
                timeStr.append(" ").append(getString(ResourceIds.string.sunday))
            }
            val time = timeStr.toString()
            if (TextUtils.isEmpty(time)) {
                entity.title = getString(ResourceIds.string.none)
            } else {
                entity.title = timeStr.toString()
            }
        }
        // The time range reads only recordTime. A null recordTime shows start and end 0, which is "00:00" to
        // tomorrow "00:00".
        entity.tip = String.format("%s~%s", getStartTimeFormatStr(recordTime?.start ?: 0), getEndTimeFormatStr(recordTime?.start ?: 0, recordTime?.end ?: 0))
        entity.dividerVisible = false
        viewBinding.viewInfo.scCardRecordTime.setData(entity)
    }
}
