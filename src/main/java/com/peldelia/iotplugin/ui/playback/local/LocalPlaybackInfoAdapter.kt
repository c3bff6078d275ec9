/*
 * Binds each PlaybackInfoEntity into a row of a paged list: convert fills time, cover, duration,
 * owner-only delete and download state, then passes the alarm bits to disposeEventType.
 * disposeEventType chooses the event icons and description and, for face events, calls
 * buildEventFaceList and getFaceInfoContent. Face taps either go straight to
 * onItemClickListener.faceClick or open a FaceFloatWindow that getPopupWindowFaceList fills with
 * at most five faces. Every addData overload and setNewInstance drop entries whose alarmId is
 * already present, through diff or isExist. showItemSelect uses the clickStartTime given to
 * markClickStartTime and the playback time to set isTopGrade, which convert turns into a row
 * background.
 */
package com.peldelia.iotplugin.ui.playback.local

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginItemPopupWindowFaceFloatBinding
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.entity.FaceListEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.itemtouch.ItemTouchHelperExtension
import com.peldelia.iotplugin.ui.widget.itemtouch.SwipeMenuLayout
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView
import com.peldelia.iotplugin.ui.widget.window.FaceFloatWindow

class LocalPlaybackInfoAdapter : BaseQuickAdapter<PlaybackInfoEntity, BaseViewHolder>(R.layout.xt_plugin_item_cloud_playback), LoadMoreModule {

    companion object {
        const val TAG = "LocalPlaybackInfoAdapter"
    }

    // alarm type bit flags, each masked against item.alarmType
    private val alarmTypeArrays: ArrayList<Long> = arrayListOf(64L, 16L, 2L, 8388608L, 1048576L, 2097152L, 16777216L, 32L, 1L, 128L, 4L)

    private var faceFloatWindow: FaceFloatWindow? = null
    private var mLowMemoryDialog: ConfirmOrCancelDialog? = null
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Stays null until markClickStartTime is called; while it is null, showItemSelect skips its
     * backward-movement threshold and always recomputes the highlight.
     */
    private var clickStartTime: Long? = null
    private var touchHelperExtension:ItemTouchHelperExtension? =null

    init {
        // Five child ids are registered for clicks, but the listener below acts on only two of
        // them, the cover and the content layout. Taps on the other three reach no action in this
        // adapter.
        addChildClickViewIds(R.id.id_video_cover_iv, R.id.id_item_content_layout, R.id.id_collect_layout, R.id.id_download_iv, R.id.id_del_layout)
        setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position]
            // The type check also smart-casts the item, so itemClick receives a PlaybackInfoEntity
            // rather than an untyped element of adapter.data.
            if (item is PlaybackInfoEntity) {
                when (view.id) {
                    R.id.id_video_cover_iv, R.id.id_item_content_layout -> {
                        onItemClickListener?.itemClick(item)
                    }
                }
            }
        }
        addChildLongClickViewIds(R.id.id_item_content_layout)
    }

    /**
     * The value must be on the same scale as time / 1000 in showItemSelect, because the two are
     * subtracted there and compared against 4.
     */
    fun markClickStartTime(clickStartTime: Long) {
        this.clickStartTime = clickStartTime
    }

    fun setItemTouchHelperExtension(touchHelperExtension: ItemTouchHelperExtension? ){
        this.touchHelperExtension=touchHelperExtension
    }

    /**
     * Rows are recycled, so every view that one item can change is set again here in both
     * directions (visible and gone, each icon and background). A branch that set only one state
     * would leak into the next item bound to the same holder.
     */
    public override fun convert(holder: BaseViewHolder, item: PlaybackInfoEntity) {
        holder.getView<SwipeMenuLayout>(R.id.id_root_layout).setEnableSwipe(false)
        holder.setText(R.id.id_time_tv, TimeTools.getTimeHHMM(item.startTime))

        val imgUrl = item.imgUrlSuffix ?: ""
        holder.getView<GlideImageView>(R.id.id_video_cover_iv).setEventMsgImageUrl(imgUrl)
        val maskIv = holder.getView<AppCompatImageView>(R.id.iv_video_cover_mask_layer)
        // The dark mask layer appears only when there is a cover URL. An item whose imgUrlSuffix
        // is null becomes "" and shows no mask.
        if (imgUrl.isEmpty()) {
            maskIv.visibility = View.INVISIBLE
        } else {
            maskIv.visibility = View.VISIBLE
        }
        disposeEventType(item, item.alarmType, holder)

        // the duration is shown only when bit 15 of alarmType is set
        val isVideoShow = (item.alarmType and (1L shl 15)) == (1L shl 15)
        holder.setGone(R.id.id_video_player_tv, !isVideoShow)
        if (isVideoShow) {
            holder.setText(R.id.id_video_player_tv, TimeTools.formatSecondToSSMM(item.duration.toLong()))
        }

        // Only the owner sees the delete button. The same DeviceInfoCache.isOwner flag also
        // controls whether face thumbnails react to taps in createFaceSkip.
        holder.setGone(R.id.id_del_layout, !DeviceInfoCache.isOwner)

        // A missing alarmId is looked up as "", and the icon changes to the cancel state whenever
        // DownloadEventMgr reports a task for the id. changeItemDownloadIv applies the same rule
        // when only the icon must be refreshed.
        if (DownloadEventMgr.getDownloadTaskInfo(item.alarmId ?: "")) {
            holder.setImageResource(R.id.id_download_iv, R.drawable.ic_xiazai_cancel)
        } else {
            holder.setImageResource(R.id.id_download_iv, R.drawable.ic_xiazai)
        }

        val contentLayout = holder.getView<ConstraintLayout>(R.id.id_item_content_layout)
        // isTopGrade is set by showItemSelect, so this background marks the rows whose time range
        // covers the current playback position.
        if (item.isTopGrade) {
            ContextCompat.getDrawable(context, R.drawable.shape_1a0a59f7_bg)?.let(contentLayout::setBackground)
        } else {
            ContextCompat.getDrawable(context, R.drawable.selector_ffffff_cccccc_r15_bg)?.let(contentLayout::setBackground)
        }
    }

    /**
     * Each faceId is matched against FaceInfoCache.eventListFaceList. When several cache entries
     * share the id, the last match wins, and ids with no match are dropped. The number of faces
     * that survive decides whether a tap opens one face or the popup.
     */
    private fun buildEventFaceList(holder: BaseViewHolder, item: PlaybackInfoEntity) {
        val faceInfo = mutableListOf<FaceListEntity>()
        item.faceIds?.forEach { faceId ->
            var infoObj: FaceListEntity? = null
            FaceInfoCache.eventListFaceList.forEach {
                if (it.faceId == faceId) {
                    infoObj = it
                }
            }
            //留意未找到情况 ,即非人脸数据null 而过滤。
            infoObj?.let {
                faceInfo.add(it)
            }
        }
        // With exactly one resolved face, a tap calls faceClick directly. With two or more, a tap
        // opens the popup of all the event's faces.
        val singleFace = faceInfo.size == 1
        // All five slots are hidden first, so a recycled row that once showed more faces does not
        // keep stale thumbnails. Resolved faces past the fifth get no slot.
        holder.setGone(R.id.face_iv1, true)
        holder.setGone(R.id.face_iv2, true)
        holder.setGone(R.id.face_iv3, true)
        holder.setGone(R.id.face_iv4, true)
        holder.setGone(R.id.face_iv5, true)
        faceInfo.forEachIndexed { index, face ->
            when (index) {
                0 -> {
                    createFaceSkip(holder.getView(R.id.face_iv1), face, item, singleFace)
                }
                1 -> {
                    createFaceSkip(holder.getView(R.id.face_iv2), face, item, singleFace)
                }
                2 -> {
                    createFaceSkip(holder.getView(R.id.face_iv3), face, item, singleFace)
                }
                3 -> {
                    createFaceSkip(holder.getView(R.id.face_iv4), face, item, singleFace)
                }
                4 -> {
                    createFaceSkip(holder.getView(R.id.face_iv5), face, item, singleFace)
                }
            }
        }
    }

    /**
     * The thumbnail is always shown, but the click listener is attached only for the owner. isSkip
     * true means the tap goes straight to faceClick for this face instead of building a
     * FaceFloatWindow.
     */
    private fun createFaceSkip(view: GlideImageView, entity: FaceListEntity, item: PlaybackInfoEntity, isSkip: Boolean = false) {
        view.setCircleImageUrl(entity.iconUrl ?: "")
        view.setVisibility(View.VISIBLE)
        if (!DeviceInfoCache.isOwner) {
            return //管理才能设置人脸
        }
        view.setOnClickListener {
            if (isSkip) {
                onItemClickListener?.faceClick(faceId = entity.faceId)
            } else {
                FaceFloatWindow(context).run {
                    // The popup lists the faces that FaceInfoCache.faceCompareListEqualData
                    // returns for every faceId of the event, not only the face that was tapped,
                    // and getPopupWindowFaceList caps that list at five.
                    showAsGoUpTop(view, getPopupWindowFaceList(FaceInfoCache.faceCompareListEqualData(item.faceIds ?: arrayListOf()), this))
                }
            }
        }
    }

    /**
     * Builds typeList, an ordered list of event codes. Its length picks the layout: one code gives
     * one icon with a type-specific sentence, and two or more give up to four icons with a generic
     * text. Face events also switch the icon area to the face thumbnail container.
     */
    private fun disposeEventType(item: PlaybackInfoEntity, alarmType: Long, holder: BaseViewHolder) {
        val contentTextView = holder.getView<AppCompatTextView>(R.id.id_description_tv)
        val typeList = mutableListOf<Long>()
        // Face events are added from faceIds rather than from alarmType. The 16 flag in
        // alarmTypeArrays has no branch in the when below, so a 16 bit in alarmType alone adds
        // nothing.
        if (item.faceIds?.size ?: 0 > 0) {
            typeList.add(16L)
        }
        // Each flag is masked against alarmType, and the when matches the masked value, so a bit
        // adds its code only if it has a branch. 4 has none, and 1 and 128 both add 1, which gives
        // two 1 entries when both bits are set. Example: faceIds non-empty and alarmType = 64 | 2
        // = 66 gives [16], then [16, 2], then 64 is inserted at index 0 for [64, 16, 2].
        alarmTypeArrays.forEach {
            when (it and alarmType) {
                2L -> {
                    typeList.add(2L)
                }
                8388608L -> {
                    typeList.add(8388608L)
                }
                1048576L -> {
                    typeList.add(1048576L)
                }
                2097152L -> {
                    typeList.add(2097152L)
                }
                16777216L -> {
                    typeList.add(16777216L)
                }
                32L -> {
                    typeList.add(32L)
                }
                1L, 128L -> {
                    typeList.add(1L)
                }
                64L -> {
                    // 64 is inserted at the front rather than appended, so its icon is always in
                    // the first slot, ahead of a face code added before the loop.
                    typeList.add(0, 64L)
                }
            }
        }

        // If no bit matched and there are no faces, the row falls back to the code 1 display after
        // logging the raw alarmType, so an item is never rendered without an icon and text.
        if (typeList.size == 0) {
            RaltaraLogUtils.i(TAG, "data error alarmType $alarmType")
            typeList.add(1L)
        }

        // These are the defaults for a non-face row: every icon slot hidden, event icons shown,
        // face container hidden. The branches below reveal what they need.
        holder.setGone(R.id.id_icon_iv1, true)
        holder.setGone(R.id.id_icon_iv2, true)
        holder.setGone(R.id.id_icon_iv3, true)
        holder.setGone(R.id.id_icon_iv4, true)
        holder.setGone(R.id.event_icon_layout, false)
        holder.setGone(R.id.id_widget_container_layout, true)

        if (typeList.size == 1) {
            holder.setGone(R.id.id_icon_iv1, false)
            when (typeList[0]) {
                1L -> {
                    contentTextView.text = context.getString(R.string.see_stranger, context.getString(R.string.frames_change))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.icon_move_normal)
                }
                32L -> {
                    contentTextView.text = context.getString(R.string.scene_linkage)
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_relation_normal)
                }
                2097152L -> {
                    contentTextView.text = context.getString(R.string.see_stranger, context.getString(R.string.car_move))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_carmove)
                }
                2L -> {
                    contentTextView.text = context.getString(R.string.see_stranger, context.getString(R.string.people_move))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_walk_normal)
                }
                16777216L -> {
                    contentTextView.text = context.getString(R.string.see_stranger, context.getString(R.string.fire))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_huoyan)
                }
                8388608L -> {
                    contentTextView.text = context.getString(R.string.checking, context.getString(R.string.baby_crying_sound))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_tongsuo_off)
                }
                1048576L -> {
                    contentTextView.text = context.getString(R.string.checking, context.getString(R.string.pet_check))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_dongwu)
                }
                64L -> {
                    contentTextView.text = context.getString(R.string.device_call)
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_device_call)
                }
                // Collects a display name for each faceId found in the cache. Unlike
                // buildEventFaceList, every matching cache entry adds a name, and a null markName
                // adds "", which getFaceInfoContent then shows as the stranger label.
                16L -> {
                    val faceInfoJList = ArrayList<String>()
                    item.faceIds?.forEach { faceId ->
                        FaceInfoCache.eventListFaceList.forEach { faceInfo ->
                            if (faceId == faceInfo.faceId) {
                                faceInfoJList.add(faceInfo.markName ?: "")
                            }
                        }
                    }
                    getFaceInfoContent(contentTextView, faceInfoJList, item)
                    holder.setGone(R.id.event_icon_layout, true)
                    holder.setGone(R.id.id_widget_container_layout, false)
                    // The face branch swaps the icon area for the thumbnail container, then fills
                    // the thumbnails and sets the single-face icon for id_icon_iv1, even though
                    // event_icon_layout is now hidden.
                    buildEventFaceList(holder, item)
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_danren)
                }
            }
        } else {
            // Only indexes 0 to 3 have icon slots, so a fifth or later code in typeList is not
            // drawn. The per-slot when blocks repeat the same mapping from code to drawable.
            typeList.forEachIndexed { index, alarmType ->
                when (index) {
                    0 -> {
                        holder.setGone(R.id.id_icon_iv1, false)
                        when (alarmType) {
                            1L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.icon_move_normal)
                            }
                            32L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_relation_normal)
                            }
                            2097152L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_carmove)
                            }
                            2L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_walk_normal)
                            }
                            16777216L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_huoyan)
                            }
                            8388608L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_tongsuo_off)
                            }
                            1048576L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_dongwu)
                            }
                            64L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_device_call)
                            }
                            16L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_danren)
                            }
                        }
                    }
                    1 -> {
                        holder.setGone(R.id.id_icon_iv2, false)
                        when (alarmType) {
                            1L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.icon_move_normal)
                            }
                            32L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_relation_normal)
                            }
                            2097152L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_carmove)
                            }
                            2L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_walk_normal)
                            }
                            16777216L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_huoyan)
                            }
                            8388608L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_tongsuo_off)
                            }
                            1048576L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_dongwu)
                            }
                            64L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_device_call)
                            }
                            16L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_danren)
                            }
                        }
                    }
                    2 -> {
                        holder.setGone(R.id.id_icon_iv3, false)
                        when (alarmType) {
                            1L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.icon_move_normal)
                            }
                            32L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_relation_normal)
                            }
                            2097152L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_carmove)
                            }
                            2L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_walk_normal)
                            }
                            16777216L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_huoyan)
                            }
                            8388608L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_tongsuo_off)
                            }
                            1048576L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_dongwu)
                            }
                            64L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_device_call)
                            }
                            16L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_danren)
                            }
                        }
                    }
                    3 -> {
                        holder.setGone(R.id.id_icon_iv4, false)
                        when (alarmType) {
                            1L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.icon_move_normal)
                            }
                            32L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_relation_normal)
                            }
                            2097152L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_carmove)
                            }
                            2L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_walk_normal)
                            }
                            16777216L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_huoyan)
                            }
                            8388608L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_tongsuo_off)
                            }
                            1048576L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_dongwu)
                            }
                            64L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_device_call)
                            }
                            16L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_danren)
                            }
                        }
                    }
                }
            }
            // With several codes, the text starts as the generic multi-event string. When faces
            // are present, getFaceInfoContent replaces it below.
            contentTextView.text = context.getString(R.string.string_AA0607, context.getString(R.string.multi_mb))

            // Face thumbnails are shown only when the event has faceIds. Otherwise the defaults
            // set above are written again explicitly for this branch.
            if (item.faceIds?.size ?: 0 > 0) {
                val faceInfoJList = ArrayList<String>()
                item.faceIds?.forEach { faceId ->
                    FaceInfoCache.eventListFaceList.forEach { faceInfo ->
                        if (faceId == faceInfo.faceId) {
                            faceInfoJList.add(faceInfo.markName ?: "")
                        }
                    }
                }
                holder.setGone(R.id.event_icon_layout, true)
                holder.setGone(R.id.id_widget_container_layout, false)
                buildEventFaceList(holder, item)
                getFaceInfoContent(contentTextView, faceInfoJList, item) //文还带人名
            } else {
                holder.setGone(R.id.event_icon_layout, false)
                holder.setGone(R.id.id_widget_container_layout, true)
            }
        }
    }

    /**
     * The text is a fixed prefix followed by a clickable name part. The name part is the "several
     * people" string when more than one name was collected, the single name when there is one, and
     * the stranger string when there are none or the one name is empty.
     */
    private fun getFaceInfoContent(tv: AppCompatTextView, faceNameArray: ArrayList<String>, item: PlaybackInfoEntity) {
        val startString = context.resources.getString(R.string.string_AA0054)
        val convertString = if (faceNameArray.size > 1) {
            context.resources.getString(R.string.string_AA0084)
        } else {
            if (faceNameArray.size == 1) {
                faceNameArray[0]
            } else {
                ""
            }
        }

        var nickname = convertString
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.stranger)
        }
        // Example: a prefix of 5 characters and the nickname "Bob" give a 8-character string with
        // the span on [5, 8), so only the name part reacts to taps.
        val spannableString = SpannableString("${startString}${nickname}")
        val click = ClickableColorSpan(
            context.resources?.getColor(R.color.c_000000) ?: Color.BLACK,
            View.OnClickListener {
                // The branch follows the number of collected names, not the raw faceIds. Several
                // names open the popup. Otherwise the first faceId goes to faceClick, and with no
                // faceIds the tap is only logged.
                if (faceNameArray.size > 1) {
                    FaceFloatWindow(context).apply {
                        if (item.faceIds?.size ?: 0 > 0) {
                            showAsGoUpTop(tv, getPopupWindowFaceList(FaceInfoCache.faceCompareListEqualData(item.faceIds
                                    ?: arrayListOf()), this))
                        } else {
                            // This branch runs only if names were collected while faceIds is
                            // empty. It shows a popup with a single default FaceListEntity, which
                            // getPopupWindowFaceList labels as a stranger.
                            showAsGoUpTop(tv, getPopupWindowFaceList(mutableListOf<FaceListEntity>().apply { this.add(FaceListEntity()) }, this))
                        }
                    }
                } else if (item.faceIds?.size ?: 0 > 0) {
                    onItemClickListener?.faceClick(item.faceIds?.get(0) ?: 0L)
                } else {
                    RaltaraLogUtils.e("CloudPlaybackInfoAdapter", "current event face size is null")
                }
            })
        spannableString.setSpan(click, startString.length, startString.length + nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan taps reach the span only when the TextView has LinkMovementMethod. The
        // transparent highlight removes the tint that would otherwise flash over the name when it
        // is pressed.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spannableString
        tv.highlightColor = Color.TRANSPARENT
    }


    @Synchronized
    override fun addData(newData: Collection<PlaybackInfoEntity>) {
        super.addData(diff(newData))
    }

    @Synchronized
    override fun addData(position: Int, newData: Collection<PlaybackInfoEntity>) {
        super.addData(position, diff(newData))
    }

    /**
     * Single-item adds are skipped when an item with the same alarmId is already present, so the
     * alarmId stays unique within data.
     */
    @Synchronized
    override fun addData(data: PlaybackInfoEntity) {
        if (!isExist(data)) {
            super.addData(data)
        }
    }

    @Synchronized
    override fun addData(position: Int, data: PlaybackInfoEntity) {
        if (!isExist(data)) {
            super.addData(position, data)
        }
    }

    @Synchronized
    override fun setNewInstance(list: MutableList<PlaybackInfoEntity>?) {
        // A null or empty list returns early, so passing one leaves the current rows in place
        // instead of clearing them. Passing the adapter's own data list also does nothing.
        if (list.isNullOrEmpty() || list === data) {
            return
        }

        // 去重
        val idSet = HashSet<String?>()
        val dataTmp: ArrayList<PlaybackInfoEntity> = ArrayList<PlaybackInfoEntity>()
        for (item in list) {
            if (idSet.add(item.alarmId)) {
                dataTmp.add(item)
            }
        }

        val newListData = ArrayList<PlaybackInfoEntity>().apply { addAll(dataTmp) }
        super.setNewInstance(newListData)
    }

    /**
     * The first pass compares each incoming item against every item already in data, which is
     * proportional to incoming count times current count. The second pass removes duplicates
     * inside the batch. Example: data ids {a, b} and new ids [b, c, c, d] give [c, d].
     */
    private fun diff(list: Collection<PlaybackInfoEntity>): List<PlaybackInfoEntity> {

        //1.先求差集
        val result = ArrayList<PlaybackInfoEntity>()
        out@ for (entityNew in list) {
            for (entityLocal in data) {
                if (entityLocal.alarmId == entityNew.alarmId) {
                    continue@out
                }
            }
            result.add(entityNew)
        }

        //2.再排重
        val idSet = HashSet<String?>()
        val dataTmp: ArrayList<PlaybackInfoEntity> = ArrayList<PlaybackInfoEntity>()
        for (entity in result) {
            if (idSet.add(entity.alarmId)) {
                dataTmp.add(entity)
            }
        }

        return dataTmp
    }

    /**
     * 每条云回放item下载按钮ui变化
     * @param view ImageView
     * @param id alarmId
     */
    fun changeItemDownloadIv(view: View, id: String) {
        // Callers may pass any View. Only an AppCompatImageView gets the icon update, and anything
        // else is logged and ignored.
        if (view !is AppCompatImageView) {
            RaltaraLogUtils.i(TAG, "changeItemDownloadIv view is not imageView")
            return
        }
        if (DownloadEventMgr.getDownloadTaskInfo(id)) {
            view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_xiazai_cancel))
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_xiazai))
        }
    }

    /**
     * Builds one inflated row binding per face, at most five, for FaceFloatWindow to display.
     * Tapping a face reports its faceId and then hides the window it was built for.
     */
    private fun getPopupWindowFaceList(faceList: List<FaceListEntity>, faceWindow: FaceFloatWindow): MutableList<ViewDataBinding> {
        val list = mutableListOf<ViewDataBinding>()
        for (index in 0 until if (faceList.size > 5) 5 else faceList.size) {
            val binding = XtPluginItemPopupWindowFaceFloatBinding.inflate(LayoutInflater.from(context))
            binding.idFaceIv.setCircleImageUrl(faceList[index].iconUrl ?: "")
            val nickname = faceList[index].markName ?: ""
            // Faces without a markName show the stranger string, the same fallback
            // getFaceInfoContent uses.
            binding.idFaceNameTv.text = if (TextUtils.isEmpty(nickname)) context.getString(R.string.stranger) else nickname
            binding.idFaceIv.setOnClickListener {
                onItemClickListener?.faceClick(faceList[index].faceId)
                faceWindow.hideListPopupWindow()
            }
            list.add(binding)
        }
        return list
    }

    /**
     * Linear scan by alarmId, used by the single-item addData overloads. It returns true on the
     * first match.
     */
    private fun isExist(entity: PlaybackInfoEntity): Boolean {
        if (data.isEmpty()) {
            return false
        }
        data.forEach {
            if (it.alarmId == entity.alarmId) {
                return true
            }
        }
        return false
    }

    private fun showLowMemoryDialog(content: String) {
        // Any dialog still held is dismissed before a new one is built, so at most one low-memory
        // dialog is kept in mLowMemoryDialog.
        mLowMemoryDialog?.dismiss()
        mLowMemoryDialog = ConfirmOrCancelDialog(context, context.resources.getString(R.string.phone_insufficient_memory), context.resources.getString(R.string.phone_insufficient_memory_prompt),
                null, context.resources.getString(R.string.i_see)).apply { setCanceledOnTouchOutside(false) }
        mLowMemoryDialog?.hideLeftButton()
        mLowMemoryDialog?.setDialogBgColor(R.color.transparent)
        mLowMemoryDialog?.setContentGravity(Gravity.START)
        mLowMemoryDialog?.setContent(content)
        mLowMemoryDialog?.showDialog()
        // updateContentLayoutParams is called after showDialog, in that order.
        mLowMemoryDialog?.updateContentLayoutParams()
    }

    fun setOnCustomItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun hideFaceFloatWindow() {
        faceFloatWindow?.hideListPopupWindow()
    }

    /**
     * The playback time is divided by 1000 before it is compared with clickStartTime. If it has
     * moved back from clickStartTime by 4 units or less, nothing changes. Example: clickStartTime
     * 1000 and time 997500 give 997, a gap of 3, so the method returns. Time 995000 gives a gap of
     * 5, so it proceeds.
     */
    fun showItemSelect(time: Long) {
        val newtemp = time / 1000
        val pretemp = clickStartTime
        if (pretemp != null) {
            if (newtemp < pretemp) { //光标是往左滑
                if (pretemp - newtemp <= 4) {
                    return
                }
            }
        }

        data.forEach {
            it.isTopGrade = false

            // Every item is cleared first and then marked when start ≤ time ≤ end after
            // TimeTools.getTimeLength10 normalization. Overlapping ranges can therefore mark
            // several rows, and a time outside every range marks none.
            if (TimeTools.getTimeLength10(it.startTime) <= TimeTools.getTimeLength10(time) && TimeTools.getTimeLength10(time) <= TimeTools.getTimeLength10(it.endTime)) {
                it.isTopGrade = true
            }
        }
        // A full refresh is used because any row's isTopGrade may have changed, and convert reads
        // that flag to pick the background.
        notifyDataSetChanged()
    }
}
