/*
 * Binds a list of integer event type codes to one image view each, sizing the view and choosing
 * its drawable on every bind. convert reads the mode flag held in isLocalAlarm and sets the icon
 * size from it. It then asks getImageResIdWithType for the drawable that matches the item's code.
 */
package com.landalia.alarm_adapter

import androidx.appcompat.widget.AppCompatImageView
import com.landalia.base_utils.ui.DensityUtil
import com.fenrano.widget_gw_business.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

/**
 * Shows one icon per event type code. isSDCardPlayBack picks the sdcard/black icon set; otherwise the
 * cloud/white set is used.
 */
class EventTypeAdapter(
    isSDCardPlayBack: Boolean,
    datas: List<Int>
) : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.item_event_type,
    datas
) {

    /**
     * Set once at construction, so switching modes needs a new adapter instance.
     */
    private val isLocalAlarm: Boolean = isSDCardPlayBack

    /**
     * Each listed code maps to a pair of drawables, some from this module's resources and some
     * from res_shared; any code not listed falls back to the picture pair, so every Int yields a
     * drawable.
     */
    private fun getImageResIdWithType(type: Int): Int {
        return when (type) {
            63 -> {
                if (isLocalAlarm) R.drawable.icon_event_type_human_sdcard else R.drawable.icon_event_type_human_cloud
            }
            105 -> {
                if (isLocalAlarm) R.drawable.icon_event_type_fire_sdcard else R.drawable.icon_event_type_fire_cloud
            }
            106 -> {
                if (isLocalAlarm) com.landalia.res_shared.R.drawable.icon_event_type_baby_sdcard else R.drawable.icon_event_type_baby_cloud
            }
            54 -> {
                if (isLocalAlarm) R.drawable.icon_event_type_bell_sdcard else R.drawable.icon_event_type_bell_cloud
            }
            103 -> {
                if (isLocalAlarm) R.drawable.icon_event_type_car_sdcard else R.drawable.icon_event_type_car_cloud
            }
            40 -> {
                if (isLocalAlarm) R.drawable.icon_event_type_smoke_sdcard else R.drawable.icon_event_type_smoke_cloud
            }
            104 -> {
                if (isLocalAlarm) R.drawable.icon_event_type_pet_sdcard else R.drawable.icon_event_type_pet_cloud
            }
            107 -> {
                if (isLocalAlarm) com.landalia.res_shared.R.drawable.icon_event_type_package_black else R.drawable.icon_event_type_package_white
            }
            108 -> {
                if (isLocalAlarm) com.landalia.res_shared.R.drawable.icon_event_type_nuberplant_black else R.drawable.icon_event_type_nuberplant_white
            }
            110 -> {
                if (isLocalAlarm) com.landalia.res_shared.R.drawable.icon_event_type_bird_black else com.landalia.res_shared.R.drawable.icon_event_type_bird_white
            }
            111 -> {
                if (isLocalAlarm) com.landalia.res_shared.R.drawable.icon_event_type_squirrel_black else com.landalia.res_shared.R.drawable.icon_event_type_squirrel_white
            }
            112 -> {
                if (isLocalAlarm) com.landalia.res_shared.R.drawable.icon_event_type_animal_black else com.landalia.res_shared.R.drawable.icon_event_type_animal_white
            }
            61 -> {
                if (isLocalAlarm) R.drawable.icon_event_type_call_sdcard else R.drawable.icon_event_type_call_cloud
            }
            else -> {
                if (isLocalAlarm) R.drawable.icon_event_type_picture_sdcard else R.drawable.icon_event_type_picture_cloud
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Int) {
        val ivEventType = helper.getView<AppCompatImageView>(R.id.iv_event_type)
        val layoutParams = ivEventType.layoutParams
        // Both sides are set in code on each bind, overriding the layout file: 16dp for the local
        // set and 20dp otherwise, e.g. 32px or 40px at density 2.0.
        layoutParams.width = DensityUtil.dip2px(mContext, if (isLocalAlarm) 16f else 20f)
        layoutParams.height = DensityUtil.dip2px(mContext, if (isLocalAlarm) 16f else 20f)
        // Reassigning layoutParams makes the view request a new layout with the changed size.
        ivEventType.layoutParams = layoutParams
        ivEventType.setImageResource(getImageResIdWithType(item))
    }
}
