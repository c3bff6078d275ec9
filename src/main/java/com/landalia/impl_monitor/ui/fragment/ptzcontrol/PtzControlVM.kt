/*
 * Turns pan-tilt-zoom button presses into device actions, runs preset add, delete, rename, image
 * update and selection, and answers whether a device supports presets or PTZ reset. Zoom and focus
 * presses are serialized to JSON, placed in a Bundle and sent through a weak handler, so the
 * device call happens in handleMsg and a failed call is retried once. Preset work goes through
 * PresetMgr, and the outcome is then fanned out to the listeners held by NotifyMonitorManager.
 * loadDialogState is set to 2 before each preset request starts and to 1 when its callback ends.
 */
package com.landalia.impl_monitor.ui.fragment.ptzcontrol

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.base_gw_utils.num.GwNumUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.compo_dev_setting.entity.PresetListResult
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.direction_control.IoTChangeFocusView.ActionType
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import com.landalia.impl_monitor.preset.PresetMgr
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.Action
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements WeakHandler.IHandler so that the weakHandler field can deliver queued zoom and focus
 * messages back to handleMsg.
 */
class PtzControlVM : ABaseVM(), WeakHandler.IHandler {
    private val _presetDownloadResult = MutableLiveData<PresetListResult.Preset>()
    /**
     * The single queue for zoom and focus commands; at most one MSG_FOCUS_ZOOM message is pending
     * at a time.
     */
    private val weakHandler = WeakHandler(this)
    /**
     * Maps a button edge to an actionType string. "Down" presses go out at once and "up" releases
     * go out after a delay, so a quick re-press cancels the pending release.
     */
    fun actionFocusZoom(deviceId: String?, actionType: ActionType?) {
        if (deviceId == null) {
            return
        }
        // These three lookups are only logged; the limit checks below read the values again.
        val currentZoom = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getCurrentZoom(deviceId)
        val maxZoom = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getMaxZoom(deviceId)
        val minZoom = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getMinZoom(deviceId)
        RaltaraLogUtils.i(TAG, "currentZoom:$currentZoom,maxZoom:$maxZoom,minZoom:$minZoom")
        val zoomFocus = Action.ZoomFocusA.ZoomFocus()
        when (actionType) {
            ActionType.ZoomAddUp -> zoomFocus.actionType = "zoom_add_up"
            ActionType.ZoomAddDown -> {
                zoomFocus.actionType = "zoom_add_dn"
                val currentZoomInner = GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getCurrentZoom(deviceId) ?: 0f
                val maxZoomInner = GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getMaxZoom(deviceId) ?: 0f
                // If the model API is missing, both values fall back to 0f, so 0 >= 0 holds and
                // zoom-in is blocked. Listeners are told about the limit, and no command is sent.
                if (currentZoomInner >= maxZoomInner) {
                    zoomOverMaxOrMin(deviceId, true)
                    return
                }
            }

            ActionType.ZoomReduceUp -> zoomFocus.actionType = "zoom_reduce_up"
            ActionType.ZoomReduceDown -> {
                zoomFocus.actionType = "zoom_reduce_dn"
                val dnZoomFloat = GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getCurrentZoom(deviceId) ?: 0f
                val zoomMin = GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getMinZoom(deviceId) ?: 0f
                // Same guard for zoom-out: with no API, 0 <= 0 holds, so the press only reports
                // overZoom(false).
                if (dnZoomFloat <= zoomMin) {
                    zoomOverMaxOrMin(deviceId, false)
                    return
                }
            }

            ActionType.FocusAddUp -> zoomFocus.actionType = "focus_add_up"
            ActionType.FocusAddDown -> {
                zoomFocus.actionType = "focus_add_dn"
                // Unlike zoom, focus presses notify the listeners and still send the command
                // below.
                changeFocus(deviceId, true)
            }

            ActionType.FocusReduceUp -> zoomFocus.actionType = "focus_reduce_up"
            ActionType.FocusReduceDown -> {
                zoomFocus.actionType = "focus_reduce_dn"
                changeFocus(deviceId, false)
            }

            else -> {}
        }
        // An actionType left unset by the when (a null or unmatched ActionType) stops here without
        // sending, provided the fresh ZoomFocus leaves it null or empty.
        if (TextUtils.isEmpty(zoomFocus.actionType)) {
            RaltaraLogUtils.e(TAG, "actionType is empty")
            return
        }
        sendZoomFocusMsg(deviceId, zoomFocus)
    }


    private fun changeFocus(deviceId: String?, addFocus: Boolean) {
        getNotifyMonitorDataChangedListenerList(deviceId).forEach {
            it.changeFocus(addFocus)
        }
    }
    private fun zoomOverMaxOrMin(deviceId: String?, overMax: Boolean) {
        getNotifyMonitorDataChangedListenerList(deviceId).forEach {
            it.overZoom(overMax)
        }
    }

    /**
     * Always returns a list, empty for a null id or an unknown device, so callers can iterate
     * without null checks.
     */
    private fun getNotifyMonitorDataChangedListenerList(deviceId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        if (deviceId == null) {
            return ArrayList()
        }
        val list = NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
        return list ?: ArrayList()
    }


    /**
     * Stores the preset on the server first. Only on success does it ask each preset listener to
     * store it on the device, then reports that device result back to PresetMgr.
     */
    fun addPreset(deviceId: String, devCamId: Int, camId: String, fileName: String, filePath: String) {
        loadDialogState.postValue(2)
        PresetMgr.addPreset(deviceId, camId, fileName, filePath) { _success, positionId, resId, positionName ->
            RaltaraLogUtils.i(
                TAG,
                "addPreset toServer _success:" + _success + ", positionId:" + positionId + ",resId:" + resId
            )
            if (!_success) {
                loadDialogState.postValue(1)
                GwToast.showShort(R_2.string.add_failed)
            } else {
                val onAddPresetListeners = NotifyMonitorManager.onPresetListener
                RaltaraLogUtils.i(TAG, "addPreset toServer onAddPresetListeners size:" + onAddPresetListeners.size)
                // With no listeners the loop below never runs, so this is the only place the state
                // returns to 1, and addToDeviceResult is never called.
                if (onAddPresetListeners.isEmpty()) {
                    loadDialogState.postValue(1)
                }
                for (listener in onAddPresetListeners) {
                    // Runs once per listener. With several listeners, loadDialogState is set to 1
                    // and addToDeviceResult is called once for each of them.
                    listener.onAddPreset(devCamId, positionId) { _success ->
                        loadDialogState.postValue(1)
                        if (!_success) {
                            GwToast.showShort(R_2.string.add_failed)
                        }
                        PresetMgr.addToDeviceResult(
                            _success,
                            deviceId,
                            camId,
                            positionId,
                            filePath,
                            positionName,
                            resId
                        )
                    }
                }
            }
        }
    }

    /**
     * Every selected item contributes its uniqueId. Only items with a non-empty resId add to
     * resIdList, so the two lists can differ in length.
     */
    fun deletePreset(deviceId: String, selectItems: List<PresetItem>, serverCamId: String, devCamId: Int) {
        loadDialogState.postValue(2)
        val ids = ArrayList<Int>()
        val resIdList = ArrayList<String>()
        for (i in selectItems.indices) {
            ids.add(selectItems[i].uniqueId)
            if (!TextUtils.isEmpty(selectItems[i].resId)) {
                resIdList.add(selectItems[i].resId!!)
            }
        }
        PresetMgr.deletePreset(deviceId, serverCamId, ids.toIntArray(), resIdList) { _success ->
            loadDialogState.postValue(1)
            // loadDialogState returns to 1 on both outcomes, but listeners only hear about the
            // removed ids when the delete succeeded.
            if (_success) {
                NotifyMonitorManager.onPresetListener.forEach {
                    it.onDeletePreset(devCamId, ids.toIntArray())
                }
            }
        }
    }

    /**
     * Camera index read by ptzReset to build the reset command; this class never writes it.
     */
    var currentCamId = 0

    fun modifyPresetImg(
        deviceId: String,
        presetId: Int,
        snapSavePath: String,
        camId: String,
        positionName: String?
    ) {
        val file = File(snapSavePath)
        // A missing snapshot file returns before loadDialogState is set to 2, so no dialog state
        // changes and no request is made.
        if (!file.exists()) {
            return
        }
        loadDialogState.postValue(2)
        PresetMgr.updatePresetImg(deviceId, camId, file.name, file.absolutePath, presetId, positionName) {
            loadDialogState.postValue(1)
        }
    }

    fun modifyPresetName(deviceId: String, presetId: Int, newName: String, camId: String, resId:String?) {
        loadDialogState.postValue(2)
        PresetMgr.modifyPosition(deviceId, camId, resId, presetId, newName) {
            loadDialogState.postValue(1)
        }
    }

    /**
     * Passes the selection straight to PresetMgr.initSpecialItem; nothing here posts
     * loadDialogState.
     */
    fun selectPreset(deviceId: String, camId: String, select: Boolean) {
        PresetMgr.initSpecialItem(deviceId, camId, select)
    }


    /**
     * Public entry point; callers always start with retried set to false.
     */
    fun sendZoomFocusMsg(deviceId: String, zoomFocus: Action.ZoomFocusA.ZoomFocus?) {
        sendZoomFocusMsg(deviceId, zoomFocus, false)
    }

    private fun sendZoomFocusMsg(deviceId: String, zoomFocus: Action.ZoomFocusA.ZoomFocus?, retried: Boolean) {
        if (zoomFocus == null) {
            RaltaraLogUtils.e(TAG, "zoomFocus is null")
            return
        }
        // Drops any queued zoom or focus command, including a delayed release, so only the newest
        // one is delivered.
        weakHandler.removeMessages(MSG_FOCUS_ZOOM)
        val zoomFocusJson = GsonUtils.entity2Json(zoomFocus)
        val msg = weakHandler.obtainMessage()
        msg.what = MSG_FOCUS_ZOOM
        val bundle = Bundle()
        bundle.putString(MSG_KEY_FOCUS_ZOOM_DEVICE_ID, deviceId)
        bundle.putString(MSG_KEY_FOCUS_ZOOM_JSON, zoomFocusJson)
        bundle.putBoolean(MSG_KEY_FOCUS_ZOOM_RETRIED, retried)
        msg.data = bundle
        // Release ("_up") actions wait 500 ms. For example, a press-release-press within that time
        // sends down, queues up, then removes the up when the second down arrives.
        if (zoomFocus.actionType == "focus_reduce_up" || zoomFocus.actionType == "focus_add_up"
            || zoomFocus.actionType == "zoom_reduce_up" || zoomFocus.actionType == "zoom_add_up"
        ) {
            weakHandler.sendMessageDelayed(msg, 500)
        } else {
            weakHandler.sendMessage(msg)
        }
    }

    /**
     * Reads the device id, the JSON and the retried flag back out of the Bundle built by
     * sendZoomFocusMsg. It ignores messages with any other what value or with an empty field.
     */
    override fun handleMsg(msg: Message?) {
        msg?.let {
            when (it.what) {
                MSG_FOCUS_ZOOM -> {
                    val bundle = it.data
                    val deviceId = bundle.getString(MSG_KEY_FOCUS_ZOOM_DEVICE_ID)
                    val zoomFocusJson = bundle.getString(MSG_KEY_FOCUS_ZOOM_JSON)
                    RaltaraLogUtils.i(TAG, "zoom focus action data:$zoomFocusJson")
                    if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(zoomFocusJson)) {
                        return
                    }
                    IotDeviceActionUtils.getInstance().actionFocusZoom(deviceId, zoomFocusJson,
                        object : IotDeviceActionUtils.OnDeviceActionListener {
                            override fun onActionSuccess() {
                                val iDevModelInfoApi = GwCompoMediator.getInstance()
                                    .getCompoApi(IDevModelInfoApi::class.java)
                                // The non-null assertion holds because the isEmpty check above
                                // already returned for a null id.
                                iDevModelInfoApi?.notifyDevModel(deviceId!!, "Action.zoomFocusA")
                            }

                            override fun onActionFailed(errorCode: Int, errorMsg: String) {
                                // Retry the same zoom/focus action once
                                if (bundle.getBoolean(MSG_KEY_FOCUS_ZOOM_RETRIED)) {
                                    RaltaraLogUtils.e(TAG, "zoom focus action failed:$errorCode,$errorMsg")
                                    return
                                }
                                // The retried copy is rebuilt from the same JSON. If parsing gives
                                // null, sendZoomFocusMsg logs it and stops, so no retry happens.
                                sendZoomFocusMsg(
                                    deviceId!!,
                                    GsonKit.jsonToEntity(zoomFocusJson, Action.ZoomFocusA.ZoomFocus::class.java),
                                    true
                                )
                            }
                        })
                }
            }
        }
    }

    /**
     * Requires all four: not in AP mode, the device passes hasTPermissionCategory2, PTZ is
     * supported, and the camera maps to a PTZ channel. Camera 1 of a digital gun-ball device is
     * excluded.
     */
    fun supportPreset(deviceId: String, camId: Int): Boolean {
        val isApMode = GwCompoMediator.getInstance()
            .getCompoApi(IApModeApi::class.java)
            ?.isApMode() ?: false
        val isSupportPtz = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.isSupportPtz(deviceId) ?: false
        val isDigitalGunBallDevice = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.isDigitalGunBallDevice(deviceId) ?: false
        // Compares with -1, so a missing API gives null != -1 and counts as supported here;
        // isSupportPtz then falls back to false and the result is false anyway.
        val supportCamIds = !((GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getPtzWithCamId(deviceId, camId)) == -1)
        val compsIsSupportPtz1 =
            isDigitalGunBallDevice && camId == 1
        // For example, a digital gun-ball device with camId 1 gives compsIsSupportPtz1 = true, so
        // itemsAvailable is false whatever getPtzWithCamId returns.
        val itemsAvailable = supportCamIds && !compsIsSupportPtz1
        val contact = DeviceUtils.getDeviceById(deviceId)
        val isSupportTag = contact?.let { DevPermissionUtils.hasTPermissionCategory2(it) } ?: false
        return !isApMode && isSupportTag && isSupportPtz && itemsAvailable
    }

    /**
     * True only when the model reports PTZ reset for this camera and the device record passes the
     * same permission check used by supportPreset.
     */
    fun supportPtzCheck(deviceId: String, camId: Int): Boolean {
        val contact = DeviceUtils.getDeviceById(deviceId)
        val isSupportTag = contact?.let { DevPermissionUtils.hasTPermissionCategory2(it) } ?: false
        val isSupportPtzReset = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.isSupportPtzReset(deviceId, camId) ?: false
        return isSupportPtzReset && isSupportTag
    }

    /**
     * Clears every message on the handler, including delayed releases and pending retries, so no
     * device command fires after release.
     */
    fun releaseVM() {
        weakHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Resets the PTZ position; the command is the camera index as two binary digits followed by "01".
     */
    fun ptzReset(deviceId: String) {
        val isGunBallDevice = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.isGunBallDevice(deviceId) == true
        val binaryNum: Int
        if (isGunBallDevice) {
            // Gun-ball devices ignore currentCamId and always send the string "0001" read with
            // radix 2.
            binaryNum = GwNumUtils.parseInt("0001", 2)
        } else {
            // For example, currentCamId 2 gives "10" + "01" = "1001", sent as "9". padStart only
            // adds digits and never trims, so values of 4 and above give more than two camera
            // digits.
            val camIdBinary = currentCamId.toString(2).padStart(2, '0')
            val binaryStr = camIdBinary + "01"
            binaryNum = GwNumUtils.parseInt(binaryStr, 2)
        }
        IotDeviceActionUtils.getInstance().actionPtzCheck(
            deviceId,
            binaryNum.toString(), object : IotDeviceActionUtils.OnDeviceActionListener {
                override fun onActionSuccess() {
                    RaltaraLogUtils.i(TAG, "ptzReset success")
                    // Launched on Dispatchers.Main so the toast is shown from the main thread,
                    // whatever thread runs the callback.
                    viewModelScope.launch(Dispatchers.Main) {
                        GwToast.showShort(R_2.string.gpio_success)
                    }
                }

                override fun onActionFailed(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(TAG, "ptzReset failed:$errorCode")
                }
            })
    }

    companion object {
        const val PRESET_MAX_COUNT = 6
        private const val TAG = "PtzControlVM"
        /**
         * The what code that both sendZoomFocusMsg and handleMsg match on.
         */
        private const val MSG_FOCUS_ZOOM = 3001
        /**
         * These three keys must match between the Bundle written in sendZoomFocusMsg and the one
         * read in handleMsg.
         */
        private const val MSG_KEY_FOCUS_ZOOM_DEVICE_ID = "deviceId"
        private const val MSG_KEY_FOCUS_ZOOM_JSON = "zoomFocusJson"
        private const val MSG_KEY_FOCUS_ZOOM_RETRIED = "zoomFocusRetried"
    }
}
