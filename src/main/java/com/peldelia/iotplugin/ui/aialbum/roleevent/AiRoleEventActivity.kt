/*
 * Shows the recorded events for a single face in a paged three-column grid, and lets the user
 * rename that face, pick its cover image, or merge it into another known face. The face id comes
 * from the launch intent. `disposeIntentData` fills the header from `FaceInfoCache`, and
 * `initData` attaches the adapter and requests the first page. `loadData` then pages through
 * `AiRoleEventModel`, and its callbacks switch between the loading, empty, failed and list
 * layouts. Rename, cover and merge actions also go through `roleEventModel`. On success they patch
 * `FaceInfoCache` and the shared `faceId`/`faceInfoEntity` state, then call
 * `MacroPluginCmd.updateFaceInfo`.
 */
package com.peldelia.iotplugin.ui.aialbum.roleevent

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumRoleEventBinding
import com.peldelia.iotplugin.databinding.XtPluginItemCircleAvatarBinding
import com.peldelia.iotplugin.databinding.XtPluginItemFaceConvertBinding
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.entity.FaceImgData
import com.peldelia.iotplugin.entity.FaceImgListData
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.entity.FaceMakeData
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.AiEventModel
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventSubAdapter
import com.peldelia.iotplugin.ui.aialbum.AiOptEnum
import com.peldelia.iotplugin.ui.aialbum.OnEventResultListener
import com.peldelia.iotplugin.ui.aialbum.OnPicRootItemClickListener
import com.peldelia.iotplugin.ui.aialbum.eventplayer.AiEventPlayerActivity
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import com.peldelia.iotplugin.ui.widget.decoration.StickyDecoration
import com.peldelia.iotplugin.ui.widget.dialog.FaceCovertDialog
import com.peldelia.iotplugin.ui.widget.dialog.InputDialog
import com.peldelia.iotplugin.ui.widget.dialog.RadioDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class AiRoleEventActivity : AppBarActivity<XtPluginActivityAiAlbumRoleEventBinding>() {

    /**
     * Rebuilt on every successful image-list fetch; tapping a candidate calls `setRequire(true)`
     * on the current instance.
     */
    private var faceCovertDialog: FaceCovertDialog? = null
    /**
     * Rename dialog, dismissed and rebuilt each time `showInputNameDialog` runs.
     */
    private var inputNameDialog: InputDialog? = null

    /**
     * Merge-target picker, dismissed and rebuilt each time `showMergeFaceDialog` runs.
     */
    internal var mergeDialog: RadioDialog? = null

    /**
     * Binding of the last tapped cover candidate; its frame is reset to the plain oval when
     * another candidate is tapped, so one highlight shows at a time.
     */
    private var preSelectBind: XtPluginItemFaceConvertBinding? = null

    /**
     * Activity-scoped `ViewModel` shared with the event adapter.
     */
    private val aiEventModel: AiEventModel by lazy {
        ViewModelProvider(this)[AiEventModel::class.java]
    }

    /**
     * Issues every network call on this screen: event query, rename, image list, cover selection
     * and merge.
     */
    private val roleEventModel: AiRoleEventModel by lazy {
        ViewModelProvider(this)[AiRoleEventModel::class.java]
    }

    /**
     * Created on first use with the shared `aiEventModel`.
     */
    private val faceEventAdapter by lazy {
        AiFaceEventSubAdapter(this, aiEventModel)
    }

    /**
     * Position-to-title lookup read by the sticky header listener; a position with no entry yields
     * an empty title.
     */
    private val groupNameMap: HashMap<Int, String> = HashMap()

    /**
     * -1 when the intent carries no `FACE_ID`; replaced by the destination id after a successful
     * merge.
     */
    private var faceId = -1L

    /**
     * Cache entry for `faceId`, or null when the cache has none; header and dialogs fall back to
     * default strings in that case.
     */
    private var faceInfoEntity: FaceInfoEntity? = null

    /**
     * Kept so `stopAnim` can stop the loading animation started in `loadDataStartAnim`.
     */
    private var animDrawable: AnimationDrawable? = null

    /**
     * Index of the chosen cover candidate; -1 means nothing chosen, and `selectCover` then returns
     * without a request. Reset after a successful update.
     */
    private var selectUpdateCovertId: Int = -1
    /**
     * URL of the chosen candidate; when empty, a successful update leaves the avatar unchanged.
     */
    private var selectUpdateCovertUrl: String = ""

    /**
     * `faceId` must be read before `initData`, because `initData` issues the first `loadData` with
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindowView()?.setBackgroundColor(ContextCompat.getColor(this, R.color.c_f1f3f5))
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_f1f3f5))
        // Width is recomputed in `onConfigurationChanged` as well, so the content column follows
        // rotation or resize.
        viewBinding.contentLayout.layoutParams.width = BasicCls.getPadContentWidth()
        faceId = intent.getLongExtra(FACE_ID, -1)
        disposeIntentData(faceId)
        initEvent()
        initData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewBinding.contentLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    /**
     * Switches an existing instance to the face in the new intent and reloads from the first page.
     * `setIntent` makes later `intent` reads see the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        faceId = intent?.getLongExtra(FACE_ID, -1) ?: -1
        disposeIntentData(faceId)
        loadData(false)
    }

    /**
     * Tells the base activity to use `AiRoleEventCmd` as this screen's command class.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        return AiRoleEventCmd::class.java as Class<T>
    }

    /**
     * Refreshes title, name label and avatar from the cache. Title and label fall back to
     * different strings when the entity is missing or its `markName` is empty. Also called after a
     * merge.
     */
    private fun disposeIntentData(faceId: Long) {
        faceInfoEntity = FaceInfoCache.getFaceInfoEntity(faceId)
        val showTitle = faceInfoEntity?.markName
        setTitleContent(
            if (TextUtils.isEmpty(showTitle)) {
                getString(R.string.stranger)
            } else {
                showTitle ?: ""
            }
        )

        val nickName = faceInfoEntity?.markName

        viewBinding.idNameTv.text = if (TextUtils.isEmpty(nickName)) {
            getString(R.string.string_AA0063)
        } else {
            nickName
        }

        viewBinding.idGlideIv.setCircleImageUrl(faceInfoEntity?.iconUrl ?: "")
    }

    /**
     * Wires the header and list clicks. The avatar opens the cover picker, reload retries the
     * first page, and both the name label and the edit control open the rename dialog.
     */
    private fun initEvent() {
        viewBinding.idGlideIv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        viewBinding.idGlideIv.setOnClickListener {
            getImgList()
        }

        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener {
            loadData(false)
        }

        viewBinding.idNameTv.setOnClickListener {
            showInputNameDialog()
        }

        viewBinding.editNameEt.setOnClickListener {
            showInputNameDialog()
        }
        // Only `singleClick` acts: it opens the player with the item's alarm id, time range and
        // collect flag plus the current `faceId`. The other callbacks are empty.
        faceEventAdapter.setListener(object : OnPicRootItemClickListener {
            override fun singleClick(t: FaceEventInfoEntity) {
                AiEventPlayerActivity.startActivity(
                    this@AiRoleEventActivity,
                    t.alarmId,
                    t.startTime,
                    t.endTime,
                    faceId,
                    t.isCollect
                )
            }

            override fun longClick(view: View) {

            }

            override fun selectedFrame(pos: Int, itemPos: Int, t: FaceEventInfoEntity) {

            }

            override fun selectItemChange() {

            }

        })
    }


    /**
     * Sets up the grid and load-more footer, then fires the first page load.
     */
    private fun initData() {
        viewBinding.idFaceEventRv.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        StickyDecoration(this).builderGroupListener(object :
            StickyDecoration.GroupListener {
            // Falls back to an empty title for positions missing from `groupNameMap`.
            override fun getGroupName(position: Int): String {
                return groupNameMap[position] ?: ""
            }
        })
        viewBinding.idFaceEventRv.adapter = faceEventAdapter
        // Scrolling to the footer calls `loadData(true)`, which appends rather than replaces.
        faceEventAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        faceEventAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(true)
        }
        loadData(false)

        // Hidden only when status is 0. A null entity makes the comparison false, so the icon
        // shows; `editFace` shows it after a rename.
        viewBinding.cameraIcon.visibility = if (faceInfoEntity?.status == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * A first-page load (`moreData` false) hides every state layout and shows the loading
     * animation. A paged load leaves the list visible and relies on the footer.
     */
    private fun loadData(moreData: Boolean) {
        if (!moreData) {
            // 重置UI
            loadDataResetUI()
            loadDataStartAnim()
        }
        // Paging cursor is the `startTime` of the last adapter item. Example: items with start
        // times 300, 200, 100 send 100; an empty adapter sends 0.
        val latsTime = if (faceEventAdapter.data.size > 0) {
            faceEventAdapter.data[faceEventAdapter.data.size - 1].startTime
        } else {
            0L
        }
        roleEventModel.queryRoleEvent(faceId, this, moreData, latsTime, object : OnEventResultListener{
            override fun onStart() {

            }

            // First page: an empty result shows the no-data layout; otherwise it replaces the list
            // and writes `totalCnt` between two fixed strings. Later pages append. `endPage ==
            // true` ends load-more; anything else, including null, re-enables it.
            override fun onSuccess(
                endPage: Boolean?,
                entity: FaceEventEntity?,
                alarmEntityList: List<FaceEventInfoEntity>
            ) {
                // 停止加载中动画
                stopAnim()
                if (!moreData) {
                    if (alarmEntityList.isEmpty()) {
                        showLoadNoData()
                    } else {
                        viewBinding.idFaceEventRv.visibility = View.VISIBLE
                        faceEventAdapter.setNewInstance(alarmEntityList)
                        val dateTitle = getString(R.string.string_AA0068)+entity?.totalCnt+getString(R.string.string_AA0069)
                        viewBinding.totalEventCountTv.text = dateTitle
                    }
                } else {
                    faceEventAdapter.addData(alarmEntityList)
                }
                if (endPage == true) {
                    faceEventAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    faceEventAdapter.loadMoreModule.loadMoreComplete()
                }
            }

            // A failed page shows the footer's retry state. A failed first page shows the fail
            // layout, whose reload button calls `loadData(false)`.
            override fun onFail(errorStr: String?, errorCode: Int) {
                if (moreData) {
                    faceEventAdapter.loadMoreModule.loadMoreFail()
                } else {
                    showLoadDataFail()
                }
            }

        })
    }

    /**
     * Hides all five content layouts so each caller can reveal exactly one.
     */
    private fun loadDataResetUI() {
        viewBinding.idFaceEventRv.visibility = View.GONE
        viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.noDataLayout.idRootLayout.visibility = View.GONE
    }

    /**
     * 设置加载数据的动画
     */
    private fun loadDataStartAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        val img = viewBinding.idPageLoadLayout.idLoadingIv
        animDrawable = AnimTools.starDrawableAnim(img)
    }

    /**
     * Null-safe on the drawable, so it is harmless if no animation was started.
     */
    private fun stopAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        animDrawable?.stop()
    }

    /**
     * Shows the empty state with a count of 0. Also reached from `aiAlbumEventChange` when the
     * last event is deleted.
     */
    private fun showLoadNoData() {
        // 重置UI
        loadDataResetUI()
        val dateTitle = getString(R.string.string_AA0068)+"0"+getString(R.string.string_AA0069)
        viewBinding.totalEventCountTv.text = dateTitle

        viewBinding.noDataLayout.idRootLayout.visibility = View.VISIBLE
        // 获取提示文本内容
        if (DeviceInfoCache.isOpenCloudService) {
            viewBinding.noDataLayout.idNoDataTv.text = getString(R.string.string_AA0135)
        } else {
            val firstTx = getString(R.string.string_AA0065) + "\n"
            val centerTx = getString(R.string.string_AA0066)
            val clickTx = getString(R.string.cloud_service)
            val lastTx = getString(R.string.string_AA0067)
            val spannable = SpannableString("$firstTx$centerTx$clickTx$lastTx")
            // Link starts after the first two parts. Example: a first part of 5 chars plus newline
            // (6) and a centre part of 4 give a span from 10 to 10 plus the link length.
            val startIndex = firstTx.length + centerTx.length
            val clickColor = ContextCompat.getColor(this, R.color.c_0c77f2)
            spannable.setSpan(
                ClickableColorSpan(clickColor) {
                    // Nothing opens when `getCloudUrl` returns null. The page title switches to
                    // the 4G variant on 4G devices.
                    val cloudUrl = BasicTools.getCloudUrl()
                    if (cloudUrl != null) {
                        val title = getString(
                            if (BasicCls.is4GDevice()) {
                                R.string.cloud_4g_service
                            } else {
                                R.string.cloud_service
                            }
                        )
                        WebViewActivity.startActivity(this@AiRoleEventActivity, title, cloudUrl, -1)
                    }
                },
                startIndex,
                startIndex + clickTx.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // `LinkMovementMethod` is needed for the `ClickableSpan` to receive taps. The
            // transparent highlight hides the press colour.
            viewBinding.noDataLayout.idNoDataTv.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.noDataLayout.idNoDataTv.text = spannable
            viewBinding.noDataLayout.idNoDataTv.setHighlightColor(Color.TRANSPARENT)
        }

    }

    /**
     * Failure state also resets the count text to 0 before showing the fail layout.
     */
    private fun showLoadDataFail() {
        loadDataResetUI()
        val dateTitle = getString(R.string.string_AA0068)+"0"+getString(R.string.string_AA0069)
        viewBinding.totalEventCountTv.text = dateTitle
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
    }


    /**
     * Sends the new name, with an empty string as the fourth argument. On success it updates the
     * label, the cache entry (`markName`, status 1) and the local entity. It then passes the
     * entity to `faceMoveToKnow`, notifies through `MacroPluginCmd` and reveals the camera icon.
     */
    private fun editFace(string: String) {
        roleEventModel.editFace(
            this,
            faceId,
            string,
            "",
            object : HttpResultObserver<FaceMakeData>() {
                override fun onSuccess(data: BasicEntity<FaceMakeData>?) {
                    super.onSuccess(data)
                    RaltaraLogUtils.i(TAG, "editFace success")
                    viewBinding.idNameTv.text = string
                    FaceInfoCache.getFaceInfoEntity(faceId)?.markName = string
                    FaceInfoCache.getFaceInfoEntity(faceId)?.status = 1
                    faceInfoEntity?.markName = string
                    FaceInfoCache.faceMoveToKnow(faceInfoEntity)
                    MacroPluginCmd.updateFaceInfo(faceId)
                    viewBinding.cameraIcon.visibility = View.VISIBLE
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(
                        TAG,
                        "editFace error errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                    ToastTools.showToastLong(R.string.operation_fail)
                }
            }
        )
    }

    /**
     * Fetches cover candidates and opens the picker. Nothing is requested while the face status is
     * 0, following the existing check on whether the face has been generated.
     */
    private fun getImgList() {
        //判断脸谱是否生成
        if (faceInfoEntity?.status == 0) {
            RaltaraLogUtils.i(TAG, "getImgList not remake")
            return
        }
        roleEventModel.getImgList(this, faceId, object : HttpResultObserver<FaceImgListData>() {
            override fun onSuccess(data: BasicEntity<FaceImgListData>?) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "getImgList success")
                // A null payload becomes an empty list, so the dialog still opens with no
                // candidates.
                val faceImgList = data?.data?.list ?: ArrayList()
                showFaceConvertDialog(faceImgList)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(
                    TAG,
                    "getImgList error errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                )
                ToastTools.showToastLong(R.string.operation_fail)
            }

        })

    }

    // 脸谱转换时弹窗
    private fun getPopupWindowFaceList(list: List<FaceImgData>): List<ViewDataBinding> {
        val popupViewList: MutableList<ViewDataBinding> = ArrayList()
        for (i in list.indices) {
            val itemBind = XtPluginItemFaceConvertBinding.inflate(LayoutInflater.from(this))
            val imageBinding = XtPluginItemCircleAvatarBinding.inflate(LayoutInflater.from(this))
            itemBind.idFaceIv.builderChildView(imageBinding)
                .builderFrameRes(R.drawable.shape_33000000_oval_bg)
                .builder()
            imageBinding.idGlideIv.setCircleImageUrl(list[i].url)
            // Tapping moves the highlight from the previous item to this one. It records the
            // image's own `index` field (not its list position) plus its URL, and enables the
            // dialog's confirm.
            itemBind.idFaceIv.setOnClickListener {
                preSelectBind?.idFaceIv?.builderFrameRes(R.drawable.shape_33000000_oval_bg)
                itemBind.idFaceIv.builderFrameRes(R.drawable.shape_0c77f2_33000000_oval_bg)
                preSelectBind = itemBind

                selectUpdateCovertId = list[i].index
                selectUpdateCovertUrl = list[i].url
                faceCovertDialog?.setRequire(true)
            }
            popupViewList.add(itemBind)
        }
        return popupViewList
    }

    /**
     * Sends the chosen candidate index for this face. On success it applies the stored URL to
     * cache, entity and avatar, clears the selection and notifies `MacroPluginCmd`.
     */
    private fun selectCover() {
        if (selectUpdateCovertId < 0) {
            return
        }
        roleEventModel.selectCover(
            this,
            faceId, selectUpdateCovertId,
            object : HttpResultObserver<Any>() {
                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    RaltaraLogUtils.i(TAG,"selectCover success")
                    if (!TextUtils.isEmpty(selectUpdateCovertUrl)) {
                        FaceInfoCache.getFaceInfoEntity(faceId)?.iconUrl = selectUpdateCovertUrl
                        faceInfoEntity?.iconUrl = selectUpdateCovertUrl
                        viewBinding.idGlideIv.setCircleImageUrl(faceInfoEntity?.iconUrl ?: "")
                    }
                    selectUpdateCovertId = -1
                    selectUpdateCovertUrl = ""
                    MacroPluginCmd.updateFaceInfo(faceId)
                    ToastTools.showToastLong(R.string.operation_success)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(
                        TAG,
                        "selectCover onFailed errorCode $errorCode errorMsg $errorMsg  httpMsg $httpMsg"
                    )
                    // The failure toast is posted through `BasicCls.getHandler()` rather than
                    // shown directly.
                    BasicCls.getHandler().post {
                        ToastTools.showToastLong(R.string.operation_fail)
                    }
                }
            }
        )
    }

    companion object {
        const val TAG = "AlbumActivity"

        const val FACE_ID = "FACE_ID"

        /**
         * A null context only logs. Callers should put a Long under `FACE_ID` in `extras`;
         * otherwise `onCreate` reads -1.
         */
        fun startActivity(context: Context?, extras: Bundle? = null) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.setClass(context, AiRoleEventActivity::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Matches the window and title bar background set in `onCreate`.
     */
    override val statusBarColor: Int get() {
        return ContextCompat.getColor(this, R.color.c_f1f3f5);
    }

    /**
     * True whenever `BasicCls.currentNightModel()` reports day mode.
     */
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }


    /**
     * Dismisses any earlier picker before building a new one, so repeated avatar taps don't stack
     * dialogs.
     */
    private fun showFaceConvertDialog(faceList: List<FaceImgData>) {
        faceCovertDialog?.dismiss()
        faceCovertDialog = null
        faceCovertDialog = FaceCovertDialog(this, getPopupWindowFaceList(faceList))
        faceCovertDialog?.setListener(object : FaceCovertDialog.OnClickComeBackDataListener {
            override fun onLeftClick(title: View?) {

            }

            // Confirm closes the picker and submits whatever candidate was last tapped; the left
            // button does nothing.
            override fun onRightClick(title: View?) {
                faceCovertDialog?.dismiss()
                selectCover()
            }
        })

        faceCovertDialog?.setDialogBgColor(R.color.transparent)
        faceCovertDialog?.showDialog()
    }

    /**
     * Rename dialog. The `InputDialog` size argument is 24 when `PluginAppObj.hostJalvoVel()` is
     * true, otherwise 14.
     */
    private fun showInputNameDialog() {
        val knowFaceList = FaceInfoCache.knowFaceList
        inputNameDialog?.dismiss()
        inputNameDialog = null
        inputNameDialog = InputDialog(
            this,
            if (PluginAppObj.hostJalvoVel()) 24 else 14,
            true
        )
        inputNameDialog?.setInputOnClickListener(object : InputDialog.InputOnClickLisener {
            override fun onCancel() {
            }

            // Confirm auto-dismiss is off, so a name failing `inputNickNameRegex` keeps the dialog
            // open with an error. Valid input closes it and calls `editFace`.
            override fun onConfirm(text: String) {
                if (!BasicTools.inputNickNameRegex(text)) {
                    RaltaraLogUtils.i(logTag, "input pwd non-conformity")
                    inputNameDialog?.setTxError(getString(R.string.string_AA0137))
                    return
                }
                inputNameDialog?.dismiss()
                editFace(text)
            }
        })
        inputNameDialog?.setTitleText(R.string.string_AA0063)
        inputNameDialog?.setRequire(true)
        inputNameDialog?.setInputLimitValid(true)
        inputNameDialog?.setConfirmDismiss(false)
        inputNameDialog?.viceTvHintTipsStatus(true)

        // The merge hint is hidden when there are no known faces, or when the only known face is
        // this one. Example: known [this] hides it; known [this, other] shows the styled hint.
        if (knowFaceList.isNotEmpty()) {
            if (knowFaceList.size == 1 && knowFaceList[0].faceId == faceId) {
                inputNameDialog?.viceTvHintTipsStatus(false)
            } else {
                inputNameDialog?.setTxErrorStyle(
                    getString(R.string.string_AA0064),
                    ContextCompat.getColor(this, R.color.c_0a59f7),
                    R.dimen.sp_12
                )
            }
        } else {
            inputNameDialog?.viceTvHintTipsStatus(false)
        }

        // 默认值
        faceInfoEntity?.markName?.apply {
            if (!TextUtils.isEmpty(this)) {
                inputNameDialog?.setEditText(faceInfoEntity?.markName)
            }
        }
        // The hint opens the merge picker and closes the rename dialog.
        inputNameDialog?.setHintClickListener {
            showMergeFaceDialog()
            inputNameDialog?.dismiss()
        }
        inputNameDialog?.viceTvShowStatus(false)
        if (inputNameDialog?.isShowing == true) {
            inputNameDialog?.dismiss()
        }
        inputNameDialog?.show()
    }

    /**
     * Picker of known faces to merge into, excluding the current one.
     */
    private fun showMergeFaceDialog() {
        mergeDialog?.dismiss()
        mergeDialog = null

        val faceList = ArrayList<String>()

        // Iterates a copy of the cache list. `faceList` and `selectedFaceList` are filled in the
        // same order so a dialog position indexes both. Example: known ids [5, 7, 9] with current
        // 7 gives two rows, and position 1 maps to 9.
        val knowFaceList = ArrayList(FaceInfoCache.knowFaceList)
        val selectedFaceList = ArrayList<FaceInfoEntity>()
        for (i in knowFaceList.indices) {
            if (knowFaceList[i].faceId != faceId) {
                faceList.add(knowFaceList[i].markName)
                selectedFaceList.add(knowFaceList[i])
            }
        }

        // Initial selection is -1, so no row starts selected.
        mergeDialog = RadioDialog(
            this,
            resources.getString(R.string.string_AA0081),
            faceList,
            -1,
            object : RadioDialog.onClickListener {
                override fun onItemClick(position: Int) {
                }

                override fun onCancelClick() {
                }

                override fun onConfirmClick(selectedPosition: Int) {
                    val selectedFaceId = selectedFaceList[selectedPosition].faceId
                    mergeFaceInfo(selectedFaceId)
                    mergeDialog?.dismiss()
                }
            },
            true
        )
        mergeDialog?.setDialogBgColor(R.color.transparent)
        mergeDialog?.setCancelVisible(true)
        mergeDialog?.setTvHint(true)
        mergeDialog?.showDialog()
    }

    /**
     * On success it removes the current face from the cache while `faceId` still holds the old id,
     * and notifies for the destination. It then switches `faceId`, refreshes the header and
     * reloads the first page.
     */
    internal fun mergeFaceInfo(dstFaceId: Long) {
        roleEventModel.mergeFaceInfo(
            this,faceId,dstFaceId
            , object : HttpResultObserver<Any>(){
                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    RaltaraLogUtils.i("AiRoleEventModel", "mergeFaceInfo success")
                    FaceInfoCache.faceRemove(faceId)
                    MacroPluginCmd.updateFaceInfo(dstFaceId)
                    faceId = dstFaceId
                    disposeIntentData(faceId)
                    loadData(false)
                    ToastTools.showToastLong(R.string.operation_success)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e("AlbumActivity", "mergeFaceInfo error errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
                    ToastTools.showToastLong(R.string.operation_fail)
                }
            }
        )
    }

    /**
     * Applies delete and collect changes reported elsewhere. Only entries with status 0 are acted
     * on; other ops are ignored.
     */
    fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>){
        for (item in array){
            when (item.opt) {
                AiOptEnum.DEL -> {
                    if (item.status == 0) {
                        faceEventAdapter.removeItem(item)
                        // After a removal it recounts the adapter items whose `isData` is false,
                        // writes that count into the total text, and shows the empty state when it
                        // reaches 0.
                        var count = 0
                        for (item in faceEventAdapter.data){
                            if (!item.isData){
                                count += 1
                            }
                        }
                        val dateTitle = getString(R.string.string_AA0068)+count+getString(R.string.string_AA0069)
                        viewBinding.totalEventCountTv.text = dateTitle
                        if (count == 0){
                            showLoadNoData()
                        }
                    }
                }
                // Collect and un-collect pass true or false to the adapter's `collectItem` for the
                // matching entry.
                AiOptEnum.COLLECT -> {
                    if (item.status == 0) {
                        faceEventAdapter.collectItem(item, true)
                    }
                }

                AiOptEnum.UN_COLLECT -> {
                    if (item.status == 0) {
                        faceEventAdapter.collectItem(item, false)
                    }
                }

                else -> {

                }
            }
        }

    }
}
