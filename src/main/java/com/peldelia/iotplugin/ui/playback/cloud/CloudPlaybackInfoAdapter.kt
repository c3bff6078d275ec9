/*
 * Drives the list of cloud playback events as a BaseQuickAdapter with load-more support. For each
 * PlaybackInfoEntity, convert binds the cover image, start time, collect and delete buttons,
 * download state, and a highlight background. disposeEventType turns the alarmType bit flags, plus
 * any face ids, into up to four icons and a description line; face avatars and names come from
 * FaceInfoCache. Child clicks go to the OnItemClickListener set through
 * setOnCustomItemClickListener. Until that listener is set, those clicks only update icons or show
 * the low-memory dialog. Every addData and setNewInstance path drops entries whose alarmId
 * repeats. Download progress reaches the rows through one DownloadObserver per alarmId, registered
 * with DownloadEventMgr, which finds the row's EventProgressView through progressEventProgressMap.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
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
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginItemPopupWindowFaceFloatBinding
import com.peldelia.iotplugin.download.DownloadStatus
import com.peldelia.iotplugin.download.event.DownloadEventEntity
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.download.event.OnDownloadObserver
import com.peldelia.iotplugin.entity.FaceListEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.AlarmChooseActivity
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.itemtouch.SwipeMenuLayout
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView
import com.peldelia.iotplugin.ui.widget.window.FaceFloatWindow

/**
 * When isMain is true, swiping is disabled on every row and long clicks do nothing. Rows also
 * carry no faceFloatWindow state of their own: the adapter keeps only the most recently opened
 * face popup.
 */
class CloudPlaybackInfoAdapter constructor(var isMain : Boolean):
        BaseQuickAdapter<PlaybackInfoEntity, BaseViewHolder>(R.layout.xt_plugin_item_cloud_playback),
        LoadMoreModule {

    companion object {
        const val TAG = "CloudPlaybackInfoAdapter"
    }

    // 人脸 window
    private var faceFloatWindow: FaceFloatWindow? = null

    /**
     * Receives item, face, collect, download, delete and feedback actions. Every call site uses a
     * safe call, so a null listener silently drops those actions.
     */
    private var onItemClickListener : OnItemClickListener?= null

    /**
     * Only one low-memory dialog is kept, so showLowMemoryDialog can dismiss the previous one
     * before building a new one.
     */
    private var mLowMemoryDialog: ConfirmOrCancelDialog? = null

    /**
     * Maps an alarmId to the single DownloadObserver registered for it with DownloadEventMgr, so
     * rebinding a row never registers a second observer for the same id.
     */
    private val progressObserverMap: HashMap<String, DownloadObserver> by lazy {
        hashMapOf()
    }

    /**
     * Maps an alarmId to the EventProgressView that most recently bound that id. DownloadObserver
     * reads it to update the row, and checks the view's tag because a recycled view may since have
     * been rebound to another id.
     */
    private val progressEventProgressMap: HashMap<String, EventProgressView> by lazy {
        hashMapOf()
    }

    init {
        // Only the views listed here reach the child click listener below. A new clickable view
        // must be added to this list as well as to the when block.
        addChildClickViewIds(
            R.id.id_video_cover_iv,
            R.id.id_item_content_layout,
            R.id.id_download_iv,
            R.id.id_feedback,
            R.id.id_del_layout,
            R.id.id_collect_layout)
        // The position comes from the adapter, so data[position] is the event shown in the clicked
        // row at the time of the click.
        setOnItemChildClickListener{ _, view, position ->
            val entity = data[position]
            if (entity is PlaybackInfoEntity) {
                when(view.id) {
                    R.id.id_video_cover_iv,
                    R.id.id_item_content_layout -> {
                        onItemClickListener?.itemClick(entity)
                    }
                    // 收藏
                    R.id.id_collect_layout -> {
                        // The icon is chosen from the entity's isCollect and marked fields, not
                        // from the status argument. It therefore shows whatever those fields hold
                        // when onSuccess runs, and an error leaves the icon unchanged.
                        onItemClickListener?.collectEvent(entity, position, object : IResultListener<Boolean> {
                            override fun onStart() {
                            }

                            override fun onSuccess(status: Boolean?) {
                                val iv = view as AppCompatImageView
                                if(entity.isCollect || entity.marked == 1){
                                    iv.setImageResource(R.drawable.ic_collect)
                                } else {
                                    iv.setImageResource(R.drawable.ic_un_collect)
                                }
                            }

                            override fun onError(code: Int, codeMsg: String?) {
                            }

                        })
                    }
                    R.id.id_download_iv -> {
                        // When StorageTools reports less than 100 available, the prompt dialog is
                        // shown and the listener returns early, so downloadEvent is never called.
                        if(StorageTools.getSDCardAvailSize() < 100){
                            val prompt = context.getString(R.string.phone_insufficient_memory_download_prompt)
                            showLowMemoryDialog(prompt)
                            return@setOnItemChildClickListener
                        }
                        // On success the result is passed to changeItemDownloadIv. The cancel icon
                        // appears only if the result is true and DownloadEventMgr also reports a
                        // task for this alarmId.
                        onItemClickListener?.downloadEvent(entity, object : IResultListener<Boolean> {
                            override fun onStart() {
                            }

                            override fun onSuccess(result: Boolean?) {
                                changeItemDownloadIv(view, entity.alarmId ?: "", result)
                            }

                            override fun onError(code: Int, msg: String?) {
                            }
                        })

                    }
                    R.id.id_del_layout -> {
                        onItemClickListener?.delEvent(entity)
                    }
                    R.id.id_feedback -> {
                        onItemClickListener?.feedback(entity)
                    }
                }
            }

        }

        // Long clicks are registered only on the content layout, so a long press on the cover or
        // the buttons does not open the choose screen.
        addChildLongClickViewIds(R.id.id_item_content_layout)
        // Returns true on every path, so the long click is always consumed. AlarmChooseActivity
        // opens only for a non-main list, a device owner and an event that has an image suffix;
        // these are the same conditions under which convert enables swiping.
        setOnItemChildLongClickListener { _, _, position ->
            if (isMain) {
                return@setOnItemChildLongClickListener true
            }
            if (!DeviceInfoCache.isOwner()) {
                return@setOnItemChildLongClickListener true
            }
            val entity = data[position]
            if (entity.imgUrlSuffix.isNullOrEmpty()) {
                return@setOnItemChildLongClickListener true
            }
            AlarmChooseActivity.startActivity(context)
            true
        }

    }

    /**
     * 人脸列表自动构造
     */
    private fun buildEventFaceList(holder: BaseViewHolder, item: PlaybackInfoEntity){
        // Collects the cached FaceListEntity for each of the event's face ids, in face id order.
        // Ids missing from FaceInfoCache.eventListFaceList are skipped, and if the cache holds the
        // same faceId twice, the later entry wins because the inner loop keeps overwriting.
        val faceList = mutableListOf<FaceListEntity>()
        item.faceIds?.forEach { faceId ->
            var faceListEntity: FaceListEntity? = null
            FaceInfoCache.eventListFaceList.forEach {
                if (it.faceId == faceId) {
                    faceListEntity = it
                }
            }
            faceListEntity?.let {
                faceList.add(it)
            }

        }
        // 这里核心变量用于控制全部人脸头像单、多
        val difference = faceList.size == 1
        // All five avatar slots are hidden first, so a recycled row never shows avatars left over
        // from a previous event. Only the first five faces fill slots; any further faces are
        // ignored.
        holder.setGone(R.id.face_iv1, true)
        holder.setGone(R.id.face_iv2, true)
        holder.setGone(R.id.face_iv3, true)
        holder.setGone(R.id.face_iv4, true)
        holder.setGone(R.id.face_iv5, true)
        faceList.forEachIndexed { index, value ->
            when(index) {
                0 -> {
                    createFaceSkip(holder.getView(R.id.face_iv1), value, item, difference)
                }
                1 -> {
                    createFaceSkip(holder.getView(R.id.face_iv2), value, item, difference)
                }
                2 -> {
                    createFaceSkip(holder.getView(R.id.face_iv3), value, item, difference)
                }
                3 -> {
                    createFaceSkip(holder.getView(R.id.face_iv4), value, item, difference)
                }
                4 -> {
                    createFaceSkip(holder.getView(R.id.face_iv5), value, item, difference)
                }
            }

        }
    }

    /**
     * Shows one face avatar. diff is true when the event has exactly one resolved face; a tap then
     * calls faceClick directly, while with several faces a tap opens a FaceFloatWindow that lists
     * them all.
     */
    private fun createFaceSkip(
        view : GlideImageView,
        value : FaceListEntity,
        item : PlaybackInfoEntity,
        diff : Boolean = false){
        val circleImageUrl = value.iconUrl ?: ""
        view.setCircleImageUrl(circleImageUrl)
        view.visibility = View.VISIBLE
        // Non-owners see the avatar but this call sets no new click listener.
        if(!DeviceInfoCache.isOwner()) return
        view.setOnClickListener {
            if(diff) {
                onItemClickListener?.faceClick(value.faceId)
            } else {
                // The window is stored in faceFloatWindow so hideFaceFloatWindow can close it
                // later. Only the newest window is remembered.
                val popupWindowFaceList = FaceFloatWindow(context)
                faceFloatWindow = popupWindowFaceList
                popupWindowFaceList.showAsGoUpTop(
                        view,
                        getPopupWindowFaceList(FaceInfoCache.faceCompareListEqualData(item.faceIds
                                ?: mutableListOf()), popupWindowFaceList)
                )
            }
        }
    }


    /**
     * 将数据全集中与数据源合并，排除重复数据
     */
    private fun diff(list: Collection<PlaybackInfoEntity>): List<PlaybackInfoEntity>{
        // Drops incoming entries whose alarmId is already in data, then removes repeats within the
        // batch itself. For example, with A in data and [A, B, B, C] incoming, the result is [B,
        // C]. A null alarmId counts as one id like any other value.
        val collect = mutableListOf<PlaybackInfoEntity>()
        list.forEach { add ->
            if (!data.any { it.alarmId == add.alarmId }) {
                collect.add(add)
            }
        }
        return collect.distinctBy { it.alarmId }
    }

    /**
     * The order of this list sets the order of the icons in disposeEventType, except that a
     * matching 64L entry is always moved to the front.
     */
    private val alarmTypeArrays = arrayListOf(
            64L, // 呼门铃
            16L, // 人形
            2L, // 入侵
            0x800000L,
            0x100000L,  // 检测到宠物
            0x200000L,  // 汽车移动
            0x1000000L,  // 疑似火焰
            0x20L,   // 联动报警
            0x00000001L, // 移动侦测
            0x00000080L, // 移动侦测
            0x00000004L,
    )


    /**
     * Fills alarmTypes from the event and then picks the layout. One type gives a specific
     * description and a single icon; two or more give the multi description and up to four icons.
     * For example, with alarmType 0x42 and no faces, the loop adds 0x40 at index 0 and then 0x2,
     * so icon 1 shows ic_device_call and icon 2 shows ic_walk_normal.
     */
    private fun disposeEventType(alarmType: Long, holder: BaseViewHolder, item : PlaybackInfoEntity){
        val descriptionTv = holder.getView<AppCompatTextView>(R.id.id_description_tv)
        val alarmTypes = ArrayList<Long?>()
        val faceIds = item.faceIds
        // Any face ids put 0x10 first, before the loop runs. Only a matching 64L entry can be
        // placed ahead of it.
        if (faceIds != null && faceIds.size > 0) {
            alarmTypes.add(0x00000010L)
        }
        // Because infix and binds tighter than ==, each test masks alarmType with one list entry
        // and compares the result with a constant. An unset bit yields 0, which matches no branch.
        // An entry with no branch of its own, such as 16L or 0x4L, adds nothing here.
        for (elements in alarmTypeArrays) {
            when {
                // 入侵报警
                elements and alarmType == 0x00000002L -> {
                    alarmTypes.add(0x00000002L)
                }
                // 宠物检测
                elements and alarmType == 0x100000L -> {
                    alarmTypes.add(0x100000L)
                }
                // 检测到车辆
                elements and alarmType == 0x200000L -> {
                    alarmTypes.add(0x200000L)
                }
                elements and alarmType == 0x800000L -> {
                    alarmTypes.add(0x800000L)
                }
                // 疑似火焰
                elements and alarmType == 0x1000000L -> {
                    alarmTypes.add(0x1000000L)
                }
                // 联动报警
                elements and alarmType == 0x20L -> {
                    alarmTypes.add(0x20L)
                }
                // 移动侦测
                elements and alarmType == 0x00000001L ||
                        elements and alarmType == 0x00000080L -> {
                    alarmTypes.add(0x00000001L)
                }
                // 呼门铃
                elements and alarmType == 0x00000040L -> {
                    // Inserted at index 0 rather than appended, so this type always takes the
                    // first icon slot.
                    alarmTypes.add(0, 0x00000040L)
                }
            }
        }


        // An alarmType with none of the recognised bits and no faces still shows as the 0x1 type,
        // with its icon and text, instead of an empty row.
        if (alarmTypes.size == 0) {
            RaltaraLogUtils.i(TAG, "data error alarmType $alarmType")
            alarmTypes.add(0x00000001L)
        }

        // All icons are reset first because the views are recycled. The event icons are shown and
        // the face widget container is hidden until a face branch changes this.
        holder.setGone(R.id.id_icon_iv1, true)
        holder.setGone(R.id.id_icon_iv2, true)
        holder.setGone(R.id.id_icon_iv3, true)
        holder.setGone(R.id.id_icon_iv4, true)
        holder.setGone(R.id.event_icon_layout, false)
        holder.setGone(R.id.id_widget_container_layout, true)

        if (alarmTypes.size == 1) {
            holder.setGone(R.id.id_icon_iv1, false)
            when (alarmTypes[0]) {
                0x00000001L -> {
                    descriptionTv.text = context.getString(R.string.see_stranger, context.getString(R.string.frames_change))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.icon_move_normal)
                }
                0x20L -> {
                    descriptionTv.text = context.getString(R.string.scene_linkage)
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_relation_normal)
                }
                0x200000L -> {
                    descriptionTv.text = context.getString(R.string.see_stranger, context.getString(R.string.car_move))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_carmove)
                }
                0x00000002L -> {
                    descriptionTv.text = context.getString(R.string.see_stranger, context.getString(R.string.people_move))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_walk_normal)
                }
                0x1000000L -> {
                    descriptionTv.text = context.getString(R.string.see_stranger, context.getString(R.string.suspected_flame))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_huoyan)
                }
                0x800000L -> {
                    descriptionTv.text = context.getString(R.string.checking, context.getString(R.string.baby_crying_sound))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_tongsuo_off)
                }
                0x100000L -> {
                    descriptionTv.text = context.getString(R.string.checking, context.getString(R.string.pet_check))
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_dongwu)
                }
                0x00000040L -> {
                    descriptionTv.text = context.getString(R

                            .string.device_call)
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_device_call)
                }
                // Resolves face names through the cache in face id order. getFaceInfoContent then
                // decides between a single name and the multi-face label, and buildEventFaceList
                // swaps the event icons for the avatar container.
                0x00000010L -> {
                    val faceNamesList = arrayListOf<String>()
                    item.faceIds?.forEach { value ->
                        FaceInfoCache.eventListFaceList.forEach {
                            if (value == it.faceId) {
                                faceNamesList.add(it.markName ?: "")
                            }
                        }
                    }
                    getFaceInfoContent(descriptionTv, faceNamesList, item)
                    holder.setGone(R.id.event_icon_layout, true)
                    holder.setGone(R.id.id_widget_container_layout, false)
                    buildEventFaceList(holder, item)
                    holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_danren)
                }
            }
        } else {
            // Only indexes 0 to 3 have icon views, so a fifth type or more has no icon. The inner
            // when blocks are the same icon table applied to each slot.
            alarmTypes.forEachIndexed { index, value ->
                when(index) {
                    0 -> {
                        holder.setGone(R.id.id_icon_iv1, false)
                        when (value) {
                            0x00000001L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.icon_move_normal)
                            }
                            0x20L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_relation_normal)
                            }
                            0x200000L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_carmove)
                            }
                            0x00000002L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_walk_normal)
                            }
                            0x1000000L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_huoyan)
                            }
                            0x800000L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_tongsuo_off)
                            }
                            0x100000L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_dongwu)
                            }
                            0x00000040L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_device_call)
                            }
                            0x00000010L -> {
                                holder.setImageResource(R.id.id_icon_iv1, R.drawable.ic_danren)
                            }
                        }
                    }
                    1 -> {
                        holder.setGone(R.id.id_icon_iv2, false)
                        when (value) {
                            0x00000001L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.icon_move_normal)
                            }
                            0x20L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_relation_normal)
                            }
                            0x200000L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_carmove)
                            }
                            0x00000002L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_walk_normal)
                            }
                            0x1000000L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_huoyan)
                            }
                            0x800000L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_tongsuo_off)
                            }
                            0x100000L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_dongwu)
                            }
                            0x00000040L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_device_call)
                            }
                            0x00000010L -> {
                                holder.setImageResource(R.id.id_icon_iv2, R.drawable.ic_danren)
                            }
                        }
                    }
                    2 -> {
                        holder.setGone(R.id.id_icon_iv3, false)
                        when (value) {
                            0x00000001L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.icon_move_normal)
                            }
                            0x20L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_relation_normal)
                            }
                            0x200000L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_carmove)
                            }
                            0x00000002L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_walk_normal)
                            }
                            0x1000000L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_huoyan)
                            }
                            0x800000L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_tongsuo_off)
                            }
                            0x100000L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_dongwu)
                            }
                            0x00000040L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_device_call)
                            }
                            0x00000010L -> {
                                holder.setImageResource(R.id.id_icon_iv3, R.drawable.ic_danren)
                            }
                        }
                    }
                    3 -> {
                        holder.setGone(R.id.id_icon_iv4, false)
                        when (value) {
                            0x00000001L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.icon_move_normal)
                            }
                            0x20L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_relation_normal)
                            }
                            0x200000L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_carmove)
                            }
                            0x00000002L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_walk_normal)
                            }
                            0x1000000L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_huoyan)
                            }
                            0x800000L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_tongsuo_off)
                            }
                            0x100000L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_dongwu)
                            }
                            0x00000040L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_device_call)
                            }
                            0x00000010L -> {
                                holder.setImageResource(R.id.id_icon_iv4, R.drawable.ic_danren)
                            }
                        }
                    }
                }
            }
            //                多路信息
            val multiMB = context.getString(R.string.multi_mb)
            descriptionTv.text = context.getString(R.string.string_AA0607, multiMB)
            // The multi-type description is written first and then, if the event has faces,
            // replaced by the clickable face text. The avatar container is shown in that case too.
            if (item.faceIds?.size ?: 0 > 0) {
                val faceNamesList = arrayListOf<String>()
                item.faceIds?.forEach { value ->
                    FaceInfoCache.eventListFaceList.forEach {
                        if (it.faceId == value) {
                            faceNamesList.add(it.markName ?: "")
                        }
                    }
                }
                holder.setGone(R.id.event_icon_layout, true)
                holder.setGone(R.id.id_widget_container_layout, false)
                buildEventFaceList(holder, item)
                getFaceInfoContent(descriptionTv, faceNamesList, item)
            } else {
                holder.setGone(R.id.event_icon_layout, false)
                holder.setGone(R.id.id_widget_container_layout, true)
            }
        }


    }

    /**
     * 设置当事件人脸个数多个时，显示多个人脸- de 弹出图层数据集合
     */
    private fun getPopupWindowFaceList(faceList : List<FaceListEntity>, faceWindow : FaceFloatWindow) : List<ViewDataBinding>{
        val list = arrayListOf<ViewDataBinding>()
        //构造弹出图层，以数据源数据构造
        val value = if (faceList.size > 5) {
            // Caps the popup at five entries, matching the five avatar slots in a row.
            5
        } else {
            faceList.size
        }
        // Each entry inflates its own binding. A tap on an avatar reports that face's id and
        // closes the popup it belongs to.
        for (i in 0 until value) {
            val inflate = XtPluginItemPopupWindowFaceFloatBinding.inflate(LayoutInflater.from(context))
            //构建图层头像
            inflate.idFaceIv.setCircleImageUrl(faceList[i].iconUrl ?: "")
            //构建图层名称
            var name = faceList[i].markName
            // An empty markName is shown as the stranger string, the same fallback
            // getFaceInfoContent uses.
            inflate.idFaceNameTv.text = if (TextUtils.isEmpty(name)) {
                name = context.getString(R.string.stranger)
                name
            } else {
                name
            }
            inflate.idFaceIv.setOnClickListener {
                onItemClickListener?.faceClick(faceList[i].faceId)
                faceWindow.hideListPopupWindow()
            }
            list.add(inflate)
        }
        return list
    }


    /**
     * Builds the prefix from string_AA0054 followed by a name, with a clickable span over the name
     * only. For example, a 3-character prefix and the name "Tom" give a span from 3 to 6. With
     * several names the multi label from string_AA0084 is used, and with none or an empty name the
     * stranger string is used.
     */
    private fun getFaceInfoContent(tv: AppCompatTextView, faceNameArray: ArrayList<String>, item : PlaybackInfoEntity) {
        val iLabelPrefix = context.resources.getString(R.string.string_AA0054)
        var spliceContent = iLabelPrefix
        var name: String
        val color = context.resources?.getColor(R.color.c_000000)
        // The click is decided by faceNameArray, the names that resolved through the cache, rather
        // than by the raw faceIds. More than one name opens the popup; otherwise the first face id
        // goes to faceClick, falling back to 0L if the first element is missing.
        val span: ClickableColorSpan = ClickableColorSpan(color?:Color.BLACK) { _ ->
            if (faceNameArray.size > 1) {
                val popupWindowFaceList = FaceFloatWindow(context)
                faceFloatWindow = popupWindowFaceList
                // 弹出图层格式数据集合
                if (item.faceIds?.size ?: 0 <= 0) {
                    val emptyFace = FaceListEntity()
                    val faces: MutableList<FaceListEntity> = ArrayList()
                    faces.add(emptyFace)
                    popupWindowFaceList.showAsGoUpTop(tv, getPopupWindowFaceList(faces, popupWindowFaceList))
                } else {
                    popupWindowFaceList.showAsGoUpTop(tv, getPopupWindowFaceList(FaceInfoCache.faceCompareListEqualData(item.faceIds
                            ?: mutableListOf()), popupWindowFaceList))
                }
            } else {
                // Without faces there is nothing to open, so the tap is only logged.
                if (item.faceIds?.size ?: 0 > 0) {
                    onItemClickListener?.faceClick(item.faceIds?.getOrNull(0) ?: 0L)
                } else {
                    RaltaraLogUtils.e(TAG, "current event face size is null")
                }
            }
        }
        name = if (faceNameArray.size > 1) {
            context.getString(R.string.string_AA0084)
        } else if (faceNameArray.size == 1) {
            faceNameArray[0]
        } else {
            ""
        }
        if (TextUtils.isEmpty(name)) {
            name = context.getString(R.string.stranger)
        }
        spliceContent += name
        val spannableString = SpannableString(spliceContent)
        // Span indexes are computed from the prefix length, so the name must be appended after the
        // prefix for the span to cover exactly the name.
        spannableString.setSpan(span, iLabelPrefix.length, iLabelPrefix.length + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes touches on the text to its spans, and the transparent
        // highlight color set below hides the default tap highlight.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spannableString
        tv.highlightColor = Color.TRANSPARENT
    }


    /**
     * Two entities are treated as the same item when their alarmIds are equal, the same rule diff
     * uses.
     */
    private fun isExist(entity: PlaybackInfoEntity): Boolean {
        return data.any {
            it.alarmId == entity.alarmId
        }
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
     * A single item whose alarmId is already present is ignored silently. No notification is sent
     * for it.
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

    fun hideFaceFloatWindow(){
        faceFloatWindow?.hideListPopupWindow()
    }

    fun setOnCustomItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * A null list, an empty list, or the adapter's own data list leaves the current data
     * untouched. Any other list is replaced by a copy with one entry per alarmId, keeping the
     * first occurrence.
     */
    @Synchronized
    override fun setNewInstance(list: MutableList<PlaybackInfoEntity>?) {
        val newMutableList = list?.distinctBy { it.alarmId }?.toMutableList()
        list?.let {
            if (it.isNotEmpty() && it !== data) {
                val mutableList = newMutableList ?: mutableListOf()
                super.setNewInstance(mutableList)
            }
        }
    }

    /**
     * Marks every item whose start-to-end range contains time, with both ends inclusive and all
     * three values passed through TimeTools.getTimeLength10. Several items can be marked at once.
     * Pass isRefreshList as false to update the flags without redrawing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showItemSelect(time : Long, isRefreshList : Boolean = true){
        data.forEach {
            it.isTopGrade = false
            val timeLength10_start = TimeTools.getTimeLength10(it.startTime)
            val timeLength10_end = TimeTools.getTimeLength10(it.endTime)
            val timeLength10_current = TimeTools.getTimeLength10(time)
            if (timeLength10_start <= timeLength10_current && timeLength10_current <= timeLength10_end) {
                it.isTopGrade = true
            }
        }
        if (isRefreshList) {
            notifyDataSetChanged()
        }
    }

    /**
     * Binds one row. The order matters: disposeEventType sets the icons and description, the
     * collect and delete controls follow the owner and AI-analysis checks, and then the progress
     * view is registered for download updates before the download icon is chosen.
     */
    public override fun convert(holder: BaseViewHolder, item: PlaybackInfoEntity) {

        val root_layout = holder.getView<SwipeMenuLayout>(R.id.id_root_layout)
        val time_sdv = holder.getView<GlideImageView>(R.id.id_video_cover_iv)
        val timeLayout = holder.getView<AppCompatTextView>(R.id.id_time_tv)
        timeLayout.text = TimeTools.getTimeHHMM(item.startTime)

        val imgUrlSuffix = item.imgUrlSuffix ?: ""
        time_sdv.setEventMsgImageUrl(imgUrlSuffix)
        // Swiping needs a non-main list and a non-empty image suffix. An empty suffix also hides
        // the mask layer below, and INVISIBLE keeps that layer's space in the layout.
        root_layout.setEnableSwipe(!isMain && imgUrlSuffix.length > 0)

        val msgLayer = holder.getView<AppCompatImageView>(R.id.iv_video_cover_mask_layer)
        if (imgUrlSuffix.isEmpty()) {
            msgLayer.visibility = View.INVISIBLE
        } else {
            msgLayer.visibility = View.VISIBLE
        }

        disposeEventType(item.alarmType, holder, item)
        val currentDeviceAuthServiceInfo = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()
        val deviceSupportAiAnalysis = currentDeviceAuthServiceInfo?.isDeviceSupportAiAnalysis()
                ?: false
        // The event counts as a video segment only when every bit of CLOUD_EVENT_TYPE_VIDEO is set
        // in alarmType. This controls the duration label and the collect button.
        val videoSegment = item.alarmType and IotConstants.CLOUD_EVENT_TYPE_VIDEO == IotConstants.CLOUD_EVENT_TYPE_VIDEO
        holder.setGone(R.id.id_video_player_tv, !videoSegment)
        holder.setText(R.id.id_video_player_tv, TimeTools.formatSecondToSSMM(item.duration.toLong()))
        // The collect button is shown only to an owner on a device that supports AI analysis, and
        // only for a video segment that is not both ending before validVideoStartTime and zero in
        // duration.
        if (deviceSupportAiAnalysis && DeviceInfoCache.isOwner()) {
            if (videoSegment) {
                if (item.endTime < item.validVideoStartTime && item.duration == 0){
                    holder.setGone(R.id.id_collect_layout, true)
                } else {
                    holder.setGone(R.id.id_collect_layout, false)
                }
            } else {
                holder.setGone(R.id.id_collect_layout, true)
            }
        } else {
            holder.setGone(R.id.id_collect_layout, true)
        }

        // The collect icon is set on every bind, hidden or not, so a recycled row never keeps the
        // previous event's state.
        if (item.isCollect || item.marked == 1) {
            holder.setImageResource(R.id.id_collect_layout, R.drawable.ic_collect)
        } else {
            holder.setImageResource(R.id.id_collect_layout, R.drawable.ic_un_collect)
        }
        holder.setGone(R.id.id_del_layout,!DeviceInfoCache.isOwner())

        val progressLayout = holder.getView<EventProgressView>(R.id.id_progress_layout)
        // The status listener keeps the row's download icon in step with download events. WAIT,
        // DOWNLOADING and STOP ask for the cancel icon, while ERROR, DEL and FINISH ask for the
        // plain one.
        progressLayout
            .builderStatusListener(object : EventProgressView.OnStatusListener {
            override fun downloadStatus(status: DownloadStatus) {
                when (status) {
                    DownloadStatus.WAIT,
                    DownloadStatus.DOWNLOADING,
                    DownloadStatus.STOP -> {
                        changeItemDownloadIv(holder.getView(R.id.id_download_iv), progressLayout.alarmId, true)
                    }

                    DownloadStatus.ERROR,
                    DownloadStatus.DEL,
                    DownloadStatus.FINISH -> {
                        changeItemDownloadIv(holder.getView(R.id.id_download_iv), progressLayout.alarmId, false)
                    }
                    else -> {
                        // noop
                    }
                }
            }

        }).builderAlarmId(item.alarmId ?: "")

        val alarmId = item.alarmId
        if (alarmId != null) {
            // The tag records which alarmId this view now shows. DownloadObserver compares it with
            // the event's id, so a view recycled to another event ignores updates for its old id.
            progressLayout.tag = alarmId
            progressEventProgressMap[alarmId] = progressLayout
            // One observer per alarmId is created and registered the first time a row binds that
            // id. Later binds only update the view stored in progressEventProgressMap.
            if (progressObserverMap[alarmId] == null) {
                val progressObserver = DownloadObserver(this)
                progressObserverMap[alarmId] = progressObserver
                DownloadEventMgr.addDownloadObserver(alarmId, progressObserver)
            }
        }

        // The initial icon and progress visibility come from DownloadEventMgr's task check for
        // this alarmId, not from the progress view's stored state.
        val hasTask = DownloadEventMgr.getDownloadTaskInfo(item.alarmId ?: "")
        if (hasTask) {
            holder.setImageResource(R.id.id_download_iv, R.drawable.ic_xiazai_cancel)
            progressLayout.showView()
        } else {
            holder.setImageResource(R.id.id_download_iv, R.drawable.ic_xiazai)
            progressLayout.hideView()
        }
        val layout = holder.getView<ConstraintLayout>(R.id.id_item_content_layout)
        // isTopGrade is set by showItemSelect. It switches the content background between the
        // highlight shape and the default selector.
        if (item.isTopGrade) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.shape_1a0a59f7_bg)
            drawable?.let {
                layout.background = drawable
            }
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.selector_ffffff_cccccc_r15_bg)
            drawable?.let {
                layout.background = it
            }
        }
    }

    /**
     * The cancel icon is shown only when DownloadEventMgr has a task for id and isDownloading is
     * true. A null or false value shows the plain download icon, and a view that is not an
     * AppCompatImageView is only logged.
     */
    fun changeItemDownloadIv(view : View, id : String, isDownloading: Boolean?) {
        RaltaraLogUtils.i(TAG, "changeItemDownloadIv bool====$isDownloading")
        if (view is AppCompatImageView) {
            val hasTask = DownloadEventMgr.getDownloadTaskInfo(id)
            if (hasTask && isDownloading == true) {
                view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_xiazai_cancel))
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_xiazai))
            }
        } else {
            RaltaraLogUtils.i(TAG, "changeItemDownloadIv view is not imageView")
        }
    }

    /**
     * Receives download events for one alarmId and applies them to whichever EventProgressView the
     * adapter currently maps to that id.
     */
    class DownloadObserver(var adapter: CloudPlaybackInfoAdapter) : OnDownloadObserver {
        companion object {
            const val TAG = "DownloadObserver"
        }
        override fun onDownloadChange(entity: DownloadEventEntity) {
            // No view mapped to the id, or a view whose tag now names another alarmId, means the
            // event is dropped.
            val collection = adapter.progressEventProgressMap[entity.alarmId] ?: return
            if (entity.alarmId != collection.tag) {
                return
            }
            // The status goes to the row's listener first, so the download icon changes before the
            // progress view does.
            collection.listener?.downloadStatus(entity.downloadStatus)
            when (entity.downloadStatus) {
                DownloadStatus.WAIT -> {
                    if (DownloadEventMgr.getDownloadTaskInfo(entity.alarmId ?: "")) {
                        collection.showView()
                    } else {
                        collection.hideView()
                    }
                    collection.builderProgress(0f)
                    collection.currentStatus = 2
                }

                DownloadStatus.ERROR -> {
                    DownloadEventMgr.release()
                    collection.showHint(R.string.download_fail)
                    collection.hideView()
                    collection.currentStatus = 0
                }

                DownloadStatus.DOWNLOADING -> {
                    if (DownloadEventMgr.getDownloadTaskInfo(entity.alarmId ?: "")) {
                        collection.showView()
                    } else {
                        collection.hideView()
                    }
                    // downloadProgress is divided by 100 before it reaches builderProgress, so a
                    // value of 50 becomes 0.5. currentStatus is set to 2 for WAIT and STOP, 1
                    // while downloading, and 0 for ERROR, FINISH and DEL.
                    collection.builderProgress(entity.downloadProgress / 100)
                    collection.currentStatus = 1
                }

                DownloadStatus.FINISH -> {
                    collection.builderProgress(100f)
                    collection.showHint(R.string.download_success_hint)
                    collection.hideView()
                    collection.currentStatus = 0
                }

                DownloadStatus.DEL -> {
                    collection.hideView()
                    collection.currentStatus = 0
                }

                DownloadStatus.STOP -> {
                    if (DownloadEventMgr.getDownloadTaskInfo(entity.alarmId ?: "")) {
                        collection.showView()
                    } else {
                        collection.hideView()
                    }
                    collection.currentStatus = 2
                }
                else -> {
                    // noop
                }
            }
            // postInvalidate schedules a redraw of the progress view and may be called from any
            // thread.
            collection.getCurrentBitmap()
            collection.postInvalidate()
        }

    }


    /**
     * Any open dialog is dismissed before a new one is built, so at most one is showing. The
     * content argument replaces the constructor's default prompt, and with the left button hidden
     * only the acknowledge button remains.
     */
    private fun showLowMemoryDialog(content: String) {
        mLowMemoryDialog?.dismiss()
        mLowMemoryDialog = ConfirmOrCancelDialog(context,
            context.resources.getString(R.string.phone_insufficient_memory),
            context.resources.getString(R.string.phone_insufficient_memory_prompt),
            null, context.resources.getString(R.string.i_see))
        mLowMemoryDialog?.setCanceledOnTouchOutside(false)
        mLowMemoryDialog?.hideLeftButton()
        mLowMemoryDialog?.setDialogBgColor(R.color.transparent)
        mLowMemoryDialog?.setContentGravity(Gravity.START)
        mLowMemoryDialog?.setContent(content)
        mLowMemoryDialog?.showDialog()
        mLowMemoryDialog?.updateContentLayoutParams()
    }
}
