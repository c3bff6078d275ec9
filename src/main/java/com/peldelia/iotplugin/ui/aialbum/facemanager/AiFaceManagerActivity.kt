/*
 * Shows the faces held in FaceInfoCache as two grids: known faces in faceAdapter and stranger
 * faces in unFaceAdapter, each cut to three rows of five until expanded. onCreate reads the mode
 * from the intent, draws whatever the cache already holds, starts a loading animation and asks
 * FaceInfoCache for a fresh face list; the public updateFaceInfo() redraws both grids and stops
 * that animation. In SELECT_MODEL the title-bar button first enters a selection state, seeded from
 * the cached push settings, and a second tap sends the chosen faces through SmartTrustModel and
 * closes the screen. Long-pressing a known face offers an unmark action, which calls
 * AiFaceManagerModel and then redraws from the cache.
 */
package com.peldelia.iotplugin.ui.aialbum.facemanager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumFaceMangerBinding
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.FaceEntity
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventActivity
import com.peldelia.iotplugin.ui.setting.smarttrust.SmartTrustModel
import com.peldelia.iotplugin.ui.widget.decoration.SpaceDecoration
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class AiFaceManagerActivity : AppBarActivity<XtPluginActivityAiAlbumFaceMangerBinding>() {

    /**
     * Expand flags for the known and stranger grids, flipped by the header toggles and reused on
     * every redraw so a refresh keeps the state the user chose.
     */
    private var isKnowExpend = false
    private var isUnfamiliarExpend = false
    private val faceManagerModel by lazy {
        ViewModelProvider(this).get(AiFaceManagerModel::class.java)
    }

    private val viewModel: SmartTrustModel by lazy {
        ViewModelProvider(this)[SmartTrustModel::class.java]
    }
    private val faceAdapter by lazy {
        AiFaceAdapter()
    }

    private val unFaceAdapter by lazy {
        AiFaceAdapter()
    }
    /**
     * Columns per grid row; it sets the GridLayoutManager span and, times three, the 15-entry cap
     * for a collapsed list.
     */
    private val rowCount = 5
    private var unmarkHintDialog: ConfirmOrCancelDialog? = null
    private var animDrawable: AnimationDrawable? = null
    /**
     * Becomes true on the first tap of the title-bar button and is never reset here, so later taps
     * always take the save path.
     */
    private var isSelectModel = false
    /**
     * NORMAL or SELECT_MODEL, read from the launching intent; SELECT_MODEL adds the leading "all"
     * entry and lets refreshFaceModel show the title-bar button.
     */
    private var faceModel = NORMAL
    /**
     * Entries the user has marked in select mode, kept by updateChooseFaceInfo and
     * updateChooseList and read by saveFacePushConfig.
     */
    private var selectFaceInfoArray: MutableList<FaceInfoEntity> = ArrayList()

    override val statusBarColor: Int get() {
        return resources.getColor(ResourceIds.color.c_f1f3f5)
    }

    override val isStatusBarDark: Boolean get() {
        // Dark status bar styling is requested only while night mode is off.
        return !BasicCls.currentNightModel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutParams = viewBinding.listContentLayout.layoutParams
        // Applies the same width as onCreate so the content column is sized again when the
        // configuration changes without the activity being recreated.
        layoutParams.width = BasicCls.getPadContentWidth()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent(getString(ResourceIds.string.string_AA0059))
        getWindowView()?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                ResourceIds.color.c_f1f3f5
            )
        )
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5))
        val layoutParams = viewBinding.listContentLayout.layoutParams
        layoutParams.width = BasicCls.getPadContentWidth()
        // Missing extra falls back to NORMAL, the same default startActivity uses.
        faceModel = intent.getIntExtra(FACE_MODEL, NORMAL)
        viewBinding.idFaceRv.isNestedScrollingEnabled = false
        viewBinding.idUnfamiliarFaceRv.isNestedScrollingEnabled = false
        // initData must run before initEvent: the header toggles and title-bar button assume the
        // adapters are already attached and filled.
        initData()
        initEvent()
    }

    private fun initData() {
        viewBinding.idUnfamiliarFaceRv.adapter = unFaceAdapter
        viewBinding.idFaceRv.adapter = faceAdapter

        // Draws from the cache as it stands now, so data from an earlier visit appears before the
        // network request finishes.
        refreshFaceInfo()

        // The loading overlay stays visible until updateFaceInfo() calls stopAnim; nothing else in
        // this class hides it.
        loadDataStartAnim()

        unFaceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener {
            override fun onClickFace(faceEntity: FaceInfoEntity?) {
                RaltaraLogUtils.i(TAG, "onClickFace faceEntity ${faceEntity?.faceId}")
                val bundle = Bundle()
                // A null entity is sent as face id -1 instead of skipping the navigation.
                bundle.putLong("FACE_ID", faceEntity?.faceId ?: -1)
                AiRoleEventActivity.startActivity(this@AiFaceManagerActivity, bundle)
            }

            override fun onLongClickFace(faceEntity: FaceInfoEntity?, view: View) {}

        })
        faceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener {
            override fun onClickFace(faceEntity: FaceInfoEntity?) {
                // In select mode a tap only changes the selection; by the time this runs the
                // adapter is expected to have flipped isSelect, as described on
                // updateChooseFaceInfo.
                if (isSelectModel) {
                    updateChooseFaceInfo(faceEntity)
                } else {
                    // The "all" entry is not a real face, so it opens no event page outside select
                    // mode.
                    if (faceEntity?.isAll == true) return
                    RaltaraLogUtils.i(TAG, "onClickFace faceEntity ${faceEntity?.faceId}")
                    val bundle = Bundle()
                    bundle.putLong("FACE_ID", faceEntity?.faceId ?: -1)
                    AiRoleEventActivity.startActivity(this@AiFaceManagerActivity, bundle)
                }
            }

            override fun onLongClickFace(faceEntity: FaceInfoEntity?, view: View) {
                RaltaraLogUtils.i(TAG, "onLongClickFace faceEntity ${faceEntity?.faceId}")
                // Long-press is ignored in select mode so the unmark popup cannot appear while a
                // selection is being edited.
                if (isSelectModel) return
                showRemoveWindow(view, faceEntity)
            }

        })

        FaceInfoCache.getFaceList(this, object : HttpResultObserver<FaceEntity>() {
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
            }

            override fun onSuccessEntity(data: FaceEntity?) {
                super.onSuccessEntity(data)
                // On success only the plugin command is notified, with -1 as the face id; the
                // grids here are not redrawn in this callback.
                MacroPluginCmd.updateFaceInfo(-1L)
            }

        }, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        // Each toggle redraws only its own grid from the cache with the flipped flag; no request
        // is made.
        viewBinding.knowContractLayout.setOnClickListener {
            isKnowExpend = !isKnowExpend
            knowListContract(isKnowExpend)
        }

        viewBinding.unfamiliarContractLayout.setOnClickListener {
            isUnfamiliarExpend = !isUnfamiliarExpend
            strangerListContract(isUnfamiliarExpend)
        }

        // First tap: the stranger section is dimmed to half opacity with its intercept flag set,
        // and the known grid is preloaded with the saved push choice. Any later tap saves.
        idRightTv.setOnClickListener {
            if (!isSelectModel) {
                idRightTv.text = getString(ResourceIds.string.confirm)
                viewBinding.unfamiliarContentLayout.alpha = 0.5f
                viewBinding.unfamiliarContentLayout.isIntercept = true
                isSelectModel = true
                updateChooseList()
            } else {
                saveFacePushConfig()
            }
            // Runs after either branch, so the adapter is told the select state even on the save
            // tap, when it is still true.
            faceAdapter.setSelectModel(isSelectModel)
        }
    }

    private fun knowListContract(isExpend: Boolean) {
        val faceList = FaceInfoCache.knowFaceList

        // With no known faces the empty hint replaces the grid and the expand toggle, and the
        // adapter is left holding its old data behind the hidden view.
        if (faceList.isEmpty()) {
            viewBinding.pageNoDataLayout.idRootLayout.visibility = View.VISIBLE
            viewBinding.pageNoDataLayout.idNoRecordTv.text =
                getString(ResourceIds.string.string_AA0124)
            viewBinding.idFaceRv.visibility = View.GONE
            viewBinding.knowContractLayout.visibility = View.GONE
            return
        }
        viewBinding.pageNoDataLayout.idRootLayout.visibility = View.GONE

        val dataFaceList = ArrayList<FaceInfoEntity>()
        // The extra entry uses face id -2 and is put first, before any truncation, so a collapsed
        // select-mode list holds 16 entries.
        if (faceModel == SELECT_MODEL) {
            // Leading entry that stands for all known faces
            val faceInfoEntity =
                FaceInfoEntity()
            faceInfoEntity.faceId = -2
            faceInfoEntity.markName = getString(ResourceIds.string.all)
            dataFaceList.add(faceInfoEntity)
        }
        // Collapsed lists show at most three rows
        val rowMax = rowCount * 3
        // Example: 20 known faces give 15 entries while collapsed and all 20 when expanded; 12
        // faces hide the toggle and show all 12.
        if (faceList.size > rowMax) {
            if (isExpend) {
                viewBinding.knowContractLayout.visibility = View.VISIBLE
                viewBinding.knowContractTv.text = getString(ResourceIds.string.string_AA0112)
                viewBinding.knowContractIv.setImageResource(ResourceIds.drawable.ic_shouqi)
                dataFaceList.addAll(faceList)
            } else {
                viewBinding.knowContractLayout.visibility = View.VISIBLE
                viewBinding.knowContractTv.text = getString(ResourceIds.string.string_AA0111)
                viewBinding.knowContractIv.setImageResource(ResourceIds.drawable.ic_zhankai)
                // faceList.size is above rowMax here, so indexes 0 to 14 are always present.
                for (i in 0 until rowMax) {
                    dataFaceList.add(faceList[i])
                }
            }
        } else {
            viewBinding.knowContractLayout.visibility = View.GONE
            dataFaceList.addAll(faceList)
        }
        viewBinding.idFaceRv.visibility = View.VISIBLE

        faceAdapter.setNewInstance(dataFaceList)
        viewBinding.idKnowTitleTv.visibility = View.VISIBLE
    }

    private fun loadDataStartAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.idPageLoadLayout.idRootLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                ResourceIds.color.c_f1f3f5
            )
        )
        val idLoadingIv = viewBinding.idPageLoadLayout.idLoadingIv
        animDrawable = AnimTools.starDrawableAnim(idLoadingIv)
    }

    private fun refreshFaceInfo() {
        // Visibility of the whole content block depends on the combined face list, while each grid
        // below decides its own empty hint from its own sublist.
        val faceList = FaceInfoCache.faceList
        if (faceList.isEmpty()) {
            viewBinding.listContentLayout.visibility = View.GONE
            viewBinding.noDataLayout.idRootLayout.visibility = View.VISIBLE
            viewBinding.noDataLayout.idNoDataTv.text = getString(ResourceIds.string.string_AA0058)
        } else {
            viewBinding.listContentLayout.visibility = View.VISIBLE
            viewBinding.noDataLayout.idRootLayout.visibility = View.GONE
        }

        // Each call builds new layout managers, so calling this again after an unmark resets both
        // grids' layout.
        val gridLayoutManager = GridLayoutManager(this, rowCount)

        gridLayoutManager.isSmoothScrollbarEnabled = true
        gridLayoutManager.isAutoMeasureEnabled = true
        viewBinding.idUnfamiliarFaceRv.layoutManager = gridLayoutManager
        viewBinding.idUnfamiliarFaceRv.setHasFixedSize(true)
        viewBinding.idUnfamiliarFaceRv.isNestedScrollingEnabled = false

        // The stranger grid is drawn before the known grid gets its layout manager; the two do not
        // share state, so the order does not change either result.
        strangerListContract(isUnfamiliarExpend)

        val faceGridLayoutManager = GridLayoutManager(this, rowCount)

        viewBinding.idFaceRv.layoutManager = GridLayoutManager(this, rowCount)

        faceGridLayoutManager.isSmoothScrollbarEnabled = true
        faceGridLayoutManager.isAutoMeasureEnabled = true
        viewBinding.idFaceRv.layoutManager = faceGridLayoutManager
        viewBinding.idFaceRv.setHasFixedSize(true)
        viewBinding.idFaceRv.isNestedScrollingEnabled = false
        // The decoration check keeps repeated calls from stacking spacing on the known grid.
        if (viewBinding.idFaceRv.itemDecorationCount == 0) {
            viewBinding.idFaceRv.addItemDecoration(
                SpaceDecoration()
                    .builderBottom(ResourceIds.dimen.dp_12)
                    .builderRemoveBottomMargin(true)
                    .builderRight(ResourceIds.dimen.dp_0)
                    .builder(this)
            )
        }
        knowListContract(isExpend = isKnowExpend)
    }

    /**
     * Public entry that redraws both grids with their current expand flags, hides the loading
     * overlay and sets the title-bar button for select mode.
     */
    fun updateFaceInfo() {
        knowListContract(isExpend = isKnowExpend)
        strangerListContract(isExpend = isUnfamiliarExpend)
        stopAnim()
        refreshFaceModel()
    }

    private fun refreshFaceModel() {
        // Only SELECT_MODEL changes the button: hidden with its text reset when there are no known
        // faces, shown otherwise. In NORMAL mode its visibility is left as it is.
        if (faceModel == SELECT_MODEL) {
            val knowFaceList = FaceInfoCache.knowFaceList
            if (knowFaceList.isEmpty()) {
                idRightTv.visibility = View.GONE
                idRightTv.text = getString(ResourceIds.string.choose)
                return
            }
            idRightTv.visibility = View.VISIBLE
        }
    }

    private fun saveFacePushConfig() {
        // An empty selection closes the screen without sending anything.
        if (selectFaceInfoArray.isNotEmpty()) {
            showLoadingDialog(10)
            val push: Int
            val pushFaceIdArray: MutableList<Long> = ArrayList()
            // updateChooseFaceInfo keeps the "all" entry alone in the list, so checking the first
            // element is enough. Example: [all] gives push 2 with no ids; faces 7 and 9 give push
            // 1 with ids [7, 9].
            if (selectFaceInfoArray.first().isAll) {
                push = 2
            } else {
                push = 1
                for (info in selectFaceInfoArray) {
                    pushFaceIdArray.add(info.faceId)
                }
            }
            // Without cached VIP settings there is no autoAnalysis value to send, so the loading
            // dialog is closed and the screen stays open.
            val aiVipData = FaceInfoCache.aiVipData ?: run {
                dismissLoadingDialog()
                return
            }
            viewModel.setSVIPConfig(
                this,
                aiVipData.autoAnalysis,
                push,
                pushFaceIdArray,
                object : HttpResultObserver<Any>() {
                    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                        RaltaraLogUtils.e("SmartTrustModel", "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
                        ToastTools.showToastLong(ResourceIds.string.string_AA0144)
                        dismissLoadingDialog()
                    }

                    override fun onSuccess(data: BasicEntity<Any>?) {
                        RaltaraLogUtils.e("SmartTrustModel", "request code ${data?.code}")
                        // After the server accepts, the cache is updated to match, and the id list
                        // is replaced rather than merged.
                        with(FaceInfoCache) {
                            this.aiVipData?.autoAnalysis = aiVipData.autoAnalysis
                            this.aiVipData?.push = push
                            this.aiVipData?.pushFaceId?.clear()
                            this.aiVipData?.pushFaceId?.addAll(pushFaceIdArray)
                        }
                        MacroPluginCmd.vipConfigChange()
                        dismissLoadingDialog()
                        finish()
                    }
                })
        } else {
            // Closing without changes also happens when selection mode was entered but nothing is
            // marked.
            finish()
        }
    }

    private fun showRemoveWindow(view: View, faceEntity: FaceInfoEntity?) {
        RaltaraLogUtils.i(TAG, "showRemoveWindow")
        val menuArray: MutableList<String> = ArrayList()
        // The menu has exactly one item, so any clicked position leads to the unmark confirmation.
        menuArray.add(getString(ResourceIds.string.string_AA0072))
        val window = ListPopupWindow(this)
        window.showInViewToCenter(view, view, menuArray.toMutableList())
        window.setOnListItemClickListener(object : ListPopupWindow.OnListItemClickListener {
            override fun clickIndex(pos: Int) {
                unmarkFaceHintDialog(faceEntity)
            }
        })
    }

    private fun stopAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        animDrawable?.stop()
    }

    private fun strangerListContract(isExpend: Boolean) {
        val strangerFaceList = FaceInfoCache.strangerFaceList
        // Unlike the known grid, an empty stranger list keeps its title and expand toggle as they
        // were.
        if (strangerFaceList.size <= 0) {
            viewBinding.strangerPageNoDataLayout.idRootLayout.visibility = View.VISIBLE
            viewBinding.strangerPageNoDataLayout.idNoRecordTv.text =
                getString(ResourceIds.string.string_AA0058)
            viewBinding.idUnfamiliarFaceRv.visibility = View.GONE
            return
        } else {
            viewBinding.strangerPageNoDataLayout.idRootLayout.visibility = View.GONE
        }
        val newFaceArray: MutableList<FaceInfoEntity> = ArrayList()
        val rowMax = rowCount * 3
        // Same three-row rule as the known grid: with 30 strangers, 15 show collapsed and 30
        // expanded.
        if (strangerFaceList.size > rowMax) {
            if (isExpend) {
                viewBinding.unfamiliarContractLayout.visibility = View.VISIBLE
                viewBinding.unfamiliarContractTv.text = getString(ResourceIds.string.string_AA0112)
                viewBinding.unfamiliarContractIv.setImageResource(ResourceIds.drawable.ic_shouqi)
                newFaceArray.addAll(strangerFaceList)
            } else {
                viewBinding.unfamiliarContractLayout.visibility = View.VISIBLE
                viewBinding.unfamiliarContractTv.text = getString(ResourceIds.string.string_AA0111)
                viewBinding.unfamiliarContractIv.setImageResource(ResourceIds.drawable.ic_zhankai)
                for (i in 0 until rowMax) {
                    newFaceArray.add(strangerFaceList[i])
                }
            }
        } else {
            newFaceArray.addAll(strangerFaceList)
        }

        unFaceAdapter.setNewInstance(newFaceArray)
        viewBinding.idUnfamiliarFaceRv.visibility = View.VISIBLE
    }


    private fun unmarkFaceHintDialog(faceEntity: FaceInfoEntity?) {
        RaltaraLogUtils.i(logTag, "showAnalysisFail")
        // Any earlier dialog is dismissed and dropped before a new one is built, so only one
        // confirmation exists at a time.
        if (unmarkHintDialog != null) {
            unmarkHintDialog!!.dismiss()
            unmarkHintDialog = null
        }
        unmarkHintDialog = ConfirmOrCancelDialog(
            this,
            getString(ResourceIds.string.string_AA0129),
            getString(ResourceIds.string.cancel),
            getString(ResourceIds.string.confirm)
        )
        unmarkHintDialog!!.setDialogBgColor(ResourceIds.color.transparent)
        unmarkHintDialog!!.setRightTextColor(ResourceIds.color.dark_c_e84026)
        // Only the confirm side acts; the cancel callback does nothing in this class.
        unmarkHintDialog!!.setonClickListener(object :
            ConfirmOrCancelDialog.onClickListener {
            override fun onRightClick(v: View?) {
                unmarkFaceInfo(faceEntity)
            }

            override fun onLeftClick(v: View?) {

            }
        })
        if (unmarkHintDialog!!.isShowing) {
            return
        }
        unmarkHintDialog!!.showDialog()
    }

    private fun unmarkFaceInfo(faceEntity: FaceInfoEntity?) {
        // A null entity sends face id -1 to the server.
        faceManagerModel.unmarkFaceInfo(this, faceEntity?.faceId ?: -1,
            object : HttpResultObserver<Any>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(
                        TAG,
                        "unmarkFaceInfo error errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                    ToastTools.showToastLong(ResourceIds.string.operation_fail)
                }

                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    RaltaraLogUtils.i(TAG, "unmarkFaceInfo success")
                    // The cache is updated locally on success instead of fetching the list again,
                    // then the plugin command gets the unmarked face id.
                    FaceInfoCache.faceMoveKnow(faceEntity)
                    MacroPluginCmd.updateFaceInfo(faceEntity?.faceId ?: -1)
                    // Redraws both grids from the updated cache and re-checks the overall empty
                    // state.
                    refreshFaceInfo()
                }

            })
    }

    /**
     * Relies on the adapter having already flipped isSelect on the tapped face: a selected face is
     * appended and the "all" entry, which the adapter has cleared, is dropped; a deselected one is
     * removed by faceId. Choosing the "all" entry replaces the whole selection with that single
     * entry.
     */
    private fun updateChooseFaceInfo(faceEntity: FaceInfoEntity?) {
        if (faceEntity?.isAll == true) {
            selectFaceInfoArray.clear()
            selectFaceInfoArray.add(faceEntity)
            return
        }
        if (faceEntity?.isSelect == true) {
            selectFaceInfoArray.removeAll { it.isAll }
            selectFaceInfoArray.add(faceEntity)
            return
        }
        // A deselected face is matched by faceId, and nothing is removed when faceEntity is null.
        val iterator = selectFaceInfoArray.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (faceEntity != null && item.faceId == faceEntity.faceId) {
                // The loop breaks right after the removal, so the iterator is never advanced again
                // over the changed list.
                selectFaceInfoArray.remove(item)
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateChooseList() {
        // Selection is rebuilt from the cache each time select mode is entered; earlier marks are
        // cleared both from the list and from the adapter entries.
        selectFaceInfoArray.clear()
        for (item in faceAdapter.data) {
            item.isSelect = false
        }

        val aiVipData = FaceInfoCache.aiVipData
        // Push type 2 marks only the "all" entry; any other value marks faces whose ids appear in
        // pushFaceId.
        if (aiVipData?.push == 2) {
            for (item in faceAdapter.data) {
                if (item.isAll) {
                    item.isSelect = true
                    selectFaceInfoArray.add(item)
                }
            }
        } else {
            // Matching runs only over faceAdapter.data, the entries the grid currently holds, so
            // with a collapsed list only those 15 faces can be marked.
            for (item in faceAdapter.data) {
                for (push in (FaceInfoCache.aiVipData?.pushFaceId ?: emptyList())) {
                    // The isSelect check adds each face once even if its id appears twice in
                    // pushFaceId: ids [3, 3] add face 3 a single time.
                    if (item.faceId == push && !item.isSelect) {
                        item.isSelect = true
                        selectFaceInfoArray.add(item)
                    }
                }
            }
        }
        // A full refresh is used because any number of entries may have changed their isSelect
        // flag.
        faceAdapter.notifyDataSetChanged()
    }

    companion object {

        const val TAG: String = "AlbumActivity"

        private const val FACE_MODEL = "FACE_MODEL"

        const val NORMAL = 0
        const val SELECT_MODEL = 1

        /**
         * A null context is only logged; faceModel is carried as an intent extra and read back in
         * onCreate.
         */
        fun startActivity(context: Context?, faceModel: Int = NORMAL) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.putExtra(FACE_MODEL, faceModel)
            intent.setClass(context, AiFaceManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        // Unchecked cast: the caller receives AiFaceManagerCmd's class whatever T it asks for.
        return AiFaceManagerCmd::class.java as Class<T>
    }

}
