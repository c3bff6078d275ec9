/*
 * Shows the album files of one or more devices in a grid where the user picks items to view or
 * delete. loadData streams files from AlbumModel and groups them in a map keyed by
 * TimeTools.getTimeLength10ToZero of each file's lastModified time, with one itemType 0 header
 * entry at the front of each group. When the stream completes, sortAndTransformMap passes the map
 * back to the model and installs the returned list as the adapter data. Selection lives in each
 * entry's isSelect flag. Taps, header checkboxes, drag gestures, select-all and changeChoose all
 * change that flag and then call changeSelectCount, which redraws the title, the delete button and
 * the select-all toggle.
 */
package com.peldelia.iotplugin.ui.album.choose

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumChooseBinding
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.album.AlbumAdapter
import com.peldelia.iotplugin.ui.album.AlbumHelper
import com.peldelia.iotplugin.ui.album.AlbumModel
import com.peldelia.iotplugin.ui.album.player.AlbumPlayerActivity
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dragselectrecycler.DragSelectReceiver
import com.peldelia.iotplugin.ui.widget.dragselectrecycler.DragSelectTouchListener
import com.peldelia.iotplugin.ui.widget.dragselectrecycler.Mode
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * 相册
 */
class AlbumChooseActivity : AppBarActivity<XtPluginActivityAlbumChooseBinding>() {
    companion object {
        const val TAG = "ChooseAlbumActivity"

        /**
         * Intent extra key for the device id list; startActivity always writes it and onCreate
         * reads it back.
         */
        private const val DEVICE_LIST = "DEVICE_LIST"

        /**
         * With a null context it only logs and starts nothing. The default empty list makes
         * getDeviceIdArray fall back to the cached current device id.
         */
        fun startActivity(context: Context?, deviceIdArray: ArrayList<String> = arrayListOf()) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            Intent().apply {
                setClass(context , AlbumChooseActivity::class.java)
                putStringArrayListExtra(DEVICE_LIST, deviceIdArray)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * One list holds both the itemType 0 headers and the file entries, and every selection path
     * mutates those entries directly before notifying.
     */
    private val albumAdapter: AlbumAdapter by lazy { AlbumAdapter(true) }
    private val albumModel by lazy { ViewModelProvider(this)[AlbumModel::class.java] }
    /**
     * Set by loadingDataAnim; stopped when the sorted list arrives or in onDestroy.
     */
    private var anim: AnimationDrawable? = null
    /**
     * True when every non-header entry is selected. changeSelectCount recomputes it and
     * openOrCloseChoose flips it.
     */
    private var allChoose = false

    /**
     * Device ids from the launching intent; an empty list means only the cached current device is
     * queried.
     */
    private var selectDeviceIdArrays : List<String> = arrayListOf()
    /**
     * Null between drags. The first setSelected of a drag stores that item's prior state here,
     * which decides whether the drag deselects (true) or selects (false). The select-stop listener
     * resets it.
     */
    private var firstSelected: Boolean? = null

    /**
     * Counts selected non-header entries and headers, and treats the album as fully selected when
     * the selected count equals size minus headers. Example: 2 headers and 5 files with 5 selected
     * gives 5 == 7 - 2, so the toggle shows checked. An empty list gives 0 == 0 and also shows
     * checked. Returns the selected count.
     */
    private fun changeSelectCount(): Int {
        val selectCountSelf = albumAdapter.data
        var selectCount = 0
        var dateCount = 0
        for (i in 0 until selectCountSelf.size) {
            if (selectCountSelf[i].isSelect && selectCountSelf[i].itemType != 0) {
                selectCount++
            }
            if (selectCountSelf[i].itemType == 0) {
                dateCount++
            }
        }
        val title = getString(R.string.choose_count, "$selectCount")
        setTitleContent(title)
        setDeleteStatus(selectCount)
        if (selectCount == selectCountSelf.size - dateCount) {
            viewBinding.idChooseTv.text = getString(R.string.string_AA0083)
            viewBinding.idChooseIv.isChecked = true
            allChoose = true
        } else {
            viewBinding.idChooseTv.text = getString(R.string.select_all)
            viewBinding.idChooseIv.isChecked = false
            allChoose = false
        }
        return selectCount
    }

    /**
     * Passes the whole adapter list to albumModel.delete. onNext ignores the emitted list and
     * redraws from albumAdapter.data, so the displayed rows are whatever that list holds
     * afterwards.
     */
    private fun delLoading() {
        showLoadingDialog(10, getString(R.string.delete_ing))
        albumModel.delete(albumAdapter.data, object : BasicSubscriber<List<AlbumEntityInfo>>() {
            override fun onNext(t: List<AlbumEntityInfo>) {
                super.onNext(t)
                // The redraw, dismiss and recount run 500 ms after the delete emits. If no entries
                // remain, the activity is removed through ActivityManager.
                BasicCls.getHandler().postDelayed(
                    {
                    albumAdapter.notifyDataSetChanged()
                    dismissLoadingDialog()
                    changeSelectCount()
                    if (albumAdapter.data.size <= 0) {
                        ActivityManager.getInstance().removeActivity(this@AlbumChooseActivity)
                    }
                }, 500)
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun deleteAlbum() {
        RaltaraLogUtils.i(TAG, "deleteAlbum")
        var selectCount = 0
        albumAdapter.data.forEach {
            if (it.isSelect && it.file != null) {
                selectCount++
            }
        }
        if (selectCount == 0) {
            return
        }
        RaltaraLogUtils.i(TAG, "deleteAlbum selectCount $selectCount")
        val title: String =
            if (selectCount == 1) {
                resources.getString(R.string.del_hint)
            } else {
                resources.getString(R.string.del_album_hint_count, "$selectCount")
            }
        val confirmOrCancelDialog = ConfirmOrCancelDialog(ConfirmOrCancelDialog.Builder(this)
            .setContentText(title)
            .setLeftButtonText(
                resources.getString(R.string.cancel)
            )
            .setRightButtonText(resources.getString(R.string.confirm))
            .setRightTextColor(ContextCompat.getColor(this, R.color.dark_c_e84026))
            .setContentViewGravity(Gravity.CENTER))
        confirmOrCancelDialog.setOnClickComeBackListener(object :
            ConfirmOrCancelDialog.OnClickComeBackDataListener {
            // Only the right (confirm) button starts the deletion.
            override fun onRightClick(view: View?, extraData: Bundle?) {
                delLoading()
            }

            override fun onLeftClick(view: View?, extraData: Bundle?) {
            }
        })
        confirmOrCancelDialog.showDialog()
    }

    /**
     * Empty intent list falls back to a one-element list of the cached device id. Both branches
     * yield an ArrayList, which the cast in the preview click relies on.
     */
    private fun getDeviceIdArray(): List<String> {
        return if (selectDeviceIdArrays.isEmpty()) {
            arrayListOf(DeviceInfoCache.getDeviceId())
        } else {
            selectDeviceIdArrays
        }
    }


    /**
     * Sets up the adapter before loadData, so the adapter is ready before any list arrives. It
     * then wires the drag-select touch listener onto the RecyclerView.
     */
    private fun initData() {
        albumAdapter.initItemSize(viewBinding.idRv, this)
        albumAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        albumAdapter.loadMoreModule.isAutoLoadMore = true
        // Load-more is ended at once with its view hidden, so the whole album comes from the
        // single loadData call.
        albumAdapter.loadMoreModule.loadMoreEnd(true)

        loadData()

        // With no item animator, the per-item notifies fired during a drag redraw without change
        // animations.
        viewBinding.idRv.itemAnimator = null
        viewBinding.idRv.adapter = albumAdapter

        idLeftIv.setImageResource(R.drawable.ic_x)

        val listener = DragSelectTouchListener.create(this,
            object : DragSelectReceiver {
                // Indexes this drag has toggled, so that when the drag range shrinks only those
                // items are restored. Cleared on the first callback of each drag.
                private val selectIndexList: MutableList<Int> by lazy { ArrayList() }
                override fun getItemCount(): Int {
                    RaltaraLogUtils.i(logTag, "initData getItemCount itemCount=${albumAdapter.itemCount}")
                    return albumAdapter.itemCount
                }

                override fun isIndexSelectable(index: Int): Boolean {
                    RaltaraLogUtils.i(logTag, "initData isIndexSelectable index=$index")
                    return albumAdapter.isIndexSelectable(index)
                }

                override fun isSelected(index: Int): Boolean {
                    RaltaraLogUtils.i(logTag, "initData isSelected index=$index")
                    return albumAdapter.isSelected(index)
                }

                // Example: a drag starting on a selected item sets firstSelected to true. Each
                // index entering the range is deselected and recorded. If the range shrinks past a
                // recorded index (selected == false), that index is reselected and dropped from
                // the list. Starting on an unselected item mirrors this, selecting instead.
                override fun setSelected(index: Int, selected: Boolean) {
                    RaltaraLogUtils.i(logTag, "initData setSelected index=$index, selected=$selected")
                    if (null == firstSelected) {
                        firstSelected = albumAdapter.isSelected(index)
                        selectIndexList.clear()
                    }

                    if (firstSelected == true) {
                        if (selected) {
                            if (albumAdapter.isSelected(index)) {
                                albumAdapter.setSelected(index, false)
                                selectIndexList.add(index)
                            }
                        } else {
                            if (!albumAdapter.isSelected(index)) {
                                if (selectIndexList.contains(index)) {
                                    selectIndexList.remove(index)
                                    albumAdapter.setSelected(index, true)
                                }
                            }
                        }
                    } else if (firstSelected == false) {
                        if (selected) {
                            if (!albumAdapter.isSelected(index)) {
                                albumAdapter.setSelected(index, true)
                                selectIndexList.add(index)
                            }
                        } else {
                            if (albumAdapter.isSelected(index)) {
                                if (selectIndexList.contains(index)) {
                                    albumAdapter.setSelected(index, false)
                                }
                            }
                        }
                    }

                    // Recounts after every callback so the title and toggle follow the drag live.
                    changeSelectCount()

                }

            },
            {
                // 自定义配置
                setHotspotHeight(resources.getDimensionPixelSize(R.dimen.dp_56))
                setHotspotOffsetTop(0)
                setHotspotOffsetBottom(0)
                setMode(Mode.RANGE)
            }
        )

        // Clearing firstSelected makes the next drag sample its own starting state.
        listener.setOnSelectStopListener {
            RaltaraLogUtils.i(logTag, "initData setOnSelectStopListener")
            firstSelected = null
        }
        viewBinding.idRv.addOnItemTouchListener(listener)
    }

    /**
     * Image taps toggle one file, preview taps open the player, and header checkbox taps select a
     * whole time group. The delete and select-all controls each have an icon and a text view bound
     * to the same action.
     */
    private fun initEvent() {
        albumAdapter.addChildClickViewIds(R.id.id_img_iv, R.id.id_to_big_iv, R.id.id_cb)
        albumAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val childEntityInfo = adapter.data[position] as AlbumEntityInfo?
                childEntityInfo?.let {
                    when (view.id) {
                        // After toggling one file, it scans entries whose time matches per
                        // TimeTools.timeToTimeEqual. It finds the group's header and compares the
                        // selected files with all files in the group. Example: 3 files, all
                        // selected, gives select == time == 3, so the header becomes selected. If
                        // no header matches, index stays 0 and row 0 is notified.
                        R.id.id_img_iv -> {
                            childEntityInfo.isSelect = !it.isSelect
                            changeSelectCount()

                            var index = 0
                            // Despite its name, counts the non-header entries in the tapped
                            // entry's time group.
                            var time = 0
                            var select = 0
                            var info: AlbumEntityInfo? = null
                            adapter.data.forEachIndexed { i, data ->
                                val albumEntityInfo = data as AlbumEntityInfo
                                if (TimeTools.timeToTimeEqual(
                                        albumEntityInfo.time,
                                        childEntityInfo.time)) {
                                    if (albumEntityInfo.isSelect && albumEntityInfo.itemType != 0) {
                                        select++
                                    }
                                    if (albumEntityInfo.itemType == 0) {
                                        index = i
                                        info = albumEntityInfo
                                    } else {
                                        time++
                                    }
                                }
                            }
                            info?.isSelect = select == time

                            adapter.notifyItemChanged(index)
                            adapter.notifyItemChanged(position)

                        }

                        // Collects the absolute paths of all selected files. It then opens the
                        // player in choose mode on the tapped entry with the current device ids.
                        R.id.id_to_big_iv -> {
                            val selectPicArray = ArrayList<String>()
                            albumAdapter.data.forEach {
                                val absolutePath = it.file?.absolutePath
                                if (absolutePath != null && it.isSelect) {
                                    selectPicArray.add(absolutePath)
                                }
                            }
                            AlbumPlayerActivity.startActivity(
                                this@AlbumChooseActivity,
                                path = childEntityInfo.file?.absolutePath,
                                select = childEntityInfo.isSelect,
                                time = childEntityInfo.time,
                                isChooseModel = true,
                                arrays = selectPicArray.toCollection(ArrayList()),
                                deviceIdArray = getDeviceIdArray() as ArrayList<String>
                            )
                        }
                        // Sets every entry in the tapped time group, header included, to the
                        // checkbox state and counts them. It then notifies that many rows starting
                        // at the tapped position. Example: a header at 4 with 3 files gives pos 4
                        // and refreshes rows 4 to 7, which assumes the group sits contiguously
                        // after its header.
                        R.id.id_cb -> {
                            val selectIv = view as CheckBox
                            val isSelect = selectIv.isChecked
                            var pos = 0
                            adapter.data.forEach { data ->
                                val albumEntityInfo = data as AlbumEntityInfo
                                if (TimeTools.timeToTimeEqual(albumEntityInfo.time, childEntityInfo.time)) {
                                    albumEntityInfo.isSelect = isSelect
                                    pos++
                                }
                            }
                            changeSelectCount()
                            albumAdapter.notifyItemRangeChanged(position, pos)
                        }
                    }

                }
            }
        })

        viewBinding.idDelIv.setOnClickListener { deleteAlbum() }
        viewBinding.idDelTv.setOnClickListener { deleteAlbum() }
        viewBinding.idChooseIv.setOnClickListener { openOrCloseChoose() }
        viewBinding.idChooseTv.setOnClickListener { openOrCloseChoose() }
    }

    /**
     * Flips allChoose and applies it to every entry, headers included. Only rows whose flag
     * actually changed are notified, and the recount then re-derives allChoose from the data.
     */
    private fun openOrCloseChoose() {
        allChoose = !allChoose
        var pos = 0
        albumAdapter.data.forEach {
            if (it.isSelect != allChoose) {
                it.isSelect = allChoose
                albumAdapter.notifyItemChanged(pos)
            }
            pos++
        }
        changeSelectCount()
    }

    /**
     * Example: two files whose lastModified values give the same key. The first creates the group
     * with a header, whose time comes from getTimeLength10ToOver of the key, plus its own entry.
     * The second only appends its entry.
     */
    private fun loadData() {
        loadingDataAnim()
        albumModel.getAlbumList(object : BasicObserver<File>() {
            // A fresh map per load, filled in onNext and handed off only in onComplete.
            private var map: HashMap<String, MutableList<AlbumEntityInfo>> = hashMapOf()

            override fun onComplete() {
                super.onComplete()
                sortAndTransformMap(map)
            }

            override fun onNext(t: File) {
                super.onNext(t)
                val timeLength10 = TimeTools.getTimeLength10ToZero(t.lastModified())
                var record = map[timeLength10.toString()]
                if (record == null) {
                    record = mutableListOf()
                    map[timeLength10.toString()] = record
                    val albumEntityInfo = AlbumEntityInfo(0, null)
                    albumEntityInfo.time =
                        TimeTools.getTimeLength10ToOver(timeLength10)
                    record.add(albumEntityInfo)
                }
                val albumEntityInfo = AlbumEntityInfo(1, t)
                // Anything the model does not report as a picture is marked as video.
                albumEntityInfo.isVideo = !albumModel.fileIsPic(albumEntityInfo.file)
                albumEntityInfo.time = TimeTools.getTimeLength10(albumEntityInfo.file?.lastModified() ?: 0)
                record.add(albumEntityInfo)
            }
        }, getDeviceIdArray())
    }

    private fun loadingDataAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        anim = AnimTools.starDrawableAnim(viewBinding.idPageLoadLayout.idLoadingIv)
    }

    /**
     * The model turns the grouped map into the display list. The cast requires the emitted list to
     * be mutable. An empty result hides the loader and removes this activity.
     */
    private fun sortAndTransformMap(map: HashMap<String, MutableList<AlbumEntityInfo>>) {
        albumModel.sortAndTransformMap(object : BasicObserver<List<AlbumEntityInfo>>() {
            override fun onNext(t: List<AlbumEntityInfo>) {
                super.onNext(t)
                albumAdapter.setNewInstance(t as MutableList<AlbumEntityInfo>)

                anim?.stop()
                viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
                if (t.size == 0) {
                    ActivityManager.getInstance().removeActivity(this@AlbumChooseActivity)
                }
            }
        }, map)
    }

    /**
     * Updates entries whose file path equals path; a null path matches nothing. Returns the new
     * selected count from changeSelectCount.
     */
    fun changeChoose(path: String?, isSelect: Boolean): Int {
        var index = 0
        albumAdapter.data.forEach {
            val absolutePath = it.file?.absolutePath
            if (absolutePath != null && absolutePath == path) {
                it.isSelect = isSelect
                albumAdapter.notifyItemChanged(index)
            }
            index++
        }
        return changeSelectCount()
    }

    /**
     * Zero selections show the normal delete icon and the dimmer text colour; any selection
     * switches to the active icon and the darker colour.
     */
    private fun setDeleteStatus(selectCount: Int) {
        if (selectCount == 0) {
            viewBinding.idDelIv.setImageResource(R.drawable.ic_delete_album_normal)
            viewBinding.idDelTv.setTextColor(ContextCompat.getColor(this, R.color.c_61000000))
        } else {
            viewBinding.idDelIv.setImageResource(R.drawable.ic_delete_album)
            viewBinding.idDelTv.setTextColor(ContextCompat.getColor(this, R.color.c_e6000000))
        }
    }

    /**
     * Reapplies the content width and item sizing after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewBinding.idContentLayout.layoutParams.width = BasicCls.getPadContentWidth()
        albumAdapter.initItemSize(viewBinding.idRv, this)
    }

    /**
     * Unchecked cast binding this screen to AlbumChooseCmd whatever T the caller asks for.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? {
        return AlbumChooseCmd::class.java as Class<T>
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.choose_count, "0")
        setTitleContent(title)
        setDeleteStatus(0)

        // Title location is shown only under hostJalvoVel, and then only when AlbumHelper.isMulti
        // is false.
        if (PluginAppObj.hostJalvoVel()) {
            showTitleLocation(!AlbumHelper.isMulti)
        }

        selectDeviceIdArrays = intent.getStringArrayListExtra(DEVICE_LIST) as ArrayList<String>
        initData()
        initEvent()
        viewBinding.idContentLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(this.statusBarColor, mFitWindow = false, mLight = true)
    }

    override val statusBarColor: Int get() {
        return ContextCompat.getColor(this, R.color.c_f1f3f5)
    }

    /**
     * The status bar is treated as dark exactly when night mode is off.
     */
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

    override fun onDestroy() {
        anim?.stop()
        super.onDestroy()
    }

    /**
     * Reapplies the status bar colour 50 ms after each resume.
     */
    override fun onResume() {
        super.onResume()
        BasicCls.getHandler().postDelayed({
            changeStatusBarStatus()
        } , 50)
    }
}
