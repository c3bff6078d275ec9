/*
 * Backs the player's upper control layer: it holds the LiveData flags and texts that the fragment
 * observes, and it turns the fragment's clicks into either calls on IPlayerUpperLayerCallback
 * (definition, zoom, panorama mode) or P2P and setting requests to the device (double camera zoom,
 * door lock). initData must run first, because it stores the device id that almost every other
 * method needs and returns early without. It seeds state from the cached device config and then
 * fetches live settings; onResume repeats that fetch. Network callbacks arrive asynchronously and
 * every state change goes through postValue, so all updates reach observers on the main thread.
 * Toasts go through toastIntentData, which comes from ABaseVM.
 */
package com.landalia.impl_monitor.vm

import android.content.res.Configuration
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.g_saas.entity.GExtendMsgData
import com.landalia.g_saas.entity.GwMessage
import com.landalia.g_saas.kits.GGetSettingInfoKits
import com.landalia.g_saas.kits.GSetSettingInfoKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.ui.fragment.IPlayerUpperLayerCallback
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.list_popup.SelectItem
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgSendCmdToFriends
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.impl_monitor.R as R_2

class PlayerUpperLayerFragmentVm : ABaseVM() {
    /**
     * Values stored in mZoomFocusState and compared with contactConfig.virtualCameraSupport. LOCAL
     * shows only the zoom buttons and sends step commands. DEVICE also shows the seekbar and sends
     * absolute levels through onZoomChange.
     */
    object ZoomType {
        const val STATE_ZOOM_FOCUS_NONE = 0
        const val STATE_ZOOM_FOCUS_LOCAL = 1
        const val STATE_ZOOM_FOCUS_DEVICE = 2
    }

    /**
     * 是否显示加载弹窗
     */
    val mShowLoadingDialogLD = MutableLiveData(false)

    /**
     * 观察界面是否允许点击
     */
    val mViewEnableLd = MutableLiveData(false)

    /**
     * 双摄变焦控制按钮状态
     * -1:不显示
     * 1:显示长焦
     * 2:显示短焦
     */
    val mDoubleCameraZoomLd = MutableLiveData(-1)

    /**
     * 是否显示门锁控制按钮
     */
    val mShowIvDoorControlLd = MutableLiveData(false)

    /**
     * 显示有线门锁确认弹窗
     */
    val mShowWiredLockDialogLd = MutableLiveData(false)

    /**
     * 显示无线门锁选择弹窗
     */
    val mShowWirelessLockDialogLd = MutableLiveData(false)

    /**
     * Starts at -1 and is posted only after a wireless unlock reply reports success. It then
     * carries the lockIndex that was last passed to unlockWirelessLock.
     */
    val mResetWirelessLockStateLd = MutableLiveData(-1)

    /**
     * 显示或隐藏选择画质按钮
     */
    val mShowTvDefinitionLd = MutableLiveData(false)

    /**
     * 画质按钮文本
     */
    val mTvDefinitionTxtLd = MutableLiveData<String>()

    val mEnableTvDefinitionLd = MutableLiveData(false)
    /**
     * Only ever posted true, by onTvDefinitionBtClicked. No method of this class posts false.
     */
    val mShowOrHideDefinitionPopupLd = MutableLiveData(false)
    val mShowCbSwitchGestureLd = MutableLiveData(false)
    /**
     * This flag and mShowSeekbarZoom are written only by setZoomFocusState.
     */
    val mShowRlZoomLd = MutableLiveData(false)
    val mShowSeekbarZoom = MutableLiveData(false)
    /**
     * Posted true by initData for panorama devices and never reset to false here.
     */
    val mShowPanoramaFunctionViewLd = MutableLiveData(false)
    /**
     * This flag and the two below are driven by updateOrientation.
     */
    val mShowControlLd = MutableLiveData(false)
    val mShowDirectionViewLd = MutableLiveData(false)
    val mSelectIvDirectSwitchLd = MutableLiveData(false)

    /**
     * Stays null until initData finds the device in DeviceUtils. Popup indices passed to
     * onDefinitionPopupItemClicked are positions in this list.
     */
    var mDefinitionSelectItemList: ArrayList<SelectItem>? = null
        private set

    /**
     * Set only by initData. While it is null, requestSetting, requestSetDoubleCameraZoom,
     * getSelectedDefinitionItem and onDefinitionPopupItemClicked do nothing or return their
     * default.
     */
    private var mDeviceId: String? = null

    /**
     * 是否支持有线门锁、无线门锁控制产品能力
     */
    private var mIsSupportDoor = false

    /**
     * 播放器上层事件回调，向上层回调具体功能调用
     */
    private var mPlayerUpperLayerCallback: IPlayerUpperLayerCallback? = null

    /**
     * 变焦状态
     * STATE_ZOOM_FOCUS_NONE:0 none
     * STATE_ZOOM_FOCUS_LOCAL:1 local
     * STATE_ZOOM_FOCUS_DEVICE:2 device
     */
    var mZoomFocusState = 0

    /**
     * 门锁状态
     * -1:无
     * 0:连接线门铃
     * 1:连接无线门铃
     */
    var mLockState = -1
        /**
         * Only initData and requestSetting write this value. Every write is logged, and the value
         * decides which lock dialog the door button opens.
         */
        private set(value) {
            RaltaraLogUtils.i(TAG, "setLockState(value = $value)")
            field = value
        }

    /**
     * 当前选中的无线门锁索引，-1表示未选择
     */
    private var mSelectedWirelessLockIndex = -1
    /**
     * Stays portrait until updateOrientation runs, which initData always does last.
     */
    private var mOrientation = Configuration.ORIENTATION_PORTRAIT

    companion object {
        private const val TAG = "PlayerUpperLayerFragmentVm"
    }

    /**
     * Returns null when the device is not cached. Otherwise it builds the list from the highest
     * mark down. A contactType of 2 gives two items with marks 12 and 10; any other type gives
     * three items with marks 12, 11 and 10. The mark is what gets saved and passed to
     * onDefinitionChange.
     */
    private fun generateDeviceSupportDefinitionList(deviceId: String): ArrayList<SelectItem>? {
        val deviceByContactId = DeviceUtils.getDeviceById(deviceId)
        if (deviceByContactId != null) {
            val definitionList = ArrayList<SelectItem>()
            if (2 == deviceByContactId.contactType) {
                val itemHd = GwContextUtils.getResources().getString(R_2.string.video_mode_hd)
                definitionList.add(SelectItem(itemHd, 12))
                val itemLd = GwContextUtils.getResources().getString(R_2.string.video_mode_ld)
                definitionList.add(SelectItem(itemLd, 10))
            } else {
                val itemUhd = GwContextUtils.getResources().getString(R_2.string.ultra_clear)
                definitionList.add(SelectItem(itemUhd, 12))
                val itemHd = GwContextUtils.getResources().getString(R_2.string.video_mode_hd)
                definitionList.add(SelectItem(itemHd, 11))
                val itemLd = GwContextUtils.getResources().getString(R_2.string.video_mode_ld)
                definitionList.add(SelectItem(itemLd, 10))
            }
            RaltaraLogUtils.i(
                TAG,
                "generateDeviceSupportDefinitionList(deviceId = $deviceId), definitionList = $definitionList"
            )
            return definitionList
        }
        RaltaraLogUtils.i(
            TAG,
            "generateDeviceSupportDefinitionList(deviceId = $deviceId), can not get device info, so the definitionList is null"
        )
        return null
    }

    /**
     * 发送设置双摄变焦请求，请求会根据 [longZoom] 的状态，设置为长焦/短焦状态
     * \[longZoom\] 是否为长焦，true：设置为长焦，false：设置为短焦
     */
    private fun requestSetDoubleCameraZoom(longZoom: Boolean, showLoadingDialog: Boolean) {
        RaltaraLogUtils.i(
            TAG,
            "requestSetDoubleCameraZoom(longZoom=$longZoom, showLoadingDialog=$showLoadingDialog)"
        )
        // Nothing is sent and no dialog is shown when mDeviceId is null or the device is not
        // cached. The loading dialog is shown only when showLoadingDialog is true, and each
        // callback hides it only under the same condition.
        mDeviceId?.let { deviceId ->
            val deviceByContactId = DeviceUtils.getDeviceById(deviceId) ?: return
            if (showLoadingDialog) {
                mShowLoadingDialogLD.postValue(true)
            }
            // The device's stored address string is converted to an int by NetAddressUtils before
            // the request is built.
            GSetSettingInfoKits.setDoubleCameraZoomStatus(
                deviceId,
                deviceByContactId.password,
                longZoom,
                ip = NetAddressUtils.ipToIntValue(deviceByContactId.ipadressAddress),
                listener = object : IGwRespMsgDataListener<Boolean> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "requestSetDoubleCameraZoom(longZoom=$longZoom, showLoadingDialog=$showLoadingDialog). " +
                                    "IGwRespMsgDataListener.onError(errorCode=$errorCode, errorMsg=$errorMsg)"
                        )
                        if (showLoadingDialog) {
                            mShowLoadingDialogLD.postValue(false)
                        }
                        // A failed request always raises a toast, and mDoubleCameraZoomLd keeps
                        // its old value.
                        toastIntentData.postValue(ToastIntentData(R_2.string.operator_error))
                    }

                    override fun onSuccess(msgData: Boolean) {
                        RaltaraLogUtils.i(
                            TAG,
                            "requestSetDoubleCameraZoom(longZoom=$longZoom, showLoadingDialog=$showLoadingDialog). " +
                                    "IGwRespMsgDataListener.onSuccess(msgData=$msgData)"
                        )
                        if (showLoadingDialog) {
                            mShowLoadingDialogLD.postValue(false)
                        }
                        // The reply payload is ignored; the posted value comes from the requested
                        // direction. It uses the same 1 (long) / 2 (short) encoding that
                        // onZoomControlBtClicked reads, so the next click requests the opposite.
                        if (longZoom) {
                            mDoubleCameraZoomLd.postValue(1)
                        } else {
                            mDoubleCameraZoomLd.postValue(2)
                        }
                        // If the device-list component is registered, it is asked to refresh this
                        // device's config. This keeps the cached contactConfig, which initData
                        // reads, in line with the new zoom status.
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.let { devApi ->
                            devApi.deviceConfigRefresh(deviceId, true)
                        }
                    }
                })
        }
    }

    /**
     * 获取设备设置
     */
    private fun requestSetting() {
        RaltaraLogUtils.i(TAG, "requestSetting()")
        // Results arrive asynchronously. On error they are only logged and no LiveData changes.
        mDeviceId?.let { deviceId ->
            val deviceByContactId = DeviceUtils.getDeviceById(deviceId) ?: return
            GGetSettingInfoKits.getDeviceSetting(
                deviceId, deviceByContactId.password, ip = NetAddressUtils.ipToIntValue(
                    deviceByContactId.ipadressAddress
                ), getSettingInfoListener = object : IGwRespMsgDataListener<List<GDeviceSettingInfo>> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "requestSetting(), IGwRespMsgDataListener.onError(errorCode = $errorCode, errorMsg = $errorMsg)"
                        )
                    }

                    override fun onSuccess(msgData: List<GDeviceSettingInfo>?) {
                        if (msgData != null) {
                            // Each returned setting is dispatched by subCmd. Only 85 and 60 are
                            // handled, and every other entry is skipped.
                            for (settingInfo in msgData) {
                                when (settingInfo.subCmd) {
                                    // 双摄变焦设置
                                    85 -> {
                                        val doubleCameraZoom =
                                            GGetSettingInfoKits.parseDoubleCameraZoomSettingValue(
                                                settingInfo.value
                                            )
                                        RaltaraLogUtils.i(
                                            TAG,
                                            "requestSetting(), IGwRespMsgDataListener.onSuccess(..), " +
                                                    "cmd == SETTING_ID_DOUBLE_CAMERA_ZOOM, doubleCameraZoom = $doubleCameraZoom)"
                                        )
                                        // The parsed value is posted as is. onZoomControlBtClicked
                                        // acts only on 1 or 2, so any other value leaves the zoom
                                        // button inert.
                                        mDoubleCameraZoomLd.postValue(doubleCameraZoom)
                                    }

                                    // 门锁状态设置
                                    60 -> {
                                        RaltaraLogUtils.i(
                                            TAG,
                                            "requestSetting(), IGwRespMsgDataListener.onSuccess(..), " +
                                                    "cmd == SETTING_ID_LOCK_STATE, settingInfo.value = ${settingInfo.value})"
                                        )
                                        // Unlike initData, this writes mLockState even when the
                                        // device was not flagged as door-supporting. A live value
                                        // here overrides the one taken from the cached config.
                                        mLockState = settingInfo.value.toInt()
                                    }
                                }
                            }
                        } else {
                            RaltaraLogUtils.i(
                                TAG,
                                "requestSetting(), IGwRespMsgDataListener.onSuccess(..), msgData == null"
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * 发送有线门锁控制指令
     * \param deviceId 设备ID
     * \param pws 设备密码
     */
    private fun sendWiredCmd(deviceId: String, pws: String) {
        RaltaraLogUtils.i(TAG, "sendWiredCmd(..)")
        // The loading dialog shown here is hidden by whichever comes first, onError or onNext.
        mShowLoadingDialogLD.postValue(true)
        // 指令数据固定为37字节，未填充部分补0
        val cmdArray =
            byteArrayOf(
                0x5f,
                0x00,
                0x01,
                0x00,
                0x03,
                0xf1.toByte(),
                0xff.toByte(),
                0xff.toByte(),
                0xff.toByte(),
                0x70,
                0x17,
                0x00,
                0x00,
                0x90.toByte(),
                0xe8.toByte(),
                0xff.toByte(),
                0xff.toByte()
            ).copyOf(37)
        // copyOf(37) pads the fixed prefix with zero bytes to the 37-byte payload. The payload is
        // sent as an extended command together with the device id and password.
        val cmd = GwMsgSendExtendedCmd(deviceId, pws, cmdArray)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            cmd,
            object : IGwResultListener<String> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.i(
                        TAG,
                        "sendWiredCmd(..), IGwResultListener.onError(..), errorCode = $errorCode, errorMsg = $errorMsg"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    // Only error code 1012 produces a toast. Any other error just closes the
                    // dialog.
                    if (errorCode == 1012) {
                        toastIntentData.postValue(ToastIntentData(R_2.string.insufficient_permissions))
                    }
                }

                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.i(
                        TAG,
                        "sendWiredCmd(..), IGwResultListener.onNext(..), receiveData = $receiveData"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    // The reply JSON is parsed as GwMessage<GExtendMsgData>. If parsing yields
                    // null, or msgData or bytesValue is null, nothing further happens.
                    val message: GwMessage<GExtendMsgData>? =
                        GsonKit.jsonToEntity(
                            receiveData,
                            object :
                                TypeToken<GwMessage<GExtendMsgData>>() {}.type
                        )
                    message?.let {
                        message.msgData?.let { msgData ->
                            val data = msgData[0].bytesValue
                            data?.let {
                                // Success means the first item's bytes have at least two entries
                                // and the second is 0. For example, [x, 0] shows the success
                                // toast, while [x, 1] or a one-byte array shows nothing.
                                if (data.size >= 2 && data[1].toInt() == 0) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "sendWiredCmd(..), IGwResultListener.onNext(..), success"
                                    )
                                    toastIntentData.postValue(ToastIntentData(R_2.string.gpio_success))
                                }
                            }
                        }
                    }
                    return true
                }
            })
    }

    /**
     * 发送无线门锁控制指令
     * \param deviceId 设备ID
     * \param pws 设备密码
     * \param state 无线门锁状态
     */
    private fun sendWirelessCmd(deviceId: String, pws: String, state: Int) {
        RaltaraLogUtils.i(
            TAG,
            "sendWirelessCmd(..), deviceId = $deviceId, state = $state"
        )
        mShowLoadingDialogLD.postValue(true)
        // 指令数据固定为37字节，未填充部分补0
        val cmdArray =
            byteArrayOf(0x5f, 0x00, 0x00, state.toByte()).copyOf(37)
        // The values written into the payload after the count byte.
        val arr = intArrayOf(
            0xfffffff1.toInt(),
            1000,
            0xfffffff1.toInt()
        )
        // The count is capped at 8 entries. With the three values above, end = 3 and cmdArray[4] =
        // 3. Element i is copied to offset 5 + n*i, where n is the length of the intToByte5
        // result. All copied bytes must fit within the 37-byte array, otherwise System.arraycopy
        // throws IndexOutOfBoundsException.
        var end = arr.size
        if (end > 8) {
            end = 8
        }
        cmdArray[4] = end.toByte()
        for (i in 0 until end) {
            val destByte = ByteUtils.intToByte5(arr[i])
            System.arraycopy(destByte, 0, cmdArray, 5 + destByte.size * i, destByte.size)
        }

        // Sent the same way as the wired command. Only the payload differs.
        val cmd = GwMsgSendExtendedCmd(deviceId, pws, cmdArray)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            cmd,
            object : IGwResultListener<String> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.i(
                        TAG,
                        "sendWirelessCmd(..), IGwResultListener.onError(..), errorCode = $errorCode, errorMsg = $errorMsg"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    if (errorCode == 1012) {
                        toastIntentData.postValue(ToastIntentData(R_2.string.insufficient_permissions))
                    }
                }

                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.i(
                        TAG,
                        "sendWirelessCmd(..), IGwResultListener.onNext(..), receiveData = $receiveData"
                    )
                    // The reply is handled like the wired reply, except that a success also posts
                    // mResetWirelessLockStateLd.
                    mShowLoadingDialogLD.postValue(false)
                    val message: GwMessage<GExtendMsgData>? =
                        GsonKit.jsonToEntity(
                            receiveData,
                            object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                        )
                    message?.let {
                        message.msgData?.let { msgData ->
                            val data = msgData[0].bytesValue
                            data?.let {
                                if (data.size >= 2 && data[1].toInt() == 0) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "sendWirelessCmd(..), IGwResultListener.onNext(..), success"
                                    )
                                    toastIntentData.postValue(
                                        ToastIntentData(
                                            R_2.string.gpio_success
                                        )
                                    )
                                    // The index is read when the reply arrives, not when the
                                    // command was sent. A second unlockWirelessLock call made
                                    // before the reply changes which index gets posted.
                                    if (mSelectedWirelessLockIndex != -1) {
                                        mResetWirelessLockStateLd.postValue(
                                            mSelectedWirelessLockIndex
                                        )
                                    }
                                }
                            }
                        }
                    }
                    return true
                }
            })
    }


    /**
     * Refreshing currently means only re-fetching device settings. initData and onResume both lead
     * here or to requestSetting.
     */
    private fun updateData() {
        RaltaraLogUtils.i(TAG, "updateData()")
        requestSetting()
    }

    /**
     * 获取当前选中的选清晰度
     * \return currentIndex
     */
    fun getSelectedDefinitionItem(): Int {
        // Returns the position of the first item whose mark equals the current definition. For
        // example, with marks [12, 11, 10] and a current definition of 11 it returns 1. It returns
        // 0 when nothing matches or when the id or list is missing.
        mDeviceId?.let {
            mDefinitionSelectItemList?.let { definitionList ->
                val clarity = PlayerUtils.getCurrentDefinition(it)
                for (item in definitionList) {
                    if (item.mark == clarity) {
                        return definitionList.indexOf(item)
                    }
                }
            }
        }
        return 0
    }

    /**
     * 根据设备id，初始化播放器用户数据
     * \param deviceId 设备ID
     * \param isSupportDoor 当前设备是否支持门锁控制
     */
    fun initData(deviceId: String, isSupportDoor: Boolean, orientation: Int) {
        RaltaraLogUtils.i(
            TAG,
            "initData(deviceId = $deviceId, isSupportDoor = $isSupportDoor)"
        )
        // These two fields are set before anything else because getSelectedDefinitionItem,
        // setZoomFocusState and the lock-state branch below read them.
        mDeviceId = deviceId
        mIsSupportDoor = isSupportDoor
        // Views stay disabled until setViewEnable(true) is called.
        mViewEnableLd.postValue(false)
        mShowIvDoorControlLd.postValue(isSupportDoor)
        val deviceInfo = DeviceUtils.getDeviceById(deviceId)
        deviceInfo?.run {
            // The definition button is hidden for panorama devices and also when the device is not
            // cached.
            mShowTvDefinitionLd.postValue(!DeviceUtils.isPanoramaDevice(this.realContactID))
            mDefinitionSelectItemList = generateDeviceSupportDefinitionList(this.realContactID)
            mDefinitionSelectItemList?.let { definitionList ->
                val selectedIndex = getSelectedDefinitionItem()
                if (definitionList.size > selectedIndex) {
                    mTvDefinitionTxtLd.postValue(definitionList[selectedIndex].name)
                } else {
                    mTvDefinitionTxtLd.postValue(
                        GwContextUtils.getString(R_2.string.video_mode_hd)
                    )
                }
            } ?: kotlin.run {
                mTvDefinitionTxtLd.postValue(GwContextUtils.getString(R_2.string.video_mode_hd))
            }
        } ?: kotlin.run {
            mShowTvDefinitionLd.postValue(false)
        }
        // The gesture switch is shown only for HXST devices, and is false when the device is
        // unknown.
        mShowCbSwitchGestureLd.postValue(deviceInfo?.let {
            DeviceUtils.isHXSTDevice(it.realContactID)
        } ?: false)
        deviceInfo?.let { device ->
            if (DeviceUtils.isPanoramaDevice(device.realContactID)) {
                mShowPanoramaFunctionViewLd.postValue(true)
            }
        }
        /**
         * 根据支持的变焦方式刷新变焦控制布局
         */
        deviceInfo?.run {
            this.contactConfig?.run {
                RaltaraLogUtils.i(
                    TAG,
                    "initData(..): doubleCameraZoomStatus = $doubleCameraZoomStatus"
                )
                // The cached status is posted first. The requestSetting call below may overwrite
                // it with the live value.
                mDoubleCameraZoomLd.postValue(doubleCameraZoomStatus)
                RaltaraLogUtils.i(
                    TAG,
                    "initData(..): lockState = $lockState"
                )
                // The cached lock state is taken only for door-supporting devices. Otherwise
                // mLockState keeps its current value.
                if (mIsSupportDoor) {
                    mLockState = lockState
                }
                val localSupport =
                    MonitorSPUtils.instance
                        .getIsSupportVirtualCamera(realContactID)
                RaltaraLogUtils.i(
                    TAG,
                    "initData(..): virtualCameraSupport = $virtualCameraSupport, localSupport = $localSupport"
                )
                // Local zoom is enabled if the config reports LOCAL or a saved flag says virtual
                // camera is supported. Nothing here selects DEVICE mode; only a caller of
                // setZoomFocusState can.
                if (virtualCameraSupport == ZoomType.STATE_ZOOM_FOCUS_LOCAL
                    || localSupport
                ) {
                    setZoomFocusState(ZoomType.STATE_ZOOM_FOCUS_LOCAL)
                }
            } ?: run {
                RaltaraLogUtils.i(TAG, "initData(..): _deviceInfo.contactConfig = null")
            }
            // Live settings are fetched only when the device was found in the cache.
            requestSetting()
        }
        updateOrientation(orientation)
    }

    /**
     * 获取当前画面是否处于横屏
     */
    fun isLandscape(): Boolean {
        return mOrientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * An index that is not inside the list is ignored. A valid choice updates the button text,
     * stores the mark per device in MonitorSPUtils and notifies the callback.
     */
    fun onDefinitionPopupItemClicked(index: Int) {
        RaltaraLogUtils.i(
            TAG,
            "onDefinitionPopupItemClicked(index = $index), mDeviceId = $mDeviceId, mDefinitionSelectItemList = $mDefinitionSelectItemList"
        )
        mDeviceId?.let { deviceId ->
            mDefinitionSelectItemList?.let { definitionList ->
                if (definitionList.size > index) {
                    val _definitionItem = definitionList[index]
                    mTvDefinitionTxtLd.postValue(_definitionItem.name)
                    MonitorSPUtils.instance
                        .setDeviceClarity(deviceId, _definitionItem.mark)
                    mPlayerUpperLayerCallback?.onDefinitionChange(_definitionItem.mark)
                }
            }
        }
    }

    /**
     * In DEVICE mode an absolute level one step above the current progress is sent, so progress 3
     * becomes onZoomChange(4). There is no upper clamp here. Other modes send a relative step.
     */
    fun onIvZoomAddBtClicked(progress: Int) {
        if (mZoomFocusState == ZoomType.STATE_ZOOM_FOCUS_DEVICE) {
            mPlayerUpperLayerCallback?.onZoomChange(progress + 1)
        } else {
            mPlayerUpperLayerCallback?.onZoomAdd()
        }
    }

    /**
     * Mirror of the add button. In DEVICE mode progress 3 becomes onZoomChange(2), and progress 0
     * would pass -1.
     */
    fun onIvZoomReduceBtClicked(progress: Int) {
        if (mZoomFocusState == ZoomType.STATE_ZOOM_FOCUS_DEVICE) {
            mPlayerUpperLayerCallback?.onZoomChange(progress - 1)
        } else {
            mPlayerUpperLayerCallback?.onZoomReduce()
        }
    }

    /**
     * Only shows a toast. It does not clear mShowLoadingDialogLD.
     */
    fun onLoadingDialogTimeout() {
        toastIntentData.postValue(ToastIntentData(R_2.string.other_was_checking))
    }

    fun onPanoramaModeViewItemModeClicked(clickMode: Int) {
        mPlayerUpperLayerCallback?.onPanoramaModeSelected(clickMode)
    }

    fun onResume() {
        updateData()
    }

    fun onTvDefinitionBtClicked() {
        RaltaraLogUtils.i(TAG, "onTvDefinitionBtClicked()")
        mShowOrHideDefinitionPopupLd.postValue(true)
    }

    /**
     * Reads value, which lags a postValue that has not been dispatched yet. A value of 1 requests
     * short focus, 2 requests long focus, and -1 or any other value sends nothing.
     */
    fun onZoomControlBtClicked() {
        RaltaraLogUtils.i(
            TAG,
            "onZoomControlBtClicked(), mDoubleCameraZoomLd.value = ${mDoubleCameraZoomLd.value}"
        )
        when (mDoubleCameraZoomLd.value) {
            1 -> {
                requestSetDoubleCameraZoom(false, true)
            }

            2 -> {
                requestSetDoubleCameraZoom(true, true)
            }
        }
    }

    /**
     * 发送开锁指令
     * \param deviceId 设备ID
     * \param pws 设备密码
     */
    fun sendUnLockCmd(deviceId: String, pws: String) {
        RaltaraLogUtils.i(
            TAG,
            "sendUnLockCmd(..), deviceId = $deviceId"
        )
        // A fixed text payload, encoded by toByteArray as UTF-8 and sent as a friend command
        // rather than an extended one.
        val cmdArray = "IPC1anerfa:unlock".toByteArray()
        val cmd = GwMsgSendCmdToFriends(deviceId, pws, cmdArray)
        // No loading dialog or toast is tied to this command. Replies and errors are only logged.
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            cmd,
            object : IGwResultListener<String> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(
                        TAG,
                        "sendUnLockCmd(..), IGwResultListener.onError(..), errorCode = $errorCode, errorMsg = $errorMsg"
                    )
                }

                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.i(
                        TAG,
                        "sendUnLockCmd(..), IGwResultListener.onNext(..), receiveData = $receiveData"
                    )
                    return true
                }
            })
    }

    fun setPlayerUpperLayerCallback(callback: IPlayerUpperLayerCallback) {
        mPlayerUpperLayerCallback = callback
    }

    fun setViewEnable(enable: Boolean) {
        RaltaraLogUtils.i(TAG, "setViewEnable(enable = $enable)")
        mViewEnableLd.postValue(enable)
    }

    fun setZoomFocusState(state: Int) {
        // The state is stored before the HXST check, so the zoom click handlers still follow it
        // even when the zoom layout is hidden.
        mZoomFocusState = state
        if (DeviceUtils.isHXSTDevice(mDeviceId)) {
            mShowRlZoomLd.postValue(false)
            return
        }
        // Only DEVICE mode shows the seekbar. NONE hides the layout but leaves the seekbar flag as
        // it was.
        when (state) {
            ZoomType.STATE_ZOOM_FOCUS_LOCAL -> {
                mShowRlZoomLd.postValue(true)
                mShowSeekbarZoom.postValue(false)
            }

            ZoomType.STATE_ZOOM_FOCUS_DEVICE -> {
                mShowRlZoomLd.postValue(true)
                mShowSeekbarZoom.postValue(true)
            }

            else -> {
                mShowRlZoomLd.postValue(false)
            }
        }
    }

    /**
     * 控制有线门锁开锁
     */
    fun unlockWiredLock() {
        RaltaraLogUtils.i(TAG, "unlockWiredLock()")
        // If the device is not cached, nothing is sent.
        val deviceInfo = DeviceUtils.getDeviceById(mDeviceId)
        deviceInfo?.let {
            // Both commands go out back to back without waiting for each other. Only the wired
            // command drives the loading dialog and toasts.
            sendUnLockCmd(it.contactId, it.password)
            sendWiredCmd(it.contactId, it.password)
        }
    }

    /**
     * 控制无线门锁开锁
     * \param lockIndex 所选择的门锁的索引
     */
    fun unlockWirelessLock(lockIndex: Int) {
        RaltaraLogUtils.i(TAG, "unlockWirelessLock(lockIndex = $lockIndex)")
        val deviceInfo = DeviceUtils.getDeviceById(mDeviceId)
        deviceInfo?.let {
            // The index is stored before the switch, so even an index that sends nothing replaces
            // the one a pending reply will post.
            mSelectedWirelessLockIndex = lockIndex
            // Lock index 1 sends state 2 and lock index 2 sends state 1. Any other index sends no
            // command.
            when (lockIndex) {
                1 -> {
                    sendWirelessCmd(it.contactId, it.password, 2)
                }

                2 -> {
                    sendWirelessCmd(it.contactId, it.password, 1)
                }
            }
        }
    }

    fun updateOrientation(orientation: Int) {
        RaltaraLogUtils.i(
            TAG,
            "updateOrientation(orientation = $orientation)"
        )
        mOrientation = orientation
        // Control views are shown only in landscape.
        mShowControlLd.postValue(orientation == Configuration.ORIENTATION_LANDSCAPE)
        // The direction view is forced hidden in portrait and left as it is in landscape. The
        // direction switch is deselected on every orientation change.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mShowDirectionViewLd.postValue(false)
        }
        mSelectIvDirectSwitchLd.postValue(false)
    }

    /**
     * Shared click listener for the door button, so its decision always uses the latest
     * mLockState.
     */
    val mOnIvDoorControlClickedListener = View.OnClickListener {

        RaltaraLogUtils.i(TAG, "ivDoorControl clicked, mLockState = $mLockState")

        // States -1 and 0 open the wired lock dialog, state 1 opens the wireless lock dialog, and
        // any other value does nothing.
        when (mLockState) {
            -1, 0 -> {
                mShowWiredLockDialogLd.postValue(true)
            }

            1 -> {
                mShowWirelessLockDialogLd.postValue(true)
            }
        }
    }

    /**
     * Only the end of a drag forwards the seekbar progress. Intermediate progress changes are only
     * logged, so the device receives one zoom level per gesture.
     */
    val mSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            RaltaraLogUtils.i(
                TAG,
                "mSeekBarChangeListener.onProgressChanged(seekBar, progress = $progress," +
                        " fromUser = $fromUser)"
            )
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            RaltaraLogUtils.i(
                TAG,
                "mSeekBarChangeListener.onStartTrackingTouch(seekBar)"
            )
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            RaltaraLogUtils.i(
                TAG,
                "mSeekBarChangeListener.onStopTrackingTouch(seekBar), progress = ${seekBar.progress}"
            )
            mPlayerUpperLayerCallback?.onZoomChange(seekBar.progress)
        }
    }
}
