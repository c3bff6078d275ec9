/*
 * A compound view showing one voice label row, inflated from layout_voice_select_view through data
 * binding. Assigning lablel updates the text, and a click on the row passes that label to
 * onSelectListener. setSelect only restyles the row, and which row is selected is left to the
 * caller.
 */
package com.landalia.device_setting.tdevice.smart_voice.voice_list

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.LayoutVoiceSelectViewBinding

class VoiceSelectView(context: Context,attrs: AttributeSet?): LinearLayout(context,attrs) {
    constructor(context: Context):this(context,null) {

    }

    lateinit var binding: LayoutVoiceSelectViewBinding;
    init {
        // The layout is inflated without attaching and then added by hand, so binding.root becomes
        // the view's only child.
        var v = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.layout_voice_select_view, this,
            false
        )
        binding  = v as LayoutVoiceSelectViewBinding;
        addView(binding.root)
        binding.llVoiceLabel.setOnClickListener {
            // A label that was never set is reported as an empty string.
            this.onSelectListener?.invoke(this.lablel ?: "")
        }
    }


    fun setSelect(select:Boolean){
        // Selected rows use black_90 with bold text, and unselected rows use black_40 with regular
        // text.
        binding.tvVoiceLabel.setTextColor(if(select) resources.getColor(R_2.color.black_90) else resources.getColor(R_2.color.black_40))
        binding.tvVoiceLabel.setTypeface( if(select)  Typeface.DEFAULT_BOLD  else Typeface.DEFAULT)
        binding.viewVoiceLabel.isSelected = select
    }

    var onSelectListener: ((String)->Unit)? = null

    var lablel: String? = null
        set(value) {
            // The setter keeps the shown text in step with the label that clicks report.
            field = value
            binding.tvVoiceLabel.text = value
        }
}
