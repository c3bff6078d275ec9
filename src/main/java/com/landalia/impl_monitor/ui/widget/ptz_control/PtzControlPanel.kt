/*
 * Combines a direction pad (vPtzCenter) with four PtzControlBtn zoom and focus buttons from an
 * inflated layout binding. Construction reads the styleable attributes once and copies radius,
 * optional colour and hola sizes into each button's background drawable. Direction presses go
 * straight to the pad, while zoom and focus presses become PressType values for one caller
 * callback. showExtendPanel shows or hides the zoom and focus controls and changes the pad's
 * margins under an animated transition.
 */
package com.landalia.impl_monitor.ui.widget.ptz_control

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.direction_control.DirectionControlView
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.LayoutPtzControlPanelBinding
import kotlin.jvm.JvmOverloads

/**
 * 云台控制面板，包括上下左右控制和焦距缩放控制按钮
 *
 */
class PtzControlPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    companion object {
        private const val TAG = "PtzControlPanel"
    }

    //读取过之后会自动加到根布局中
    private val binding: LayoutPtzControlPanelBinding by lazy {
        LayoutPtzControlPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        if (isInEditMode) {
            //适配预览模式，解析成视图
            inflate(context, R_2.layout.layout_ptz_control_panel, this)
        }
        //初始化binding
        binding

        val ta = context.obtainStyledAttributes(attrs, R_2.styleable.PtzControlPanel)
        // Passed as the colour default; the buttons only get setBGColor when ptz_backgroundColor
        // is set.
        val notSet = -0x10000

        val backgroundColor = ta.getColor(R_2.styleable.PtzControlPanel_ptz_backgroundColor, notSet)
        // hasValue is checked rather than comparing against notSet, so an explicitly set colour
        // equal to notSet is still applied.
        val hasBackgroundColor = ta.hasValue(R_2.styleable.PtzControlPanel_ptz_backgroundColor)
        val backgroundRadius = ta.getDimension(
            R_2.styleable.PtzControlPanel_ptz_backgroundRadius,
            getDp(16f)
        )

        val holaRectWidth: Float = ta.getDimension(
            R_2.styleable.PtzControlPanel_ptz_holaRectWidth,
            getDp(8f)
        )
        val holaMargin: Float = ta.getDimension(
            R_2.styleable.PtzControlPanel_ptz_holaCircleMargin,
            getDp(4f)
        )
        // Recycled only after every attribute has been read; the values live on in locals for the
        // button setup below.
        ta.recycle()

        // The same four settings are applied to each of the four buttons, so a new button in the
        // layout needs its own block here.
        binding.pcbZoomUp.ptzPanelBgTypeDrawable.setBGRadius(backgroundRadius)
        if (hasBackgroundColor) binding.pcbZoomUp.ptzPanelBgTypeDrawable.setBGColor(backgroundColor)
        binding.pcbZoomUp.ptzPanelBgTypeDrawable.setHolaRectWidth(holaRectWidth)
        binding.pcbZoomUp.ptzPanelBgTypeDrawable.setHolaCircleMargin(holaMargin)

        binding.pcbZoomDown.ptzPanelBgTypeDrawable.setBGRadius(backgroundRadius)
        if (hasBackgroundColor) binding.pcbZoomDown.ptzPanelBgTypeDrawable.setBGColor(backgroundColor)
        binding.pcbZoomDown.ptzPanelBgTypeDrawable.setHolaRectWidth(holaRectWidth)
        binding.pcbZoomDown.ptzPanelBgTypeDrawable.setHolaCircleMargin(holaMargin)

        binding.pcbFocusUp.ptzPanelBgTypeDrawable.setBGRadius(backgroundRadius)
        if (hasBackgroundColor) binding.pcbFocusUp.ptzPanelBgTypeDrawable.setBGColor(backgroundColor)
        binding.pcbFocusUp.ptzPanelBgTypeDrawable.setHolaRectWidth(holaRectWidth)
        binding.pcbFocusUp.ptzPanelBgTypeDrawable.setHolaCircleMargin(holaMargin)

        binding.pcbFocusDown.ptzPanelBgTypeDrawable.setBGRadius(backgroundRadius)
        if (hasBackgroundColor) binding.pcbFocusDown.ptzPanelBgTypeDrawable.setBGColor(backgroundColor)
        binding.pcbFocusDown.ptzPanelBgTypeDrawable.setHolaRectWidth(holaRectWidth)
        binding.pcbFocusDown.ptzPanelBgTypeDrawable.setHolaCircleMargin(holaMargin)


        // showLandUI is called once at construction; nothing in this class switches the pad to
        // another UI afterwards.
        binding.vPtzCenter.showLandUI()
    }

    /**
     * Only logs and forwards; camId and direction reach the pad unchanged.
     */
    fun setDirection(camId: Int, direction: DirectionControlView.SupportDirection) {
        RaltaraLogUtils.i(TAG, "deviceSupport dir:$direction")
        binding.vPtzCenter.setSupportDirection(camId, direction)
    }

    /**
     * Also disables the direction pad, but the four zoom and focus buttons are not touched here,
     * so they keep reacting to touches.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.vPtzCenter.setViewEnable(enabled)
    }

    /**
     * Kept only as a reference; the pad is what delivers direction presses.
     */
    private var onDirectionPressListener: DirectionControlView.OnDirectionPressListener? = null
    fun setOnDirectionPressListener(listener: DirectionControlView.OnDirectionPressListener?) {
        this.onDirectionPressListener = listener
        binding.vPtzCenter.setOnDirectionPressListener(listener)
    }

    /**
     * Each button gets a wrapper that tags its pressed flag with a PressType; calling again
     * replaces all four handlers.
     */
    fun setOnPressListener(block: (PressType, Boolean) -> Unit) {
        binding.pcbZoomUp.onPressDown { block.invoke(PressType.ZOOM_UP, it) }
        binding.pcbZoomDown.onPressDown { block.invoke(PressType.ZOOM_DOWN, it) }
        binding.pcbFocusUp.onPressDown { block.invoke(PressType.FOCUS_UP, it) }
        binding.pcbFocusDown.onPressDown { block.invoke(PressType.FOCUS_DOWN, it) }
    }


    /**
     * 显示附加面板（焦距缩放面板）
     *
     * @param showExtendPanel 是否显示附加面板
     */
    fun showExtendPanel(showExtendPanel: Boolean) {
        // Started before any visibility or margin change so the transition captures the old layout
        // and animates to the new one.
        TransitionManager.beginDelayedTransition(binding.clRoot)
        binding.pcbZoomUp.visibility = if (showExtendPanel) VISIBLE else GONE
        binding.pcbZoomDown.visibility = if (showExtendPanel) VISIBLE else GONE
        binding.pcbFocusUp.visibility = if (showExtendPanel) VISIBLE else GONE
        binding.pcbFocusDown.visibility = if (showExtendPanel) VISIBLE else GONE
        binding.llZoom.visibility = if (showExtendPanel) VISIBLE else GONE
        binding.llFocus.visibility = if (showExtendPanel) VISIBLE else GONE
        (binding.vPtzCenter.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = if (showExtendPanel) getDp(17f).toInt() else getDp(0f).toInt()
            marginEnd = if (showExtendPanel) getDp(17f).toInt() else getDp(0f).toInt()
            topMargin = if (showExtendPanel) getDp(8f).toInt() else getDp(0f).toInt()
            bottomMargin = if (showExtendPanel) getDp(8f).toInt() else getDp(0f).toInt()
        }.also {
            // Assigning layoutParams back requests a new layout so the edited margins take effect.
            binding.vPtzCenter.layoutParams = it
        }
    }

}
