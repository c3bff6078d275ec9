/*
 * Shows face events in a staggered grid, mixing full-width date header rows (items with isData)
 * with event thumbnail rows, and handles selection, the long-press menu and download progress for
 * them. Clicks on child views change selection. A header's checkbox spreads its state to every
 * item in the same time bucket, as compared by TimeTools.timeToTimeEqual with
 * BrowseEventHelper.filterEnum, and an event's checkbox recomputes its header's state. Long-press
 * menu actions (collect, download, delete) go through AiEventModel with the LifecycleOwner, so
 * they do nothing until owner and viewModelAi are set. Download progress from DownloadEventMgr
 * reaches rows through one DownloadObserver per alarmId, which finds the EventProgressView that
 * convert last bound for that id.
 */
package com.peldelia.iotplugin.ui.aialbum

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.download.DownloadStatus
import com.peldelia.iotplugin.download.event.DownloadEventEntity
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.download.event.OnDownloadObserver
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.choose.EventChooseActivity
import com.peldelia.iotplugin.ui.aialbum.smart.FilterEnum
import com.peldelia.iotplugin.ui.playback.browse.BrowseEventHelper
import com.peldelia.iotplugin.ui.playback.browse.PlaybackBrowseActivity
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCache
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

/**
 * When isChooseModel is true, rows show selection checkboxes and the long-press menu is
 * suppressed; owner and viewModelAi are nullable, and every server action silently skips when
 * either is null.
 */
@Suppress("UNCHECKED_CAST")
open class AiFaceEventSubAdapter(
    var owner: LifecycleOwner? = null,
    var viewModelAi: AiEventModel? = null,
    var isChooseModel: Boolean = false
) :
    BaseMultiItemQuickAdapter<FaceEventInfoEntity, BaseViewHolder>(null), LoadMoreModule {

    /**
     * BaseMultiItemQuickAdapter picks the layout from the item type each FaceEventInfoEntity
     * reports, so items must report TYPE_DATA or TYPE_EVENT to be inflated here.
     */
    init {
        addItemType(TYPE_DATA, R.layout.xt_plugin_item_face_event_item_data_layout)
        addItemType(TYPE_EVENT, R.layout.xt_plugin_item_face_event_item_layout)
        // Only child views registered here reach setOnItemChildClickListener; a new clickable id
        // must be added to this list as well.
        addChildClickViewIds(
            R.id.id_img_iv,
            R.id.id_item_cb,
            R.id.id_to_big_iv,
            R.id.id_title_item_cb
        )
        // position indexes the adapter's data list, which holds both headers and events.
        setOnItemChildClickListener { adapter, view, position ->
            val faceEventInfoEntity =
                adapter.data[position] as FaceEventInfoEntity?
            when (view.id) {
                // A plain tap on a thumbnail only forwards the item to the external listener.
                R.id.id_img_iv -> {
                    faceEventInfoEntity?.run {
                        listener?.singleClick(this)
                    }
                }
                // Toggles this event, then scans for its header to decide whether the whole bucket
                // is now selected. Example: rows [H, A(selected), B(unselected)] in one bucket: H
                // is recorded at index 0, A passes, B breaks the loop, so H becomes unselected.
                R.id.id_item_cb -> {
                    faceEventInfoEntity?.run {
                        this.isSelect = !this.isSelect
                        // dataIndex stays 0 when no header in the bucket is found, so row 0 is
                        // redrawn in that case.
                        var index = 0
                        var dataIndex = 0
                        var isAllSelect = true
                        var faceEvent: FaceEventInfoEntity? = null
                        for (item in data) {
                            if (TimeTools.timeToTimeEqual(
                                    this.startTime,
                                    item.startTime,
                                    BrowseEventHelper.filterEnum
                                )
                            ) {
                                // Because the loop breaks at the first unselected event, a header
                                // is only recorded if it sits before that event, which holds when
                                // headers precede their events.
                                if (item.isData) {
                                    faceEvent = item
                                    dataIndex = index
                                }
                                if (!item.isData && !item.isSelect) {
                                    isAllSelect = false
                                    break
                                }
                            }
                            index++
                        }
                        // Leaves the header untouched when none was found.
                        faceEvent?.isSelect = isAllSelect

                        // Both the header row and the tapped row are redrawn so their checkboxes
                        // match the new isSelect values.
                        notifyItemChanged(dataIndex)
                        notifyItemChanged(position)
                        listener?.selectItemChange()
                    }
                }
                // 进入大视图
                R.id.id_to_big_iv -> {
                    // Passes this event, the alarm ids of every currently selected item and the
                    // value 2 to the browse screen.
                    faceEventInfoEntity?.run {
                        PlaybackBrowseActivity.startActivity(
                            context,
                            this.toPlayBackInfo(),
                            getSelectArrays(),
                            2
                        )
                    }
                }
                // A header checkbox flips the header, then copies its new state to every row in
                // the same time bucket; a null entity compares and copies as 0L / false.
                R.id.id_title_item_cb -> {
                    val data = adapter.data
                    faceEventInfoEntity?.run {
                        this.isSelect = !this.isSelect
                    }
                    for ((index, info) in data.withIndex()) {
                        if (TimeTools.timeToTimeEqual(
                                (info as FaceEventInfoEntity?)?.startTime
                                    ?: 0L, faceEventInfoEntity?.startTime ?: 0L,
                                BrowseEventHelper.filterEnum
                            )
                        ) {
                            info?.isSelect = faceEventInfoEntity?.isSelect ?: false
                            notifyItemChanged(index)
                        }

                    }
                    // The header's own row is already redrawn in the loop; this extra redraw is
                    // harmless and the listener then learns the selection changed.
                    notifyItemChanged(position)
                    listener?.selectItemChange()
                }
            }
        }

        // Only the thumbnail reacts to long presses.
        addChildLongClickViewIds(R.id.id_img_iv)
        setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.id_img_iv -> {
                    // In choose mode no menu opens, and header rows never open one, but
                    // listener.longClick is still called in every case.
                    if (!this.isChooseModel) {
                        val faceEventInfoEntity =
                            adapter.data[position] as FaceEventInfoEntity?
                        faceEventInfoEntity?.run {
                            if (!faceEventInfoEntity.isData) {
                                showPopupWindow(view, faceEventInfoEntity, position)
                            }
                        }
                    }
                    listener?.longClick(view)
                }
            }
            // Returning true consumes the long press so no normal click follows it.
            true
        }
    }

    companion object {
        /**
         * These values are matched against holder.itemViewType in convert and in the layout
         * registration above.
         */
        const val TYPE_DATA = 1
        const val TYPE_EVENT = 2
    }

    /**
     * One observer per alarmId; convert registers an observer with DownloadEventMgr only when none
     * exists yet, so rebinding a row never registers twice.
     */
    private val progressObserverMap: HashMap<String, DownloadObserver> by lazy {
        HashMap()
    }

    /**
     * Holds the progress view last bound for each alarmId; a recycled view can stay mapped under
     * older ids, which is why DownloadObserver checks the view's tag.
     */
    private val progressEventProgressMap: HashMap<String, EventProgressView> by lazy {
        HashMap<String, com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView>()
    }

    /**
     * Asks for confirmation before uncollecting; on confirm it deletes the album event for the
     * item's time range, drops the alarmId from CloudPlaybackCache.collectEventArrayMap and clears
     * the local collect flag. Nothing happens on cancel or when owner is null.
     */
    private fun collectCancel(
        albumInfo: FaceEventInfoEntity,
        array: ArrayList<String>
    ) {
        ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(context.resources.getString(R.string.string_AA0120))
                .setLeftButtonText(context.resources.getString(R.string.cancel))
                .setRightButtonText(context.resources.getString(R.string.confirm))
                .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
        ).also {
            it.setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(v: View?, extraData: Bundle?) {

                }

                override fun onRightClick(v: View?, extraData: Bundle?) {

                    owner?.run {
                        viewModelAi?.delAlbumEvent(
                            this,
                            array,
                            albumInfo.startTime,
                            albumInfo.endTime
                        )
                        CloudPlaybackCache.collectEventArrayMap.remove(albumInfo.alarmId)

                        albumInfo.isCollect(false)
                    }
                }

            })
        }.showDialog()
    }

    /**
     * Sets the collect flag on every row with the same alarmId and redraws each one; i tracks the
     * position because forEach gives no index.
     */
    fun collectItem(albumInfo: AiAlbumOptDataInfo, isCollect: Boolean) {
        var i = 0
        data.forEach {
            if (it.alarmId == albumInfo.alarmId) {
                data[i].isCollect(isCollect)
                notifyItemChanged(i)
            }
            i++
        }
    }

    /**
     * Uncollecting goes through a confirmation dialog, while collecting calls collectEvent
     * straight away with the owner (this@run) as lifecycle.
     */
    private fun collectDispose(
        faceEventInfoEntity: FaceEventInfoEntity
    ) {
        val array = arrayListOf(faceEventInfoEntity.alarmId)
        if (faceEventInfoEntity.isCollect) {
            collectCancel(
                faceEventInfoEntity,
                array
            )
        } else {
            owner?.run {
                viewModelAi?.apply {
                    collectEvent(this@run, array)
                }
            }
        }
    }

    /**
     * Shows a delete confirmation and runs eventDel only on the right button.
     */
    private fun del(
        albumInfo: FaceEventInfoEntity, rvPos: Int
    ) {
        ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(context.resources.getString(R.string.del_hint))
                .setLeftButtonText(context.resources.getString(R.string.cancel))
                .setRightButtonText(context.resources.getString(R.string.confirm))
                .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
        ).also {
            it.setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(v: View?, extraData: Bundle?) {

                }

                override fun onRightClick(v: View?, extraData: Bundle?) {
                    eventDel(albumInfo)
                }

            })
        }.showDialog()
    }

    /**
     * Requests a download URL for the event's time range and queues a download keyed by alarmId,
     * the same key the DownloadObserver for that row listens on.
     */
    private fun downloadEvent(startTime: Long, endTime: Long, alarmId: String) {
        owner?.run {
            viewModelAi?.getDownloadList(this, object : HttpResultObserver<DownloadM3U8Info>() {
                override fun onSuccessEntity(data: DownloadM3U8Info?) {
                    super.onSuccessEntity(data)
                    val url = data?.url
                    if (url != null) {
                        DownloadEventMgr.addDownloadTask(url, alarmId)
                    } else {
                        // A missing URL is routed through onFailed so it shows the same failure
                        // toast as a network error.
                        onFailed(-1, "data is null", "")
                    }
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    ToastTools.showToastShort(R.string.download_fail)
                }
            }, startTime, endTime)
        }
    }

    /**
     * Removes every event row with the given alarmId, plus the header directly above it when the
     * next row is not in the same time bucket (two-argument timeToTimeEqual). Example: in [H, E1,
     * E2], removing E1 keeps H because E2 matches E1's time, while in [H, E1] H is removed too.
     */
    fun removeItem(albumInfo: AiAlbumOptDataInfo) {

        // Rows are collected first and removed afterwards so data is not changed while forEach
        // walks it.
        val removeArray = java.util.ArrayList<FaceEventInfoEntity>()
        var i = 0
        data.forEach {
            if (it.alarmId == albumInfo.alarmId) {
                removeArray.add(it)
                // i - 1 >= 0 keeps row 0 from looking for a header above it, and data.size > i + 1
                // guards the lookahead at the end of the list.
                if (data.size > i - 1
                    && i - 1 >= 0 && data[i - 1].isData &&
                    !(data.size > i + 1
                            && i + 1 >= 0
                            && TimeTools.timeToTimeEqual(data[i + 1].startTime, it.startTime))
                ) {
                    removeArray.add(data[i - 1])
                }
            }
            i++
        }
        removeArray.forEach {
            remove(it)
        }
    }

    /**
     * Collected events are deleted through delAlbumEvent and uncollected ones through
     * deleteEventsWithDeviceId, both with a toast; the list rows themselves are not removed here.
     */
    private fun eventDel(albumInfo: FaceEventInfoEntity) {
        owner?.apply {
            val array = arrayListOf(albumInfo.alarmId)
            if (albumInfo.isCollect) {
                viewModelAi?.delAlbumEvent(
                    this,
                    array,
                    albumInfo.startTime,
                    albumInfo.endTime,
                    null,
                    true
                )
            } else {
                viewModelAi?.deleteEventsWithDeviceId(
                    this,
                    array,
                    albumInfo.startTime,
                    albumInfo.endTime,
                    isShowToast = true,
                    isSendDelMsg = true,
                )
            }

        }

    }

    var selectEventAlarm: String? = ""

    /**
     * Copied into BrowseEventHelper when the multi-select screen is opened from the menu; bucket
     * comparisons in the click handlers use BrowseEventHelper.filterEnum instead.
     */
    var filterEnum = FilterEnum.FILTER_DAY

    /**
     * Header rows are included when selected, since only isSelect is checked.
     */
    private fun getSelectArrays(): java.util.ArrayList<String> {
        val array = arrayListOf<String>()
        data.forEach {
            if (it.isSelect) {
                array.add(it.alarmId)
            }
        }
        return array
    }

    /**
     * Turns each DownloadEventEntity into progress view updates for the row bound to that alarmId.
     */
    inner class DownloadObserver(
        var adapter: AiFaceEventSubAdapter
    ) : OnDownloadObserver {
        /**
         * Updates are dropped when no view is mapped or the mapped view has since been rebound to
         * another alarmId (tag mismatch).
         */
        override fun onDownloadChange(entity: DownloadEventEntity) {
            val view = adapter.progressEventProgressMap[entity.alarmId]
            if (view == null || entity.alarmId != view.tag) {
                return
            }
            // The view's own status listener hears the status before the view is changed.
            val listener = view.listener
            listener?.downloadStatus(entity.downloadStatus)
            // WAIT and STOP show the view and set currentStatus 2, DOWNLOADING shows progress and
            // sets 1, and FINISH, ERROR and DEL hide it and set 0; FINISH and ERROR also show a
            // hint.
            when (entity.downloadStatus) {
                DownloadStatus.WAIT -> {
                    view.showView()
                    view.builderProgress(0f)
                    view.currentStatus = 2
                }
                DownloadStatus.DOWNLOADING -> {
                    view.showView()
                    // The reported progress is divided by 100 before it is passed on.
                    view.builderProgress(entity.downloadProgress / 100)
                    view.currentStatus = 1
                }
                DownloadStatus.FINISH -> {
                    view.builderProgress(100f)
                    view.showHint(R.string.download_success_hint)
                    view.hideView()
                    view.currentStatus = 0
                }
                DownloadStatus.ERROR -> {
                    view.showHint(R.string.download_fail)
                    view.hideView()
                    view.currentStatus = 0
                }
                DownloadStatus.DEL -> {
                    view.hideView()
                    view.currentStatus = 0
                }
                DownloadStatus.STOP -> {
                    view.showView()
                    view.currentStatus = 2
                }
                else -> {
                }
            }
            // postInvalidate schedules a redraw and may be called off the main thread, so updates
            // from download threads still repaint.
            view.getCurrentBitmap()
            view.postInvalidate()
        }
    }

    private var frameView: View? = null

    /**
     * Every callback is called through ?., so without a listener the clicks only change adapter
     * state.
     */
    private var listener: OnPicRootItemClickListener? = null

    fun setListener(listener: OnPicRootItemClickListener) {
        this.listener = listener
    }

    /**
     * Menu positions have fixed meanings in clickIndex: 0 toggles collect, 1 starts or cancels a
     * download, 2 deletes and 3 opens multi-select; owners and family members get different string
     * arrays.
     */
    open fun showPopupWindow(v: View, albumInfo: FaceEventInfoEntity, rvPos: Int) {
        val stringArray = context.resources.getStringArray(
            if (DeviceInfoCache.isOwner()) {
                R.array.albumEventArrays
            } else {
                R.array.familyAlbumEventArrays
            }
        )

        ListPopupWindow(context).run {
            // Labels 1 and 0 are swapped for "cancel" and "uncollect" texts when a download exists
            // or the event is collected.
            if (DownloadEventMgr.queryEventIsExist(albumInfo.alarmId)) {
                stringArray[1] = context.getString(R.string.string_AA0115)
            }
            if (albumInfo.isCollect) {
                stringArray[0] = context.getString(R.string.string_AA0118)
            }
            showInViewToCenter(v, v, stringArray.toMutableList())
            setOnListItemClickListener(object : ListPopupWindow.OnListItemClickListener {
                override fun clickIndex(index: Int) {
                    when (index) {
                        0 -> {
                            collectDispose(albumInfo)
                        }
                        1 -> {
                            // The download state is checked again at click time, so the action
                            // follows the current state even if it changed while the menu was
                            // open.
                            if (DownloadEventMgr.queryEventIsExist(albumInfo.alarmId)) {
                                DownloadEventMgr.cancelDownload(albumInfo.alarmId)
                                ToastTools.showToastLong(R.string.download_cancel)
                            } else {
                                ToastTools.showToastLong(R.string.downloading)
                                downloadEvent(
                                    albumInfo.startTime,
                                    albumInfo.endTime,
                                    albumInfo.alarmId
                                )
                            }
                        }

                        2 -> {
                            del(albumInfo, rvPos)
                        }

                        3 -> {
                            // Fills the shared BrowseEventHelper with the full list, headers
                            // included, and this adapter's filterEnum before EventChooseActivity
                            // starts.
                            val browseEventHelper = BrowseEventHelper
                            browseEventHelper.array.clear()
                            browseEventHelper.array.addAll(data)
                            browseEventHelper.disposeArray()
                            browseEventHelper.filterEnum = filterEnum
                            EventChooseActivity.startActivity(context)
                        }
                    }
                }

            })
        }
    }

    /**
     * Read-only lists from the event loaders are copied into a list the adapter may change.
     */
    @JvmName("setNewReadOnlyInstance")
    fun setNewInstance(list: List<FaceEventInfoEntity>?) {
        setNewInstance(list?.toMutableList())
    }

    /**
     * Binds by row type; every bound value is set on each call because RecyclerView reuses views
     * across items.
     */
    override fun convert(holder: BaseViewHolder, item: FaceEventInfoEntity) {
        when (holder.itemViewType) {
            TYPE_DATA -> {
                // Header rows span all columns of the StaggeredGridLayoutManager.
                val layoutParams =
                    StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.isFullSpan = true
                holder.itemView.layoutParams = layoutParams
                // Cross-day headers show a date label formatted by the item's filterEnum (year,
                // month or full date), plus the hour when isShowHour is set; other headers show at
                // most the hour.
                if (item.isCrossDay) {
                    holder.setVisible(R.id.year_time_tv, true)
                    holder.setText(R.id.time_tv, TimeTools.getHourAndMin(item.startTime))
                    if (!item.isShowHour) {
                        holder.setGone(R.id.time_tv, true)
                    } else {
                        holder.setGone(R.id.time_tv, false)
                    }
                    when (item.filterEnum) {
                        FilterEnum.FILTER_YEAR -> {
                            holder.setText(R.id.year_time_tv, TimeTools.getTimeYYYY(item.startTime))
                        }
                        FilterEnum.FILTER_MONTH -> {
                            holder.setText(R.id.year_time_tv, TimeTools.getTimeMM(item.startTime))
                        }
                        else -> {
                            holder.setText(R.id.year_time_tv, TimeTools.getTimeYYYYMMDD(item.startTime))
                        }
                    }

                } else {
                    if (item.isShowHour) {
                        holder.setGone(R.id.year_time_tv, true)
                        holder.setText(R.id.time_tv, TimeTools.getHourAndMin(item.startTime))
                        holder.setGone(R.id.time_tv, false)
                    } else {
                        holder.setGone(R.id.year_time_tv, true)
                        holder.setGone(R.id.time_tv, true)
                    }
                }
                // setVisible toggles between VISIBLE and INVISIBLE, so the checkbox keeps its
                // space outside choose mode.
                if (isChooseModel) {
                    holder.setVisible(R.id.id_title_item_cb, true)
                } else {
                    holder.setVisible(R.id.id_title_item_cb, false)
                }
                // The checked state is rebound every time so a recycled view does not keep another
                // item's state.
                val dataCheckBox = holder.getView<CheckBox>(R.id.id_title_item_cb)
                dataCheckBox.isChecked = item.isSelect
            }
            TYPE_EVENT -> {
                val stateCollectImageView = holder.getView<AppCompatImageView>(R.id.collect_iv)
                stateCollectImageView.visibility = View.VISIBLE

                // Loads the thumbnail with a default logo as placeholder on a dark background.
                val glideImageView = holder.getView<GlideImageView>(R.id.id_img_iv)
                glideImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.c_33000000))
                glideImageView.setSimpleImageUrl(
                    item.imgUrlSuffix,
                    R.drawable.ic_msg_default_logo
                )
                val coverMaskImageView = holder.getView<AppCompatImageView>(R.id.iv_video_cover_mask_layer)
                // The cover mask is shown only when the item has an image suffix.
                if (item.imgUrlSuffix.isEmpty()) {
                    coverMaskImageView.visibility = View.INVISIBLE
                } else {
                    coverMaskImageView.visibility = View.VISIBLE
                }

                // The frame view is hidden on every event row.
                holder.getView<View>(R.id.id_frame_view).visibility = View.GONE

                // The collect icon is always visible and only its image reflects isCollect.
                val collectImageResource = if (item.isCollect) {
                    R.drawable.ic_soucang_on
                } else {
                    R.drawable.ic_soucang_off
                }
                stateCollectImageView.setImageResource(collectImageResource)

                // A duration of 0 or more wins and is formatted from seconds; a negative duration
                // falls back to the gap between startTime and endTime.
                var time = TimeTools.timeComparisonDiffTime(item.startTime, item.endTime, false)
                if (item.duration >= 0) {
                    time = TimeTools.formatSecondToSSMM(item.duration)
                }
                holder.getView<AppCompatTextView>(R.id.id_time_tv).text = time

                // The checkbox and the enlarge button are shown only in choose mode.
                if (isChooseModel) {
                    holder.setVisible(R.id.id_item_cb, true)
                    holder.setVisible(R.id.id_to_big_iv, true)
                } else {
                    holder.setVisible(R.id.id_item_cb, false)
                    holder.setVisible(R.id.id_to_big_iv, false)
                }
                val eventCheckBox = holder.getView<CheckBox>(R.id.id_item_cb)
                eventCheckBox.isChecked = item.isSelect

                //生成进度条
                val eventProgressView = holder.getView<EventProgressView>(R.id.id_progress_status_view)
                // DownloadObserver forwards each status to this listener before updating the view;
                // none of the branches take any action.
                eventProgressView.builderStatusListener(object : EventProgressView.OnStatusListener {
                    override fun downloadStatus(status: DownloadStatus) {
                        when (status) {
                            DownloadStatus.WAIT -> {

                            }
                            DownloadStatus.DOWNLOADING -> {

                            }
                            DownloadStatus.FINISH -> {

                            }
                            DownloadStatus.ERROR -> {
                            }
                            DownloadStatus.STOP -> {
                            }
                            DownloadStatus.DEL -> {
                            }
                            else -> {
                            }
                        }
                    }
                }).builderAlarmId(item.alarmId)
                // The tag lets DownloadObserver check that the view still belongs to this alarmId,
                // and the map entry is overwritten so updates go to the most recently bound view.
                val tag = item.alarmId
                eventProgressView.tag = tag
                progressEventProgressMap[tag] = eventProgressView
                // The observer is created and registered with DownloadEventMgr only the first time
                // an alarmId is bound.
                var downloadObserver: DownloadObserver? = progressObserverMap[tag]
                if (downloadObserver == null) {
                    downloadObserver = DownloadObserver(this)
                    progressObserverMap[tag] = downloadObserver
                    DownloadEventMgr.addDownloadObserver(tag, downloadObserver)
                }
            }
            else -> {
            }
        }
    }

}
