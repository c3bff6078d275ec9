/*
 * Connects the host app to the plugin's device layer by implementing IPluginService. Host requests
 * go to DeviceReadModel, DeviceWriteModel, DeviceActionModel or DeviceManager, and their listener
 * results are turned into IResultCallback calls. Device messages arriving through
 * distributeDeviceModel are sorted by path and reported to the listener from
 * PluginServiceMgr.getDeviceStatusListener(). DeviceInfoCache.deviceId is the shared state: it
 * stands in for a missing device id and decides whether losing a device shows a blocking dialog.
 * An upgrade always queries the OTA version first and starts only if that query succeeds.
 */
package com.peldelia.iotplugin

import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.gw.lib_plugin_service.IPluginService
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.Action
import com.iot.saaslibs.message.bean.ProReadOnly
import com.iot.saaslibs.message.bean.ProWritable
import com.iot.saaslibs.message.listener.OnReadDeviceListener
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.UrlHelper
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.OnDeviceModelListener
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.call.CallMessageManager
import com.peldelia.iotplugin.ui.main.monitor.IoTMonitorOwnerCmd
import com.peldelia.iotplugin.ui.samescreen.SameScreenActivity
import com.peldelia.iotplugin.ui.samescreen.SameScreenActivityCmd
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class PluginServiceImpl : IPluginService {

    companion object {
        private const val TAG: String = "PluginServiceImpl"
        /**
         * distributeDeviceModel matches this only as the exact path "Action"; paths such as
         * "Action._otaUpgrade" have their own branches.
         */
        private const val IOT_SETTING_ACTION: String = "Action"
    }

    /**
     * 查询OTA升级版本
     */
    private fun actionOtaVersion(deviceId: String, callback: IResultCallback) {
        // On success the code is always 0 and the payload is built from toModelMsg's
        // device/path/data wrapper; on failure the model's code and message are passed on
        // unchanged.
        DeviceActionModel.INSTANCE.actionOtaVersion(
            deviceId,
            object : OnDeviceModelListener {
                override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                    callback.onSuccess(0, JSON.toJSONString(toModelMsg(deviceId, path, data)))
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    callback.onFailed(errorCode, errorMsg)
                }
            },
        )
    }

    /**
     * A null msg sends nothing to the listener. Otherwise the message is parsed as a ReadValue and
     * reduced to 1 or 0 before it is reported.
     */
    private fun notifyDeviceOnlineStatus(msg: String?, deviceId: String) {
        if (msg != null) {
            val entity: ProReadOnly.ReadValue? =
                JsonTools.jsonToEntity(msg, ProReadOnly.ReadValue::class.java)
            val value = entity?.value
            // Only a parsed value of exactly 1 means online. A value of 2, a missing value or a
            // failed parse (entity null) all give 0.
            val onlineStatus = if (value == 1) 1 else 0
            RaltaraLogUtils.i(
                TAG,
                "readDeviceOnLineStatus deviceId $deviceId msg.device $deviceId value $value onlineStatus $onlineStatus"
            )
            PluginServiceMgr.getDeviceStatusListener()?.onDeviceOnlineStatusChange(
                deviceId,
                onlineStatus
            )
        }
    }

    /**
     * Works like notifyDeviceOnlineStatus but reads setVal from a WriteIntValue and reports
     * through onDeviceShutdown. A null msg sends nothing.
     */
    private fun notifyDeviceShutdownStatus(msg: String?, deviceId: String) {
        if (msg != null) {
            val writeIntValue: ProWritable.WriteIntValue? =
                JsonTools.jsonToEntity(msg, ProWritable.WriteIntValue::class.java)
            val value = writeIntValue?.setVal
            // For example {"setVal":1} gives 1; {"setVal":0}, any other number or unparsable text
            // gives 0.
            val powerStatus = if (value == 1) 1 else 0
            RaltaraLogUtils.i(
                TAG,
                "readDevicePowerStatus deviceId $deviceId value $value powerStatus $powerStatus"
            )
            PluginServiceMgr.getDeviceStatusListener()?.onDeviceShutdown(
                deviceId,
                powerStatus
            )
        }
    }

    /**
     * 升级设备
     */
    private fun startDeviceUpgradeNow(deviceId: String, callback: IResultCallback) {
        // Called only from startDeviceUpgrade, after actionOtaVersion has succeeded.
        DeviceActionModel.INSTANCE.actionStartOtaUpgrade(deviceId, object : OnDeviceModelListener {
            override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                callback.onSuccess(0, JSON.toJSONString(toModelMsg(deviceId, path, data)))
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                callback.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * 回调的数据包装为一个实体
     */
    fun toModelMsg(deviceId: String?, path: String?, data: String?): String? {
        val map = HashMap<String, String>()
        map["device"] = deviceId.orEmpty()
        map["path"] = path.orEmpty()
        map["data"] = data.orEmpty()
        return JsonTools.entityToJson(map)
    }

    /**
     * If floatingServiceBinder is null, both calls are skipped and nothing closes.
     */
    override fun closeFloatService() {
        BasicCls.floatingServiceBinder?.closeBellFloatWindow()
        BasicCls.floatingServiceBinder?.closeEventViewWindow()
    }

    /**
     * Clears only local state for the device: its SP entries and cached auth info, and it resets
     * the user protocol flag to false. No dialog and no activity change follow.
     */
    override fun deleteDevice(deviceId: String) {
        RaltaraLogUtils.i(TAG, "device del success")
        SPManager.clearDeviceSPInfo(deviceId)
        DeviceInfoCache
            .removeDeviceAuthInfo(deviceId)
        SPManager.putUserDeviceProtocolStatus(false)
    }

    override fun deviceCancelShare(deviceId: String) {
        // 清理，DeviceAuthInfo 缓存数据
        SPManager.clearDeviceSPInfo(deviceId)
        DeviceInfoCache.removeDeviceAuthInfo(deviceId)
        SPManager.putUserDeviceProtocolStatus(false)

        RaltaraLogUtils.i(TAG, "deviceId $deviceId, DeviceInfoCache ${DeviceInfoCache.deviceId}")
        // If a device other than the current one was unshared, only an open SameScreenActivity is
        // told. If the current device was unshared, a blocking dialog is shown.
        if (deviceId != DeviceInfoCache.deviceId) {
            val activity = ActivityManager.getInstance().topActivity
            RaltaraLogUtils.i(TAG, "getTopActivity $activity")
            if (activity is SameScreenActivity) {
                MacroPluginCmd.cancelDeviceShare(deviceId, "existTypeCancelShare")
            }
        } else {
            // With no top activity the string is null and the let block is skipped, so no dialog
            // appears and the cache is already cleared.
            val deviceCancel: String? =
                ActivityManager.getInstance().topActivity?.getString(R.string.device_cancel)
            deviceCancel?.let {
                showDeviceDelDialog(
                    deviceId,
                    deviceCancel,
                    "existTypeCancelShare"
                )
            }
        }
    }

    override fun deviceDelByOwner(deviceId: String) {
        SPManager.clearDeviceSPInfo(deviceId)
        DeviceInfoCache.removeDeviceAuthInfo(deviceId)
        SPManager.putUserDeviceProtocolStatus(false)
        RaltaraLogUtils.i(
            TAG,
            "deviceDelByOwner deviceId $deviceId, DeviceInfoCache ${DeviceInfoCache.deviceId}"
        )
        // Same cleanup as deviceCancelShare. The dialog is also skipped for the current device
        // whenever DeviceInfoCache.mIsActiveDelDevice is true.
        if (deviceId != DeviceInfoCache
                .deviceId || DeviceInfoCache.mIsActiveDelDevice
        ) {
            val activity = ActivityManager.getInstance().topActivity
            RaltaraLogUtils.i(TAG, "deviceDelByOwner getTopActivity $activity")
            if (activity is SameScreenActivity) {
                MacroPluginCmd.cancelDeviceShare(deviceId, "deleteByOtherPhone")
            }
        } else {
            // As in deviceCancelShare, no top activity means no text and no dialog.
            val deleteHint: String? =
                ActivityManager.getInstance().topActivity?.getString(R.string.device_delete_hint)
            deleteHint?.let {
                showDeviceDelDialog(
                    deviceId,
                    it,
                    "deleteByOtherPhone"
                )
            }
        }

    }

    /**
     * status is sent as its decimal string, for example 1 becomes "1". Success reports 0 with an
     * empty string; any failure reports -1 with an empty message, whatever the model's code was.
     */
    override fun deviceEnOn(deviceId: String, status: Int, callback: IResultCallback) {
        DeviceWriteModel.INSTANCE.setDeviceCameraOnEn(object : OnDeviceModelListener {
            override fun onStart() {
                // Ignore
            }

            override fun onSuccess(_deviceId: String?, path: String?, data: String?) {
                callback.onSuccess(0, "")
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                callback.onFailed(-1, "")
            }
        }, deviceId, status.toString())
    }

    /**
     * 处理消息数据
     *
     * @param deviceId 谁的消息，设备标识
     * @param path     消息来自哪个节点
     * @param data     这个节点对应的数据
     */
    fun distributeDeviceModel(deviceId: String?, path: String?, data: String?) {
        RaltaraLogUtils.i(TAG, "distributeDeviceModel deviceId:$deviceId path:$path data:$data")
        when (path) {
            "ProReadonly._online" -> {
                // The whole JSON for the property is passed on; notifyDeviceOnlineStatus pulls out
                // its value field.
                notifyDeviceOnlineStatus(data, deviceId ?: DeviceInfoCache.deviceId)
            }

            "ProWritable.cameraOnEn" -> {
                notifyDeviceShutdownStatus(data, deviceId ?: DeviceInfoCache.deviceId)
            }

            "ProWritable.cameraOnEn.setVal" -> {
                // On this path data is the bare setVal, not JSON, so it is compared as the text
                // "1". For example "1" gives 1, while "true" or null gives 0.
                val value = data
                val powerStatus = if (value == "1") 1 else 0
                RaltaraLogUtils.i(TAG, "distributeDeviceModel powerStatus $powerStatus")
                PluginServiceMgr.getDeviceStatusListener()?.onDeviceShutdown(
                    deviceId ?: DeviceInfoCache.deviceId,
                    powerStatus
                )
            }

            IOT_SETTING_ACTION -> {
                // Parses the full Action object and reads the progress from its otaUpgrade.intVal.
                val action: Action? = JsonTools.jsonToEntity(data, Action::class.java)
                var upgradeProgress: Int = action?.otaUpgrade?.intVal ?: 0
                // A progress of 0, including a missing otaUpgrade or a failed parse, is not
                // reported.
                if (upgradeProgress != 0) {
                    PluginServiceMgr.getDeviceStatusListener()?.onDevUpgradeProgressChange(
                        deviceId ?: DeviceInfoCache.deviceId,
                        upgradeProgress
                    )
                }
            }

            "Action._otaVersion" -> {
                // Nothing to handle
            }

            "Action._otaUpgrade" -> {
                RaltaraLogUtils.i(TAG, "distributeDeviceModel Action.OTA_UPGRADE")
                // Unlike the "Action" branch, this one reports even when the progress is 0 or the
                // parse fails (entity null gives 0).
                val entity: Action.ActionIntValue? =
                    JsonTools.jsonToEntity(data, Action.ActionIntValue::class.java)
                RaltaraLogUtils.i(
                    TAG,
                    "distributeDeviceModel entity $entity, listener ${PluginServiceMgr.getDeviceStatusListener()}"
                )
                PluginServiceMgr.getDeviceStatusListener()?.onDevUpgradeProgressChange(
                    deviceId ?: DeviceInfoCache.deviceId,
                    entity?.intVal ?: 0
                )
            }
        }
    }

    /**
     * The lock covers only issuing the read request. The listener runs whenever the read model
     * calls it back.
     */
    @Synchronized
    override fun getDeviceOnlineStatus(deviceId: String) {
        RaltaraLogUtils.i(TAG, "readDeviceOnLineStatus deviceId $deviceId")
        DeviceReadModel.INSTANCE.readOnLineStatus(object : OnReadDeviceListener {
            override fun onStart() {
                // Do nothing
            }

            override fun getMessageSuccess(_deviceId: String?, path: String?, data: String?) {
                // Uses the requested deviceId instead of the id given back in the callback.
                notifyDeviceOnlineStatus(data, deviceId)
            }

            override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(
                    TAG,
                    "readDeviceOnLineStatus deviceId $deviceId errorCode $errorCode errorMsg $errorMsg"
                )
                // A failed read is reported as offline (0), so the listener always gets a status
                // for each request that reaches either callback.
                PluginServiceMgr.getDeviceStatusListener()?.onDeviceOnlineStatusChange(deviceId, 0)
            }
        }, deviceId)
    }

    @Synchronized
    override fun getDevicePowerStatus(deviceId: String) {
        RaltaraLogUtils.i(TAG, "readDevicePowerStatus deviceId $deviceId")
        DeviceReadModel.INSTANCE.loadCameraOnEn(object : OnReadDeviceListener {
            override fun onStart() {
                //Do nothing
            }

            override fun getMessageSuccess(_deviceId: String?, path: String?, data: String?) {
                // The reply is parsed as a WriteIntValue and turned into 1 or 0 by
                // notifyDeviceShutdownStatus.
                notifyDeviceShutdownStatus(data, deviceId)
            }

            override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i(
                    TAG,
                    "readDevicePowerStatus deviceId $deviceId  errorCode $errorCode errorMsg $errorMsg"
                )
                // A failed read is reported as powered off (0).
                PluginServiceMgr.getDeviceStatusListener()?.onDeviceShutdown(deviceId, 0)
            }
        }, deviceId)
    }

    override fun getNewPermissionBits(deviceId: String, callback: IResultCallback) {
        // Reads the "ProWritable.permission" property. The raw data string goes to the host
        // unparsed, with code 0.
        DeviceManager.readPropertyOfDevice(
            deviceId,
            "ProWritable.permission",
            object : OnDeviceModelListener {
                override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                    RaltaraLogUtils.i(TAG, "getNewPermissionBits onSuccess msg $data")
                    callback.onSuccess(0, data)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getNewPermissionBits onError errorCode $errorCode errMsg $errorMsg"
                    )
                    callback.onFailed(errorCode, errorMsg)
                }
            })
    }

    /**
     * Removes all local state for the current device and the host account. Event types and the
     * bell window check use DeviceInfoCache.deviceId, so they must run before clearDeviceInfo
     * wipes it.
     */
    override fun hostAccountExist() {
        RaltaraLogUtils.i(TAG, "hostAccountExist")
        EventManager.removeAllEventType(DeviceInfoCache.deviceId)
        if (TextUtils.equals(
                DeviceInfoCache.deviceId,
                EventManager.mAccompanyBellDeviceId
            )
        ) {
            // The bell float window closes only when the current device is also the one
            // EventManager tracks in mAccompanyBellDeviceId.
            BasicCls.floatingServiceBinder?.closeBellFloatWindow()
        }
        // SP entries are cleared under two keys, the empty id and the phone UUID from BasicTools,
        // before the in-memory device info and saved auth info are dropped.
        SPManager.clearDeviceSPInfo("")
        SPManager.clearDeviceSPInfo(BasicTools.getPhoneUuid())
        DeviceInfoCache.clearDeviceInfo()
        SPManager.clearDeviceAuthInfo()
    }

    override fun queryDeviceVersion(deviceId: String, callback: IResultCallback) {
        // Which property is read depends on PluginAppObj.hostJalvoVel(): "ProConst._versionInfo"
        // when it is true, otherwise "ProReadonly.deviceInfo". The data is passed to the host as
        // received.
        DeviceManager.readPropertyOfDevice(
            deviceId,
            if (PluginAppObj.hostJalvoVel()) "ProConst._versionInfo" else "ProReadonly.deviceInfo",
            object : OnDeviceModelListener {

                override fun onStart() {
                    // do nothing
                }

                override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                    callback.onSuccess(0, data)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.i(TAG, "onError errorCode $errorCode errMsg $errorMsg")
                    callback.onFailed(errorCode, errorMsg)
                }
            })
    }

    override fun receiveCallMessage(message: String) {
        CallMessageManager.onReceiveCallMessage(message)
    }

    override fun setDeviceLanguage(deviceId: String, language: Int, callback: IResultCallback) {
        // Success reports 0 with an empty string. An error keeps the model's message but always
        // reports code -1.
        DeviceWriteModel.INSTANCE.writeDeviceLanguage(
            deviceId,
            language,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                    // do nothing
                }

                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "setDeviceLanguage onSuccess: ModelMessage ")
                    callback.onSuccess(0, "")
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    callback.onFailed(-1, errorMsg)
                }
            })
    }

    override fun setDeviceTimezone(deviceId: String, callback: IResultCallback) {
        // Only deviceId is passed, so the time zone value is chosen inside writeTimeZone. Errors
        // report -1 with the model's message.
        DeviceWriteModel.INSTANCE.writeTimeZone(deviceId, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onStart() {
                // Ignore
            }

            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "setDeviceTimezone onSuccess")
                callback.onSuccess(0, "")
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                callback.onFailed(-1, errorMsg)
            }
        })
    }

    override fun setNewPermissionBits(deviceId: String, bits: Int, callback: IResultCallback) {
        // bits is written as given. Failure reports -1 with the model's message, and success
        // returns an empty string.
        DeviceWriteModel.INSTANCE.setDevicePermissions(
            deviceId,
            bits,
            object : OnDeviceModelListener {
                override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                    RaltaraLogUtils.i(TAG, "setDevicePermissions onSuccess")
                    callback.onSuccess(0, "")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    callback.onFailed(-1, errorMsg)
                }
            })
    }

    override fun setPlatformPermission(isNewPermission: Int) {
        RaltaraLogUtils.i(TAG, "setPlatformPermission isNewPermission $isNewPermission")
        // Stores the mode in DeviceInfoCache, where other plugin code can read it. Nothing is sent
        // to a device here.
        DeviceInfoCache.setNewSharePermissionMode(isNewPermission)
    }

    override fun setPluginBaseUrl(baseUrl: String) {
        // The same base URL goes to UrlHelper and to the account manager, so both send their
        // requests to the same host.
        UrlHelper.getInstance().setApiUrl(baseUrl)
        AccountMgrInstance.DOPHIGO_PLUGIN.get().setBaseUrl(baseUrl)
    }

    override fun setWatermark(path: String) {
        BasicTools.watermarkPath = path
    }

    override fun startDeviceUpgrade(deviceId: String, callback: IResultCallback) {
        // The version reply in responseInfo is not checked: any success moves straight on to the
        // upgrade. A failed query returns its own code and message, and the upgrade is never
        // started.
        actionOtaVersion(deviceId, object : IResultCallback {
            override fun onSuccess(code: Int, responseInfo: String?) {
                startDeviceUpgradeNow(deviceId, callback)
            }

            override fun onFailed(code: Int, errorMsg: String?) {
                callback.onFailed(code, errorMsg)
            }
        })
    }

    /**
     * Tells the open screen about the lost device first. SameScreenActivity gets cancelDeviceShare
     * with deleteType; any other top activity makes the monitor command get ERROR_7996. Then a
     * dialog is shown that cannot be dismissed.
     */
    private fun showDeviceDelDialog(deviceId: String, msg: String, deleteType: String) {
        val activity = ActivityManager.getInstance().topActivity
        if (activity is SameScreenActivity) {
            PluginCmdFactory.getCmdOfCls(SameScreenActivityCmd::class.java)?.cancelDeviceShare(deviceId, deleteType)
        } else {
            PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)?.onError(IotErrorCode.ERROR_7996)
        }
        // Both button texts come from R.string.got_it. The left button is hidden below, so only
        // the right one can be tapped.
        val confirmBtnTxt: String? =
            activity?.resources?.getString(R.string.got_it)
        val gotItStr: String? =
            activity?.resources?.getString(R.string.got_it)
        val autoExitDialog = ConfirmOrCancelDialog(
            activity,
            msg,
            confirmBtnTxt,
            gotItStr
        )
        autoExitDialog.hideLeftButton()
        autoExitDialog.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View?) {

            }

            override fun onRightClick(view: View?) {
                // The only way out of the dialog: it removes every activity held by
                // ActivityManager.
                ActivityManager.getInstance().removeAllActivity(false, this)
            }

        })
        // Back and touches outside the dialog do not close it; the right button must be pressed.
        autoExitDialog.setCancelable(false)
        autoExitDialog.showDialog()
    }

    override fun doActionCommand(command: String, callback: IResultCallback) {
        // No action commands are handled
    }
}
