/*
 * Binds alarm event records to RecyclerView rows. `convert` fills in each row's label, icon, time,
 * thumbnail, duration and selection marks, and `setAlarmInfo` picks the label, icon and status dot
 * from the first alarm type. Both modes use the `selected` flag on each `EventInfo`: in choose
 * mode a selected row shows a checked image, otherwise it is highlighted and its seek bar shows
 * playback progress. Progress changes arrive as an "update_progress" payload, which redraws only
 * the seek bar, and `updateProgress(true)` makes a full bind of a selected row stop right after
 * its seek bar. Row taps and long presses go to the item-content view, and the feedback, choose
 * and delete buttons call blocks set through the `onItem...Click` methods.
 */
package com.landalia.smart_guard.view

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.EventThumbLoadUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_seek_bar.AlarmSeekBar
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.round_image_view.GwRoundImageView
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import com.prinodex.library.adapter.base.diff.BaseQuickDiffCallback

/**
 * Works on the list passed in and writes to its items' `selected` flags, so callers holding the
 * same list see those changes.
 */
class AlertAlarmAdapter(eventList: MutableList<EventInfo>) :
    BaseQuickAdapter<EventInfo, BaseViewHolder>(R.layout.list_alarm_record_item3, eventList) {
    //是否是选择
    var isChoose = false
        set(value) {
            // Turning choose mode off clears `selected` on every item; turning it on keeps the
            // current selections.
            field = value
            if (data.isNotEmpty()) {
                if (!value) {
                    data.forEach {
                        it.selected = false
                    }
                }
            }
            // Refreshes every row, since each row's checkbox visibility and selection look depend
            // on this flag.
            notifyDataSetChanged()
        }
    /**
     * When true, `convert` binds only the seek bar of a selected row and keeps the rest of that
     * row as last drawn.
     */
    private var updateProgress = false

    /**
     * The three blocks start empty, so a button does nothing until a caller registers its block.
     */
    private var itemFeedbackClickBlock: (EventInfo) -> Unit = {}
    private var itemChoseClickBlock: (EventInfo) -> Unit = {}
    private var itemDeleteClickBlock: (EventInfo) -> Unit = {}

    var searchText = ""
        set(value) {
            // Stored trimmed, so " door " searches for "door"; all rows are refreshed because any
            // summary may contain the match.
            field = value.trim()
            notifyDataSetChanged()
        }

    /**
     * True hides the choose and delete buttons and narrows the swipe area in `convert`; it starts
     * true until a caller changes it.
     */
    var isGuest = true


    /**
     * Returns a size in sp, to be applied with `COMPLEX_UNIT_SP`. Starting at the default, it
     * measures the text with a fresh `Paint` and lowers the size by 1 sp until the text fits the
     * width or the size reaches 8 sp. Example: from 12 sp, if the text is still too wide at 11 sp
     * but fits at 10 sp, the result is 10. At 8 sp the loop stops even if the text still
     * overflows.
     */
    private fun calculateFontSize(text: String, maxWidthDp: Float, defaultFontSizeSp: Float): Float {
        val maxWidthPx = DensityUtil.dip2px(mContext, maxWidthDp)

        var fontSize = defaultFontSizeSp
        val paint = Paint()

        paint.textSize = DensityUtil.sp2px(mContext, fontSize).toFloat()
        var textWidth = paint.measureText(text)

        // The width check is done in pixels, while `fontSize` counts down in sp.
        while (textWidth > maxWidthPx && fontSize > 8f) {
            fontSize -= 1f
            paint.textSize = DensityUtil.sp2px(mContext, fontSize).toFloat()
            textWidth = paint.measureText(text)

        }
        return fontSize
    }

    /**
     * Shows the shared video background while loading and `errorPlaceHolder` on failure; the
     * listener sets the view's scale type from the result.
     */
    private fun loadBitmap(imgPath: String, errorPlaceHolder: Int, imageView: ImageView) {
        Glide.with(mContext).load(imgPath)
            .placeholder(SharedR.drawable.smart_defence_video_bg)
            .error(errorPlaceHolder)
            .listener(AlertAlarmImageListener(imageView))
            .into(imageView)
    }

    @SuppressLint("SetTextI18n")
    private fun setAlarmInfo(item: EventInfo, helper: BaseViewHolder?) {
        // Only the first type decides the look; an empty list is treated as type 2.
        val firstType = item.alarmTypes.firstOrNull() ?: 2
        // Each branch sets the label text and the status dot, which is a coloured circle when the
        // item is selected and the grey bababa circle otherwise. Branches that set an alarm icon
        // pass true to `setGone` for `alarm_iv`; the others pass false and set no icon.
        when (firstType) {
            1 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setText(R.id.allarm_type, SharedR.string.allarm_type1)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.selector_playback_emergency)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            2 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2247)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_detect)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            3 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.selector_playback_emergency)
                helper?.setText(R.id.allarm_type, SharedR.string.allarm_type3)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            // 13 and 54 share the bell icon and label.
            13, 54 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_bell)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2173)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            // Unlike most branches, a selected item here gets the green 61cc7c dot.
            61 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2412)
                helper?.setImageResource(R.id.alarm_iv, R.drawable.select_smart_call)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_61cc7c_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            // 7 and 63 share the human icon, label and orange dot.
            7, 63 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_human)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2174)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_fe8b58_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            5 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.allarm_type5)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            6 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.low_voltage_alarm)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            10 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.battery_low_alarm)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            8 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.defence)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            9 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.no_defence)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            15 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.record_failed)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            42 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.door_alarm)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            41 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.alarm_type41)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            43 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.alarm_type43)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            44 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.alarm_type44)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            45 -> {
                // Shares the orange dot with 7 and 63 but uses its own icon and label.
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.selector_playback_bodydetect)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2159)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_fe8b58_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            101 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.selector_playback_emergency)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2166)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            99 -> {
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, SharedR.string.mask_detection_tip)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            // These two set the label before the visibility; the order has no effect on the
            // result.
            100 -> {
                helper?.setText(R.id.allarm_type, SharedR.string.AA2171)
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setImageResource(R.id.status_iv, if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle)
            }

            102 -> {
                helper?.setText(R.id.allarm_type, SharedR.string.AA2158)
                helper?.setGone(R.id.alarm_iv, false)
                // Like 61, a selected item gets the green dot.
                helper?.setImageResource(R.id.status_iv, if (item.selected) SharedR.drawable.shape_61cc7c_circle else SharedR.drawable.shape_bababa_circle)
            }

            40 -> {
                helper?.setText(R.id.allarm_type, SharedR.string.AA2652)
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_smoke)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_ff506785_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            103 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_car)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2288)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_85a5db_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            104 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_pet)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2289)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_6dd1cd_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            105 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_fire)
                helper?.setText(R.id.allarm_type, SharedR.string.AA2592)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_ff5400_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            106 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.select_smart_baby)
                helper?.setText(R.id.allarm_type, SharedR.string.baby_cried)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_ffff7676_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            107 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setText(R.id.allarm_type, SharedR.string.prinodex_package_delivery)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.selector_event_type_package_small)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_ffb700_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            108 -> {
                helper?.setGone(R.id.alarm_iv, true)
                helper?.setText(R.id.allarm_type, SharedR.string.tip_alarm_number_plate)
                helper?.setImageResource(R.id.alarm_iv, SharedR.drawable.selector_event_type_nuberplant_small)
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_6337e6_circle else SharedR.drawable.shape_bababa_circle
                )
            }

            else -> {
                // Unknown types show the raw number as the label, e.g. type 77 shows "77".
                helper?.setGone(R.id.alarm_iv, false)
                helper?.setText(R.id.allarm_type, firstType.toString())
                helper?.setImageResource(
                    R.id.status_iv,
                    if (item.selected) SharedR.drawable.shape_58adf8_circle else SharedR.drawable.shape_bababa_circle
                )
            }
        }
        // A non-empty summary replaces the type label set above.
        if (!GwStringUtils.isEmpty(item.summary)) {
            // The match is case-sensitive, and only the first occurrence is coloured. Example:
            // summary "front door", search "door" gives start 6 and end 10, so only "door" is
            // blue.
            if (searchText.isNotEmpty() && item.summary.contains(searchText)) {
                // The colour is resolved through the row view's context.
                val highlightColor = ContextCompat.getColor(
                    helper?.itemView!!.context,
                    SharedR.color.color_2976FF
                )
                val startIndex = item.summary.indexOf(searchText)
                val endIndex = startIndex + searchText.length
                val spannableString = SpannableString(item.summary)
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper?.setText(R.id.allarm_type, spannableString)
            } else {
                helper?.setText(R.id.allarm_type, item.summary)
            }
        }
    }

    /**
     * Listeners go on `item_content_root` instead of the whole row, and nothing is attached if
     * that view is missing. Each listener is attached only if its adapter listener is already set
     * when this runs.
     */
    override fun bindViewClickListener(baseViewHolder: BaseViewHolder, viewType: Int) {
        baseViewHolder.let { holder ->
            val view = holder.getView<View>(R.id.item_content_root) ?: return
            // Clicks during a pending layout (`NO_POSITION`) are dropped. Header rows are
            // subtracted so the listener gets a data index, e.g. adapter position 3 with one
            // header gives 2.
            if (getOnItemClickListener() != null) {
                view.setOnClickListener { v ->
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) setOnItemClick(
                        v,
                        holder.adapterPosition - headerLayoutCount
                    )
                }
            }
            if (getOnItemLongClickListener() != null) {
                view.setOnLongClickListener(AlertAlarmLongClickListener(holder, this))
            }
        }
    }

    /**
     * Made public so `AlertAlarmLongClickListener`, a separate class, can call it.
     */
    public override fun setOnItemLongClick(v: View, position: Int): Boolean = super.setOnItemLongClick(v, position)

    /**
     * Each registration replaces the previous block. The button listeners read the field at click
     * time, so a new block takes effect without a rebind.
     */
    fun onItemFeedbackClick(block: (EventInfo) -> Unit) {
        itemFeedbackClickBlock = block
    }

    fun onItemChoseClick(block: (EventInfo) -> Unit) {
        itemChoseClickBlock = block
    }

    fun onItemDeleteClick(block: (EventInfo) -> Unit) {
        itemDeleteClickBlock = block
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: EventInfo) {
        // Rows showing the cloud tip are tagged as not swipeable; all other rows are tagged as
        // swipeable.
        helper.itemView.setTag(com.landalia.widget_common.R.id.can_swap, !item.cloudTipItem)

        val feedbackView = helper.getView<View>(R.id.iv_feedback)
        //有文字才显示
        feedbackView.isVisible = !GwStringUtils.isEmpty(item.summary)
        val topLine = helper.getView<View>(R.id.view_top_line)
        // Hides the connecting line above the first row and below the last. `indexOf` uses
        // equality and scans the list on each bind, so equal items take the index of the first
        // match.
        topLine.isInvisible = data.indexOf(item) == 0
        val bottomLine = helper.getView<View>(R.id.view_bottom_line)
        bottomLine.isInvisible = data.indexOf(item) == data.size - 1
        // Guests get a 0-wide swipe area when there is no summary, and 48dp when only the feedback
        // button can show. Other users get 104dp, or 136dp when feedback also shows.
        if (isGuest) {
            helper.getView<View>(R.id.iv_chose).isVisible = false
            helper.getView<View>(R.id.iv_delete).isVisible = false
            helper.getView<View?>(R.id.ll_swiper_layout)?.run {
                val layoutParams = layoutParams
                layoutParams.width = if (GwStringUtils.isEmpty(item.summary)) 0 else
                    DensityUtil.dip2px(context, 48f)
                this.layoutParams = layoutParams
            }
        } else {
            helper.getView<View>(R.id.iv_chose).isVisible = true
            helper.getView<View>(R.id.iv_delete).isVisible = true
            helper.getView<View?>(R.id.ll_swiper_layout)?.run {
                val layoutParams = layoutParams
                layoutParams.width = DensityUtil.dip2px(
                    context,
                    if (GwStringUtils.isEmpty(item.summary)) 104f else 136f
                )
                this.layoutParams = layoutParams
            }
        }

        // Set on every bind so each button captures the item now bound to this recycled holder.
        helper.getView<View?>(R.id.iv_feedback)?.setOnClickListener {
            itemFeedbackClickBlock(item)
        }
        helper.getView<View?>(R.id.iv_chose)?.setOnClickListener {
            itemChoseClickBlock(item)
        }
        helper.getView<View?>(R.id.iv_delete)?.setOnClickListener {
            itemDeleteClickBlock(item)
        }
        // Tip rows show only the tip text and return before any alarm content, seek bar or
        // thumbnail is bound.
        if(item.cloudTipItem){
            helper.setGone(R.id.rl_tip_open_cloud, true)
            helper.setGone(R.id.ll_normal_alarm, false)
            helper.setText(R.id.tv_open_cloud, item.cloudTxt)
            return
        }
        RaltaraLogUtils.i(TAG, "convert")
        val seekBar: AlarmSeekBar = helper.getView(R.id.seekbar_event)
        // Unselected rows reset the bar to 0/0, so a recycled view does not keep another item's
        // progress.
        if (!item.selected) {
            seekBar.setMaxProgress(0)
            seekBar.setProgress(0)
        } else {
            seekBar.setMaxProgress(item.maxProgress)
            seekBar.setProgress(item.currentProgress)
            // With progress updates on, a selected row skips the rest of the bind and keeps its
            // other views as they were.
            if (updateProgress) return
        }
        // Resets both containers, since a recycled holder may last have shown a cloud tip row.
        helper.setGone(R.id.rl_tip_open_cloud, false)
        helper.setGone(R.id.ll_normal_alarm, true)
        setAlarmInfo(item, helper)
        helper.setGone(R.id.img_choose, isChoose)
        val alarmTime = item.startTime
        // `startTime` is in seconds, so it is multiplied by 1000 to give milliseconds for
        // formatting.
        val dateFormatter = GwTimeUtils.formatTime(alarmTime * 1000L, "HH:mm")
        val tvTime = helper.getView<TextView>(R.id.allarm_time)
        // Shrinks the time text from 12 sp until it fits 40dp.
        val fontSize2 = calculateFontSize(dateFormatter, maxWidthDp = 40f, defaultFontSizeSp = 12f)
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize2)
        tvTime.text = dateFormatter
        val imageUrl = helper.getView<GwRoundImageView>(R.id.iv_alarm_pictrue)
        val allarmType = helper.getView<TextView>(R.id.allarm_type)
        val iconView = helper.getView<ImageView>(R.id.alarm_iv)
        val requestManager = Glide.with(mContext)
        // Clears any pending Glide load on the recycled thumbnail view, so an earlier item's image
        // cannot land in this row.
        requestManager.clear(imageUrl)

        val api = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        // If the device-model component is not available, the device is treated as not panoramic.
        val isPanoDev = api?.isPanoDev(item.deviceId) ?:false

        EventThumbLoadUtils.loadEventThumb(
            mContext,
            item.imgUrl,
            SharedR.drawable.smart_defence_default_bg,
            imageUrl,
            null,
            false,
            isPanoDev
        )
        helper.setGone(R.id.tv_duration, false)
        // The duration is converted to `Long` and formatted as mm:ss text.
        helper.setText(
            R.id.tv_duration,
            GwTimeUtils.remainTime2mmss(item.duration.toLong())
        )
        // Choose mode shows the check image for the item's state and hides `view_select`.
        if (isChoose) {
            if (item.selected) {
                helper.setImageResource(R.id.img_choose, SharedR.drawable.icon_keyboard_select)
            } else {
                helper.setImageResource(R.id.img_choose, SharedR.drawable.icon_keyboard_unselect)
            }
            helper.setGone(R.id.view_select, false)
        } else {
            // Outside choose mode, the selected state drives the label's and icon's selector
            // drawables and the header views. `header_iv` shows only for a selected video item.
            allarmType.isSelected = item.selected
            iconView.isSelected = item.selected
            helper.setGone(R.id.view_select, item.selected)
            helper.setGone(R.id.header_tv, item.selected)
            helper.setGone(R.id.header_iv, item.selected && item.isVideo)
        }

    }

    /**
     * Tells diffing which rows to redraw during playback. Rows match when `alarmId`, `imgUrl` and
     * `isVideo` are all equal, and only a change in `currentProgress` counts as changed content.
     * Other field changes on a matched row are therefore not redrawn by this diff.
     */
    open class ProgressDiffCallback(newItemList: List<EventInfo>) :
        BaseQuickDiffCallback<EventInfo>(newItemList) {
        override fun areItemsTheSame(oldItem: EventInfo, newItem: EventInfo): Boolean {
            return oldItem.alarmId == newItem.alarmId &&
                    oldItem.imgUrl == newItem.imgUrl &&
                    oldItem.isVideo == newItem.isVideo
        }
        override fun areContentsTheSame(oldItem: EventInfo, newItem: EventInfo): Boolean {
            return oldItem.currentProgress == newItem.currentProgress
        }
    }

    /**
     * Changes no state. It returns the data index of the first item with this `alarmId`, or -1 if
     * there is none. The index does not include header rows.
     */
    fun setPlayingAlarm(alarmId: String): Int {
        data.forEach {
            if (alarmId == it.alarmId) {
                return data.indexOf(it)
            }
        }
        return -1
    }

    /**
     * Only sets the flag; it takes effect the next time a selected row is bound.
     */
    fun updateProgress(needUpdateProgress: Boolean) {
        RaltaraLogUtils.i(TAG, "updateProgress")
        updateProgress = needUpdateProgress
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. If it is "update_progress", just the seek bar is set
        // from the item, with 0 used when there is no item. An empty or other payload list goes on
        // to the full bind.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            if (payload == "update_progress") {
                val item = getItem(position)
                val seekBar: AlarmSeekBar? = holder.getView(R.id.seekbar_event)
                seekBar?.let {
                    it.setMaxProgress(item?.maxProgress ?: 0)
                    it.setProgress(item?.currentProgress ?: 0)
                }
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

}
