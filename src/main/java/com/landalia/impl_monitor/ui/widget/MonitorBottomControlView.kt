/*
 * Provides the monitor screen's bottom control bar, which has a portrait row and a landscape row
 * of buttons that mirror each other: screenshot, record, talk, mute, plus a more button, and a
 * hangup button that asks the listener to leave landscape. Taps are forwarded to a single
 * OnFunctionClickedListener after the paired portrait and landscape buttons have their selected
 * state flipped together. The host sets selected, enabled, mute and orientation state through the
 * setters. The bar starts fully disabled until setViewEnable(true) is called. setTalkMode switches
 * the talk buttons between tap-to-toggle and press-and-hold handling.
 */
package com.landalia.impl_monitor.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.LayoutMonitorBottomFunctionBinding

class MonitorBottomControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        private const val TAG = "MonitorBottomControlView"
    }

    /**
     * Assigned in initView during init, so every public method can use it once the view is
     * constructed.
     */
    private lateinit var mViewBinding: LayoutMonitorBottomFunctionBinding

    private var mOnFunctionClickedListener: OnFunctionClickedListener? = null

    /**
     * Read only by setViewEnable, so changing it affects the talk buttons only on the next
     * setViewEnable call.
     */
    private var mTalkEnable = true

    /**
     * Checked inside onTouchListener as a guard, in addition to the listener swap done in
     * setTalkMode.
     */
    private var mTalkMode = false

    // In long-press talk mode, press starts talking and release ends it
    private val onTouchListener: OnTouchListener = object : OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // Returning false leaves the event unconsumed, so normal view handling still runs when
            // not in long-press mode.
            if (!mTalkMode) return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mOnFunctionClickedListener?.onTalkLongStart()
                }
                // CANCEL is treated like UP, so a gesture taken over by a parent still ends
                // talking.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mOnFunctionClickedListener?.onTalkLongEnd()
                }
            }
            // Consuming the event is what keeps the UP or CANCEL of the same gesture arriving
            // here.
            return true
        }
    }

    init {
        initView()
    }

    private fun initView() {
        // The layout is inflated without a parent and then added below, so the inflated root's own
        // layout_* attributes are not applied.
        mViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R_2.layout.layout_monitor_bottom_function,
                null, false
            )

        mViewBinding.ivScreenshot.setOnClickListener(this)
        mViewBinding.ivMore.setOnClickListener(this)
        mViewBinding.ivVideo.setOnClickListener(this)
        mViewBinding.ivVoice.setOnClickListener(this)
        mViewBinding.ivSpeak.setOnClickListener(this)
        mViewBinding.ivLScreenshot.setOnClickListener(this)
        mViewBinding.ivLSpeak.setOnClickListener(this)
        mViewBinding.ivLVideo.setOnClickListener(this)
        mViewBinding.ivLVoice.setOnClickListener(this)
        mViewBinding.ivHangup.setOnClickListener(this)

        addView(mViewBinding.root)

        // All buttons start disabled. Since mTalkEnable is still true at this point, the talk
        // buttons are disabled along with the rest.
        setViewEnable(false)
    }

    /**
     * Only the visible row is read, so the result depends on the last setScreenOrientation call.
     */
    fun getVideoRecordStatus(): Boolean {
        if (mViewBinding.lltPortraitControl.visibility == View.VISIBLE) {
            return mViewBinding.ivVideo.isSelected
        }
        return mViewBinding.ivLVideo.isSelected
    }

    override fun onClick(v: View) {
        when (v.id) {
            R_2.id.iv_screenshot, R_2.id.iv_l_screenshot -> {
                mOnFunctionClickedListener?.onScreenShot()
            }
            R_2.id.iv_video, R_2.id.iv_l_video -> {
                // The two buttons are toggled separately and stay equal only because every writer
                // updates both. The listener receives the portrait value. For example, false
                // becomes true, and onRecordClicked(true) is called.
                mViewBinding.ivVideo.isSelected = !mViewBinding.ivVideo.isSelected
                mViewBinding.ivLVideo.isSelected = !mViewBinding.ivLVideo.isSelected
                mOnFunctionClickedListener?.onRecordClicked(mViewBinding.ivVideo.isSelected)
            }
            R_2.id.iv_speak, R_2.id.iv_l_speak -> {
                mViewBinding.ivSpeak.isSelected = !mViewBinding.ivSpeak.isSelected
                mViewBinding.ivLSpeak.isSelected = !mViewBinding.ivLSpeak.isSelected
                mOnFunctionClickedListener?.onTalkClicked(mViewBinding.ivSpeak.isSelected)
            }
            R_2.id.iv_voice, R_2.id.iv_l_voice -> {
                // The new state is the inverse of the portrait button. For example, if ivVoice is
                // unselected, then isEnable is true, so setMute(true) runs first and
                // onMuteClicked(true) follows.
                val isEnable = !mViewBinding.ivVoice.isSelected
                setMute(isEnable)
                mOnFunctionClickedListener?.onMuteClicked(isEnable)
            }
            R_2.id.iv_more -> {
                // More has no landscape twin, so only this button is flipped.
                mViewBinding.ivMore.isSelected = !mViewBinding.ivMore.isSelected
                mOnFunctionClickedListener?.onMoreClicked(mViewBinding.ivMore.isSelected)
            }
            R_2.id.iv_hangup -> {
                //退出横屏
                mOnFunctionClickedListener?.onExitLandscape()
            }
        }
    }

    /**
     * 设置更多按钮可用性
     */
    fun setMoreEnable(isEnable: Boolean) {
        mViewBinding.ivMore.isEnabled = isEnable
    }

    /**
     * 设置更多按钮选中状态
     */
    fun setMoreSelected(isSelected: Boolean) {
        mViewBinding.ivMore.isSelected = isSelected
    }

    /**
     * 设置静音
     */
    fun setMute(isMute: Boolean) {
        mViewBinding.ivVoice.isSelected = isMute
        mViewBinding.ivLVoice.isSelected = isMute
        // Both buttons take the same drawable, chosen from the state that was just assigned.
        // Selected uses ic_iot_mute_off_selector, and unselected uses ic_iot_mute_on_selector.
        if (mViewBinding.ivVoice.isSelected) {
            mViewBinding.ivVoice.setImageResource(R_2.drawable.ic_iot_mute_off_selector)
            mViewBinding.ivLVoice.setImageResource(R_2.drawable.ic_iot_mute_off_selector)
        } else {
            mViewBinding.ivVoice.setImageResource(R_2.drawable.ic_iot_mute_on_selector)
            mViewBinding.ivLVoice.setImageResource(R_2.drawable.ic_iot_mute_on_selector)
        }
    }

    fun setOnFunctionClickedListener(onFunctionClickedListener: OnFunctionClickedListener) {
        mOnFunctionClickedListener = onFunctionClickedListener
    }

    /**
     * 设置屏幕方向
     */
    fun setScreenOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "setScreenOrientation(orientation = $orientation)")
        // Any value other than ORIENTATION_PORTRAIT, including ORIENTATION_UNDEFINED, shows the
        // landscape row.
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            mViewBinding.lltPortraitControl.visibility = View.VISIBLE
            mViewBinding.rlLandscapeControl.visibility = View.GONE
        } else {
            mViewBinding.lltPortraitControl.visibility = View.GONE
            mViewBinding.rlLandscapeControl.visibility = View.VISIBLE
        }
    }

    /**
     * This only stores the flag. Call setViewEnable afterwards to apply it.
     */
    fun setTalkEnable(talkEnable: Boolean) {
        mTalkEnable = talkEnable
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTalkMode(longClick: Boolean) {
        mTalkMode = longClick
        // Removing the click listener keeps a tap from also triggering onTalkClicked while
        // press-and-hold is active. Turning long-press off restores tap handling and removes the
        // touch listener.
        if (longClick) {
            mViewBinding.ivSpeak.setOnClickListener(null)
            mViewBinding.ivSpeak.setOnTouchListener(onTouchListener)
            mViewBinding.ivLSpeak.setOnClickListener(null)
            mViewBinding.ivLSpeak.setOnTouchListener(onTouchListener)
        } else {
            mViewBinding.ivSpeak.setOnClickListener(this)
            mViewBinding.ivSpeak.setOnTouchListener(null)
            mViewBinding.ivLSpeak.setOnClickListener(this)
            mViewBinding.ivLSpeak.setOnTouchListener(null)
        }
    }

    /**
     * Sets both rows at once without notifying the listener.
     */
    fun setTalkSelected(selected: Boolean) {
        mViewBinding.ivSpeak.isSelected = selected
        mViewBinding.ivLSpeak.isSelected = selected
    }

    /**
     * 设置录像功能状态
     */
    fun setVideoRecordStatus(recordStatus: Boolean) {
        RaltaraLogUtils.i(TAG, "setVideoRecordStatus:$recordStatus")
        mViewBinding.ivVideo.isSelected = recordStatus
        mViewBinding.ivLVideo.isSelected = recordStatus
    }

    /**
     * 设置按钮可用性
     */
    fun setViewEnable(isEnable: Boolean) {
        mViewBinding.ivVoice.isEnabled = isEnable
        mViewBinding.ivVideo.isEnabled = isEnable
        mViewBinding.ivMore.isEnabled = isEnable
        mViewBinding.ivScreenshot.isEnabled = isEnable
        mViewBinding.ivLScreenshot.isEnabled = isEnable
        mViewBinding.ivLVideo.isEnabled = isEnable
        mViewBinding.ivLVoice.isEnabled = isEnable
        mViewBinding.ivHangup.isEnabled = isEnable
        // When talk is disallowed, the talk buttons stay disabled even when isEnable is true. For
        // example, setTalkEnable(false) followed by setViewEnable(true) enables every button
        // except ivSpeak and ivLSpeak.
        if (mTalkEnable) {
            mViewBinding.ivSpeak.isEnabled = isEnable
            mViewBinding.ivLSpeak.isEnabled = isEnable
        } else {
            mViewBinding.ivSpeak.isEnabled = false
            mViewBinding.ivLSpeak.isEnabled = false
        }
    }

    /**
     * onTalkLongStart and onTalkLongEnd fire only in long-press mode. onTalkClicked fires only in
     * tap mode.
     */
    interface OnFunctionClickedListener {
        fun onMuteClicked(mute: Boolean)
        fun onRecordClicked(isRecord: Boolean)
        fun onScreenShot()
        fun onTalkClicked(speak: Boolean)
        fun onTalkLongStart()
        fun onTalkLongEnd()
        fun onMoreClicked(selected: Boolean)
        fun onExitLandscape()
    }

}
