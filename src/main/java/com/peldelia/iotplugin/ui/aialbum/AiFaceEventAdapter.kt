/*
 * Shows face events in a staggered grid: TYPE_DATA rows are time headers that span every column,
 * and TYPE_EVENT rows fill a GridPicContainerLayout with one thumbnail cell per
 * FaceEventInfoEntity. For each event row, changeGridArrays runs the entries through a Flowable,
 * inflating one binding per entry and handing the list to the container in onComplete. One
 * frameView and the selectEventAlarm id are shared by every row, so the selected highlight can
 * move between rows and come back when a row is bound again. A long press opens a popup that
 * collects or uncollects the event, cancels a download, or removes a cell. Clicks, checks and
 * restored selections are reported through OnPicRootItemClickListener.
 */
package com.peldelia.iotplugin.ui.aialbum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventItemLayoutBinding
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.browse.PlaybackBrowseActivity
import com.peldelia.iotplugin.ui.widget.newwidget.GridPicContainerLayout
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow
import io.reactivex.Flowable
import org.reactivestreams.Subscription
import java.util.ArrayList
import java.util.HashMap

/**
 * owner and viewModelAi are both needed for the collect and uncollect popup actions, which do
 * nothing while owner is null. isChooseModel shows the checkbox and enlarge button on each cell
 * and stops long press from opening the popup.
 */
open class AiFaceEventAdapter(
    var owner: LifecycleOwner? = null,
    var viewModelAi: AiEventModel?= null,
    var isClickSelect: Boolean=false,//点击时是否移动选中框
    var isChooseModel: Boolean=false,//默认多选状态
    var isSubData: Boolean=true
) : BaseMultiItemQuickAdapter<FaceEventEntity,BaseViewHolder>(null),LoadMoreModule {

    companion object {
        /**
         * Each view type is tied to its layout in init and picked in convert.
         */
        const val TYPE_DATA = 0x001
        const val TYPE_EVENT = 0x002
    }

    init {
        addItemType(TYPE_DATA, R.layout.xt_plugin_item_face_event_item_data_layout)
        addItemType(TYPE_EVENT, R.layout.xt_plugin_item_face_event_group_item_layout)
    }

    /**
     * The one highlighted frame across all rows. Before a new frame is stored, the stored one is
     * hidden, so a later selection clears the earlier one.
     */
    private var frameView: View? =null

    /**
     * Maps each event row's adapter position at bind time to its picture container. A rebind
     * overwrites the entry, and entries are never removed. The popup's third action reads it.
     */
    private val map = HashMap<Int, GridPicContainerLayout<ViewDataBinding>>()

    private var listener:OnPicRootItemClickListener?=null

    /**
     * The alarmId of the last clicked cell. A cell bound with the same id gets the frame again and
     * fires selectedFrame.
     */
    var selectEventAlarm: String? = ""

    fun setListener(listener: OnPicRootItemClickListener) {
        this.listener = listener
    }

    /**
     * Cells are collected into the subscriber's list and given to the layout only in onComplete.
     * An empty item.list builds the container with no cells.
     */
    private fun changeGridArrays(holder: BaseViewHolder, item: FaceEventEntity, layout: GridPicContainerLayout<ViewDataBinding>) {
        Flowable.fromIterable(item.list)
            .compose(RxCompose.flowTransformerComputation())
            .subscribe(object: BasicSubscriber<FaceEventInfoEntity>(){
                // The 1-based position of the current entry, reset on subscribe. The third entry
                // passes 3 to selectedFrame.
                private var index = 0//视频顺序
                val list: ArrayList<ViewDataBinding> = ArrayList()
                override fun onComplete() {
                    super.onComplete()
                    layout.builderViewArrays(list).builder()
                }

                override fun onSubscribe(s: Subscription?) {
                    super.onSubscribe(s)
                    index = 0
                }
                override fun onNext(t: FaceEventInfoEntity) {
                    super.onNext(t)
                    ++index
                    val inflate = XtPluginItemFaceEventItemLayoutBinding.inflate(LayoutInflater.from(context))
                    inflate.collectIv.visibility= View.VISIBLE
                    inflate.idImgIv.setBackgroundColor(ContextCompat.getColor(context, R.color.c_33000000))

                    //缩略图
                    inflate.idImgIv.setSimpleImageUrl(t.imgUrlSuffix)
                    //点击
                    inflate.idImgIv.setOnClickListener {
                        // The frame moves only when isClickSelect is set, but the click always
                        // records the alarm id so a rebind can restore the selection.
                        if (isClickSelect){
                            frameView?.visibility = View.GONE
                            frameView = inflate.idFrameView
                            frameView?.visibility = View.VISIBLE
                        }
                        selectEventAlarm=t.alarmId
                        listener?.singleClick(t)
                    }
                    // This restores the highlight when the row is rebuilt and reports its row and
                    // index to the listener.
                    if (selectEventAlarm==t.alarmId){
                        frameView?.visibility = View.GONE
                        frameView = inflate.idFrameView
                        frameView?.visibility = View.VISIBLE
                        listener?.selectedFrame(holder.adapterPosition,index,t)
                    }else{
                        inflate.idFrameView.visibility = View.GONE
                    }

                    // In choose mode, the enlarge button and checkbox show on every cell.
                    inflate.idToBigIv.visibility =if (isChooseModel) View.VISIBLE else View.GONE
                    inflate.idItemCb.visibility =if (isChooseModel) View.VISIBLE else View.GONE
                    inflate.collectIv.setImageResource( if(t.isCollect) R.drawable.ic_soucang_on else R.drawable.ic_soucang_off)
                    //长按
                    inflate.idImgIv.setOnLongClickListener {
                        // The popup is offered only outside choose mode. longClick still fires in
                        // both modes, and returning true consumes the press.
                        if (!isChooseModel) showPopupWindow(it,  t,holder.adapterPosition)
                        listener?.longClick(inflate.idImgIv)
                        true
                    }
                    inflate.idItemCb.isChecked = t.isSelect
                    // The checkbox flips the entry's own isSelect flag, so the selection survives
                    // rebinds and getSelectArrays sees it.
                    inflate.idItemCb.setOnClickListener {
                        t.isSelect = !t.isSelect
                        inflate.idItemCb.isChecked = t.isSelect
                        listener?.selectItemChange()
                    }
                    inflate.idToBigIv.setOnClickListener {
                        // The browse screen receives this cell plus the alarm ids of every checked
                        // entry in the adapter.
                        PlaybackBrowseActivity.startActivity(context,t.toPlayBackInfo(), getSelectArrays(),2)
                    }
                    // The label shows the span between start and end time, formatted by TimeTools.
                    val timeComparisonDiffTime = TimeTools.timeComparisonDiffTime(
                        t.startTime,
                        t.endTime,
                        false
                    )
                    inflate.idTimeTv.text = timeComparisonDiffTime
                    list.add(inflate)
                }

            })
    }

    /**
     * Walks every group and then each group's entries in order, collecting the ids of checked
     * entries. If nothing is checked, the list is empty.
     */
    private fun getSelectArrays(): ArrayList<String> {
        val data = data
        val playStr = ArrayList<String>()
        data.forEach {
            it.list.forEach { item ->
                if (item.isSelect){
                    playStr.add(item.alarmId)
                }
            }
        }

        return playStr
    }

    private fun itemSelectStatus(item: FaceEventEntity, holder: BaseViewHolder) {
        var isSelect = true
        item.list.forEach {
            if (!it.isSelect) {
                isSelect = false
                return@forEach
            }
        }
        holder.getView<CheckBox>(R.id.id_item_cb).apply {
            isChecked = isSelect
        }

    }

    /**
     * Popup labels come from albumEventArrays. Slot 0 becomes the uncollect text when the event is
     * already collected, and slot 1 becomes the cancel text when a download exists. The clicked
     * index picks the action below.
     */
    open fun showPopupWindow(v: View, t: FaceEventInfoEntity,rvPos: Int) {
        val playList = context.resources.getStringArray(R.array.albumEventArrays)
        val window = ListPopupWindow(context)
        if (DownloadEventMgr.queryEventIsExist(t.alarmId)){
            playList[1] = context.getString(R.string.string_AA0115)
        }
        if (t.isCollect){
            playList[0]= context.getString(R.string.string_AA0118)
        }
        window.showInViewToCenter(v,v, playList.toMutableList())
        window.setOnListItemClickListener(object : ListPopupWindow.OnListItemClickListener{
            override fun clickIndex(pos: Int) {
                when(pos){
                    0 ->{
                        // The view model takes a list of ids, so the single alarm id is wrapped in
                        // one. The local isCollect flag flips right after the call is made.
                        val playList = ArrayList<String>()
                        playList.add(t.alarmId)
                        if (t.isCollect){
                            owner?.apply {
                                viewModelAi?.delAlbumEvent(this@apply, playList,t.startTime,t.endTime)
                                t.isCollect(false)
                            }

                        }else{
                            owner?.apply {
                                viewModelAi?.collectEvent(this@apply, playList)
                                t.isCollect(true)
                            }
                        }

                    }
                    1 ->{
                        // Only an existing download is cancelled. Otherwise the user just sees the
                        // downloading toast.
                        if (DownloadEventMgr.queryEventIsExist(t.alarmId)){
                            DownloadEventMgr.cancelDownload(t.alarmId)
                            ToastTools.showToastLong(R.string.download_cancel)
                        }else{
                            ToastTools.showToastLong(R.string.downloading)
                        }
                    }
                     2->{
                         // Drops the last cell of the container stored for the long-pressed row.
                         // An unknown position reads as 0 children and changes nothing.
                         val childCount = map[rvPos]?.childCount?:0
                         if (childCount > 0){
                             map[rvPos]?.removeViewAt(childCount-1)
                         }

                    }
                }
            }

        })
    }

    override fun convert(holder: BaseViewHolder, item: FaceEventEntity) {
        when(holder.itemViewType){
            TYPE_DATA ->{
                // Header rows get fresh full-span params so the time title stretches across every
                // column.
                val params = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                //时间标题横跨所有列
                params.isFullSpan = true
                holder.itemView.layoutParams = params
                holder.setText(R.id.time_tv,TimeTools.getHourAndMin(item.time))
            }
            TYPE_EVENT ->{
                val picLayout: GridPicContainerLayout<ViewDataBinding> =
                    holder.getView(R.id.pic_layout)
                // Stores the container under its current position so the popup can find it, then
                // rebuilds its cells.
                map[holder.adapterPosition] = picLayout
                changeGridArrays(holder,item, picLayout)
            }
        }

    }


    fun clearItemUI() {

    }

    /**
     * Callbacks from the cells: long press, checkbox change, single click, and a selection
     * restored during binding.
     */
    interface OnPicRootItemClickListener{
        fun longClick(view: View)
        fun selectItemChange()
        fun singleClick(t: FaceEventInfoEntity)
        fun selectedFrame(pos:Int,itemPos: Int,t: FaceEventInfoEntity)
    }
}
