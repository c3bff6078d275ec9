/*
 * Shows a swipeable pager of album photos and videos for one or more devices, opening on the file
 * whose path was passed in. Files stream from AlbumModel.getAlbumList and are grouped into lists
 * keyed by a TimeTools time string. The grouped map then goes through
 * AlbumModel.sortAndTransformMap, and its result becomes the BrowseAdapter list. Share and delete
 * do nothing until that adapter exists. Tapping the root toggles a full view that hides the title
 * and toolbar and recolours the background and status bar, and removeItem marks the list stale so
 * the next onResume reloads it.
 */
package com.peldelia.iotplugin.ui.album.browse

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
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
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumBrowsePlayerBinding
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.ShareTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.album.AlbumHelper
import com.peldelia.iotplugin.ui.album.AlbumModel
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import java.io.File

class BrowseActivity : BasicActivity<XtPluginActivityAlbumBrowsePlayerBinding>() {
    companion object {
        const val TAG = "BrowseActivity"

        /**
         * Extra keys written by startActivity and read back in onCreate.
         */
        private const val PATH = "PATH"
        private const val DEVICE_LIST = "DEVICE_LIST"

        /**
         * A null context is only logged. An empty deviceIdArray, the default, makes
         * getDeviceIdArray fall back to the cached device id.
         */
        fun startActivity(context: Context?, path: String?, deviceIdArray: ArrayList<String> = ArrayList()) {
            context ?: run {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.putExtra(PATH, path)
            intent.setClass(context, BrowseActivity::class.java)
            intent.putStringArrayListExtra(DEVICE_LIST, deviceIdArray)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily on first use and scoped to this activity by ViewModelProvider.
     */
    private val albumModel: AlbumModel by lazy {
        ViewModelProvider(this)[AlbumModel::class.java]
    }

    /**
     * Compared with each file's absolutePath when the list arrives, so a path in another form
     * matches nothing and the pager opens on page 0.
     */
    private var currentPath: String? = null

    /**
     * Replaced in onCreate by the intent's list. The same instance is passed to the album request
     * and to BrowseAdapter.
     */
    private var selectDeviceIdArrays = arrayListOf<String>()

    /**
     * Assigned only when sortAndTransformMap delivers a list, and replaced on every reload.
     */
    private lateinit var browseAdapter: BrowseAdapter

    /**
     * Asks for confirmation first; only the right (confirm) button goes on to delLoading.
     */
    private fun del() {
        val dialog = ConfirmOrCancelDialog(ConfirmOrCancelDialog.Builder(this).setContentText(resources.getString(ResourceIds.string.del_hint))
                .setLeftButtonText(resources.getString(ResourceIds.string.cancel))
                .setRightButtonText(resources.getString(ResourceIds.string.confirm))
                .setRightTextColor(ContextCompat.getColor(this, ResourceIds.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
        )
        dialog.setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View?, extraData: Bundle?) {
            }

            override fun onRightClick(view: View?, extraData: Bundle?) {
                delLoading()
            }
        })
        dialog.showDialog()
    }

    /**
     * Set by removeItem and consumed once in onResume; it is cleared before reloading, so one flag
     * yields one reload.
     */
    private var isResumeRefresh = false

    override fun onResume() {
        super.onResume()
        if (isResumeRefresh) {
            isResumeRefresh = false
            initData(false)
        }
    }

    /**
     * Deletes the current page's file from disk, then has the adapter drop the entry. On removal
     * the pager steps one page back, or forward to page 1 when page 0 was deleted; deleting page 3
     * shows page 2. After 200 ms the adapter refreshes for the deleted entity and the loading
     * dialog closes. When no entries remain, the activity closes.
     */
    private fun delLoading() {
        if (!::browseAdapter.isInitialized) return
        val currentItem = viewBinding.idVp.currentItem
        val entity = browseAdapter.list.getOrNull(currentItem) ?: return
        showLoadingDialog(10, getString(ResourceIds.string.delete_ing))
        val file = entity.file
        file?.delete()
        browseAdapter.removeItem(object : BrowseAdapter.OnRemoveItemListener {
            override fun onRemove() {
                if (currentItem == 0) {
                    viewBinding.idVp.setCurrentItem(1, true)
                } else {
                    viewBinding.idVp.setCurrentItem(currentItem - 1, true)
                }
                BasicCls.handler.postDelayed({
                    browseAdapter.refreshPagerItem(entity)
                    dismissLoadingDialog()
                }, 200)
            }

            override fun onAllRemove() {
                ActivityManager.getInstance().removeActivity(this@BrowseActivity)
            }
        })
    }

    private var isFullView = false

    private var anim: AnimationDrawable? = null

    /**
     * An empty selection yields a one-element list with the cached device id; otherwise the
     * selection list itself is returned.
     */
    private fun getDeviceIdArray(): List<String> {
        return if (selectDeviceIdArrays.isEmpty()) {
            val list = arrayListOf<String>()
            list.add(DeviceInfoCache.getDeviceId())
            list
        } else {
            selectDeviceIdArrays
        }
    }

    /**
     * Clears the title, shows the loading overlay and requests the files. isAnim is only passed on
     * to the final setCurrentItem call.
     */
    private fun initData(isAnim: Boolean) {
        viewBinding.idTitleTv.text = ""
        loadingDataAnim()
        albumModel.getAlbumList(object : BasicObserver<File>() {
            // A new observer, and so an empty map, is created for each request, so a reload never
            // mixes in buckets from an earlier one.
            private val map = HashMap<String, MutableList<AlbumEntityInfo>>()

            override fun onNext(t: File) {
                super.onNext(t)
                val timeString =
                        TimeTools.getTimeLength10ToZero(t.lastModified())
                        .toString()
                // The first file with a given key creates that key's bucket; later files with the
                // same key join it in arrival order.
                var list = map[timeString]
                if (list == null) {
                    list = arrayListOf()
                    map[timeString] = list
                }
                // Any file that fileIsPic does not recognise as a picture is marked as a video.
                // time falls back to 0 when the file is null.
                list.add(AlbumEntityInfo(1, t).apply {
                    isVideo = !albumModel.fileIsPic(this.file)
                    time =
                            TimeTools.getTimeLength10(this.file?.lastModified() ?: 0)
                })
            }

            override fun onComplete() {
                super.onComplete()
                sortAndTransformMap(map, isAnim)
            }
        }, getDeviceIdArray())
        // In night mode the root keeps the dark background regardless of what the layout sets.
        if (BasicCls.currentNightModel()) {
            viewBinding.idRootLayout.setBackgroundColor(ContextCompat.getColor(this, ResourceIds.color.dark_c_000000))
        }
    }

    /**
     * The AnimationDrawable is kept so it can be stopped once the list is shown and again in
     * onDestroy.
     */
    private fun loadingDataAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        anim = AnimTools.starDrawableAnim(viewBinding.idPageLoadLayout.idLoadingIv)
    }

    private fun sortAndTransformMap(map: HashMap<String, MutableList<AlbumEntityInfo>>, isAnim: Boolean) {
        albumModel.sortAndTransformMap(object : BasicObserver<List<AlbumEntityInfo>>() {
            override fun onNext(t: List<AlbumEntityInfo>) {
                super.onNext(t)
                // The delivered list is cast to MutableList because the adapter removes entries
                // from it on delete.
                browseAdapter = BrowseAdapter(t as MutableList<AlbumEntityInfo>, supportFragmentManager, selectDeviceIdArrays)
                viewBinding.idVp.adapter = browseAdapter
                // the last entry whose path matches the requested one becomes the current page
                var position = 0
                // If entries 2 and 5 both match, page 5 is shown; if none match, page 0 is shown.
                for ((index, infoEntity) in t.withIndex()) {
                    if (infoEntity.file?.absolutePath.equals(currentPath)) {
                        position = index
                    }
                }
                viewBinding.idVp.setCurrentItem(position, isAnim)
                // t[position] is in range here because position is either 0 or an index taken from
                // t.
                if (t.isNotEmpty()) {
                    val file = t[position].file
                    viewBinding.idTitleTv.text = TimeTools.getTimeYYYYMMDDHHMMSS(file?.lastModified() ?: 0)
                }
                anim?.stop()
                viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
            }
        }, map)
    }

    private fun initEvent() {
        viewBinding.idVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Keeps the title in step with the selected file's modification time, or time 0 when
            // the entry has no file.
            override fun onPageSelected(position: Int) {
                val entityInfo = browseAdapter.list[position]
                val file = entityInfo.file
                viewBinding.idTitleTv.text = TimeTools.getTimeYYYYMMDDHHMMSS(file?.lastModified() ?: 0)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        // Closing goes through ActivityManager rather than finish(), as do back press and
        // removeAll.
        viewBinding.idCloseIv.setOnClickListener { ActivityManager.getInstance().removeActivity(this) }

        viewBinding.idRootLayout.setOnClickListener {
            changePageStatus()
        }

        viewBinding.idShareIv.setOnClickListener {
            toShare()
        }

        viewBinding.idShareTv.setOnClickListener {
            toShare()
        }

        viewBinding.idDelIv.setOnClickListener {
            del()
        }

        viewBinding.idDelTv.setOnClickListener {
            del()
        }
    }

    private fun toShare() {
        if (!::browseAdapter.isInitialized) return
        val currentItem = viewBinding.idVp.currentItem
        val entityInfo = browseAdapter.list.getOrNull(currentItem) ?: return
        if (entityInfo.isVideo) {
            ShareTools.toShare(this, "video/*", entityInfo.file?.absolutePath ?: "")
        } else {
            ShareTools.toShare(this, "image/*", entityInfo.file?.absolutePath ?: "")
        }
    }

    /**
     * Flips isFullView. In night mode both states use dark_c_000000; otherwise the full view uses
     * c_000000 and the normal view uses c_f1f3f5. The status bar is then updated to match.
     */
    fun changePageStatus() {
        isFullView = !isFullView
        if (isFullView) {
            viewBinding.idTitleLayout.visibility = View.GONE
            viewBinding.idOperationLayout.visibility = View.GONE
            viewBinding.idRootLayout.setBackgroundColor(ContextCompat.getColor(this, if (BasicCls.currentNightModel()) ResourceIds.color.dark_c_000000 else ResourceIds.color.c_000000))
        } else {
            viewBinding.idTitleLayout.visibility = View.VISIBLE
            viewBinding.idOperationLayout.visibility = View.VISIBLE
            viewBinding.idRootLayout.setBackgroundColor(ContextCompat.getColor(this, if (BasicCls.currentNightModel()) ResourceIds.color.dark_c_000000 else ResourceIds.color.c_f1f3f5))
        }
        changeStatusBarStatus()
    }

    /**
     * Night mode defers entirely to the base class. Otherwise the full view gets a c_000000 bar,
     * and the normal view gets statusBarColor with a different third argument.
     */
    override fun changeStatusBarStatus() {
        if (BasicCls.currentNightModel()) {
            super.changeStatusBarStatus()
            return
        }
        if (isFullView) {
            setStatusBarColor(resources.getColor(ResourceIds.color.c_000000), false, false)
        } else {
            setStatusBarColor(statusBarColor, false, true)
        }
        RaltaraLogUtils.i(logTag, "is window cancel status bar : false")
    }

    /**
     * Uses the same c_f1f3f5 as the normal-view background, so bar and page match.
     */
    override val statusBarColor: Int get() {
        return resources.getColor(ResourceIds.color.c_f1f3f5)
    }

    /**
     * Returns true only outside night mode.
     */
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras must be read before initData, which uses selectDeviceIdArrays at once and
        // needs currentPath when the list arrives. startActivity always puts a list, so the cast
        // holds for launches made through it.
        currentPath = intent.getStringExtra(PATH)
        selectDeviceIdArrays = intent.getStringArrayListExtra(DEVICE_LIST) as ArrayList<String>
        initData(false)
        initEvent()
        // Under this host and multi mode the title loses its RIGHT_OF rule and is centred.
        if (PluginAppObj.hostJalvoVel() && AlbumHelper.isMulti) {
            val layoutParams = viewBinding.idTitleTv.layoutParams as RelativeLayout.LayoutParams?
            layoutParams?.removeRule(RelativeLayout.RIGHT_OF)
            viewBinding.idTitleTv.gravity = Gravity.CENTER
        }
    }

    override fun onDestroy() {
        // Stops the loading animation in case the activity is destroyed before the list arrives.
        anim?.stop()
        super.onDestroy()
    }

    /**
     * Back does not call super; closing is left to ActivityManager.
     */
    override fun onBackPressed() {
        ActivityManager.getInstance().removeActivity(this@BrowseActivity)
    }

    fun removeAll() {
        ActivityManager.getInstance().removeActivity(this)
    }

    /**
     * The argument is not used. The entry only flags a full reload on the next onResume.
     */
    fun removeItem(entityInfo: AlbumEntityInfo) {
        isResumeRefresh = true
    }

    /**
     * Returns BrowseCmd's class through an unchecked cast to Class<T>.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? {
        return BrowseCmd::class.java as Class<T>
    }
}
