/*
 * Adapts plugin callbacks for the live-view control screen into updates on the ControlFragment it
 * wraps. Device model, link and error events enable or disable the fragment's buttons, and record
 * and talk events restyle the record and speaker views. PTZ touches reported by the fragment
 * become delayed user-data commands. An incoming user-data frame can trigger a vibration and an
 * offset toast. The PTZ path keeps state across calls in currentDirection, lastTouchPtzTime and
 * two runnables posted on BasicCls.handler, so a press must be reported before its release or
 * cancel.
 */
package com.peldelia.iotplugin.ui.main.control

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.controlview.ActionDirection
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.peldelia.iotplugin.visitlog.VisitType
import java.lang.ref.WeakReference

/**
 * Each override calls its super implementation first and then forwards to, or restyles, the
 * wrapped fragment. Every view update reads the fragment's context and returns early when it is
 * null.
 */
internal class ControlFragmentCmd(private var cFragment: ControlFragment) : PluginCmdAdapter() {

    companion object {
        /**
         * Message handler bound to the thread that creates it, which is the thread of the first
         * access to the lazy handler property.
         */
        class ControlFragmentCmdHandler(controlFragmentCmd: ControlFragmentCmd) : Handler() {
            /**
             * A WeakReference, so messages waiting in the queue do not keep the command object
             * strongly reachable.
             */
            var controlFragmentCmd = WeakReference(controlFragmentCmd)

            /**
             * After the base handling, msg.what is matched against a when block with no branches,
             * so every message falls through.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                }
            }

        }

        private const val TAG = "ControlFragmentCmd"
        /**
         * touchType value that marks a press in controlPtz; the release branch there checks for 1.
         */
        private const val TOUCH_DOWN_EVENT = 0
        /**
         * Delay before the long-press start command is sent. It is also the press length that
         * separates a quick tap from a long press.
         */
        private const val TOUCH_TIME_DELAY = 200L
        /**
         * Short delay before the release command is posted.
         */
        private const val TOUCH_TIME_DELAY_10 = 10L
    }

    private val handler by lazy { ControlFragmentCmdHandler(this) }
    /**
     * Resolved on first use and cached by lazy. If the fragment has no activity at that moment,
     * the cached value stays null and later vibration requests are skipped.
     */
    private val vibrator by lazy { cFragment.activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }

    /**
     *  按下
     */
    private lateinit var onLongPressedDownPtzRunnable : Runnable

    /**
     *  松开
     */
    private lateinit var onLongPressedUpPtzRunnable : Runnable

    /**
     * Set to the construction time and then reset on each accepted press. controlPtz compares the
     * release time against it.
     */
    private var lastTouchPtzTime = System.currentTimeMillis()

    /**
     * -1 means no press is active. It is set to the pressed direction on a press and cleared on
     * release or cancel.
     */
    private var currentDirection = -1

    /**
     * onRecord 处理不同结果
     */
    private fun onRecordResult()
    {
        // Runs after a record success or error and restores the idle record styling. Unlike
        // stopRecord, it tints the existing icon gray instead of swapping the image.
        val context = cFragment.context
        if (context == null)
        {
            RaltaraLogUtils.i(TAG, "onResult context is null")
            return
        }
        //录像背景色:初始态
        cFragment.viewBinding.idRecordVideoIvLayout.background =
            ContextCompat.getDrawable(
                context,
                ResourceIds.drawable.selector_0d000000_0a59f7_oval_bg)
        //录像文本:录像
        cFragment.viewBinding.idRecordVideoTv.text = context.getString(
            ResourceIds.string.record)
        //录像文本颜色:灰色
        cFragment.viewBinding.idRecordVideoTv.setTextColor(
            ContextCompat.getColor(
                context,
                ResourceIds.color.c_99000000))
        //录像icon颜色设置为灰色
        BasicTools.appImageIconColor(cFragment.viewBinding.idRecordVideoIv, Color.GRAY)
    }

    /**
     * 处理分享用户
     */
    private fun disposeShareUserData()
    {
        //所有者
        if (DeviceInfoCache.isOwner)
        {
            // Owners keep whatever button state the caller already set. Only shared users have
            // buttons adjusted by permission.
            return
        }

        RaltaraLogUtils.i(TAG, "disposeShareUserData: isNewPermission" + " " + DeviceInfoCache.isNewPermission)
        // With new-style permissions, playback and talk are each enabled or disabled by their own
        // permission bit. Otherwise only playback is decided, from the model's writable permission
        // value, and talk is left unchanged.
        if (DeviceInfoCache.isNewPermission) {
            //录像权限
            if (DeviceInfoCache.checkPermission(PermissionBits.PermissionFunc.PLAYBACK)) {
                cFragment.changePlaybackBtnStatus(true, IotErrorCode.BTN_FORBIDDEN_CLOSE)
            } else {
                cFragment.changePlaybackBtnStatus(false, IotErrorCode.BTN_FORBIDDEN_OPEN)
            }

            //通话权限
            if (DeviceInfoCache.checkPermission(PermissionBits.PermissionFunc.TALK)) {
                cFragment.changeTalkBtnStatus(true, IotErrorCode.BTN_FORBIDDEN_CLOSE)
            } else {
                cFragment.changeTalkBtnStatus(false, IotErrorCode.BTN_FORBIDDEN_OPEN)
            }

        } else {
            //录像权限
            val permissionBits = DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0
            // Any positive permission value enables playback. A missing model chain defaults to 0,
            // which disables it.
            if (permissionBits > 0) {
                cFragment.changePlaybackBtnStatus(true, IotErrorCode.BTN_FORBIDDEN_CLOSE)
            } else {
                cFragment.changePlaybackBtnStatus(false , IotErrorCode.BTN_FORBIDDEN_OPEN)
            }
        }

    }

    /**
     * 设备信息改变
     */
    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        cFragment.changeDeviceServiceInfo()
    }

    /**
     * 处理ptz控制
     */
    fun controlPtz(touchType: Int, direction: Int, x: Int, y: Int) {
        RaltaraLogUtils.i(TAG, "controlPtz touchType $touchType direction $direction")

        // The checks run in order. A new-style PTZ denial or an active ptzCheck/ptzCheck2 flag
        // only shows a toast. A negative direction returns silently. Only the last branch sends
        // commands and logs the visit.
        if(DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION){
            ToastTools.showToastLong(ResourceIds.string.tip_visitor_permission)
        }else if(direction < 0)
        {
            RaltaraLogUtils.i(TAG, "controlPtz direction < 0")
            return
        }else if(DeviceManager.modelInfo?.action?.ptzCheck?.intVal == 1 || DeviceManager.modelInfo?.action?.ptzCheck2?.intVal == 1)
        {
            ToastTools.showToastLong(ResourceIds.string.string_AA0042)
        }else
        {
            RaltaraLogUtils.i(
                TAG,
                "touchType $touchType direction $direction currentTime ${System.currentTimeMillis()}")
            // Press: remembers the direction and press time, then schedules the long-press start
            // code. TOP gives 9, RIGHT 7, BOTTOM 11 and LEFT 5; any other direction gives 0.
            if (touchType == TOUCH_DOWN_EVENT) {
                currentDirection = direction

                //记录按下时的时间戳
                lastTouchPtzTime = System.currentTimeMillis()

                val reqParam = when {
                    direction == ActionDirection.TOP.direction -> {
                        9
                    }
                    direction == ActionDirection.RIGHT.direction -> {
                        7
                    }
                    direction == ActionDirection.BOTTOM.direction -> {
                        11
                    }
                    direction == ActionDirection.LEFT.direction -> {
                        5
                    }
                    else -> 0
                }

                // The runnable is stored in a field so that a quick release or controlPtzCancel
                // can remove it before it fires.
                onLongPressedDownPtzRunnable = Runnable {
                    RaltaraLogUtils.i(TAG, "onLongPressedDown")
                    IotUserDataTools.sendUserData(0, reqParam.toByte())
                }
                // Posting with a delay means nothing is sent for a press that ends within 200 ms.
                BasicCls.handler.postDelayed(onLongPressedDownPtzRunnable , TOUCH_TIME_DELAY)

            } else if (touchType == 1) {
                // Release: clears the active direction, picks a stop code (TOP 10, RIGHT 8, BOTTOM
                // 12, LEFT 6) and a tap code (TOP 2, RIGHT 1, BOTTOM 3, LEFT 0).
                currentDirection = -1
                //长按松开的指令
                val reqParam = when {
                    direction == ActionDirection.TOP.direction -> {
                        10
                    }
                    direction == ActionDirection.RIGHT.direction -> {
                        8
                    }
                    direction == ActionDirection.BOTTOM.direction -> {
                        12
                    }
                    direction == ActionDirection.LEFT.direction -> {
                        6
                    }
                    else -> 0
                }

                //短按的指令
                val quickReqParam = when {
                    direction == ActionDirection.TOP.direction -> {
                        2
                    }
                    direction == ActionDirection.RIGHT.direction -> {
                        1
                    }
                    direction == ActionDirection.BOTTOM.direction -> {
                        3
                    }
                    direction == ActionDirection.LEFT.direction -> {
                        0
                    }
                    else -> 0
                }

                var eventReqParam = 0
                RaltaraLogUtils.i(TAG, "diffTime" + (System.currentTimeMillis() - lastTouchPtzTime))
                // Example: press TOP at t=0 and release at t=150. Since 150 < 200, the pending 9
                // is removed and only 2 is sent. If the release comes at t=500 instead, 9 has
                // already gone out at t=200 and 10 follows at about t=510.
                if (System.currentTimeMillis() - lastTouchPtzTime < TOUCH_TIME_DELAY) {
                    eventReqParam = quickReqParam
                    //取消按下的事件
                    BasicCls.handler.removeCallbacks(onLongPressedDownPtzRunnable)
                }else
                {
                    eventReqParam = reqParam
                }

                // Captures the chosen code at this moment. The runnable is kept in a field, but
                // nothing in this class removes it.
                onLongPressedUpPtzRunnable = Runnable {
                    RaltaraLogUtils.i(TAG, "onLongPressedUp")
                    IotUserDataTools.sendUserData(0, eventReqParam.toByte())
                }
                // Sent on BasicCls.handler after 10 ms, the same handler the press runnable uses.
                BasicCls.handler.postDelayed(onLongPressedUpPtzRunnable , TOUCH_TIME_DELAY_10)
            }

            //转向push
            VisitLogManager.push(VisitType.OP_PTZ)
        }

    }


    /**
     * 取消启动ptz控制
     */
    fun controlPtzCancel(){
        // Only acts while a press is active, that is, while currentDirection is not -1. It sends
        // the long-press stop code for that direction. currentDirection is reset to -1 here.
        if (currentDirection == -1) {
            return
        }
        // Drops a start command that has not fired yet, so a cancel within 200 ms of the press
        // sends only the stop code.
        BasicCls.handler.removeCallbacks(onLongPressedDownPtzRunnable)
        // While the device reports ptzCheck or ptzCheck2 as 1, a toast is shown instead of a stop
        // code. currentDirection is still cleared afterwards.
        if(DeviceManager.modelInfo?.action?.ptzCheck?.intVal == 1 || DeviceManager.modelInfo?.action?.ptzCheck2?.intVal == 1)
        {
            ToastTools.showToastLong(ResourceIds.string.string_AA0042)
        }else
        {
            val reqParam = when {
                currentDirection == ActionDirection.TOP.direction -> {
                    10
                }
                currentDirection == ActionDirection.RIGHT.direction -> {
                    8
                }
                currentDirection == ActionDirection.BOTTOM.direction -> {
                    12
                }
                currentDirection == ActionDirection.LEFT.direction -> {
                    6
                }
                else -> 0
            }
            // Records a pan_tilt analytics event only when a stop code is actually sent.
            HwBIEventManager.pluginBIEvent("pan_tilt", 0)
            RaltaraLogUtils.i(TAG, "onLongPressedCancel")
            IotUserDataTools.sendUserData(0, reqParam.toByte())
        }
        // Clearing here makes a second cancel, or a cancel without a press, return at the guard.
        currentDirection = -1

    }


    /**
     * 设备能力改变
     */
    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        cFragment.deviceAbilityChange()
    }

    /**
     * 设备模型改变
     */
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        // Button state comes from the cached online status, not from the modelInfo argument. The
        // argument is only read for the camera switch.
        val status: Int = DeviceInfoCache.getOnLineStatus()
        RaltaraLogUtils.i(
            TAG,
            "deviceModelChange status $status path $path} modelInfo == $modelInfo")
        // Fully loaded: buttons are disabled if the device is offline or its camera switch is 0.
        // disposeShareUserData then runs in every case, so its playback and talk updates are
        // applied after any disable.
        if (status == IotErrorCode.ONLINE_STATUS_All_SUCCESS) {
            val onlineValue: Int? = DeviceManager.modelInfo?.readOnly?.online?.value
            RaltaraLogUtils.i(
                TAG, "deviceModelChange onlineValue $onlineValue}")

            // A missing online value is treated the same as offline.
            if (onlineValue == null || onlineValue != 1) {
                //设备不在线
                cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
            }else
            {
                //摄像头开关关闭
                if((modelInfo?.writable?.cameraOnEn?.setVal ?: 0) == 0)
                {
                    cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
                }
            }
            // Also runs for owners, for whom it returns without changes.
            disposeShareUserData()
        } else if (status == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_FAIL) {
            //在线状态并且拉取模型失败
            cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        } else if (status == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_LOADING
            || status == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_NOT_START
        ) {
        } else if (status == IotErrorCode.ONLINE_STATUS_NONE) {
            //初始状态

            cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        } else if (status == IotErrorCode.ONLINE_NOT_LINK) {
            //设备未连接
        } else {
            //默认
            cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        }

    }

    /**
     * 设备连接状态改变
     */
    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG, "onAppLinkStateChanged result $result")
        // ONLINE and KICK_OFF leave the buttons as they are. Any other link state disables all
        // buttons.
        if (result == IoTVideoInitializerState.ONLINE.value) {
            //在线
        } else if (result == IoTVideoInitializerState.KICK_OFF.value) {
            //被挤下线
        } else {
            //都不是,但处于断开
            cFragment.changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        }
    }

    /**
     * 收到错误码
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        RaltaraLogUtils.i(TAG, "onError errorCode:$errorCode errorMsg:$errorMsg")
        cFragment.onError(errorCode)
    }

    /**
     * user_data数据回调
     * [data] byte数组，至少24位
     */
    override fun onReceive(data: ByteArray?) {
        super.onReceive(data)
        // Frames must be at least 24 bytes and have type 0 in byte 0. Byte 1 must be 0xfe before
        // the command data is parsed.
        if (data == null || data.size < 24) {

            RaltaraLogUtils.e(TAG, "onReceive : data cannot be processed")
            return
        }
        if (data[0].toInt() != 0) {
            RaltaraLogUtils.e(TAG, "onReceive : data type error")
            return
        }

        val sGCmdMajor = data[2]
        val sGCmdMinor = data[3]

        if (data[1] == (0xfe).toByte()) {

            // A null parse result aborts handling. Only element 0 of the parsed data is examined.
            val userData = IotUserDataTools.getUserDataDwCmdData(data)
            if (userData == null) {
                RaltaraLogUtils.e(TAG, "onReceive : get dwCmdData fail")
                return
            }
            RaltaraLogUtils.i(TAG, "dwCmdDatArray[0] ${userData[0]}")
            // Value 1 vibrates for one second, when the device has a vibrator, and shows the
            // cant_rotate toast.
            if (userData[0] == 1) {
                //震动提示
                vibrator?.let {
                    if (it.hasVibrator()) {
                        it.vibrate(1000L)
                    }
                }

                //提示位置
                val statusBarHeight = if(BarUtils.getStatusBarHeight() == 0) BasicCls.statusHeight else BarUtils.getStatusBarHeight()
                // BarUtils heights of 0 fall back to the values cached in BasicCls.
                val navBarHeight = if(BarUtils.getNavBarHeight() == 0) BasicCls.navigationHeight else BarUtils.getNavBarHeight()
                // Vertical toast offset equals screen height minus status and navigation bars. For
                // example, 2400 - 80 - 120 = 2200.
                val noShowHeight = BasicCls.screenHeight - statusBarHeight - navBarHeight
                ToastTools.showOffset(ResourceIds.string.cant_rotate, 0, noShowHeight)
            }
        } else {
            RaltaraLogUtils.e(TAG, "operation type error")
        }

    }

    /**
     * 监控录像失败
     * [viewIndex] 视图的下标
     * [errorInfo] 失败信息
     */
    override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {
        super.onRecordError(viewIndex, errorInfo)
        // Success and failure both reset the record controls to the same idle look.
        onRecordResult()
    }

    /**
     * 监控录像成功
     * [viewIndex] 视图的下标
     * [path] 录像的路径
     */
    override fun onRecordSuccess(viewIndex: Int, path: String) {
        super.onRecordSuccess(viewIndex, path)
        onRecordResult()
    }

    /**
     * 监控的实时状态
     */
    override fun onStatusChange(status: PlayerStatus) {
        super.onStatusChange(status)
        RaltaraLogUtils.i(TAG, "onStatus status = $status")

        // Player state is only logged here. All handling is left to the fragment.
        cFragment.onPlayerStatus(status)
    }

    /**
     * 监控改变实时录像状态
     */
    override fun startRecord(status: Int) {
        super.startRecord(status)
        RaltaraLogUtils.i(TAG, "startRecord")

        val context = cFragment.context
        if (context == null) {
            RaltaraLogUtils.i(TAG, "startRecord context is null")
            return
        }
        //开始录像背景色:蓝色
        cFragment.viewBinding.idRecordVideoIvLayout.background =
            ContextCompat.getDrawable(
                context,
                ResourceIds.drawable.shape_ff0a59f7_oval_bg)
        //开始录像文本:录像中
        cFragment.viewBinding.idRecordVideoTv.text = context.getString(
            ResourceIds.string.recording)
        //开始录像文本颜色:蓝色
        cFragment.viewBinding.idRecordVideoTv.setTextColor(
            ContextCompat.getColor(
                context,
                ResourceIds.color.c_ff007dff))
        //开始录像icon设置为录像中
        cFragment.viewBinding.idRecordVideoIv.setImageResource(
            ResourceIds.drawable.ic_luxiang_on)
    }

    /**
     * 监控改变实时通话状态
     */
    override fun startTalking(status: Int) {
        super.startTalking(status)
        RaltaraLogUtils.i(TAG, "startTalking")

        // Logged for every status, including the status 0 call that stopTalking makes when it
        // receives status 2.
        VisitLogManager.push(VisitType.OPEN_TALK_IN_MONITOR)

        val context = cFragment.context
        if (context == null) {
            RaltaraLogUtils.i(TAG, "talking stop context is null")
            return
        }

        // 0 shows "opening", 1 styles both the speaker and dual-talk controls as active, and 2
        // changes only the label text to "speaker". Other values change nothing.
        when (status) {
            2 -> {
                //通话文本:扬声器
                cFragment.viewBinding.idSpeakingTv.text = context.getString(
                    ResourceIds.string.speaker)

                //双向对讲文本:扬声器
                cFragment.dualTalkTv?.text = context.getString(
                    ResourceIds.string.speaker)
            }
            // Dual-talk views may be null on the fragment. Safe calls skip those updates, while
            // the speaker views are always updated.
            1 -> {//实时开始
                //开始扬声器背景色:蓝色
                cFragment.viewBinding.idSpeakerIvLayout.background =
                    ContextCompat.getDrawable(
                        context,
                        ResourceIds.drawable.shape_ff0a59f7_oval_bg)
                //开始扬声器icon:蓝色
                cFragment.viewBinding.idOpenSpeakerIv.setImageResource(
                    ResourceIds.drawable.ic_duijiang_on)
                //开始通话文本:通话中
                cFragment.viewBinding.idSpeakingTv.text = context.getString(
                    ResourceIds.string.speaking)
                //开始通话文本颜色:蓝色
                cFragment.viewBinding.idSpeakingTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ResourceIds.color.c_ff007dff))

                //开始双向对讲背景色:蓝色
                cFragment.dualTalkLayout?.background =
                    ContextCompat.getDrawable(
                        context,
                        ResourceIds.drawable.shape_ff0a59f7_oval_bg)
                //开始双向对讲icon设置为通话中
                cFragment.dualTalkIv?.setImageResource(
                    ResourceIds.drawable.ic_duijiang_on)
                //开始双向对讲文本:通话中
                cFragment.dualTalkTv?.text = context.getString(
                    ResourceIds.string.speaking)
                //开始双向对讲文本颜色:蓝色
                cFragment.dualTalkTv?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ResourceIds.color.c_ff007dff))
            }
            // Only the text changes. Background, icon and color keep their previous state.
            0 -> {
                //开始通话文本:开启中
                cFragment.viewBinding.idSpeakingTv.text = context.getString(
                    ResourceIds.string.opening)

                //双向对讲文本:开启中
                cFragment.dualTalkTv?.text = context.getString(
                    ResourceIds.string.opening)
            }
            else -> {}
        }
    }

    /**
     * 监控改变实时录像状态
     */
    override fun stopRecord(status: Int) {
        super.stopRecord(status)
        RaltaraLogUtils.i(TAG, "stopRecord")
        val context = cFragment.context
        if (context == null) {
            RaltaraLogUtils.i(TAG, "stopRecord context is null")
            return
        }
        //录像背景色:初始态
        cFragment.viewBinding.idRecordVideoIvLayout.background =
            ContextCompat.getDrawable(
                context,
                ResourceIds.drawable.selector_0d000000_0a59f7_oval_bg)
        //录像文本:录像
        cFragment.viewBinding.idRecordVideoTv.text = context.getString(
            ResourceIds.string.record)
        //录像文本颜色:灰色
        cFragment.viewBinding.idRecordVideoTv.setTextColor(
            ContextCompat.getColor(
                context,
                ResourceIds.color.c_99000000))
        //录像icon设置为初始态
        cFragment.viewBinding.idRecordVideoIv.setImageResource(
            ResourceIds.drawable.ic_luxiang_off)
    }

    /**
     * 监控改变实时通话状态
     */
    override fun stopTalking(status: Int) {
        super.stopTalking(status)
        RaltaraLogUtils.i(TAG, "stopTalking: status $status")
        // Logged before the context check, so it is recorded even when no view is updated.
        VisitLogManager.push(VisitType.CLOSE_TALK_IN_MONITOR)
        val context = cFragment.context
        if (context == null) {
            RaltaraLogUtils.i(TAG, "talking stop context is null")
            return
        }
        // 0 resets both the speaker and dual-talk controls to idle. 2 shows the "opening" state.
        // Other values leave the views unchanged.
        when (status) {
            0 -> {
                //通话背景色:初始态
                cFragment.viewBinding.idSpeakerIvLayout.background =
                    ContextCompat.getDrawable(
                        context,
                        ResourceIds.drawable.selector_0d000000_0a59f7_oval_bg)
                //通话文本:扬声器
                cFragment.viewBinding.idSpeakingTv.text = context.getString(
                    ResourceIds.string.speaker)
                //通话文本颜色:灰色
                cFragment.viewBinding.idSpeakingTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ResourceIds.color.c_99000000))
                //通话icon设置为初始态
                cFragment.viewBinding.idOpenSpeakerIv.setImageResource(
                    ResourceIds.drawable.ic_duijiang_off)

                //双向对讲背景色:初始态
                cFragment.dualTalkLayout?.background =
                    ContextCompat.getDrawable(
                        context,
                        ResourceIds.drawable.selector_0d000000_0a59f7_oval_bg)
                //双向对讲文本:扬声器
                cFragment.dualTalkTv?.text = context.getString(
                    ResourceIds.string.speaker)
                //双向对讲文本颜色:灰色
                cFragment.dualTalkTv?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ResourceIds.color.c_99000000))
                //双向对讲icon设置为初始态
                cFragment.dualTalkIv?.setImageResource(
                    ResourceIds.drawable.ic_duijiang_off)
            }
            2 -> {
                // Reuses startTalking with status 0 to set the "opening" label. This also pushes
                // the OPEN_TALK_IN_MONITOR visit log after the CLOSE_TALK_IN_MONITOR one above.
                startTalking(0)
            }
        }
    }



}
