/*
 * Shows a swipeable pager of album photos and videos read from storage. It opens at a given file
 * path and offers share and delete, plus a per-item selection checkbox in choose mode. Launch
 * parameters are not put in the Intent: startActivity clears and fills fields of
 * AlbumPlayerHelper, and onCreate copies them into this activity. onCreate starts a loading
 * animation and asks AlbumModel for files. The observer groups the files by a time key, the model
 * turns the groups into one ordered list, and that list builds the adapter, picks the start page
 * and hides the loading layer. Page changes keep the checkbox and title in step, and orientation
 * changes restyle the system bars.
 */
package com.peldelia.iotplugin.ui.album.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumPlayerBinding
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ShareTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.album.AlbumHelper
import com.peldelia.iotplugin.ui.album.AlbumModel
import com.peldelia.iotplugin.ui.album.browse.BrowseAdapter
import com.peldelia.iotplugin.ui.album.browse.BrowseCmd
import com.peldelia.iotplugin.ui.album.choose.AlbumChooseCmd
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * The class is open, and getDeviceIdArray is open, so a subclass can choose which devices' albums
 * are listed.
 */
open class AlbumPlayerActivity : BasicActivity<XtPluginActivityAlbumPlayerBinding>() {

    companion object {

        const val TAG = "AlbumPlayerActivity"

        private const val PATH = "PATH"
        private const val SELECT = "SELECT"
        private const val TIME = "TIME"
        private const val IS_CHOOSE_MODEL = "IS_CHOOSE_MODEL"
        private const val SELECT_ARRAYS = "SELECT_ARRAYS"
        private const val DEVICE_LIST = "DEVICE_LIST"

        /**
         * This overload forwards with isChooseModel false and an empty selection list, so the
         * player opens in plain browsing mode. A null context is only logged.
         */
        fun startActivity(
            context: Context?,
            path: String?,
            select: Boolean?,
            time: Long?,
            deviceIdArray:ArrayList<String> = arrayListOf()
        ) {
            if (context == null) {
                RaltaraLogUtils.i("BrowseActivity", "startActivity : context is null")
                return
            }
            startActivity(context, path, select, time,false, ArrayList(),deviceIdArray)
        }

        fun startActivity(
            context: Context?,
            path: String?,
            select: Boolean?,
            time: Long?,
            isChooseModel:Boolean,
            arrays:ArrayList<String>,
            deviceIdArray:ArrayList<String> = arrayListOf()
        ) {
            if (context == null) {
                RaltaraLogUtils.i("BrowseActivity", "startActivity : context is null")
                return
            }
            val intent = Intent()
            // clear() runs before any field is set. arrays and deviceIdArray are filled with
            // addAll, which appends to whatever those lists already hold.
            AlbumPlayerHelper.clear()
            AlbumPlayerHelper.path = path
            AlbumPlayerHelper.select = select
            AlbumPlayerHelper.time = time
            AlbumPlayerHelper.arrays.addAll(arrays)
            AlbumPlayerHelper.deviceIdArray.addAll(deviceIdArray)
            AlbumPlayerHelper.isChooseModel = isChooseModel
            intent.setClass(context, AlbumPlayerActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Toggled only by changePageStatus. False means the title area is shown.
     */
    private var isFullView = false
    private val albumModel: AlbumModel by lazy {
        ViewModelProvider(this)[AlbumModel::class.java]
    }
    private lateinit var albumPlayerAdapter: AlbumPlayerAdapter
    private var currentPath: String? = null
    private var currentSelect: Boolean = false
    private var currentTime: Long = 0
    private var anim: AnimationDrawable? = null
    private var isChooseModel: Boolean = false
    //选中的数组
    private var selectArrays: List<String> = arrayListOf()
    private var selectDeviceIdArrays: List<String> = arrayListOf()

    override val isStatusBarDark: Boolean get() = false

    /**
     * Read by changeStatusBarStatus: black behind the bar in portrait, transparent in landscape.
     */
    override val statusBarColor: Int get() =
        if (BasicTools.isScreenPortrait()) {
            Color.BLACK
        } else {
            Color.TRANSPARENT
        }

    override val isCancelStatusBarHeight: Boolean get() = !BasicTools.isScreenPortrait()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null helper values fall back to false or 0, so a launch without select or time still
        // opens.
        currentPath = AlbumPlayerHelper.path
        currentSelect = AlbumPlayerHelper.select ?: false
        currentTime = AlbumPlayerHelper.time ?: 0
        selectArrays = AlbumPlayerHelper.arrays
        //计算是否是选择模式
        isChooseModel = AlbumPlayerHelper.isChooseModel ?: false
        selectDeviceIdArrays = AlbumPlayerHelper.deviceIdArray
        viewBinding.idCloseIv.setImageResource(ResourceIds.drawable.ic_back_white)
        viewBinding.idTitleTv.setTextColor(Color.WHITE)
        viewBinding.idCenterTitleTv.setTextColor(Color.WHITE)
        // On the JalvoVel host with multiple devices the centered title is used. Otherwise the left
        // title is used.
        if (PluginAppObj.hostJalvoVel() && AlbumHelper.isMulti) {
            viewBinding.idTitleTv.visibility = View.GONE
            viewBinding.idCenterTitleTv.visibility = View.VISIBLE
        } else {
            viewBinding.idTitleTv.visibility = View.VISIBLE
            viewBinding.idCenterTitleTv.visibility = View.GONE
        }
        // initData runs before initEvent, so the checkbox state set in initData is in place before
        // its change listener exists and does not trigger it.
        initData()
        initEvent()
        viewBinding.idCloseIv.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 计算title显示
     */
    private fun changeSelectTitle() {
        // In browsing mode the title comes from the launch time until onPageSelected replaces it
        // with the shown file's time. In choose mode the count is the launch selection size until
        // the checkbox handler replaces it with the count returned by AlbumChooseCmd.
        if (!isChooseModel) {
            val reTitle = TimeTools.getTimeYYYYMMDDHHMMSS(currentTime)
            viewBinding.idTitleTv.text = reTitle
            viewBinding.idCenterTitleTv.text = reTitle
        } else {//选择模式
            val allSize = selectArrays.size
            val text = getString(ResourceIds.string.choose_count, allSize.toString())
            viewBinding.idTitleTv.text = text
            viewBinding.idCenterTitleTv.text = text
        }
    }

    /**
     * Only the right (confirm) button leads to deletion. Cancel does nothing.
     */
    private fun del() {
        //弹窗
        ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(this)
                .setContentText(
                    resources.getString(ResourceIds.string.del_hint)
                )
                .setLeftButtonText(resources.getString(ResourceIds.string.cancel))
                .setRightButtonText(resources.getString(ResourceIds.string.confirm))
                .setRightTextColor(
                    ContextCompat.getColor(
                        this,
                        ResourceIds.color.dark_c_e84026
                    )
                )
                .setContentViewGravity(Gravity.CENTER)
        ).apply {
            //确认后删除
            setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onRightClick(view: View?, extraData: Bundle?) {
                    delLoading()
                }
                override fun onLeftClick(view: View?, extraData: Bundle?) {}
            })
        }.showDialog()
    }

    private fun delLoading() {
        // Returns quietly if the sorted list has not arrived yet or the pager index has no entry.
        if (!::albumPlayerAdapter.isInitialized) return
        val currentItem = viewBinding.idVp.currentItem
        val albumEntityInfo = albumPlayerAdapter.list.getOrNull(currentItem) ?: return
        showLoadingDialog(10, getString(ResourceIds.string.delete_ing))
        //删除当前对象
        val file = albumEntityInfo.file
        // The file is removed from storage first. Then the adapter drops the entry and answers
        // through one of the two listener callbacks.
        file?.delete()
        albumPlayerAdapter.removeItem(object :
            BrowseAdapter.OnRemoveItemListener {
            // When nothing is left, BrowseCmd is told to remove everything and this activity is
            // handed to ActivityManager for removal.
            override fun onAllRemove() {
                //移除全部  退出页面
                val cmd = PluginCmdFactory.getCmdOfCls(BrowseCmd::class.java)
                cmd?.removeAll()
                ActivityManager.getInstance().removeActivity(this@AlbumPlayerActivity)
            }

            override fun onRemove() {
                //跳到相邻一页
                if (currentItem == 0) {
                    //应该跳到  1
                    viewBinding.idVp.setCurrentItem(1, true)
                } else {
                    //应该跳到其他，前面一个应该是被删除
                    viewBinding.idVp.setCurrentItem(currentItem - 1, true)
                }
                val cmd = PluginCmdFactory.getCmdOfCls(BrowseCmd::class.java)
                cmd?.removeItem(albumEntityInfo)
                // The pager item refresh and the loading dialog dismissal wait 500 ms on the
                // shared BasicCls handler.
                BasicCls.handler.postDelayed({
                    albumPlayerAdapter.refreshPagerItem(albumEntityInfo)
                    dismissLoadingDialog()
                }, 500)
            }
        })
    }

    private fun getAlbumList() {
        // The device list from getDeviceIdArray decides which albums are read. Files arrive one at
        // a time in onNext and are grouped until onComplete.
        albumModel.getAlbumList(object : BasicObserver<File>() {
            //处理后的map
            private val map = HashMap<String, List<AlbumEntityInfo>>()

            override fun onComplete() {
                super.onComplete()
                //重新排序，然后加图片数据
                sortAndTransformMap(map)
            }

            override fun onNext(t: File) {
                super.onNext(t)
                // Files whose lastModified gives the same getTimeLength10ToZero value share one
                // list under that string key.
                val timeKey = TimeTools.getTimeLength10ToZero(t.lastModified())
                val timeKeyStr = timeKey.toString()
                // The cast holds because every list put into this map is created below as an
                // ArrayList.
                var list: ArrayList<AlbumEntityInfo>? = map[timeKeyStr] as ArrayList<AlbumEntityInfo>?
                //区分不同时间  做一个map存储起来
                if (list == null) {
                    list = ArrayList()
                    map[timeKeyStr] = list
                }
                val albumEntityInfo = AlbumEntityInfo(1, t)
                //是否是视频
                albumEntityInfo.isVideo = !albumModel.fileIsPic(albumEntityInfo.file)

                // An entry is marked selected when its absolute path equals any launch selection
                // path and its itemType is not 0. For example, selectArrays ["/a/1.jpg"] marks
                // /a/1.jpg. The loop only ever sets true, so duplicate paths do no harm.
                for (info in selectArrays) {
                    if (albumEntityInfo.file?.absolutePath != null
                        && albumEntityInfo.file!!.absolutePath == info
                        && albumEntityInfo.itemType != 0){
                        albumEntityInfo.isSelect = true
                    }
                }
                // A missing file gives time 0.
                albumEntityInfo.time = TimeTools.getTimeLength10(albumEntityInfo.file?.lastModified()?:0)
                list!!.add(albumEntityInfo)
            }
        },
            getDeviceIdArray()
        )
    }

    private fun initData() {
        // Titles are blanked so no old text shows while the list loads.
        viewBinding.idTitleTv.text = ""
        viewBinding.idCenterTitleTv.text = ""
        loadingDataAnim()
        getAlbumList()
        if (isChooseModel) {
            // The checkbox only appears in choose mode, starting from the launch select flag.
            viewBinding.idCb.visibility = View.VISIBLE
            viewBinding.idCb.isChecked = currentSelect
        }
    }

    private fun initEvent() {
        // Sets isSelect on the entry at the pager's current index and reports its path and new
        // state to AlbumChooseCmd. Both titles then show the returned count, which is 0 if no
        // command is found. onPageSelected also sets isChecked, so this runs whenever paging lands
        // on an entry whose state differs from the box.
        viewBinding.idCb.setOnCheckedChangeListener { buttonView, isChecked ->
            //更改对应的 选中
            val currentItem = viewBinding.idVp.currentItem
            val albumEntityInfo = albumPlayerAdapter.list[currentItem]
            albumEntityInfo.isSelect = isChecked
            //更改对应的 选中
            val cmd = PluginCmdFactory.getCmdOfCls(AlbumChooseCmd::class.java)
            val selectSize = cmd?.changeChoose(albumEntityInfo.file?.absolutePath, isChecked)
                ?: 0
            val text = getString(ResourceIds.string.choose_count, selectSize.toString())
            viewBinding.idTitleTv.text = text
            viewBinding.idCenterTitleTv.text = text
        }
        viewBinding.idVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Syncs the checkbox to the new page's isSelect and tells the adapter the selected
            // index. In browsing mode it also titles the page with its file's lastModified, or 0
            // without a file.
            override fun onPageSelected(position: Int) {
                val albumEntityInfo = albumPlayerAdapter.list[position]
                viewBinding.idCb.isChecked = albumEntityInfo.isSelect
                val lastModified: Long = albumPlayerAdapter.list[position]
                    .file?.lastModified() ?: 0
                //如果不是选择模式
                if (AlbumPlayerHelper.isChooseModel != true) {
                    val reTitle = TimeTools.getTimeYYYYMMDDHHMMSS(lastModified)
                    viewBinding.idTitleTv.text = reTitle
                    viewBinding.idCenterTitleTv.text = reTitle
                }
                albumPlayerAdapter.refreshSelectIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewBinding.idShareIv.setOnClickListener {
            toShare()
        }
        viewBinding.idDelIv.setOnClickListener {
            del()
        }
    }

    /**
     * The started animation is kept in anim so sortAndTransformMap and onDestroy can stop it.
     */
    private fun loadingDataAnim() {
        viewBinding.idPageLoadLayout.idLoadingTv.setTextColor(resources.getColor(ResourceIds.color.dark_c_ffffff))
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.idPageLoadLayout.idLoadingIv.setImageResource(ResourceIds.drawable.loading_anim)
        anim = AnimTools.starDrawableAnim(viewBinding.idPageLoadLayout.idLoadingIv)
    }

    /**
     * Hands the grouped map to AlbumModel. The observer gets the ordered flat list in onNext.
     */
    private fun sortAndTransformMap(map: HashMap<String, List<AlbumEntityInfo>>) {
        albumModel.sortAndTransformMap(
            object : BasicObserver<List<AlbumEntityInfo>>() {
                override fun onNext(t: List<AlbumEntityInfo>) {
                    super.onNext(t)
                    //未找到当前路径时默认第一个
                    var index = 0
                    var position = 0
                    for (info in t) {
                        if (info.file?.absolutePath != null
                            && info.file?.absolutePath == currentPath
                        ){
                            index = position
                            break
                        }
                        position++
                    }
                    // This is the only place albumPlayerAdapter is assigned. Page and checkbox
                    // handlers index into it, so they rely on the sorted list having arrived
                    // first.
                    albumPlayerAdapter = AlbumPlayerAdapter(index, t as MutableList<AlbumEntityInfo>, supportFragmentManager)
                    viewBinding.idVp.adapter = albumPlayerAdapter
                    // After the page is set, the title is computed from the launch values, and the
                    // loading animation and layer are removed.
                    viewBinding.idVp.setCurrentItem(index,true)
                    //计算标题
                    changeSelectTitle()
                    anim?.stop()
                    viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
                }
            }, map
        )
    }

    private fun toShare() {
        // Does nothing before the list has loaded or when the index has no entry. A missing file
        // shares an empty path.
        if (!::albumPlayerAdapter.isInitialized) return
        val currentItem = viewBinding.idVp.currentItem
        val albumEntityInfo = albumPlayerAdapter.list.getOrNull(currentItem) ?: return
        val path: String = albumEntityInfo.file?.absolutePath ?: ""
        if (albumEntityInfo.isVideo) {
            ShareTools.toShare(this, "video/*", path)
        } else {
            ShareTools.toShare(this, "image/*", path)
        }
    }

    /**
     * In landscape, back only switches to portrait. A second back in portrait then finishes the
     * activity.
     */
    override fun onBackPressed() {
        if (BasicTools.isScreenPortrait()) {
            super.onBackPressed()
            finish()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Bar styling is reapplied on every change. In choose mode idOpLayout keeps its visibility.
     * Otherwise it is hidden in portrait and shown in landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeStatusBarStatus()
        if (isChooseModel){
            return
        }
        if (BasicTools.isScreenPortrait()) {
            viewBinding.idOpLayout.visibility = View.GONE
        } else {
            viewBinding.idOpLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 改变页面显示隐藏
     * 返回是否全屏显示
     */
    fun changePageStatus(): Boolean {
        // Example: the first call sets isFullView true, hides the title part and returns true, and
        // the next call shows it again. On the smart-home host, or with a single device, the whole
        // title layout is toggled. Otherwise only the centered title is toggled.
        isFullView = !isFullView
        /**
         * visible - 正常展示。视图为可见状态，占据布局空间。
         * invisible - 隐藏但保留占位。视图不可见（不响应点击事件），但在布局中仍占据原空间。
         * gone - 完全隐藏并释放布局空间。视图不可见，且布局中不占据任何空间，等效于从布局中移除。
         */
        val visibility = if (isFullView) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (PluginAppObj.hostSmartHome()){
            viewBinding.idTitleLayout.visibility = visibility
        }else{
            if (AlbumHelper.isMulti){
                viewBinding.idCenterTitleTv.visibility = visibility
            }else{
                viewBinding.idTitleLayout.visibility = visibility
            }
        }
        return isFullView
    }

    /**
     * In portrait both bars are shown and the navigation bar is black in night mode, white
     * otherwise. In landscape both bars are hidden and the navigation bar is made transparent. The
     * status bar is made transparent in every case.
     */
    override fun changeStatusBarStatus() {
        //修改状态栏状态为当前颜色
        setStatusBarColor(statusBarColor, false,false)
        if (BasicTools.isScreenPortrait()) {
            //竖屏显示statusBar
            BarUtils.setStatusBarVisibility(this, true)
            //竖屏显示navigationBar
            BarUtils.setNavBarVisibility(this, true)
            BarUtils.setNavBarColor(this, if (BasicCls.currentNightModel()) {
                Color.BLACK
            } else {
                Color.WHITE
            })
        } else {
            //横屏隐藏statusBar
            BarUtils.setStatusBarVisibility(this, false)
            //横屏隐藏NavBar
            BarUtils.setNavBarVisibility(this, false)
            BarUtils.transparentNavBar(this)
        }
        BarUtils.transparentStatusBar(this)
    }

    override fun onDestroy() {
        // Stops the loading animation if the list never arrived.
        anim?.stop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Bar state is reapplied 50 ms after resuming, posted on the shared BasicCls handler.
        BasicCls.handler.postDelayed({
            changeStatusBarStatus()
        }, 50)
    }

    open fun getDeviceIdArray(): List<String> {
        // With no device ids passed at launch, a one-element list holding
        // DeviceInfoCache.getDeviceId() is used. Otherwise the launch list is returned as is.
        if (selectDeviceIdArrays.isEmpty()){
            val arrays = ArrayList<String>()
            arrays.add(DeviceInfoCache.getDeviceId())
            return arrays
        }
        return selectDeviceIdArrays
    }
}
