/*
 * Binds each PlaybackInfoEntity row of a selectable playback list: the start time, a cover image
 * with its mask, event icons and a description worked out from the alarmType bitmask and the face
 * ids, a call-duration label and the checkbox state. convert drives each bind and hands the event
 * part to disposeEventType. That method either handles a single event type and returns, or fills
 * up to four icon slots for several types. Rows with faces also go through buildEventFaceList and
 * getFaceInfoContent, which look up face ids in FaceInfoCache.eventListFaceList and build a
 * tappable name span that can open a face popup. The nested DownloadObserver turns download events
 * into updates on the EventProgressView stored for the event's alarmId in
 * progressEventProgressMap.
 */
package com.peldelia.iotplugin.ui.playback

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginItemPopupWindowFaceFloatBinding
import com.peldelia.iotplugin.download.DownloadStatus
import com.peldelia.iotplugin.download.event.DownloadEventEntity
import com.peldelia.iotplugin.download.event.OnDownloadObserver
import com.peldelia.iotplugin.entity.FaceListEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView
import com.peldelia.iotplugin.ui.widget.window.FaceFloatWindow

class ChooseAdapter : BaseQuickAdapter<PlaybackInfoEntity, BaseViewHolder>(R.layout.xt_plugin_item_cloud_playback_choose) {
    companion object {
        private const val TAG = "ChooseAdapter"
    }

    private val progressObserverMap: HashMap<String, DownloadObserver> by lazy { HashMap() }
    /**
     * Holds an EventProgressView per alarm id, keyed by String. DownloadObserver reads from it to
     * find the view that a download event belongs to.
     */
    private val progressEventProgressMap: HashMap<String, EventProgressView> by lazy { HashMap() }
    /**
     * Turns the row's faceIds into cached FaceListEntity objects and shows their icons in the five
     * face slots. An id with no cache entry is dropped. If the cache holds several entries with
     * the same faceId, the last one wins, because the inner loop keeps overwriting facelistEntity.
     */
    private fun buildEventFaceList(holder: BaseViewHolder, playbackInfoEntity: PlaybackInfoEntity) {

        val tempFaceList: ArrayList<FaceListEntity> = arrayListOf()
        playbackInfoEntity.faceIds?.forEach { faceId ->
            var facelistEntity : FaceListEntity? = null
            FaceInfoCache.eventListFaceList.forEach{
                if (it.faceId == faceId){
                    facelistEntity = it
                }
            }
            facelistEntity?.apply{
                tempFaceList.add(this)
            }
        }


        val faceSize = tempFaceList.size
        // True only when exactly one face was found in the cache. It is passed on to
        // createFaceSkip.
        val needSkip = faceSize == 1

        // All five slots are hidden first so a recycled holder does not keep faces from an earlier
        // row. createFaceSkip then shows only the slots it fills.
        holder.setGone(R.id.face_iv1, true)
        holder.setGone(R.id.face_iv2, true)
        holder.setGone(R.id.face_iv3, true)
        holder.setGone(R.id.face_iv4, true)
        holder.setGone(R.id.face_iv5, true)
        var index = 0
        for(i in tempFaceList){
            // Faces fill the slots in list order. Entries past the fifth match no branch and are
            // not shown.
            when(index){
                0 ->{
                    val glideImageView = holder.getView<GlideImageView>(R.id.face_iv1)
                    createFaceSkip(glideImageView, i, playbackInfoEntity, needSkip)
                }
                1 -> {
                    val glideImageView = holder.getView<GlideImageView>(R.id.face_iv2)
                    createFaceSkip(glideImageView, i, playbackInfoEntity, needSkip)
                }
                2 -> {
                    val glideImageView = holder.getView<GlideImageView>(R.id.face_iv3)
                    createFaceSkip(glideImageView, i, playbackInfoEntity, needSkip)
                }
                3 -> {
                    val glideImageView = holder.getView<GlideImageView>(R.id.face_iv4)
                    createFaceSkip(glideImageView, i, playbackInfoEntity, needSkip)
                }
                4 -> {
                    val glideImageView = holder.getView<GlideImageView>(R.id.face_iv5)
                    createFaceSkip(glideImageView, i, playbackInfoEntity, needSkip)
                }
            }
            index ++
        }
    }
    /**
     * Loads the entity's iconUrl into the view as a circle image, using an empty string when the
     * url is null. It then makes the slot visible again, undoing the hide done in
     * buildEventFaceList.
     */
    private fun createFaceSkip(room: GlideImageView, entity: FaceListEntity, playbackInfoEntity: PlaybackInfoEntity, isSkip: Boolean = false) {
        val url = entity.iconUrl ?: ""
        room.setCircleImageUrl(url)
        room.visibility = View.VISIBLE
    }
    /**
     * Builds eventTypeList, an ordered list of event codes, from the face ids and the alarmType
     * bits. The list's size picks the layout: one entry gives a single icon with its own
     * description and an early return. More entries give one icon per slot plus a generic
     * description, or the face widgets when faces exist.
     */
    private fun disposeEventType(playbackInfoEntity: PlaybackInfoEntity, alarmType: Long, holder: BaseViewHolder) {
        val descriptionTv = holder.getView<AppCompatTextView>(R.id.id_description_tv)
        val eventTypeList: ArrayList<Long> = arrayListOf()
        // A face event (16) is added only when the entity has face ids, and it is always first in
        // the list, so it takes the first icon slot.
        if ((playbackInfoEntity.faceIds?.size ?: 0) > 0) {
            eventTypeList.add(16L)
        }

        // Each entry of alarmTypeArrays is a single bit, so the AND gives either 0 or that bit.
        // For example, alarmType 0x200002 yields 2 and then 0x200000, in array order. Bits 16 and
        // 4 have no branch here, so they never add an entry.
        alarmTypeArrays.forEach {
            val realAlarmType = alarmType.and(it)
            if (realAlarmType == 2L) {
                eventTypeList.add(2L)
            } else if (realAlarmType == 0x800000L) {
                eventTypeList.add(0x800000L)
            } else if (realAlarmType == 0x100000L) { //宠物
                eventTypeList.add(0x100000L)
            } else if (realAlarmType == 0x200000L){//汽车
                eventTypeList.add(0x200000L)
            } else if (realAlarmType == 0x1000000L){//明火
                eventTypeList.add(0x1000000L)
            } else if (realAlarmType == 32L){//场景联动
                eventTypeList.add(32L)
            }else if (realAlarmType == 0x01L || realAlarmType == 128L) {
                eventTypeList.add(0x01L)
            } else if (realAlarmType == 64L){
                eventTypeList.add(64L)
            }
        }

        // When no bit matched and there are no faces, 0x01 is used as the fallback. An alarmType
        // of 0 therefore shows the single frame-change description and icon.
        if (eventTypeList.size == 0){
            RaltaraLogUtils.i(TAG,"data error alarmType $alarmType")
            eventTypeList.add(0x01L)
        }
        // All four icon slots are hidden before the branch so a recycled row starts blank. Each
        // case below then shows only the slots it uses.
        holder.setGone(R.id.id_icon_iv1, true)
        holder.setGone(R.id.id_icon_iv2, true)
        holder.setGone(R.id.id_icon_iv3, true)
        holder.setGone(R.id.id_icon_iv4, true)

        // Single type: the first icon slot and the icon layout are shown and the face widget
        // container is hidden. The description and the icon both come from the one code.
        if (eventTypeList.size == 1) {
            holder.setGone(R.id.id_icon_iv1, false)
            holder.setGone(R.id.event_icon_layout, false)
            holder.setGone(R.id.id_widget_container_layout, true)
            when (eventTypeList[0]) {
                0x01L -> {
                    val eventTypeString =  context.getString(
                        R.string.see_stranger, context.getString(R.string.frames_change)
                    )
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.icon_move_normal)
                }
                64L -> {
                    val eventTypeString =  context.getString(R.string.device_call)
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_device_call)
                }
                0x1000000L -> {
                    val eventTypeString =  context.getString(
                        R.string.see_stranger, context.getString(R.string.suspected_flame)
                    )
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_huoyan)
                }
                0x200000L -> {
                    val eventTypeString =  context.getString(
                        R.string.see_stranger, context.getString(R.string.car_move)
                    )
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_carmove)
                }
                2L -> {
                    val eventTypeString =  context.getString(
                        R.string.see_stranger, context.getString(R.string.people_move)
                    )
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_walk_normal)
                }
                0x800000L -> {
                    val eventTypeString =  context.getString(
                        R.string.checking, context.getString(R.string.baby_crying_sound)
                    )
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_tongsuo_off)
                }
                0x100000L -> {
                    val eventTypeString =  context.getString(
                        R.string.checking, context.getString(R.string.pet_check)
                    )
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_dongwu)
                }
                32L -> {
                    val eventTypeString =  context.getString(R.string.scene_linkage)
                    descriptionTv.text = eventTypeString
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_relation_normal)
                }
                // Reached only when the row has faces and no alarm bit matched. Here the face
                // widget container replaces the icon layout, and the description becomes the
                // tappable face-name text.
                16L -> {
                    val faceNameArray: ArrayList<String> = arrayListOf()
                    // Names are gathered in faceIds order. A cached entry with a null markName
                    // adds an empty string, which still counts toward the name total.
                    playbackInfoEntity.faceIds?.forEach { faceId ->
                        FaceInfoCache.eventListFaceList.forEach {
                            if (faceId == it.faceId){
                                faceNameArray.add(it.markName ?: "")
                            }
                        }
                    }
                    getFaceInfoContent(descriptionTv, faceNameArray, playbackInfoEntity)

                    holder.setGone(R.id.event_icon_layout, true)
                    holder.setGone(R.id.id_widget_container_layout, false)

                    // face
                    buildEventFaceList(holder, playbackInfoEntity)

                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_danren)
                }
            }

            // Returning here keeps the multi-type code below from overwriting the single-type
            // description and layout.
            return
        }
        // The position in eventTypeList picks the slot: index 0 to 3 maps to id_icon_iv1 to
        // id_icon_iv4, and any entry at index 4 or later gets no icon.
        eventTypeList.forEachIndexed { index, s ->
            when (s) {
                0x01L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.icon_move_normal)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.icon_move_normal)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.icon_move_normal)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.icon_move_normal)
                        }
                    }
                }
                64L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_device_call)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_device_call)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_device_call)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_device_call)
                        }
                    }
                }
                0x1000000L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_huoyan)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_huoyan)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_huoyan)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_huoyan)
                        }
                    }
                }
                0x200000L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_carmove)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_carmove)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_carmove)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_carmove)
                        }
                    }
                }
                2L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_walk_normal)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_walk_normal)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_walk_normal)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_walk_normal)
                        }
                    }
                }
                0x800000L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_tongsuo_off)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_tongsuo_off)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_tongsuo_off)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_tongsuo_off)
                        }
                    }
                }
                0x100000L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_dongwu)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_dongwu)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_dongwu)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_dongwu)
                        }
                    }
                }
                32L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_relation_normal)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_relation_normal)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_relation_normal)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_relation_normal)
                        }
                    }
                }
                16L -> {
                    when (index) {
                        0 -> {
                            holder.setGone(R.id.id_icon_iv1, false)
                            holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_danren)
                        }
                        1 -> {
                            holder.setGone(R.id.id_icon_iv2, false)
                            holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_danren)
                        }
                        2 -> {
                            holder.setGone(R.id.id_icon_iv3, false)
                            holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_danren)
                        }
                        3 -> {
                            holder.setGone(R.id.id_icon_iv4, false)
                            holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_danren)
                        }
                    }
                }
            }
        }
        // The generic several-events text is set first. If the row has faces, getFaceInfoContent
        // below replaces it.
        val eventTypeString =  context.getString(
            R.string.string_AA0607
            ,context.getString(R.string.multi_mb)
        )
        descriptionTv.text = eventTypeString


        // With faces, the face row and the face-name span take the place of the icon row, even
        // though the icons were already filled in. Without faces, the icon layout stays visible
        // and the face container is hidden.
        val faceIdSize = playbackInfoEntity.faceIds?.size ?: 0
        if (faceIdSize > 0){
            //联系人
            val faceNameArray: ArrayList<String> = arrayListOf()
            playbackInfoEntity.faceIds?.forEach { faceId ->
                FaceInfoCache.eventListFaceList.forEach {
                    if (faceId == it.faceId){
                        faceNameArray.add(it.markName?: "")
                    }
                }
            }

            holder.setGone(R.id.event_icon_layout, true)
            holder.setGone(R.id.id_widget_container_layout, false)

            // face
            buildEventFaceList(holder, playbackInfoEntity)
            //小标题
            getFaceInfoContent(descriptionTv, faceNameArray, playbackInfoEntity)
        }else{
            holder.setGone(R.id.event_icon_layout, false)
            holder.setGone(R.id.id_widget_container_layout, true)
        }

    }


    /**
     * Sets tv to a fixed prefix followed by a tappable part. With two or more names the tappable
     * part is the string_AA0084 text. With exactly one name it is that name. With no names, or a
     * single empty name, it is the stranger string.
     */
    private fun getFaceInfoContent(tv : AppCompatTextView, faceNameArray : ArrayList<String>, playbackInfoEntity: PlaybackInfoEntity) {
        val first = context.resources.getString(R.string.string_AA0054)

        val clickSuffix : String = if (faceNameArray.size > 1){
             context.getString(R.string.string_AA0084)
        }else if (faceNameArray.size == 1){
            faceNameArray[0]
        }else{
            ""
        }
        val checkedName = if (TextUtils.isEmpty(clickSuffix)){
            context.getString(R.string.stranger)
        }else{
            clickSuffix
        }
        // suffixLen measures the tappable part alone, so the span set below covers only the text
        // after the prefix.
        val suffixLen = checkedName.length
        val detailInfoStr = first + checkedName

        // textColor is null only when context.resources is null. In that case the span falls back
        // to Color.BLACK.
        var textColor = context.resources?.getColor(R.color.c_000000)

        // Both branches build the same click action. A tap only acts when there are two or more
        // names: it opens a FaceFloatWindow above tv, filled from
        // FaceInfoCache.faceCompareListEqualData for the row's faceIds. With one name or none, the
        // tap does not open the window. It only logs an error when the entity has no face ids.
        val linkSpan = if (textColor == null){
            ClickableColorSpan(Color.BLACK) {
                if (faceNameArray.size > 1){
                    val faceWindow = FaceFloatWindow(context)
                    if((playbackInfoEntity.faceIds?.size ?: 0) <= 0){
                        val tempEntity = FaceListEntity()
                        val tempDataList = arrayListOf<FaceListEntity>(tempEntity)
                        faceWindow.showAsGoUpTop(tv, getPopupWindowFaceList(tempDataList, faceWindow))
                    }else {
                        faceWindow.showAsGoUpTop(tv, getPopupWindowFaceList(FaceInfoCache.faceCompareListEqualData(playbackInfoEntity.faceIds ?: arrayListOf()), faceWindow))
                    }
                }else{
                    if((playbackInfoEntity.faceIds?.size ?: 0) <= 0){
                        RaltaraLogUtils.e("CloudPlaybackInfoAdapter", "current event face size is null")
                    }
                }
            }
        }else {
            ClickableColorSpan(textColor) {
                if (faceNameArray.size > 1){
                    val faceWindow = FaceFloatWindow(context)
                    if((playbackInfoEntity.faceIds?.size ?: 0) <= 0){
                        val tempEntity = FaceListEntity()
                        val tempDataList = arrayListOf<FaceListEntity>(tempEntity)
                        faceWindow.showAsGoUpTop(tv, getPopupWindowFaceList(tempDataList, faceWindow))
                    }else {
                        faceWindow.showAsGoUpTop(tv, getPopupWindowFaceList(FaceInfoCache.faceCompareListEqualData(playbackInfoEntity.faceIds ?: arrayListOf()), faceWindow))
                    }
                }else{
                    if((playbackInfoEntity.faceIds?.size ?: 0) <= 0){
                        RaltaraLogUtils.e("CloudPlaybackInfoAdapter", "current event face size is null")
                    }
                }
            }
        }
        val spanString = SpannableString(detailInfoStr)
        // For example, a prefix of length 5 and a name of length 3 give a span over characters 5
        // to 8, with the end excluded. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over
        // text inserted at either edge.
        spanString.setSpan(linkSpan, first.length, first.length + suffixLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the TextView to pass taps on to the ClickableSpan.
        // Without it the name would not respond.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spanString
        // A transparent highlight stops the tapped span from flashing the default selection color.
        tv.highlightColor = Color.TRANSPARENT
    }


    /**
     * Inflates one popup item per face, up to five, so a list of eight gives five bindings. Each
     * item shows the circle icon and the markName, or the stranger string when the name is empty
     * or null.
     */
    private fun getPopupWindowFaceList(list: List<FaceListEntity>, faceWindow : FaceFloatWindow): List<ViewDataBinding>{
        val viewBindingList = arrayListOf<ViewDataBinding>()
        val size = if (list.size > 5) {
            5
        }else {
            list.size
        }
        for (i in 0 until size) {
            //FaceItemView
            val viewBinding = XtPluginItemPopupWindowFaceFloatBinding.inflate(LayoutInflater.from(context))
            viewBinding.idFaceIv.setCircleImageUrl(list[i].iconUrl ?: "")
            var faceName = list[i].markName
            viewBinding.idFaceNameTv.text = if (TextUtils.isEmpty(faceName)) context.getString(R.string.stranger) else faceName
            // Tapping a face icon in the popup only closes the popup list.
            viewBinding.idFaceIv.setOnClickListener {
                faceWindow.hideListPopupWindow()
            }
            viewBindingList.add(viewBinding)
        }
        return viewBindingList
    }
    /**
     * The order here decides the order of eventTypeList in disposeEventType, and so which icon
     * slot each event type takes. The face code 16 is placed first by a separate check, not by
     * this array.
     */
    private val alarmTypeArrays: Array<Long> = arrayOf(16, 2, 0x200000, 32, 4, 0x01, 0x1000000, 0x800000, 0x100000, 64, 128)


    private val Long.realAlarmType: Long
        get() {
            var alarmType: Long = 1
            alarmTypeArrays.forEach {
                val realAlarmType = this.and(it)
                if (realAlarmType != 0L) {
                    for (type in alarmTypeArrays) {
                        if (type == realAlarmType) {
                            alarmType = type
                        }
                    }
                }
            }
            return alarmType
        }
    /**
     * Finds the first element of data that equals item, using equals, and refreshes only that
     * position. If no element matches, nothing is notified.
     */
    fun notifyItemChanged(item: PlaybackInfoEntity) {
        data.forEachIndexed { index, dataItem ->
            if (dataItem == item) {
                notifyItemChanged(index)
                return
            }
        }
    }
    /**
     * Runs for each bound row. Every view state is set on both branches so a recycled holder does
     * not keep values from the row it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: PlaybackInfoEntity) {
        holder.setText(R.id.id_time_tv, TimeTools.getTimeHHMM(item.startTime))

        val imgSuffix = item.imgUrlSuffix?: ""

        val imageView = holder.getView<GlideImageView>(R.id.id_video_cover_iv)
        // Only the url suffix is passed to the image view. The cover mask is shown only when that
        // suffix is not empty, and is made INVISIBLE otherwise, so it keeps its space.
        imageView.setEventMsgImageUrl(url = imgSuffix)

        val maskView = holder.getView<AppCompatImageView>(R.id.iv_video_cover_mask_layer)
        if (imgSuffix.isEmpty()){
            maskView.visibility = View.INVISIBLE
        }else {
            maskView.visibility = View.VISIBLE
        }

        disposeEventType(item, item.alarmType, holder)
        // Bit 0x8000 marks a call event. For example, alarmType 0x8002 ANDed with 0x8000 gives
        // 0x8000, so the duration label is shown. This bit is not in alarmTypeArrays, so it adds
        // no icon.
        val isCloudCall = (item.alarmType.and(0x00008000) == 0x00008000L)
        holder.setGone(R.id.id_video_player_tv, isCloudCall == false)
        if (isCloudCall) {
            holder.setText(R.id.id_video_player_tv, TimeTools.formatSecondToSSMM(item.duration.toLong()))
        }

        // The checkbox image follows item.isSelect. A change to the selection becomes visible only
        // after the row is notified, for example through notifyItemChanged(item).
        if (item.isSelect) {
            holder.setImageResource(R.id.id_select_iv, R.drawable.ic_checkbox_checked)
        } else {
            holder.setImageResource(R.id.id_select_iv, R.drawable.ic_checkbox_unchecked)
        }
    }

    /**
     * Receives download events and maps each one onto the EventProgressView stored for the event's
     * alarmId in the adapter's progressEventProgressMap. An event with no stored view is ignored.
     */
    class DownloadObserver(var adapter: ChooseAdapter) : OnDownloadObserver {

        override fun onDownloadChange(entity: DownloadEventEntity) {
            val progressInfoIndex = adapter.progressEventProgressMap[entity.alarmId]
            progressInfoIndex?.let {
                // The view's tag must still equal the alarmId. Otherwise the event is dropped, so
                // a view that now holds a different id is not updated.
                if (entity.alarmId != it.tag) {
                    return
                }
                val progressInfoIndexStatusListener = it.listener
                // The view's listener is told the raw status before the view itself changes.
                progressInfoIndexStatusListener?.downloadStatus(entity.downloadStatus)
                // currentStatus is set to 2 for WAIT and STOP, to 1 for DOWNLOADING, and to 0 for
                // FINISH, ERROR and DEL. WAIT resets the progress to 0, and DOWNLOADING passes
                // downloadProgress divided by 100. FINISH and ERROR show a hint before hiding the
                // view. Any other status changes nothing but still reaches the redraw below.
                when (entity.downloadStatus) {
                    DownloadStatus.WAIT -> {
                        it.showView()
                        it.builderProgress(0.0f)
                        it.currentStatus = 2
                    }
                    DownloadStatus.DOWNLOADING -> {
                        it.showView()
                        it.builderProgress(entity.downloadProgress / 100)
                        it.currentStatus = 1
                    }
                    DownloadStatus.FINISH -> {
                        it.builderProgress(100.0f)
                        it.showHint(R.string.download_success_hint)
                        it.hideView()
                        it.currentStatus = 0
                    }
                    DownloadStatus.ERROR -> {
                        it.showHint(R.string.download_fail)
                        it.hideView()
                        it.currentStatus = 0
                    }
                    DownloadStatus.DEL -> {
                        it.hideView()
                        it.currentStatus = 0
                    }
                    DownloadStatus.STOP -> {
                        it.showView()
                        it.currentStatus = 2
                    }
                    else -> {}
                }
                // Runs after every handled status, including ones that changed nothing.
                // postInvalidate asks for a redraw and may also be called off the main thread.
                it.getCurrentBitmap()
                it.postInvalidate()
            }
        }

        companion object {
            const val TAG = "DownloadObserver"
        }
    }
}
