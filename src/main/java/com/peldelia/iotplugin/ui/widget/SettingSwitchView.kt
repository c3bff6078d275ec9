/*
 * Builds a settings row with a title, optional introduction text, an optional hint group, a
 * divider, top and bottom spacers and a SwitchView, all held in one inflated view binding. The
 * constructor sets the texts and sizes from XML attributes, and setData later rebinds the row from
 * a SettingItemEntity without keeping it. The switch state lives in switchState, whose setter
 * pushes each value to the SwitchView. A tap reaches the registered listener only after the switch
 * has been put into the loading state.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.databinding.XtPluginViewSettingSwitchBinding
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.tools.DimensTools

/**
 * 自定义设置中的开关View
 * 支持默认SV设置、支持设置提示
 */
class SettingSwitchView : LinearLayout {
    /**
     * Called when the switch is tapped, after the switch has already been set to loading.
     */
    interface OnSwitchViewClickListener {
        fun onSwitchViewClickListener()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = XtPluginViewSettingSwitchBinding.inflate(LayoutInflater.from(context), this, true)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R_2.styleable.SettingSwitchView)
            val title = typedArray.getString(R_2.styleable.SettingSwitchView_switchTitle)
            val tip = typedArray.getString(R_2.styleable.SettingSwitchView_switchTitleHint)
            val content = typedArray.getString(R_2.styleable.SettingSwitchView_switchContent)
            val hideDivider = typedArray.getBoolean(R_2.styleable.SettingSwitchView_switchHideDivider, false)
            // Sizes come back in pixels, hence COMPLEX_UNIT_PX below, and 0f means unset so the
            // layout's size stays.
            val mTitleSP = typedArray.getDimension(R_2.styleable.SettingSwitchView_switchTitleTextSize, 0f)
            val mContentSP = typedArray.getDimension(R_2.styleable.SettingSwitchView_switchContentTextSize, 0f)
            val mTipSP = typedArray.getDimension(R_2.styleable.SettingSwitchView_switchHintTextSize, 0f)
            val mShowTopBottomView = typedArray.getBoolean(R_2.styleable.SettingSwitchView_switchHeightPlus8, false)
            typedArray.recycle()

            binding.tvSwitchTitle.text = title
            binding.tvContentIntroduce.text = content
            // Here null and empty both hide the introduction and the hint group.
            binding.tvContentIntroduce.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
            binding.tvTip.text = tip
            binding.groupTip.visibility = if (TextUtils.isEmpty(tip)) View.GONE else View.VISIBLE
            binding.divider025.root.visibility = if (hideDivider) View.GONE else View.VISIBLE
            if (mTitleSP > 0) {
                binding.tvSwitchTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSP)
            }
            if (mContentSP > 0) {
                binding.tvContentIntroduce.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSP)
            }
            if (mTipSP > 0) {
                binding.tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTipSP)
            }
            if (mShowTopBottomView) {
                binding.idTopView.visibility = View.VISIBLE
                binding.idBottomView.visibility = View.VISIBLE
            } else {
                binding.idTopView.visibility = View.GONE
                binding.idBottomView.visibility = View.GONE
            }
        }
        // Without a listener a tap does nothing. With one, the switch shows loading before the
        // callback runs and stays that way until switchState or setData sets another state.
        binding.svSwitch.setOnClickListener {
            listener?.run {
                binding.svSwitch.setModeState(SwitchView.SwitchViewStatus.SWITCH_LOADING)
                this.onSwitchViewClickListener()
            }
        }
        // Goes through the setter after inflation so the SwitchView itself shows loading, since
        // the property initializer only sets the backing field.
        switchState = SwitchView.SwitchViewStatus.SWITCH_LOADING
        gravity = Gravity.CENTER_VERTICAL
    }

    private var listener: OnSwitchViewClickListener? = null

    /**
     * sv状态，设置时同步更新开关
     */
    var switchState: SwitchView.SwitchViewStatus = SwitchView.SwitchViewStatus.SWITCH_LOADING
        /**
         * The JVM accessors are renamed so they do not clash with the explicit getSwitchState and
         * setSwitchState functions below.
         */
        @JvmName("switchStateValue") get
        @JvmName("switchStateValue") set(switchState) {
            field = switchState
            binding.svSwitch.setModeState(field)
        }
    private lateinit var binding: XtPluginViewSettingSwitchBinding

    fun getSwitchState(): SwitchView.SwitchViewStatus = switchState

    fun setSwitchState(state: SwitchView.SwitchViewStatus) {
        switchState = state
    }

    /**
     * The switch is set directly rather than through switchState, so getSwitchState keeps
     * returning the last value set through the property. Only a null tip hides the hint group, and
     * an empty one shows it blank.
     */
    fun setData(data: SettingItemEntity) {
        binding.divider025.root.visibility = if (data.dividerVisible) VISIBLE else GONE
        binding.tvSwitchTitle.text = data.title
        binding.svSwitch.setModeState(data.switchStatus)
        if (data.tip != null) {
            binding.groupTip.visibility = View.VISIBLE
            binding.tvTip.text = data.tip
        } else {
            binding.groupTip.visibility = View.GONE // 隐藏提示文本
        }
        binding.tvSwitchTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, data.titleTipDrawRes, 0
        )
        // A 5dp gap is added only when a title drawable is given, because resource id 0 means no
        // drawable and no gap.
        binding.tvSwitchTitle.setCompoundDrawablePadding(DimensTools.dip2px(context, if (data.titleTipDrawRes != 0) 5f else 0f))
        this.setSwitchEnable(data.enabled, data.isDisabledChangeAlpha)
    }

    override fun setEnabled(isEnable: Boolean) {
        super.setEnabled(isEnable)
        this.setSwitchEnable(isEnable)
    }

    fun setOnSwitchViewClickListener(listener: OnSwitchViewClickListener) {
        this.listener = listener
    }

    /**
     * The whole row is dimmed to 60% only when isChangeAlpha is true, so setData can disable the
     * row without fading it, while enabled is still set on the title, switch and tip.
     */
    fun setSwitchEnable(isEnable: Boolean, isChangeAlpha: Boolean = true) {
        if (isChangeAlpha) {
            this.alpha = if (isEnable) 1f else 0.6f
        }
        binding.tvSwitchTitle.isEnabled = isEnable
        binding.svSwitch.isEnabled = isEnable
        binding.tvTip.isEnabled = isEnable
    }

    companion object {
        private const val TAG = "SettingSwitchView"
    }

}
