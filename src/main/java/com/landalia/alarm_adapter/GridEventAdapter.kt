/*
 * Drives a RecyclerView list of playback events that mixes time title rows, event rows and an
 * optional footer row, picking a binding for each item by its itemType. Choose mode and the
 * panorama flag are pushed from the adapter into the event-row binding, which reads them on every
 * bind. Diffing matches titles by their text and events by alarmId, then compares fields to decide
 * whether a row changed. When only selection, playing state or title folding changed, a Bundle
 * payload lets the bindings' onPayload refresh just those views instead of a full rebind.
 */
package com.landalia.alarm_adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventItemType
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.alarm_adapter.entity.UpdatePayload
import com.landalia.alarm_adapter.entity.isBreakEvent
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_gw_utils.adapter.ItemBinding
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_skin.SkinManager
import com.landalia.res_shared.R
import com.landalia.widget_common.ktx.setSingleClickListener
import com.fenrano.widget_gw_business.databinding.ItemCloudPlaybackEventBinding
import com.fenrano.widget_gw_business.databinding.ItemCloudPlaybackEventTitleBinding
import event.EventItem
import kotlin.math.min

/**
 * The listener receives taps on a title row's time and arrow area, and footerBinding, when given,
 * becomes a third binding after the title and event bindings.
 */
class GridEventAdapter(
    val listener: OnEventTitleConfigListener? = null,
    private val footerBinding: ItemBinding<out ViewDataBinding, EventItem>? = null,
) : AbsDiffMultiBDAdapter<EventItem>() {

    private var isChooseMode = false
    private var isPanoramaModel = false
    /**
     * Built lazily on first access, in the order title, event, optional footer; each binding
     * declares its own viewType and layoutId.
     */
    override val itemBindings: List<ItemBinding<out ViewDataBinding, out EventItem>> by lazy {
        if (footerBinding == null) listOf(
            EventTitleItemBinding(
                listener
            ), EventItemBinding()
        )
        else listOf(
            EventTitleItemBinding(
                listener
            ), EventItemBinding(), footerBinding
        )
    }

    /**
     * The item's own itemType is returned unchanged, so each item in data needs an itemType equal
     * to some binding's viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    fun setChooseEvent(chooseMode: Boolean) {
        isChooseMode = chooseMode
        // The list holds mixed binding types, so it is filtered to the event binding before the
        // cast; only that binding keeps a choose-mode flag.
        itemBindings.filter {
            it is EventItemBinding
        }
            .forEach {
                (it as EventItemBinding).setChooseMode(chooseMode)
            }
        // A full refresh is needed because every visible event row has to show or hide its select
        // icon, and no payload carries that flag.
        notifyDataSetChanged()
    }

    /**
     * No refresh is issued here, so the new flag only affects thumbnails loaded by rows bound
     * after this call.
     */
    fun setPanoramaDevice(isPanoramaDevice: Boolean) {
        isPanoramaModel = isPanoramaDevice
        itemBindings.filter {
            it is EventItemBinding
        }
            .forEach {
                (it as EventItemBinding).setPanoramaDevice(isPanoramaDevice)
            }
    }

    inner class EventItemBinding(
        override val viewType: Int = EventItemType.EventItem.type,
        override val layoutId: Int = com.fenrano.widget_gw_business.R.layout.item_cloud_playback_event
    ) : ItemBinding<ItemCloudPlaybackEventBinding, EventInfo>() {
        private var isChooseMode = false
        private var isPanoramaModel = false

        override fun onCreateViewHolder(binding: ItemCloudPlaybackEventBinding) {

        }

        fun setChooseMode(chooseMode: Boolean) {
            isChooseMode = chooseMode
        }

        fun setPanoramaDevice(isPanoramaDevice: Boolean) {
            isPanoramaModel = isPanoramaDevice
        }

        override fun onBindViewHolder(
            binding: ItemCloudPlaybackEventBinding,
            position: Int,
            data: EventInfo
        ) {
            // startTime is multiplied by 1000, turning seconds into the millisecond value passed
            // to the formatter.
            binding.tvTime.text = GwTimeUtils.ConvertTimeByLong2(data.startTime * 1000)
            binding.ivEventSelect.visibility = if (isChooseMode) View.VISIBLE else View.GONE
            binding.ivEventSelect.isSelected = data.selected
            binding.viewSelectMask.visibility = if (data.selected) View.VISIBLE else View.GONE
            // An event shows either the SD-card layout or the cloud layout, never both.
            binding.clCloudPlaybackEvent.visibility = if (data.isSDCardPlayBack) View.GONE else View.VISIBLE
            binding.clSdcardPlaybackEvent.visibility = if (data.isSDCardPlayBack) View.VISIBLE else View.GONE
            // One EventTypeAdapter instance is attached to both grids; only the grid inside the
            // visible layout is seen.
            val adapter = EventTypeAdapter(isSDCardPlayBack = data.isSDCardPlayBack, data.alarmTypes)
            // SD-card rows use at most 4 columns and fewer when there are fewer types, e.g. 2
            // types give 2 columns and 6 give 4; cloud rows always use 4. SD-card events therefore
            // need at least one alarm type, since GridLayoutManager rejects a span count below 1.
            val spanCount = if (data.isSDCardPlayBack) min(data.alarmTypes.size, 4) else 4
            binding.rvLocalEventType.layoutManager =
                GridLayoutManager(AppEnv.APP, spanCount)
            binding.rvLocalEventType.adapter = adapter
            binding.rvCloudEventType.layoutManager =
                GridLayoutManager(AppEnv.APP, spanCount)
            binding.rvCloudEventType.adapter = adapter
            binding.ivEventType.setImageResource(if (data.isVideo) R.drawable.icon_common_event_video else R.drawable.icon_common_event_picture)
            binding.tvEventTime.text = GwTimeUtils.ConvertTimeByLong2(data.startTime * 1000)
            // The progress bar appears only for a video that is currently playing.
            binding.videoSeek.visibility =
                if (data.isVideo && data.isPlaying) View.VISIBLE else View.GONE
            binding.videoSeek.setMaxProgress(data.maxProgress)
            binding.videoSeek.setProgress(data.currentProgress)
            binding.videoSeek.setRadius(DensityUtil.dip2px(AppEnv.APP, 8).toFloat())
            binding.clSdcardPlaybackEvent.isSelected = data.isPlaying
            // A playing row gets a selected background built from the current skin's primary
            // colour with radius 8; otherwise it falls back to the static rounded shape.
            if (data.isPlaying) {
                val drawable = DynamicSkinHelper.createSelectedBackground(
                    SkinManager.getPrimaryColor(),
                    8
                )
                binding.clSdcardPlaybackEvent.setBackgroundDrawable(
                    drawable
                )
            } else {
                binding.clSdcardPlaybackEvent.setBackgroundResource(R.drawable.shape_black_5_radius_8)
            }

            // Stroke is 2dp while playing and 0 otherwise; the colour is reset on every bind so it
            // follows the current skin.
            binding.cardView.strokeWidth =
                if (data.isPlaying) DensityUtil.dip2px(AppEnv.APP, 2) else 0
            binding.cardView.strokeColor = SkinManager.getPrimaryColor()
            binding.tvTime.text = GwTimeUtils.ConvertTimeByLong2(data.startTime * 1000)
            // For break events the thumbnail becomes INVISIBLE, keeping its space, while the type
            // icon is GONE and the two break icons are shown.
            binding.ivEvent.visibility = if (data.isBreakEvent()) View.INVISIBLE else View.VISIBLE
            binding.ivEventType.visibility = if (data.isBreakEvent()) View.GONE else View.VISIBLE
            binding.ivBreakEvent.visibility = if (data.isBreakEvent()) View.VISIBLE else View.GONE
            binding.ivBreakEventQa.visibility = if (data.isBreakEvent()) View.VISIBLE else View.GONE
            loadImage(data.imgUrl, binding)
        }

        private fun loadImage(
            url: String,
            binding: ItemCloudPlaybackEventBinding
        ) {
            // Reset on every bind so a recycled view starts each load from CENTER with the small
            // placeholder.
            binding.ivEvent.scaleType = ImageView.ScaleType.CENTER
            // Doorbell mode is always off here, while the panorama flag comes from
            // setPanoramaDevice.
            EventThumbLoadUtils.loadEventThumb(
                binding.root.context,
                url,
                R.drawable.prinodex_icon_event_place_holder_small,
                binding.ivEvent,
                binding.ivEvent.tag,
                isDoorBell = false,
                isPanoramaModel
            )
        }

        /**
         * Applies only the keys present in the bundle; values are read from data, not from the
         * bundle.
         */
        override fun onPayload(
            binding: ItemCloudPlaybackEventBinding,
            position: Int,
            data: EventInfo,
            payloads: Bundle
        ) {
            if (payloads.containsKey(UpdatePayload.Select.key)) {
                binding.ivEventSelect.isSelected = data.selected
                binding.viewSelectMask.visibility = if (data.selected) View.VISIBLE else View.GONE
            }

            // Refreshes the progress bar's visibility, maximum and position for playback progress
            // updates.
            if (payloads.containsKey(UpdatePayload.UpdateProgress.key)) {
                binding.videoSeek.setProgress(data.currentProgress)
                binding.videoSeek.visibility =
                    if (data.isVideo && data.isPlaying) View.VISIBLE else View.GONE
                binding.videoSeek.setMaxProgress(data.maxProgress)
                binding.videoSeek.setProgress(data.currentProgress)
            }

            // Repeats the playing-state styling from onBindViewHolder, so any change to one must
            // be mirrored in the other.
            if (payloads.containsKey(UpdatePayload.Playing.key)) {
                binding.clSdcardPlaybackEvent.isSelected = data.isPlaying
                if (data.isPlaying) {
                    val drawable = DynamicSkinHelper.createSelectedBackground(
                        SkinManager.getPrimaryColor(),
                        8
                    )
                    binding.clSdcardPlaybackEvent.setBackgroundDrawable(
                        drawable
                    )
                } else {
                    binding.clSdcardPlaybackEvent.setBackgroundResource(R.drawable.shape_black_5_radius_8)
                }
                binding.cardView.strokeWidth =
                    if (data.isPlaying) DensityUtil.dip2px(AppEnv.APP, 2) else 0
            }
        }
    }

    inner class EventTitleItemBinding(
        private val listener: OnEventTitleConfigListener?,
        override val viewType: Int = EventItemType.EventTitle.type,
        override val layoutId: Int = com.fenrano.widget_gw_business.R.layout.item_cloud_playback_event_title
    ) : ItemBinding<ItemCloudPlaybackEventTitleBinding, EventTitle>() {

        override fun onCreateViewHolder(binding: ItemCloudPlaybackEventTitleBinding) {

        }

        override fun onBindViewHolder(
            binding: ItemCloudPlaybackEventTitleBinding,
            position: Int,
            data: EventTitle
        ) {
            // The title is parsed with the pattern yyyy-MM-dd HH:mm; the timestamp is only used
            // when showYMD is false.
            val timestamp = GwTimeUtils.dateToStamp(
                data.title,
                "yyyy-MM-dd HH:mm"
            )

            binding.tvEventHour.text = (if (data.showYMD) data.title else GwTimeUtils.ConvertTimeByLong2(
                timestamp
            ))
            binding.ivChangeMode.setImageResource(R.drawable.icon_common_recycler_linear)
            binding.ivChangeMode.visibility = if (data.showChangeRvConfig) View.VISIBLE else View.GONE
            binding.ivArrow.visibility = if (data.showArrow) View.VISIBLE else View.GONE
            binding.ivArrow.isSelected = data.foldChild
            binding.ivArrow.setImageResource(R.drawable.select_expand_fold_list)
            // The click passes the arrow's selected state at tap time, i.e. the current fold
            // state, plus the position captured at bind time.
            binding.llTimeArrow.setSingleClickListener {
                listener?.onVisibleChild(binding.ivArrow.isSelected, position, data)
            }
        }

        override fun onPayload(
            binding: ItemCloudPlaybackEventTitleBinding,
            position: Int,
            data: EventTitle,
            payloads: Bundle
        ) {
            // A fold change only flips the arrow's selected state, leaving the rest of the row as
            // bound.
            if (payloads.containsKey(UpdatePayload.FoldChild.key)) {
                binding.ivArrow.isSelected = data.foldChild
            }
        }
    }

    override fun areAllSame(
        old: EventItem,
        oldIndex: Int,
        oldList: List<EventItem>,
        new: EventItem,
        newIndex: Int,
        newList: List<EventItem>
    ): Boolean {
        // Titles count as unchanged when title, foldChild and showChangeRvConfig match; showArrow
        // and showYMD are not compared.
        if (old is EventTitle && new is EventTitle) return old.title == new.title && old.foldChild == new.foldChild && old.showChangeRvConfig == new.showChangeRvConfig
        // Alarm types are compared as sets, so [a, b] and [b, a] match; progress and
        // isSDCardPlayBack are not compared, so changes to them alone do not mark the row changed.
        if (old is EventInfo && new is EventInfo) return old.alarmId == new.alarmId &&
                old.startTime == new.startTime &&
                old.summary == new.summary &&
                old.imgUrl == new.imgUrl &&
                old.isVideo == new.isVideo && old.alarmTypes.containsAll(new.alarmTypes) && new.alarmTypes.containsAll(
            old.alarmTypes
        ) && old.selected == new.selected && old.isPlaying == new.isPlaying

        // Any other pair, including a title compared with an event, falls back to the base class.
        return super.areAllSame(old, oldIndex, oldList, new, newIndex, newList)
    }

    override fun areIdSame(old: EventItem, new: EventItem): Boolean {
        // A title row is identified by its text and an event row by its alarmId.
        if (old is EventTitle && new is EventTitle) return old.title == new.title
        if (old is EventInfo && new is EventInfo) return old.alarmId == new.alarmId
        return super.areIdSame(old, new)
    }

    /**
     * A bundle carries the Select and Playing keys for whichever of those changed, and any other
     * field change returns null.
     */
    override fun onCreatePayload(
        old: EventItem,
        new: EventItem,
        oldPosition: Int,
        newPosition: Int
    ): Bundle? {
        // Both keys can be set at once; when neither differs, the empty bundle is skipped and the
        // method ends with null.
        if (old is EventInfo && new is EventInfo) {
            val payload = Bundle()
            if (old.selected != new.selected) {
                payload.putBoolean(UpdatePayload.Select.key, new.selected)
            }
            if (old.isPlaying != new.isPlaying) {
                payload.putBoolean(UpdatePayload.Playing.key, new.isPlaying)
            }
            if (!payload.isEmpty) return payload
        }
        if (old is EventTitle && new is EventTitle) {
            // Title rows only produce a payload when foldChild changes, which onPayload uses to
            // update the arrow.
            if (old.foldChild != new.foldChild) {
                return bundleOf(
                    UpdatePayload.FoldChild.key to new.foldChild
                )
            }
        }
        return null
    }
}
