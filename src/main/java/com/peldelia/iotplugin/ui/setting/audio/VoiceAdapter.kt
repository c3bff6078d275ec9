/*
 * List adapter for voice choices that mixes title rows and voice rows, each with its own layout.
 * Voice rows show an entity, let the user play its recording through the shared AudioPlayer, and
 * pass check and long click events to one listener. The adapter keeps two positions, the checked
 * row and the playing row, as indexes into data. refreshChecked, refreshPlayStatus and the play
 * click update these and notify the old and new rows, so only those rows rebind. Each voice row
 * also gets a rounded or plain background, chosen by where it sits between title rows.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.recorder.AudioPlayer
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.ui.widget.DoorbellTextView
import com.peldelia.iotplugin.ui.widget.PlayProgressButton
import com.peldelia.iotplugin.ui.widget.VoiceItemView

/**
 * 类名: VoiceAdapter <br/>
 * 说明:
 * 声音适配器
 *
 */
class VoiceAdapter :
    BaseMultiItemQuickAdapter<VoiceInfoEntity, BaseViewHolder>() {
    companion object {
        private const val TAG = "VoiceAdapter"

        /**
         * title视图类型
         */
        const val VIEW_TYPE_TITLE = 0

        /**
         * 声音视图类型
         */
        const val VIEW_TYPE_VOICE_INFO = 1
    }

    /**
     * Stays null until setOnVoiceItemClickListener is called; clicks made before that are dropped
     * by the safe calls.
     */
    private var listener: OnVoiceItemClickListener? = null

    /**
     * 是否可操作，修改后刷新全部条目
     */
    var enabled = true
        set(value) {
            // Rebinding every row makes convert pass the new flag to each VoiceItemView; the click
            // handlers also read it again at click time.
            field = value
            notifyDataSetChanged()
        }

    /**
     * 选中的项目位置
     */
    private var mCheckItemPosition = -1

    /**
     * 播放的项目位置
     */
    private var mPlayItemPosition = -1

    /**
     * Each entity's viewType picks one of these layouts, so it must be one of the two constants.
     */
    init {
        // view type 的值 必须和 VIEW_TYPE_TITLE、VIEW_TYPE_VOICE_INFO一致
        addItemType(VIEW_TYPE_TITLE, ResourceIds.layout.xt_plugin_item_voice_title)
        addItemType(VIEW_TYPE_VOICE_INFO, ResourceIds.layout.xt_plugin_item_voice_choose)
    }

    /**
     * Set the background of the fixed-length voice list area Set the item background of the fixed-length area according to
     * the position, set the background when there is only one item and take the top, bottom and middle separately
     */
    private fun setItemBackground(
        position: Int,
        view: VoiceItemView
    ) {
        // Groups are runs of voice rows between titles. With one item in data, the item gets full
        // rounding and no divider. Otherwise, a row that starts a group (index 0 or after a title)
        // gets top rounding and a divider if a voice row follows, else full rounding. A row that
        // ends a group (last, or before a title) gets bottom rounding. A row in the middle gets a
        // flat colour and a divider. Example: [title, A, B, C] gives A top rounding, B the flat
        // middle, C bottom rounding. The short-circuit checks keep data[position - 1] and
        // data[position + 1] inside the list.
        val dataCount: Int = data.size
        // 由于标题也是一个item，所以需要多判断一下
        if (1 == dataCount) {
            // 只有一条数据的情况
            view.background = ContextCompat.getDrawable(context,
                ResourceIds.drawable.bg_white_16_rounded_corners)
            view.setDividerVisible(false)
        } else {
            // 多条数据的情况
            if (0 == position || VIEW_TYPE_TITLE == data[position - 1].viewType
            ) {
                // 处于顶部item，除title类型以外
                // 需要判断下一个item类型不为标题
                if (position != dataCount - 1 && VIEW_TYPE_TITLE != data[position + 1].viewType
                ) {
                    view.setDividerVisible(true)
                    view.background = ContextCompat.getDrawable(context,
                        ResourceIds.drawable.bg_white_16_top_rounded_corners)
                } else {
                    view.background = ContextCompat.getDrawable(context,
                        ResourceIds.drawable.bg_white_16_rounded_corners)
                    view.setDividerVisible(false)
                }
            } else if (dataCount - 1 == position || VIEW_TYPE_TITLE == data[position + 1].viewType
            ) {
                // 处于底部item
                view.background = ContextCompat.getDrawable(context,
                    ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                view.setDividerVisible(false)
            } else {
                // 处于中间item
                view.setBackgroundColor(ContextCompat.getColor(context,
                    ResourceIds.color.c_30ffffff))
                view.setDividerVisible(true)
            }
        }
    }

    /**
     * 返回自定义语音的数量（系统的声音不算自定义的）
     *
     * @return 自定义的总的数量
     */
    fun getCustomListSize(): Int {
        // Counts voice rows whose isSys is not 1. Title rows are left out, so [title, system,
        // rec1, rec2] gives 2.
        var recordCount = 0
        data.forEach {
            if (1 != it.isSys && VIEW_TYPE_VOICE_INFO == it.viewType) {
                recordCount++
            }
        }
        return recordCount
    }

    /**
     * 返回系统定制的项目个数
     *
     * @return 系统定制的 总的数量
     */
    fun getSystemListSize(): Int {
        // Counts every entry with isSys equal to 1, without filtering by view type.
        var systemListSize = 0
        data.forEach {
            if (1 == it.isSys) {
                systemListSize++
            }
        }
        return systemListSize
    }

    /**
     * 选中item，就要更改他的状态为 CHECKED
     *
     * @param item 语音数据实体
     */
    fun refreshChecked(item: VoiceInfoEntity) {
        // Marks only the entry equal to item as checked and clears every other entry. Entries
        // without extendData are skipped.
        data.forEach {
            val extendData = it.extendData ?: return@forEach
            val checkValue = it == item
            extendData.checked = checkValue
        }
        // Rebinding the previously checked row clears its mark on screen; -1 means no row was
        // checked yet.
        if (mCheckItemPosition >= 0) {
            notifyItemChanged(mCheckItemPosition)
        }
        mCheckItemPosition = data.indexOf(item)
        notifyItemChanged(mCheckItemPosition)
    }

    /**
     * 刷新播放状态
     * 所有条目的播放状态重置为 INITIALIZE
     *
     * @param item 语音数据实体
     */
    fun refreshPlayStatus(item: VoiceInfoEntity) {
        // Resets every entry to INITIALIZE. If item is in the list, only the previous playing row
        // is rebound and the item's index is stored as the playing position. If it is not in the
        // list, every row is rebound and the stored position is kept.
        data.forEach {
            val extendData = it.extendData ?: return@forEach
            extendData.playStatus = PlayProgressButton.PlayStatus.INITIALIZE
        }

        if (data.contains(item)) {
            if (mPlayItemPosition >= 0) {
                // 刷新上次播放的条目
                notifyItemChanged(mPlayItemPosition)
            }
            mPlayItemPosition = data.indexOf(item)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * 返回播放条目的位置
     *
     */
    fun getPlayItemPosition(): Int {
        // The value is -1 until a row has been played or passed to refreshPlayStatus.
        return mPlayItemPosition
    }

    fun setOnVoiceItemClickListener(listener: OnVoiceItemClickListener) {
        this.listener = listener
    }

    override fun convert(
        holder: BaseViewHolder,
        item: VoiceInfoEntity
    ) {
        // Title rows only get their text. Voice rows get their data, enabled state, click handling
        // and background.
        when (holder.itemViewType) {
            VIEW_TYPE_TITLE -> {
                holder.getView<DoorbellTextView>(ResourceIds.id.tv_voice_title).text = item.desc
            }

            VIEW_TYPE_VOICE_INFO -> {
                val voiceItemView = holder.getView<VoiceItemView>(ResourceIds.id.view_voice_item)
                voiceItemView.setDividerVisible(!data.indexOf(item).equals(data.size - 1))
                voiceItemView.setEnabled(enabled)
                voiceItemView.setData(item)

                // Binding a row whose entry is checked also stores its index, so the checked
                // position follows the data flags even without a call to refreshChecked.
                item.extendData?.let {
                    if (true == it.checked) {
                        mCheckItemPosition = data.indexOf(item)
                    }
                }

                // A new listener is set on each bind and captures this item and this view, so
                // callbacks act on the entity that was last bound to the row.
                voiceItemView.setOnViewClickListener(object : VoiceItemView.OnViewClickListener {
                    override fun onPlayClick(status: PlayProgressButton.PlayStatus) {
                        // 播放
                        if (mPlayItemPosition != data.indexOf(item)) {
                            // 停止之前的录音播放，所以需要先刷新数据
                            AudioPlayer.INSTANCE.stop()
                            // Playing a different row stops the current playback and rebinds the
                            // old row, so its button no longer looks active.
                            notifyItemChanged(mPlayItemPosition)
                        }
                        // The playing position moves to this row before the status is handled,
                        // whether the click stops or starts playback.
                        mPlayItemPosition = data.indexOf(item)
                        // PLAYING stops playback; PAUSE and INITIALIZE start playback of this
                        // entry's file; any other status does nothing.
                        when (status) {
                            PlayProgressButton.PlayStatus.PLAYING -> {
                                // 播放中，点击停止
                                AudioPlayer.INSTANCE.stop()
                            }

                            PlayProgressButton.PlayStatus.PAUSE,
                            PlayProgressButton.PlayStatus.INITIALIZE -> {
                                // 初始化 状态，点击播放（之前没有播放过）
                                // 暂停 状态，点击还是播放之前播放的音频
                                val fileName = ("${StorageTools.getRealRecordPath()}" +
                                        (
                                                if (TextUtils.isEmpty(item.extendData?.saveFileName)) {
                                                    item.extendData?.name
                                                } else {
                                                    item.extendData?.saveFileName
                                                }
                                                ) + ".amr")
                                // The path is the record directory plus saveFileName, or plus name
                                // when saveFileName is empty, plus ".amr". For example, name
                                // "bell" with an empty saveFileName gives the record path followed
                                // by "bell.amr". A missing url is passed as an empty string.
                                AudioPlayer.INSTANCE.play(
                                    fileName, item.url ?: "",
                                    object : AudioPlayer.OnPlayListener {
                                        override fun onPositionChange(
                                            currentPosition: Int,
                                            duration: Int
                                        ) {
                                            RaltaraLogUtils.d(TAG,
                                                "onPositionChange currentPosition:$currentPosition duration:$duration")
                                            // Playback progress goes to the view captured at bind
                                            // time, which moves that row's progress display.
                                            voiceItemView.setCurrentPlayPosition(currentPosition,
                                                duration)
                                        }
                                    })
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    }

                    override fun onCheckedClick() {
                        // enabled is read at click time, so a disabled list ignores checks even
                        // before it has rebound.
                        if (enabled) {
                            listener?.onCheckedClick(item)
                        }
                    }

                    override fun onLongClick() {
                        // Long clicks are passed on only for non-system entries, and only while
                        // the list is enabled.
                        if (enabled && 1 != item.isSys) {
                            listener?.onLongClick(voiceItemView, item)
                        }
                    }
                })
                // The background uses the item's index in data; this is the same index used for
                // the checked and playing positions.
                setItemBackground(data.indexOf(item), voiceItemView)
            }
        }
    }

    /**
     * Implemented by the host screen. onCheckedClick receives the tapped entity, and onLongClick
     * also receives the row view that was pressed.
     */
    interface OnVoiceItemClickListener {
        /**
         * 选中
         */
        fun onCheckedClick(item: VoiceInfoEntity)

        /**
         * 长按
         */
        fun onLongClick(
            view: View,
            item: VoiceInfoEntity
        )
    }
}
