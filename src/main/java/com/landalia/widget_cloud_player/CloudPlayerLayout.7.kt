package com.landalia.widget_cloud_player

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.monitor_seekbar.GwMonitorSeekBar
import com.landalia.widget_common.immersive.getStatusBarHeight
import com.fenrano.widget_gw_business.R
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudPlayerLayout : ConstraintLayout {

    fun resetVideoParentToDefault() {
        // Cancel the running animation first so that it cannot write its values back over the
        // reset that follows.
        if (isAnimating) {
            viewBinding.videoParent.animate().cancel()
            isAnimating = false
        }
        resetScaleState()
        resetTranslationState()
        viewBinding.videoParent.requestLayout()
        viewBinding.videoParent.invalidate()
    }

    private var layoutType = CloudPlayerLayoutType.PORTRAIT_NORMAL // 横竖屏类型
    private var playerType = PlayerLayoutType.TYPE_NORMAL
    private var viewType = PlayerViewType.NORMAL // 播放器类型
    private var lastViewType = PlayerViewType.TWO_CAM_LAND_SPLIT// 上一次的播放器类型
    private var showSeekBar = false
    private var guardEvent = false

    /** 顶部窗口camId */
    internal var topCamId = 0

    private var isScale = false // 是否缩放或者拖动过

    private var videoViewList = arrayListOf<View>()
    private var selectCamId = -1
    private var isAnimating = false
    private var customHeight = false
    /**
     * Default height is 6/16 of the screen width with integer division; for example, 1080 px wide
     * gives 1080 * 6 / 16 = 405.
     */
    private var viewHeight = DensityUtil.getScreenWidth(AppEnv.APP) * 6 / 16
    private var allCamIds = mutableListOf<Int>() // 所有窗口camId
    private var seekBarCamIds = mutableListOf<Int>() // 当前显示seek bar的窗口camId列表

    private var onSelectDragViewListener: (Boolean) -> Unit = { }
    /**
     * Must be set through setOnInterceptTouchCallBack before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onInterceptTouchCallBack: (Boolean?) -> Unit

    internal val viewBinding: LayoutCloudPlayerBinding =
        LayoutCloudPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置横竖屏方向
     * @param orientation 横竖屏方向
     */
    fun setOrientation(orientation: Int) {
        // Only the landscape orientation maps to landscape full screen. Portrait and any other
        // value give PORTRAIT_NORMAL, so PORTRAIT_FULL_SCREEN is never set from here.
        setLayoutType(if (Configuration.ORIENTATION_LANDSCAPE == orientation) CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN else CloudPlayerLayoutType.PORTRAIT_NORMAL)
        // Clears zoom and drag so that they do not carry over into the new orientation.
        resetVideoParentToDefault()
    }

    fun setTitleHeight(titleHeight: Int){
            val params = viewBinding.tvDevicePts.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = titleHeight
            viewBinding.tvDevicePts.layoutParams = params
    }

    fun setViewHeight(height: Int) {
        viewHeight = height
        // WRAP_CONTENT and MATCH_PARENT count as non-custom heights. Any other value, including 0,
        // is treated as a fixed height.
        if (height == LayoutParams.WRAP_CONTENT || height == LayoutParams.MATCH_PARENT) {
            customHeight = false
        } else {
            customHeight = true
        }
        requestLayout()
    }

    /**
     * 设置指定相机seekBar的最小进度文字
     * @param camId 相机ID
     * @param min 时间字符串
     */
    fun setMinProgressTxt(camId: Int, min: String) {
        RaltaraLogUtils.i("CloudPlayerLayout", "setMinProgressTxt camId = $camId, min = $min")
        getSeekBarByCamId(camId)?.setMinProgressTxt(min)
    }

    /**
     * 设置指定相机seekBar的最大进度文字
     * @param camId 相机ID
     * @param max 最大进度字符串
     */
    fun setMaxProgressTxt(camId: Int, max: String) {
        getSeekBarByCamId(camId)?.setMaxProgressTxt(max)
    }

    /**
     *  设置进度条滑动点中间进度文字
     * @param camId 相机ID
     * @param progress 进度字符串
     */
    fun setThumbTxt(camId: Int, progress: String) {
        getSeekBarByCamId(camId)?.setThumbTxt(progress)
    }

    /**
     * 设置指定相机seekBar当前进度
     * @param camId 相机ID
     * @param progress 当前进度
     */
    fun setSeekZoomProgress(camId: Int, progress: Int) {
        RaltaraLogUtils.i("CloudPlayerLayout", "setSeekZoomProgress camId = $camId, progress = $progress")
        getSeekBarByCamId(camId)?.setProgress(progress)
    }

    /**
     * 设置指定相机seekBar最大进度
     * @param camId 相机ID
     * @param max 最大进度
     */
    fun setSeekZoomMaxProgress(camId: Int, max: Int) {
        getSeekBarByCamId(camId)?.setMaxProgress(max)
    }

    fun setOnInterceptTouchCallBack(block: (Boolean?) -> Unit) {
        onInterceptTouchCallBack = block
    }

    fun setOnSelectDragViewListener(listener: (Boolean) -> Unit) {
        onSelectDragViewListener = listener
    }

    fun setSelectCamId(selectCamId: Int) {
        this.selectCamId = selectCamId
    }

    /**
     * 移除视频视图所在容器中的视图
     */
    fun removeVideoView(videoView: View) {
        // Tags are compared with ==, so two null tags also count as a match.
        val emptyView: (ViewGroup) -> Boolean = { container ->
            container.children.any { v ->
                videoView.tag == v.tag
            }
        }
        when {
            // Only the first container holding a matching view is cleared, and all of its children
            // are removed, not just the matching one.
            emptyView(viewBinding.clFirstView) -> {
                viewBinding.clFirstView.removeAllViews()
            }

            emptyView(viewBinding.clSecondView) -> viewBinding.clSecondView.removeAllViews()

            emptyView(viewBinding.clThirdView) -> viewBinding.clThirdView.removeAllViews()

            emptyView(viewBinding.clFourthView) -> viewBinding.clFourthView.removeAllViews()
        }
    }

    /**
     * 通过 tag 移除视频视图所在容器中的视图
     */
    fun removeVideoViewWithTag(tag: Int) {
        val emptyViewWithTag: (ViewGroup) -> Boolean = { container ->
            container.children.any { v ->
                v.tag == tag
            }
        }

        when {
            // The Int tag is boxed for the comparison, so it matches only a child whose tag is an
            // Int of the same value.
            emptyViewWithTag(viewBinding.clFirstView) -> viewBinding.clFirstView.removeAllViews()
            emptyViewWithTag(viewBinding.clSecondView) -> viewBinding.clSecondView.removeAllViews()
            emptyViewWithTag(viewBinding.clThirdView) -> viewBinding.clThirdView.removeAllViews()
            emptyViewWithTag(viewBinding.clFourthView) -> viewBinding.clFourthView.removeAllViews()
        }
        RaltaraLogUtils.i("CloudPlayerLayout", "removeVideoViewWithTag tag = $tag")
    }

    fun showSelectViewCamId(camId: Int, listener: ((Boolean) -> Unit)? = null) {
        // Stores the id first so that initMultiView sees the new selection.
        selectCamId = camId
        initMultiView(listener)
    }

    /**
     * 设置各窗口相机id
     */
    suspend fun setDefaultCamWithView(
        firstCamId: Int,
        secondCamId: Int,
        thirdCamId: Int?=null,
        fourthCamId: Int?=null,
    ) = withContext(Dispatchers.Main) {
        // Missing third and fourth ids are stored as -1, so the list always holds four entries in
        // window order.
        allCamIds = mutableListOf(firstCamId, secondCamId, thirdCamId ?: -1, fourthCamId ?: -1)// 保存所有窗口camId
        // -1 means no window is selected, so the first camera becomes the top window.
        val targetCamId = if (selectCamId != -1)
            selectCamId
        else
            firstCamId
        topCamId = targetCamId
      // In NORMAL view only the top window gets a seek bar, and the other slots hold -1.
      seekBarCamIds = when (viewType) {
          PlayerViewType.NORMAL->{
              mutableListOf(topCamId, -1, -1, -1)
          }
          else->{
              mutableListOf(firstCamId, secondCamId, thirdCamId ?: -1, fourthCamId ?: -1)
          }
      }

        viewBinding.tvDevicePts.isGone = true
        when (layoutType) {
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                viewBinding.clFirstView.setBackgroundResource(R.color.black)
                viewBinding.clSecondView.setBackgroundResource(R.color.black)
                viewBinding.clThirdView.setBackgroundResource(R.color.black)
                viewBinding.clFourthView.setBackgroundResource(R.color.black)
                // A fourth camera shows the fourth window in place of the third.
                if (fourthCamId != null) {
                    viewBinding.clThirdView.isGone = true
                    viewBinding.clFourthView.isVisible = true
                    viewBinding.container4.isVisible = true
                    viewBinding.container4.getChildAt(0)?.tag = selectCamId
                    viewBinding.container4.getChildAt(0)?.isVisible = true
                }
                viewBinding.container1.getChildAt(0)?.tag = selectCamId
                viewBinding.container1.isVisible = true
                viewBinding.container1.setBackgroundResource(R.color.black)
                viewBinding.container1.getChildAt(0)?.isVisible = true

                // The parent of a child is the container itself, so this hides the container only
                // when it is a GwMonitorSeekBar. getChildAt returns null when the index is out of
                // range, and then nothing happens.
                viewBinding.container1.getChildAt(2)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                viewBinding.container2.getChildAt(0)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                viewBinding.container3.getChildAt(0)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                viewBinding.container4.getChildAt(0)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                showSeekbarByVideoView(listOf(selectCamId), true)
            }

            CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                viewBinding.clFirstView.setBackgroundResource(R.color.mainnav_bg_color)
                viewBinding.clSecondView.setBackgroundResource(R.color.mainnav_bg_color)
                viewBinding.clThirdView.setBackgroundResource(R.color.mainnav_bg_color)
                viewBinding.clFourthView.setBackgroundResource(R.color.mainnav_bg_color)
                // A camera id of 0 marks an empty window. Invisible keeps its space in the layout,
                // while gone collapses it. A null third or fourth id is not 0, so that window's
                // visibility is left as it was.
                viewBinding.clFirstView.isInvisible = firstCamId == 0
                if (secondCamId == 0) {
                    when (viewType) {
                        PlayerViewType.TWO_CAM_LAND_SPLIT, PlayerViewType.TWO_CAM_PORTRAIT -> {
                            viewBinding.container2.isGone = true
                        }

                        PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                            viewBinding.clSecondView.isInvisible = true
                        }

                        else -> {}
                    }
                }
                if (thirdCamId == 0) {
                    viewBinding.clThirdView.isGone = true
                    if(guardEvent){
                        viewBinding.layoutLandVideoGuide.landLeftGuide.isGone = true
                        viewBinding.layoutLandVideoGuide.cslGuideAndVideo.isGone = true
                        viewBinding.layoutLandVideoGuide.landRightGuide.isGone = true
                    }
                }
                if (fourthCamId == 0) {
                    // With guardEvent the fourth window stays visible, and the middle containers
                    // and the four-video guide are hidden instead.
                    if(!guardEvent)  viewBinding.clFourthView.isGone = true
                    if(guardEvent){
                        viewBinding.container2.isGone = true
                        viewBinding.container3.isGone = true
                        viewBinding.layoutLandFourVideoGuide.clGuideAndVideo.isGone = true
                    }
                }
                showSeekbarByVideoView(listOf(firstCamId, secondCamId, thirdCamId?:-1, fourthCamId?:-1), false)
            }

            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                viewBinding.clFirstView.setBackgroundResource(R.color.black)
                viewBinding.clSecondView.setBackgroundResource(R.color.black)
                viewBinding.clThirdView.setBackgroundResource(R.color.black)
                viewBinding.clFourthView.setBackgroundResource(R.color.black)

                viewBinding.clFirstView.isInvisible = firstCamId == 0
                if (secondCamId == 0) {
                    when (viewType) {
                        PlayerViewType.TWO_CAM_LAND_SPLIT, PlayerViewType.TWO_CAM_PORTRAIT -> {
                            viewBinding.container2.isGone = true
                        }

                        PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                            viewBinding.clSecondView.isInvisible = true
                        }

                        else -> {}
                    }
                }
                if (thirdCamId == 0) {
                    viewBinding.clThirdView.isGone = true
                }
                if (fourthCamId == 0) {
                    viewBinding.clFourthView.isGone = true
                }
                showSeekbarByVideoView(listOf(selectCamId), true)
            }
        }
        // Drops any zoom or drag left from the previous cameras before the view is rebuilt.
        if (isScale) {
            resetVideoParentToDefault()
        }
        initView()
    }

    /**
     * 设置播放器布局类型，可能是多窗播放等会影响布局的场景
     * @param playerType 播放器布局类型
     */
    fun setPlayerLayoutType(playerType: PlayerLayoutType, guardEvent: Boolean = false) {
        val cloudSet = arrayOf(
            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN,
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN
        )
        this.guardEvent = guardEvent
        this.playerType = playerType
        // The multi-window view types depend on the current layoutType, so a later orientation
        // change goes through setLayoutType to map them again.
        viewType = when (playerType){
            PlayerLayoutType.TYPE_NORMAL-> {
                PlayerViewType.NORMAL
            }
            PlayerLayoutType.TYPE_PANORAMA_PLAYER -> {
                PlayerViewType.NORMAL
            }

            PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER ->if (layoutType in cloudSet) PlayerViewType.FOUR_CAM_LAND_SPLIT else if (guardEvent) PlayerViewType.FOUR_CAM_PORTRAIT else PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT
            PlayerLayoutType.TYPE_FOUR_VIDEO_SPLIT_PORTRAIT -> PlayerViewType.FOUR_CAM_LAND_BIG_SMALL
            PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER -> PlayerViewType.THREE_CAM_LAND_BIG_SMALL
            PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER -> PlayerViewType.TWO_CAM_LAND_BIG_SMALL
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> if (layoutType in cloudSet) PlayerViewType.TWO_CAM_LAND_SPLIT else PlayerViewType.TWO_CAM_PORTRAIT
            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> if(layoutType in cloudSet) PlayerViewType.THREE_CAM_LAND_SPLIT else if (guardEvent) PlayerViewType.THREE_CAM_SPLIT_PORTRAIT else PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL
        }
        //每次切换类型后需要清空集合
        topCamId = 0
        videoViewList.clear()
        allCamIds.clear()
        initView()
    }

    fun setViewType(viewType: PlayerViewType) {
        this.viewType = viewType
        initView()
    }

    /**
     * 是否显示选中框底部seekbar控制进度条
     * @param show 是否显示
     */
    fun setShowSeekBar(show: Boolean) {
        showSeekBar = show
        // Applies to the windows chosen by the last setDefaultCamWithView call.
        showSeekbarByVideoView(seekBarCamIds, show)
    }

    /**
     * 设置是否缩放过，并刷新seekbar显示
     * @param isScale 是否缩放
     */
    fun setIsScale(isScale: Boolean) {
        this.isScale = isScale
        // Passes the stored showSeekBar so that a change in scale state keeps the current seek bar
        // visibility.
        showSeekbarByVideoView(seekBarCamIds, showSeekBar)
    }

    /**
     * 设置当前页面布局类型，横屏、竖屏不一样
     * @param layoutType 布局类型
     */
    fun setLayoutType(layoutType: CloudPlayerLayoutType) {
        this.layoutType = layoutType
        when (layoutType) {
            CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                // Each show/hide type is restored to lastViewType before the split/big-small check
                // runs, so a restored landscape type is turned into its portrait form in the same
                // pass; for example, with the default lastViewType, TWO_CAM_LAND_SHOW_HIDE becomes
                // TWO_CAM_LAND_SPLIT and then TWO_CAM_PORTRAIT.
                if( PlayerViewType.TWO_CAM_LAND_SHOW_HIDE == viewType) viewType = lastViewType
                if(PlayerViewType.TWO_CAM_LAND_SPLIT == viewType || PlayerViewType.TWO_CAM_LAND_BIG_SMALL == viewType)
                    viewType = PlayerViewType.TWO_CAM_PORTRAIT
                if( PlayerViewType.THREE_CAM_LAND_SHOW_HIDE == viewType) viewType = lastViewType
                if(PlayerViewType.THREE_CAM_LAND_SPLIT == viewType || PlayerViewType.THREE_CAM_LAND_BIG_SMALL == viewType)
                    viewType = if(guardEvent)PlayerViewType.THREE_CAM_SPLIT_PORTRAIT else PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL
                if( PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE == viewType) viewType = lastViewType
                if(PlayerViewType.FOUR_CAM_LAND_SPLIT == viewType || PlayerViewType.FOUR_CAM_LAND_BIG_SMALL == viewType)
                    viewType = if(guardEvent)PlayerViewType.FOUR_CAM_PORTRAIT else PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT
                viewBinding.videoParent.setPadding(0, 0, 0, 0)
                showLandGuide(false)
            }

            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                // Portrait full screen picks the big-small layout from how many video views are
                // held; one view, or any count outside 1 to 4 (including 0 right after
                // setPlayerLayoutType clears the list), falls back to NORMAL.
                viewType = when (videoViewList.size) {
                PANORAMA_WINDOW_COUNT -> PlayerViewType.NORMAL
                    TWO_WINDOW_COUNT -> PlayerViewType.TWO_CAM_LAND_BIG_SMALL
                    THREE_WINDOW_COUNT -> PlayerViewType.THREE_CAM_LAND_BIG_SMALL
                    FOUR_WINDOW_COUNT -> PlayerViewType.FOUR_CAM_LAND_BIG_SMALL
                    else -> PlayerViewType.NORMAL
                }

                viewBinding.videoParent.setPadding(
                    0,
                    context.getStatusBarHeight(), 0, 0
                )
                // 把 initView() 调用推到 UI 队列之后执行
                post {
                    initView()
                }
                // Returning here skips the direct initView() below, so in portrait full screen the
                // view is rebuilt only once, by the posted call.
                return
            }

            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                viewBinding.tvDevicePts.apply {
                    // Clears the top margin that setTitleHeight may have given the timestamp in
                    // portrait.
                    layoutParams = (layoutParams as LayoutParams).apply {
                        topMargin = 0
                    }
                }
                viewType = when (videoViewList.size) {
                    PANORAMA_WINDOW_COUNT -> PlayerViewType.NORMAL
                    TWO_WINDOW_COUNT -> PlayerViewType.TWO_CAM_LAND_SPLIT
                    THREE_WINDOW_COUNT -> PlayerViewType.THREE_CAM_LAND_SPLIT
                    FOUR_WINDOW_COUNT -> PlayerViewType.FOUR_CAM_LAND_SPLIT
                    else -> PlayerViewType.NORMAL
                }
                viewBinding.videoParent.setPadding(
                    context.getStatusBarHeight(), 0, 0, 0
                )
                visibleChangeIcon(false)
            }
        }
        initView()
    }

    /**
     * 显示全景相机时间戳
     * @param pts 时间戳
     */
    fun showPanoramaPts(pts: Long) {
        // The text is updated only while the timestamp is visible, so a hidden view keeps its old
        // text.
        if(viewBinding.tvDevicePts.visibility == VISIBLE){
            viewBinding.tvDevicePts.text = GwTimeUtils.formatTime(pts, "yyyy-MM-dd HH:mm:ss")
        }
    }

    fun showLandGuide(show: Boolean) {
        // 全景相机不支持guide，普通相机不支持显示guide
        if (!(show && playerType == PlayerLayoutType.TYPE_NORMAL) && playerType != PlayerLayoutType.TYPE_PANORAMA_PLAYER) {
            if (playerType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER)
                viewBinding.layoutLandFourVideoGuide.root.visibility = if (show) VISIBLE else GONE
            else
                viewBinding.layoutLandVideoGuide.root.visibility = if (show) VISIBLE else GONE
        } else {
            RaltaraLogUtils.i("CloudPlayerLayout", "playerType not support")
        }
    }


    /**
     * Compared against videoViewList.size to choose a layout for each window count.
     */
    companion object {
        private const val PANORAMA_WINDOW_COUNT = 1
        private const val TWO_WINDOW_COUNT = 2
        private const val THREE_WINDOW_COUNT = 3
        private const val FOUR_WINDOW_COUNT = 4
    }
}
