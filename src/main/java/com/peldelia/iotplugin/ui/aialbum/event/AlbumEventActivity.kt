/*
 * Shows AI album events for a time range in a paged, three-column staggered grid, either as plain
 * events or as face events with a horizontal face strip above them. onCreate reads the mode, the
 * time range and optional analysis JSON from the intent, then initData sets up the lists and
 * starts the first load, and initEvent wires the clicks. loadData asks AlbumEventModel for a page,
 * using the last loaded item's startTime as the cursor. One shared EventResultListener gets its
 * isLoadMore flag set before each request, then appends or replaces the adapter data and switches
 * between the loading, empty, failure and list layouts. Collect, uncollect and delete results
 * arrive through AlbumEventCmd into aiAlbumEventChange.
 */
package com.peldelia.iotplugin.ui.aialbum.event

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityEventAlbumBinding
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.entity.AiAnalysisData
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.aialbum.AiEventModel
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventSubAdapter
import com.peldelia.iotplugin.ui.aialbum.AiOptEnum
import com.peldelia.iotplugin.ui.aialbum.OnEventResultListener
import com.peldelia.iotplugin.ui.aialbum.OnPicRootItemClickListener
import com.peldelia.iotplugin.ui.aialbum.facemanager.AiFaceManagerActivity
import com.peldelia.iotplugin.ui.playback.browse.BrowseEventHelper
import com.peldelia.iotplugin.ui.playback.browse.PlaybackBrowseActivity
import com.peldelia.iotplugin.ui.widget.decoration.SpaceDecoration

class AlbumEventActivity : AppBarActivity<XtPluginActivityEventAlbumBinding>() {

    /**
     * Activity-scoped ViewModel that performs the paged event requests for loadData.
     */
    private val albumEventModel: AlbumEventModel by lazy {
        ViewModelProvider(this).get(AlbumEventModel::class.java)
    }

    /**
     * Only handed to eventAdapter; this activity makes no calls on it.
     */
    private val aiEventModel: AiEventModel by lazy {
        ViewModelProvider(this).get(AiEventModel::class.java)
    }

    private val eventAdapter: AiFaceEventSubAdapter by lazy {
        AiFaceEventSubAdapter(this, aiEventModel)
    }

    private val faceAdapter: AiFaceAdapter by lazy { AiFaceAdapter() }

    /**
     * Set from the intent in onCreate; it picks the title, whether the face strip is shown, and
     * which request loadData sends.
     */
    private var currentEventType: Int = EVENT_TYPE_NORMAL

    /**
     * Passed unchanged to every loadEventInfo call; it is 0 when the START_TIME extra is missing.
     */
    private var startTime: Long = 0

    private var endTime: Long = 0

    /**
     * Parsed from the ANALYSIS_DATA extra and used only in face mode to fill the face strip; when
     * it is null, the strip stays empty.
     */
    private var analysisData: AiAnalysisData? = null

    /**
     * Span count of the vertical staggered grid, so this is the number of columns.
     */
    private val rowCount = 3

    /**
     * Held in a field so initData can remove this exact instance before adding it again.
     */
    private var faceSpaceDecoration: SpaceDecoration =
        SpaceDecoration()
            .builderRight(R.dimen.dp_18)
            .builderRemoveStartAndEndMargin(true)
            .builderRemoveBottomMargin(true)
            .builder()

    /**
     * Kept so that stopAnim can halt the loading animation started by loadDataStartAnim.
     */
    private var animDrawable: AnimationDrawable? = null

    /**
     * Created in initData before the first loadData; every loadData call rewrites its isLoadMore
     * flag.
     */
    private var resultListener: EventResultListener? = null

    override val statusBarColor: Int get() {
        return resources.getColor(R.color.c_f1f3f5)
    }

    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The width is reapplied because the content width returned for the new configuration can
        // differ from the one set in onCreate.
        viewBinding.rootLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.rootLayout.layoutParams.width = BasicCls.getPadContentWidth()
        currentEventType = intent.getIntExtra(EVENT_TYPE, EVENT_TYPE_NORMAL)
        startTime = intent.getLongExtra(START_TIME, 0)
        endTime = intent.getLongExtra(END_TIME, 0)
        // This extra is not set by startActivity itself; it arrives through the optional bundle
        // merged into the intent.
        val analysisJson = intent.extras?.getString(ANALYSIS_DATA)
        if (analysisJson != null) {
            analysisData = JsonTools.jsonToEntity(analysisJson, AiAnalysisData::class.java)
        }
        if (currentEventType == EVENT_TYPE_NORMAL) {
            setTitleContent(getString(R.string.string_AA0091))
        } else {
            setTitleContent(getString(R.string.string_AA0090))
        }
        initData()
        initEvent()
    }

    private fun initData() {
        // Removing first keeps the spacing from being added twice if initData runs again.
        viewBinding.videoConvertRv.removeItemDecoration(faceSpaceDecoration)
        viewBinding.videoConvertRv.addItemDecoration(faceSpaceDecoration)
        // The face strip and its captions exist only in face mode; normal mode hides them and
        // never attaches faceAdapter.
        if (currentEventType == EVENT_TYPE_NORMAL) {
            viewBinding.videoConvertTv.visibility = View.GONE
            viewBinding.videoConvertRv.visibility = View.GONE
            viewBinding.videoFaceEventTv.visibility = View.GONE
        } else {
            viewBinding.videoConvertTv.visibility = View.VISIBLE
            viewBinding.videoConvertRv.visibility = View.VISIBLE
            viewBinding.videoFaceEventTv.visibility = View.VISIBLE
            viewBinding.videoConvertRv.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            viewBinding.videoConvertRv.adapter = faceAdapter
        }
        viewBinding.idFaceEventRv.adapter = eventAdapter
        viewBinding.idFaceEventRv.layoutManager = StaggeredGridLayoutManager(
            rowCount,
            StaggeredGridLayoutManager.VERTICAL
        )
        eventAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        resultListener = EventResultListener(false)
        // The adapter's load-more footer triggers the next page, which appends instead of
        // replacing.
        eventAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(true)
        }
        loadData(false)
    }

    private fun initEvent() {
        eventAdapter.setListener(object : OnPicRootItemClickListener {
            override fun singleClick(t: FaceEventInfoEntity) {
                // The shared browse list is refilled with every event loaded so far before the
                // playback browser opens on the tapped one.
                BrowseEventHelper.array.clear()
                BrowseEventHelper.array.addAll(eventAdapter.data)
                BrowseEventHelper.disposeRemoveDataArray()
                PlaybackBrowseActivity.startActivity(
                    this@AlbumEventActivity,
                    t.toPlayBackInfo(),
                    arrayListOf(),
                    3
                )
            }

            override fun longClick(view: View) {

            }

            override fun selectedFrame(pos: Int, itemPos: Int, t: FaceEventInfoEntity) {

            }

            override fun selectItemChange() {
            }
        })
        faceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener {
            // Any face tap, including the leading "all" entry, opens the face manager; the tapped
            // entity is only logged.
            override fun onClickFace(faceEntity: FaceInfoEntity?) {
                RaltaraLogUtils.i(TAG, "onClickFace faceEntity ${faceEntity?.faceId}")
                AiFaceManagerActivity.startActivity(this@AlbumEventActivity)
            }

            override fun onLongClickFace(faceEntity: FaceInfoEntity?, view: View) {
                RaltaraLogUtils.i(TAG, "onLongClickFace faceEntity ${faceEntity?.faceId}")
            }
        })
        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener {
            // Retry after a failed first load starts a fresh load, with the UI reset and the
            // spinner shown.
            loadData(false)
        }
    }

    /**
     * Sends one page request for the current mode. The cursor is the startTime of the last adapter
     * item, or 0 when the adapter is empty; for example, items with startTimes 1000, 900 and 800
     * give a cursor of 800.
     */
    private fun loadData(isLoadMore: Boolean) {
        resultListener?.isLoadMore = isLoadMore
        // Only fresh loads hide every state layout and show the spinner; load-more relies on the
        // adapter's footer.
        if (!isLoadMore) {
            loadDataResetUI()
            loadDataStartAnim()
        }
        val dataArray = eventAdapter.data
        val dataSize = dataArray.size
        val lastDataId = if (dataSize > 0) dataArray[dataSize - 1].startTime else 0L
        when (currentEventType) {
            EVENT_TYPE_NORMAL -> {
                val eventTypeList = ArrayList<Long>()
                val eventArray = mutableListOf(2097152L.toInt())
                // Event type flags are summed into a single mask
                val resultType = eventArray.reduceOrNull { acc, i -> acc + i }
                resultType?.let { eventTypeList.add(it.toLong()) }
                resultListener?.let {
                    albumEventModel.loadEventInfo(
                        this,
                        it,
                        startTime,
                        endTime,
                        lastDataId,
                        0,
                        0,
                        eventTypeList,
                        isLoadMore
                    )
                }
            }
            EVENT_TYPE_FACE -> {
                // This runs on every call in face mode, load-more included, so the face strip is
                // rebuilt with "all" selected each time.
                analysisData?.let {
                    val aiFaceArray = it.result?.aiface ?: ArrayList()
                    val faceInfoList = ArrayList<FaceInfoEntity>()
                    aiFaceArray.forEach { item ->
                        faceInfoList.add(FaceInfoEntity().apply {
                            faceId = item.faceId
                            markName = item.markName
                            status = item.status
                            iconUrl = item.iconUrl
                        })
                    }
                    // Leading "all" entry, selected by default
                    val allFaceInfo = FaceInfoEntity()
                    allFaceInfo.faceId = -2
                    allFaceInfo.isSelect = true
                    allFaceInfo.markName = getString(R.string.all)
                    // Inserting at index 0 puts the "all" entry ahead of the faces parsed from
                    // analysisData.
                    faceInfoList.add(0, allFaceInfo)
                    faceAdapter.setNewInstance(faceInfoList)
                }
                resultListener?.let {
                    // Face mode sends an empty event type list and a different fixed argument from
                    // normal mode.
                    albumEventModel.loadEventInfo(
                        this,
                        it,
                        startTime,
                        endTime,
                        lastDataId,
                        2,
                        0,
                        ArrayList(),
                        isLoadMore
                    )
                }
            }
        }

    }

    /**
     * Hides all five state views so that the result callback can show exactly one of them.
     */
    private fun loadDataResetUI() {
        viewBinding.idFaceEventRv.visibility = View.GONE
        viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.noDataLayout.idRootLayout.visibility = View.GONE
    }

    private fun loadDataStartAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        animDrawable = AnimTools.starDrawableAnim(viewBinding.idPageLoadLayout.idLoadingIv)
    }

    /**
     * Stops the drawable only if loadDataStartAnim stored one.
     */
    private fun stopAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        if (animDrawable != null) {
            animDrawable!!.stop()
        }
    }

    /**
     * Called by AlbumEventCmd. Items are applied in order, only those with status 0 change the
     * adapter, and operations other than collect, uncollect and delete are ignored.
     */
    fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
        for (item in array) {
            when (item.opt) {
                AiOptEnum.COLLECT -> {
                    if (item.status == 0) {
                        eventAdapter.collectItem(item, true)
                    }
                }
                AiOptEnum.UN_COLLECT -> {
                    if (item.status == 0) {
                        eventAdapter.collectItem(item, false)
                    }
                }
                AiOptEnum.DEL -> {
                    if (item.status == 0) {
                        eventAdapter.removeItem(item)
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        const val TAG = "AlbumEventActivity"
        private const val EVENT_TYPE = "EVENT_TYPE"
        /**
         * currentEventType is compared with these two values; any other value gets the face-mode
         * title and layout, but loadData sends no request for it.
         */
        const val EVENT_TYPE_NORMAL = 2
        const val EVENT_TYPE_FACE = 1
        const val ANALYSIS_DATA = "ANALYSIS_DATA"
        private const val START_TIME = "START_TIME"
        private const val END_TIME = "END_TIME"
        /**
         * When context is null, it logs and starts nothing. The bundle is merged after the three
         * extras, so keys in it with the same names replace them.
         */
        fun startActivity(
            context: Context?,
            type: Int,
            startTime: Long,
            endTime: Long,
            bundle: Bundle? = null
        ) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return;
            }
            val intent = Intent()
            intent.setClass(context, AlbumEventActivity::class.java)
            intent.putExtra(EVENT_TYPE, type)
            intent.putExtra(START_TIME, startTime)
            intent.putExtra(END_TIME, endTime)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Names AlbumEventCmd as this activity's command class; that class forwards album change
     * events back to aiAlbumEventChange.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        return AlbumEventCmd::class.java as Class<T>
    }

    /**
     * One instance serves every request; loadData sets isLoadMore just before each call so the
     * callbacks know whether to append or replace.
     */
    inner class EventResultListener(var isLoadMore: Boolean) : OnEventResultListener {
        override fun onStart() {}
        override fun onSuccess(
            endPage: Boolean?,
            entity: FaceEventEntity?,
            list: List<FaceEventInfoEntity>
        ) {
            RaltaraLogUtils.e(TAG, "loadData success  endPage $endPage")
            // Load-more results are appended. A fresh result stops the spinner, replaces all the
            // data, and shows either the no-record layout, when the list is empty, or the grid.
            if (isLoadMore) {
                eventAdapter.addData(list)
            } else {
                stopAnim()
                eventAdapter.setNewInstance(list)
                if (list.size <= 0) {
                    viewBinding.idPageNoRecordLayout.idRootLayout.visibility =
                        View.VISIBLE
                    viewBinding.idPageNoRecordLayout.idNoRecordTv.text =
                        getString(R.string.string_AA0123)
                } else {
                    viewBinding.idFaceEventRv.visibility = View.VISIBLE
                }
            }
            // Only endPage == true ends paging; false or null lets the footer request another
            // page.
            if (endPage == true) {
                eventAdapter.loadMoreModule.loadMoreEnd()
            } else {
                eventAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        override fun onFail(errorStr: String?, errorCode: Int) {
            RaltaraLogUtils.e("SmartAlbumActivity", "loadData errorStr $errorStr errorCode $errorCode")
            // A failed page shows the footer's failure state. A failed fresh load stops the
            // spinner and shows the retry layout only when the adapter holds no events.
            if (isLoadMore) {
                eventAdapter.loadMoreModule.loadMoreFail()
            } else {
                if (eventAdapter.data.size <= 0) {
                    stopAnim()
                    viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
                }
            }
        }

    }

}
