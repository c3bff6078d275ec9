/*
 * Shows one event as an overlay window with a close button and a "no remind" button, and plays
 * sound and vibration for it. A caller must first pass in a WindowManager through
 * setWindowManager. Then showEventFloat calls setEventData, which sets the text, stores the event,
 * restarts a one-minute dismiss message on the WeakHandler, vibrates and plays the bell. The
 * window is attached only while the app is in front with IoTMainActivity on top.
 * closeEventFloatWindow runs from either button or from the timeout. It detaches the window and
 * stops the timer, vibration and sound. mIsShow records whether the view is attached, so add and
 * remove are never repeated.
 */
package com.peldelia.iotplugin.ui.floating

import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginLayoutFloatEventBinding
import com.peldelia.iotplugin.entity.Event
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.global.MediaPlayerManager
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.VibratorTools
import com.peldelia.iotplugin.tools.WeakHandler
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd

/**
 * Desc 伴侣铃事件浮窗View
 */
class EventFloatingView : ConstraintLayout, WeakHandler.IHandler {
    companion object {
        private const val TAG = "EventFloatingView"
        /**
         * 1000 × 60 = 60000 ms before handleMsg closes the window.
         */
        const val WINDOW_SHOW_TIME = 1000L * 60L /*一分钟后自动关闭*/
        const val WHAT_DISMISS_WINDOW = 1
        /**
         * Top offsets are converted from dp to px once, when the class loads.
         */
        private val POR_MARGIN_TOP = DimensTools.dip2px(48)
        private val LAND_MARGIN_TOP = DimensTools.dip2px(36)

        //震动时间定义
        val VIBRATOR_TIME = longArrayOf(1000L, 2000L)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Property initializers run before this body, so mViewBinding and mHandler exist when
        // initView uses them.
        initView()
    }

    private val mViewBinding: XtPluginLayoutFloatEventBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.xt_plugin_layout_float_event,
            this,
            false
        )

    /**
     * The handler calls back into handleMsg, which acts only on WHAT_DISMISS_WINDOW.
     */
    private val mHandler: WeakHandler = WeakHandler(this)

    /**
     * 事件详情
     */
    private var mEventData: Event? = null

    private var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null

    /**
     * True only between a successful addWindowView and the next removeWindowView.
     */
    private var mIsShow: Boolean = false

    /**
     * 初始化View
     */
    private fun initView() {
        addView(mViewBinding.root)
        mViewBinding.tvClose.setOnClickListener {
            closeEventFloatWindow()
        }
        mViewBinding.tvNoRemind.setOnClickListener {
            // The tip is cancelled only when an event is held and the command object is found, but
            // the window closes in every case.
            val cmdOfCls = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
            mEventData?.let {
                cmdOfCls?.cancelEventTip(it.deviceId, it.alarmType)
            }
            closeEventFloatWindow()
        }
    }

    private fun addWindowView() {
        // Skips a second addView while the view is already attached.
        if (!mIsShow) {
            //设置参数
            setLayoutParams()
            //添加View到WindowManager
            mWindowManager?.addView(this, this.mLayoutParams)
            mIsShow = true
        }
    }

    /**
     * 播放声音
     */
    private fun playBell() {
        RaltaraLogUtils.i(TAG, "playBell")
        MediaPlayerManager.playRaw(context, R.raw.bell, true)
    }

    /**
     * 设置布局参数
     */
    private fun setLayoutParams() {
        // Window type and format are set once. Position, size and flags are recomputed on every
        // call, so a rotation re-centres the window.
        if (mLayoutParams == null) {
            mLayoutParams = WindowManager.LayoutParams()

            //设置窗口类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and later need TYPE_APPLICATION_OVERLAY for overlay windows, and older
                // releases use TYPE_PHONE.
                mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            mLayoutParams!!.format = PixelFormat.RGBA_8888
            mLayoutParams!!.gravity = Gravity.START or Gravity.TOP
            // This second assignment replaces RGBA_8888, so the window ends up TRANSPARENT.
            mLayoutParams!!.format = PixelFormat.TRANSPARENT // 背景透明
        }
        mLayoutParams?.apply {
            // The window sits 36dp below the top in landscape and 48dp in any other orientation.
            y = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) LAND_MARGIN_TOP else POR_MARGIN_TOP
        }
        mLayoutParams?.apply {
            // Centres the 360dp-wide window. For example, with 360dp equal to 1080 px and a window
            // width of 2340 px, x = (2340 − 1080) / 2 = 630.
            x = (DimensTools.getWindowSize(context).x - DimensTools.dip2px(360)) / 2
        }
        mLayoutParams?.apply {
            width = DimensTools.dip2px(360)
        }
        mLayoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mLayoutParams?.apply {
            // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL lets
            // touches outside the window pass through.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
    }

    /**
     * 关闭事件浮窗
     */
    fun closeEventFloatWindow() {
        RaltaraLogUtils.i(TAG, "closeFloatWindow")
        this.visibility = View.GONE
        removeWindowView()
        // Clears the pending dismiss message, so handleMsg cannot close the window a second time.
        mHandler.removeCallbacksAndMessages(null)

        //如果是伴侣铃设备产生的事件，则更新伴侣铃浮窗状态
        if (TextUtils.equals(mEventData?.deviceId, EventManager.mAccompanyBellDeviceId)) {
            BasicCls.floatingServiceBinder?.setBellFloatWindowStatus(1)
        }
        VibratorTools.cancelVibrate(context)
        mEventData = null
        stopBell()
    }

    /**
     * 停止播放声音
     */
    fun stopBell() {
        MediaPlayerManager.stopPlay()
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            WHAT_DISMISS_WINDOW -> {
                closeEventFloatWindow()
            }
        }
    }


    /**
     * 屏幕方向改变
     */
    fun onOrientationChange() {
        // Re-lays out only when the window is attached and still holds an event.
        if (mIsShow) {
            if (mEventData != null) {
                setLayoutParams()
                mWindowManager?.updateViewLayout(this, mLayoutParams)
            }
        }
    }

    /**
     * 重新添加窗口
     */
    fun reAddWindowView() {
        // Re-attaches only if the event belongs to the current device, the one-minute timer is
        // still pending and the view is detached.
        if (TextUtils.equals(DeviceInfoCache.deviceId, mEventData?.deviceId) && (mHandler.hasMessages(
                WHAT_DISMISS_WINDOW
            )) && !mIsShow
        ) {
            addWindowView()
        }
    }

    /**
     * 移除窗口View
     */
    fun removeWindowView() {
        if (mIsShow) {
            mWindowManager?.removeView(this)
            mIsShow = false
        }
    }

    /**
     * 设置事件信息
     */
    fun setEventData(alarmEvent: Event) {
        // Only three alarmType values map to a description. Any other value shows empty text, but
        // vibration, sound and the timer still start.
        val eventDesc = when (alarmEvent.alarmType) {
            2L -> {
                context.getString(R.string.person_activity)
            }

            1048576L -> {
                context.getString(R.string.string_AA0150)
            }

            8388608L -> {
                context.getString(R.string.string_AA0155)
            }

            else -> {
                ""
            }
        }

        mViewBinding.tvEventDesc.text = eventDesc
        this.mEventData = alarmEvent
        this.visibility = View.VISIBLE
        // Dropping the old message first gives every new event a full minute.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(WHAT_DISMISS_WINDOW, WINDOW_SHOW_TIME)
        VibratorTools.vibrate(BasicCls.application, VIBRATOR_TIME)

        /*不论前后台都要播放声音*/
        playBell()
    }

    fun setWindowManager(windowManager: WindowManager) {
        this.mWindowManager = windowManager
    }

    /**
     * 展示浮窗
     */
    fun showEventFloat(alarmEvent: Event) {
        RaltaraLogUtils.i(TAG, "showEventFloat alarmEvent:$alarmEvent mIsShow:$mIsShow")
        // Returning here skips setEventData entirely, so no sound, vibration or timer is started.
        if (mWindowManager == null) {
            RaltaraLogUtils.e(TAG, "mWindowManager is null")
            return
        }

        //设置显示数据
        setEventData(alarmEvent)

        //在app前台且顶层界面为IoTMainActivity时，添加浮窗
        val inFront: Boolean = ActivityManager.instance.topActivity is IoTMainActivity
        // When this fails, the event is still stored and the timer and sound are running.
        // reAddWindowView can attach the window later.
        if (!mIsShow && !BasicCls.programIsBackground && inFront) {
            addWindowView()
        }
    }
}
