/*
 * Binds each VoiceIcon to an item_voice row, showing its name, joined tags, a status icon chosen
 * by the enabled value, a remote icon image and a playback animation. Taps on the status icon go
 * to the adapter's item-child click listener with the row's layout position. The last row also
 * gets extra bottom spacing.
 */
package com.landalia.device_setting.tdevice.smart_voice.voice_list

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.device_setting.entity.VoiceIcon
import com.landalia.device_setting.entity.VoiceOptional
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class SmartVoiceAdapter(
    dataList: List<VoiceIcon>
) : BaseQuickAdapter<VoiceIcon, BaseViewHolder>(R.layout.item_voice, dataList) {
    override fun convert(helper: BaseViewHolder, item: VoiceIcon?) {
        helper.setText(R.id.tv_voice_name, item?.voiceName ?: "")
        // Tags are joined with " | ", so ["a","b"] shows "a | b"; null tags show empty text.
        helper.setText(R.id.tv_voice_tag, item?.voiceTag?.joinToString(" | ") ?: "")

        // 选中状态，激活，未激活
        val selected = helper.getView<ImageView>(R.id.iv_voice_select)
        // Only an enabled value equal to OPTIONAL's value shows the check box; null or any other
        // value shows the voice drawable.
        if (item?.enabled != null && VoiceOptional.OPTIONAL.value == item.enabled) {
            selected.setImageResource(R_2.drawable.select_common_check_box_theme)
        } else {
            selected.setImageResource(com.landalia.compo_impl_dev_setting.R_2.drawable.ic_dev_setting_voice)
        }

        // 名称图标
        val voiceIcon = helper.getView<ImageView>(R.id.iv_voice)
        // The same placeholder drawable is used while loading and on error; the application
        // context keeps the request off any activity lifecycle.
        Glide.with(AppEnv.APP).load(item?.voiceIcon).error(com.landalia.compo_impl_dev_setting.R_2.drawable.ic_dev_setting_voice_placeholder).placeholder(com.landalia.compo_impl_dev_setting.R_2.drawable.ic_dev_setting_voice_placeholder).into(voiceIcon)

        // A null selected flag counts as unselected.
        selected.isSelected = item?.selected ?: false

        selected.setOnClickListener {
            getOnItemChildClickListener()?.onItemChildClick(this, selected, helper.layoutPosition)
        }

        // 播放状态
        val playLottie = helper.getView<LottieAnimationView>(R.id.lottie_voice_play)
        val playing = item?.playing ?: run {
            false
        }
        helper.setVisible(R.id.lottie_voice_play, playing)
        // Cancelling matters because a recycled view may still be running the previous row's
        // animation.
        if (playing) {
            playLottie.playAnimation()
        } else {
            playLottie.cancelAnimation()
        }

        // 设置item距离底部的距离
        val itemView = helper.getView<LinearLayout>(R.id.item_voice)
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // Only the last row gets a 24dp bottom margin. Every other row is reset to 0 so recycled
        // views drop a leftover margin.
        if (helper.layoutPosition == data.size - 1) {
            layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 24f)
        } else {
            layoutParams.bottomMargin = 0
        }
        // The params are assigned back so the changed margin is applied.
        itemView.layoutParams = layoutParams
    }
}
