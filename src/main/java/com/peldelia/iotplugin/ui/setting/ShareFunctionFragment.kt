/*
 * Builds a fixed list of text rows inside llRightRaw, one TextView per string resource in
 * functionList and in array order. Each row is 40dp high, left-padded 16dp and vertically centred.
 * Rows at even indices get a tinted background, so shading alternates down the list. Nothing is
 * built if the fragment has no context when initView runs.
 */
package com.peldelia.iotplugin.ui.setting

import android.view.Gravity
import android.widget.LinearLayout
import android.view.ViewGroup
import android.widget.TextView
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginFragmentShareFunctionBinding
import com.peldelia.iotplugin.tools.DimensTools

class ShareFunctionFragment : BasicSettingFragment<XtPluginFragmentShareFunctionBinding>() {

    private val functionList = intArrayOf(
        ResourceIds.string.realtime_monitor,
        ResourceIds.string.speaker,
        ResourceIds.string.take_picture,
        ResourceIds.string.landscape,
        ResourceIds.string.direction_control,
        ResourceIds.string.base_info,
        ResourceIds.string.auto_play_using_data,
        ResourceIds.string.audio_control_title,
        ResourceIds.string.device_relate_info,
        ResourceIds.string.about
    )

    override fun initView() {
        functionList.indices.forEach {
            createTextView(it)
        }
    }

    private fun createTextView(index: Int){
        context?.apply {
            val tv = TextView(this)
            // The view is added before its layoutParams are cast. Adding it to the LinearLayout is
            // what supplies the LinearLayout.LayoutParams that the cast and the size changes rely
            // on.
            viewBinding.llRightRaw.addView(tv)
            val layoutParams = tv.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = DimensTools.dip2px(this, 40f)
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.setTextColor(resources.getColor(ResourceIds.color.c_1a1a1a))
            tv.textSize = 17f
            tv.setPadding(DimensTools.dip2px(this, 16f), 0, 0, 0)
            tv.setText(functionList[index])
            // With ten entries, indices 0, 2, 4, 6 and 8 are shaded, which means the first, third,
            // fifth, seventh and ninth rows.
            if (index%2 == 0  ){
                tv.setBackgroundResource(ResourceIds.color.c_0d000000)
            }
        }
    }

}
