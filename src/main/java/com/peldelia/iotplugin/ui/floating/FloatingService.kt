/*
 * Runs the app's overlay windows: a draggable, resizable video window built from player views
 * handed in through the binder, plus event and doorbell popups that it creates on demand and
 * drives. A client binds, gets FloatingBinder, and calls its methods, which forward to the
 * service. Showing video checks overlay permission, inflates the layout once, attaches the player
 * views, restores the saved rectangle from SPManager and adds the view to WindowManager.
 * FloatingOnTouchListener turns touches into drags, single taps (toggle tools) and double taps
 * (toggle size). After a drag or resize the window snaps to the nearer side edge and the rectangle
 * is saved again. mHandler hides the tools five seconds after the last tap, and onDestroy closes
 * all three windows.
 */
package com.peldelia.iotplugin.ui.floating

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.Event
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.CmdLifecycleImpl
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.PowerTools
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.main.monitor.IoTMonitorOwnerCmd
import com.peldelia.iotplugin.ui.widget.DoorbellImageView
import com.peldelia.iotplugin.ui.widget.FloatingMonitorLayout

import java.lang.ref.WeakReference
import kotlin.math.abs

class FloatingService : Service() {
    companion object {
        const val TAG = "FloatingService"

        /**
         * Posted after a single tap is accepted; the handler only logs it. A drag or a finger lift
         * removes it while it is still pending.
         */
        private const val MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID = 0x01 //单击响应超时消息id
        /**
         * Milliseconds. Used both as the largest gap between two taps that still counts as a
         * double tap and as the delay before a single tap is acted on.
         */
        private const val MAX_SINGLE_TAP_RESPONSE_TIME = 300 //单击有效响应时间
        private const val UI_RESET_MESSAGE: Int = 0xFF // UI复位消息，即点击无操作5秒后，UI将自动复位/隐藏
        private const val UI_RESET_MESSAGE_DELAYED_TIME: Long = (1000 * 5).toLong()

        /**
         * The dp sizes here are converted to pixels once, when the companion object loads.
         */
        private val MARGIN_HORIZONTAL = DimensTools.dip2px(20f) // 横向外边距
        private val MARGIN_VERTICAL = DimensTools.dip2px(20f) // 纵向外边距
        private val DEFAULT_MARGIN_RIGHT = MARGIN_HORIZONTAL //默认右边距
        private val DEFAULT_MARGIN_TOP = DimensTools.dip2px(100f) //默认上边距
        /**
         * A mutable companion field, so every instance shares it. initVideoContentView sets it to
         * 8/9 on dual devices and to 16/9 otherwise. Every height is width divided by it, e.g.
         * width 336 at 16/9 gives height 189.
         */
        private var WIDTH_HEIGHT_SCALE = 16f / 9 //宽高比
        /**
         * Pixel threshold. Once the finger is more than this far from the down point on either
         * axis, the gesture counts as a drag and no longer as a tap.
         */
        private val MAX_SINGLE_EFFECTIVE_MOVE_INTERVAL = DimensTools.dip2px(2f)

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that creates it.
         * The service is held through a WeakReference, so a queued message finds null once the
         * service is gone.
         */
        class FloatingServiceHandler(service: FloatingService) : Handler() {
            var floatingS: WeakReference<FloatingService> = WeakReference(service)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID -> {
                        RaltaraLogUtils.i(TAG, "response single tap time out")
                    }
                    UI_RESET_MESSAGE -> {
                        // Does nothing if the service has already been collected.
                        floatingS.get()?.hideVideoFloatTools()
                    }

                }
            }
        }

        /**
         * Returned from onBind. Every call forwards to the service through a nullable reference,
         * so calls are no-ops if it is null.
         */
        class FloatingBinder(private var floatingService: FloatingService?) : Binder() {
            private var playerView1: View? = null
            private var playerView2: View? = null

            /**
             * Clears isActive, which floatLifeImpl then reports to the command framework.
             */
            override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean {
                RaltaraLogUtils.i(TAG, "unlinkToDeath")
                floatingService?.isActive = false
                return super.unlinkToDeath(recipient, flags)
            }

            fun closeVideoFloatWindow() {
                floatingService?.closeVideoFloatWindow()
            }


            fun showEventViewWindow(alarmEvent: Event) {
                floatingService?.showEventFloatWindow(alarmEvent)
            }

            fun closeEventViewWindow() {
                floatingService?.closeEventFloatWindow()
            }

            /**
             * Keeps its own copy of the two views and passes them on. Either view may be null, and
             * a null one is simply not added.
             */
            fun showVideoFloatWindow(playerView1: View?, playerView2: View?) {
                this.playerView1 = playerView1
                this.playerView2 = playerView2
                floatingService?.showVideoFloatView(playerView1, playerView2)
            }

            fun onOrientationChange(orientation: Int) {
                floatingService?.onOrientationChange(orientation)
            }

            fun showBellFloatWindow() {
                floatingService?.showBellFloatWindow()
            }

            fun closeBellFloatWindow() {
                floatingService?.closeBellFloatWindow()
            }

            fun setBellFloatWindowStatus(status: Int) {
                floatingService?.setBellFloatWindowStatus(status)
            }


        }

        /**
         * Touch logic for the video window. Drags move the window, taps are split into single and
         * double by timing, and onFingerLocalChange scales the width between the two size modes.
         */
        class FloatingOnTouchListener(private var floatingService: FloatingService?) :
            FloatingMonitorLayout.OnFloatingTouchListener {
            /**
             * lastX/lastY hold the ACTION_DOWN point for the drag test, and x/y hold the previous
             * event's point for incremental moves.
             */
            private var lastX = 0
            private var lastY = 0
            private var x = 0
            private var y = 0

            /**
             * Time of the last accepted single tap. Compared on the next ACTION_UP to detect a
             * double tap.
             */
            private var firstTime: Long = 0
            private var isMove = false

            /**
             * Receives the delayed single-tap message posted on ACTION_UP. A second tap within 300
             * ms removes it first. It toggles the tools, then clears every pending message of
             * mHandler, including the timeout posted just above, so only the five-second reset
             * stays queued.
             */
            private val handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (floatingService?.mHandler?.hasMessages(MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID) == true) {
                        floatingService?.mHandler?.removeMessages(MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID)
                    }
                    floatingService?.mHandler?.sendEmptyMessageDelayed(
                        MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID,
                        MAX_SINGLE_TAP_RESPONSE_TIME.toLong()
                    )
                    floatingService?.showVideoFloatTools()
                    floatingService?.mHandler?.removeCallbacksAndMessages(null)
                    floatingService?.mHandler?.sendEmptyMessageDelayed(
                        UI_RESET_MESSAGE,
                        UI_RESET_MESSAGE_DELAYED_TIME
                    )

                }
            }



            /**
             * The bounds come from the two mode widths and fall back to 0 when the service
             * reference is null.
             */
            override fun getMaxWidth(): Float {
                return (floatingService?.clickModeContentW ?: 0).toFloat()
            }

            override fun getMinWidth(): Float {
                return (floatingService?.defaultModeContentW ?: 0).toFloat()
            }

            override fun getCurrentWidth(): Float {
                return (floatingService?.layoutParams?.width ?: 0).toFloat()
            }

            /**
             * newWidth = default + |default - click| * rate, clamped to [default, click]. Example:
             * default 300, click 444 and rate 0.5 give 372; rate 1.2 gives 472, which clamps to
             * 444. The height follows from the aspect ratio. checkWindowLocation then snaps the
             * window and applies the params.
             */
            override fun onFingerLocalChange(rate: Float) {
                val defaultModeContentWTemp = floatingService?.defaultModeContentW ?: 0
                val clickModeContentWTemp = floatingService?.clickModeContentW ?: 0
                val newWidth = (defaultModeContentWTemp +
                        ((abs(defaultModeContentWTemp - clickModeContentWTemp)) * rate)).toInt()
                var endWidth: Int
                if (newWidth >= clickModeContentWTemp) {
                    endWidth = clickModeContentWTemp
                } else if (newWidth > defaultModeContentWTemp) {
                    endWidth = newWidth
                } else {
                    endWidth = defaultModeContentWTemp
                }
                floatingService?.layoutParams?.width = endWidth
                floatingService?.layoutParams?.height = (endWidth / WIDTH_HEIGHT_SCALE).toInt()
                floatingService?.let { it.checkWindowLocation(it) }
            }

            /**
             * Returns true for every event, including null, so the layout treats all touches as
             * handled.
             */
            override fun onTouch(ev: MotionEvent?): Boolean {

                if (ev == null) return true
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isMove = false
                        x = ev.rawX.toInt()
                        y = ev.rawY.toInt()
                        lastX = x
                        lastY = y

                    }
                    // Each move adds the delta since the previous event, not since ACTION_DOWN,
                    // and the window is updated on every move.
                    MotionEvent.ACTION_MOVE -> {
                        val xInScreen = ev.rawX.toInt()
                        val yInScreen = ev.rawY.toInt()
                        val moveX = xInScreen - x
                        val moveY = yInScreen - y
                        x = xInScreen
                        y = yInScreen
                        val params = floatingService?.layoutParams
                        if (params != null) {
                            params.x += moveX
                        }
                        if (params != null) {
                            params.y += moveY
                        }
                        floatingService?.windowManager?.updateViewLayout(
                            floatingService?.contentView,
                            params
                        )//更新View的位置信息
                        // Distance is measured from the down point. Once the threshold is crossed,
                        // isMove stays true until the next ACTION_DOWN.
                        if (abs(lastX - xInScreen) > MAX_SINGLE_EFFECTIVE_MOVE_INTERVAL || abs(lastY - yInScreen) > MAX_SINGLE_EFFECTIVE_MOVE_INTERVAL) {
                            if (floatingService?.mHandler?.hasMessages(MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID) == true) {
                                floatingService?.mHandler?.removeMessages(MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID)
                            }
                            isMove = true
                        }

                    }
                    MotionEvent.ACTION_UP -> {
                        // Example: an up at t=1000 stores firstTime and posts the single tap for
                        // 1300. An up at 1200 is 200 ms later, so the single tap is cancelled and
                        // the size toggles. firstTime is not reset, so another up before 1300 also
                        // counts as a double tap.
                        if (!isMove) { // 说明没有拖动悬浮窗，下面的代码就是感知双击
                            if (System.currentTimeMillis() - firstTime < MAX_SINGLE_TAP_RESPONSE_TIME) { //如果两次单击的时间间隔小于300毫秒，就认为是双击事件
                                handler.removeCallbacksAndMessages(null)

                                // 双击事件
                                floatingService?.changeWindowSize()

                            } else { //否则就是单击
                                firstTime = System.currentTimeMillis()
                                handler.sendEmptyMessageDelayed(0, MAX_SINGLE_TAP_RESPONSE_TIME.toLong())
                            }
                        }
                        if (floatingService?.mHandler?.hasMessages(MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID) == true) {
                            floatingService?.mHandler?.removeMessages(MSG_SINGLE_TAP_RESPONSE_TIME_OUT_ID)
                        }

                        // A release without a drag either has just set firstTime or came within
                        // 300 ms of it, so in practice only a drag reaches this snap. A double tap
                        // snaps through changeWindowSize instead.
                        if (isMove || System.currentTimeMillis() - firstTime >= MAX_SINGLE_TAP_RESPONSE_TIME) { //将悬浮窗控件吸附在屏幕边缘
                            floatingService?.let { it.checkWindowLocation(it) }
                        }

                    }
                }
                return true
            }
        }
    }

    /**
     * Created on first use, which is the first show of the video window or the first close.
     */
    private val mHandler: FloatingServiceHandler by lazy {
        FloatingServiceHandler(this)
    }

    /**
     * 事件提醒悬浮窗
     */
    private var eventFloatingView: EventFloatingView? = null
    /**
     * Created on the first showBellFloatWindow and then reused.
     */
    private var accompanyBellFloatingView: AccompanyBellFloatView? = null

    /**
     * Created in onCreate. onBind returns this same instance for every bind while it is set.
     */
    private var binder: FloatingBinder? = null

    /**
     * 悬浮窗容器系统级别容器
     */
    private var contentView: View? = null//整个悬浮窗 window manager要添加的view

    private var windowManager: WindowManager? = null//windowManager对象
    /**
     * Stays null until initVideoContentView runs, so the ?. calls on it do nothing before the
     * first show.
     */
    private var layoutParams: WindowManager.LayoutParams? =
        null//添加到windowManager（悬浮窗容器）的view 的一些参数（宽度，高度，类型等）
    /**
     * Player views supplied by the binder. They are added to videoContentLayout on show and
     * detached from their parent on close.
     */
    private var playerView1: View? = null
    private var playerView2: View? = null

    /**
     * Tools overlay, toggled by a single tap and hidden by UI_RESET_MESSAGE.
     */
    private var flToolsView: ViewGroup? = null
    private var idFlTools: FrameLayout? = null
    private var errorTv: AppCompatTextView? = null

    //悬浮窗默认宽度
    private var defaultModeContentW: Int =
        DimensTools.dip2px(168f)// 悬浮窗内容的宽和高 正常分辨率下的
    private var clickModeContentW: Int =
        DimensTools.dip2px(230f)// 双击放大后悬浮窗内容的 宽和高  正常分辨率下的
    /**
     * True while the enlarged size is shown. SPManager stores 1 for enlarged and 0 for default.
     */
    private var isBigModel: Boolean = false
    private var videoContentLayout: FloatingMonitorLayout? = null
    /**
     * True from onCreate until onDestroy or unlinkToDeath.
     */
    private var isActive = false

    /**
     * Passed to PluginCmdFactory in onCreate. It reports the service's isActive flag and always
     * answers true to isExitSave.
     */
    private val floatLifeImpl: CmdLifecycleImpl =
        object : CmdLifecycleImpl(FloatingWindowCmd::class.java) {
            override fun isActive(): Boolean {
                return isActive
            }

            override fun isExitSave(): Boolean {
                return true
            }
        }


    override fun onCreate() {
        super.onCreate()
        isActive = true
        RaltaraLogUtils.i(TAG, "onCreate")
        binder = FloatingBinder(this)
        PluginCmdFactory.getMacroCmd(FloatingWindowCmd::class.java, this, floatLifeImpl)
    }

    /**
     * All three windows are closed before the service unregisters from PluginCmdFactory and stops
     * being active.
     */
    override fun onDestroy() {
        closeVideoFloatWindow()
        closeBellFloatWindow()
        closeEventFloatWindow()
        isActive = false
        PluginCmdFactory.unPutCmd(this)
        super.onDestroy()
        RaltaraLogUtils.i(TAG, "onDestroy")

    }

    override fun onBind(intent: Intent?): IBinder {
        if (binder != null) {
            return binder as FloatingBinder
        }
        return FloatingBinder(this)
    }

    /**
     * Toggles between the two mode widths, saves the mode and applies it. checkWindowLocation
     * reads the view's laid-out size, which only changes after a layout pass, so the snap is
     * posted 200 ms later.
     */
    private fun changeWindowSize() {
        if (isBigModel) {
            SPManager.saveFloatSizeModel(0)
            isBigModel = false
            layoutParams?.width = defaultModeContentW
            layoutParams?.height = (defaultModeContentW / WIDTH_HEIGHT_SCALE).toInt()


        } else {
            SPManager.saveFloatSizeModel(1)

            isBigModel = true

            layoutParams?.width = clickModeContentW
            layoutParams?.height = (clickModeContentW / WIDTH_HEIGHT_SCALE).toInt()
        }
        //改变悬浮窗大小
        windowManager?.updateViewLayout(contentView, layoutParams)
        contentView?.postDelayed({ checkWindowLocation(this) }, 200)

    }

    /**
     * Snaps the window horizontally to the nearer side and keeps it vertically inside the screen,
     * then saves and applies the rectangle. It returns early while the view has no laid-out size.
     */
    private fun checkWindowLocation(floatingS: FloatingService?) {
        val width = floatingS?.contentView?.width ?: 0
        val height = floatingS?.contentView?.height ?: 0


        if (width <= 0 || height <= 0) {
            RaltaraLogUtils.e(TAG, "checkWindowLocation width or height is error")
            return
        }

        val realWindowSize =
            DimensTools.getRealWindowSize(BasicCls.getApplication())//用于获取最真实的屏幕尺寸等信息
        val contentViewWidth = width
        val contentViewHeight = height
        // The display is only used to log the rotation.
        val display = PluginAppObj.hostContext().getSystemService(Context.WINDOW_SERVICE)
        display as WindowManager

        RaltaraLogUtils.i(
            TAG,
            "checkWindowLocation: angle=" + display.defaultDisplay.rotation + ", " +
                    "width=" + realWindowSize.x + ", height=" + realWindowSize.y
        )

        // The width and height are taken as reported for the current screen orientation.
        val screenWidthPx = realWindowSize.x
        val screenHeightPx = realWindowSize.y
        RaltaraLogUtils.i(
            TAG,
            "checkWindowLocation: screenWidthPx=$screenWidthPx, screenHeightPx=$screenHeightPx"
        )
        // rightSpace is the gap from the window's right edge to the screen's right edge. Example:
        // screen 1080, x 700, width 300 give rightSpace 80. Since 700 is not less than 80, the
        // window goes right, to x = 1080 - 300 - margin.
        var rightSpace = screenWidthPx - ((floatingS?.layoutParams?.x ?: 0) + contentViewWidth)
        if ((floatingS?.layoutParams?.x ?: 0) < rightSpace) {
            floatingS?.layoutParams?.x = MARGIN_HORIZONTAL

        } else {
            floatingS?.layoutParams?.x = screenWidthPx - contentViewWidth - MARGIN_HORIZONTAL
        }
        RaltaraLogUtils.i(
            TAG,
            "checkWindowLocation: layoutParams.x=${floatingS?.layoutParams?.x} screenWidthPx=$screenWidthPx" +
                    "  contentViewWidth=$contentViewWidth  MARGIN_HORIZONTAL=$MARGIN_HORIZONTAL"
        )
        RaltaraLogUtils.i(
            TAG,
            "layoutParams.y:"
                    + (floatingS?.layoutParams?.y) + "; contentViewHeight:" + contentViewHeight +
                    "; MARGIN_VERTICAL:" + MARGIN_VERTICAL + "; screenHeightPx:" + screenHeightPx
        )
        // The top gap must be at least one margin, and the bottom keeps two margins. Example:
        // screen height 2340, view height 170 and a 60 px margin give the largest y as 2340 - 290
        // = 2050.
        if ((floatingS?.layoutParams?.y ?: 0) < MARGIN_VERTICAL) {
            floatingS?.layoutParams?.y = MARGIN_VERTICAL
        } else if ((floatingS?.layoutParams?.y
                ?: 0) + contentViewHeight + MARGIN_VERTICAL * 2 > screenHeightPx
        ) {
            floatingS?.layoutParams?.y =
                screenHeightPx - (contentViewHeight + MARGIN_VERTICAL * 2)
        }

        val x: Int = floatingS?.layoutParams?.x ?: 0
        val y: Int = floatingS?.layoutParams?.y ?: 0
        val w: Int = floatingS?.layoutParams?.width ?: 0
        val h: Int = floatingS?.layoutParams?.height ?: 0
        // Saved in the order x, y, width, height, which is the order showVideoFloatView reads
        // back.
        val arrayOf = floatArrayOf(
            x.toFloat(),
            y.toFloat(),
            w.toFloat(),
            h.toFloat()
        )
        SPManager.saveFloatAddress(arrayOf)
        floatingS?.windowManager?.updateViewLayout(floatingS.contentView, floatingS.layoutParams)
    }

    /**
     * 关闭悬浮窗
     */
    private fun closeVideoFloatWindow(floatingS: FloatingService? = this) {
        // Clears every pending mHandler message first. The window is only torn down when a binder
        // exists and the view is attached. The player views are detached, the window shrinks to
        // 1×1 px, and the view is removed in a posted runnable. Otherwise the owner is just told
        // the window is closed.
        val cmdOfCls = PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)
        floatingS?.mHandler?.removeCallbacksAndMessages(null)

        if (floatingS != null && floatingS.binder != null && floatingS.contentView?.let { floatingS.isViewAddedToWindowManager(it) } == true) {
            (floatingS.playerView1?.parent as? ViewGroup)?.removeView(floatingS.playerView1)
            (floatingS.playerView2?.parent as? ViewGroup)?.removeView(floatingS.playerView2)
            if (floatingS.contentView?.let { floatingS.isViewAddedToWindowManager(it) } != true) {
                RaltaraLogUtils.i(TAG, "closeFloatingWindow:floating window not show")
                return
            }
            floatingS.layoutParams?.width = 1
            floatingS.layoutParams?.height = 1
            floatingS.windowManager?.updateViewLayout(
                floatingS.contentView,
                floatingS.layoutParams
            )
            // The tag is set to true in showVideoFloatView. A missing tag reads as false, and then
            // the view is not removed.
            val addTag = floatingS.contentView?.tag as Boolean? ?: false
            RaltaraLogUtils.i(TAG, "remove content view:$addTag")
            floatingS.contentView?.let { view ->
                view.post {
                    if (addTag) {
                        floatingS.windowManager?.removeView(view)//移除悬浮窗
                        floatingS.contentView?.tag = false
                        cmdOfCls?.ioTMonitorOwner?.changeFloatingOpenStatus(false)
                        // Clearing contentView makes the next showVideoFloatView inflate the
                        // layout and build fresh layoutParams.
                        floatingS.contentView = null

                    }

                }
            }

        } else {
            RaltaraLogUtils.i(TAG, "closeFloatingWindow:view is not added")
            cmdOfCls?.ioTMonitorOwner?.changeFloatingOpenStatus(false)
        }

    }

    /**
     * Run by UI_RESET_MESSAGE five seconds after the last tap.
     */
    private fun hideVideoFloatTools() {

        flToolsView?.visibility = View.GONE

    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initVideoContentView() {
        /**
         * 初始化视频 悬浮窗内容布局
         */
        RaltaraLogUtils.i(TAG, "initContentView")
        // Sizes are based on the shorter screen side. For 1080 px, the default width is 575 and
        // the enlarged width is 852. The heights are width divided by WIDTH_HEIGHT_SCALE.
        WIDTH_HEIGHT_SCALE =
            if (BasicCls.isDualDevice()) 8f / 9 else 16f / 9
        val realWindowSize = DimensTools.getRealWindowSize(this)
        val minSize = realWindowSize.x.coerceAtMost(realWindowSize.y)
        defaultModeContentW = (minSize * 0.533).toInt()//最小的边作为参照

        clickModeContentW = (minSize * 0.789f).toInt()


        val inflate = LayoutInflater.from(this.applicationContext)
        contentView =
            inflate.inflate(R.layout.xt_plugin_view_floating_window_layout, null, false)
        val appWindowSize =
            DimensTools.getRealWindowSize(BasicCls.getApplication())//用于获取最真实的屏幕尺寸等信息
        videoContentLayout = contentView?.findViewById(R.id.id_video_content_view)
        val ivFullScreen =
            contentView?.findViewById<DoorbellImageView>(R.id.id_iv_full_screen_window)
        // Closes the window, marks the monitor view for renewal and opens the main activity.
        ivFullScreen?.setOnClickListener {
            closeVideoFloatWindow()
            val cmdOfCls = PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)

            cmdOfCls?.ioTMonitorOwner?.changFloatRenewTrue()
            IoTMainActivity.startActivity(this)
        }
        val ivCloseWindow = contentView?.findViewById<AppCompatImageView>(R.id.id_iv_close_window)
        // Closes the window, then removes all activities 200 ms later on BasicCls's handler.
        ivCloseWindow?.setOnClickListener {
            closeVideoFloatWindow()
            val handler = BasicCls.getHandler()
            handler.postDelayed({
                ActivityManager.getInstance().removeAllActivity(
                    false,
                    this
                )

            }, 200)

        }

        val ivSwitchSoundState =
            contentView?.findViewById<AppCompatImageView>(R.id.id_iv_switch_voice_state)

        flToolsView = contentView?.findViewById(R.id.id_fl_tools)

        errorTv = contentView?.findViewById(R.id.id_tv_monitor_disconnect_hint)
        // Reads the mute state from the player, or from BasicCls.muteSound when there is no
        // player. It flips both the global flag and the player. The icon then follows the player's
        // new state, or the flipped value when there is no player.
        ivSwitchSoundState?.setOnClickListener {
            val mute = MacroPluginCmd.iIoTVideoPlayer?.isMute() ?: BasicCls.muteSound
            if (mute) {
                BasicCls.changeMuteSound(false)
                MacroPluginCmd.iIoTVideoPlayer?.mute(false)
            } else {
                BasicCls.changeMuteSound(true)
                MacroPluginCmd.iIoTVideoPlayer?.mute(true)
            }
            val isMuted = MacroPluginCmd.iIoTVideoPlayer?.isMute() ?: !mute
            if (isMuted) {
                ivSwitchSoundState.setImageResource(R.drawable.ic_small_window_mute_normal)
            } else {
                ivSwitchSoundState.setImageResource(R.drawable.ic_small_window_unmute)
            }
        }


        // Sets the initial icon from the player's state. When there is no player, the unmuted icon
        // is shown.
        if (MacroPluginCmd.iIoTVideoPlayer?.isMute() == true) {
            ivSwitchSoundState?.setImageResource(R.drawable.ic_small_window_mute_normal)
        } else {
            ivSwitchSoundState?.setImageResource(R.drawable.ic_small_window_unmute)
        }
        //=================================悬浮窗容器param设置=======================================
        layoutParams = WindowManager.LayoutParams()//悬浮窗容器的参数
        // TYPE_APPLICATION_OVERLAY is used from Android O on, and TYPE_PHONE before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams!!.type =
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY//type是关键，这里的type 要使用系统层级的常量,以获取系统层级的话语权
        } else {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        isBigModel = false
        layoutParams!!.format = PixelFormat.RGBA_8888 //背景设置为透明
        //设置悬浮窗内容 宽 高
        if (SPManager.getFloatSizeModel() < 1) {
            isBigModel = false
            layoutParams!!.width = defaultModeContentW
            layoutParams!!.height = (defaultModeContentW / WIDTH_HEIGHT_SCALE).toInt()
        } else {
            isBigModel = true
            layoutParams!!.width = clickModeContentW
            layoutParams!!.height = (clickModeContentW / WIDTH_HEIGHT_SCALE).toInt()
        }
        //设置悬浮窗起始位置
        layoutParams!!.x = appWindowSize.x - ((layoutParams?.width ?: 0) + DEFAULT_MARGIN_RIGHT)
        layoutParams!!.y = DEFAULT_MARGIN_TOP
        // These flags and the format are replaced again in showVideoFloatView before the view is
        // added.
        layoutParams!!.flags =
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams!!.gravity = Gravity.TOP or Gravity.START //起始位置左上角
        layoutParams!!.format = PixelFormat.TRANSPARENT //透明背景
        // Tells the layout how far the width can grow and attaches the touch listener that drives
        // dragging and scaling.
        videoContentLayout?.builderDiffSize(clickModeContentW - defaultModeContentW)
            ?.builderListener(FloatingOnTouchListener(this))
        // Schedules the first automatic hide of the tools.
        mHandler.sendEmptyMessageDelayed(UI_RESET_MESSAGE, UI_RESET_MESSAGE_DELAYED_TIME)


    }

    /**
     * The result depends only on the on-screen location: true when x or y is positive.
     */
    private fun isVideoShowing(): Boolean {
        if (contentView == null || windowManager == null) {
            return false
        }
        val location = IntArray(2)
        val windowLocation = IntArray(2)
        val rect =
            Rect()
        contentView?.getLocationOnScreen(location)
        contentView?.getLocalVisibleRect(rect)
        contentView?.getLocationInWindow(windowLocation)
        return location[0] > 0 || location[1] > 0
    }

    /**
     * A view added to WindowManager gets a parent, so a non-null parent counts as attached.
     */
    private fun isViewAddedToWindowManager(view: View): Boolean {
        return view.parent != null
    }

    /**
     * The popup is created once, using the service's WindowManager or the application's if none is
     * set yet. Each call sets status 1 and shows it.
     */
    private fun showBellFloatWindow() {
        if (accompanyBellFloatingView == null) {
            accompanyBellFloatingView = AccompanyBellFloatView(this)
            RaltaraLogUtils.i(TAG, "showAccompanyBellWindow: $windowManager")
            val windowManager = windowManager ?: (BasicCls.getApplication()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            accompanyBellFloatingView?.setWindowManager(windowManager)

        }
        accompanyBellFloatingView?.setStatus(1)
        accompanyBellFloatingView?.showFloatView()
    }

    /**
     * The event popup is created once, with the top activity as its context or this service when
     * there is none. The screen is woken for each event. If the bell popup belongs to the same
     * device, its status becomes 2.
     */
    private fun showEventFloatWindow(alarmEvent: Event) {
        RaltaraLogUtils.i(TAG, "showEventView alarmEvent:$alarmEvent")

        if (eventFloatingView == null) {
            var context = ActivityManager.getInstance().getTopActivity() as ContextWrapper?
            if (context == null) {
                context = this
            }
            eventFloatingView = EventFloatingView(context)
            val windowManager = windowManager ?: (BasicCls.getApplication()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            eventFloatingView?.setWindowManager(windowManager)
        }
        eventFloatingView?.showEventFloat(alarmEvent)
        PowerTools.wakeUp()

        if (accompanyBellFloatingView != null && TextUtils.equals(
                accompanyBellFloatingView?.mCurrentDeviceId, alarmEvent.deviceId
            )
        ) {
            accompanyBellFloatingView?.setStatus(2)
        }
    }

    fun closeBellFloatWindow() {
        RaltaraLogUtils.i(TAG, "closeAccompanyBellWindow")
        if (accompanyBellFloatingView != null) {
            accompanyBellFloatingView?.closeBellFloatWindow(false)
        }
    }

    fun closeEventFloatWindow() {
        eventFloatingView?.closeEventFloatWindow()

    }

    private fun showVideoFloatTools() {
        if (flToolsView?.visibility == View.VISIBLE) {
            flToolsView?.visibility = View.GONE
        } else {
            flToolsView?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the event popup and moves the bell popup to its background state, with portrait layout
     * forced.
     */
    fun onAppBack() {
        RaltaraLogUtils.i(TAG, "onAppBack")

        eventFloatingView?.removeWindowView()
        accompanyBellFloatingView?.appGoBack()
        accompanyBellFloatingView?.onOrientationChange(Configuration.ORIENTATION_PORTRAIT)

    }

    /**
     * Restores both popups and re-applies the current orientation. If overlay permission has been
     * revoked, the video and bell windows are closed.
     */
    fun onAppFront() {
        RaltaraLogUtils.i(TAG, "onAppFront")
        eventFloatingView?.reAddWindowView()
        accompanyBellFloatingView?.appOnFront()
        accompanyBellFloatingView?.onOrientationChange(
            BasicTools.getScreenOrientation()
        )

        val hasOverlaysPermission = PermissionTools.hasOverlaysPermission(this)
        if (!hasOverlaysPermission) {
            closeVideoFloatWindow()
            closeBellFloatWindow()
        }
    }

    fun onError(error: Int) {
        RaltaraLogUtils.e(TAG, "onError status = $error")
        errorTv?.text = IotErrorTools.getErrorStr(error = error)
        errorTv?.visibility = View.VISIBLE
    }


    fun onPrepared() {
        RaltaraLogUtils.i(TAG, "onPrepared")
    }

    /**
     * The error hint is visible only for ERROR, and any other status hides it.
     */
    fun onStatus(status: PlayerStatus) {
        RaltaraLogUtils.i(TAG, "onStatus status = $status")
        when (status) {
            PlayerStatus.PLAYING -> errorTv?.visibility = View.GONE
            PlayerStatus.ERROR -> errorTv?.visibility = View.VISIBLE
            else -> errorTv?.visibility = View.GONE
        }
    }


    fun onOrientationChange(orientation: Int) {
        RaltaraLogUtils.i(TAG, "onOrientationChange orientation:$orientation")
        eventFloatingView?.onOrientationChange()
        accompanyBellFloatingView?.onOrientationChange(orientation)
    }

    /**
     * Without overlay permission it returns before any state change other than storing the views.
     * Otherwise it switches to the mobile desk and reports the window open. It then inflates once,
     * attaches the player views and restores the saved rectangle. Finally it re-adds the view to
     * WindowManager.
     */
    private fun showVideoFloatView(playerView1: View?, playerView2: View?) {
        RaltaraLogUtils.i(TAG, "showFloatingWindowView")
        this.playerView1 = playerView1
        this.playerView2 = playerView2
        val canDrawOverlays = PermissionTools.hasOverlaysPermission(this)

        if (!canDrawOverlays) {
            RaltaraLogUtils.i(TAG, "canDrawOverlays val $canDrawOverlays")
            return
        }
        val cmdOfCls = PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)
        cmdOfCls?.goToMobileDesk()

        val monitorOwnerCmd = PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)

        monitorOwnerCmd?.ioTMonitorOwner?.changeFloatingOpenStatus(true)

        if (contentView == null) {
            initVideoContentView()
        }
        contentView?.tag = true

        // Indices 0–3 are x, y, width and height, as written by checkWindowLocation. A pair is
        // only applied when both values are positive.
        val array = SPManager.getFloatAddress()
        playerView1?.let {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            videoContentLayout?.addView(it, layoutParams)
        }

        playerView2?.let {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            videoContentLayout?.addView(it, layoutParams)
        }

        windowManager =
            BasicCls.getApplication()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager//获取WindowManager系统服务
        if (array[0] > 0 && array[1] > 0) {
            layoutParams?.x = array[0].toInt()
            layoutParams?.y = array[1].toInt()
        }
        if (array[2] > 0 && array[3] > 0) {
            layoutParams?.width = array[2].toInt()
            layoutParams?.height = array[3].toInt()
        }
        layoutParams?.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        layoutParams?.format = PixelFormat.TRANSLUCENT //半透明背景
        contentView?.let {
            // Removing and re-adding an attached view makes WindowManager take the new params.
            if (isViewAddedToWindowManager(it)) {  //先从窗口管理器中移除View，再重新加入
                windowManager?.removeView(it)
            }
            windowManager?.addView(
                it,
                layoutParams
            )
        }

        mHandler.postDelayed(
            {

            },
            100
        )
        monitorOwnerCmd?.ioTMonitorOwner?.changeFloatingOpenStatus(true)

    }


    fun setBellFloatWindowStatus(status: Int) {
        accompanyBellFloatingView?.setStatus(status)
    }
}
