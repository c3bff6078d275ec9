/*
 * A landscape control overlay for a live monitor picture. It inflates its layout into itself and
 * forwards each button tap to one OnFunctionClickListener, set through setOnFunctionClick; taps
 * made before that are dropped by the safe calls. The host reports device state back through
 * setters that only change selection, visibility, text or images. So most toggle buttons show what
 * the host last reported, not what was tapped; the PTZ button is the exception and flips itself.
 * Press-and-hold talking is timed with a delayed WeakHandler message that comes back to this view
 * in handleMsg.
 */
package com.landalia.impl_monitor.ui.widget.function_view.landscape

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.direction_control.IoTChangeFocusView
import com.landalia.impl_monitor.databinding.LayoutMonitorFunctionLandBinding
import com.landalia.impl_monitor.ui.widget.PanoramaModeLandView
import com.landalia.impl_monitor.ui.widget.function_view.OnFunctionClickListener
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.readonly.BatteryShowType
import com.landalia.widget_battery.BatteryStateView

/**
 * Implements WeakHandler.IHandler so that the delayed talk message posted from the ivCall touch
 * listener is delivered to handleMsg.
 */
class MonitorLandFunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), WeakHandler.IHandler {
    companion object {
        /**
         * Message code posted on ACTION_DOWN and removed on ACTION_UP or ACTION_CANCEL. It reaches
         * handleMsg only if the button is held for the full 500 ms delay.
         */
        private const val MSG_START_TALK = 1002
    }

    object PtzLayoutType {
        /** 普通样式 */
        const val TYPE_NORMAL = 0

        /** 变焦样式 */
        const val TYPE_ZOOM = 1
    }

    /**
     * The zoom seek bar is visible only while both supportSeekBar and showSeekBar are true.
     * supportZoom and showSeekBar each recompute visibility from both flags, so they may be called
     * in any order. For example, supportZoom(true) followed by showSeekBar(false) leaves it GONE.
     */
    private var supportSeekBar: Boolean = false
    private var showSeekBar: Boolean = false //是否显示变焦
    private val viewBinding: LayoutMonitorFunctionLandBinding
    private var mOnFunctionClickListener: OnFunctionClickListener? = null

    /**
     * Handler that delivers MSG_START_TALK back to handleMsg.
     */
    private val weakHandler = WeakHandler(this)

    /** 当前按下通话按钮的时间戳 */
    private var talkDownTime: Long = 0L
    private var mDeviceId: String? = null

    init {
        // Inflating with attachToRoot false returns the layout root itself, and the addView below
        // then attaches it to this ConstraintLayout exactly once.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.landalia.impl_monitor.R.layout.layout_monitor_function_land,
            this,
            false
        )
        addView(viewBinding.root)
        // Runs after viewBinding is assigned, because every listener and style step in initView
        // reads it.
        initView()
    }

    /**
     * Centres the PTZ control under the ivPtz button, and only while that button is selected. The
     * work is posted so the measured widths exist after layout. For example, ivPtz.x = 400, ivPtz
     * width 60 and control width 200 give 400 + 30 - 100 = 330. The width halves use integer
     * division, so odd widths round down. Nothing changes unless the params are
     * ConstraintLayout.LayoutParams.
     */
    private fun initPtzViewMargin() {
        /**更新云台的滑动条的位置  */
        if (viewBinding.ivPtz.isSelected) {
            viewBinding.viewPtzChangeFocus.post {
                val subWidth = viewBinding.viewPtzChangeFocus.measuredWidth
                val startMargin =
                    viewBinding.ivPtz.x + viewBinding.ivPtz.measuredWidth / 2 - subWidth / 2
                val layoutParams = viewBinding.viewPtzChangeFocus.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.marginStart = startMargin.toInt()
                    viewBinding.viewPtzChangeFocus.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Restyles the shared watch-speed header for landscape by clearing the end constraints and
     * turning all header texts white, then wires each button to the listener.
     */
    private fun initView() {
        val layoutDeviceName =
            viewBinding.viewWatchSpeed.clDeviceName.layoutParams as ConstraintLayout.LayoutParams
        val layoutBottom =
            viewBinding.viewWatchSpeed.clBottom.layoutParams as ConstraintLayout.LayoutParams
        layoutDeviceName.endToEnd = ConstraintSet.UNSET
        layoutBottom.endToEnd = ConstraintSet.UNSET
        viewBinding.viewWatchSpeed.clBottom.layoutParams = layoutBottom
        viewBinding.viewWatchSpeed.tvDeviceName.setTextColor(resources.getColor(R_2.color.white_100))
        viewBinding.viewWatchSpeed.tvWatchSpeed.setTextColor(resources.getColor(R_2.color.white_100))
        viewBinding.viewWatchSpeed.tvSpeed.setTextColor(resources.getColor(R_2.color.white_100))
        viewBinding.viewWatchSpeed.tvKb.setTextColor(resources.getColor(R_2.color.white_100))
        viewBinding.viewWatchSpeed.tvBattery.setTextColor(resources.getColor(R_2.color.white_100))
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // the drawable's minimum size first. A null drawable leaves the text without an icon.
        ContextCompat.getDrawable(AppEnv.APP, R_2.drawable.icon_common_eye_white)?.apply {
            this.setBounds(0, 0, minimumWidth, minimumHeight)
            viewBinding.viewWatchSpeed.tvWatchSpeed.setCompoundDrawables(this, null, null, null)
        }


        viewBinding.viewPtzChangeFocus.useLandUI()
        viewBinding.ivBack.setOnClickListener {
            mOnFunctionClickListener?.onLandBackClick()
        }
        viewBinding.ivSnap.setOnClickListener {
            mOnFunctionClickListener?.onSnap(it)
        }
        viewBinding.ivRecord.setOnClickListener {
            mOnFunctionClickListener?.onRecord(it)
        }
        viewBinding.ivMute.setOnClickListener {
            mOnFunctionClickListener?.onMute()
        }
        // Turning PTZ off is always allowed. Turning it on needs onPtzClick not to return false.
        // With no listener, null != false is true, so the button still toggles.
        viewBinding.ivPtz.setOnClickListener {
            if (viewBinding.ivPtz.isSelected ||
                mOnFunctionClickListener?.onPtzClick() != false
            ) {
                viewBinding.ivPtz.isSelected = !viewBinding.ivPtz.isSelected
                showLandPtzControl()
            }
        }
        viewBinding.tvDefinition.setOnClickListener {
            mOnFunctionClickListener?.onDefinition(it)
        }
        viewBinding.ivChangeLandSize.setOnClickListener {
            mOnFunctionClickListener?.onChangedVideoViewSize(it)
        }

        viewBinding.ivWhiteLight.setOnClickListener {
            // Sends the requested new state, the inverse of the current selection, without
            // changing the selection. The icon updates only when the host calls setWhiteLightOn;
            // setLaserOn and setVideoCallStatus play the same role for the next two buttons.
            mOnFunctionClickListener?.changeWhiteLightStatus(!it.isSelected)
        }
        viewBinding.ivLaser.setOnClickListener {
            mOnFunctionClickListener?.changeLaserStatus(!it.isSelected)
        }
        viewBinding.clExpel.setOnClickListener {
            mOnFunctionClickListener?.changeExpelStatus()
        }
        viewBinding.clVideoCall.setOnClickListener {
            mOnFunctionClickListener?.startOrStopVideoCall(!viewBinding.ivVideoCall.isSelected)
        }
        viewBinding.viewWatchSpeed.ivWorkMode.setOnClickListener {
            mOnFunctionClickListener?.onWorkModeClick()
        }
        viewBinding.ivPanorama.setOnClickListener {
            // The panorama item listener is installed once, on the first tap. Picking a mode
            // forwards it and hides the panel; each tap on ivPanorama toggles the panel between
            // VISIBLE and GONE.
            if (viewBinding.pmlModeLand.mItemClickListener == null) {
                viewBinding.pmlModeLand.mItemClickListener = object :
                    PanoramaModeLandView.OnItemModeClickListener {
                    override fun onItemClick(clickView: View, clickMode: Int) {
                        mOnFunctionClickListener?.onFunctionClick(clickView, clickMode)
                        viewBinding.pmlModeLand.visibility = GONE
                    }

                }
            }
            viewBinding.pmlModeLand.visibility =
                if (viewBinding.pmlModeLand.visibility == VISIBLE) GONE else VISIBLE

        }
    }

    /**
     * Shows or hides the PTZ control to match the ivPtz selection, recentres it, then reports the
     * state through onPtz. Both the button tap and setOnPtzControl go through here, so host-driven
     * changes also produce an onPtz callback.
     */
    private fun showLandPtzControl() {
        viewBinding.viewPtzChangeFocus.visibility =
            if (viewBinding.ivPtz.isSelected) VISIBLE else GONE
        initPtzViewMargin()
        mOnFunctionClickListener?.onPtz(viewBinding.ivPtz.isSelected)
    }

    /**
     * Only disables. Passing true leaves everything as it is, and unlike showLandPtzControl this
     * does not call onPtz.
     */
    fun enablePtz(enable: Boolean) {
        if (!enable) {
            viewBinding.viewPtzChangeFocus.visibility = GONE
            viewBinding.ivPtz.isSelected = false
        }
    }

    /**设置设备名*/
    fun setDeviceName(deviceName: CharSequence) {
        viewBinding.viewWatchSpeed.tvDeviceName.text = deviceName
    }

    /**设置在线人数及码率*/
    fun setWatchSpeed(watchNum: CharSequence, speed: CharSequence) {
        viewBinding.viewWatchSpeed.tvWatchSpeed.text = watchNum
        viewBinding.viewWatchSpeed.tvSpeed.text = speed
    }

    /** 设置体验卡*/
    fun setVipDrawable(devIconAdapter: RecyclerView.Adapter<*>?) {
        viewBinding.viewWatchSpeed.rvDeviceIcon.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.viewWatchSpeed.rvDeviceIcon.adapter = devIconAdapter
    }

    /**更新电池状态*/
    fun updateBattery(
        status: BatteryStateView.Status,
        battery: Int,
        @ColorRes colorRes: Int,
        batteryShowType: BatteryShowType,
        maxCells: Int
    ) {
        viewBinding.viewWatchSpeed.batteryView.setChargeStatus(status)
        viewBinding.viewWatchSpeed.batteryView.updateCharge(battery, colorRes, batteryShowType, maxCells)
        // The percentage text is built straight from the int, e.g. 57 becomes "57%", with no
        // clamping.
        viewBinding.viewWatchSpeed.tvBattery.text = battery.toString() + "%"
    }

    fun getBatteryView(): BatteryStateView = viewBinding.viewWatchSpeed.batteryView

    fun setCanTalk(talk: Boolean) {
        viewBinding.clTalk.visibility = if (talk) VISIBLE else GONE
    }

    fun supportExpel(support: Boolean) {
        viewBinding.clExpelParent.visibility = if (support) VISIBLE else GONE
    }

    fun supportPtz(support: Boolean) {
        viewBinding.ivPtz.visibility = if (support) VISIBLE else GONE
        // The PTZ control stays visible only when PTZ is supported and the button is still
        // selected. Hiding the button does not clear its selection, so showing it again restores
        // the control.
        viewBinding.viewPtzChangeFocus.isVisible = support && viewBinding.ivPtz.isSelected
    }

    fun supportWhiteLight(support: Boolean) {
        viewBinding.clWhiteLight.visibility = if (support) VISIBLE else GONE
    }

    fun supportLaser(support: Boolean) {
        viewBinding.clLaser.visibility = if (support) VISIBLE else GONE
    }

    fun supportVideoCall(support: Boolean) {
        viewBinding.clVideoCall.visibility = if (support) VISIBLE else GONE
    }

    fun supportZoom(support: Boolean) {
        supportSeekBar = support
        viewBinding.seekZoom.visibility = if (showSeekBar && supportSeekBar) VISIBLE else GONE
    }

    fun getPtzControlView(): IoTChangeFocusView = viewBinding.viewPtzChangeFocus

    fun showSeekBar(show: Boolean) {
        showSeekBar = show
        viewBinding.seekZoom.visibility = if (showSeekBar && supportSeekBar) VISIBLE else GONE
    }

    fun supportChangeFocus(support: Boolean) {
        viewBinding.viewPtzChangeFocus.setShowChangeFocus(support)
    }

    /**
     * A null message is ignored. MSG_START_TALK means the button was held 500 ms, so talking
     * starts.
     */
    override fun handleMsg(msg: Message?) {
        msg ?: return
        if (MSG_START_TALK == msg.what) {
            mOnFunctionClickListener?.onStartTalk()
        }
    }

    /**
     * Sets up two talk modes. With support true, a tap on clTalk calls onCall and ivCall has no
     * touch listener. With support false, a press records the time and schedules MSG_START_TALK
     * after 500 ms; a release or cancel removes the pending start, shows a toast if held 1000 ms
     * or less, and always calls onStopTalk. Release at 300 ms: no start, toast, stop. Release at
     * 800 ms: start at 500, toast, stop. Release at 1500 ms: start, no toast, stop.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setSupportCall(support: Boolean) {
        viewBinding.ivCall.isSelected = support
        viewBinding.ivCall.setImageResource(if (support) com.landalia.impl_monitor.R.drawable.ic_monitor_call_land else com.landalia.impl_monitor.R.drawable.ic_monitor_talk_land)
        viewBinding.clTalk.setOnClickListener(
            if (support) {
                OnClickListener {
                    mOnFunctionClickListener?.onCall()
                }
            } else {
                null
            }
        )
        viewBinding.ivCall.setOnTouchListener(
            if (!support) {
                OnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            talkDownTime = System.currentTimeMillis()
                            weakHandler.sendEmptyMessageDelayed(MSG_START_TALK, 500)
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            weakHandler.removeMessages(MSG_START_TALK)
                            if (System.currentTimeMillis() - talkDownTime <= 1000) {
                                GwToast.showShort(R_2.string.AA2485)
                            }
                            mOnFunctionClickListener?.onStopTalk()
                        }
                    }
                    // Returning true consumes every touch event, so ivCall's own click handling
                    // never runs in talk mode.
                    true
                }
            } else {
                null
            }
        )
    }

    fun setSupportChangeSize(support: Boolean, fourCam: Boolean) {
        viewBinding.ivChangeLandSize.visibility = if (support) VISIBLE else GONE
        viewBinding.ivChangeLandSize.setImageResource(if (fourCam) R_2.drawable.select_four_video_change_size else R_2.drawable.select_video_change_size)
    }

    /**
     * When on, the leftTime text replaces the icon; when off, the icon returns. The text is set in
     * both cases, and it defaults to empty.
     */
    fun setExpelOn(on: Boolean, leftTime: String = "") {
        viewBinding.tvExpel.text = leftTime
        if (on) {
            viewBinding.tvExpel.visibility = VISIBLE
            viewBinding.ivExpel.visibility = GONE
        } else {
            viewBinding.ivExpel.visibility = VISIBLE
            viewBinding.tvExpel.visibility = GONE
        }
    }

    fun setWhiteLightOn(on: Boolean) {
        viewBinding.ivWhiteLight.isSelected = on
    }

    fun setLaserOn(on: Boolean) {
        viewBinding.ivLaser.isSelected = on
    }

    /**
     * A null resource clears the image instead of keeping the old one.
     */
    fun setSingleImg(@DrawableRes imgRes: Int?) {
        if (imgRes != null) {
            viewBinding.viewWatchSpeed.ivSingle.setImageResource(imgRes)
        }else{
            viewBinding.viewWatchSpeed.ivSingle.setImageDrawable(null)
        }
    }

    fun setVideoCallStatus(calling: Boolean) {
        viewBinding.ivVideoCall.isSelected = calling
    }

    /**
     * Enables and dims ten controls together, setting alpha to 0.3 when disabled. The back, white
     * light, laser, expel, video call and work mode controls keep their own state. This also
     * overrides any earlier setDefinitionEnable call.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        viewBinding.ivPtz.isEnabled = enable
        viewBinding.ivCall.isEnabled = enable
        viewBinding.ivMute.isEnabled = enable
        viewBinding.ivRecord.isEnabled = enable
        viewBinding.ivChangeLandSize.isEnabled = enable
        viewBinding.ivSnap.isEnabled = enable
        viewBinding.tvDefinition.isEnabled = enable
        viewBinding.viewPtzChangeFocus.isEnabled = enable
        viewBinding.seekZoom.isEnabled = enable
        viewBinding.ivPanorama.isEnabled = enable
        if (enable) {
            viewBinding.ivPtz.alpha = 1f
            viewBinding.ivCall.alpha = 1f
            viewBinding.ivMute.alpha = 1f
            viewBinding.ivRecord.alpha = 1f
            viewBinding.ivChangeLandSize.alpha = 1f
            viewBinding.ivSnap.alpha = 1f
            viewBinding.tvDefinition.alpha = 1f
            viewBinding.viewPtzChangeFocus.alpha = 1f
            viewBinding.seekZoom.alpha = 1f
            viewBinding.ivPanorama.alpha = 1f
        } else {
            viewBinding.ivPtz.alpha = 0.3f
            viewBinding.ivCall.alpha = 0.3f
            viewBinding.ivMute.alpha = 0.3f
            viewBinding.ivRecord.alpha = 0.3f
            viewBinding.ivChangeLandSize.alpha = 0.3f
            viewBinding.ivSnap.alpha = 0.3f
            viewBinding.tvDefinition.alpha = 0.3f
            viewBinding.viewPtzChangeFocus.alpha = 0.3f
            viewBinding.seekZoom.alpha = 0.3f
            viewBinding.ivPanorama.alpha = 0.3f
        }
    }

    fun setMinProgressTxt(minTxt: CharSequence) {
        viewBinding.seekZoom.setMinProgressTxt(minTxt)
    }

    fun setSeekZoomProgress(progress: Int) {
        viewBinding.seekZoom.setProgress(progress)
    }

    fun setSeekZoomMaxProgress(max: Int) {
        viewBinding.seekZoom.setMaxProgress(max)
    }

    fun setMaxProgressTxt(maxTxt: CharSequence) {
        viewBinding.seekZoom.setMaxProgressTxt(maxTxt)
    }

    /**
     * Hiding the thumb text switches the seek bar to the white thumb drawables. Showing it calls
     * the no-argument setters instead.
     */
    fun visibleThumbTxt(show: Boolean) {
        viewBinding.seekZoom.visibleThumbTxt(show)
        if (!show) {
            viewBinding.seekZoom.setThumbImg(com.fenrano.widget_gw_business.R_2.drawable.ic_monitor_thum_white)
            viewBinding.seekZoom.setPressThumbImg(com.fenrano.widget_gw_business.R_2.drawable.ic_monitor_thum_white_press)
        } else {
            viewBinding.seekZoom.setThumbImg()
            viewBinding.seekZoom.setPressThumbImg()
        }
    }

    fun setThumbTxt(thumbTxt: CharSequence) {
        viewBinding.seekZoom.setThumbTxt(thumbTxt)
    }

    fun setOnProgressChangeListener(listener: ((Int) -> Unit)?) {
        viewBinding.seekZoom.setOnProgressChangeListener(listener)
    }

    fun setOnProgressChangedListener(listener: ((Int) -> Unit)?) {
        viewBinding.seekZoom.setOnProgressChangedListener(listener)
    }

    fun setCurrentDefinition(definition: String) {
        viewBinding.tvDefinition.text = definition
    }

    fun setOnChangeSize(onChangeSize: Boolean) {
        viewBinding.ivChangeLandSize.isSelected = onChangeSize
    }

    fun setOnMute(mute: Boolean) {
        viewBinding.ivMute.isSelected = mute
    }

    /**
     * Goes through showLandPtzControl, so setting the state from the host also calls onPtz back on
     * the listener.
     */
    fun setOnPtzControl(onControl: Boolean) {
        viewBinding.ivPtz.isSelected = onControl
        showLandPtzControl()
    }

    /**
     * Starting a recording resets the timer text to "00:00" and stopping clears it. The host
     * advances the timer through setRecordingTime.
     */
    fun setRecording(recording: Boolean) {
        viewBinding.ivRecord.isSelected = recording
        if (recording) {
            setRecordingTime("00:00")
        } else {
            setRecordingTime("")
        }
    }

    fun setRecordingTime(time: String) {
        viewBinding.tvRecord.text = time
    }

    fun setDeviceId(deviceId: String) {
        this.mDeviceId = deviceId
    }

    fun setOnFunctionClick(onFunctionClickListener: OnFunctionClickListener) {
        this.mOnFunctionClickListener = onFunctionClickListener
    }

    /**
     * Reads ivCall's selection as set by setSupportCall, so call that first. In call mode only the
     * icon changes. In talk mode the highlight moves between the clTalk background while talking
     * and the ivCall circle while idle.
     */
    fun setTalkingNow(talking: Boolean) {
        if (viewBinding.ivCall.isSelected) {
            viewBinding.clTalk.setBackgroundDrawable(null)
            viewBinding.ivCall.setImageResource(
                if (talking) {
                    com.landalia.impl_monitor.R.drawable.ic_monitor_call_on_land
                } else {
                    com.landalia.impl_monitor.R.drawable.ic_monitor_call_land
                }
            )

        } else {
            if (talking) {
                viewBinding.clTalk.setBackgroundResource(com.landalia.impl_monitor.R.drawable.shape_60_radius_2976ff)
                viewBinding.ivCall.setBackgroundDrawable(null)
            } else {
                viewBinding.clTalk.setBackgroundDrawable(null)
                viewBinding.ivCall.setBackgroundResource(com.landalia.impl_monitor.R.drawable.circle_40_black_40)
            }
        }
    }

    /** 展示工作模式*/
    fun showWorkMode(@DrawableRes resId: Int = 0) {
        if (resId != 0) {
            viewBinding.viewWatchSpeed.ivWorkMode.visibility = VISIBLE
            viewBinding.viewWatchSpeed.ivWorkMode.setImageResource(resId)
        } else {
            viewBinding.viewWatchSpeed.ivWorkMode.visibility = GONE
        }
    }

    /** 展示电池状态信息*/
    fun showBatteryView(visible: Boolean) {
        viewBinding.viewWatchSpeed.batteryView.visibility = if (visible) VISIBLE else GONE
        viewBinding.viewWatchSpeed.tvBattery.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * When becoming visible, recomputes the PTZ margin (posted, so after the next layout) and
     * redraws the seek bar, before the visibility itself changes.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            initPtzViewMargin()
            viewBinding.seekZoom.postInvalidate()
        }
        super.setVisibility(visibility)
    }

    /**
     * Exposes the panorama mode panel so the host can configure it directly.
     */
    fun pmlModeLand() = viewBinding.pmlModeLand
    fun setPanoramaMode(isPanorama: Boolean) {
        viewBinding.ivPanorama.visibility = if (isPanorama) VISIBLE else GONE
    }

    /**
     * Enables and dims only the definition button, and the next setEnabled call overrides it.
     */
    fun setDefinitionEnable(enable: Boolean) {
        viewBinding.tvDefinition.isEnabled = enable
        viewBinding.tvDefinition.alpha = if (enable) 1f else 0.3f
    }
}
