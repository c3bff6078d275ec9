/*
 * Shows a draggable overlay window with a doorbell icon for the device held in DeviceInfoCache,
 * and keeps its position, icon and lifetime in step with the app. setWindowManager must be called
 * before showFloatView, which adds the view once and snaps it to a screen edge. Touches on the
 * root move the window through the shared mLayoutParams. On release the window snaps to the nearer
 * side, and the position is saved per orientation slot in SPManager, which onOrientationChange and
 * showFloatView read back. A short tap opens IoTMainActivity. setStatus, appGoBack and appOnFront
 * choose the icon from the status and the background flag, and closing tears down vibration,
 * sound, events and the window.
 */
package com.peldelia.iotplugin.ui.floating

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginLayoutAccompanyBellFloatBinding
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.global.MediaPlayerManager
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.VibratorTools
import com.peldelia.iotplugin.tools.WeakHandler
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.widget.dialog.AccompanyCloseDialog
import com.peldelia.iotplugin.ui.widget.dialog.OnClickComeBackDataListener
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Overlay root view. handleMsg does nothing. The view is its own touch listener, but it is
 * attached only to clRoot, not to itself.
 */
class AccompanyBellFloatView @SuppressLint("ClickableViewAccessibility") @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WeakHandler.IHandler, View.OnTouchListener {

    companion object {
        private const val TAG = "AccompanyBellFloatView"

        /*间距*/
        private val MARGIN_HORIZONTAL = DimensTools.dip2px(0)
        private val MARGIN_VERTICAL = DimensTools.dip2px(0)//顶部或底部的间距
        private val DEFAULT_MARGIN_RIGHT = MARGIN_HORIZONTAL

        /*默认距顶部的间距*/
        private val DEFAULT_MARGIN_TOP = DimensTools.dip2px(100.0f)

        //单次触发移动的有效最大距离
        private val MAX_SINGLE_EFFECTIVE_MOVE_INTERVAL = DimensTools.dip2px(5.0f)

        /*大小*/
        private val FLOAT_VIEW_WIDTH = DimensTools.dip2px(78.0f)
        /**
         * The size constants are also written into mLayoutParams width and height, so edge
         * snapping uses these numbers rather than the measured view size.
         */
        private val FLOAT_VIEW_HEIGHT = DimensTools.dip2px(84.0f)
        /**
         * Despite its name, this is used as the bottom offset in init and showFloatView and as the
         * x offset in initFloatHorizontalLocal.
         */
        private val VIEW_HORIZONTAL_SPACING = DimensTools.dip2px(24.0f)
        private val VIEW_HORIZONTAL_SPACING_8 = DimensTools.dip2px(8.0f)
        /**
         * Despite its name, this is used as the initial x in init and showFloatView and as the
         * bottom offset in initFloatHorizontalLocal.
         */
        private val VIEW_VERTICAL_SPACING = DimensTools.dip2px(48.0f)
        private val VIEW_VERTICAL_SPACING_82 = DimensTools.dip2px(82.0f)

        /**
         *门铃状态
         */
        //未响应
        const val STATUS_RUNNING = 1

        //呼叫
        const val STATUS_RECEIVE = 2

        //离线
        const val STATUS_OFF = 3
    }


    private val mViewBinding: XtPluginLayoutAccompanyBellFloatBinding
    /**
     * Copied from DeviceInfoCache.deviceId on each showFloatView and set to null when a shown
     * window is closed. When it equals DeviceInfoCache.deviceId, closing and tapping take the
     * main-device paths.
     */
    var mCurrentDeviceId: String? = ""
    private var mCurrentDevice: DeviceInfoEntity? = null
    /**
     * Last status applied while shown. appGoBack and appOnFront replay it so the icon switches
     * between the circle and labelled variants.
     */
    private var mStatus: Int? = STATUS_RUNNING
    /**
     * True only between addView in showFloatView and removeView in closeBellLayout. It guards
     * re-adding, setStatus and onOrientationChange.
     */
    private var mIsShow = false
    /**
     * x and y have two uses: the start position before showFloatView adds the window, then the
     * last raw touch point while dragging.
     */
    private var x = 0
    private var y = 0
    private var mWindowManager: WindowManager? = null
    /**
     * One params object is shared by addView, dragging and snapping, so every change to x or y
     * here moves the real window on the next updateViewLayout.
     */
    private var mLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Cached while the dialog is open. Its dismiss listener clears it, so the next close request
     * builds a fresh dialog.
     */
    private var floatCloseDialog: AccompanyCloseDialog? = null
    /**
     * Raw pointer position at ACTION_DOWN, kept apart from x and y because those move with each
     * ACTION_MOVE.
     */
    private var mDownRawX = 0f
    private var mDownRawY = 0f
    /**
     * Chooses the circle icons without a label when true, and the labelled icons when false.
     */
    private var isBackground: Boolean = false

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding root becomes
        // this layout's only child.
        mViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.xt_plugin_layout_accompany_bell_float,
            this, false
        )
        addView(mViewBinding.root)
        val params = WindowManager.LayoutParams()
        // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from Android O on; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        //悬浮窗不获取焦点，窗口外的触摸事件交给后面的窗口
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        mLayoutParams = params
        //加上初始化位置的判断，把floatView在屏幕内
        x = FLOAT_VIEW_WIDTH + VIEW_VERTICAL_SPACING
        // Provisional start values; showFloatView overwrites x and y before the window is first
        // added.
        y =
            BasicTools.getScreenHeight(context) - FLOAT_VIEW_HEIGHT - VIEW_HORIZONTAL_SPACING

        // The status label asks for confirmation before closing, unlike
        // closeBellFloatWindow(false).
        mViewBinding.tvStatus.setOnClickListener {
            closeBellFloatWindow(true)
        }
        // onTouch always returns true, so clRoot consumes every gesture and tap handling lives in
        // ACTION_UP.
        mViewBinding.clRoot.setOnTouchListener(this)

    }

    override fun handleMsg(msg: Message?) {

    }

    fun setWindowManager(windowManager: WindowManager) {
        mWindowManager = windowManager
    }


    /**
     * Restores the position saved for the new orientation, falling back to the initial position
     * for that orientation when the saved x is negative. Only if no branch returns does it clamp
     * the current position to the screen.
     */
    fun onOrientationChange(orientation: Int) {
        RaltaraLogUtils.i(TAG, "onOrientationChange orientation:$orientation")
        if (!mIsShow) return
        // 横屏或安卓PAD(前台)时使用横屏保存的位置
        if (2 == BasicTools.getScreenOrientation() || (BasicCls.isPad() && !BasicCls.isZd() && !BasicCls.getProgramIsBackground())) {
            var locationLand = SPManager.getBellLandLocation()
            if (locationLand[0] < 0) {//没有保存的位置时使用横屏初始位置
                locationLand = initFloatHorizontalLocal()
            }
            if (locationLand[0] >= 0 || locationLand[1] >= 0) {
                mLayoutParams?.x = locationLand[0]
                mLayoutParams?.y = locationLand[1]
                updateWindowLocation()
                return
            }
        }

        if (1 == BasicTools.getScreenOrientation()) {
            var locationVertical = SPManager.getBellPortLocation()
            if (locationVertical[0] < 0) {
                locationVertical = initFloatVerticalLocal()
            }
            if (locationVertical[0] >= 0 || locationVertical[1] >= 0) {
                mLayoutParams?.x = locationVertical[0]
                mLayoutParams?.y = locationVertical[1]
                updateWindowLocation()
                return
            }
        }

        // Reached only when neither orientation branch returned, so the existing window position
        // is kept and only pulled back inside the screen.
        var screenWidthPx = 0
        var screenHeightPx = 0

        // If there is no top activity, dm keeps zero width and height, and both derived sizes
        // below are 0.
        val dm = DisplayMetrics()
        val topActivity = ActivityManager.getInstance().topActivity
        if (topActivity?.windowManager != null && topActivity.windowManager.defaultDisplay != null) {
            topActivity.windowManager.defaultDisplay?.getMetrics(dm)
        }
        // Portrait uses the shorter side as width and the longer as height; any other orientation
        // swaps them.
        screenWidthPx =
            if (1 == BasicTools.getScreenOrientation()) min(
                dm.widthPixels,
                dm.heightPixels
            ) else max(dm.widthPixels, dm.heightPixels)
        screenHeightPx =
            if (1 == BasicTools.getScreenOrientation()) max(
                dm.heightPixels,
                dm.widthPixels
            ) else min(dm.widthPixels, dm.heightPixels)
        // Clamps x when it is past the screen width or past the view's own width. For example,
        // with a 1080 px screen, a 234 px view and x 500, x becomes 1080 - 234 = 846.
        if ((mLayoutParams?.x ?: 0) > screenWidthPx || (mLayoutParams?.x
                ?: 0) > this@AccompanyBellFloatView.width
        ) {//左右方向
            mLayoutParams?.x = screenWidthPx - this@AccompanyBellFloatView.width
        }
        if ((mLayoutParams?.y ?: 0) > screenHeightPx) {//上下方向
            mLayoutParams?.y = screenHeightPx - this@AccompanyBellFloatView.height
        }
        updateWindowLocation()
    }

    /**
     * Drag and tap handling. DOWN records the start, MOVE shifts the window by each increment, and
     * UP snaps the window and then decides whether the gesture was a tap.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                x = event.rawX.toInt()
                y = event.rawY.toInt()
                mDownRawX = event.rawX
                mDownRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX.toInt()
                val newY = event.rawY.toInt()

                // The delta is taken against the previous event, not the down point, because x and
                // y are updated right after. With down at 300 and moves to 310 then 315, the
                // window shifts by 10 and then by 5.
                val deltaX = newX - x
                val deltaY = newY - y

                x = newX
                y = newY

                mLayoutParams?.x = mLayoutParams?.x?.plus(deltaX) ?: 0
                mLayoutParams?.y = mLayoutParams?.y?.plus(deltaY) ?: 0

                // Moves the window without saving it. The position is saved only on release,
                // through checkWindowLocation and updateWindowLocation.
                mWindowManager?.updateViewLayout(this@AccompanyBellFloatView, mLayoutParams)
            }

            MotionEvent.ACTION_UP -> {
                // Snapping runs before the tap test, so a tap also snaps and saves the position
                // before the activity opens.
                checkWindowLocation()
                // A tap is any touch that moved less than the effective move distance from down to
                // up. The snap runs first either way.
                if (abs(event.rawX - mDownRawX) < MAX_SINGLE_EFFECTIVE_MOVE_INTERVAL &&
                    abs(event.rawY - mDownRawY) < MAX_SINGLE_EFFECTIVE_MOVE_INTERVAL) {
                    startMonitorActivity()
                }
            }

        }
        return true
    }

    /**
     * Snaps the window to whichever side edge is nearer and clamps it vertically inside the
     * screen, then saves and applies the result. With screen width 1080 and float width 234, x 300
     * leaves 546 px on the right and snaps to 0, while x 600 leaves 246 and snaps to 846.
     */
    private fun checkWindowLocation() {
        val floatWidth = FLOAT_VIEW_WIDTH
        val floatHeight = FLOAT_VIEW_HEIGHT
        var screenWidthPx = 0
        var screenHeightPx = 0
        val dm = DisplayMetrics()
        val topActivity = ActivityManager.getInstance().topActivity
        if (topActivity?.windowManager != null && topActivity.windowManager.defaultDisplay != null) {
            topActivity.windowManager.defaultDisplay?.getMetrics(dm)
        }
        // A non-Zd pad takes the longer side as width even in portrait, in line with
        // updateWindowLocation storing its position in the landscape slot.
        screenWidthPx =
            if (2 == BasicTools.getScreenOrientation()) max(dm.widthPixels, dm.heightPixels) else {
                if (BasicCls.isPad() && !BasicCls.isZd()) max(dm.widthPixels, dm.heightPixels) else
                    min(dm.widthPixels, dm.heightPixels)
            }
        // Zero means no top activity supplied metrics, so the BasicCls screen size is used
        // instead.
        if (screenWidthPx == 0) {
            screenWidthPx = BasicCls.getScreenWidth()
        }
        screenHeightPx =
            if (2 == BasicTools.getScreenOrientation()) min(
                dm.widthPixels,
                dm.heightPixels
            ) else {
                if (BasicCls.isPad() && !BasicCls.isZd()) {
                    min(dm.widthPixels, dm.heightPixels)
                } else {
                    max(dm.heightPixels, dm.widthPixels)
                }
            }
        if (screenHeightPx == 0) {
            screenHeightPx = BasicCls.getScreenHeight()
        }
        RaltaraLogUtils.i(TAG, "screenWidthPx:$screenWidthPx screenHeightPx:$screenHeightPx")
        val marginRightDistance = screenWidthPx - ((mLayoutParams?.x ?: 0) + floatWidth)
        RaltaraLogUtils.i(TAG, "marginRightDistance:$marginRightDistance mLayoutParams?.x:${mLayoutParams?.x}")
        if ((mLayoutParams?.x ?: 0) < marginRightDistance) {//悬浮窗在靠左的距离更短
            mLayoutParams?.x = MARGIN_HORIZONTAL //悬浮窗靠左边距
        } else {//悬浮窗靠右的距离更短
            mLayoutParams?.x = screenWidthPx - floatWidth - MARGIN_HORIZONTAL //悬浮窗靠右边距
        }
        RaltaraLogUtils.i(TAG, "mLayoutParams?.x :" + mLayoutParams?.x)

        // With screen height 2340, float height 252 and zero margins, y 2200 gives 2452 > 2340 and
        // is pulled up to 2088.
        if ((mLayoutParams?.y ?: 0) < MARGIN_VERTICAL) {//悬浮窗超出了上边界
            mLayoutParams?.y = MARGIN_VERTICAL//悬浮窗恢复到上边界
        } else if (((mLayoutParams?.y
                ?: 0) + floatHeight + (MARGIN_VERTICAL * 2)) > screenHeightPx
        ) {//悬浮窗超出了下边界
            mLayoutParams?.y = screenHeightPx - (floatHeight + (MARGIN_VERTICAL * 2))//悬浮窗恢复
        }
        updateWindowLocation()
    }

    /**
     * Stops vibration and sound, clears the floating-device marker and the device's events, and
     * also clears the monitor tips and bell float when it is the main device. It then resets the
     * icon and closes the event window, and removes this view only if it was added.
     */
    private fun closeBellLayout() {
        //关闭震动
        VibratorTools.cancelVibrate(context)
        MediaPlayerManager.stopPlay()
        EventManager.setAccompanyBellFloatingDevice("")
        mCurrentDeviceId?.let {
            EventManager.removeAllEventType(it)
            if (TextUtils.equals(it, DeviceInfoCache.deviceId)) {
                val monitorCmd =
                    PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
                monitorCmd?.cancelAllEventTip(it)
                monitorCmd?.closeBellFloat(it)
            }
        }
        // Runs while mIsShow is still true; setStatus returns early once it is false, so this call
        // must stay before the flag is cleared.
        setStatus(STATUS_RUNNING)
        BasicCls.getFloatingServiceBinder()?.closeEventViewWindow()
        if (mIsShow) {
            // WindowManager.removeView throws for a view that is not attached, hence the mIsShow
            // check.
            mWindowManager?.removeView(this)
            mCurrentDevice = null
            mCurrentDeviceId = null
        }
        mIsShow = false
    }

    /**
     * Initial portrait position near the bottom-right: window width minus view width plus 8 dp,
     * and window height minus view height minus 82 dp.
     */
    private fun initFloatVerticalLocal() =
        intArrayOf(
            DimensTools.getWindowSize(context).x - FLOAT_VIEW_WIDTH + VIEW_HORIZONTAL_SPACING_8,
            DimensTools.getWindowSize(context).y - FLOAT_VIEW_HEIGHT - VIEW_VERTICAL_SPACING_82
        )

    /**
     * Initial landscape position, which uses the view height plus 24 dp as x and sits 48 dp above
     * the bottom edge.
     */
    private fun initFloatHorizontalLocal() = intArrayOf(
        FLOAT_VIEW_HEIGHT + VIEW_HORIZONTAL_SPACING,
        DimensTools.getWindowSize(context).y - FLOAT_VIEW_HEIGHT - VIEW_VERTICAL_SPACING
    )

    /**
     * Returns silently when there is no window manager or no overlay permission. Each successful
     * call refreshes the current device from DeviceInfoCache, but the window is added only the
     * first time.
     */
    fun showFloatView() {
        RaltaraLogUtils.i(TAG, "showFloatView mIsShow:$mIsShow")
        if (mWindowManager == null) return
        val canDrawOverlays = PermissionTools.hasOverlaysPermission(context)
        if (!canDrawOverlays) {
            RaltaraLogUtils.i(TAG, "canDrawOverlays val $canDrawOverlays")
            return
        }

        DeviceInfoCache.apply {
            mCurrentDeviceId = deviceId
            mCurrentDevice = deviceInfoEntity
        }

        if (!mIsShow) {
            // 设置LayoutParams(全局变量）相关参数
            x = VIEW_VERTICAL_SPACING
            y =
                DimensTools.getWindowSize(context).y - FLOAT_VIEW_HEIGHT - VIEW_HORIZONTAL_SPACING
            //有保存的横屏位置时优先使用

            val location = SPManager.getBellLandLocation()
            if (location[0] > 0 || location[1] > 0) {
                x = location[0]
                y = location[1]
            }
            mLayoutParams?.x = x
            mLayoutParams?.y = y
            mLayoutParams?.format = PixelFormat.RGBA_8888
            mLayoutParams?.gravity = Gravity.START or Gravity.TOP
            mLayoutParams?.width = FLOAT_VIEW_WIDTH
            mLayoutParams?.height = FLOAT_VIEW_HEIGHT
            // The window must be added before checkWindowLocation runs, because that calls
            // updateViewLayout, which needs an attached view.
            mWindowManager?.addView(this, mLayoutParams)
            RaltaraLogUtils.i(TAG, "showFloatView mCurrentDeviceId:$mCurrentDeviceId  x:$x y:$y")
            mIsShow = true
            checkWindowLocation()
        }
    }

    /**
     * Ignored while not shown, and mStatus is not updated in that case either. Each call stops any
     * running bell animation and resets the icon to 78x72 dp; a status other than the three
     * constants keeps the old image at that size.
     */
    fun setStatus(status: Int) {
        RaltaraLogUtils.i(TAG, "setStatus status:$status, isBackground $isBackground")
        if (!mIsShow) return
        val bellAnimDrawable = mViewBinding.ivBell.drawable
        if (bellAnimDrawable is AnimationDrawable && bellAnimDrawable.isRunning) {
            bellAnimDrawable.stop()
        }
        val layoutParams = (mViewBinding.ivBell.layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.width = DimensTools.dip2px(78)
        layoutParams.height = DimensTools.dip2px(72)
        mViewBinding.ivBell.layoutParams = layoutParams
        mStatus = status

        if (status == STATUS_RUNNING) {
            if (isBackground) {
                mViewBinding.ivBell.setImageResource(R.drawable.bell_floating_window_online_circle)
                mViewBinding.tvStatus.visibility = View.GONE
            } else {
                mViewBinding.ivBell.setImageResource(R.drawable.bell_floating_window_online)
                mViewBinding.tvStatus.visibility = View.VISIBLE
            }
        } else if (status == STATUS_RECEIVE) {
            // An incoming call shows a smaller 60x60 dp animated icon with no label, whether or
            // not the app is in the background.
            mViewBinding.tvStatus.visibility = View.GONE
            layoutParams.width = DimensTools.dip2px(60)
            layoutParams.height = DimensTools.dip2px(60)
            mViewBinding.ivBell.layoutParams = layoutParams
            mViewBinding.ivBell.setImageResource(R.drawable.xt_plugin_bell_anim)
            (mViewBinding.ivBell.drawable as AnimationDrawable).start()
        } else if (status == STATUS_OFF) {
            if (isBackground) {
                mViewBinding.ivBell.setImageResource(R.drawable.bell_floating_window_offline_circle)
                mViewBinding.tvStatus.visibility = View.GONE
            } else {
                mViewBinding.ivBell.setImageResource(R.drawable.bell_floating_window_offline)
                mViewBinding.tvStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 应用进入后台
     */
    fun appGoBack() {
        // Replays the last status so the icon switches to the circle variant without a label.
        isBackground = true
        mStatus?.let {
            setStatus(it)
        }

    }

    /**
     * 应用回到前台
     */
    fun appOnFront() {
        // Replays the last status so the labelled icon variant comes back.
        isBackground = false
        mStatus?.let {
            setStatus(it)
        }
    }

    /**
     * 关闭门铃窗口
     */
    fun closeBellFloatWindow(withDialog: Boolean) {
        // With a dialog, the right button closes the window and the left button only dismisses the
        // dialog. Without one, the window closes at once.
        RaltaraLogUtils.i(TAG, "closeFloat")
        if (withDialog) {
            // Reuses an open dialog, so repeated taps do not stack several dialogs.
            if (floatCloseDialog == null) {
                // Uses the top activity when there is one, otherwise the application. The overlay
                // window type set below lets the dialog show over other apps.
                val context: ContextWrapper = ActivityManager.getInstance().topActivity ?: BasicCls.getApplication()
                floatCloseDialog = AccompanyCloseDialog(context).apply {
                    window?.apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                        } else {
                            setType(WindowManager.LayoutParams.TYPE_PHONE)
                        }
                    }

                    setOnClickComeBackDataListener(object : OnClickComeBackDataListener {
                        override fun onLeftClick(view: View?) {
                            floatCloseDialog?.dismiss()
                        }

                        override fun onRightClick(view: View?) {
                            floatCloseDialog?.dismiss()
                            closeBellLayout()
                        }


                    })
                    setOnDismissListener { floatCloseDialog = null }
                }
            }
            floatCloseDialog?.show()
        } else {
            closeBellLayout()
        }

    }

    /**
     * Opens the app from the bell. The tap is ignored when the main device's visible main activity
     * is in landscape, IoTMainActivity is reopened when it is still active, and otherwise the
     * activities are cleared and a new one is launched with the device bundle.
     */
    private fun startMonitorActivity() {
        //门铃窗口点击打开app界面
        // 点击门铃悬浮窗时，如果主设备的监控页面正在使用中，并且处于横屏状态下，点击事件取消
        if (TextUtils.equals(
                mCurrentDeviceId,
                DeviceInfoCache.deviceId
            ) && ActivityManager.getInstance().isMainActivityTop
            && ActivityManager.getInstance().topActivity?.window?.decorView != null
            && ActivityManager.getInstance().topActivity?.window?.decorView?.visibility == View.VISIBLE) {
            // Only landscape blocks the tap; in portrait the code goes on to the reopen path
            // below.
            if (2 == BasicTools.getScreenOrientation()) {
                RaltaraLogUtils.i(TAG, "startMonitorActivity current device is landscape")
                return
            }
        }
        //主设备且IoTMainActivity仍在运行时直接重新打开
        if (TextUtils.equals(
                mCurrentDeviceId,
                DeviceInfoCache.deviceId
            ) && ActivityManager.getInstance()
                .isActivityActive(IoTMainActivity::class.java.simpleName)){
            RaltaraLogUtils.i(TAG, "startMonitorActivity IoTMainActivity is active")
            // Posted 100 ms later on the shared handler rather than started straight from the
            // touch callback.
            BasicCls.getHandler().postDelayed({
                        IoTMainActivity.startActivity(
                            BasicCls.getApplication(),
                            2
                        )
                    }, 100)
            return
        }

        // The activities are cleared before the device check, so with no mCurrentDevice the stack
        // is cleared and nothing is launched.
        ActivityManager.getInstance().removeAllActivity(false, this)
        mCurrentDevice?.let { device ->
            run {
                RaltaraLogUtils.i(TAG, "mCurrentDevice $mCurrentDevice")
                BasicCls.getHandler().postDelayed({
                    val bundle = Bundle().apply {
                        putSerializable("locale", Locale.getDefault())
                        putString("sn", device.sn)
                        // Any role other than "owner", including null, is sent as "family".
                        putString("role", if (device.role != "owner") "family" else "owner")
                        putString("uuid", device.uuid)
                        putString("deviceName", device.deviceName)
                        putString("cloudSettingType", "commercial")
                        putString("productId", device.productId)
                        putInt("orientation", 2)
                    }

                    val intent = Intent(BasicCls.getApplication(), IoTMainActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtras(bundle)
                    BasicCls.getApplication().startActivity(intent)
                }, 100)
            }
        }
    }

    /**
     * 根据方向保存并更新悬浮窗位置
     */
    private fun updateWindowLocation() {
        // Saves to the landscape slot in landscape or on a foreground non-Zd pad, and to the
        // portrait slot otherwise; onOrientationChange reads from the same slots.
        val isPad = BasicCls.isPad() && !BasicCls.isZd() && !BasicCls.getProgramIsBackground()
        if (2 == BasicTools.getScreenOrientation() || isPad) {
            SPManager.putBellLandLocation(mLayoutParams?.x ?: 0, mLayoutParams?.y ?: 0)
        } else {
            SPManager.putBellPortLocation(mLayoutParams?.x ?: 0, mLayoutParams?.y ?: 0)
        }
        RaltaraLogUtils.i(TAG, "updateWindowLocation orientation:${BasicTools.getScreenOrientation()} x:${mLayoutParams?.x} y:${mLayoutParams?.y}")
        mWindowManager?.updateViewLayout(this@AccompanyBellFloatView, mLayoutParams)
    }


}
