/*
 * Drives the device-control actions of the operation screen: preset points (add, load, sort,
 * rename, delete), camera on/off, intelligent cruise and the white-light level. Adding a preset is
 * a chain of asynchronous steps. getPresetPos sends a request and arms a timeout, onReceive routes
 * the reply to readPTZReceive, the snapshot is compressed and uploaded, the point is registered on
 * the server, and finally it is written into a device preset slot. Loading reads the server list
 * and then the device slots, and compositeLoadData merges the two. The point being added lives in
 * waitAddPPEntity across those steps, and a second getPresetPos replaces it. Device-model, link
 * and error callbacks enable or forbid the fragment's buttons.
 */
package com.peldelia.iotplugin.ui.main.operation

import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable.PresetPos
import com.iot.saaslibs.message.bean.ProWritable.PresetSetValuePos
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.config.IotErrorCode.BTN_FORBIDDEN_CLOSE
import com.peldelia.iotplugin.config.IotErrorCode.BTN_FORBIDDEN_OPEN
import com.peldelia.iotplugin.config.IotErrorCode.ERROR_20152
import com.peldelia.iotplugin.config.IotErrorCode.ERROR_8000
import com.peldelia.iotplugin.config.IotErrorCode.ERROR_8023
import com.peldelia.iotplugin.config.IotErrorCode.ONLINE_NOT_LINK
import com.peldelia.iotplugin.config.IotErrorCode.ONLINE_STATUS_All_SUCCESS
import com.peldelia.iotplugin.config.IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_FAIL
import com.peldelia.iotplugin.config.IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_LOADING
import com.peldelia.iotplugin.config.IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_NOT_START
import com.peldelia.iotplugin.config.IotErrorCode.ONLINE_STATUS_NONE
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant.AUTO_AUTO_CRUISE
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.DevicePPEntity
import com.peldelia.iotplugin.entity.PPListInfoEntity
import com.peldelia.iotplugin.entity.PPResultEntity
import com.peldelia.iotplugin.entity.PPUploadEntity
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.entity.SwapPositionData
import com.peldelia.iotplugin.player.PlayerDefinition
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitmapTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PresetPointUtils
import com.peldelia.iotplugin.tools.ResUploadUtils
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.monitor.IoTMonitorOwnerCmd
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Bound to one OperationFragment. The fragment receives every UI change, owns the ViewModel, and
 * provides the lifecycle that the observers created here attach to.
 */
class OperationFragmentCmd(var cFragment: OperationFragment): PluginCmdAdapter() {

    /**
     * Scoped to the fragment's ViewModel store and created on first use, so the first call must
     * come while the fragment is attached.
     */
    private val operationModel: OperationModel by lazy {
        ViewModelProvider(cFragment)[OperationModel::class.java]
    }
    /**
     * Created on first use, which is the timeout posted by getPresetPos. It holds this command
     * only weakly.
     */
    private val ofHandler: OperationFragmentHandler by lazy {
        OperationFragmentHandler(this)
    }
    /**
     * Read by deviceChecked to choose between start and stop, and sent unchanged to
     * sendPtzCheckCruise. Callers update it through changeCurrentDeviceCheckStatus; only the
     * "25R1" branch of deviceChecked sets it here.
     */
    private var currentDeviceCheckStatus = 0 // 0 结束  1 开启
    /**
     * Set by getPresetPos. readPTZReceive ignores a reply that comes more than WAIT_PRESET_TIME
     * later: started at 10000 ms, a reply at 18500 ms gives 8500 > 8000 and is only logged.
     */
    private var startWaitPresetTime = 0L
    /**
     * Filled in stage by stage. getPresetPos sets currentPos, name and path;
     * compressPresetPosImage may swap path; writePresetPos sets x/y; presetPointToWeb sets resId;
     * presetPointToDevice sets id and devModelId. The finished entity is handed to the fragment on
     * success.
     */
    private var waitAddPPEntity: PresetPointEntity? = null
    /**
     * Last set of device slot values read by readDevicePreset. It is only written in this class.
     */
    private var posVal: PresetSetValuePos? = null
    /**
     * Becomes true when the user stops a running cruise through deviceChecked. disposeDeviceModel
     * then shows the "cancel" toast instead of "over" when cruise value 0 arrives, and clears the
     * flag.
     */
    private var isClickDevCheck = false

    /**
     * Latch so that only the first 0x02 reply updates the white-light value. onStatusChange
     * (PLAYING) and onError re-open it.
     */
    private var isChangeWhiteProgress = false

    /**
     * For each server entry, scans all six device slots and keeps the entry only if an enabled
     * slot has the same id. The kept point takes url, name and resId from the server, x/y from the
     * device, and a 1-based currentPos from the server-list index. Example: server ids "0" and
     * "3", device slot "0" enabled and slot "3" disabled. The result is one point, server id 3 is
     * deleted, and device slots "1" to "5" are cleared.
     */
    private fun compositeLoadData(
        list: List<PPListInfoEntity>,
        map: HashMap<String, DevicePPEntity>,
        listener: OnLoadPPListener
    ) {

        val autoCruise = DeviceAbilityManager.getSingleAbility(AUTO_AUTO_CRUISE)
        RaltaraLogUtils.d(TAG, "compositeLoadData \nlist=${JsonTools.entityToJson(list)}\nmap=${JsonTools.entityToJson(map)}\nautoCruise=$autoCruise")
        val presetList = ArrayList<PresetPointEntity>()
        val delList = ArrayList<Int>()
        // The six slot ids. Each one claimed by an enabled match is removed, and whatever remains
        // is cleared on the device after the merge.
        val presetPosIds = arrayListOf("0", "1", "2", "3", "4", "5")
        list.onEachIndexed { index, ppListInfoEntity ->
            val devPresetPointDesc = ppListInfoEntity.desc
            // Parsed only so it can be logged; the merge does not use it.
            val descEntity = JsonTools.jsonToEntity(devPresetPointDesc, PresetPointEntity::class.java)
            RaltaraLogUtils.d(TAG, "compositeLoadData \ndesc=${JsonTools.entityToJson(descEntity)}")
            var presetPointEntity: PresetPointEntity? = null
            var hasDel = false
            // The flag turns true on any match; without a match the entry's numeric id goes to
            // delList. If two enabled slots carry the same id, the one visited last supplies the
            // point.
            map.keys.forEach { key ->
                val devPointEntity = map[key]
                if (devPointEntity != null && ppListInfoEntity.positionId == devPointEntity.id && devPointEntity.enable) {
                    presetPointEntity = PresetPointEntity()
                    presetPointEntity?.path = ppListInfoEntity.url
                    presetPointEntity?.x = devPointEntity.x
                    presetPointEntity?.y = devPointEntity.y
                    presetPointEntity?.isSelect = false
                    presetPointEntity?.name = ppListInfoEntity.positionName
                    presetPointEntity?.currentPos = index + 1
                    presetPointEntity?.id = ppListInfoEntity.positionId
                    presetPointEntity?.devModelId = devPointEntity.id
                    presetPosIds.remove(devPointEntity.id)
                    presetPointEntity?.resId = ppListInfoEntity.resId
                    hasDel = true
                }
            }
            if (!hasDel) {
                val delId = BasicTools.toNumeric(ppListInfoEntity.positionId)
                delList.add(delId.toInt())
            }
            presetPointEntity?.let {
                presetList.add(it)
            }
        }
        // The listener gets the merged list before cleanup starts. Cleanup outcomes on the server
        // and device are only logged and never reach the listener.
        listener.onLoadPPSuccess(presetList)
        if (delList.size > 0) {
            operationModel.delPreset(cFragment, delList.toIntArray(), object : OperationModel.OnDelStatusListener {
                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "compositeLoadData delPreset success")
                }

                override fun onFail() {
                    RaltaraLogUtils.i(TAG, "compositeLoadData delPreset fail")
                }

            })
        }
        // All leftover ids are applied to the same PresetPos, so a single setDevicePreset write
        // covers them together.
        if (presetPosIds.size > 0) {
            val pp = PresetSetValuePos()
            val ppp = PresetPos()
            presetPosIds.forEach { posId ->
                PresetPointUtils.createPresetSetValuePos(posId, ppp)
            }
            pp.presetPos = ppp
            setDevicePreset(pp, object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "onStart")
                }

                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "delPPToDeviceModel onSuccess")
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(TAG, "onWriteFailed errorCode $errorCode errorMsg $errorMsg ")
                }

            })
        }
    }

    /**
     * On an io thread, decodes the snapshot with subsampling and saves it as JPEG at quality 80
     * under a "_cp" name. On success, waitAddPPEntity.path points to the copy; if saving fails,
     * the original path is kept. The chosen path reaches writePresetPos on the main thread,
     * together with the device reply array.
     */
    private fun compressPresetPosImage(array: IntArray?) {
        val createSingle: Single<String> = Single.create { emitter: SingleEmitter<String> ->
            waitAddPPEntity?.let {
                val path: String = it.path ?: return@create
                RaltaraLogUtils.i(TAG, "compressPresetPosImage: path=$path")
                // The default factor is 8. It drops to 2 only when the stored definition is LD and
                // the device is not dual.
                var sampleSize = 8
                if (SPManager.getDeviceDefinition() == PlayerDefinition.LD.definition && !BasicCls.isDualDevice()) {
                    sampleSize = 2
                }
                val bitmap = BitmapTools.decodeSampleBitmap(path, sampleSize)
                val dstPath: String = path.replace(".jpeg", "_cp.jpeg")
                val saved = BitmapTools.saveCompressBitmap(
                    bitmap,
                    Bitmap.CompressFormat.JPEG,
                    80,
                    dstPath
                )
                if (saved) {
                    waitAddPPEntity?.path = dstPath
                    emitter.onSuccess(dstPath)
                    // The original is deleted after the new path is emitted; from then on only the
                    // copy is referenced.
                    File(path).delete()
                } else {
                    emitter.onSuccess(path)
                }
            }
        }
        createSingle.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(path: String) {
                    writePresetPos(array, path)
                }

                // Exceptions thrown while decoding or saving land here and end the add as a
                // failure.
                override fun onError(e: Throwable) {
                    RaltaraLogUtils.e(TAG, "compressPresetPosImage onError ${e.message}")
                    cFragment.addPresentPointInfoFail()
                }
            })
    }

    /**
     * Clears the entity's device slot (devModelId) with one preset write. On success the order is:
     * the optional function, then dismiss loading, then listener.onSuccess. On error it shows a
     * toast and dismisses loading, and the listener is not called.
     */
    private fun delPPToDeviceModel(entity: PresetPointEntity, listener: OnDelPPListener, function: (() -> Unit)? = null) {
        val pp = PresetSetValuePos()
        val ppp = PresetPos()
        PresetPointUtils.createPresetSetValuePos(entity.devModelId, ppp)
        pp.presetPos = ppp
        setDevicePreset(pp, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onStart() {
                RaltaraLogUtils.i(TAG, "onStart")
            }

            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "delPPToDeviceModel onSuccess")
                function?.invoke()
                cFragment.dismissLoadingDialog()
                listener.onSuccess(entity)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.i(TAG, "onWriteFailed errorCode $errorCode errorMsg $errorMsg ")
                ToastTools.showToastShort(ResourceIds.string.operation_fail)
                cFragment.dismissLoadingDialog()
            }
        })
    }

    /**
     * Deletes the uploaded image resource by its resId. The optional function is passed on to the
     * model unchanged.
     */
    private fun delPPToDeviceRes(entity: PresetPointEntity, function: (() -> Unit)? = null) {
        RaltaraLogUtils.i(TAG, "delPPToDeviceRes entity id ${entity.resId}")
        val resIds: MutableList<String> = ArrayList()
        resIds.add(entity.resId)
        operationModel.delPPRes(cFragment, resIds, function)
    }

    /**
     * Reacts to a model change by its path. An empty path means a full refresh and reads online
     * from DeviceManager's cached model, not the argument. Online 1 unlocks the on/off button; if
     * the camera is off, all other buttons stay forbidden. Any other online value forbids
     * everything.
     */
    private fun disposeDeviceModel(modelInfo: ModelInfo?, path: String) {
        when (path) {
            "" -> {
                val readOnly = DeviceManager.getModelInfo()?.readOnly
                RaltaraLogUtils.i(
                    TAG,
                    "deviceModelChange onlineValue ${readOnly?.online?.value}}"
                )
                if (readOnly?.online?.value == 1) {
                    cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_CLOSE)
                    // A missing cameraOnEn counts as 0, so the other buttons are forbidden.
                    val isCameraOnEn = modelInfo?.writable?.cameraOnEn?.setVal ?: 0
                    if (isCameraOnEn == 0) {
                        cFragment.changeAllBtnStatus(BTN_FORBIDDEN_OPEN)
                        cFragment.changeCameraOnEn(isCameraOnEn)
                    }
                } else {
                    cFragment.changeAllBtnStatus(BTN_FORBIDDEN_OPEN)
                    cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_OPEN)
                }
            }
            "ProReadonly._online" -> {
                val readOnly = modelInfo?.readOnly
                // A missing online value counts as 0, which forbids the on/off button.
                val deviceOnline = readOnly?.online?.value ?: 0
                RaltaraLogUtils.i(TAG, "deviceOnline $deviceOnline")
                if (deviceOnline == 0) {
                    cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_OPEN)
                } else {
                    cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_CLOSE)
                }
            }
            "Action.ptzCruise" -> {
                // Only 1 marks cruise as running in the fragment. -1 shows the cancel toast, 0
                // shows over or cancel, and 100 shows cruise_off. A missing value counts as 0 and
                // so also produces a toast.
                val ptzCruise = modelInfo?.action?.ptzCruise?.intVal ?: 0
                val ptzCruiseFlag = ptzCruise == 1
                cFragment.changePTZCruise(ptzCruiseFlag)
                RaltaraLogUtils.e(TAG, "onReceive : ptz cruise stop ptzCruise $ptzCruise")
                if (ptzCruise == -1) {
                    isClickDevCheck = false
                    // 智能巡航被取消
                    ToastTools.showToastShort(ResourceIds.string.ptz_cruise_cancel)
                } else if (ptzCruise == 0) {
                    // 智能巡航结束
                    if (BasicCls.getCurrentProductID(TAG) == "25R1") {
                        ToastTools.showToastShort(ResourceIds.string.ptz_cruise_over)
                    } else {
                        // Example: the user stopped cruise, so the flag is true; the following 0
                        // shows "cancel" and the flag is cleared.
                        if (isClickDevCheck) {
                            // 智能巡航被取消
                            ToastTools.showToastShort(ResourceIds.string.ptz_cruise_cancel)
                        } else {
                            // 智能巡航结束
                            ToastTools.showToastShort(ResourceIds.string.ptz_cruise_over)
                        }
                        isClickDevCheck = false
                    }
                } else if (ptzCruise == 100) {
                    // 配置设备关闭智能巡航
                    ToastTools.showToastShort(ResourceIds.string.cruise_off)
                }
            }
            "ProWritable.cameraOnEn", "ProWritable.cameraOnEn.setVal" -> {
                // Both paths read the same setVal; a missing value sends 0 to the fragment.
                val writable = modelInfo?.writable
                val isCameraOnEn = writable?.cameraOnEn?.setVal ?: 0
                cFragment.changeCameraOnEn(isCameraOnEn)
            }
        }
    }

    /**
     * Runs after the server has created the point. Builds an enabled Position with the server's
     * positionId and waitAddPPEntity's name and x/y, then reads the device slots.
     * onPresetDataChange reports true for failure. Otherwise presetPos has been filled, devModelId
     * takes the position id, and the slots are written.
     */
    private fun presetPointToDevice(data: PPResultEntity?) {
        RaltaraLogUtils.i(TAG, "presetPointToDevice")
        val positionId = data?.positionId ?: ""
        waitAddPPEntity?.id = positionId
        val presetPosEntity = PresetSetValuePos()
        val presetPos = PresetPos()
        val position = PresetPos.Position()
        position.posName = waitAddPPEntity?.name
        position.posId = data?.positionId
        position.enable = 1
        position.x = waitAddPPEntity?.x ?: 0
        position.y = waitAddPPEntity?.y ?: 0
        val dataLiveData = StateLiveData<PresetSetValuePos>()
        // Observed on the view lifecycle, so a result that arrives after the view is destroyed is
        // not delivered.
        dataLiveData.observe(cFragment.viewLifecycleOwner, object : StateObserver<PresetSetValuePos>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "onError")
                cFragment.addPresentPointInfoFail()
            }

            override fun onDataChange(data: PresetSetValuePos) {
                super.onDataChange(data)
                RaltaraLogUtils.e(TAG, "onDataChange")
                PresetPointUtils.onPresetDataChange(position, data, presetPos) {
                    if (it) {
                        cFragment.addPresentPointInfoFail()
                    } else {
                        waitAddPPEntity?.devModelId = position.posId
                        presetPosEntity.presetPos = presetPos
                        writeDevicePreset(presetPosEntity)
                    }
                }
            }
        })
        DeviceReadModel.INSTANCE.loadPreset(dataLiveData)
    }

    /**
     * Stores the uploaded resId (empty if missing) on the pending point and registers the point on
     * the server. The server's result feeds presetPointToDevice.
     */
    private fun presetPointToWeb(data: PPUploadEntity?) {
        waitAddPPEntity?.resId = data?.resId ?: ""
        operationModel.presetPointToWeb(cFragment, data, waitAddPPEntity, object : OperationModel.OnPPToWebListener {
            override fun onSuccess(data: PPResultEntity?) {
                RaltaraLogUtils.i(TAG, "presetPointToWeb onSuccess")
                presetPointToDevice(data)
            }

            override fun onFail() {
                RaltaraLogUtils.i(TAG, "presetPointToWeb onFail")
                cFragment.addPresentPointInfoFail()
            }
        })
    }

    /**
     * Reads the device presets and maps pos1 to pos6 to keys "0" to "5". The values are cached in
     * posVal and merged with the server list. A read error reports load failure without merging.
     */
    private fun readDevicePreset(list: List<PPListInfoEntity>, listener: OnLoadPPListener) {
        val dataLiveData = StateLiveData<PresetSetValuePos>()
        dataLiveData.observe(cFragment.viewLifecycleOwner, object : StateObserver<PresetSetValuePos>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "onError")
                listener.onLoadPPFail()
            }
            override fun onDataChange(data: PresetSetValuePos) {
                super.onDataChange(data)
                RaltaraLogUtils.e(TAG, "onDataChange")
                posVal = data
                val map = HashMap<String, DevicePPEntity>()
                map["0"] = createPointEntity(data.presetPos.pos1)
                map["1"] = createPointEntity(data.presetPos.pos2)
                map["2"] = createPointEntity(data.presetPos.pos3)
                map["3"] = createPointEntity(data.presetPos.pos4)
                map["4"] = createPointEntity(data.presetPos.pos5)
                map["5"] = createPointEntity(data.presetPos.pos6)
                compositeLoadData(list, map, listener)
            }
            private fun createPointEntity(pos: PresetPos.Position): DevicePPEntity {
                val entity = DevicePPEntity()
                entity.name = pos.posName
                entity.id = pos.posId
                entity.x = pos.x
                entity.y = pos.y
                // Only an enable value of exactly 1 counts as enabled.
                entity.enable = pos.enable == 1
                return entity
            }
        })
        DeviceReadModel.INSTANCE.loadPreset(dataLiveData)
    }

    /**
     * Byte 1 selects the sub-command; only 0x12, the reply to getPresetPos, is handled. The
     * timeout message is removed first. From the extracted command data, element 0 is the result
     * code (non-zero means failure), and elements 1 and 2 later become x and y in writePresetPos.
     */
    private fun readPTZReceive(data: ByteArray) {
        val oType = data[2].toInt()
        val oVal = data[3].toInt()
        RaltaraLogUtils.e(TAG, "readPTZReceive data $data")
        when (data[1].toInt()) {
            0x12 -> {// 获取预置点信息
                // Removing the timeout before any check keeps the handler from reporting a second
                // failure after one of the failures below.
                ofHandler.removeMessages(WAIT_PRESET_MSG_ID)
                if (waitAddPPEntity == null) {
                    RaltaraLogUtils.e(TAG, "onReceive : waitAddPresetPointEntity is null")
                    cFragment.addPresentPointInfoFail()
                    return
                }
                val dwCmdData = IotUserDataTools.getUserDataDwCmdData(data)
                if (dwCmdData == null) {
                    RaltaraLogUtils.e(TAG, "onReceive : get dwCmdData fail")
                    cFragment.addPresentPointInfoFail()
                    return
                }
                if (dwCmdData[0] != 0) {
                    RaltaraLogUtils.e(TAG, "onReceive : get preset fail")
                    cFragment.addPresentPointInfoFail()
                } else {
                    RaltaraLogUtils.i(TAG, "readPTZReceive writePresetPos")
                    // By this point the handler's timeout has normally already reported failure,
                    // so a late reply does not continue the chain.
                    if (System.currentTimeMillis() - startWaitPresetTime > WAIT_PRESET_TIME) {
                        RaltaraLogUtils.i(TAG, "wait time out")
                    } else {
                        compressPresetPosImage(dwCmdData)
                    }
                }
            }
            else -> {
                RaltaraLogUtils.e(TAG, "option type error index " + data[1])
            }
        }
    }

    /**
     * Thin wrapper so the cleanup paths share one write call.
     */
    private fun setDevicePreset(entity: PresetSetValuePos, listener: DeviceWriteModel.OnDeviceWriteResultListener) {
        DeviceWriteModel.INSTANCE.setDevicePreset(
            entity,
            listener
        )
    }

    /**
     * Last step of adding a point. Success passes the fully built waitAddPPEntity to the fragment,
     * and an error reports the add as failed.
     */
    private fun writeDevicePreset(presetPosEntity: PresetSetValuePos) {
        RaltaraLogUtils.i(TAG, "writeDevicePreset")
        DeviceWriteModel.INSTANCE.setDevicePreset(presetPosEntity, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onStart() {
                RaltaraLogUtils.i(TAG, "writeDevicePreset onStart")
            }

            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "writeDevicePreset onWriteSuccess")
                // 预置点存储成功
                cFragment.addPresentPointInfo(waitAddPPEntity)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.i(TAG, "onWriteFailed errorCode $errorCode errorMsg $errorMsg")
                cFragment.addPresentPointInfoFail()
            }

        })
    }

    /**
     * A null reply array fails at once. Otherwise x/y are taken from elements 1 and 2, stored on
     * the pending point, and sent as a JSON description. Example: x=120, y=-35 gives
     * {"x":120,"y":-35}. The image is uploaded with that description, and a successful upload
     * continues to presetPointToWeb.
     */
    private fun writePresetPos(array: IntArray?, imgPath: String) {
        if (array == null) {
            RaltaraLogUtils.e(TAG, "writePresetPos: array is null")
            cFragment.addPresentPointInfoFail()
            return
        }
        RaltaraLogUtils.i(TAG, "writePresetPos")
        waitAddPPEntity?.x = array[1]
        waitAddPPEntity?.y = array[2]
        val x: Int = array[1]
        val y: Int = array[2]

        val subscriber =
            HttpVMSubscriber(
                PPUploadEntity::class.java
            )
        val desc = "{\"x\":${waitAddPPEntity?.x},\"y\":${waitAddPPEntity?.y}}"
        RaltaraLogUtils.i(TAG, "writePresetPos desc $desc")
        // Observed with the fragment itself as lifecycle owner, not its view, unlike the preset
        // reads.
        subscriber.mutableLiveData.observe(cFragment, object : HttpResultObserver<PPUploadEntity>() {
            override fun onSuccessEntity(data: PPUploadEntity?) {
                super.onSuccessEntity(data)
                // 上传文件成功
                presetPointToWeb(data)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                cFragment.addPresentPointInfoFail()
            }
        }.observer)
        // The numeric arguments are passed through as they stand; this class attaches no meaning
        // to them.
        ResUploadUtils.uploadResFileToServer(
            5,
            imgPath,
            -1,
            desc,
            subscriber
        )
    }

    /**
     * deviceChecked reads this to decide between start and stop, so callers keep it in step with
     * the actual cruise state.
     */
    fun changeCurrentDeviceCheckStatus(status: Int) {
        currentDeviceCheckStatus = status
    }

    /**
     * Toggles the camera: a cached setVal of 1 writes 0, and anything else, including a missing
     * model, writes 1. The fragment follows the written value on success; the cached model is not
     * touched here. Turning on also starts the monitor animation when an IoTMonitorOwnerCmd is
     * registered.
     */
    fun cameraOnEn() {
        val cameraOnEn = DeviceManager.getModelInfo()?.writable?.cameraOnEn
        val enableVal = if (cameraOnEn != null && cameraOnEn.setVal == 1) 0 else 1
        RaltaraLogUtils.i(TAG, "cameraOnEn enable $enableVal")
        DeviceWriteModel.INSTANCE.setDeviceCameraOnEn(value = enableVal, listener = object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onStart() {
                RaltaraLogUtils.i(TAG, "cameraOnEn onStart")
                cFragment.showLoadingDialog()
            }

            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "cameraOnEn onWriteSuccess")
                cFragment.dismissLoadingDialog()
                ToastTools.showToastShort(ResourceIds.string.operation_success)
                cFragment.changeCameraOnEn(enableVal)
                if (enableVal == 1) {
                    PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)?.ioTMonitorOwner?.getIOTMonitorLayout()?.startMonitorAnim()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.i(TAG, "onWriteFailed errorCode $errorCode errorMsg $errorMsg")
                cFragment.dismissLoadingDialog()
                ToastTools.showToastShort(ResourceIds.string.operation_fail)
            }
        })
    }

    /**
     * The argument is not used; the current status is queried again. For status 1 or 5, the device
     * model check runs with a new StateLiveData that nothing observes here.
     */
    override fun changeNetworkStatus(netStatus: Int) {
        super.changeNetworkStatus(netStatus)
        val currentNetStatus = NetTools.getCurrentNetStatus()
        if (currentNetStatus == 1 || currentNetStatus == 5) {
            DeviceAbilityManager.checkDeviceModelInfo(StateLiveData<ModelInfo>())
        }
    }

    // 改变白光灯进度
    fun changeWhiteLightProgress(progress: Int) {
        // Progress 0 sends type 0x00 with 20 zero bytes; any other value sends type 0x01 with the
        // progress in byte 0. Values above 127 wrap to negative bytes (200 becomes -56) with the
        // same bits. The fragment is updated at once, without waiting for the device.
        RaltaraLogUtils.i(TAG, "changeWhiteLightProgress : progress $progress")
        if (progress == 0) {
            IotUserDataTools.sendUserData(0x02, 0x00, ByteArray(20))
        } else {
            val userData = ByteArray(20)
            userData[0] = progress.toByte()
            IotUserDataTools.sendUserData(0x02, 0x01, userData)
        }
        cFragment.changeWhiteLightVal(progress)
    }

    /**
     * Deletion runs in order: server, then the device slot, then the image resource. If the server
     * fails, the fragment gets delPPInfoFail and the device is untouched. If the device write
     * fails, the resource is kept and the listener is never called.
     */
    fun delPreset(entity: PresetPointEntity, listener: OnDelPPListener) {
        cFragment.delPPInfo()
        val delId = BasicTools.toNumeric(entity.id).toInt()
        operationModel.delPreset(cFragment, intArrayOf(delId), object : OperationModel.OnDelStatusListener {
            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "delPreset onSuccess")
                delPPToDeviceModel(entity, listener) {
                    delPPToDeviceRes(entity)
                }
            }

            override fun onFail() {
                RaltaraLogUtils.i(TAG, "delPreset onFail")
                cFragment.delPPInfoFail()
            }
        })
    }

    /**
     * Forwards the ability change to the fragment after the base handling.
     */
    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        cFragment.deviceAbilityChange()
    }

    /**
     * For "25R1" it always starts cruise and sets the status to 1. Otherwise, status 1 means
     * running: it sets isClickDevCheck and shows cruise stopped. Any other status shows start. The
     * current status is then sent unchanged; success redraws from it, and any error shows cruise
     * as stopped.
     */
    fun deviceChecked() {
        RaltaraLogUtils.i(
            TAG,
            "onReceive : ptz cruise start"
        )
        if (BasicCls.getCurrentProductID(TAG) == "25R1") {
            ToastTools.showToastShort(ResourceIds.string.ptz_cruise_start)
            cFragment.changePTZCruise(true)
            currentDeviceCheckStatus = 1
        } else {
            if (currentDeviceCheckStatus == 1) {
                // 停止智能巡航
                isClickDevCheck = true
                cFragment.changePTZCruise(false)
            } else {
                // 开始智能巡航
                ToastTools.showToastShort(ResourceIds.string.ptz_cruise_start)
                cFragment.changePTZCruise(true)
            }
        }
        RaltaraLogUtils.i(
            TAG,
            "onReceive : ptz cruise start currentDeviceCheckStatus $currentDeviceCheckStatus"
        )
        DeviceActionModel.INSTANCE.sendPtzCheckCruise(
            currentDeviceCheckStatus,
            object : DeviceActionModel.OnActionResultListener {
                override fun onSuccess() {
                    if (BasicCls.getCurrentProductID(TAG) == "25R1") {
                        cFragment.changePTZCruise(true)
                    } else {
                        if (currentDeviceCheckStatus == 1) {
                            // 开始智能巡航
                            cFragment.changePTZCruise(true)
                        } else {
                            // 停止智能巡航
                            cFragment.changePTZCruise(false)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    // 停止智能巡航
                    cFragment.changePTZCruise(false)
                }
            })
    }

    /**
     * Uses the cached online status, not the incoming model, to decide. Full success hands off to
     * disposeDeviceModel. Model failure, none, or an unlisted status forbids all buttons. Loading,
     * not-started and not-linked leave the buttons unchanged.
     */
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        val status = DeviceInfoCache.onLineStatus
        RaltaraLogUtils.i(TAG, "deviceModelChange status $status path $path}")
        when (status) {
            ONLINE_STATUS_All_SUCCESS -> {
                disposeDeviceModel(modelInfo, path)
            }
            ONLINE_STATUS_DEVICE_MODEL_FAIL -> {
                cFragment.changeAllBtnStatus(BTN_FORBIDDEN_OPEN)
                cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_OPEN)
            }
            ONLINE_STATUS_NONE -> {
                cFragment.changeAllBtnStatus(BTN_FORBIDDEN_OPEN)
                cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_OPEN)
            }
            ONLINE_STATUS_DEVICE_MODEL_LOADING, ONLINE_STATUS_DEVICE_MODEL_NOT_START -> {
            }
            ONLINE_NOT_LINK -> {
            }
            else -> {
                cFragment.changeAllBtnStatus(BTN_FORBIDDEN_OPEN)
                cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_OPEN)
            }
        }
    }

    /**
     * Starts the add chain. It returns silently if the fragment has no context and shows a toast
     * if there is no network. It records the start time, shows loading, and sends option 0x00 type
     * 0x12. It then creates a new pending point with currentPos = pos + 1 (pos 0 becomes 1), the
     * name and the image path, and arms the timeout.
     */
    fun getPresetPos(pos: Int, name: String, imgPath: String) {
        if (!NetTools.isNetStatus(cFragment.context ?: return)) {
            RaltaraLogUtils.e(TAG, "getPresetPos network exception")
            ToastTools.showToastShort(ResourceIds.string.add_preset_point_failure)
            return
        }
        RaltaraLogUtils.i(TAG, "getPresetPos")
        startWaitPresetTime = System.currentTimeMillis()

        cFragment.showLoadingDialog(0)
        IotUserDataTools.sendUserData(0x00, 0x12)
        waitAddPPEntity = PresetPointEntity().apply {
            this.currentPos = pos + 1
        }
        waitAddPPEntity?.name = name
        waitAddPPEntity?.path = imgPath
        waitAddPPEntity?.isSelect = false

        // If no 0x12 reply removes this message within 8000 ms, the handler reports the add as
        // failed.
        ofHandler.sendEmptyMessageDelayed(WAIT_PRESET_MSG_ID, WAIT_PRESET_TIME)
    }

    /**
     * ONLINE and KICK_OFF leave the buttons as they are; any other link state forbids them all.
     */
    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG, "onAppLinkStateChanged result $result")
        when (result) {
            IoTVideoInitializerState.ONLINE.value -> {
            }
            IoTVideoInitializerState.KICK_OFF.value -> {
            }
            else -> {
                cFragment.changeAllBtnStatus(BTN_FORBIDDEN_OPEN)
                cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_OPEN)
            }
        }
    }

    /**
     * Removes every pending message, including the preset timeout, so no failure callback reaches
     * the fragment after destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RaltaraLogUtils.i(TAG, "onDestroy monitor onDestroy")
        ofHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Error constants from ERROR_8000 to ERROR_8023 inclusive forbid the on/off button. Every
     * error re-opens the white-light latch. ERROR_20152 forces the camera off in both the fragment
     * and the cached model. The fragment always receives the code.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        if (errorCode in ERROR_8000..ERROR_8023) {
            cFragment.offOnForbiddenStatus(BTN_FORBIDDEN_OPEN)
        }
        isChangeWhiteProgress = false
        if (errorCode == ERROR_20152) {
            cFragment.changeCameraOnEn(0)
            val modelInfo = DeviceManager.getModelInfo()
            modelInfo?.writable?.cameraOnEn?.setVal = 0
        }
        cFragment.onError(errorCode)
    }

    /**
     * Frames shorter than 24 bytes are dropped. Byte 0 selects the group: 0x00 goes to preset
     * handling, 0x02 to white light, and other values are ignored.
     */
    override fun onReceive(data: ByteArray?) {
        super.onReceive(data)
        val receiveData: ByteArray?
        if (data == null || data.size < 24) {
            RaltaraLogUtils.i(TAG, "onReceive length != 24")
            return
        } else {
            receiveData = data
        }
        when (receiveData[0].toInt()) {
            0x00 -> {
                RaltaraLogUtils.i(TAG, "onReceive usr cmd ptz ctl")
                readPTZReceive(data)
            }
            0x02 -> {
                if (!isChangeWhiteProgress) {
                    isChangeWhiteProgress = true
                    // Element 2 of the extracted data becomes the white-light value, or 0 when
                    // extraction fails.
                    val userData = IotUserDataTools.getUserDataDwCmdData(receiveData)
                    cFragment.changeWhiteLightVal(userData?.get(2) ?: 0)
                }
            }
        }
    }

    /**
     * The fragment always receives the status. On PLAYING, the latch re-opens and option 0x02 type
     * 0x02 is sent, so the next 0x02 reply sets the white-light value.
     */
    override fun onStatusChange(status: PlayerStatus) {
        super.onStatusChange(status)
        RaltaraLogUtils.i(TAG, "onStatusChange status = $status")
        cFragment.onPlayerStatus(status)
        when(status){
            PlayerStatus.PLAYING -> {
                isChangeWhiteProgress = false
                IotUserDataTools.sendUserData(bCommandOption = 0x02, bCommandType = 0x02)
            }
            else -> {

            }
        }
    }

    /**
     * Returns without calling the listener if either list is empty or the new list is shorter. Old
     * and new ids are paired by index for the server swap. The cruise order appends id + 1 for
     * each point except POINT_ADD, pads with zeros to six digits, and reads the result as hex.
     * Example: ids 2, 0, 1 give "312000", which is 0x312000 = 3219456.
     */
    fun presetSort(list: List<PresetPointEntity>, oldSortList: MutableList<PresetPointEntity>, listener: OnPPSwapPositionListener) {
        if (list.size < oldSortList.size) { return }
        if (oldSortList.size <= 0 || list.size <= 0) { return }

        val swapList = ArrayList<SwapPositionData>()
        var i = 0
        oldSortList.forEach {
            swapList.add(SwapPositionData(it.id.toInt(), list[i++].id.toInt()))
        }

        // 开启自动巡航的顺序
        val sb = StringBuffer()
        list.filter { it.id != "POINT_ADD" }
            .forEach n@ { sb.append(it.id.toInt() + 1) }
        val count = list.count { it.id != "POINT_ADD" }
        if (count < MAX_PRESET_POINT_COUNT) {
            sb.append("0".repeat((MAX_PRESET_POINT_COUNT - count)))
        }
        val autoCruiseOrder = sb.toString().toInt(16).toString()
        RaltaraLogUtils.d(TAG, "presetSort autoCruiseOrder=$autoCruiseOrder\nlist=${JsonTools.entityToJson(list)}\noldSortList=${JsonTools.entityToJson(oldSortList)}\nlist=$list")
        // The cruise order is written to the device only after the server swap succeeds; on
        // failure neither is applied.
        operationModel.swapPosition(cFragment, swapList, object : OnPPSwapPositionListener {
            override fun onSuccess() {
                DeviceWriteModel.INSTANCE.writeAutoCruiseOrder(autoCruiseOrder)
                listener.onSuccess()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.e(TAG, "errorCode $errorCode errorMsg $errorMsg")
                listener.onError(errorCode, errorMsg)
            }
        })
    }

    /**
     * Server list first, then device slots, then the merge. A server failure reports load failure
     * without reading the device.
     */
    fun readDevicePresetInfo(listener: OnLoadPPListener) {
        operationModel.loadPPInfoTopWeb(cFragment, object : OnPresetInfoListener {
            override fun onWebPPArrays(list: List<PPListInfoEntity>) {
                RaltaraLogUtils.e(TAG, "onWebPPArrays")
                readDevicePreset(list, listener)
            }

            override fun onWebPPFail() {
                RaltaraLogUtils.e(TAG, "onWebPPFail")
                listener.onLoadPPFail()
            }
        })
    }

    /**
     * Renames on the server first. On success, loading is dismissed and the listener notified
     * before PresetPointUtils updates the name; a failure only dismisses and notifies.
     */
    fun rename(name: String, entity: PresetPointEntity, listener: OnPPRenameListener) {
        cFragment.showLoadingDialog()
        operationModel.modifyPosition(cFragment, name, entity, object : OnPPRenameListener {
            override fun onSuccess() {
                cFragment.dismissLoadingDialog()
                listener.onSuccess()
                PresetPointUtils.updatePresetPosName(entity, name)
            }

            override fun onFail() {
                cFragment.dismissLoadingDialog()
                listener.onFail()
            }
        })
    }

    /**
     * Same encoding as in presetSort, but written directly without a server swap. Example: one
     * point with id 4 gives "500000", which is 0x500000 = 5242880.
     */
    fun setAutoCruiseOrder(presetPoints: MutableList<PresetPointEntity>) {
        RaltaraLogUtils.i(TAG, "setAutoCruiseOrder presetPoints=${JsonTools.entityToJson(presetPoints)} size=${presetPoints.size}")
        val sb = StringBuffer()
        presetPoints.filter { it.id != "POINT_ADD" }
            .forEach n@ { sb.append(it.id.toInt() + 1) }
        val count = presetPoints.count { it.id != "POINT_ADD" }
        if (count < MAX_PRESET_POINT_COUNT) {
            sb.append("0".repeat((MAX_PRESET_POINT_COUNT - count)))
        }

        val autoCruiseOrder = sb.toString().toInt(16).toString()
        RaltaraLogUtils.i(TAG, "setAutoCruiseOrder autoCruiseOrder=$autoCruiseOrder")
        DeviceWriteModel.INSTANCE.writeAutoCruiseOrder(autoCruiseOrder)
    }

    /**
     * Only success is reported here; failures surface through toasts and the fragment.
     */
    interface OnDelPPListener {
        fun onSuccess(entity: PresetPointEntity?)
    }

    /**
     * The fragment receives 1 for a dual device and 0 otherwise.
     */
    fun showOftenWatchAddress() {
        val isDual = BasicCls.isDualDevice()
        val deviceType = if (isDual) 1 else 0
        cFragment.showOftenWatchAddress(deviceType)
    }

    /**
     * Sends option 0x00 type 0x11 with the numeric preset id in byte 0 of a 20-byte payload; for
     * example, id "3" becomes byte 3.
     */
    fun usePreset(entity: PresetPointEntity) {
        val id = BasicTools.toNumeric(entity.id).toInt().toByte()
        RaltaraLogUtils.i(TAG, "posId $id")
        IotUserDataTools.sendUserData(0x00, 0x11, ByteArray(20).apply { this[0] = id })
    }

    /**
     * Keeps only a weak reference, so a queued timeout does not keep the command alive. If the
     * command has been collected, the message does nothing.
     */
    class OperationFragmentHandler(owner: OperationFragmentCmd) : Handler() {
        var fragmentCmd: WeakReference<OperationFragmentCmd> = WeakReference(owner)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WAIT_PRESET_MSG_ID -> {
                    fragmentCmd.get()?.cFragment?.addPresentPointInfoFail()
                }
            }
        }
    }

    /**
     * WAIT_PRESET_TIME is in milliseconds. MAX_PRESET_POINT_COUNT matches the six device slots and
     * the six-digit cruise order.
     */
    companion object {
        private const val TAG = "OperationFragmentCmd"
        private const val WAIT_PRESET_MSG_ID = 0
        private const val WAIT_PRESET_TIME: Long = 8000
        private const val MAX_PRESET_POINT_COUNT = 6
    }
}
