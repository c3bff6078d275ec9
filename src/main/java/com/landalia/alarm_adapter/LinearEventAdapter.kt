/*
 * Shows a list of alarm events as dated title headers, each followed by event rows, in one
 * RecyclerView. Each entry's itemType chooses the binding that inflates and fills its row. The
 * diff callbacks decide when two entries are the same item and when their content matches. When
 * only an event's selection or a header's fold state changes, a Bundle payload is built so just
 * that part is redrawn. A choose-mode flag is kept on the adapter and copied into the event-row
 * binding, which reads its own copy when it draws the selection icon and mask.
 */
package com.landalia.alarm_adapter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventItemType
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.alarm_adapter.entity.UpdatePayload
import com.landalia.alarm_adapter.entity.isBreakEvent
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_gw_utils.adapter.ItemBinding
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.res_shared.R
import com.landalia.widget_common.ktx.setSingleClickListener
import com.fenrano.widget_gw_business.databinding.ItemCloudPlaybackEventTitleBinding
import com.fenrano.widget_gw_business.databinding.ItemLinearEventItemBinding
import event.EventItem

class LinearEventAdapter(
    val listener: OnEventTitleConfigListener
) : AbsDiffMultiBDAdapter<EventItem>() {
    /**
     * One binding per view type: header rows and event rows. Only the header binding gets the
     * listener, since only headers react to clicks here.
     */
    override val itemBindings: List<ItemBinding<out ViewDataBinding, out EventItem>> by lazy {
        listOf(
            EventTitleItemBinding(listener = listener),
            EventItemBinding(),
        )
    }

    override fun getItemViewType(position: Int): Int {
        // The returned itemType has to equal the viewType of one of the itemBindings, or no
        // binding matches the row.
        return data[position].itemType
    }

    private var isChooseEvent = false

    /**
     * Event rows read the binding's copy of the flag, so it is pushed into every EventItemBinding.
     * Then every row is redrawn, because the item data has not changed and the diff would find
     * nothing to update.
     */
    fun setChooseEvent(isChoose: Boolean) {
        isChooseEvent = isChoose
        val list = itemBindings.filterIsInstance<EventItemBinding>()
        for (eventItemBinding in list) {
            eventItemBinding.setChooseEvent(isChoose)
        }
        notifyDataSetChanged()
    }


    override fun areAllSame(
        old: EventItem,
        oldIndex: Int,
        oldList: List<EventItem>,
        new: EventItem,
        newIndex: Int,
        newList: List<EventItem>
    ): Boolean {
        // Content equality. alarmTypes are compared in both directions with containsAll, so order
        // and repeats are ignored: [A, B] matches [B, A], and [A, A] matches [A].
        return when (old) {
            is EventTitle if new is EventTitle -> {
                old.title == new.title
                        && old.foldChild == new.foldChild
                        && old.showChangeRvConfig == new.showChangeRvConfig
                        && old.showYMD == new.showYMD
            }

            is EventInfo if new is EventInfo -> {
                old.alarmId == new.alarmId
                        && old.startTime == new.startTime
                        && old.summary == new.summary
                        && old.imgUrl == new.imgUrl
                        && old.isVideo == new.isVideo
                        && (old.alarmTypes.containsAll(new.alarmTypes)
                        && new.alarmTypes.containsAll(old.alarmTypes))
                        && old.selected == new.selected
            }

            else -> super.areAllSame(old, oldIndex, oldList, new, newIndex, newList)
        }
    }

    override fun areIdSame(old: EventItem, new: EventItem): Boolean {
        // Headers are the same item when their title text matches, and events when their alarmId
        // matches. Pairs of mixed or other types go to the base class.
        return when (old) {
            is EventTitle if new is EventTitle -> {
                old.title == new.title
            }

            is EventInfo if new is EventInfo -> {
                old.alarmId == new.alarmId
            }

            else -> super.areIdSame(old, new)
        }
    }


    override fun onCreatePayload(
        old: EventItem,
        new: EventItem,
        oldPosition: Int,
        newPosition: Int
    ): Bundle? {
        // Builds a partial-update Bundle only for a change in event selection or header fold
        // state. When the tracked field is unchanged, the result is null.
        return when (old) {
            is EventInfo if new is EventInfo -> {
                if (old.selected != new.selected) {
                    // The bound onPayload checks only whether the key is present, and it reads the
                    // new state from the item itself.
                    bundleOf(UpdatePayload.Select.key to new.selected)
                } else {
                    null
                }
            }

            is EventTitle if new is EventTitle -> {
                if (old.foldChild != new.foldChild) {
                    bundleOf(UpdatePayload.FoldChild.key to new.foldChild)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Binds header rows: the time label, the layout-switch icon and the fold arrow.
     */
    class EventTitleItemBinding(
        override val viewType: Int = EventItemType.EventTitle.type,
        override val layoutId: Int = com.fenrano.widget_gw_business.R.layout.item_cloud_playback_event_title,
        private val listener: OnEventTitleConfigListener
    ) : ItemBinding<ItemCloudPlaybackEventTitleBinding, EventTitle>() {
        override fun onCreateViewHolder(binding: ItemCloudPlaybackEventTitleBinding) {

        }

        override fun onBindViewHolder(
            binding: ItemCloudPlaybackEventTitleBinding,
            position: Int,
            data: EventTitle
        ) {
            // Parses the title as a "yyyy-MM-dd HH:mm" timestamp. The result is used only when
            // showYMD is false.
            val time = GwTimeUtils.dateToStamp(
                data.title,
                "yyyy-MM-dd HH:mm"
            )

            // With showYMD the raw title string is shown. Otherwise the parsed stamp is
            // re-formatted by ConvertTimeByLong2.
            binding.tvEventHour.text = if (data.showYMD) {
                data.title
            } else {
                GwTimeUtils.ConvertTimeByLong2(time)
            }
            binding.ivChangeMode.setImageResource(R.drawable.icon_common_recycler_grid)
            binding.ivChangeMode.isVisible = data.showChangeRvConfig
            // The arrow's selected state carries the fold state. The click handler below reports
            // that state back.
            binding.ivArrow.isSelected = data.foldChild
            binding.ivArrow.setImageResource(R.drawable.select_expand_fold_list)
            binding.llTimeArrow.setSingleClickListener {
                // Passes the arrow's current selected state and the position captured at bind
                // time.
                listener.onVisibleChild(binding.ivArrow.isSelected, position, data)
            }
        }

        override fun onPayload(
            binding: ItemCloudPlaybackEventTitleBinding,
            position: Int,
            data: EventTitle,
            payloads: Bundle
        ) {
            // A fold change refreshes only the arrow and leaves the rest of the header as it is.
            if (payloads.containsKey(UpdatePayload.FoldChild.key)) {
                binding.ivArrow.isSelected = data.foldChild
            }
        }
    }

    class EventItemBinding(
        override val viewType: Int = EventItemType.EventItem.type,
        override val layoutId: Int = com.fenrano.widget_gw_business.R.layout.item_linear_event_item,
    ) : ItemBinding<ItemLinearEventItemBinding, EventInfo>() {
        override fun onCreateViewHolder(binding: ItemLinearEventItemBinding) {

        }

        /**
         * A copy of the adapter's choose flag. It changes only through setChooseEvent.
         */
        private var isChooseEvent = false
        fun setChooseEvent(isChoose: Boolean) {
            isChooseEvent = isChoose
        }

        override fun onBindViewHolder(
            binding: ItemLinearEventItemBinding,
            position: Int,
            data: EventInfo
        ) {
            // startTime is multiplied by 1000 before formatting, for example 1700000000 becomes
            // 1700000000000.
            binding.tvEventTime.text = GwTimeUtils.ConvertTimeByLong2(data.startTime * 1000)
            binding.tvEventSummary.text = data.summary

            binding.tvEventSummary.isVisible = data.summary.isNotEmpty()

            // Reset to CENTER on every bind for the placeholder. Only a loaded image switches the
            // view to FIT_XY, so a recycled row does not keep the previous scale type.
            binding.ivEventThumb.scaleType = ImageView.ScaleType.CENTER
            // A break event hides the thumbnail and shadow with INVISIBLE, which keeps their
            // layout space, and shows the break-event layout.
            binding.ivEventThumb.isInvisible = data.isBreakEvent()
            binding.llShadowIcon.isInvisible = data.isBreakEvent()
            binding.llBreakEvent.isVisible = data.isBreakEvent()
            Glide.with(binding.root.context)
                .load(data.imgUrl)
                .placeholder(com.landalia.res_shared.R.drawable.prinodex_icon_event_place_holder_big)
                .error(com.landalia.res_shared.R.drawable.prinodex_icon_event_place_holder_big)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true tells Glide the failure is handled, so Glide does not
                        // update the target itself.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The drawable is set by hand along with the scale change. Returning true
                        // stops Glide from setting it a second time.
                        binding.ivEventThumb.scaleType = ImageView.ScaleType.FIT_XY
                        binding.ivEventThumb.setImageDrawable(resource)
                        return true
                    }
                })
                .into(binding.ivEventThumb)

            binding.ivEventType.setImageResource(
                if (data.isVideo) com.landalia.res_shared.R.drawable.icon_common_event_video
                else com.landalia.res_shared.R.drawable.icon_common_event_picture
            )

            // A new type adapter is built on each bind. Columns are capped at 4: six types give 4
            // columns in 2 rows, and two types give 2 columns.
            val eventTypeAdapter = EventTypeAdapter(false, data.alarmTypes)
            val itemCount = kotlin.math.min(data.alarmTypes.size, 4)
            binding.rvEventType.layoutManager =
                GridLayoutManager(AppEnv.APP, itemCount)
            binding.rvEventType.adapter = eventTypeAdapter

            // The select icon shows only in choose mode. The mask also needs the item to be
            // selected.
            binding.ivEventSelect.isVisible = isChooseEvent
            binding.ivEventSelect.isSelected = data.selected

            binding.viewSelectMask.isVisible = isChooseEvent && data.selected
        }

        override fun onPayload(
            binding: ItemLinearEventItemBinding,
            position: Int,
            data: EventInfo,
            payloads: Bundle
        ) {
            // A selection change redraws only the icon and mask, using the same rule as a full
            // bind.
            if (payloads.containsKey(UpdatePayload.Select.key)) {
                binding.ivEventSelect.isSelected = data.selected
                binding.viewSelectMask.isVisible = isChooseEvent && data.selected
            }
        }

    }
}
