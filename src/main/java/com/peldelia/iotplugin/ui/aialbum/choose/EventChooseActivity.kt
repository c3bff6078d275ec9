/*
 * Shows the events held in BrowseEventHelper.array in a three-column staggered grid, where the
 * user selects items and deletes them in one batch. Selection lives in each entity's isSelect
 * flag. Every path that changes it ends by recounting the selected non-isData items and writing
 * the count into the title: item taps reported by the adapter listener, the select-all toggle, and
 * changeChoose called through EventChooseCmd. Deletion asks for confirmation, then runs two server
 * calls in sequence before updating local playback data and notifying the album. The shared
 * BrowseEventHelper list is cleared when the activity is destroyed.
 */
package com.peldelia.iotplugin.ui.aialbum.choose

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumChooseEventBinding
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.AiEventModel
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventSubAdapter
import com.peldelia.iotplugin.ui.aialbum.AiOptEnum
import com.peldelia.iotplugin.ui.aialbum.OnPicRootItemClickListener
import com.peldelia.iotplugin.ui.playback.browse.BrowseEventHelper
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class EventChooseActivity : AppBarActivity<XtPluginActivityAiAlbumChooseEventBinding>() {

    companion object {
        const val TAG = "EventChooseActivity"

        /**
         * Logs and returns when context is null; otherwise it starts the screen with an explicit
         * intent and no extras, so the events to show must already be in BrowseEventHelper.array.
         */
        fun startActivity(context: Context?) {
            if(context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            Intent().apply {
                setClass(context, EventChooseActivity::class.java)
                context.startActivity(this)
            }
        }
    }


    /**
     * Tracks whether the last bulk action or item change left every item selected; it decides
     * which label the select-all control shows and which way disposeSelectAll flips.
     */
    private var isSelectAll = false

    private val eventChooseModel by lazy {
        ViewModelProvider(this).get(EventChooseModel::class.java)
    }

    internal val aiEventModel: AiEventModel by lazy {
        ViewModelProvider(this).get(AiEventModel::class.java)
    }

    /**
     * Uses the same ViewModel class and the same owner as aiEventModel, so ViewModelProvider
     * returns the same AiEventModel instance, which is then handed to the adapter.
     */
    private val eventDownloadModel by lazy {
        ViewModelProvider(this).get(AiEventModel::class.java)
    }

    private val eventAdapter: AiFaceEventSubAdapter by lazy {
        AiFaceEventSubAdapter(
            this,
            eventDownloadModel,
            true
        )
    }

    /**
     * Supplies EventChooseCmd as this activity's command class; the cast is unchecked, so it only
     * holds when callers ask for that type.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? {
        return EventChooseCmd::class.java as Class<T>
    }

    /**
     * Sets isSelect on every item whose alarmId equals id, so duplicate ids all change and an
     * unmatched id changes nothing, then redraws the whole list and returns the fresh selected
     * count. The select-all label and isSelectAll are not updated here.
     */
    fun changeChoose(id: String?, isSelect: Boolean): Int {
        for(item in eventAdapter.data){
            if(item.alarmId == id) {
                item.isSelect = isSelect
            }
        }
        eventAdapter.notifyDataSetChanged()
        return changeSelectCount()
    }

    /**
     * Counts items that are selected and not isData, updates the title and returns the count;
     * isData items can be selected by select-all but are never counted or deleted.
     */
    private fun changeSelectCount(): Int {
        var num = 0;
        for(item in eventAdapter.data) {
            if(item.isSelect && !item.isData) {
                ++num
            }
        }
        changeChooseCount(num)
        return num
    }

    private fun changeChooseCount(num: Int) {
        // The title is the two strings with the number between them, e.g. 3 selected gives
        // string_AA0113 + "3" + string_AA0114.
        setTitleContent(getString(ResourceIds.string.string_AA0113) + num + getString(ResourceIds.string.string_AA0114))
    }

    override val statusBarColor: Int get() {
        return ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window and title bar take the same colour as the status bar, and the title starts at
        // zero before any data loads.
        getWindowView()?.setBackgroundColor(ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5))
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5))
        changeChooseCount(0)
        // Content width is reapplied in onConfigurationChanged so it survives rotation or
        // resizing. initEvent runs before initData, so the adapter listener is in place when the
        // list is filled.
        viewBinding.idContentLayout.layoutParams.width = BasicCls.getPadContentWidth()
        initEvent()
        initData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewBinding.idContentLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared event list this screen was opened with.
        BrowseEventHelper.clear()
    }

    /**
     * Collects the alarm ids and start/end time maps of selected non-isData items, calls
     * delAlbumEventArray and, only if it succeeds, deleteEventsWithArray. Only when both succeed
     * does the code remove the time ranges from playback, report the DEL change to the album, show
     * a success toast and finish. A failure at either step shows operation_fail and dismisses the
     * loading dialog, leaving the selections as they were.
     */
    private fun delLoading() {
        showLoadingDialog(10, getString(ResourceIds.string.delete_ing))
        val removeList: ArrayList<String> = ArrayList()
        val faceEventList: ArrayList<FaceEventInfoEntity> = ArrayList()
        val currentVideoList: java.util.ArrayList<MutableMap<String, Any>> = java.util.ArrayList()
        for(item in eventAdapter.data) {
            if (!item.isData && item.isSelect) {
                removeList.add(item.alarmId)
                currentVideoList.add(hashMapOf(
                   "startTime" to item.startTime,
                    "endTime" to item.endTime
                ))
            }
        }
        aiEventModel.delAlbumEventArray(this, removeList, faceEventList, object : HttpResultObserver<Any>() {
            override fun onFailed(code: Int, msg: String?, errorMsg: String?) {
                super.onFailed(code, msg, errorMsg)
                ToastTools.showToastLong(ResourceIds.string.operation_fail)
                dismissLoadingDialog()
            }

            override fun onSuccess(result: BasicEntity<Any>?) {
                super.onSuccess(result)
                aiEventModel.deleteEventsWithArray(
                    this@EventChooseActivity,
                    removeList,
                    faceEventList,
                    object : HttpResultObserver<Any>() {
                        override fun onSuccess(data: BasicEntity<Any>?) {
                            super.onSuccess(data)

                            aiEventModel.deletePlaybackArray(currentVideoList)

                            aiEventModel.aiAlbumEventChange(
                                AiOptEnum.DEL,
                                removeList,
                                data
                            )
                            ToastTools.showToastLong(ResourceIds.string.string_AA0130)
                            finish()
                        }

                        override fun onFailed(
                            code: Int,
                            msg: String?,
                            errorMsg: String?
                        ) {
                            super.onFailed(code, msg, errorMsg)
                            ToastTools.showToastLong(ResourceIds.string.operation_fail)
                            dismissLoadingDialog()
                        }
                    })
            }
        }, true)
    }

    /**
     * Counts deletable selections the same way as changeSelectCount and returns silently when
     * there are none, so the delete button does nothing on an empty selection. One item uses
     * del_hint; more than one uses del_album_hint_count, e.g. 4 selected formats it with "4".
     */
    private fun deleteAlbum() {
        RaltaraLogUtils.i(TAG, "deleteAlbum")
        var selectCount = 0
        for(item in eventAdapter.data) {
            if(item.isSelect && !item.isData) {
                ++selectCount
            }
        }
        if(selectCount == 0)
            return
        RaltaraLogUtils.i(TAG,"deleteAlbum selectCount $selectCount")

        var contentText = ""
        if(selectCount == 1) {
            contentText =
                resources.getString(ResourceIds.string.del_hint)
        } else {
            contentText =
                resources.getString(
                    ResourceIds.string.del_album_hint_count,
                    selectCount.toString()
                )
        }

        val deleteItemsDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(this)
                .setContentText(
                    contentText
                )
                .setLeftButtonText(
                    resources.getString(ResourceIds.string.cancel)
                ).setRightButtonText(
                    resources.getString(ResourceIds.string.confirm)
                ).setRightTextColor(ContextCompat.getColor(this, ResourceIds.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        )

        deleteItemsDialog.setOnClickComeBackListener(object :
            ConfirmOrCancelDialog.OnClickComeBackDataListener {
            // Confirm starts the deletion; cancel does nothing in this listener.
            override fun onRightClick(view: View?, pulloutData: Bundle?) {
                delLoading()
            }

            override fun onLeftClick(view: View?, pulloutData: Bundle?) {

            }
        })
        deleteItemsDialog.showDialog()
    }

    /**
     * Label and icon are set from the state before the flip. If everything was selected, the
     * control now offers select_all and every item is cleared; otherwise every item, isData ones
     * included, is selected. With 5 items of which 1 is isData, select-all makes the title count
     * 4.
     */
    private fun disposeSelectAll() {
        if (isSelectAll) {
            viewBinding.idChooseTv.text = getString(ResourceIds.string.select_all)
            viewBinding.idChooseIv.setImageResource(ResourceIds.drawable.ic_quanxuan_off)
        } else {
            viewBinding.idChooseTv.text = getString(ResourceIds.string.un_select_all)
            viewBinding.idChooseIv.setImageResource(ResourceIds.drawable.ic_quanxuan_on)
        }

        for(item in eventAdapter.data) {
            item.isSelect = !isSelectAll
        }
        eventAdapter.notifyDataSetChanged()

        isSelectAll = !isSelectAll
        changeSelectCount()
    }

    private fun initData() {
        // Three columns, vertical; the adapter is given BrowseEventHelper.array through
        // setNewInstance.
        viewBinding.idRv.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        viewBinding.idRv.adapter = eventAdapter
        eventAdapter.setNewInstance(BrowseEventHelper.array)
    }

    private fun initEvent() {
        eventAdapter.setListener(object : OnPicRootItemClickListener {
            // Long press, frame selection and single click have no effect here; only selection
            // changes are handled.
            override fun longClick(item: View) {

            }

            override fun selectItemChange() {
                changeSelectCount()
                // all() also checks isData items and returns true on an empty list, so an empty
                // grid shows the un_select_all label. The flag is synced so the next select-all
                // tap goes the right way.
                val isSelect = eventAdapter.data.all { it.isSelect }
                if(isSelect) {
                    viewBinding.idChooseTv.text = getString(ResourceIds.string.un_select_all)
                    viewBinding.idChooseIv.setImageResource(ResourceIds.drawable.ic_quanxuan_on)
                } else {
                    viewBinding.idChooseTv.text = getString(ResourceIds.string.select_all)
                    viewBinding.idChooseIv.setImageResource(ResourceIds.drawable.ic_quanxuan_off)
                }

                isSelectAll = isSelect
            }

            override fun selectedFrame(pos: Int, itemPos: Int, t: FaceEventInfoEntity) {

            }

            override fun singleClick(t: FaceEventInfoEntity) {

            }

        })
        viewBinding.idChooseIv.setOnClickListener {
            disposeSelectAll()
        }

        viewBinding.idDelIv.setOnClickListener {
            deleteAlbum()
        }
    }
}
