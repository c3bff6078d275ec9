/*
 * Header view with two tabs, battery and plugged, that shows one as selected and tells a listener
 * when the user taps one. The layout is inflated into the view, then aligned by language.
 * setDevReadyType redraws both tabs from an int code. Tap handlers call setDevReadyType first and
 * then the listener, while calling setDevReadyType from code changes only the look.
 */
package com.landalia.compo_impl_confignet.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.databinding.LayoutDevReadyTypeTitleBinding
import com.landalia.compo_impl_confignet.entity.DevReadyType
import com.landalia.res_shared.R as R_2

class DevReadyTypeTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var binding: LayoutDevReadyTypeTitleBinding

    /**
     * Called only from the tap handlers, so a selection set from code does not trigger it.
     */
    var onDevReadyTypeChangeListener: ((type: DevReadyType) -> Unit)? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so the root goes into this
        // layout exactly once.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                com.landalia.compo_impl_config_net.R_2.layout.layout_dev_ready_type_title,
                this,
                false
            )
        addView(binding.root)

        initViewByLanguage()

        binding.llDevReadyBattery.setOnClickListener {
            // The visuals are updated before the listener runs, so the listener sees the new
            // selection already drawn.
            setDevReadyType(DevReadyType.BATTERY.type)
            onDevReadyTypeChangeListener?.invoke(DevReadyType.BATTERY)
        }
        binding.llDevReadyPlugged.setOnClickListener {
            setDevReadyType(DevReadyType.PLUGGED.type)
            onDevReadyTypeChangeListener?.invoke(DevReadyType.PLUGGED)
        }
    }

    private fun initViewByLanguage() {
        // Chinese text is centred. Other languages are start-aligned, with 4 dp padding on the
        // outer side and 16 dp on the inner side of each tab.
        val isZh = LanguageUtils.isZh(AppEnv.APP)
        val batteryParams = binding.tvDevBattery.layoutParams as LayoutParams
        val pluggedParams = binding.tvDevPlugged.layoutParams as LayoutParams
        if (isZh) {
            batteryParams.gravity = Gravity.CENTER
            pluggedParams.gravity = Gravity.CENTER
        } else {
            batteryParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            pluggedParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL

            binding.tvDevBattery.setPadding(
                DensityUtil.dip2px(AppEnv.APP, 4f), 0, DensityUtil.dip2px(
                    AppEnv.APP, 16f
                ), 0
            )
            binding.tvDevPlugged.setPadding(
                DensityUtil.dip2px(AppEnv.APP, 16f), 0, DensityUtil.dip2px(
                    AppEnv.APP, 4f
                ), 0
            )
        }

        // The params are assigned back so the gravity change takes effect.
        binding.tvDevBattery.layoutParams = batteryParams

        binding.tvDevPlugged.layoutParams = pluggedParams
    }

    /**
     * Compares the code with each type's int value. A value matching neither tab deselects both,
     * greys both and sets both to normal weight.
     */
    fun setDevReadyType(devReadyType: Int) {
        binding.tvDevBattery.isSelected = (DevReadyType.BATTERY.type == devReadyType)
        binding.tvDevBattery.setTextColor(resources.getColor(if (DevReadyType.BATTERY.type == devReadyType) R_2.color.black_90 else R_2.color.black_60))
        binding.tvDevPlugged.isSelected = (DevReadyType.PLUGGED.type == devReadyType)
        binding.tvDevPlugged.setTextColor(resources.getColor(if (DevReadyType.PLUGGED.type == devReadyType) R_2.color.black_90 else R_2.color.black_60))
        binding.vDevBattery.isSelected = (DevReadyType.BATTERY.type == devReadyType)
        binding.vDevPlugged.isSelected = (DevReadyType.PLUGGED.type == devReadyType)
        binding.tvDevBattery.typeface =
            if (DevReadyType.BATTERY.type == devReadyType) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.tvDevPlugged.typeface =
            if (DevReadyType.PLUGGED.type == devReadyType) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

}
