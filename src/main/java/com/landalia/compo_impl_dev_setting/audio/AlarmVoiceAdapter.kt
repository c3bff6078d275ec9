/*
 * Binds alarm voice entries into three row layouts: a title, a radio voice row and a trailing add
 * row. Each element is cast to VoiceInfoEntity. Its itemType picks the layout, and its clickable
 * flag, which the two setters flip, drives a greyed-out overlay.
 */
package com.landalia.compo_impl_dev_setting.audio

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_dev_setting.R
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceInfoEntity
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import event.EventItem

/**
 * The codes must match the entity itemType: 1 is a title, 0 a voice and 2 an add row; any other
 * type binds nothing.
 */
class AlarmVoiceAdapter(data: MutableList<EventItem>) : BaseMultiItemQuickAdapter<EventItem, BaseViewHolder> (data) {
    init {
        addItemType(1, R.layout.item_audio_title)
        addItemType(0, R.layout.item_audio_content_radio)
        addItemType(2, R.layout.item_audio_add)
    }

    //设置添加项是否可点击
    fun setAddAble(clickable: Boolean) {
        // On an empty list lastIndex is -1 and the lookup throws; only a last element of type 2 is
        // changed.
        val lastIndex = data!!.lastIndex
        val lastItem = data[lastIndex] as VoiceInfoEntity
        RaltaraLogUtils.i(BaseQuickAdapter.TAG, "lastItem = $lastItem")
        if (2 == lastItem.itemType) {
            if (clickable && !lastItem.clickable) {
                lastItem.clickable = clickable
            } else if (!clickable && lastItem.clickable) {
                lastItem.clickable = clickable
            }
            notifyItemChanged(lastIndex + 1)
        }
    }

    /**
     * Every element must be a VoiceInfoEntity, or the cast throws.
     */
    fun setItemClickable(clickable: Boolean) {
        for (voiceInfoEntity in data) {
            val contentData = voiceInfoEntity as VoiceInfoEntity
            if (clickable) {
                if (!contentData.clickable) {
                    contentData.clickable = clickable
                }
            } else {
                if (contentData.clickable) {
                    contentData.clickable = clickable
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: EventItem) {
        val multipleItem = item as VoiceInfoEntity
        when (helper.itemViewType) {
            1 -> helper.setText(R.id.tv_setting_title, multipleItem.desc)
            0 -> {
                // Without extendData the name is set to null and the radio keeps the checked state
                // the recycled view already had.
                helper.setText(R.id.tv_name, multipleItem.extendData?.name)
                multipleItem.extendData?.let {
                    helper.setChecked(
                        R.id.voice_status, it.checked
                    )
                }
                // The view_unClickable overlay is visible only while the row is not clickable.
                helper.setVisible(R.id.view_unClickable, !multipleItem.clickable)
            }
            2 -> helper.setVisible(R.id.view_unClickable, !multipleItem.clickable)
            else -> {}
        }
    }
}
