package com.peldelia.iotplugin.ui.playback.local

import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.entity.PlaybackDateList
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.itemtouch.DrawableDividerItemDecoration
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import java.util.Collections
import kotlin.math.abs

class LocalPlaybackFragment :
    BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {

    /**
     * 标记横竖屏
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT

    internal lateinit var mLocalPlaybackInfoAdapter: LocalPlaybackInfoAdapter
    private var playbackModel: LocalPlaybackModel? = null
    private var almTypeMasks: MutableList<Int> = mutableListOf()

    private var faceId = -2L

    // 缓存返回来的数据
    private var nodeMap: HashMap<Long, List<PlaybackNode>> = HashMap()

    private var currentEventTimeIndex: Int = -1
    private var isFirstLoadData: Boolean = true

    //加载动画
    private var pageAnimDrawable: AnimationDrawable? = null
    private var animDrawable: AnimationDrawable? = null

    //记录当前选中的时间
    internal var realRequestTime = 0L

    private fun initLoadingData() {
        viewBinding.idUiLoadLayout.visibility = View.VISIBLE
        pageAnimDrawable = AnimTools.starDrawableAnim(viewBinding.idUiLoadIv)
        pageAnimDrawable?.start()
    }

    private fun initPlaybackEventData() {
        mLocalPlaybackInfoAdapter = LocalPlaybackInfoAdapter()
        mLocalPlaybackInfoAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        viewBinding.idEventRv.adapter = mLocalPlaybackInfoAdapter
        val dividerItemDecoration =
            DrawableDividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        // If the drawable is missing, the decoration is added without a custom drawable.
        ContextCompat.getDrawable(requireContext(), ResourceIds.drawable.divider_list_common)
            ?.apply {
                dividerItemDecoration.setDrawable(this)
            }
        viewBinding.idEventRv.addItemDecoration(dividerItemDecoration)
        viewBinding.idEventRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mLocalPlaybackInfoAdapter.loadMoreModule.setOnLoadMoreListener {
            // Load-more and refresh both request realRequestTime, the currently selected time.
            loadData(realRequestTime, true, true, false, false, false, false, false)
        }
        viewBinding.idSwipeRefreshLayout.setOnRefreshListener {
            loadData(realRequestTime, false, false, true, false, false, false, false)
            // The pull-to-refresh spinner is cleared as soon as loadData is called, not when it
            // completes.
            viewBinding.idSwipeRefreshLayout.isRefreshing = false
        }
        mLocalPlaybackInfoAdapter.setOnCustomItemClickListener(object : OnItemClickListener {
            override fun faceClick(faceId: Long) {
                viewBinding.idLocalPlaybackLayout.onRecordStatus(
                    FaceClickStatusListener(
                        faceId,
                        this@LocalPlaybackFragment
                    )
                )
            }

            override fun itemClick(item: PlaybackInfoEntity) {
                viewBinding.idLocalPlaybackLayout.onRecordStatus(
                    ItemClickStatusListener(
                        this@LocalPlaybackFragment,
                        item
                    )
                )
            }
        })
    }

    /**
     * Merges every cached node list and needs at least one node, since it reads the first and last
     * entries. Example: nodes 100–160 and 400–500 sort to [400–500, 100–160], so the layout gets
     * end time 500 and the span is |160 − 400| = 240, which is over 180.
     */
    private fun isPlayTimeThreeMinute(): Boolean {
        val nodeList = arrayListOf<PlaybackNode>()
        for (index in nodeMap.keys) {
            nodeList.addAll(nodeMap[index] ?: arrayListOf())
        }
        // Sorts by start time, latest first. Null entries and equal start times compare as equal.
        Collections.sort(nodeList) { o1, o2 ->
            when {
                o1 == null || o2 == null -> {
                    0
                }

                o1.startTime == o2.startTime -> {
                    0
                }

                o1.startTime < o2.startTime -> {
                    1
                }

                else -> {
                    -1
                }
            }
        }
        viewBinding.idLocalPlaybackLayout.changeLastPlaybackNodeEndTime(nodeList[0].endTime)
        val playTime = nodeList[nodeList.size - 1].endTime - nodeList[0].startTime
        return abs(playTime) > 3 * 60
    }

    private fun loadDataResetUI(resetUI: Boolean = true) {
        resetHintStatus()
        // INVISIBLE rather than GONE, so the list keeps its space while the loading view is shown.
        viewBinding.idSwipeRefreshLayout.visibility = View.INVISIBLE
        viewBinding.idLoadLayout.idRootLayout.visibility = View.VISIBLE
        animDrawable = AnimTools.starDrawableAnim(viewBinding.idLoadLayout.idLoadingIv)
        // Pass false to reload the list without resetting the player layout.
        if (resetUI) {
            viewBinding.idLocalPlaybackLayout.playAfterResetUI()
        }
    }

    /**
     * 根据时间段查询日期
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    private fun loadExistPlaybackDate(startTime: Long, endTime: Long) {
        RaltaraLogUtils.i(logTag, "loadExistPlaybackDate startTime $startTime endTime $endTime")
        // If playbackModel is null, no request is made and no callback runs.
        playbackModel?.loadExistPlaybackDate(
            this,
            object : HttpResultObserver<PlaybackDateList>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(
                        logTag,
                        "loadExistPlaybackDate errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                }

                override fun onSuccessEntity(data: PlaybackDateList?) {
                    super.onSuccessEntity(data)
                    RaltaraLogUtils.i(logTag, "loadExistPlaybackDate onSuccessEntity")
                    disposeSelectMonthDate(data)
                }
            },
            startTime,
            endTime
        )
    }

    /**
     * 错误提示
     */
    private fun loadPlaybackMessageFail(errorCode: Int = IotErrorCode.ERROR_7995) {
        resetHintStatus()
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.idSwipeRefreshLayout.visibility = View.INVISIBLE
        // A running video is left alone, so a failed list load only shows the error when nothing
        // is playing.
        if (viewBinding.idLocalPlaybackLayout.playStatus != PlayerStatus.PLAYING) {
            viewBinding.idLocalPlaybackLayout.onError(errorCode)
        }
    }

    companion object {

        private fun onPreviousEventClick(fragment: LocalPlaybackFragment, view: View) {
            // With no selection (-1) or the first event selected (0), there is no earlier event to
            // skip to.
            if (fragment.currentEventTimeIndex <= 0) {
                return
            }
            fragment.skipTimeEvent(false)
        }

        private fun onCalendarClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.showCalendarDialog()
        }

        private fun onFilterItemClick(
            fragment: LocalPlaybackFragment, adapter: BaseQuickAdapter<*, *>,
            view: View, position: Int
        ) {
            val data = adapter.data
            // Changing the event type drops the previous type masks and sets the face filter back
            // to its "all" entry, so the two filters never combine.
            fragment.almTypeMasks.clear()
            fragment.disposeFilterItemUI(data, position)
            for (entity in fragment.getFaceAdapter().data) {
                entity.select = false
                if (entity.isAll) {
                    entity.select = true
                }
            }
            fragment.getFaceAdapter().notifyDataSetChanged()
            // Restores the same -2 value the field starts with.
            fragment.faceId = -2L
            fragment.loadData(fragment.realRequestTime, false, false, false, false, false, true, false, false)
        }

        private fun onPrimaryRecordClick(fragment: LocalPlaybackFragment, v: View) {
            fragment.viewBinding.idLocalPlaybackLayout.onRecordStatus(
                PrimaryRecordStatusListener(
                    fragment
                )
            )
        }

        private fun onSecondaryRecordClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.viewBinding.idLocalPlaybackLayout.onRecordStatus(
                SecondaryRecordStatusListener(
                    fragment
                )
            )
        }

        private fun onLoadTFDataClick(fragment: LocalPlaybackFragment, v: View) {
            // After a manual tap, later loads no longer count as the first load.
            fragment.isFirstLoadData = false
            fragment.loadTFData()
        }

        private fun onTertiaryRecordClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.viewBinding.idLocalPlaybackLayout.onRecordStatus(
                TertiaryRecordStatusListener(
                    fragment
                )
            )
        }

        private fun onCloudServiceClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.context?.let {
                // Does nothing if the fragment has no context or there is no cloud URL.
                val url = BasicTools.getCloudUrl() ?: return@let
                val title = it.resources.getString(
                    if (BasicCls.is4GDevice()) {
                        ResourceIds.string.cloud_4g_service
                    } else ResourceIds.string.cloud_service
                )
                WebViewActivity.startActivity(it, title, url, 13, 2)
            }
        }

        private fun onFilterEventClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.disposeFilterEventUI()
        }

        private fun onFilterEventToggleClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.disposeFilterEventUI()
        }

        private fun adjustPortraitHeight(fragment: LocalPlaybackFragment, layoutParams: ViewGroup.LayoutParams, radio: Float, width: Int) {
            // Landscape keeps its height. In portrait, for example, radio 0.5625 and width 1080
            // give a height of 607.
            if (fragment.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.height = (radio * width).toInt()
            }
        }

        private fun <T> invokeListener(
            listener: ((T) -> Unit),
            value: T
        ) {
            listener.invoke(value)
        }

        private fun onPlaybackTypeChecked(
            fragment: LocalPlaybackFragment,
            group: RadioGroup,
            checkedId: Int
        ) {
            val rb = group.findViewById<View>(checkedId)
            // Reacts only while the button is pressed, so check changes made from code do not
            // start a switch.
            if (rb?.isPressed == true) {
                when (checkedId) {
                    ResourceIds.id.rb_cloud_playback -> {
                        fragment.onRecordStatus(CloudPlaybackStatusListener(fragment, group))
                    }

                    ResourceIds.id.rb_local_playback -> {
                        (fragment.activity as? PlaybackActivity)?.let {
                            it.selectPlaybackType?.let { type ->
                                if (type.value != PlaybackActivity.PlaybackType.LOCAL) {
                                    type.postValue(PlaybackActivity.PlaybackType.LOCAL)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
