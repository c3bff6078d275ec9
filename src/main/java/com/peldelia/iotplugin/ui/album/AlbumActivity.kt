/*
 * Shows the picture and video files of one or more devices in a grid grouped by a time key, and
 * lets the user open one, start multi-selection or filter by device. Each onResume calls loadData.
 * It streams files from AlbumModel, puts them into lists that each start with a header entry, and
 * hands the finished map back to AlbumModel for sorting before the adapter gets it. The device
 * filter lives in currentSelectDeviceArray, which the device list dialog fills.
 * selectDeviceIdArray turns it into the id list passed to the model and to the browse and choose
 * screens. AlbumHelper.isMulti is a shared flag that onCreate sets from the intent and onDestroy
 * clears.
 */
package com.peldelia.iotplugin.ui.album

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumBinding
import com.peldelia.iotplugin.entity.AlbumDeviceData
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.album.browse.BrowseActivity
import com.peldelia.iotplugin.ui.album.choose.AlbumChooseActivity
import com.peldelia.iotplugin.ui.widget.dialog.AlbumDeviceListDialog
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow
import java.io.File
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class AlbumActivity : AppBarActivity<XtPluginActivityAlbumBinding>() {

    private val albumAdapter by lazy {
        AlbumAdapter(false)
    }
    /**
     * ViewModelProvider scopes the model to this activity, so the same instance is returned on
     * later lookups and across configuration changes.
     */
    private val albumModel by lazy {
        ViewModelProvider(this)[AlbumModel::class.java]
    }
    private var anim: AnimationDrawable? = null
    /**
     * Holds the entries chosen in the device dialog; empty means nothing has been chosen yet,
     * which selectDeviceIdArray treats the same as choosing all devices.
     */
    private var currentSelectDeviceArray = mutableListOf<AlbumDeviceData>()
    /**
     * Raw JSON device list from the ALBUM_DEVICE_INFO extra; when it is null or empty,
     * selectDeviceIdArray falls back to the single cached device id.
     */
    private var deviceListStr: String? = ""
    private var albumDeviceListDialog: AlbumDeviceListDialog? = null
    private var itemOperationPopupWindow: ListPopupWindow? = null

    companion object {
        const val TAG = "AlbumActivity"
        /**
         * A null context is only logged; otherwise a BI event is sent and the activity starts with
         * no extras, so onCreate sees IS_MULTI as false and no device list.
         */
        fun startActivity(context: Context?) {
            // kotlin.run is inline, so the bare return inside it leaves startActivity itself.
            kotlin.run {
                if (context == null) {
                    RaltaraLogUtils.i(TAG, "startActivity : context is null")
                    return
                }
                HwBIEventManager.pluginBIEvent("more_albums", 0)

                val intent = Intent()
                intent.setClass(context, AlbumActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(resources.getColor(ResourceIds.color.c_f1f3f5), false, true)
    }

    override val statusBarColor: Int get() {
        return resources.getColor(ResourceIds.color.c_f1f3f5)
    }

    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged newConfig ${newConfig.orientation}")
        // The content width and grid item size depend on the screen configuration, so both are
        // recomputed when it changes.
        viewBinding.idRootLayout.layoutParams.width = BasicCls.getPadContentWidth()
        albumAdapter.initItemSize(viewBinding.idRecycleView, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceListStr = intent.getStringExtra("ALBUM_DEVICE_INFO")
        RaltaraLogUtils.i(TAG, "deviceListStr $deviceListStr")
        // Must be set before the title location and filter-bar visibility checks below read it.
        AlbumHelper.isMulti = intent.getBooleanExtra("IS_MULTI", false)
        setTitleContent(
            intent.getStringExtra("deviceName")?.takeIf { it.isNotEmpty() }?:getString(
            ResourceIds.string.string_AA0122))

        setBackIconRes(ResourceIds.drawable.icon_left_black)

        // InsideFileTools is initialised here in onCreate, and that runs before the first loadData
        // in onResume.
        if (PluginAppObj.hostJalvoVel()) {
            InsideFileTools.init(BasicCls.getApplication())
            showTitleLocation(!AlbumHelper.isMulti)
        }

        // initData attaches the adapter before initEvent registers its click listeners.
        initData()
        initEvent()
        viewBinding.idRootLayout.layoutParams.width = BasicCls.getPadContentWidth()
        viewBinding.idTitleLayout.layoutParams.width = BasicCls.getPadContentWidth()
        // The device filter bar is shown only on the JalvoVel host in multi-device mode.
        if (PluginAppObj.hostJalvoVel() && AlbumHelper.isMulti) {
            viewBinding.idTitleLayout.visibility = View.VISIBLE
        } else {
            viewBinding.idTitleLayout.visibility = View.GONE
        }
    }

    private fun initData() {
        albumAdapter.initItemSize(viewBinding.idRecycleView, this)

        if (PluginAppObj.hostSmartHome()) {
            viewBinding.idPageNoResultLayout.idNoResultTv.text = getString(ResourceIds.string.not_data)
            viewBinding.idPageNoResultLayout.idNoResultIv.setImageResource(ResourceIds.drawable.ic_empty)
        } else {
            viewBinding.idPageNoResultLayout.idNoResultTv.text = getString(ResourceIds.string.string_AA0406)
            viewBinding.idPageNoResultLayout.idNoResultIv.setImageResource(ResourceIds.drawable.ic_no_album_data)
        }
        idRightTv.setTextColor(resources.getColor(ResourceIds.color.c_e6000000))
        idRightTv.visibility = View.VISIBLE
        viewBinding.idRecycleView.adapter = albumAdapter
    }

    private fun initEvent() {
        albumAdapter.addChildClickViewIds(ResourceIds.id.id_img_iv)
        albumAdapter.setOnItemChildClickListener(
            object : OnItemChildClickListener {
                // Header entries carry a null file, so they would open BrowseActivity with an
                // empty path; image entries pass their absolute path and the current device ids.
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    (adapter.data[position] as AlbumEntityInfo?)?.let {
                        BrowseActivity.startActivity(
                            this@AlbumActivity,
                            it.file?.absolutePath ?: "",
                            selectDeviceIdArray()
                        )
                    }
                }
            }
        )
        albumAdapter.addChildLongClickViewIds(ResourceIds.id.id_img_iv)
        // Returning true consumes the long press so it does not also fire as a normal click.
        albumAdapter.setOnItemChildLongClickListener { _, _, _ ->
            AlbumChooseActivity.startActivity(this, selectDeviceIdArray())
            true
        }
        idRightTv.setOnClickListener {
            AlbumChooseActivity.startActivity(this, selectDeviceIdArray())
        }

        viewBinding.tvAllDevice.setOnClickListener {
            openDeviceListDialog()
        }
        viewBinding.idArrowIv.setOnClickListener {
            openDeviceListDialog()
        }
    }

    /**
     * Every call creates a new observer, so each load starts from an empty map and does not mix
     * files from an earlier device filter.
     */
    private fun loadData() {
        loadingDataAnim()
        albumModel.getAlbumList(object : BasicObserver<File>() {
            private val map = HashMap<String, MutableList<AlbumEntityInfo>>()

            override fun onNext(t: File) {
                super.onNext(t)
                TimeTools.run {
                    // Files whose lastModified gives the same key share one list. For example, two
                    // files with equal keys yield one header entry (type 0, null file) followed by
                    // two type 1 entries.
                    val lastModified = TimeTools.getTimeLength10ToZero(t.lastModified())
                    val key = lastModified.toString()
                    val list = map[key] ?: mutableListOf<AlbumEntityInfo>().apply {
                        map[key] = this
                        // The header entry is added only when its key's list is created, so each
                        // group gets exactly one header at its front.
                        add(AlbumEntityInfo(0, null).apply {
                            time = TimeTools.getTimeLength10ToOver(lastModified)
                        })
                    }
                    list.add(AlbumEntityInfo(1, t).apply {
                        // Any file that fileIsPic rejects is shown as a video.
                        isVideo = !(albumModel.fileIsPic(file))
                        time = TimeTools.getTimeLength10(file?.lastModified() ?: 0L)
                    })
                }
            }

            override fun onComplete() {
                super.onComplete()
                // The map goes to the model only after the stream completes, so the grid is never
                // filled with a partial result.
                sortAndTransformMap(map)
            }
        }, selectDeviceIdArray())

    }

    private fun loadingDataAnim() {
        // All status layouts are hidden first, so only the loading layout is visible while the
        // animation runs.
        resetStatusPage()
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        anim = AnimTools.starDrawableAnim(viewBinding.idPageLoadLayout.idLoadingIv)
    }

    private fun loadingDataSuccess(list: MutableList<AlbumEntityInfo>) {
        anim?.stop()
        resetStatusPage()
        // An empty result hides the right action and the content, shows the no-result page and
        // clears the adapter's old rows; otherwise setNewInstance replaces the data.
        if (list.size == 0) {
            idRightTv.visibility = View.GONE
            viewBinding.idPageNoResultLayout.idRootLayout.visibility = View.VISIBLE
            viewBinding.idContentLayout.visibility = View.GONE

            albumAdapter.data.clear()
            albumAdapter.notifyDataSetChanged()
            return
        }
        viewBinding.idContentLayout.visibility = View.VISIBLE
        idRightTv.visibility = View.VISIBLE
        albumAdapter.setNewInstance(list)
    }

    private fun openDeviceListDialog() {
        // A new dialog is built on every open, from a list parsed fresh from JSON and marked with
        // the current selection.
        albumDeviceListDialog = AlbumDeviceListDialog(this, albumDeviceDataArray())
        albumDeviceListDialog?.setListener(object : AlbumDeviceListDialog.OnChooseDeviceListener {
            override fun chooseDevice(dataArray: List<AlbumDeviceData>) {
                // The selection is replaced, not merged, and the album is reloaded right away with
                // the new ids.
                currentSelectDeviceArray.clear()
                currentSelectDeviceArray.addAll(dataArray)
                loadData()
            }

        })
        albumDeviceListDialog?.showDialog()

    }


    /**
     * Inserts an "all devices" entry with id "1" at index 0, selected only when nothing is chosen
     * yet. For example, JSON [A, B] with selection [B] gives [All(false), A(false), B(true)]. If
     * parsing yields null, the result is an empty list with no "all" entry.
     */
    private fun albumDeviceDataArray(): MutableList<AlbumDeviceData> {
        val type = object : TypeToken<MutableList<AlbumDeviceData>>() {}.type
        val list: MutableList<AlbumDeviceData>? =
            JsonTools.jsonToEntityWithType(deviceListStr, type) as MutableList<AlbumDeviceData>?
        list?.add(
            0, AlbumDeviceData(
                "1",
                getString(ResourceIds.string.all_device), currentSelectDeviceArray.size == 0
            )
        )
        list?.forEach { deviceData ->
            currentSelectDeviceArray.forEach { selectedDevice ->
                if (deviceData.deviceId == selectedDevice.deviceId) {
                    deviceData.isSelect = true
                }
            }
        }
        return list ?: mutableListOf()
    }


    private fun resetStatusPage() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageNoResultLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.GONE
    }

    private fun selectDeviceIdArray(): ArrayList<String> {
        val list = arrayListOf<String>()
        // On the SmartHome host, or without a device JSON, the filter is ignored and only the
        // cached device id is used.
        if (PluginAppObj.hostSmartHome() || TextUtils.isEmpty(
                deviceListStr
            )
        ) {
            list.clear()
            list.add(DeviceInfoCache.getDeviceId())
        } else {
            var allDeviceSelect = false
            currentSelectDeviceArray.forEach {
                if (it.deviceId == "1") {
                    allDeviceSelect = true
                }
                if (it.isSelect && it.deviceId != "1") {
                    list.add(it.deviceId)
                    // Besides building the list, this changes the filter label; with several
                    // devices selected, the label ends up showing the last one's name.
                    viewBinding.tvAllDevice.text = it.deviceName
                }
            }
            // An empty selection or the "all" entry expands to every id from the JSON except "1".
            // For example, JSON [A, B] with selection [All] gives [A, B], and the label is reset
            // to the all-devices text.
            if (currentSelectDeviceArray.isEmpty() || allDeviceSelect) {
                list.clear()
                albumDeviceDataArray().forEach {
                    if (it.deviceId != "1") {
                        list.add(it.deviceId)
                    }
                }
                viewBinding.tvAllDevice.text = getString(ResourceIds.string.all_device)
            }
        }
        return list
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the grid after returning from the browse or choose
        // screens; the status bar is reapplied after a 50 ms delay.
        loadData()
        BasicCls.getHandler().postDelayed({
            changeStatusBarStatus()
        }, 50)
    }

    private fun showItemOperationPopupWindow(view: View) {
        itemOperationPopupWindow?.hideListPopupWindow()
        itemOperationPopupWindow = ListPopupWindow(this)
        itemOperationPopupWindow?.setOnListItemClickListener(object :
            ListPopupWindow.OnListItemClickListener {
            override fun clickIndex(pos: Int) {
            }
        })
        itemOperationPopupWindow?.showInViewLeft(
            view,
            view,
            resources.getStringArray(ResourceIds.array.faceItemOperationArrays).toMutableList()
        )?.setOnDismissListener {
        }
    }

    private fun sortAndTransformMap(map: HashMap<String, MutableList<AlbumEntityInfo>>) {
        albumModel.sortAndTransformMap(object : BasicObserver<List<AlbumEntityInfo>>() {
            override fun onNext(t: List<AlbumEntityInfo>) {
                super.onNext(t)
                // The sorted list is cast to MutableList because loadingDataSuccess takes a
                // mutable list and passes it to setNewInstance.
                loadingDataSuccess(t as MutableList<AlbumEntityInfo>)
            }
        }, map)
    }

    override fun onDestroy() {
        anim?.stop()
        // isMulti is shared state, so it is reset here to keep this screen's mode from carrying
        // over to the next launch, which may not set it.
        AlbumHelper.isMulti = false
        super.onDestroy()
    }
}
