/*
 * Binds each voice language item to the shared audio-mode row layout. The row shows the language
 * as its title, hides the description, shows the selected state on the status icon and is forced
 * to 56dp tall.
 */
package com.landalia.device_setting.tdevice.smart_voice.voice_language

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.VoiceLanguageItem
import com.landalia.base_utils.ui.DensityUtil
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class VoiceLanguageAdapter(languageList: List<VoiceLanguageItem>) :
    BaseQuickAdapter<VoiceLanguageItem, BaseViewHolder>(R.layout.item_audio_mode, languageList) {
    override fun convert(helper: BaseViewHolder, item: VoiceLanguageItem?) {
        val vgItem = helper.getView<ConstraintLayout>(R.id.cl_item)

        helper.setGone(R.id.tv_item_desc, false)
        helper.setText(R.id.tv_item_title, item?.language)
        // A null item shows as unselected.
        helper.getView<ImageView>(R.id.img_item_status).isSelected = (item?.selected ?: false)

        // RecyclerView gives each row root this params type, so the height can be changed and set
        // back.
        val rvLayoutParams = vgItem.layoutParams as RecyclerView.LayoutParams
        rvLayoutParams.height = DensityUtil.dip2px(mContext, 56f)
        vgItem.layoutParams = rvLayoutParams

    }


}
