/*
 * Connects the dual-camera control fragment to the device. It reacts to the device-model, link,
 * player and custom-data callbacks inherited from PluginCmdAdapter by updating the fragment, and
 * it turns user gestures into user-data commands or model writes. Pan-tilt presses are timed: a
 * release within 200 ms sends one short step, while a longer hold sends a start code after the
 * delay and a stop code on release. Adding a preset point runs as a chain: request the position,
 * wait for the reply in onReceive, compress the snapshot, upload it, register it on the web, then
 * write a device slot. Loading presets merges the web list with the six device slots and prunes
 * entries found on only one side.
 */
package com.peldelia.iotplugin.ui.main.dual_control

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.DevicePPEntity
import com.peldelia.iotplugin.entity.PPListInfoEntity
import com.peldelia.iotplugin.entity.PPResultEntity
import com.peldelia.iotplugin.entity.PPUploadEntity
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.entity.SwapPositionData
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitmapTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PresetPointUtils
import com.peldelia.iotplugin.tools.ResUploadUtils
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.monitor.IoTMonitorOwnerCmd
import com.peldelia.iotplugin.ui.main.operation.OnLoadPPListener
import com.peldelia.iotplugin.ui.main.operation.OnPPRenameListener
import com.peldelia.iotplugin.ui.main.operation.OnPPSwapPositionListener
import com.peldelia.iotplugin.ui.main.operation.OnPresetInfoListener
import com.peldelia.iotplugin.ui.main.operation.OperationModel
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.controlview.ActionDirection
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.peldelia.iotplugin.visitlog.VisitType
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference

/**
 *  双摄控制命令类
 **/
class DualControlCmd(var cFragment: DualControlFragment) : PluginCmdAdapter() {

    /**
     * Created on first use and holds this command only through a WeakReference. getPresetPos posts
     * the add-preset timeout message WAIT_PRESET_MSG_ID to it, and readPTZReceive removes that
     * message when the device answers.
     */
    private val handler: DualControlCmdHandler by lazy {
        DualControlCmdHandler(this)
    }

    /**
     * Resolved once from the fragment's activity. If the fragment has no activity at first access,
     * lazy caches the null, and vibration stays off for the life of this instance.
     */
    private val vibrator: Vibrator? by lazy {
        cFragment.activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Scoped to cFragment through ViewModelProvider, so every call here shares one OperationModel
     * tied to the fragment; it carries the web requests for preset points.
     */
    private val operationModel: OperationModel by lazy {
        ViewModelProvider(cFragment)[OperationModel::class.java]
    }

    /**
     * 等待添加的预置点实体
     */
    private var waitAddPPEntity: PresetPointEntity? = null

    /**
     * 预置点点位信息
     */
    private var posVal: ProWritable.PresetSetValuePos? = null

    /**
     * 开始等待预置点显示的时间
     */
    private var startWaitPresetTime = 0L

    /**
     * 当前设备巡航状态
     */
    private var currentDeviceCheckStatus = 0

    /**
     * 是否在点击设备巡航
     */
    private var isClickDevCheck = false

    /**
     * 是否在改变白光刻度
     */
    private var isChangeWhiteProgress = false

    /**
     * 上一次触摸方向命令
     */
    private var currentDirection = -1

    /**
     * 上一次触摸云台时间
     */
    private var lastTouchPtzTime = System.currentTimeMillis()

    /**
     * 云台按下后延时执行的线程,用于避免马上执行短滑动。
     */
    private lateinit var onLongPressedDownPtzRunnable: Runnable

    /**
     * 设备信息改变。
     */
    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        cFragment.changeDeviceServiceInfo()
    }

    /**
     * 设备功能改变。
     */
    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        cFragment.deviceAbilityChange()
    }

    /**
     * 设备模型改变。
     */
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        // The cached online status, not the incoming model, decides the branch. Only full success
        // processes the model. Loading, not-started and ONLINE_NOT_LINK leave the buttons as they
        // are, and every other status disables all buttons.
        val status = DeviceInfoCache.onLineStatus
        RaltaraLogUtils.i(TAG, "deviceModelChange status $status path $path}")
        if (status == IotErrorCode.ONLINE_STATUS_All_SUCCESS) {
            disposeDeviceModel(modelInfo, path)
            disposeShareUserData()
        } else if (status == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_FAIL) {
            cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        } else if (status == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_LOADING
            || status == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_NOT_START
        ) {
        } else if (status == IotErrorCode.ONLINE_STATUS_NONE) {
            cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        } else if (status != IotErrorCode.ONLINE_NOT_LINK) {
            cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        }
    }

    /**
     * 处理设备模型
     */
    private fun disposeDeviceModel(modelInfo: ModelInfo?, path: String) {
        // path names the changed model field. An empty path is handled as a full model update, and
        // any path not listed here is ignored.
        when (path) {
            "ProReadonly._online" -> {
                // A missing online value logs as 0; this branch only logs.
                val deviceOnline = modelInfo?.readOnly?.online?.value ?: 0
                RaltaraLogUtils.i(TAG, "deviceOnline $deviceOnline")
            }
            "ProWritable.cameraOnEn","ProWritable.cameraOnEn.setVal"->{
                modelInfo?.writable
            }
            "" -> {
                // Online state comes from DeviceManager's current model, while cameraOnEn comes
                // from the passed modelInfo. Buttons are disabled unless online is exactly 1 and
                // cameraOnEn.setVal is non-zero, so a null model also disables them.
                val onlineValue = DeviceManager.getModelInfo()?.readOnly?.online?.value
                RaltaraLogUtils.i(TAG, "deviceModelChange onlineValue $onlineValue")
                if (onlineValue == null || onlineValue != 1) {
                    cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
                    return
                } else {
                    val cameraOnEn = modelInfo?.writable?.cameraOnEn?.setVal ?: 0
                    if (cameraOnEn == 0) {
                        cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
                        return
                    }
                }
            }

            "Action.ptzCruise" -> {
                // A missing cruise value counts as 0. Only 1 marks the cruise as running in the
                // fragment, so -1, 0 and 100 all show it stopped before their own toast.
                val ptzCruise = modelInfo?.action?.ptzCruise?.intVal ?: 0
                val isStart = ptzCruise == 1
                cFragment.changePTZCruise(isStart)
                RaltaraLogUtils.e(TAG, "onReceive : ptz cruise stop ptzCruise $ptzCruise")
                // -1 shows the cancel toast and clears the flag set by deviceChecked.
                if (ptzCruise == -1) {
                    isClickDevCheck = false
                    ToastTools.showToastShort(R.string.ptz_cruise_cancel)
                    return
                }
                // For product 25R1 the finish toast is shown and isClickDevCheck is left
                // unchanged. For other products the flag set in deviceChecked picks the cancel
                // toast over the finish toast, and the flag is then cleared.
                if (ptzCruise == 0) {
                    if (BasicCls.getCurrentProductID(TAG) == "25R1") {
                        ToastTools.showToastShort(R.string.ptz_cruise_over)
                        return
                    }
                    if (isClickDevCheck) {
                        ToastTools.showToastShort(R.string.ptz_cruise_cancel)
                    } else {
                        ToastTools.showToastShort(R.string.ptz_cruise_over)
                    }
                    isClickDevCheck = false
                    return
                }
                if (ptzCruise == 100) {
                    ToastTools.showToastShort(R.string.cruise_off)
                    return
                }
            }
        }
    }

    /**
     * 处理共享用户
     */
    private fun disposeShareUserData() {
        // Owners return at once; for shared users this only logs the permission flag.
        val isOwner = DeviceInfoCache.isOwner()
        if (isOwner) return
        val isNewPermission = DeviceInfoCache.isNewPermission
        RaltaraLogUtils.i(TAG, "disposeShareUserData: isNewPermission $isNewPermission")
    }

    /**
     * 连接状态
     */
    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG, "onAppLinkStateChanged result $result")
        // ONLINE and KICK_OFF both return without touching the buttons; every other result
        // disables all of them.
        if (result == IoTVideoInitializerState.ONLINE.value) {
            return
        } else if (result == IoTVideoInitializerState.KICK_OFF.value) {
            return
        }
        cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
    }

    /**
     * 播放状态
     */
    override fun onStatusChange(status: PlayerStatus) {
        super.onStatusChange(status)
        RaltaraLogUtils.i(TAG, "onStatus status = $status")
        // The fragment receives every status first; only PLAYING is acted on here.
        cFragment.onPlayerStatus(status)
        when (status) {
            PlayerStatus.PLAYING -> {
                // Clearing the flag re-arms onReceive, so the next type-2 message can update the
                // white-light value once more.
                isChangeWhiteProgress = false

                // Sends a user-data message with type 2 and action 2 each time playback reaches
                // PLAYING.
                IotUserDataTools.sendUserData(2.toByte(), 2.toByte())
            }

            else -> null
        }
    }

    /**
     * 错误回调
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        RaltaraLogUtils.e(TAG, "onError errorCode:$errorCode errorMsg:$errorMsg")
        // Any player error resets the talk control to its idle look through stopTalking(0).
        stopTalking(0)
    }

    /**
     * 接收自定义数据的通知。
     */
    override fun onReceive(data: ByteArray?) {
        super.onReceive(data)
        RaltaraLogUtils.i(TAG, "onReceive: data=${data.contentToString()}")
        // Messages shorter than 24 bytes are dropped before byte 0 is read as the message type; a
        // null array counts as size 0.
        if ((data?.size ?: 0) < 24) {
            RaltaraLogUtils.e(TAG, "onReceive: data cannot be processed")
            return
        }
        val type = data?.get(0)
        RaltaraLogUtils.i(TAG, "onReceive: data $type")
        if (data != null && type != null) {
            // Type 0 goes to the pan-tilt reader and type 2 updates white light. Any other type
            // falls through to the error log.
            when (type) {
                0.toByte() -> {
                    RaltaraLogUtils.i(TAG, "onReceive: usr cmd ptz ctl")
                    readPTZReceive(data)
                    return
                }
                2.toByte() -> {
                    // Only the first type-2 message after isChangeWhiteProgress was cleared
                    // reaches the fragment. Later ones return here until onStatusChange sees
                    // PLAYING again.
                    if (isChangeWhiteProgress) return
                    isChangeWhiteProgress = true
                    val dwCmdData = IotUserDataTools.getUserDataDwCmdData(data)
                    RaltaraLogUtils.i(TAG, "onReceive: dwCmdData=$dwCmdData")
                    // Element 2 of the decoded command words is passed on; a failed decode passes
                    // 0.
                    cFragment.changeWhiteLightVal(dwCmdData?.get(2) ?: 0)
                    return
                }
            }
        }
        RaltaraLogUtils.e(TAG, "operation type error")
    }

    /**
     * 读取云台接收到的数据
     *
     */
    private fun readPTZReceive(data: ByteArray) {
        val byte2 = data[2]
        val byte3 = data[3]
        RaltaraLogUtils.e(TAG, "readPTZReceive data $data")
        // Byte 1 selects the sub-command: 254 is handled as a rotation notice, and 18 as the reply
        // to the position request sent by getPresetPos.
        when (data[1]) {
            254.toByte() -> {
                // Decoding can return null, which only logs in this branch.
                val dwCmdData = IotUserDataTools.getUserDataDwCmdData(data)
                if (dwCmdData == null) {
                    RaltaraLogUtils.e(TAG, "onReceive : get dwCmdData fail")
                    return
                }
                RaltaraLogUtils.i(TAG, "dwCmdDatArray[0] ${dwCmdData[0]}")
                // Only dwCmdData[0] == 1 triggers the one-second vibration and the toast; other
                // values just log.
                if (dwCmdData[0] == 1) {
                    if (vibrator != null && vibrator!!.hasVibrator()) {
                        vibrator?.vibrate(1000)
                    }
                    // Status and navigation bar heights fall back to BasicCls values when BarUtils
                    // reports 0. For example, a 2400 px screen with an 80 px status bar and a 120
                    // px navigation bar puts the toast offset at 2400 - 80 - 120 = 2200.
                    val statusBarHeight = BarUtils.getStatusBarHeight()
                    val sysStatusTopHeight =
                        if (statusBarHeight == 0) BasicCls.statusHeight else statusBarHeight
                    val navBarHeight = BarUtils.getNavBarHeight()
                    val sysNavHeight =
                        if (navBarHeight == 0) BasicCls.navigationHeight else navBarHeight
                    val videoHeight = BasicCls.screenHeight - sysStatusTopHeight - sysNavHeight
                    ToastTools.showOffset(R.string.cant_rotate, 0, videoHeight)
                }
            }
            18.toByte() -> {
                // The reply has arrived, so the pending timeout message is cleared before any
                // check, including the failing checks below.
                handler.removeMessages(WAIT_PRESET_MSG_ID)
                // Each failure path below reports addPresentPointInfoFail: no pending entity from
                // getPresetPos, an undecodable payload, or a non-zero status in dwCmdData[0].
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
                    return
                }
                RaltaraLogUtils.i(TAG, "readPTZReceive writePresetPos")
                // The wait is measured from startWaitPresetTime, set in getPresetPos. A reply
                // after more than WAIT_PRESET_TIME (8000 ms) returns here without calling the
                // fragment.
                val waitTime = System.currentTimeMillis() - startWaitPresetTime
                if (waitTime > WAIT_PRESET_TIME) {
                    RaltaraLogUtils.i(TAG, "wait time out")
                    return
                }

                // dwCmdData is passed on whole; writePresetPos later reads its elements 1 and 2 as
                // the point's x and y.
                compressPresetPosImage(dwCmdData)
            }
            else -> {
                RaltaraLogUtils.e(TAG, "option type error index ${data[1].toInt()}")
            }
        }
    }

    /**
     * 压缩预置点位的图片
     */
    private fun compressPresetPosImage(array: IntArray?) {
        // Image work runs on the IO scheduler, and the result is delivered on the main thread,
        // where writePresetPos continues. If waitAddPPEntity or its path is null, the Single emits
        // nothing and neither callback runs.
        Single
            .create<String> {
                waitAddPPEntity?.let { pp ->
                    pp.path?.let { path ->
                        RaltaraLogUtils.i(TAG, "compressPresetPosImage: path=$path")
                        // 压缩图片并替换path
                        val srcBitmap = BitmapTools.decodeSampleBitmap(path, 8)
                        // Example: /x/p.jpeg becomes /x/p_cp.jpeg. The bitmap was decoded with
                        // sample size 8 and is saved as JPEG at quality 80.
                        val dstPath = path.replace(".jpeg", "_cp.jpeg")
                        val res = BitmapTools.saveCompressBitmap(srcBitmap, Bitmap.CompressFormat.JPEG, 80, dstPath)
                        // On a successful save, the entity and the emitted path switch to the
                        // compressed file and the original is deleted. Otherwise the original path
                        // is emitted unchanged.
                        if (res) {
                            waitAddPPEntity?.path = dstPath
                            it.onSuccess(dstPath)
                            File(path).delete()
                        } else {
                            it.onSuccess(path)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: String) {
                    writePresetPos(array, t)
                }

                override fun onError(e: Throwable) {
                    RaltaraLogUtils.e(TAG, "compressPresetPosImage onError ${e.message}")
                    cFragment.addPresentPointInfoFail()
                }
            })
    }

    /**
     * 发送用户数据
     */
    fun controlPtz(touchType: Int, direction: Int, x: Int, y: Int) {
        // Three guards come before any command. A shared user without the new PTZ permission gets
        // a toast, a negative direction is ignored, and a running check (ptzCheck or ptzCheck2
        // equal to 1) blocks control with a toast.
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ)
            == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            ToastTools.showToastLong(R.string.tip_visitor_permission)
            return
        }
        if (direction < 0) {
            RaltaraLogUtils.i(TAG, "controlPtz direction < 0")
            return
        }
        val ptzCheck = DeviceManager.getModelInfo()?.action?.ptzCheck?.intVal
        val ptzCheck2 = DeviceManager.getModelInfo()?.action?.ptzCheck2?.intVal
        if ((ptzCheck != null && ptzCheck == 1) || (ptzCheck2 != null && ptzCheck2 == 1)) {
            ToastTools.showToastLong(R.string.string_AA0042)
            return
        }
        RaltaraLogUtils.i(TAG, "touchType $touchType direction $direction currentTime ${System.currentTimeMillis()}")
        // touchType 0 is a press and 1 is a release. Other values send nothing but still push a
        // visit log entry.
        when (touchType) {
            //按下
            0 -> {
                // currentDirection and lastTouchPtzTime record this press for the release branch
                // and for controlPtzCancel.
                currentDirection = direction
                lastTouchPtzTime = System.currentTimeMillis()
                var action: Byte = 0
                // Press codes are TOP 9, RIGHT 7, BOTTOM 11 and LEFT 5; any other direction gives
                // 0.
                action = when (direction) {
                    ActionDirection.TOP.direction -> {
                        9
                    }
                    ActionDirection.RIGHT.direction -> {
                        7
                    }
                    ActionDirection.BOTTOM.direction -> {
                        11
                    }
                    ActionDirection.LEFT.direction -> {
                        5
                    }
                    else -> {
                        0
                    }
                }
                // The press code is not sent at once; it goes out only if the finger is still down
                // after TOUCH_TIME_DELAY (200 ms). A release must follow a press on this instance,
                // because the lateinit runnable is only assigned here.
                onLongPressedDownPtzRunnable = Runnable {
                    RaltaraLogUtils.i(TAG, "onLongPressedDown")
                    IotUserDataTools.sendUserData(0.toByte(), action)
                }
                BasicCls.handler.postDelayed(onLongPressedDownPtzRunnable, TOUCH_TIME_DELAY)
            }
            //抬起
            1 -> {
                currentDirection = -1
                var action: Byte = 0
                RaltaraLogUtils.i(TAG, "diffTime${System.currentTimeMillis() - lastTouchPtzTime}")
                // Example: a press at 1000 ms and a release at 1150 ms give 150 < 200, so the
                // pending runnable is removed and one short code is sent (TOP 2, RIGHT 1, BOTTOM
                // 3, LEFT 0). A release at 1500 ms means the press code already went out at 1200
                // ms, and the long-release code follows (TOP 10, RIGHT 8, BOTTOM 12, LEFT 6).
                action = if (System.currentTimeMillis() - lastTouchPtzTime < TOUCH_TIME_DELAY) {
                    BasicCls.handler.removeCallbacks(onLongPressedDownPtzRunnable)
                    //短按松开
                    when (direction) {
                        ActionDirection.TOP.direction -> {
                            2
                        }
                        ActionDirection.RIGHT.direction -> {
                            1
                        }
                        ActionDirection.BOTTOM.direction -> {
                            3
                        }
                        ActionDirection.LEFT.direction -> {
                            0
                        }
                        else -> {
                            0
                        }
                    }
                } else {
                    //长按松开
                    when (direction) {
                        ActionDirection.TOP.direction -> {
                            10
                        }
                        ActionDirection.RIGHT.direction -> {
                            8
                        }
                        ActionDirection.BOTTOM.direction -> {
                            12
                        }
                        ActionDirection.LEFT.direction -> {
                            6
                        }
                        else -> {
                            0
                        }
                    }
                }
                RaltaraLogUtils.i(TAG, "onLongPressedUp")
                // Exactly one code, short or long, is sent per release.
                IotUserDataTools.sendUserData(0.toByte(), action)
            }
            else -> {

            }
        }
        // Logged for any touchType that passed the guards above.
        VisitLogManager.push(VisitType.OP_PTZ)
    }

    /**
     * 取消云台移动
     */
    fun controlPtzCancel() {
        // -1 means no press is active, so a cancel after a normal release does nothing.
        if (currentDirection == -1) return
        // Removing the pending press keeps a late start code from going out after the cancel.
        BasicCls.handler.removeCallbacks(onLongPressedDownPtzRunnable)
        val ptzCheck = DeviceManager.getModelInfo()?.action?.ptzCheck?.intVal
        val ptzCheck2 = DeviceManager.getModelInfo()?.action?.ptzCheck2?.intVal
        if ((ptzCheck != null && ptzCheck == 1) || (ptzCheck2 != null && ptzCheck2 == 1)) {
            ToastTools.showToastLong(R.string.string_AA0042)
            return
        }
        var action: Byte = 0
        // The long-release code for the held direction is sent whether or not the delayed start
        // code has already run.
        action = when (currentDirection) {
            ActionDirection.TOP.direction -> {
                10
            }
            ActionDirection.RIGHT.direction -> {
                8
            }
            ActionDirection.BOTTOM.direction -> {
                12
            }
            ActionDirection.LEFT.direction -> {
                6
            }
            else -> {
                0
            }
        }
        HwBIEventManager.pluginBIEvent("pan_tilt", 0)
        RaltaraLogUtils.i(TAG, "onLongPressedCancel")
        IotUserDataTools.sendUserData(0.toByte(), action)
        currentDirection = -1
    }

    /**
     * 获取预置点位
     */
    fun getPresetPos(pos: Int, name: String, imgPath: String) {
        // Requires an attached context and a network. Without a network it shows a failure toast,
        // and no request is sent.
        val context = cFragment.context ?: return
        if (!NetTools.isNetStatus(context)) {
            RaltaraLogUtils.e(TAG, "getPresetPos network exception")
            ToastTools.showToastShort(R.string.add_preset_point_failure)
            return
        }
        RaltaraLogUtils.i(TAG, "getPresetPos")
        // The start time and the pending entity must be set here, because readPTZReceive checks
        // both when the sub-command 18 reply arrives.
        startWaitPresetTime = System.currentTimeMillis()
        cFragment.showLoadingDialog(0)
        // User data of type 0 with sub-command 18 requests the current position; the reply comes
        // back through onReceive.
        IotUserDataTools.sendUserData(0.toByte(), 18.toByte())
        waitAddPPEntity = PresetPointEntity().apply {
            // currentPos is one-based, so pos 2 becomes 3.
            currentPos = pos + 1
        }
        waitAddPPEntity?.name = name
        waitAddPPEntity?.path = imgPath
        waitAddPPEntity?.isSelect = false
        // Schedules the WAIT_PRESET_MSG_ID message WAIT_PRESET_TIME (8000 ms) ahead on the local
        // handler.
        handler.sendEmptyMessageDelayed(WAIT_PRESET_MSG_ID, WAIT_PRESET_TIME)
    }

    /**
     * 写入预置点位
     */
    private fun writePresetPos(array: IntArray?, imgPath: String) {
        if (array == null) {
            RaltaraLogUtils.e(TAG, "writePresetPos: array is null")
            cFragment.addPresentPointInfoFail()
            return
        }
        RaltaraLogUtils.i(TAG, "writePresetPos")
        // Elements 1 and 2 of the reply become x and y, so the array must have at least three
        // elements.
        waitAddPPEntity?.x = array[1]
        waitAddPPEntity?.y = array[2]
        val posX = array[1]
        val posY = array[2]
        val uploadCall = HttpVMSubscriber(PPUploadEntity::class.java)
        // Example: x 120 and y 45 give the description {"x":120,"y":45}, which is sent with the
        // image.
        val desc = "{\"x\":${waitAddPPEntity?.x},\"y\":${waitAddPPEntity?.y}}"
        RaltaraLogUtils.i(TAG, "writePresetPos desc $desc")
        // The observer is tied to cFragment's lifecycle. A successful upload continues to
        // presetPointToWeb, and a failure reports addPresentPointInfoFail.
        uploadCall.mutableLiveData.observe(cFragment, object : HttpResultObserver<PPUploadEntity>() {
            override fun onSuccessEntity(data: PPUploadEntity?) {
                super.onSuccessEntity(data)
                presetPointToWeb(data)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                cFragment.addPresentPointInfoFail()
            }
        }.observer)
        // The upload writes its result into uploadCall's LiveData, which the observer above
        // consumes.
        ResUploadUtils.uploadResFileToServer(
            5,
            imgPath,
            -1,
            desc,
            uploadCall
        )
    }

    /**
     * 预置点位上传网络
     */
    private fun presetPointToWeb(data: PPUploadEntity?) {
        // The uploaded resource id is stored so a later delete can remove the image; a null result
        // stores an empty string.
        waitAddPPEntity?.resId = data?.resId ?: ""
        // Registers the point on the web. Success passes the web result to presetPointToDevice,
        // and failure reports addPresentPointInfoFail.
        operationModel.presetPointToWeb(
            cFragment,
            data,
            waitAddPPEntity,
            object : OperationModel.OnPPToWebListener {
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
     * 预置点位上传设备
     */
    private fun presetPointToDevice(data: PPResultEntity?) {
        RaltaraLogUtils.i(TAG, "presetPointToDevice")
        // The web positionId becomes both the entity id and the device slot's posId, so
        // compositeLoadData can later match web and device entries.
        waitAddPPEntity?.id = data?.positionId ?: ""
        val presetPos = ProWritable.PresetSetValuePos()
        val presetPos2 = ProWritable.PresetPos()
        val pos1 = ProWritable.PresetPos.Position()
        pos1.posName = waitAddPPEntity?.name
        pos1.posId = data?.positionId
        pos1.enable = 1
        pos1.x = waitAddPPEntity?.x ?: 0
        pos1.y = waitAddPPEntity?.y ?: 0
        // The device's current presets are read first, so PresetPointUtils.onPresetDataChange can
        // fit pos1 into presetPos2 next to the existing slots. A callback argument of true reports
        // failure to the fragment.
        val loadPreset = StateLiveData<ProWritable.PresetSetValuePos>()
        loadPreset.observe(cFragment.viewLifecycleOwner, object :
            StateObserver<ProWritable.PresetSetValuePos>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "onError")
                cFragment.addPresentPointInfoFail()
            }

            override fun onDataChange(data: ProWritable.PresetSetValuePos) {
                super.onDataChange(data)
                RaltaraLogUtils.e(TAG, "onDataChange")
                PresetPointUtils.onPresetDataChange(pos1, data, presetPos2) {
                    if (it) {
                        cFragment.addPresentPointInfoFail()
                    } else {
                        // devModelId keeps the slot id used on the device, which
                        // delPPToDeviceModel later clears.
                        waitAddPPEntity?.devModelId = pos1.posId
                        presetPos.presetPos = presetPos2
                        writeDevicePreset(presetPos)
                    }
                }
            }
        })
        DeviceReadModel.INSTANCE.loadPreset(loadPreset)
    }

    /**
     * 写入设备预置点位
     */
    private fun writeDevicePreset(entity: ProWritable.PresetSetValuePos) {
        RaltaraLogUtils.i(TAG, "writeDevicePreset")
        // Only a successful write hands the finished entity to the fragment; an error reports
        // failure.
        setDevicePreset(entity, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "writeDevicePreset onWriteSuccess")
                cFragment.addPresentPointInfo(waitAddPPEntity)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.i(TAG, "onWriteFailed errorCode $errorCode errorMsg $errorMsg")
                cFragment.addPresentPointInfoFail()
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "writeDevicePreset onStart")
            }

        })
    }

    /**
     * 使用预置点位
     */
    fun usePreset(entity: PresetPointEntity) {
        // The numeric id is narrowed to one byte and sent as the first of 20 payload bytes with
        // sub-command 17. For an id that converts to 3, the payload is 3 followed by 19 zeros.
        val posId = BasicTools.toNumeric(entity.id).toInt().toByte()
        RaltaraLogUtils.i(TAG, "posId $posId")
        IotUserDataTools.sendUserData(
            0.toByte(),
            17.toByte(),
            ByteArray(20) { if (it == 0) posId else 0 }
        )
    }

    /**
     * 预置点位排序
     */
    fun presetSort(
        list: List<PresetPointEntity>,
        oldSortList: List<PresetPointEntity>,
        listener: OnPPSwapPositionListener
    ) {
        // Nothing happens unless both lists are non-empty and the new list is at least as long as
        // the old one, because the new list is indexed by the old list's positions.
        if (!(list.size >= oldSortList.size && oldSortList.isNotEmpty() && list.isNotEmpty())) {
            return
        }

        // Each pair holds the old id and the new id at the same index. For example, old [0,1] and
        // new [1,0] give the pairs (0,1) and (1,0).
        val swapPositionList = arrayListOf<SwapPositionData>()
        var index = 0
        oldSortList.forEach {
            swapPositionList.add(SwapPositionData(it.id.toInt(), list[index].id.toInt()))
            index++
        }
        // 自动循环顺序又列表顺序决定
        val autoCruiseOrderStr = StringBuffer()
        // The POINT_ADD placeholder is left out; every other id must parse as an Int.
        val listClone = list.filter { it.id != "POINT_ADD" }
        listClone.forEach {
            // Each id is appended as id+1, then zeros are added up to MAX_PRESET_POINT_COUNT based
            // on the old list's size, and the string is parsed as hex. Example: ids 0, 2, 1 with
            // three old points give "132" + "000" = "132000", which is 0x132000 = 1253376.
            autoCruiseOrderStr.append(it.id.toInt() + 1)
        }
        if (oldSortList.size < MAX_PRESET_POINT_COUNT) {
            autoCruiseOrderStr.append("0".repeat((MAX_PRESET_POINT_COUNT - oldSortList.size)))
        }
        val autoCruiseOrder = autoCruiseOrderStr.toString().toInt(16).toString()
        RaltaraLogUtils.d(
            TAG, "presetSort autoCruiseOrder=$autoCruiseOrder\n" +
                    "list=${JsonTools.entityToJson(list)}\n" +
                    "oldSortList=${JsonTools.entityToJson(oldSortList)}\n" +
                    "list=$list"
        )
        // The order is written to the device only after the web swap succeeds. On a web error the
        // device order is left unchanged and the caller's listener receives the error.
        operationModel.swapPosition(cFragment, swapPositionList, object : OnPPSwapPositionListener {
            override fun onSuccess() {
                // 写入自动循环顺序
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
     * 读取设备预置点位信息
     */
    fun readDevicePresetInfo(listener: OnLoadPPListener) {
        // The web list is read first, then the device slots; a failure on either side goes to
        // onLoadPPFail.
        operationModel.loadPPInfoTopWeb(cFragment, object : OnPresetInfoListener {
            override fun onWebPPFail() {
                RaltaraLogUtils.e(TAG, "onWebPPFail")
                listener.onLoadPPFail()
            }

            override fun onWebPPArrays(list: List<PPListInfoEntity>) {
                RaltaraLogUtils.e(TAG, "onWebPPArrays")
                readDevicePreset(list, listener)
            }

        })
    }

    /**
     * 读取设备预置点位
     */
    private fun readDevicePreset(list: List<PPListInfoEntity>, listener: OnLoadPPListener) {
        val loadPreset = StateLiveData<ProWritable.PresetSetValuePos>()
        loadPreset.observe(cFragment.viewLifecycleOwner, object :
            StateObserver<ProWritable.PresetSetValuePos>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "onError")
                listener.onLoadPPFail()
            }

            override fun onDataChange(data: ProWritable.PresetSetValuePos) {
                super.onDataChange(data)
                RaltaraLogUtils.e(TAG, "onDataChange")
                // Keeps the most recent successful preset read.
                posVal = data
                // Keys "0" to "5" hold the six device slots, pos1 to pos6.
                val devicePPMap = HashMap<String, DevicePPEntity>()
                devicePPMap["0"] = createPointEntity(data.presetPos.pos1)
                devicePPMap["1"] = createPointEntity(data.presetPos.pos2)
                devicePPMap["2"] = createPointEntity(data.presetPos.pos3)
                devicePPMap["3"] = createPointEntity(data.presetPos.pos4)
                devicePPMap["4"] = createPointEntity(data.presetPos.pos5)
                devicePPMap["5"] = createPointEntity(data.presetPos.pos6)
                compositeLoadData(list, devicePPMap, listener)
            }

            /**
             * 创建点位实体
             */
            private fun createPointEntity(pos: ProWritable.PresetPos.Position): DevicePPEntity {
                val devicePP = DevicePPEntity()
                devicePP.name = pos.posName
                devicePP.id = pos.posId
                devicePP.x = pos.x
                devicePP.y = pos.y
                // Only enable == 1 counts as enabled, and compositeLoadData keeps only web points
                // whose matching slot is enabled.
                devicePP.enable = pos.enable == 1
                devicePP.x
                devicePP.y
                return devicePP
            }
        })
        DeviceReadModel.INSTANCE.loadPreset(loadPreset)
    }

    /**
     * 组合数据加载
     */
    private fun compositeLoadData(
        list: List<PPListInfoEntity>,
        map: HashMap<String, DevicePPEntity>,
        listener: OnLoadPPListener
    ) {
        RaltaraLogUtils.e(TAG, "compositeLoadData")
        val presetPointInfoList = arrayListOf<PresetPointEntity>()
        val oldList = mutableListOf<Int>()
        // 未被占用的预置点位
        var unCheckNumList = mutableListOf("0", "1", "2", "3", "4", "5")
        // index counts every web entry, matched or not, and becomes currentPos. Positions are
        // therefore one-based and can skip numbers.
        var index = 0
        run {
            list.forEach pair@{ p ->
                index++
                var presetPF = false
                var presetPointEntity: PresetPointEntity? = null
                // A web entry matches a slot when its positionId equals the slot's posId and the
                // slot is enabled. A match removes that posId from unCheckNumList, which starts as
                // the free slots "0" to "5" and only loses ids equal to one of those strings.
                map.keys.forEach { m ->
                    val devicePPEntity = map[m]
                    if (devicePPEntity != null) {
                        if (p.positionId == devicePPEntity.id) {
                            if (devicePPEntity.enable) {
                                presetPointEntity = PresetPointEntity()
                                presetPointEntity!!.path = p.url
                                presetPointEntity!!.x = devicePPEntity.x
                                presetPointEntity!!.y = devicePPEntity.y
                                presetPointEntity!!.isSelect = false
                                presetPointEntity!!.name = p.positionName
                                presetPointEntity!!.currentPos = index
                                presetPointEntity!!.id = p.positionId
                                presetPointEntity!!.devModelId = devicePPEntity.id
                                unCheckNumList.remove(devicePPEntity.id)
                                presetPointEntity!!.resId = p.resId
                                presetPF = true
                            }
                        }
                    }
                }
                // Web entries with no enabled device slot are gathered for deletion on the web.
                if (!presetPF) {
                    oldList.add(BasicTools.toNumeric(p.positionId).toInt())
                }
                presetPointEntity?.let {
                    presetPointInfoList.add(it)
                }
            }
        }
        // The web deletion runs without being awaited; its result is only logged, and the merged
        // list goes to the listener right after the call starts.
        if (oldList.size > 0) {
            val arr = oldList.toIntArray()
            operationModel.delPreset(cFragment, arr, object : OperationModel.OnDelStatusListener {
                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "compositeLoadData delPreset success")
                }

                override fun onFail() {
                    RaltaraLogUtils.i(TAG, "compositeLoadData delPreset fail")
                }
            })
        }
        // The caller receives the matched points before the unclaimed device slots are cleared.
        listener.onLoadPPSuccess(presetPointInfoList)
        // 将多余的点位删除掉
        if (unCheckNumList.size > 0) {
            // Every slot that no web entry claimed is cleared in one write, and the result is only
            // logged.
            val presetSetValuePos = ProWritable.PresetSetValuePos()
            val presetPos = ProWritable.PresetPos()
            unCheckNumList.forEach { unCheck ->
                PresetPointUtils.createPresetSetValuePos(unCheck, presetPos)
            }
            presetSetValuePos.presetPos = presetPos
            setDevicePreset(presetSetValuePos, object : DeviceWriteModel.OnDeviceWriteResultListener {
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
     * 删除点位
     */
    fun delPreset(entity: PresetPointEntity, listener: OnDelPPListener) {
        // The fragment is told first, then the web record is deleted. The device slot is cleared
        // only after that succeeds, and the image resource is deleted and the listener called only
        // after the device write succeeds.
        cFragment.delPPInfo()
        val delIntArr = intArrayOf(BasicTools.toNumeric(entity.id).toInt())
        operationModel.delPreset(cFragment, delIntArr, object : OperationModel.OnDelStatusListener {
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
     * 删除设备上的预置点位
     */
    private fun delPPToDeviceModel(
        entity: PresetPointEntity,
        listener: OnDelPPListener,
        function: (() -> Unit)? = null
    ) {
        // Builds a write that clears the slot stored in devModelId. A failed write shows a toast
        // and dismisses the dialog without calling the listener.
        val presetSetValuePos = ProWritable.PresetSetValuePos()
        val presetPos = ProWritable.PresetPos()
        PresetPointUtils.createPresetSetValuePos(entity.devModelId, presetPos)
        presetSetValuePos.presetPos = presetPos
        setDevicePreset(presetSetValuePos, object : DeviceWriteModel.OnDeviceWriteResultListener {

            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "delPPToDeviceModel onSuccess")
                function?.invoke()
                cFragment.dismissLoadingDialog()
                listener.onSuccess(entity)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.i(TAG, "onWriteFailed errorCode $errorCode errorMsg $errorMsg ")
                ToastTools.showToastShort(R.string.operation_fail)
                cFragment.dismissLoadingDialog()
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "onStart")
            }

        })
    }

    /**
     * 删除预置点位的资源
     */
    private fun delPPToDeviceRes(entity: PresetPointEntity, function: (() -> Unit)? = null) {
        // Deletes the one resource with this entity's resId; function is handed to
        // OperationModel.delPPRes.
        RaltaraLogUtils.i(TAG, "delPPToDeviceRes entity id ${entity.resId}")
        val idList = arrayListOf<String>()
        idList.add(entity.resId)
        operationModel.delPPRes(cFragment, idList, function)
    }

    /**
     * 预置点位改名
     */
    fun rename(name: String, entity: PresetPointEntity, listener: OnPPRenameListener) {
        // The dialog is dismissed on both outcomes. On success the caller is told before the
        // locally held name is updated.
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
     * 修改巡航方式
     */
    fun setAutoCruiseOrder(presetPoints: List<PresetPointEntity>) {
        // 自动循环顺序又列表顺序决定
        val autoCruiseOrderStr = StringBuffer()
        // Uses the same encoding as presetSort, but the padding uses the number of points left
        // after filtering. For example, ids 0 and 1 give "12" + "0000" = 0x120000 = 1179648; with
        // six or more points no zeros are added.
        val listClone = presetPoints.filter { it.id != "POINT_ADD" }
        listClone.forEach {
            autoCruiseOrderStr.append(it.id.toInt() + 1)
        }
        val autoOrderCount = listClone.count()
        if (autoOrderCount < MAX_PRESET_POINT_COUNT) {
            autoCruiseOrderStr.append("0".repeat((MAX_PRESET_POINT_COUNT - autoOrderCount)))
        }
        val autoCruiseOrder = autoCruiseOrderStr.toString().toInt(16).toString()
        RaltaraLogUtils.i(TAG, "setAutoCruiseOrder autoCruiseOrder=$autoCruiseOrder")
        // 写入自动循环顺序
        DeviceWriteModel.INSTANCE.writeAutoCruiseOrder(autoCruiseOrder)
    }

    /**
     * 写预置点位
     */
    private fun setDevicePreset(entity: ProWritable.PresetSetValuePos, listener: DeviceWriteModel.OnDeviceWriteResultListener) {
        // Every preset write in this class goes through this one call.
        DeviceWriteModel.INSTANCE.setDevicePreset(entity, listener)
    }

    /**
     * 开启麦克风
     */
    override fun startTalking(status: Int) {
        super.startTalking(status)
        RaltaraLogUtils.i(TAG, "startTalking")
        // Without a context the UI update is skipped, after the base class has already run.
        val context = cFragment.context ?: kotlin.run {
            RaltaraLogUtils.i(TAG, "talking stop context is null")
            return
        }

        // Status 0 shows the opening text with the button disabled, 1 the active speaking look,
        // and 2 the speaker text with the button enabled; other values change nothing.
        when (status) {
            0 -> {
                cFragment.dualTalkTv?.text = context.getString(R.string.opening)
                cFragment.dualTalkLayout?.isEnabled = false
            }
            1 -> {
                cFragment.dualTalkLayout?.isEnabled = true
                cFragment.dualTalkFrame?.background = ContextCompat.getDrawable(context,R.drawable.shape_ff0a59f7_oval_bg)
                cFragment.dualTalkIv?.setImageResource(R.drawable.ic_duijiang_on)
                cFragment.dualTalkTv?.text = context.getString(R.string.speaking)
                cFragment.dualTalkTv?.setTextColor(ContextCompat.getColor(context,R.color.c_ff007dff))
            }
            2 -> {
                cFragment.dualTalkTv?.text = context.getString(R.string.speaker)
                cFragment.dualTalkLayout?.isEnabled = true
            }
        }
    }

    /**
     * 停止说话
     */
    override fun stopTalking(status: Int) {
        super.stopTalking(status)
        RaltaraLogUtils.i(TAG, "stopTalking")
        val context = cFragment.context ?: kotlin.run {
            RaltaraLogUtils.i(TAG, "talking stop context is null")
            return
        }
        // Status 0 restores the idle look and disables the button, and 1 only re-enables it.
        // Status 2 goes through startTalking(0), which shows the opening text and disables the
        // button, then re-enables it.
        when (status) {
            0 -> {
                cFragment.dualTalkFrame?.background = ContextCompat.getDrawable(context ,R.drawable.selector_0d000000_0a59f7_oval_bg)
                cFragment.dualTalkTv?.text = context.getString(R.string.speaker)
                cFragment.dualTalkTv?.setTextColor(ContextCompat.getColor(context,R.color.c_99000000))
                cFragment.dualTalkIv?.setImageResource( R.drawable.ic_duijiang_off)
                cFragment.dualTalkLayout?.isEnabled = false
            }
            1 -> {
                cFragment.dualTalkLayout?.isEnabled = true
            }
            2 -> {
                startTalking(0)
                cFragment.dualTalkLayout?.isEnabled = true
            }
        }
    }

    /**
     * 开始录制视频
     */
    override fun startRecord(status: Int) {
        super.startRecord(status)
        RaltaraLogUtils.i(TAG, "startRecord")
    }

    /**
     * 停止录制视频
     */
    override fun stopRecord(status: Int) {
        super.stopRecord(status)
        RaltaraLogUtils.i(TAG, "stopRecord")
    }

    /**
     * 摄像机开关
     */
    fun cameraOnEn() {
        // Toggles the camera: a current setVal of 1 writes 0, and any other value or a missing
        // model writes 1.
        val cameraOnEn = DeviceManager.getModelInfo()?.writable?.cameraOnEn
        var enable = 1
        if (cameraOnEn != null && cameraOnEn.setVal == 1) {
            enable = 0
        }
        RaltaraLogUtils.i(TAG, "cameraOnEn enable $enable")
        DeviceWriteModel.INSTANCE.setDeviceCameraOnEn(
            value = enable,
            listener = object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "cameraOnEn onWriteSuccess")
                    cFragment.dismissLoadingDialog()
                    ToastTools.showToastShort(R.string.operation_success)
                    // The monitor animation starts only when the camera is turned on, through the
                    // registered IoTMonitorOwnerCmd if one is found.
                    if (enable == 1) {
                        PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)
                            ?.ioTMonitorOwner
                            ?.getIOTMonitorLayout()
                            ?.startMonitorAnim()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(TAG, "onWriteFailed errorCode $errorCode errorMsg $errorMsg")
                    cFragment.dismissLoadingDialog()
                    ToastTools.showToastShort(R.string.operation_fail)
                }

                // The loading dialog shown here is dismissed in both onSuccess and onError.
                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "cameraOnEn onStart")
                    cFragment.showLoadingDialog()
                }
            }
        )
    }

    /**
     * 改变白光值
     */
    fun changeWhiteLightProgress(progress: Int) {
        RaltaraLogUtils.i(TAG, "changeWhiteLightProgress : progress == $progress")
        // Progress 0 sends action 0 with an all-zero payload, and any other value sends action 1
        // with the value in the first byte. Values above 127 wrap when narrowed, so 200 is sent as
        // -56. The fragment is updated at once, without waiting for the device.
        if (progress == 0) {
            IotUserDataTools.sendUserData(
                2.toByte(),
                0.toByte(),
                ByteArray(20) {
                    0
                }
            )
        } else {
            IotUserDataTools.sendUserData(
                2.toByte(),
                1.toByte(),
                ByteArray(20) {
                    if (it == 0) progress.toByte() else 0
                }
            )
        }
        cFragment.changeWhiteLightVal(progress)
    }

    /**
     * 设备巡检
     */
    fun deviceChecked() {
        RaltaraLogUtils.i(TAG, "deviceChecked : ptz cruise start")
        // For product 25R1 the status is forced to 1. For other products the status last set by
        // changeCurrentDeviceCheckStatus is sent as is. When that status is 1, the click flag is
        // set so a later ptzCruise 0 notice shows the cancel toast, and the button is shown as
        // stopped.
        if (BasicCls.getCurrentProductID(TAG) == "25R1") {
            ToastTools.showToastShort(R.string.ptz_cruise_start)
            cFragment.changePTZCruise(true)
            currentDeviceCheckStatus = 1
        } else {
            if (currentDeviceCheckStatus == 1) {
                isClickDevCheck = true
                cFragment.changePTZCruise(false)
            } else {
                ToastTools.showToastShort(R.string.ptz_cruise_start)
                cFragment.changePTZCruise(true)
            }
        }
        RaltaraLogUtils.i(TAG, "onReceive : ptz cruise start currentDeviceCheckStatus $currentDeviceCheckStatus")
        // On success the button follows the status that was sent, and 25R1 always shows running;
        // on error the button is shown as stopped.
        DeviceActionModel.INSTANCE.sendPtzCheckCruise(currentDeviceCheckStatus, object : DeviceActionModel.OnActionResultListener {
            override fun onSuccess() {
                if (BasicCls.getCurrentProductID(TAG) == "25R1") {
                    cFragment.changePTZCruise(true)
                } else {
                    if (currentDeviceCheckStatus == 1) {
                        cFragment.changePTZCruise(true)
                    } else {
                        cFragment.changePTZCruise(false)
                    }
                }

            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                cFragment.changePTZCruise(false)
            }
        })
    }

    /**
     * 修改设备巡检状态
     */
    fun changeCurrentDeviceCheckStatus(status: Int) {
        // Sets the value that deviceChecked sends next; deviceChecked itself also writes it, but
        // only for 25R1.
        currentDeviceCheckStatus = status
    }

    /**
     * 删除预置点位的回调
     */
    interface OnDelPPListener {
        /**
         * Called by delPPToDeviceModel with the deleted entity once the device slot write
         * succeeds.
         */
        fun onSuccess(entity: PresetPointEntity?)
    }

    companion object {

        /**
         * The number of device slots, pos1 to pos6, and also the digit count that cruise order
         * strings are padded to.
         */
        private const val MAX_PRESET_POINT_COUNT = 6

        private const val TAG = "DualControlCmd"

        /**
         * Hold time in ms that separates a short step from a long press in controlPtz.
         */
        private const val TOUCH_TIME_DELAY = 200L

        private const val TOUCH_DOWN_EVENT = 0

        private const val WAIT_PRESET_MSG_ID = 0

        /**
         * Longest wait in ms for the add-preset position reply; readPTZReceive checks it, and it
         * is also the timeout message delay.
         */
        private const val WAIT_PRESET_TIME = 8000L

        /**
         * Handler() without a Looper binds to the looper of the thread that creates it, and the
         * command is held weakly. A WAIT_PRESET_MSG_ID message lands in an empty branch here.
         */
        class DualControlCmdHandler(dualControlCmd: DualControlCmd) : Handler() {
            var dualControlCmd: WeakReference<DualControlCmd> = WeakReference(dualControlCmd)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WAIT_PRESET_MSG_ID -> {
                    }
                }
            }
        }

    }
}
