/*
 * Binds filter-event entries to list rows as pill-shaped text labels, one entry per row. Each row
 * gets a leading icon, except the first row, which never has one. Its background depends on the
 * entry's selection flag, and its text is the entry's name.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.CloudEventFilterEntity

class FilterEventAdapter : BaseQuickAdapter<CloudEventFilterEntity, BaseViewHolder>(
    ResourceIds.layout.xt_plugin_item_filter_event, null
) {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: CloudEventFilterEntity) {
        val textView = holder.getView<AppCompatTextView>(ResourceIds.id.id_event_type_tv)
        // Only the row position decides whether an icon is shown, so the first row stays icon-free
        // even when its item has a res value.
        if (holder.layoutPosition == 0){
            textView.setCompoundDrawables(null, null, null, null)
        }else{
            var res = item.res
            // A res of 0 counts as no icon supplied, and the move icon is used instead.
            if (res == 0){
                res =  ResourceIds.drawable.icon_move_normal
            }
            val drawable: Drawable? = ContextCompat.getDrawable(context, res)
            if (drawable != null) {
                // 设置图标大小为图标本身的宽高
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            // setCompoundDrawables draws with whatever bounds the drawable already has, which is
            // why the bounds are set first. If getDrawable returned null, the row simply shows no
            // icon.
            textView.setCompoundDrawables(drawable, null, null, null)
        }

        // The background is reset on every bind, in both branches, so a recycled row never keeps
        // the look of a previously selected entry.
        if (item.isSelect){
            textView.setBackgroundResource(ResourceIds.drawable.shape_7f86c1ff_r14_bg)
        }else{
            textView.setBackgroundResource(ResourceIds.drawable.shape_0d000000_r14_bg)
        }
        holder.setText(ResourceIds.id.id_event_type_tv, item.name)
    }
}
