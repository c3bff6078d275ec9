/*
 * Shows a smart album screen: a grid of AI model entry cards, a paged staggered grid of recognized
 * events grouped by year, month or day, and a face-analysis status bar whose button starts or
 * opens analysis. On create, initData builds both adapters, starts the first event page load and
 * requests the VIP config. Only after that config arrives does vipGetSuccess fetch analysis
 * progress, because its branches read FaceInfoCache.aiVipData. SmartAlbumModel makes the requests
 * and does the sorting, and AiEventModel is handed to the event adapter. aiAlbumEventChange and
 * vipConfigChange can set flags that onResume consumes, either reloading the list or fetching
 * progress again.
 */
package com.peldelia.iotplugin.ui.aialbum.smart

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivitySmartAlbumBinding
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.entity.AiAnalysisData
import com.peldelia.iotplugin.entity.AiModelData
import com.peldelia.iotplugin.entity.AiVipData
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.AiEventModel
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventSubAdapter
import com.peldelia.iotplugin.ui.aialbum.AiOptEnum
import com.peldelia.iotplugin.ui.aialbum.OnEventResultListener
import com.peldelia.iotplugin.ui.aialbum.OnPicRootItemClickListener
import com.peldelia.iotplugin.ui.aialbum.analysis.AlbumAnalysisActivity
import com.peldelia.iotplugin.ui.aialbum.event.AlbumEventActivity
import com.peldelia.iotplugin.ui.aialbum.facemanager.AiFaceManagerActivity
import com.peldelia.iotplugin.ui.playback.browse.BrowseEventHelper
import com.peldelia.iotplugin.ui.playback.browse.PlaybackBrowseActivity
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog.OnClickComeBackDataListener
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog.onClickListener
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class SmartAlbumActivity : AppBarActivity<XtPluginActivitySmartAlbumBinding>() {

    /**
     * Created in initData and used by initEvent, loadData and the filter code, so initData must
     * run first. Its data list also supplies the paging cursor and the list copied for the
     * playback browser.
     */
    lateinit var eventAdapter: AiFaceEventSubAdapter
    /**
     * Holds the cards from getAiModelArray. It is built in initData before initEvent attaches its
     * click handler.
     */
    private lateinit var aiModelAdapter: SmartAiModelAdapter

    /**
     * Set by vipConfigChange() and cleared in onResume, which then fetches progress once. Several
     * calls while paused still give a single refresh.
     */
    private var vipConfigChange = false

    /**
     * Set when a COLLECT change with status 0 empties the list. onResume then does a full reload
     * and clears the flag.
     */
    private var isResumeRefreshData = false

    /**
     * Latest result from recognitionProgress, or null before it arrives or if none came back. The
     * analysis button reads percentage and analyzableCnt from it with 0 as the fallback, and
     * startAnalysisSuccess edits it in place.
     */
    private var analysisData: AiAnalysisData? = null

    /**
     * Created on the first showAnalysisCountDialog call and reused on later calls.
     */
    private var analysisCountDialog: ConfirmOrCancelDialog? = null
    /**
     * Drawable returned by AnimTools.starDrawableAnim for the loading view; stopAnim stops it.
     */
    private var animDrawable: AnimationDrawable? = null

    /**
     * Looked up lazily from this activity's ViewModelProvider, so every use in the activity gets
     * the same instance.
     */
    private val smartAlbumModel: SmartAlbumModel by lazy {
        ViewModelProvider(this)[SmartAlbumModel::class.java]
    }

    /**
     * Same lazy, activity-scoped lookup. The instance is passed to the event adapter in initData.
     */
    private val aiEventModel: AiEventModel by lazy {
        ViewModelProvider(this)[AiEventModel::class.java]
    }

    /**
     * 分析提示
     */
    private fun analysisHintDialog() {
        val dialog =
            ConfirmOrCancelDialog(ConfirmOrCancelDialog.Builder(this).setLeftButtonText(resources.getString(R.string.cancel))
                .setRightButtonText(resources.getString(R.string.string_AA0109)).setContentViewGravity(Gravity.CENTER))

        val part1 = getString(R.string.string_AA0107)
        val part2 = getString(R.string.cloud_service)
        val part3 = getString(R.string.string_AA0108)
        // 组合字符串
        val spannable = SpannableString(part1 + part2 + part3)
        val color: Int = ContextCompat.getColor(this@SmartAlbumActivity, R.color.c_0c77f2)
        // 设置部分文本样式
        spannable.setSpan(ClickableColorSpan(color) { view ->
            val cloudUrl = BasicTools.getCloudUrl()
            if (cloudUrl != null) {
                val text = view.getResources().getString(R.string.cloud_service)
                WebViewActivity.startActivity(this@SmartAlbumActivity, text, cloudUrl, -1)
            }
            dialog.dismiss()
        }, part1.length, part1.length + part2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        dialog.txContent.movementMethod = LinkMovementMethod.getInstance()
        dialog.txContent.text = spannable
        dialog.txContent.highlightColor = Color.TRANSPARENT
        dialog.txContent.visibility = View.VISIBLE

        dialog.setOnClickComeBackListener(object : OnClickComeBackDataListener {
            override fun onRightClick(view: View?, data: Bundle?) {
                AlbumAnalysisActivity.startActivity(this@SmartAlbumActivity)
            }

            override fun onLeftClick(view: View?, data: Bundle?) {

            }
        })
        dialog.showDialog()
    }

    /**
     * Clears all three chips to a transparent background and dim text first, so only the chosen
     * one ends up highlighted. It then records the filter in the model and adapter. The current
     * adapter data is re-sorted through dataSort and the result replaces the list; a failure is
     * ignored and keeps the old order.
     */
    private fun changeFilterUI(filterEnum: FilterEnum) {
        viewBinding.year.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.month.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.day.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.year.setTextColor(ContextCompat.getColor(this@SmartAlbumActivity, R.color.dark_c_99ffffff))
        viewBinding.month.setTextColor(ContextCompat.getColor(this@SmartAlbumActivity, R.color.dark_c_99ffffff))
        viewBinding.day.setTextColor(ContextCompat.getColor(this@SmartAlbumActivity, R.color.dark_c_99ffffff))
        when (filterEnum) {
            FilterEnum.FILTER_YEAR -> {
                viewBinding.year.setBackgroundResource(R.drawable.shape_a8a8a8_r15_bg)
                viewBinding.year.setTextColor(ContextCompat.getColor(this@SmartAlbumActivity, R.color.dark_c_ffffff))
                smartAlbumModel.filterEnum = FilterEnum.FILTER_YEAR
            }

            FilterEnum.FILTER_MONTH -> {
                viewBinding.month.setBackgroundResource(R.drawable.shape_a8a8a8_r15_bg)
                viewBinding.month.setTextColor(ContextCompat.getColor(this@SmartAlbumActivity, R.color.dark_c_ffffff))
                smartAlbumModel.filterEnum = FilterEnum.FILTER_MONTH
            }

            FilterEnum.FILTER_DAY -> {
                viewBinding.day.setBackgroundResource(R.drawable.shape_a8a8a8_r15_bg)
                viewBinding.day.setTextColor(ContextCompat.getColor(this@SmartAlbumActivity, R.color.dark_c_ffffff))
                smartAlbumModel.filterEnum = FilterEnum.FILTER_DAY
            }

            else -> {}
        }
        // The adapter gets the new filter before the sorted list arrives, so it groups items the
        // same way the model sorted them.
        eventAdapter.filterEnum = smartAlbumModel.filterEnum
        smartAlbumModel.dataSort(eventAdapter.data, object : OnEventResultListener {
            override fun onStart() {}

            override fun onSuccess(
                endPage: Boolean?, entity: FaceEventEntity?, list: List<FaceEventInfoEntity>
            ) {
                eventAdapter.setList(list)
            }

            override fun onFail(errorStr: String?, errorCode: Int) {

            }

        })

    }

    /**
     * On a dual device the first card is built with type 1, which initEvent routes to face
     * management. The second card is built without that argument and takes the constructor's
     * default type. Other devices get only the second card.
     */
    private fun getAiModelArray(): MutableList<AiModelData> {
        val array = mutableListOf<AiModelData>()
        if (BasicCls.isDualDevice()) {
            array.add(
                AiModelData(
                    this@SmartAlbumActivity.getString(R.string.string_AA0090),
                    R.drawable.ic_renxiang_a,
                    R.drawable.bg_e7e2ff_16_gradient,
                    1
                )
            )
        }
        array.add(
            AiModelData(
                this@SmartAlbumActivity.getString(R.string.string_AA0091),
                R.drawable.ic_cheliang_a,
                R.drawable.bg_c9e9ff_16_gradient
            )
        )
        return array
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Two-column grid for the model cards.
        aiModelAdapter = SmartAiModelAdapter()
        viewBinding.modelRv.layoutManager = GridLayoutManager(
            this@SmartAlbumActivity,
            2,
        )
        viewBinding.modelRv.adapter = aiModelAdapter
        aiModelAdapter.setNewInstance(getAiModelArray())

        eventAdapter = AiFaceEventSubAdapter(this@SmartAlbumActivity, aiEventModel)
        // Placeholder shown until vipGetSuccess writes the real count.
        viewBinding.analyzableCount.text = " - - "
        viewBinding.idFaceEventRv.adapter = eventAdapter
        viewBinding.idFaceEventRv.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        eventAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // Later pages come from loadData(true), which keeps the current list and appends to it.
        eventAdapter.loadMoreModule.setOnLoadMoreListener { loadData(true) }
        loadData(false)
        // Progress is requested only through vipGetSuccess after this call succeeds, because that
        // step reads the cached autoAnalysis flag. On failure only a log line is written and the
        // analysis button stays disabled.
        smartAlbumModel.getSVIPConfig(
            this@SmartAlbumActivity,
            object : HttpResultObserver<AiVipData>() {
                override fun onSuccessEntity(data: AiVipData?) {
                    super.onSuccessEntity(data)
                    RaltaraLogUtils.i(TAG, "getSVIPConfig data ${JsonTools.entityToJson(data)}")
                    // Stored in the shared cache so the analysis click handler, vipGetSuccess and
                    // analysisComplete can check autoAnalysis.
                    FaceInfoCache.aiVipData = data
                    vipGetSuccess()
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(
                        TAG, "getSVIPConfig errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun initEvent() {
        aiModelAdapter.addChildClickViewIds(R.id.id_root_layout)
        // Routes by the card's type: 1 opens face management, and 2 opens the event list for type
        // 2 events over a fixed window. Any other type does nothing.
        aiModelAdapter.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.data[position] as AiModelData
            if (data.type == 1) {
                AiFaceManagerActivity.startActivity(this@SmartAlbumActivity)
            } else if (data.type == 2) {
                val nowTime = System.currentTimeMillis()
                // Times are in seconds. If today starts at T seconds, oneDay is 86,400,000 ms, so
                // endTime is T + 86,399, the last second of today. The start passed on is endTime
                // - 86,400 * 3650 = endTime - 315,360,000.
                val startTime = (TimeTools.getTodayStart(nowTime) / 1000)
                val oneDay = 1000 * 60 * 60 * 24
                val endTime = startTime + (oneDay / 1000) - 1
                AlbumEventActivity.startActivity(this@SmartAlbumActivity, 2, endTime - oneDay / 1000 * 3650, endTime)
            }
        }

        // With automatic analysis on, the button only opens the analysis page. Otherwise a new
        // analysis is requested only when progress is 0 or 100 and something is left to analyze.
        // For example, percentage 100 with analyzableCnt 5 starts analysis, while percentage 40,
        // or 100 with a count of 0, just opens the page.
        viewBinding.analysisTv.setOnClickListener {
            if (FaceInfoCache.aiVipData?.autoAnalysis == 1) {
                AlbumAnalysisActivity.startActivity(this@SmartAlbumActivity)
                return@setOnClickListener
            }
            val analysis = analysisData?.percentage ?: 0
            val analyzableCount = analysisData?.analyzableCnt ?: 0
            if ((analysis == 100 || analysis == 0) && analyzableCount > 0) {
                startAnalysis()
                return@setOnClickListener
            }
            AlbumAnalysisActivity.startActivity(this@SmartAlbumActivity)
        }

        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener { loadData(false) }
        // Disabled and dimmed until vipGetSuccess, or a 10105 failure in startAnalysis, enables
        // it.
        viewBinding.analysisTv.alpha = 0.3f
        viewBinding.analysisTv.isEnabled = false

        eventAdapter.setListener(object : OnPicRootItemClickListener {
            override fun selectItemChange() {

            }

            override fun selectedFrame(pos: Int, itemPosition: Int, t: FaceEventInfoEntity) {

            }

            override fun longClick(view: View) {

            }

            override fun singleClick(t: FaceEventInfoEntity) {
                // BrowseEventHelper.array is a shared static list. It is cleared and refilled with
                // every item in the adapter, not just the tapped one, and disposeRemoveDataArray
                // runs on it before PlaybackBrowseActivity starts.
                BrowseEventHelper.array.clear()
                BrowseEventHelper.array.addAll(eventAdapter.data)
                BrowseEventHelper.disposeRemoveDataArray()
                PlaybackBrowseActivity.startActivity(
                    this@SmartAlbumActivity, t.toPlayBackInfo(), ArrayList(), 3
                )
            }

        })

        // 筛选开始
        eventAdapter.filterEnum = FilterEnum.FILTER_YEAR
        // Each chip goes through changeFilterUI, which also re-sorts the data already loaded.
        viewBinding.year.setOnClickListener {
            changeFilterUI(FilterEnum.FILTER_YEAR)
        }

        viewBinding.month.setOnClickListener {
            changeFilterUI(FilterEnum.FILTER_MONTH)
        }

        viewBinding.day.setOnClickListener {
            changeFilterUI(FilterEnum.FILTER_DAY)
        }
    }

    /**
     * A full load (false) hides every state view, shows the spinner and later replaces the list; a
     * load-more keeps the UI as it is and appends. Whenever the list is non-empty, the last item's
     * startTime is passed as startTime. For example, if the last item has startTime S, S is sent;
     * an empty list sends 0.
     */
    private fun loadData(isLoadMore: Boolean) {
        if (!isLoadMore) {
            loadDataResetUI()
            loadDataStartAnim()
        }
        val startTime: Long = if (eventAdapter.data.size > 0) {
            eventAdapter.data[eventAdapter.data.size - 1].startTime
        } else {
            0
        }
        smartAlbumModel.loadAlbumCollect(
            this@SmartAlbumActivity, isLoadMore, startTime, object : OnEventResultListener {
                override fun onStart() {

                }

                override fun onSuccess(
                    endPage: Boolean?, entity: FaceEventEntity?, list: List<FaceEventInfoEntity>
                ) {
                    RaltaraLogUtils.e(TAG, "loadData success  endPage $endPage")
                    if (isLoadMore) {
                        eventAdapter.addData(list)
                    } else {
                        // On a full-load success the spinner is turned off and the list replaced.
                        // An empty list then shows the no-record view and hides the filter bar;
                        // otherwise the grid and filter bar are shown.
                        stopAnim()
                        eventAdapter.setNewInstance(list)
                        if (list.size <= 0) {
                            viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.VISIBLE
                            viewBinding.idPageNoRecordLayout.idNoRecordTv.text =
                                getString(R.string.string_AA0116)
                            viewBinding.filterLayout.visibility = View.GONE
                        } else {
                            viewBinding.idFaceEventRv.visibility = View.VISIBLE
                            viewBinding.filterLayout.visibility = View.VISIBLE
                        }
                    }
                    // A null endPage counts as more pages being available, so load-more stays
                    // active.
                    if (endPage == true) {
                        eventAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        eventAdapter.loadMoreModule.loadMoreComplete()
                    }
                }

                // A failed load-more marks the footer as failed. A failed full load shows the
                // retry layout only when the list is empty.
                override fun onFail(errorStr: String?, errorCode: Int) {
                    RaltaraLogUtils.e(TAG, "loadData errorStr $errorStr errorCode $errorCode")
                    if (isLoadMore) {
                        eventAdapter.loadMoreModule.loadMoreFail()
                    } else if (eventAdapter.data.size <= 0) {
                        stopAnim()
                        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * Hides every state view, including the grid, so a full load starts from a blank area.
     * loadData's callbacks then show the view that fits the result.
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
        // Keeps the handle so stopAnim can stop this animation.
        animDrawable = AnimTools.starDrawableAnim(
            viewBinding.idPageLoadLayout.idLoadingIv
        )
    }

    /**
     * Builds the dialog once with a transparent background and reuses it afterwards. Its right
     * button opens the cloud service page when BasicTools.getCloudUrl() returns a URL, with the 4G
     * title on 4G devices. The method always returns true.
     */
    private fun showAnalysisCountDialog(): Boolean {
        RaltaraLogUtils.i(logTag, "showAnalysisFail")
        if (analysisCountDialog == null) {
            analysisCountDialog =
                (ConfirmOrCancelDialog(this, getString(R.string.string_AA0209), getString(R.string.cancel),
                    getString(R.string.go_open)))

            analysisCountDialog?.setDialogBgColor(R.color.transparent)
            analysisCountDialog?.setonClickListener(object : onClickListener {
                override fun onLeftClick(view: View?) {

                }

                override fun onRightClick(view: View?) {
                    val cloudUrl = BasicTools.getCloudUrl()
                    if (cloudUrl != null) {
                        val text =
                            getResources().getString(if (BasicCls.is4GDevice()) R.string.cloud_4g_service else R.string.cloud_service)
                        WebViewActivity.startActivity(
                            this@SmartAlbumActivity, text, cloudUrl, -1, 3
                        )
                    }
                }
            })
        }
        if (analysisCountDialog == null || !analysisCountDialog!!.isShowing) {
            analysisCountDialog?.showDialog()
        }
        return true
    }

    /**
     * Requests face recognition over a window in seconds. 60*60*24*60 = 5,184,000, so with the
     * current time at N seconds the window runs from N - 5,184,000 to N.
     */
    private fun startAnalysis() {
        val endTime = System.currentTimeMillis() / 1000
        val startTime = System.currentTimeMillis() / 1000 - 60 * 60 * 24 * 60L
        smartAlbumModel.faceRecognition(
            this@SmartAlbumActivity, startTime, endTime, object : HttpResultObserver<Any>() {
                override fun onSuccessEntity(data: Any?) {
                    super.onSuccessEntity(data)
                    RaltaraLogUtils.i(TAG, "startAnalysis success")
                    startAnalysisSuccess()
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(TAG, "startAnalysis errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
                    // Code 10109 is handled exactly like success. Code 10105 re-enables the button
                    // and shows the count dialog. Any other code shows a failure toast and leaves
                    // the button as it was.
                    when (errorCode) {
                        10109 -> {
                            startAnalysisSuccess()
                        }

                        10105 -> {
                            viewBinding.analysisTv.alpha = 1.0f
                            viewBinding.analysisTv.isEnabled = true
                            showAnalysisCountDialog()
                        }

                        else -> {
                            ToastTools.showToastLong(this@SmartAlbumActivity.getString(R.string.operation_fail))
                        }
                    }
                }
            })
    }

    /**
     * Sets the cached progress to percentage 1 and count 0. A later tap on the analysis button
     * then fails the 0-or-100 test and opens the analysis page instead of requesting again. The
     * status bar switches to the in-progress texts, and the analysis page opens.
     */
    private fun startAnalysisSuccess() {
        analysisData?.percentage = 1
        analysisData?.analyzableCnt = 0
        viewBinding.analysisTv.text = getString(R.string.string_AA0136)
        viewBinding.analysisVideoUnit.visibility = View.GONE
        viewBinding.analyzableCount.visibility = View.GONE
        viewBinding.analysisVideoTv.text = getString(R.string.string_AA0125)
        AlbumAnalysisActivity.startActivity(this@SmartAlbumActivity)
    }

    /**
     * Hides the loading layout and stops the drawable if one was started.
     */
    internal fun stopAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        animDrawable?.stop()
    }

    /**
     * Fetches progress and updates the analysis bar. With automatic analysis on, the button is
     * enabled, the count is hidden, the trust icon is shown and nothing else changes. Otherwise,
     * percentage 100 shows the count and enables the button only when the count is above 0, and 0
     * to 99 shows the in-progress texts and enables the button. Any other value leaves the bar as
     * it was.
     */
    @SuppressLint("SetTextI18n")
    private fun vipGetSuccess() {
        smartAlbumModel.recognitionProgress(this@SmartAlbumActivity, object : HttpResultObserver<AiAnalysisData>() {
            override fun onSuccessEntity(data: AiAnalysisData?) {
                super.onSuccessEntity(data)
                analysisData = data
                if (FaceInfoCache.aiVipData?.autoAnalysis == 1) {
                    viewBinding.analysisVideoTv.text = getString(R.string.string_AA0186)
                    viewBinding.analysisTv.alpha = 1.0f
                    viewBinding.analysisTv.isEnabled = true
                    viewBinding.analyzableCount.visibility = View.GONE
                    viewBinding.analysisVideoUnit.visibility = View.GONE
                    viewBinding.analysisTv.text = getString(R.string.string_AA0136)
                    viewBinding.smartTrustIv.visibility = View.VISIBLE
                    return
                }
                viewBinding.smartTrustIv.visibility = View.GONE
                val analyzableCount = data?.analyzableCnt ?: 0
                val per = data?.percentage ?: 0
                if (per == 100) {
                    if (analyzableCount > 0) {
                        viewBinding.analysisTv.alpha = 1.0f
                        viewBinding.analysisTv.isEnabled = true
                    }
                    viewBinding.analysisTv.text = getString(R.string.string_AA0089)
                    viewBinding.analysisVideoUnit.visibility = View.VISIBLE
                    viewBinding.analyzableCount.visibility = View.VISIBLE
                    viewBinding.analysisVideoTv.text = getString(R.string.string_AA0087)
                } else if (per in 0..99) {
                    viewBinding.analysisTv.alpha = 1.0f
                    viewBinding.analysisTv.isEnabled = true
                    viewBinding.analysisTv.text = getString(R.string.string_AA0136)
                    viewBinding.analysisVideoUnit.visibility = View.GONE
                    viewBinding.analyzableCount.visibility = View.GONE
                    viewBinding.analysisVideoTv.text = getString(R.string.string_AA0125)
                }
                // Runs for every result that is not automatic, even when the count is hidden, so
                // the text is current when the bar shows it again. A null count falls back to " -
                // - ".
                viewBinding.analyzableCount.text = data?.analyzableCnt?.toString() ?: " - - "
            }

            // Failure is only logged, and the button keeps its earlier state.
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.i(TAG, "initData errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
            }
        })
    }

    /**
     * Applies album changes passed in by the caller. Only entries with status 0 have any effect.
     * COLLECT clears the list at once and leaves the reload to onResume; any other opt removes the
     * matching item.
     */
    fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
        for (item in array) {
            when (item.opt) {
                AiOptEnum.COLLECT -> {
                    if (item.status == 0) {
                        isResumeRefreshData = true
                        eventAdapter.setList(ArrayList())
                    }
                }

                else -> {
                    if (item.status == 0) {
                        eventAdapter.removeItem(item)
                        // The no-record view and the hidden filter bar appear once no items
                        // remain after the removal.
                        if (eventAdapter.data.size <= 0) {
                            viewBinding.idPageNoRecordLayout.idRootLayout.visibility =
                                View.VISIBLE
                            viewBinding.idPageNoRecordLayout.idNoRecordTv.text =
                                getString(R.string.string_AA0116)
                            viewBinding.filterLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the bar to the finished state with a count of 0 and disables the button. It is
     * skipped under automatic analysis, where the bar keeps its automatic layout.
     */
    fun analysisComplete() {
        if (FaceInfoCache.aiVipData?.autoAnalysis == 1) {
            return
        }
        viewBinding.analyzableCount.text = "0"
        viewBinding.analysisVideoUnit.visibility = View.VISIBLE
        viewBinding.analyzableCount.visibility = View.VISIBLE
        viewBinding.analysisVideoTv.text = getString(R.string.string_AA0087)
        viewBinding.analysisTv.text = getString(R.string.string_AA0089)
        viewBinding.analysisTv.alpha = 0.3f
        viewBinding.analysisTv.isEnabled = false
    }

    /**
     * Light status bar color. Dark status bar icons are requested whenever night mode is off.
     */
    override val statusBarColor: Int get() {
        return resources.getColor(R.color.c_f1f3f5)
    }

    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

    /**
     * Pad content width is read again on each configuration change and applied to the root and the
     * filter bar.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewBinding.rootLayout.layoutParams.width = BasicCls.getPadContentWidth()
        viewBinding.filterLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    /**
     * Order matters: initData creates the adapters that initEvent then wires up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent(getString(R.string.string_AA0086))
        viewBinding.rootLayout.layoutParams.width = BasicCls.getPadContentWidth()
        viewBinding.filterLayout.layoutParams.width = BasicCls.getPadContentWidth()
        initData()
        initEvent()
    }

    /**
     * The reload flag is cleared after loadData starts, while the VIP flag is cleared before
     * vipGetSuccess runs.
     */
    override fun onResume() {
        super.onResume()
        if (isResumeRefreshData) {
            loadData(false)
            isResumeRefreshData = false
        }
        if (vipConfigChange) {
            vipConfigChange = false
            vipGetSuccess()
        }
    }

    /**
     * Only sets the flag; progress is fetched again at the next onResume.
     */
    fun vipConfigChange() {
        vipConfigChange = true
    }

    /**
     * Unchecked cast that returns SmartAlbumCmd's class whatever T the caller asks for.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        return SmartAlbumCmd::class.java as Class<T>
    }

    companion object {

        const val TAG = "SmartAlbumActivity"

        /**
         * A null context is logged and ignored. Otherwise the screen is launched with a plain
         * explicit intent, with no extras or flags.
         */
        fun startActivity(context: Context?) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.setClass(context, SmartAlbumActivity::class.java)
            context.startActivity(intent)
        }

    }
}
